package feiba.server;

/** The stand-in's endpoints for one area of the app (see StubServer). */
public class ApprovalArea {
    private final Store store;

    ApprovalArea(Store store) {
        this.store = store;
    }

    void routes(Router r) {
    }
}
