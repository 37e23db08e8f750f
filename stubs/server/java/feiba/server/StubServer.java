/*
 * Stand-in for the app's backend (ConfigInterFace.Service), which can't be had here: a small HTTP
 * server on 127.0.0.1 built on the JDK's com.sun.net.httpserver and Gson. Each area of the app has its
 * own handler class (AccountArea, ...) registering its endpoints on a Router; all share one in-memory
 * Store loaded from the data files beside this class. Answers are computed from the request and the
 * store; a bad token gets code 8003 as the real server does.
 * Run on its own: java -cp <test classpath> feiba.server.StubServer [port]
 */
package feiba.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class StubServer {
    public final Store store;
    public final Router router = new Router();
    public final AccountArea account;
    private final HttpServer http;

    private StubServer(int port) throws IOException {
        store = new Store();
        account = new AccountArea(store);
        account.routes(router);
        new MeArea(store).routes(router);
        new HomeArea(store).routes(router);
        ApprovalArea approval = new ApprovalArea(store);
        FlightArea flight = new FlightArea(store, approval);
        flight.routes(router);
        OrderArea order = new OrderArea(store, flight);
        order.routes(router);
        HotelArea hotel = new HotelArea(store, approval);
        hotel.routes(router);
        TrainArea train = new TrainArea(store);
        train.routes(router);
        approval.onPassed = audit -> {
            order.changeApproved(audit);
            train.changeApproved(audit);
        };
        new CarArea(store).routes(router);
        approval.routes(router);
        new ReimburseArea(store, approval).routes(router);
        // a booking's cabin or, for a ticket change, one of the change schedule's cabins
        router.add("POST", "/flight/price/verification", req ->
                order.sellsTicket(req.str("ticketId")) ? order.priceVerification(req) : flight.verifyPrice(req));
        // one approval submit for all bookings; each area keeps the order it asks approval for
        router.add("POST", "/corp/auditing/order/submit", req -> {
            switch (req.str("businessType")) {
                case "2":
                    return hotel.submitApproval(req);
                case "3":
                    return train.submitApproval(req);
                default:
                    return flight.submitForApproval(req);
            }
        });
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static StubServer start() throws IOException {
        return new StubServer(0);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req req = new Req(ex);
            reply = router.dispatch(req, store);
        } catch (ApiError e) {
            reply = Reply.error(e);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.error(new ApiError(500, "9999", "服务器内部错误"));
        }
        byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    public static void main(String[] args) throws Exception {
        StubServer s = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8091);
        System.out.println("server stand-in listening on " + s.url());
    }
}
