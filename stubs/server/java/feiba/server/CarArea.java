package feiba.server;

/** The stand-in's endpoints for one area of the app (see StubServer). */
public class CarArea {
    private final Store store;

    CarArea(Store store) {
        this.store = store;
    }

    void routes(Router r) {
    }
}
