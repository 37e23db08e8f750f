package feiba.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Home endpoints: my trips (computed from the orders and trip applications other areas keep),
 * trip detail, corp events and banner reports, push device token, the unfinished DiDi order.
 * <p>
 * What the trips read from the shared tables:
 * <ul>
 * <li>"flightOrders" (routeType 1), "carOrders" (2), "hotelOrders" (3), "trainOrders" (4), in the fields their
 * areas write (route): a record is the user's trip when its booker ("userId", a train's "corpUserId") is
 * the user or one of its travellers is (a flight's "passengers" by "passengerUserId", a train's
 * "passengerList" and a hotel's "customers" by "userId", a car's "passengerUserId"); a cancelled or
 * refunded one (state: "orderStatus", a hotel's "showStatus") is left out. Flights and trains are
 * dated by their times in ms (departureTime/destinationTime, fromTime/toTime), a stay by its
 * arrivalDate/departureDate, a car (a CarOrderDidiData) by its requestTime. "approvalId" ties an order
 * to a trip application.</li>
 * <li>"travelApplications" (routeType 7): a CorpTravelApprovalData record whose "userId" (applicant)
 * or one of "travelPartners" is the user, approved ("approvalStatus" 1 or 4) and not yet over
 * (travelEndTime in ms); its tied orders are listed inside it.</li>
 * </ul>
 * tripType 1 lists trips not yet over (ascending), 2 the history (most recent first).
 * Other tables: "marketEvents" (EventBean records, optional corpId), and what this area records itself:
 * "deviceTokens", "bannerShows", "bannerClicks", "bannerReads".
 */
public class HomeArea {
    /** Table, routeType, the states that leave an order out (cancelled, refunded). */
    private static final String[][] ORDER_TABLES = {
            {"flightOrders", "1", "4|14"}, {"carOrders", "2", ""}, {"hotelOrders", "3", "7"}, {"trainOrders", "4", "2|9"}};
    private static final String[] ROUTE_FIELDS = {"fromCity", "toCity", "address", "departureDate", "departureTime",
            "destinationDate", "destinationTime", "costTime", "airlineShortName", "vehicleNumber", "vehicleType",
            "departureAirportName", "departureTerminal", "destinationAirportName", "destinationTerminal", "seatName",
            "seatNumber", "mealType", "contactName", "contactPhone", "dynamicId"};

    private final Store store;

    HomeArea(Store store) {
        this.store = store;
    }

    void routes(Router r) {
        r.add("GET", "/user/route/trip", this::trips);
        r.add("GET", "/user/route/detail/{id}", this::routeDetail);
        r.add("GET", "/marketEvent/getCorpEvents", this::corpEvents);
        r.add("GET", "/event/user/count/{eventId}", req -> {
            JsonObject o = new JsonObject();
            o.addProperty("count", String.valueOf(clicks(req.user.id(), req.param("eventId"))));
            return o;
        });
        r.add("POST", "/marketEvent/banner/show", this::bannerShow);
        r.add("GET", "/marketEvent/banner/click", req -> bannerClick(req, req.query.get("eventId")));
        r.add("POST", "/event/banner/click/{eventId}", req -> bannerClick(req, req.param("eventId")));
        r.add("POST", "/marketEvent/banner/read", this::bannerRead);
        r.add("POST", "/auth/devicetoken", this::deviceToken);
        r.add("GET", "/didi/order/unfinished", this::didiUnfinished);
    }

    // ---- trips ----

    private Object trips(Req req) {
        int page = Math.max(1, parseInt(req.query.get("page"), 1));
        int rows = Math.max(1, parseInt(req.query.get("rows"), 20));
        boolean history = "2".equals(req.query.get("tripType"));
        LocalDate today = LocalDate.now();
        List<JsonObject> list = new ArrayList<>();
        List<String> applicationIds = new ArrayList<>();
        if (!history) {
            for (JsonObject app : snapshot("travelApplications")) {
                if (!isApplicant(app, req.user.id())) continue;
                String status = str(app, "approvalStatus");
                if (!status.equals("1") && !status.equals("4")) continue;
                LocalDate start = msDate(str(app, "travelStartTime"));
                LocalDate end = msDate(str(app, "travelEndTime"));
                if (start == null || end == null || end.isBefore(today)) continue;
                String approvalId = str(app, "approvalId");
                applicationIds.add(approvalId);
                JsonObject route = new JsonObject();
                route.addProperty("routeId", "7-" + approvalId);
                route.addProperty("routeType", "7");
                route.addProperty("orderId", approvalId);
                route.addProperty("bookUserId", req.user.id());
                route.addProperty("departureDate", start.toString());
                route.addProperty("departureTime", "");
                route.addProperty("theRecentTrip", String.valueOf(Math.max(0, ChronoUnit.DAYS.between(today, start))));
                route.add("corpTravelApprovalData", app);
                JsonArray tied = new JsonArray();
                for (JsonObject o : userRoutes(req.user.id())) {
                    if (approvalId.equals(str(o, "travelApprovalId"))) tied.add(o);
                }
                route.add("corpUserRoutesDatas", tied);
                list.add(route);
            }
        }
        for (JsonObject route : userRoutes(req.user.id())) {
            LocalDate end = date(str(route, "destinationDate"));
            if (end == null) end = date(str(route, "departureDate"));
            boolean over = end == null || end.isBefore(today);
            if (over != history) continue;
            if (!history && applicationIds.contains(str(route, "travelApprovalId"))) continue;
            list.add(route);
        }
        Comparator<JsonObject> byTime = Comparator.comparing(o -> str(o, "departureDate") + " " + str(o, "departureTime"));
        list.sort(history ? byTime.reversed() : byTime);
        int from = Math.min(list.size(), (page - 1) * rows);
        int to = Math.min(list.size(), from + rows);
        JsonArray pageRows = new JsonArray();
        for (JsonObject o : list.subList(from, to)) {
            JsonObject row = o.deepCopy();
            row.remove("travelApprovalId");
            pageRows.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("totalPage", String.valueOf((list.size() + rows - 1) / rows));
        answer.add("rows", pageRows);
        return answer;
    }

    private Object routeDetail(Req req) {
        for (JsonObject route : userRoutes(req.user.id())) {
            if (str(route, "routeId").equals(req.param("id"))) {
                route.remove("travelApprovalId");
                return route;
            }
        }
        throw new ApiError(404, "4004", "行程不存在");
    }

    /** The user's orders, booked by the user or with the user among the passengers, as trip rows. */
    private List<JsonObject> userRoutes(String userId) {
        List<JsonObject> routes = new ArrayList<>();
        for (String[] t : ORDER_TABLES) {
            for (Map.Entry<String, JsonObject> e : snapshotEntries(t[0])) {
                JsonObject r = e.getValue();
                if (!t[2].isEmpty() && state(r).matches(t[2])) continue;
                JsonObject route = route(t[1], e.getKey(), r);
                if (userId.equals(str(route, "bookUserId")) || hasPassenger(route, userId)) routes.add(route);
            }
        }
        return routes;
    }

    /** An order of a table as a trip row (the app's SheduleResponse); null for a table of no trips. */
    static JsonObject trip(String table, JsonObject r) {
        for (String[] t : ORDER_TABLES) if (t[0].equals(table)) return route(t[1], str(r, "orderId"), r);
        return null;
    }

    /** Who booked an order: "userId", or a train's "corpUserId". */
    static String booker(JsonObject r) {
        return str(r, "userId").isEmpty() ? str(r, "corpUserId") : str(r, "userId");
    }

    /** An order's state code: "orderStatus", or a hotel's "showStatus" (else "status"). */
    static String state(JsonObject r) {
        return !str(r, "orderStatus").isEmpty() ? str(r, "orderStatus") : !str(r, "showStatus").isEmpty() ? str(r, "showStatus") : str(r, "status");
    }

    /** A record as the trip row, read in the fields its area writes (see the class comment). */
    private static JsonObject route(String routeType, String id, JsonObject r) {
        JsonObject o = new JsonObject();
        o.addProperty("routeId", routeType + "-" + id);
        o.addProperty("routeType", routeType);
        String orderId = !str(r, "orderId").isEmpty() ? str(r, "orderId") : !str(r, "orderNo").isEmpty() ? str(r, "orderNo") : id;
        o.addProperty("orderId", orderId);
        o.addProperty("bookUserId", booker(r));
        // the fields of the same name and meaning (or empty); those named or kept otherwise are set below
        for (String f : ROUTE_FIELDS) o.addProperty(f, str(r, f));
        JsonArray passengers = new JsonArray();
        JsonObject contact = r.has("contact") && r.get("contact").isJsonObject() ? r.getAsJsonObject("contact") : null;
        if (contact != null) {
            o.addProperty("contactName", str(contact, "name"));
            o.addProperty("contactPhone", str(contact, "phone"));
        }
        if (routeType.equals("1")) {
            leg(o, str(r, "departureCityName"), str(r, "destinationCityName"), str(r, "departureTime"), str(r, "destinationTime"));
            o.addProperty("vehicleNumber", str(r, "flightNumber"));
            o.addProperty("seatName", str(r, "mainClassName"));
            o.addProperty("dynamicId", str(r, "flightId"));
            for (JsonElement p : FlightArea.arr(r, "passengers")) passengers.add(passenger(p.getAsJsonObject(), "passengerUserId"));
            o.add("orderInsDatas", FlightArea.arr(r, "insurances"));
        } else if (routeType.equals("4")) {
            leg(o, str(r, "fromCity"), str(r, "toCity"), str(r, "fromTime"), str(r, "toTime"));
            o.addProperty("vehicleNumber", str(r, "trainNumber"));
            o.addProperty("departureAirportName", str(r, "fromStation"));
            o.addProperty("destinationAirportName", str(r, "toStation"));
            for (JsonElement p : FlightArea.arr(r, "passengerList")) passengers.add(passenger(p.getAsJsonObject(), "userId"));
            JsonObject first = passengers.size() > 0 ? passengers.get(0).getAsJsonObject() : new JsonObject();
            o.addProperty("seatName", TrainArea.seatName(str(first, "seatType")));
            o.addProperty("seatNumber", str(first, "carriageNumber") + "车" + str(first, "seatNumber"));
            o.add("orderInsDatas", FlightArea.arr(r, "orderInsDatas"));
        } else if (routeType.equals("3")) {
            o.addProperty("address", str(r, "hotelName"));
            leg(o, "", "", str(r, "arrivalDate"), str(r, "departureDate"));
            o.addProperty("costTime", String.valueOf(Math.round((OrderArea.num(r, "departureDate") - OrderArea.num(r, "arrivalDate")) / 86400_000.0)));
            o.addProperty("vehicleType", str(r, "roomName"));
            o.addProperty("vehicleNumber", str(r, "roomCount") + "间");
            for (JsonElement p : FlightArea.arr(r, "customers")) passengers.add(passenger(p.getAsJsonObject(), "userId"));
        } else {
            JsonObject car = r.has("carOrderDidiData") && r.get("carOrderDidiData").isJsonObject() ? r.getAsJsonObject("carOrderDidiData") : r;
            o.add("carOrderDidiData", car);
            o.addProperty("departureDate", OrderArea.fmt(str(car, "requestTime"), "yyyy-MM-dd"));
            o.addProperty("departureTime", OrderArea.fmt(str(car, "requestTime"), "HH:mm"));
            passengers.add(passenger(r, "passengerUserId"));
        }
        o.add("passengers", passengers);
        if (!str(r, "approvalId").isEmpty()) o.addProperty("travelApprovalId", str(r, "approvalId"));
        return o;
    }

    /** Cities, and the start and end (ms) as the row's dates (yyyy-MM-dd), times (HH:mm) and length (h:mm). */
    private static void leg(JsonObject o, String from, String to, String start, String end) {
        o.addProperty("fromCity", from);
        o.addProperty("toCity", to);
        o.addProperty("departureDate", OrderArea.fmt(start, "yyyy-MM-dd"));
        o.addProperty("departureTime", OrderArea.fmt(start, "HH:mm"));
        o.addProperty("destinationDate", OrderArea.fmt(end, "yyyy-MM-dd"));
        o.addProperty("destinationTime", OrderArea.fmt(end, "HH:mm"));
        long minutes = start.isEmpty() || end.isEmpty() ? 0 : (Long.parseLong(end) - Long.parseLong(start)) / 60_000;
        o.addProperty("costTime", minutes / 60 + ":" + minutes % 60);
    }

    private static JsonObject passenger(JsonObject p, String userIdField) {
        JsonObject o = new JsonObject();
        o.addProperty("passengerName", str(p, p.has("name") ? "name" : "passengerName"));
        o.addProperty("passengerUserId", str(p, userIdField));
        for (String f : new String[]{"railwayOrderNumber", "carriageNumber", "seatNumber", "seatType"}) o.addProperty(f, str(p, f));
        return o;
    }

    private static boolean hasPassenger(JsonObject route, String userId) {
        for (JsonElement p : route.getAsJsonArray("passengers")) {
            if (userId.equals(str(p.getAsJsonObject(), "passengerUserId"))) return true;
        }
        return false;
    }

    private static boolean isApplicant(JsonObject app, String userId) {
        if (userId.equals(str(app, "userId"))) return true;
        if (app.has("travelPartners") && app.get("travelPartners").isJsonArray()) {
            for (JsonElement p : app.getAsJsonArray("travelPartners")) {
                if (p.isJsonObject() && userId.equals(str(p.getAsJsonObject(), "userId"))) return true;
            }
        }
        return false;
    }

    // ---- events, banners ----

    /** The company's events (EventBean), those of other companies left out. */
    private Object corpEvents(Req req) {
        JsonArray events = new JsonArray();
        for (JsonObject e : snapshot("marketEvents")) {
            String corpId = str(e, "corpId");
            if (!corpId.isEmpty() && !corpId.equals(req.user.get("corpId"))) continue;
            JsonObject bean = new JsonObject();
            for (String f : new String[]{"eventId", "advertisementType", "imgUrl", "eventUrl"}) bean.addProperty(f, str(e, f));
            events.add(bean);
        }
        return events;
    }

    private Object bannerShow(Req req) {
        JsonObject body = req.json();
        JsonObject show = new JsonObject();
        show.addProperty("userId", req.user.id());
        show.add("eventIds", body.has("eventIds") ? body.get("eventIds") : new JsonArray());
        show.addProperty("time", System.currentTimeMillis());
        store.table("bannerShows").put(String.valueOf(store.nextId()), show);
        return new JsonObject();
    }

    private Object bannerClick(Req req, String eventId) {
        if (eventId == null || eventId.isEmpty()) throw new ApiError(400, "4001", "活动不存在");
        JsonObject click = new JsonObject();
        click.addProperty("userId", req.user.id());
        click.addProperty("eventId", eventId);
        click.addProperty("time", System.currentTimeMillis());
        store.table("bannerClicks").put(String.valueOf(store.nextId()), click);
        JsonObject o = new JsonObject();
        o.addProperty("eventId", eventId);
        return o;
    }

    private Object bannerRead(Req req) {
        String eventId = req.str("eventId");
        if (eventId.isEmpty()) throw new ApiError(400, "4001", "活动不存在");
        JsonObject read = new JsonObject();
        read.addProperty("userId", req.user.id());
        read.addProperty("eventId", eventId);
        read.addProperty("readSeconds", parseInt(req.str("readSeconds"), 0));
        store.table("bannerReads").put(String.valueOf(store.nextId()), read);
        return new JsonObject();
    }

    private int clicks(String userId, String eventId) {
        int n = 0;
        for (JsonObject c : snapshot("bannerClicks")) {
            if (userId.equals(str(c, "userId")) && eventId.equals(str(c, "eventId"))) n++;
        }
        return n;
    }

    // ---- device token, DiDi ----

    /** Registers the device for the user's pushes; answers the user's devices. */
    private Object deviceToken(Req req) {
        String token = req.str("deviceToken");
        if (token.isEmpty()) throw new ApiError(400, "4001", "设备号为空");
        JsonObject device = new JsonObject();
        device.addProperty("deviceToken", token);
        device.addProperty("userId", req.user.id());
        store.table("deviceTokens").put(token, device);
        JsonArray mine = new JsonArray();
        for (JsonObject d : snapshot("deviceTokens")) {
            if (req.user.id().equals(str(d, "userId"))) {
                JsonObject bean = new JsonObject();
                bean.addProperty("deviceToken", str(d, "deviceToken"));
                mine.add(bean);
            }
        }
        return mine;
    }

    /** The user's DiDi ride still under way (CarOrderDidiData), or an empty answer. */
    private Object didiUnfinished(Req req) {
        for (JsonObject r : snapshot("carOrders")) {
            JsonObject car = r.has("carOrderDidiData") && r.get("carOrderDidiData").isJsonObject() ? r.getAsJsonObject("carOrderDidiData") : r;
            String owner = str(r, "userId").isEmpty() ? str(car, "userId") : str(r, "userId");
            if (!req.user.id().equals(owner) || !str(car, "channelName").contains("滴滴")) continue;
            String status = str(car, "localOrderStatus");
            if (status.equals("2") || status.equals("4")) continue;
            return car;
        }
        return "";
    }

    // ---- helpers ----

    private List<JsonObject> snapshot(String table) {
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, JsonObject> e : snapshotEntries(table)) list.add(e.getValue());
        return list;
    }

    private List<Map.Entry<String, JsonObject>> snapshotEntries(String table) {
        Map<String, JsonObject> t = store.table(table);
        synchronized (t) {
            return new ArrayList<>(t.entrySet());
        }
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : "";
    }

    private static int parseInt(String s, int dflt) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    private static LocalDate date(String s) {
        try {
            return s.length() >= 10 ? LocalDate.parse(s.substring(0, 10)) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static LocalDate msDate(String ms) {
        try {
            return Instant.ofEpochMilli(Long.parseLong(ms)).atZone(ZoneId.systemDefault()).toLocalDate();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
