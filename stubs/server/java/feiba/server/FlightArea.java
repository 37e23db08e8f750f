/*
 * Serves domestic flight endpoints from the flights.json route table: routes registers each path
 * with a handler, and flight ids of the form no_yyyyMMdd_from_to are resolved back to a Flight by
 * flightsOn. Cabins, fares and seat counts are computed from the booking date and the route's
 * fare, with seats taken off for open orders in the store's 'flightOrders' table. book checks
 * every leg and then writes one order per leg into that table under a shared group number.
 * payCheck, governmentConfirm and governmentCancel later read and change those same records by
 * orderId or orderNumber, and only the booking user may reach them.
 */
package feiba.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

/**
 * Domestic flights: the flight list, cabins and fares of a flight, price checks,
 * stopovers, the trip-application check, policy checks, orders (approval, pay, government hold).
 * Flights come from the route table flights.json; fares and seats of a date are computed from it
 * (earlier booking, deeper discount; seats sold in 'flightOrders' are taken off).
 */
public class FlightArea {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    private final Store store;
    final JsonObject table;
    private final ApprovalArea approval;

    FlightArea(Store store, ApprovalArea approval) {
        this.store = store;
        this.approval = approval;
        approval.flights = this;
        this.table = Store.read("flights.json").getAsJsonObject();
    }

    void routes(Router r) {
        r.add("GET", "/tmc/flight/ticket/search/switch", req -> list(str(table.getAsJsonObject("tmc"), "showDiscount")));
        r.add("GET", "/app/airline", req -> airlines());
        r.add("GET", "/v2/flight/ticket/{date}/{from}/{to}", req -> flightList(req.param("date"), req.param("from"), req.param("to"), false));
        // before the list route, whose pattern its path also fits
        r.add("GET", "/flight/government/ticket/seat/info/{flightId}", req -> governmentSeats(req.param("flightId")));
        r.add("GET", "/flight/government/ticket/{date}/{from}/{to}", req -> flightList(req.param("date"), req.param("from"), req.param("to"), true));
        r.add("GET", "/flight/stopover/{flightId}", req -> stopovers(req.param("flightId")));
        r.add("POST", "/v2/flight/all/ticket/seat/info/byChannelId", this::seatsByChannel);
        r.add("POST", "/flight/ticket/need/nopnr", req -> noPnr(req));

        // the order form, pickers and checkout
        r.add("POST", "/user/book/info", this::bookInfo);
        r.add("GET", "/insurances/1", req -> table.getAsJsonArray("insurances"));
        r.add("GET", "/passenger/policy/reason", req -> reasons(table.getAsJsonArray("reasons")));
        r.add("POST", "/vip/code/search", req -> vipCodes(req.json().getAsJsonArray("corpVipSearchParams")));
        r.add("POST", "/passenger/policy/check", req -> policyCheck(req.json()));
        r.add("GET", "/user/emplist", req -> employees());
        r.add("GET", "/app/issuing/bank", req -> table.getAsJsonArray("banks"));
        r.add("POST", "/order/flight", req -> book(req, req.json(), null));
        r.add("GET", "/user/payway", req -> {
            JsonObject o = new JsonObject();
            o.addProperty("paramValue", str(table.getAsJsonObject("tmc"), "payWays"));
            return o;
        });
        r.add("GET", "/pay/flight/check/{payType}/{orderNos}", this::payCheck);
        // government fares: a held seat is confirmed or given up
        r.add("GET", "/order/government/confirm/{ids}", req -> governmentConfirm(req));
        r.add("GET", "/order/government/cancel/{ids}", req -> governmentCancel(req));
    }


    // ------------------------------------------------------------------ the route table

    /** One flight of the table on one date, e.g. CA1701 HGH→PEK on 2025-03-01. */
    final class Flight {
        final JsonObject route, f;
        final LocalDate date;

        Flight(JsonObject route, JsonObject f, LocalDate date) {
            this.route = route;
            this.f = f;
            this.date = date;
        }

        String no() {
            return f.get("no").getAsString();
        }

        String from() {
            return route.get("from").getAsString();
        }

        String to() {
            return route.get("to").getAsString();
        }

        String id() {
            return no() + "_" + date.format(DAY) + "_" + from() + "_" + to();
        }

        int fare() {
            return route.get("fare").getAsInt();
        }

        String airline() {
            return no().substring(0, 2);
        }

        boolean departed() {
            LocalTime dep = LocalTime.of(Integer.parseInt(f.get("dep").getAsString().substring(0, 2)),
                    Integer.parseInt(f.get("dep").getAsString().substring(2)));
            return date.isBefore(LocalDate.now()) || date.equals(LocalDate.now()) && dep.isBefore(LocalTime.now());
        }
    }

    /** The flight an id names (no_yyyyMMdd_from_to), or an error when the table has none. */
    Flight flight(String flightId) {
        String[] p = flightId == null ? new String[0] : flightId.split("_");
        try {
            if (p.length == 4) for (Flight fl : flightsOn(LocalDate.parse(p[1], DAY), p[2], p[3])) if (fl.no().equals(p[0])) return fl;
        } catch (java.time.format.DateTimeParseException e) {
            // not an id of this table
        }
        throw new ApiError(400, "3001", "航班不存在或已起飞");
    }

    List<Flight> flightsOn(LocalDate date, String from, String to) {
        List<Flight> out = new ArrayList<>();
        for (JsonElement e : table.getAsJsonArray("routes")) {
            JsonObject route = e.getAsJsonObject();
            if (!route.get("from").getAsString().equals(from) || !route.get("to").getAsString().equals(to)) continue;
            for (JsonElement f : route.getAsJsonArray("flights")) out.add(new Flight(route, f.getAsJsonObject(), date));
        }
        return out;
    }

    private String airlineName(String code) {
        for (JsonElement a : table.getAsJsonArray("airlines")) {
            if (a.getAsJsonObject().get("code").getAsString().equals(code)) return a.getAsJsonObject().get("name").getAsString();
        }
        return code;
    }

    private JsonArray airlines() {
        JsonArray out = new JsonArray();
        for (JsonElement a : table.getAsJsonArray("airlines")) {
            JsonObject o = new JsonObject();
            o.addProperty("airlineCode", a.getAsJsonObject().get("code").getAsString());
            o.addProperty("airlineName", a.getAsJsonObject().get("name").getAsString());
            out.add(o);
        }
        return out;
    }

    private boolean governmentAirline(String code) {
        for (JsonElement a : table.getAsJsonArray("governmentAirlines")) if (a.getAsString().equals(code)) return true;
        return false;
    }

    // ------------------------------------------------------------------ fares and seats

    /** A cabin of a flight: code, main class, discount of the full fare. */
    static final class Cabin {
        final String code, mainCode, mainName;
        final double discount;

        Cabin(String code, String mainCode, String mainName, double discount) {
            this.code = code;
            this.mainCode = mainCode;
            this.mainName = mainName;
            this.discount = discount;
        }
    }

    /** The cabins on sale for a date: full fare, one discount by how early one books, business, first. */
    List<Cabin> cabins(Flight fl) {
        long ahead = ChronoUnit.DAYS.between(LocalDate.now(), fl.date);
        List<Cabin> out = new ArrayList<>();
        out.add(new Cabin("Y", "Y", "经济舱", 1.0));
        if (ahead >= 14) out.add(new Cabin("T", "Y", "经济舱", 0.45));
        else if (ahead >= 7) out.add(new Cabin("H", "Y", "经济舱", 0.6));
        else if (ahead >= 3) out.add(new Cabin("M", "Y", "经济舱", 0.75));
        else out.add(new Cabin("B", "Y", "经济舱", 0.9));
        out.add(new Cabin("C", "C", "公务舱", 2.0));
        out.add(new Cabin("F", "F", "头等舱", 3.0));
        return out;
    }

    /** The government fare (公务机票, cabin G): economy at 80% of the full fare, on the government airlines. */
    static final Cabin GOVERNMENT = new Cabin("G", "Y", "经济舱", 0.8);

    /** The cabin of a ticket id (flightId_cabin) on the flight, or null. */
    Cabin cabin(Flight fl, String ticketId) {
        String code = ticketId.substring(ticketId.lastIndexOf('_') + 1);
        if (code.equals(GOVERNMENT.code)) return governmentAirline(fl.airline()) ? GOVERNMENT : null;
        for (Cabin c : cabins(fl)) if (c.code.equals(code)) return c;
        return null;
    }

    static int price(Flight fl, Cabin c) {
        return (int) (Math.round(fl.fare() * c.discount / 10.0) * 10);
    }

    static int governmentPrice(Flight fl) {
        return price(fl, GOVERNMENT);
    }

    /** Seats left: a number from the flight, cabin and date, less the seats booked in open orders. */
    int seatsLeft(Flight fl, Cabin c) {
        int base = Math.floorMod((fl.id() + c.code).hashCode(), 9) + 2; // 2..10
        if (c.code.equals("F")) base = Math.min(base, 4);
        int sold = 0;
        for (JsonObject o : new ArrayList<>(store.table("flightOrders").values())) {
            String status = str(o, "orderStatus");
            if (status.equals(CANCELLED)) continue;
            if (status.equals(IN_APPROVAL)) { // a refused or withdrawn approval holds no seats
                JsonObject audit = store.table("auditOrders").get(str(o, "auditOrderId"));
                if (audit != null && ("2".equals(str(audit, "state")) || "3".equals(str(audit, "state")))) continue;
            }
            if (fl.id().equals(str(o, "flightId")) && c.code.equals(str(o, "seatClassCode"))) {
                sold += o.getAsJsonArray("passengers").size();
            }
        }
        return Math.max(0, base - sold);
    }

    static String discount(Cabin c) {
        return new BigDecimal(String.valueOf(c.discount)).stripTrailingZeros().toPlainString();
    }

    // ------------------------------------------------------------------ the flight list

    private JsonArray flightList(String date, String from, String to, boolean government) {
        LocalDate day;
        try {
            day = LocalDate.parse(date);
        } catch (RuntimeException e) {
            throw ApiError.bad("日期格式不正确");
        }
        JsonArray out = new JsonArray();
        for (Flight fl : flightsOn(day, from, to)) {
            if (fl.departed()) continue;
            if (government && !governmentAirline(fl.airline())) continue;
            out.add(listItem(fl, government));
        }
        return out;
    }

    private JsonObject listItem(Flight fl, boolean government) {
        JsonObject f = fl.f;
        JsonObject o = new JsonObject();
        JsonObject share = f.has("share") ? f.getAsJsonObject("share") : null;
        o.addProperty("isShare", share != null ? "1" : "0");
        o.addProperty("flightDate", fl.date.toString());
        o.addProperty("departureCityName", store.cityName(fl.from()));
        o.addProperty("departureCityCode", fl.from());
        o.addProperty("departureTime", str(f, "dep"));
        o.addProperty("departureAirport", airport(fl.from(), "name"));
        o.addProperty("departureAirportCode", fl.from());
        o.addProperty("departureTerminal", airport(fl.from(), "terminal"));
        o.addProperty("destinationCityName", store.cityName(fl.to()));
        o.addProperty("destinationCityCode", fl.to());
        o.addProperty("destinationTime", str(f, "arr"));
        o.addProperty("destinationAirport", airport(fl.to(), "name"));
        o.addProperty("destinationAirportCode", fl.to());
        o.addProperty("destinationTerminal", airport(fl.to(), "terminal"));
        o.addProperty("isStopover", f.has("stop") ? "1" : "0");
        o.addProperty("planeType", str(f, "plane"));
        o.addProperty("flyingTime", flyingTime(str(f, "dep"), str(f, "arr")));
        o.addProperty("airlineCode", fl.airline());
        o.addProperty("airlineShortName", airlineName(fl.airline()));
        o.addProperty("flightNumber", fl.no());
        o.addProperty("mealType", str(f, "meal"));
        o.addProperty("flightId", fl.id());
        o.addProperty("discountMoney", "0");
        o.addProperty("seatType", "1");
        if (share != null) {
            o.addProperty("mainFlightNumber", str(share, "no"));
            o.addProperty("mainAirlineCode", str(share, "airline"));
            o.addProperty("mainAirlineShortName", airlineName(str(share, "airline")));
        }
        int min = Integer.MAX_VALUE;
        JsonArray tickets = new JsonArray();
        for (Cabin c : cabins(fl)) {
            JsonObject t = new JsonObject();
            t.addProperty("channelId", "0");
            t.addProperty("flightId", fl.id());
            t.addProperty("ticketId", fl.id() + "_" + c.code);
            t.addProperty("price", String.valueOf(price(fl, c)));
            t.addProperty("discount", discount(c));
            t.addProperty("quantity", String.valueOf(seatsLeft(fl, c)));
            t.addProperty("seatClassName", c.mainName);
            t.addProperty("seatClassCode", c.code);
            t.addProperty("mainClassName", c.mainName);
            t.addProperty("mainClassCode", c.mainCode);
            t.addProperty("buildFee", "50");
            t.addProperty("oilFee", "30");
            tickets.add(t);
            if (c.mainCode.equals("Y")) min = Math.min(min, price(fl, c));
        }
        o.add("tickets", tickets);
        o.addProperty("minPrice", government ? governmentPrice(fl) : min);
        o.add("channelIdList", list("0"));
        return o;
    }

    private String airport(String city, String field) {
        JsonObject a = table.getAsJsonObject("airports").getAsJsonObject(city);
        return a == null ? store.cityName(city) + "机场" : a.get(field).getAsString();
    }

    static String flyingTime(String dep, String arr) {
        int m = (Integer.parseInt(arr.substring(0, 2)) * 60 + Integer.parseInt(arr.substring(2)))
                - (Integer.parseInt(dep.substring(0, 2)) * 60 + Integer.parseInt(dep.substring(2)));
        if (m < 0) m += 24 * 60;
        return (m / 60) + ":" + String.format("%02d", m % 60);
    }

    private JsonArray stopovers(String flightId) {
        Flight fl = flight(flightId);
        JsonArray out = new JsonArray();
        if (fl.f.has("stop")) {
            JsonObject s = fl.f.getAsJsonObject("stop");
            JsonObject o = new JsonObject();
            o.addProperty("step", "1");
            o.addProperty("stopCityName", str(s, "city"));
            o.addProperty("stopStartTime", hhmm(str(s, "dep"))); // 起飞 (take-off from the stop)
            o.addProperty("stopEndTime", hhmm(str(s, "arr")));   // 到达 (landing at the stop)
            out.add(o);
        }
        return out;
    }

    static String hhmm(String t) {
        return t.substring(0, 2) + ":" + t.substring(2);
    }

    // ------------------------------------------------------------------ cabins and prices

    /** A cabin as AirDetailsPagerResponse: price, discount, seats, fees and the refund/change rules. */
    JsonObject seat(Flight fl, Cabin c) {
        // a government seat shows the market (full) fare as price beside its gpPrice
        int price = c == GOVERNMENT ? fl.fare() : price(fl, c);
        JsonObject o = new JsonObject();
        o.addProperty("channelId", "0");
        o.addProperty("channelInfoId", "1");
        o.addProperty("flightId", fl.id());
        o.addProperty("ticketId", fl.id() + "_" + c.code);
        o.addProperty("price", String.valueOf(price));
        o.addProperty("ticketPrice", String.valueOf(price));
        o.addProperty("purchasePrice", String.valueOf(price));
        o.addProperty("gpPrice", String.valueOf(governmentPrice(fl)));
        o.addProperty("discount", discount(c));
        o.addProperty("discountMoney", "0");
        o.addProperty("quantity", String.valueOf(seatsLeft(fl, c)));
        o.addProperty("seatClassName", c.mainName);
        o.addProperty("seatClassCode", c.code);
        o.addProperty("mainClassCode", c.mainCode);
        o.addProperty("mainClassName", c.mainName);
        o.addProperty("isDynamic", "0");
        o.addProperty("isPat", "0");
        o.addProperty("isWebSite", "0");
        o.addProperty("buildFee", "50");
        o.addProperty("oilFee", "30");
        boolean full = c.discount >= 1.0;
        o.addProperty("isRefund", "1");
        o.addProperty("isChange", "1");
        o.addProperty("isSign", full ? "1" : "0");
        o.addProperty("refundPolicy", full ? "起飞前免费退票" : "起飞前2小时外收取票面价20%，2小时内收取30%");
        o.addProperty("changePolicy", full ? "起飞前免费改期" : "起飞前2小时外收取票面价10%，2小时内收取20%");
        o.addProperty("signPolicy", full ? "可签转" : "不得签转");
        o.addProperty("baggageInfo", "免费托运行李20公斤");
        return o;
    }

    private JsonObject seatsByChannel(Req req) {
        Flight fl = flight(req.str("flightId"));
        if (fl.departed()) throw new ApiError(400, "3001", "航班不存在或已起飞");
        JsonArray seats = new JsonArray();
        if ("0".equals(req.str("channelId"))) {
            for (Cabin c : cabins(fl)) seats.add(seat(fl, c));
        }
        JsonObject o = new JsonObject();
        o.add("flightTicketWithPriceList", seats);
        o.add("flightTicketNoPnrPriceList", new JsonArray());
        return o;
    }

    /** Government fares: the full-fare economy cabin at the government price (gpPrice). */
    private JsonArray governmentSeats(String flightId) {
        Flight fl = flight(flightId);
        JsonArray out = new JsonArray();
        if (governmentAirline(fl.airline()) && !fl.departed()) out.add(seat(fl, GOVERNMENT));
        return out;
    }

    /** Prices the cabins that were listed without a price (no-PNR) from the table. */
    private JsonObject noPnr(Req req) {
        JsonArray priced = new JsonArray();
        for (JsonElement e : arr(req.json(), "flightTicketNeedNoPnrList")) {
            JsonObject t = e.getAsJsonObject();
            Flight fl = flight(str(t, "flightId"));
            Cabin c = cabin(fl, str(t, "ticketId"));
            if (c != null && !fl.departed()) priced.add(seat(fl, c));
        }
        JsonObject o = new JsonObject();
        o.add("flightTicketNoPnrPriceList", priced);
        return o;
    }

    /** Checks the price and seats a booking starts from against the table: code 0 unchanged, 1 changed. */
    JsonObject verifyPrice(Req req) {
        JsonObject body = req.json();
        Flight fl = flight(str(body, "flightId"));
        Cabin c = cabin(fl, str(body, "ticketId"));
        if (c == null || fl.departed()) throw new ApiError(400, "3002", "该舱位已不可预订，请重新选择");
        JsonObject p = body.has("flightNoPnrPriceVerificationParams") ? body.getAsJsonObject("flightNoPnrPriceVerificationParams") : new JsonObject();
        boolean government = "1".equals(str(p, "isGovernmentOrder"));
        int now = government ? governmentPrice(fl) : price(fl, c);
        int seats = seatsLeft(fl, c);
        JsonObject change = new JsonObject();
        change.addProperty("buildFee", "50");
        change.addProperty("oilFee", "30");
        change.addProperty("quantity", String.valueOf(seats));
        boolean same = seats > 0 && !str(body, "price").isEmpty() && new BigDecimal(str(body, "price")).compareTo(new BigDecimal(now)) == 0;
        if (!same) {
            change.addProperty("price", seats > 0 ? String.valueOf(now) : "0");
            change.addProperty("ticketPrice", String.valueOf(price(fl, c)));
            change.addProperty("purchasePrice", String.valueOf(price(fl, c)));
            change.addProperty("discount", discount(c));
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", same ? "0" : "1");
        o.add("flightPriceChangeData", change);
        return o;
    }

    // ------------------------------------------------------------------ the order form

    /** UserbookInfoResponse: the booker's record, TMC phone, VIP codes, cost centres, approvers, reasons, insurances. */
    private JsonObject bookInfo(Req req) {
        JsonObject body = req.json();
        JsonObject o = new JsonObject();
        o.add("loginData", AccountArea.record(req.user, req.header("token")));
        o.add("telDatas", tmcTel(req.user));
        o.add("flightVipCodeData", vipCodes(body.has("corpVipSearchParams") ? body.getAsJsonArray("corpVipSearchParams") : new JsonArray()));
        JsonArray centres = new JsonArray(), departments = new JsonArray();
        for (Store.User u : store.users) {
            addOnce(centres, "costCenterId", u.get("costCenterId"), "costCenterName", u.get("costCenterName"));
            addOnce(departments, "departmentId", u.get("departmentId"), "departmentName", u.get("departmentName"));
        }
        o.add("costCenters", centres);
        o.add("departments", departments);
        o.addProperty("orderSmsDefaultPerson", "1");
        o.add("auditingPersonDatas", ApprovalArea.bookingApprovers(store, req.user.id(), "0"));
        o.add("corpPolicyReasonDatas", reasons(table.getAsJsonArray("reasons")));
        o.add("insurances", table.getAsJsonArray("insurances"));
        return o;
    }

    private static void addOnce(JsonArray a, String idKey, String id, String nameKey, String name) {
        for (JsonElement e : a) if (e.getAsJsonObject().get(idKey).getAsString().equals(id)) return;
        JsonObject o = new JsonObject();
        o.addProperty(idKey, id);
        o.addProperty(nameKey, name);
        a.add(o);
    }

    private JsonArray tmcTel(Store.User u) {
        JsonObject t = new JsonObject();
        t.addProperty("telId", "1");
        t.addProperty("serviceTel", u.get("tmcTel"));
        t.addProperty("week", "周一至周日");
        String[] hours = u.get("tmcWorkingTime").split("-");
        t.addProperty("officeHours", hours[0]);
        t.addProperty("closingTime", hours.length > 1 ? hours[1] : "");
        JsonArray a = new JsonArray();
        a.add(t);
        return a;
    }

    /** The company has no airline agreement codes: each leg answers vipType 0 (none). */
    private JsonArray vipCodes(JsonArray legs) {
        JsonArray out = new JsonArray();
        for (JsonElement e : legs) {
            JsonObject v = new JsonObject();
            v.addProperty("serialNumber", str(e.getAsJsonObject(), "serialNumber"));
            v.addProperty("vipType", "0");
            v.addProperty("vipCode", "");
            v.addProperty("description", "");
            out.add(v);
        }
        return out;
    }

    /** The reasons one may give for booking over the travel policy (corpPolicyReasonDatas). */
    static JsonArray reasons(JsonArray texts) {
        JsonArray out = new JsonArray();
        for (JsonElement e : texts) {
            JsonObject o = new JsonObject();
            o.addProperty("reasonInfo", e.getAsString());
            out.add(o);
        }
        return out;
    }

    /** The travel policy a user books under (flights.json policies by the user's policyId). */
    JsonObject policy(Store.User u) {
        JsonObject p = table.getAsJsonObject("policies").getAsJsonObject(u.get("policyId"));
        return p != null ? p : table.getAsJsonObject("policies").getAsJsonObject("301");
    }

    /** What a cabin breaks of a user's policy: OverData entries (empty when within it). */
    JsonArray overPolicy(Store.User u, Flight fl, Cabin c) {
        JsonObject p = policy(u);
        JsonArray over = new JsonArray();
        boolean cabinOk = false;
        for (JsonElement e : p.getAsJsonArray("cabins")) if (e.getAsString().equals(c.mainCode)) cabinOk = true;
        String fact = c.mainName + " " + (c.discount >= 1 ? "全价" : new BigDecimal(String.valueOf(c.discount * 10)).stripTrailingZeros().toPlainString() + "折");
        if (!cabinOk) over.add(overData(u, "1", "舱位：" + str(p, "content"), fact));
        else if (c.discount > p.get("maxDiscount").getAsDouble()) over.add(overData(u, "2", "折扣：" + str(p, "content"), fact));
        return over;
    }

    /**
     * What a booked leg (a 'flightOrders' record) breaks of its travellers' policies now, as booking checks it:
     * Policys (OverData with passengerUserId and policyName); null when the flight has left or its cabin is no longer sold.
     */
    JsonArray overPolicy(JsonObject order) {
        Flight fl = flight(str(order, "flightId"));
        Cabin c = cabin(fl, str(order, "ticketId"));
        if (c == null || fl.departed()) return null;
        JsonArray out = new JsonArray();
        if ("1".equals(str(order, "isPrivate")) || "1".equals(str(order, "isGovernmentOrder"))) return out;
        for (JsonElement e : arr(order, "passengers")) {
            Store.User u = store.userById(str(e.getAsJsonObject(), "passengerUserId"));
            for (JsonElement ov : u == null ? new JsonArray() : overPolicy(u, fl, c)) {
                ov.getAsJsonObject().addProperty("passengerUserId", u.id());
                ov.getAsJsonObject().addProperty("policyName", u.get("policyName"));
                out.add(ov);
            }
        }
        return out;
    }

    static JsonObject overData(Store.User u, String item, String content, String fact) {
        JsonObject o = new JsonObject();
        o.addProperty("policyId", u.get("policyId"));
        o.addProperty("itemId", item);
        o.addProperty("overReason", "");
        o.addProperty("overContent", content);
        o.addProperty("factInfo", fact);
        return o;
    }

    /** PolicCheckResponse per passenger (employees only) and leg. */
    private JsonArray policyCheck(JsonObject body) {
        JsonArray out = new JsonArray();
        JsonArray ids = body.has("passengerUserId") && body.get("passengerUserId").isJsonArray() ? body.getAsJsonArray("passengerUserId") : new JsonArray();
        JsonArray legs = body.has("policyOverParams") ? body.getAsJsonArray("policyOverParams") : new JsonArray();
        for (JsonElement id : ids) {
            if (id.isJsonNull()) continue;
            Store.User u = store.userById(id.getAsString());
            if (u == null) continue;
            for (JsonElement l : legs) {
                JsonObject leg = l.getAsJsonObject();
                Flight fl = flight(str(leg, "flightId"));
                Cabin c = cabin(fl, str(leg, "ticketId"));
                JsonObject r = new JsonObject();
                r.addProperty("serialNumber", str(leg, "serialNumber"));
                r.addProperty("passengerUserId", u.id());
                r.addProperty("policyId", u.get("policyId"));
                r.add("overData", c == null ? new JsonArray() : overPolicy(u, fl, c));
                out.add(r);
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ the passenger picker

    /** The company's employees as CompanyPersonResPonse: no passengerId, which the app reads as a non-employee's. */
    private JsonArray employees() {
        JsonArray out = new JsonArray();
        for (Store.User u : store.users) out.add(person(u));
        return out;
    }

    static JsonObject person(Store.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.id());
        o.addProperty("corpId", u.get("corpId"));
        o.addProperty("name", u.get("userName"));
        o.addProperty("userName", u.get("userName"));
        o.addProperty("phone", u.get("userPhone"));
        o.addProperty("userPhone", u.get("userPhone"));
        o.addProperty("idcardType", u.get("idCardType"));
        o.addProperty("idcardCode", u.get("idCardCode"));
        o.addProperty("userPosition", u.get("userPosition"));
        o.addProperty("orderRole", u.get("orderRole"));
        o.addProperty("departmentId", u.get("departmentId"));
        o.addProperty("departmentName", u.get("departmentName"));
        o.addProperty("costCenterId", u.get("costCenterId"));
        o.addProperty("costCenterName", u.get("costCenterName"));
        o.addProperty("policyId", u.get("policyId"));
        o.addProperty("policyName", u.get("policyName"));
        o.addProperty("isEmployee", "1");
        o.addProperty("stypetype", "0");
        return o;
    }

    // ------------------------------------------------------------------ booking

    /** Order statuses (the order list's): 0 unpaid, 3 ticketed, 4 cancelled, 5 seat held, 6 awaiting ticketing, 24 in approval. */
    static final String UNPAID = "0", TICKETED = "3", CANCELLED = "4", HELD = "5", TICKETING = "6", IN_APPROVAL = "24";

    /**
     * Books the legs of an OrderFlightPost as orders in 'flightOrders' (one per leg, sharing a group
     * number), in the shape of OrderDetailBeanResponse plus userId. Company-paid and government
     * orders need no payment here; personal ones wait for it. auditId: the approval they wait for.
     */
    private JsonObject book(Req req, JsonObject post, String auditId) {
        Store.User booker = req.user;
        JsonArray tickets = arr(post, "tickets"), passengers = arr(post, "passengers"), contacts = arr(post, "contacts");
        if (tickets.size() == 0) throw ApiError.bad("请选择航班");
        if (passengers.size() == 0) throw ApiError.bad("请添加乘机人");
        for (JsonElement e : passengers) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "name").isEmpty() || str(p, "idcardCode").isEmpty()) throw ApiError.bad("乘机人" + str(p, "name") + "的证件信息不完整");
        }
        JsonObject contact = contacts.size() > 0 ? contacts.get(0).getAsJsonObject() : new JsonObject();
        if (str(contact, "name").isEmpty() || !str(contact, "phone").matches("1\\d{10}")) throw ApiError.bad("请填写正确的联系人姓名和手机号");
        boolean government = "1".equals(str(post, "isGovernmentOrder"));
        boolean business = !"1".equals(str(post, "isPrivate"));
        if (government && str(post, "authenticationMethod").isEmpty()) throw ApiError.bad("请选择政采验证方式");

        // every leg: the flight flies, the cabin has the seats, the price is the table's
        List<Flight> flights = new ArrayList<>();
        List<Cabin> cabins = new ArrayList<>();
        JsonArray patPrices = new JsonArray();
        for (JsonElement e : tickets) {
            JsonObject t = e.getAsJsonObject();
            Flight fl = flight(str(t, "flightId"));
            Cabin c = cabin(fl, str(t, "ticketId"));
            if (c == null || fl.departed()) throw new ApiError(400, "3002", "该舱位已不可预订，请重新选择");
            if (seatsLeft(fl, c) < passengers.size()) throw ApiError.bad(fl.no() + "余票不足，请重新选择舱位");
            int now = government ? governmentPrice(fl) : price(fl, c);
            String sent = str(t, government ? "gpPrice" : "price");
            if (!sent.isEmpty() && new BigDecimal(sent).compareTo(new BigDecimal(now)) != 0 && !government) {
                JsonObject pat = new JsonObject();
                pat.addProperty("isPricePass", "0");
                pat.addProperty("realPatPrice", String.valueOf(now));
                pat.addProperty("serialNumber", str(t, "serialNumber"));
                patPrices.add(pat);
            }
            if (business && !government) {
                for (JsonElement pe : passengers) {
                    Store.User traveller = store.userById(str(pe.getAsJsonObject(), "userId"));
                    if (traveller == null || overPolicy(traveller, fl, c).size() == 0) continue;
                    boolean reasoned = false;
                    for (JsonElement ov : arr(t, "policyOvers")) {
                        if (traveller.id().equals(str(ov.getAsJsonObject(), "passengerUserId")) && !str(ov.getAsJsonObject(), "overReason").isEmpty()) reasoned = true;
                    }
                    if (!reasoned) throw ApiError.bad(traveller.get("userName") + "的预订超出差旅标准，请选择超标原因");
                }
            }
            flights.add(fl);
            cabins.add(c);
        }
        JsonObject out = new JsonObject();
        if (patPrices.size() > 0) {
            out.addProperty("result", "3");
            out.add("patPriceReturns", patPrices);
            return out;
        }

        boolean companyPays = business && !booker.get("payType").equals("1");
        String status = auditId != null ? IN_APPROVAL : government ? HELD : companyPays ? TICKETING : UNPAID;
        String group = "G" + store.nextId();
        JsonArray ids = new JsonArray(), numbers = new JsonArray(), govData = new JsonArray();
        BigDecimal estimate = BigDecimal.ZERO, actual = BigDecimal.ZERO, payTotal = BigDecimal.ZERO;
        for (int i = 0; i < flights.size(); i++) {
            JsonObject t = tickets.get(i).getAsJsonObject();
            JsonObject o = order(booker, post, flights.get(i), cabins.get(i), t, passengers, contact, government);
            o.addProperty("groupOrderNumber", group);
            o.addProperty("orderStatus", status);
            if (auditId != null) o.addProperty("auditOrderId", auditId);
            store.table("flightOrders").put(str(o, "orderId"), o);
            ids.add(str(o, "orderId"));
            numbers.add(str(o, "orderNumber"));
            payTotal = payTotal.add(o.get("orderPay").getAsBigDecimal());
            if (government) {
                BigDecimal est = new BigDecimal(str(t, "gpPrice").isEmpty() ? "0" : str(t, "gpPrice")).multiply(BigDecimal.valueOf(passengers.size()));
                BigDecimal act = o.get("orderPay").getAsBigDecimal();
                JsonObject g = new JsonObject();
                g.addProperty("governmentOrderStatus", HELD);
                g.addProperty("estimatPrice", est.toPlainString());
                g.addProperty("actualPrice", act.toPlainString());
                g.addProperty("serialNumber", str(t, "serialNumber"));
                govData.add(g);
                estimate = estimate.add(est);
                actual = actual.add(act);
            }
        }
        out.add("orderId", ids);
        out.add("orderNumber", numbers);
        out.addProperty("groupOrderNumber", group);
        out.add("duplPassengers", new JsonArray());
        out.add("patPriceReturns", new JsonArray());
        out.addProperty("payPrice", payTotal.toPlainString());
        if (government) {
            // the seats are held at the government fare the airline quotes (PAT) with taxes; the
            // traveller confirms or gives them up (branchType 81)
            out.addProperty("result", "14");
            out.addProperty("isGovernmentOrder", "1");
            out.addProperty("isPriceChange", "1");
            out.add("governmentOrderSubmitDatas", govData);
            out.addProperty("estimatTotalPrice", estimate.toPlainString());
            out.addProperty("actualTotalPrice", actual.toPlainString());
        } else {
            out.addProperty("result", companyPays ? "2" : "1");
            out.addProperty("isGovernmentOrder", "0");
            out.addProperty("isPriceChange", "0");
            out.addProperty("payTimeLimit", String.valueOf(System.currentTimeMillis() + PAY_MINUTES * 60_000L));
        }
        return out;
    }

    static final int PAY_MINUTES = 30;

    /** One leg's order record (OrderDetailBeanResponse plus userId). */
    private JsonObject order(Store.User booker, JsonObject post, Flight fl, Cabin c, JsonObject t, JsonArray passengers,
                             JsonObject contact, boolean government) {
        long id = store.nextId();
        long now = System.currentTimeMillis();
        JsonObject f = fl.f;
        JsonObject o = new JsonObject();
        o.addProperty("orderId", String.valueOf(id));
        o.addProperty("orderNumber", "F" + id);
        o.addProperty("userId", booker.id());
        o.addProperty("channelId", "0");
        o.addProperty("flightId", fl.id());
        o.addProperty("ticketId", fl.id() + "_" + c.code);
        o.addProperty("seatClassCode", c.code);
        o.addProperty("serialNumber", str(t, "serialNumber"));
        o.addProperty("createTime", String.valueOf(now));
        o.addProperty("payLimitTime", String.valueOf(now + PAY_MINUTES * 60_000L));
        o.addProperty("orderPayType", booker.get("payType"));
        o.addProperty("isPrivate", str(post, "isPrivate").isEmpty() ? "0" : str(post, "isPrivate"));
        o.addProperty("isGovernmentOrder", government ? "1" : "0");
        if (government) {
            o.addProperty("authenticationType", str(post, "authenticationType"));
            o.addProperty("authenticationMethod", str(post, "authenticationMethod"));
        }
        o.addProperty("costType", str(post, "costType").isEmpty() ? "1" : str(post, "costType"));
        o.addProperty("departmentName", str(post, "departmentName").isEmpty() ? booker.get("departmentName") : str(post, "departmentName"));
        o.addProperty("costCenterName", str(post, "costCenterName").isEmpty() ? booker.get("costCenterName") : str(post, "costCenterName"));
        o.addProperty("tmcMemo", str(post, "tmcMemo"));
        o.addProperty("approvalId", str(post, "approvalId"));
        o.addProperty("airlineCode", fl.airline());
        o.addProperty("airlineShortName", airlineName(fl.airline()));
        o.addProperty("flightNumber", fl.no());
        JsonObject share = f.has("share") ? f.getAsJsonObject("share") : null;
        o.addProperty("isShare", share != null ? "1" : "0");
        o.addProperty("mainAirlineShortName", share != null ? airlineName(str(share, "airline")) : "");
        o.addProperty("mainFlightNumber", share != null ? str(share, "no") : "");
        o.addProperty("mainClassName", c.mainName);
        o.addProperty("planeType", str(f, "plane"));
        o.addProperty("mealType", str(f, "meal"));
        long dep = at(fl.date, str(f, "dep"));
        long arr = at(fl.date, str(f, "arr"));
        if (arr < dep) arr += 24 * 3600_000L;
        o.addProperty("flightDate", String.valueOf(ApprovalArea.dayMs(fl.date.toString())));
        o.addProperty("departure", fl.from());
        o.addProperty("departureCityName", store.cityName(fl.from()));
        o.addProperty("departureAirportName", airport(fl.from(), "name"));
        o.addProperty("departureTerminal", airport(fl.from(), "terminal"));
        o.addProperty("departureTime", String.valueOf(dep));
        o.addProperty("destination", fl.to());
        o.addProperty("destinationCityName", store.cityName(fl.to()));
        o.addProperty("destinationAirportName", airport(fl.to(), "name"));
        o.addProperty("destinationTerminal", airport(fl.to(), "terminal"));
        o.addProperty("destinationTime", String.valueOf(arr));
        o.addProperty("flightTime", flyingTime(str(f, "dep"), str(f, "arr")));
        o.addProperty("isStop", f.has("stop") ? "1" : "0");
        o.add("stopoverInfo", stopovers(fl.id()));
        o.add("orderFlightTransferModelList", new JsonArray());
        int fare = government ? governmentPrice(fl) : price(fl, c);
        JsonObject seat = seat(fl, c);
        o.addProperty("ticketPrice", fare);
        o.addProperty("oilTax", 30);
        o.addProperty("buildFee", 50);
        o.addProperty("serviceFee", booker.record.has("ticketFee") ? booker.record.get("ticketFee").getAsInt() : 0);
        o.addProperty("discountMoney", 0);
        JsonObject rule = new JsonObject();
        for (String k : new String[]{"isChange", "changePolicy", "refundPolicy", "signPolicy", "baggageInfo"}) rule.addProperty(k, str(seat, k));
        o.add("rule", rule);
        JsonArray ps = new JsonArray(), insurances = new JsonArray(), policys = new JsonArray();
        BigDecimal insuranceTotal = BigDecimal.ZERO;
        for (JsonElement e : passengers) {
            JsonObject in = e.getAsJsonObject();
            JsonObject p = new JsonObject();
            String pid = String.valueOf(store.nextId());
            p.addProperty("orderPassengerId", pid);
            p.addProperty("passengerId", str(in, "passengerId"));
            p.addProperty("passengerUserId", str(in, "userId"));
            p.addProperty("name", str(in, "name"));
            p.addProperty("phone", str(in, "phone"));
            p.addProperty("birthday", str(in, "birthday"));
            p.addProperty("idcardType", str(in, "idcardType"));
            p.addProperty("idcardCode", str(in, "idcardCode"));
            p.addProperty("passengerType", "1");
            p.addProperty("orderId", str(o, "orderId"));
            p.addProperty("orderNumber", str(o, "orderNumber"));
            p.addProperty("ticketStatus", "0");
            p.addProperty("ticketNumber", "");
            Store.User traveller = store.userById(str(in, "userId"));
            p.addProperty("departmentName", traveller == null ? "" : traveller.get("departmentName"));
            p.addProperty("costCenterName", traveller == null ? "" : traveller.get("costCenterName"));
            String desc = "";
            for (JsonElement ov : arr(t, "policyOvers")) {
                JsonObject x = ov.getAsJsonObject();
                if (!str(in, "userId").isEmpty() && str(in, "userId").equals(str(x, "passengerUserId"))) {
                    JsonObject po = new JsonObject();
                    po.addProperty("passengerId", str(in, "passengerId"));
                    po.addProperty("passengerUserId", str(x, "passengerUserId"));
                    po.addProperty("policyName", traveller == null ? "" : traveller.get("policyName"));
                    po.addProperty("overContent", str(x, "overContent"));
                    po.addProperty("factInfo", str(x, "factInfo"));
                    po.addProperty("overReason", str(x, "overReason"));
                    policys.add(po);
                    desc = str(x, "overContent");
                }
            }
            p.addProperty("desc", desc);
            ps.add(p);
            for (JsonElement ie : arr(in, "insurances")) {
                JsonObject ins = ie.getAsJsonObject();
                String sn = str(ins, "serialNumber");
                if (!sn.isEmpty() && !sn.equals("0") && !sn.equals(str(t, "serialNumber"))) continue; // "0": both legs
                JsonObject x = new JsonObject();
                x.addProperty("insuranceId", str(ins, "insuranceId"));
                x.addProperty("insuranceName", str(ins, "insuranceName"));
                x.addProperty("orderPassengerId", pid);
                x.addProperty("unitPrice", new BigDecimal(str(ins, "unitPrice").isEmpty() ? "0" : str(ins, "unitPrice")));
                x.addProperty("number", "1");
                insurances.add(x);
                insuranceTotal = insuranceTotal.add(x.get("unitPrice").getAsBigDecimal());
            }
        }
        o.add("passengers", ps);
        o.add("insurances", insurances);
        o.add("insuranceDetails", new JsonArray());
        o.add("policys", policys);
        JsonObject ct = new JsonObject();
        ct.addProperty("name", str(contact, "name"));
        ct.addProperty("phone", str(contact, "phone"));
        o.add("contact", ct);
        BigDecimal each = BigDecimal.valueOf(fare + 30 + 50).add(o.get("serviceFee").getAsBigDecimal());
        o.addProperty("orderPay", each.multiply(BigDecimal.valueOf(ps.size())).add(insuranceTotal));
        return o;
    }

    private static long at(LocalDate d, String hhmm) {
        return d.atTime(Integer.parseInt(hhmm.substring(0, 2)), Integer.parseInt(hhmm.substring(2))).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /**
     * Approval (SubmitApprovalRequest, businessType 1): the orders are booked awaiting approval and
     * an approval record goes to 'auditOrders' (id, orderId, businessType, userId, state 0,
     * amount, createTime, memo, auditingOrderPersonDates) for the approvals area.
     */
    JsonObject submitForApproval(Req req) {
        JsonObject body = req.json();
        if (!"1".equals(str(body, "businessType"))) throw ApiError.bad("不支持的审批业务类型");
        if (!"1".equals(req.user.get("auditIsOpen"))) throw ApiError.bad("企业未开启预订审批");
        JsonArray sent = arr(body, "auditingPersonParams");
        if (sent.size() == 0) throw ApiError.bad("请选择审批人");
        JsonArray persons = approval.approverEntries(sent, req.user);
        String auditId = String.valueOf(store.nextId());
        JsonObject booked = book(req, body.getAsJsonObject("orderFlightParams"), auditId);
        if (!booked.has("orderId")) return booked; // a price change: the form asks again
        long now = System.currentTimeMillis();
        JsonObject audit = new JsonObject();
        audit.addProperty("id", auditId);
        audit.addProperty("orderId", booked.getAsJsonArray("orderId").get(0).getAsString());
        audit.add("orderIds", booked.getAsJsonArray("orderId"));
        audit.addProperty("businessType", "1");
        audit.addProperty("userId", req.user.id());
        audit.addProperty("state", "0");
        audit.addProperty("amount", booked.get("payPrice").getAsString());
        audit.addProperty("createTime", String.valueOf(now));
        audit.addProperty("memo", str(body, "memo"));
        audit.addProperty("travelName", str(body, "travelName"));
        audit.add("auditingOrderPersonDates", persons);
        store.table("auditOrders").put(auditId, audit);
        JsonObject out = new JsonObject();
        out.addProperty("result", "1");
        out.addProperty("message", "提交成功");
        out.addProperty("orderId", auditId);
        out.addProperty("auditTime", String.valueOf(now + 2 * 3600_000L));
        return out;
    }

    // ------------------------------------------------------------------ payment

    /** The user's orders named by ids or numbers joined by '-' or ','. */
    private List<JsonObject> ordersOf(Req req, String names) {
        List<JsonObject> out = new ArrayList<>();
        for (String n : names.split("[-,]")) {
            JsonObject found = null;
            for (JsonObject o : new ArrayList<>(store.table("flightOrders").values())) {
                if (n.equals(str(o, "orderId")) || n.equals(str(o, "orderNumber"))) found = o;
            }
            if (found == null || !req.user.id().equals(str(found, "userId"))) throw new ApiError(400, "4004", "订单不存在");
            out.add(found);
        }
        return out;
    }

    /**
     * The pay parameters of unpaid orders (payType 1 Alipay: payParams; 3 WeChat: param). An order
     * awaiting approval can be paid once its approval has passed. The payment itself can't complete
     * here: the orders stay unpaid unless a test calls markPaid.
     */
    private JsonObject payCheck(Req req) {
        List<JsonObject> orders = ordersOf(req, req.param("orderNos"));
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject o : orders) {
            String s = str(o, "orderStatus");
            if (s.equals(IN_APPROVAL)) {
                JsonObject audit = store.table("auditOrders").get(str(o, "auditOrderId"));
                if (audit == null || !"1".equals(str(audit, "state"))) throw ApiError.bad("订单审批通过后才能支付");
            } else if (!s.equals(UNPAID)) {
                throw ApiError.bad(s.equals(CANCELLED) ? "订单已取消" : "订单无需支付");
            }
            if (s.equals(UNPAID) && !str(o, "payLimitTime").isEmpty() && Long.parseLong(str(o, "payLimitTime")) < System.currentTimeMillis()) {
                o.addProperty("orderStatus", CANCELLED);
                throw ApiError.bad("订单已超过支付时限，已自动取消");
            }
            total = total.add(o.get("orderPay").getAsBigDecimal());
        }
        String numbers = req.param("orderNos");
        JsonObject out = new JsonObject();
        out.addProperty("result", "1");
        if ("3".equals(req.param("payType"))) {
            JsonObject p = new JsonObject();
            // The partnerId is a fixed value and the sign is the upper-case hex of a Java hashCode
            // over the order numbers and total. WeChat Pay instead expects a merchant's own
            // partner id and a signature computed over the pay parameters with the merchant's key,
            // so these parameters cannot start a real payment.
            p.addProperty("partnerId", "1900000109");
            p.addProperty("prepayId", "wx" + numbers.replace("-", ""));
            p.addProperty("_package", "Sign=WXPay");
            p.addProperty("nonceStr", Long.toHexString(store.nextId()));
            p.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            p.addProperty("sign", Integer.toHexString((numbers + total).hashCode()).toUpperCase());
            out.add("param", p);
        } else {
            // The app_id is fixed and the sign field holds fixed text. Alipay's app-pay order
            // string instead carries the merchant's app id and an RSA signature over the
            // parameters, so this string cannot start a real payment either.
            out.addProperty("payParams", "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                    + java.net.URLEncoder.encode("{\"out_trade_no\":\"" + numbers + "\",\"total_amount\":\"" + total.toPlainString()
                    + "\",\"subject\":\"机票订单\"}", java.nio.charset.StandardCharsets.UTF_8) + "&sign=stand-in");
        }
        return out;
    }

    /** For tests (payment can't complete here): the order is paid and ticketed. */
    public static JsonObject markPaid(Store store, String orderNumber) {
        for (JsonObject o : new ArrayList<>(store.table("flightOrders").values())) {
            if (!orderNumber.equals(str(o, "orderNumber")) && !orderNumber.equals(str(o, "orderId"))) continue;
            o.addProperty("orderStatus", TICKETED);
            o.addProperty("payStatus", "paid");
            o.remove("payLimitTime");
            int i = 0;
            for (JsonElement p : o.getAsJsonArray("passengers")) {
                p.getAsJsonObject().addProperty("ticketStatus", "1");
                p.getAsJsonObject().addProperty("ticketNumber", "999-" + str(o, "orderId") + (i++));
            }
            return o;
        }
        throw new IllegalArgumentException("no flight order " + orderNumber);
    }

    // ------------------------------------------------------------------ government fares

    private List<JsonObject> heldOrders(Req req) {
        List<JsonObject> orders = ordersOf(req, req.param("ids"));
        for (JsonObject o : orders) {
            if (!"1".equals(str(o, "isGovernmentOrder")) || !HELD.equals(str(o, "orderStatus"))) throw ApiError.bad("订单状态已变化，请刷新");
        }
        return orders;
    }

    /** The held seats are taken at the quoted fare: the orders wait for ticketing. */
    private JsonObject governmentConfirm(Req req) {
        for (JsonObject o : heldOrders(req)) o.addProperty("orderStatus", TICKETING);
        JsonObject out = new JsonObject();
        out.addProperty("result", "1");
        return out;
    }

    /** The held seats are given up (FlightCancelResponse). */
    private JsonObject governmentCancel(Req req) {
        List<JsonObject> orders = heldOrders(req);
        for (JsonObject o : orders) {
            o.addProperty("orderStatus", CANCELLED);
            for (JsonElement p : o.getAsJsonArray("passengers")) p.getAsJsonObject().addProperty("ticketStatus", "7");
        }
        JsonObject out = new JsonObject();
        out.addProperty("cancelResult", "1");
        out.addProperty("deletePnrResult", "1");
        out.addProperty("pnrCode", "");
        out.addProperty("resultMessage", "已取消" + orders.size() + "个订单");
        return out;
    }

    // ------------------------------------------------------------------ helpers

    static String str(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    static JsonArray arr(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray();
    }

    static JsonArray list(String... values) {
        JsonArray a = new JsonArray();
        for (String v : values) a.add(v);
        return a;
    }
}
