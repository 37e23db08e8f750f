package feiba.server;

/** The stand-in's endpoints for one area of the app (see StubServer). */
public class MeArea {
    private final Store store;

    MeArea(Store store) {
        this.store = store;
    }

    void routes(Router r) {
    }
}
