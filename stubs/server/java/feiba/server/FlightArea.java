package feiba.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Domestic flights (jobs J14-J17): the flight list, cabins and fares of a flight, price checks,
 * stopovers, the trip-application check, policy checks, orders (approval, pay, government hold).
 * Flights come from the route table flights.json; fares and seats of a date are computed from it
 * (earlier booking, deeper discount; seats sold in 'flightOrders' are taken off).
 */
public class FlightArea {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    private final Store store;
    private final JsonObject table;

    FlightArea(Store store) {
        this.store = store;
        this.table = Store.read("flights.json").getAsJsonObject();
    }

    void routes(Router r) {
        r.add("GET", "/tmc/flight/ticket/search/switch", req -> list("1"));
        r.add("GET", "/app/airline", req -> airlines());
        r.add("GET", "/v2/flight/ticket/{date}/{from}/{to}", req -> flightList(req.param("date"), req.param("from"), req.param("to"), false));
        r.add("GET", "/flight/government/ticket/{date}/{from}/{to}", req -> flightList(req.param("date"), req.param("from"), req.param("to"), true));
        r.add("GET", "/flight/stopover/{flightId}", req -> stopovers(req.param("flightId")));
        r.add("POST", "/v2/flight/all/ticket/seat/info/byChannelId", this::seatsByChannel);
        r.add("GET", "/flight/government/ticket/seat/info/{flightId}", req -> governmentSeats(req.param("flightId")));
        r.add("POST", "/flight/ticket/need/nopnr", req -> noPnr(req));
        r.add("POST", "/flight/price/verification", this::verifyPrice);
        r.add("POST", "/corp/travel/travel/by/user", this::travelByUser);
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
        if (p.length == 4) {
            LocalDate date = LocalDate.parse(p[1], DAY);
            for (Flight fl : flightsOn(date, p[2], p[3])) if (fl.no().equals(p[0])) return fl;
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

    private String cityName(String code) {
        for (JsonElement c : store.cities) {
            if (c.getAsJsonObject().get("cityCode").getAsString().equals(code)) return c.getAsJsonObject().get("cityName").getAsString();
        }
        return code;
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

    Cabin cabin(Flight fl, String code) {
        for (Cabin c : cabins(fl)) if (c.code.equals(code)) return c;
        return null;
    }

    static int price(Flight fl, Cabin c) {
        return (int) (Math.round(fl.fare() * c.discount / 10.0) * 10);
    }

    /** The government (公务) fare: 80% of the full economy fare. */
    static int governmentPrice(Flight fl) {
        return (int) (Math.round(fl.fare() * 0.8 / 10.0) * 10);
    }

    /** Seats left: a number from the flight, cabin and date, less the seats booked in open orders. */
    int seatsLeft(Flight fl, Cabin c) {
        int base = Math.floorMod((fl.id() + c.code).hashCode(), 9) + 2; // 2..10
        if (c.code.equals("F")) base = Math.min(base, 4);
        int sold = 0;
        for (JsonObject o : new ArrayList<>(store.table("flightOrders").values())) {
            String status = str(o, "orderStatus");
            if (status.equals(CANCELLED)) continue;
            JsonObject t = o.getAsJsonObject("flight");
            if (t != null && fl.id().equals(str(t, "flightId")) && c.code.equals(str(t, "seatClassCode"))) {
                sold += o.getAsJsonArray("passengers").size();
            }
        }
        return Math.max(0, base - sold);
    }

    static String discount(Cabin c) {
        return new BigDecimal(String.valueOf(c.discount)).stripTrailingZeros().toPlainString();
    }

    // ------------------------------------------------------------------ J14 list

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
        o.addProperty("departureCityName", cityName(fl.from()));
        o.addProperty("departureCityCode", fl.from());
        o.addProperty("departureTime", str(f, "dep"));
        o.addProperty("departureAirport", airport(fl.from(), "name"));
        o.addProperty("departureAirportCode", fl.from());
        o.addProperty("departureTerminal", airport(fl.from(), "terminal"));
        o.addProperty("destinationCityName", cityName(fl.to()));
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
        return a == null ? cityName(city) + "机场" : a.get(field).getAsString();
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
            o.addProperty("stopStartTime", hhmm(str(s, "arr")));
            o.addProperty("stopEndTime", hhmm(str(s, "dep")));
            out.add(o);
        }
        return out;
    }

    static String hhmm(String t) {
        return t.substring(0, 2) + ":" + t.substring(2);
    }

    // ------------------------------------------------------------------ J15 cabins and prices

    /** A cabin as AirDetailsPagerResponse: price, discount, seats, fees and the refund/change rules. */
    JsonObject seat(Flight fl, Cabin c) {
        JsonObject o = new JsonObject();
        o.addProperty("channelId", "0");
        o.addProperty("channelInfoId", "1");
        o.addProperty("flightId", fl.id());
        o.addProperty("ticketId", fl.id() + "_" + c.code);
        o.addProperty("price", String.valueOf(price(fl, c)));
        o.addProperty("ticketPrice", String.valueOf(price(fl, c)));
        o.addProperty("purchasePrice", String.valueOf(price(fl, c)));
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
        if (governmentAirline(fl.airline()) && !fl.departed()) out.add(seat(fl, cabin(fl, "Y")));
        return out;
    }

    /** No-PNR cabins need a live price; the table has none, so none are priced. */
    private JsonObject noPnr(Req req) {
        JsonObject o = new JsonObject();
        o.add("flightTicketNoPnrPriceList", new JsonArray());
        return o;
    }

    /** Checks the price and seats a booking starts from against the table: code 0 unchanged, 1 changed. */
    private JsonObject verifyPrice(Req req) {
        JsonObject body = req.json();
        Flight fl = flight(str(body, "flightId"));
        String ticketId = str(body, "ticketId");
        Cabin c = cabin(fl, ticketId.substring(ticketId.lastIndexOf('_') + 1));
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

    /**
     * The trip applications (table 'travelApplications') of the user that cover the trip: type 0 with
     * them; when none, type 2 (apply first).
     */
    private JsonObject travelByUser(Req req) {
        JsonObject body = req.json();
        String userId = str(body, "userId").isEmpty() ? req.user.id() : str(body, "userId");
        String day = str(body, "departureTime");
        JsonArray found = new JsonArray();
        for (JsonObject a : new ArrayList<>(store.table("travelApplications").values())) {
            String owner = !str(a, "userId").isEmpty() ? str(a, "userId") : str(a, "createdBy");
            if (!owner.equals(userId)) continue;
            String status = str(a, "status");
            if (!(status.equals("approved") || status.equals("2"))) continue;
            String start = str(a, "travelStartTime"), end = str(a, "travelEndTime");
            if (!day.isEmpty() && !start.isEmpty() && !end.isEmpty()
                    && (day.compareTo(start.substring(0, Math.min(10, start.length()))) < 0 || day.compareTo(end.substring(0, Math.min(10, end.length()))) > 0)) continue;
            String dest = str(a, "travelDestination");
            if (!dest.isEmpty() && !str(body, "destinationName").isEmpty() && !dest.contains(str(body, "destinationName"))) continue;
            found.add(a);
        }
        JsonObject o = new JsonObject();
        o.addProperty("type", found.size() > 0 ? "0" : "2");
        o.add("corpAuditingConfigDatas", found);
        return o;
    }

    // ------------------------------------------------------------------ helpers

    static final String CANCELLED = "3";

    static String str(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    static JsonArray list(String... values) {
        JsonArray a = new JsonArray();
        for (String v : values) a.add(v);
        return a;
    }
}
