package feiba.server;

/** The stand-in's endpoints for one area of the app (see StubServer). */
public class HotelArea {
    private final Store store;

    HotelArea(Store store) {
        this.store = store;
    }

    void routes(Router r) {
    }
}
