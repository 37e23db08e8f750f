package feiba.server;

/** The stand-in's endpoints for one area of the app (see StubServer). */
public class HomeArea {
    private final Store store;

    HomeArea(Store store) {
        this.store = store;
    }

    void routes(Router r) {
    }
}
