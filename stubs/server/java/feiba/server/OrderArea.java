package feiba.server;

/** The stand-in's endpoints for one area of the app (see StubServer). */
public class OrderArea {
    private final Store store;

    OrderArea(Store store) {
        this.store = store;
    }

    void routes(Router r) {
    }
}
