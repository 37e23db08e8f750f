package feiba.server;

/** The stand-in's endpoints for one area of the app (see StubServer). */
public class ReimburseArea {
    private final Store store;

    ReimburseArea(Store store) {
        this.store = store;
    }

    void routes(Router r) {
    }
}
