package feiba.server;

/** The stand-in's endpoints for one area of the app (see StubServer). */
public class FlightArea {
    private final Store store;

    FlightArea(Store store) {
        this.store = store;
    }

    void routes(Router r) {
    }
}
