package feiba.server;

/** The stand-in's endpoints for one area of the app (see StubServer). */
public class TrainArea {
    private final Store store;

    TrainArea(Store store) {
        this.store = store;
    }

    void routes(Router r) {
    }
}
