package feiba.server;

import static feiba.server.ApprovalArea.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Orders (all businesses and flight orders), flight after-sales (refund, change), flight status and
 * international flight requests.
 *
 * A flight order is one record of table "flightOrders", keyed by orderId, in the shape of the app's
 * OrderDetailBeanResponse (what /order/flight/ticket/info/{id} answers as it is) plus "userId" (the
 * booker, whose lists show it). Times are epoch milliseconds as strings, money is numbers. orderStatus:
 * 0 待支付, 3 已完成 (ticketed), 4 已取消, 8 需要补款, 12 退票中, 14 退票成功, 2 退改签; each passenger's
 * ticketStatus: 0 已预订, 1 已出票, 3 已改签, 6 退票中, 7 已取消, 8 改签中, 9 已退票. addFlightOrder builds
 * one with every field; normalized() fills in what an order booked elsewhere lacks. Refunds and changes
 * are records of "flightRefunds" and "flightChanges"; followed flights of "flightFocus"; international
 * requests of "intlFlightOrders". The all-orders list also reads "trainOrders", "hotelOrders" and
 * "carOrders" (see addRows).
 */
public class OrderArea {
    private final Store store;
    private final Schedule schedule;
    /** The flights area: the travel policies a change is checked against and the reasons for going over them. */
    private final FlightArea flight;

    OrderArea(Store store, FlightArea flight) {
        this.store = store;
        this.schedule = new Schedule(store);
        this.flight = flight;
    }

    void routes(Router r) {
        r.add("POST", "/order/business/list", this::businessList);
        r.add("GET", "/order/flight/list/{status}/{time}", this::flightList);
        r.add("GET", "/order/flight/ticket/info/{id}", req -> myFlightOrder(req, req.param("id")));
        r.add("GET", "/order/flight/cancel/{id}", this::cancel);
        r.add("GET", "/flight/order/delete/{id}", this::delete);
        r.add("GET", "/order/flight/update/confirmed/{id}/{type}", this::confirmScheduleChange);
        r.add("GET", "/flight/order/dynamic/info/{id}", this::orderDynamic);
        r.add("GET", "/app/tmc/work/tel", req -> tmcTel());
        r.add("POST", "/search/order/refund/detail", this::refundDetail);
        r.add("POST", "/apply/refund/flight/order", this::applyRefund);
        r.add("POST", "/search/change/flight/list", this::changeFlightList);
        r.add("POST", "/search/change/flight/seat", this::changeFlightSeats);
        r.add("POST", "/search/order/change/fee", req -> changeFee(myFlightOrder(req, req.str("orderId")), req.str("ticketId")));
        r.add("POST", "/insurances/change/info", this::changeInsurance);
        r.add("POST", "/change/order/isNeedAudit/flight", this::changeNeedsAudit);
        r.add("POST", "/change/order/audit/submit/flight", this::applyChange);
        r.add("POST", "/change/order/audit/resubmit/flight", this::applyChange);
        r.add("POST", "/apply/change/flight/order", this::applyChange);
        r.add("POST", "/search/flight/change/pay/money", this::changePayMoney);
        r.add("POST", "/search/flight/refund/change/detail", this::refundChangeDetail);
        r.add("POST", "/flight/dynamic/list", this::dynamicList);
        r.add("GET", "/flight/dynamic/info/{id}", this::dynamicInfo);
        r.add("GET", "/flight/focus/dynamic/list/{page}/{rows}", this::focusList);
        r.add("GET", "/add/flight/dynamic/focus/{id}", req -> focus(req, true));
        r.add("GET", "/cancel/flight/dynamic/focus/{id}", req -> focus(req, false));
        r.add("GET", "/flight/ticket/low/price/bycode", this::lowPrice);
        r.add("GET", "/app/interCity", req -> intlCities());
        r.add("POST", "/flight/intl/order", this::intlOrder);
        r.add("GET", "/flight/intl/apply/list/{page}/{size}", this::intlList);
        r.add("GET", "/flight/intl/apply/info/{id}", req -> intlDetail(myIntlOrder(req, req.param("id"))));
    }

    // ---------------------------------------------------------------- records

    static double num(JsonObject o, String key) {
        String s = str(o, key);
        try {
            return s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String fmt(String millis, String pattern) {
        if (millis.isEmpty()) return "";
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(millis)));
        } catch (NumberFormatException e) {
            return millis;
        }
    }

    private Map<String, JsonObject> flightOrders() {
        return store.table("flightOrders");
    }

    /** The caller's flight order, or a 400 the app shows. */
    private JsonObject myFlightOrder(Req req, String orderId) {
        JsonObject o = flightOrders().get(orderId);
        if (o == null || !req.user.id().equals(str(o, "userId"))) {
            throw new ApiError(400, "4004", "订单不存在");
        }
        return normalized(o);
    }

    /**
     * Fills in what a flight order booked elsewhere may lack (other names for the same field, empty
     * lists, flags) so that the detail parses; fields already there are left as they are.
     */
    static JsonObject normalized(JsonObject o) {
        alias(o, "orderNumber", "orderNo");
        alias(o, "orderStatus", "status");
        alias(o, "orderPay", "totalPrice");
        alias(o, "departureTime", "departureDate");
        if (!o.has("createTime")) o.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        for (String k : new String[]{"passengers", "insurances", "insuranceDetails", "policys", "stopoverInfo",
                "orderFlightTransferModelList"}) {
            if (!o.has(k) || !o.get(k).isJsonArray()) o.add(k, new JsonArray());
        }
        for (String k : new String[]{"isShare", "isStop", "isGovernmentOrder", "isPrivate"}) {
            if (str(o, k).isEmpty()) o.addProperty(k, "0");
        }
        for (String k : new String[]{"ticketPrice", "oilTax", "buildFee", "serviceFee", "discountMoney"}) {
            if (str(o, k).isEmpty()) o.addProperty(k, 0);
        }
        if (str(o, "orderPay").isEmpty()) reprice(o);
        if (!o.has("contact") || !o.get("contact").isJsonObject()) o.add("contact", new JsonObject());
        String ticket = str(o, "orderStatus").matches("3|2|8|12|13|14|18|19|20|21") ? "1" : "0";
        int i = 0;
        for (JsonElement e : o.getAsJsonArray("passengers")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "orderPassengerId").isEmpty()) p.addProperty("orderPassengerId", str(o, "orderId") + "-" + i);
            if (str(p, "ticketStatus").isEmpty()) p.addProperty("ticketStatus", ticket);
            if (str(p, "idcardType").isEmpty()) p.addProperty("idcardType", "1");
            i++;
        }
        return o;
    }

    private static void alias(JsonObject o, String name, String other) {
        if (str(o, name).isEmpty() && !str(o, other).isEmpty()) o.add(name, o.get(other));
    }

    /**
     * For tests and for the flights area: books a flight order for userId (unpaid, status 0). fields
     * overrides any default (e.g. orderStatus, passengers); the flight is flightNumber from one city
     * code to another leaving at departure (epoch ms).
     */
    public static JsonObject addFlightOrder(Store store, String userId, String flightNumber, String from, String to,
                                            long departure, JsonObject fields) {
        Store.User booker = store.userById(userId);
        long id = store.nextId();
        long now = System.currentTimeMillis();
        JsonObject o = new JsonObject();
        o.addProperty("orderId", String.valueOf(id));
        o.addProperty("orderNumber", "F" + id);
        o.addProperty("groupOrderNumber", "G" + id);
        o.addProperty("userId", userId);
        o.addProperty("orderStatus", "0");
        o.addProperty("channelId", "1");
        o.addProperty("flightId", flightNumber + "-" + fmt(String.valueOf(departure), "yyyyMMdd"));
        o.addProperty("createTime", String.valueOf(now));
        o.addProperty("payLimitTime", String.valueOf(now + 30 * 60_000L));
        o.addProperty("orderPayType", "2");
        o.addProperty("isPrivate", "0");
        o.addProperty("isGovernmentOrder", "0");
        o.addProperty("costType", "1");
        o.addProperty("costCenterName", booker == null ? "" : booker.get("costCenterName"));
        o.addProperty("departmentName", booker == null ? "" : booker.get("departmentName"));
        o.addProperty("airlineCode", flightNumber.substring(0, 2));
        o.addProperty("airlineShortName", airlineName(flightNumber.substring(0, 2)));
        o.addProperty("flightNumber", flightNumber);
        o.addProperty("isShare", "0");
        o.addProperty("mainAirlineShortName", "");
        o.addProperty("mainFlightNumber", "");
        o.addProperty("mainClassName", "经济舱");
        o.addProperty("planeType", "空客320");
        o.addProperty("flightDate", String.valueOf(departure));
        o.addProperty("departure", from);
        o.addProperty("departureCityName", store.cityName(from));
        o.addProperty("departureAirportName", store.cityName(from) + "机场");
        o.addProperty("departureTerminal", "T2");
        o.addProperty("departureTime", String.valueOf(departure));
        o.addProperty("destination", to);
        o.addProperty("destinationCityName", store.cityName(to));
        o.addProperty("destinationAirportName", store.cityName(to) + "机场");
        o.addProperty("destinationTerminal", "T1");
        o.addProperty("destinationTime", String.valueOf(departure + 2 * 3600_000L + 15 * 60_000L));
        o.addProperty("isStop", "0");
        o.add("stopoverInfo", new JsonArray());
        o.add("orderFlightTransferModelList", new JsonArray());
        o.addProperty("ticketPrice", 1000);
        o.addProperty("oilTax", 0);
        o.addProperty("buildFee", 50);
        o.addProperty("serviceFee", 20);
        o.addProperty("discountMoney", 0);
        JsonObject rule = new JsonObject();
        rule.addProperty("isChange", "1");
        rule.addProperty("changePolicy", "起飞前2小时外改签收取票面价10%的改签费");
        rule.addProperty("refundPolicy", "起飞前2小时外退票收取票面价20%的退票费");
        rule.addProperty("signPolicy", "不得签转");
        rule.addProperty("baggageInfo", "免费托运20KG");
        o.add("rule", rule);
        JsonArray passengers = new JsonArray();
        if (booker != null) passengers.add(passenger(store, booker, o));
        o.add("passengers", passengers);
        o.add("insurances", new JsonArray());
        o.add("insuranceDetails", new JsonArray());
        o.add("policys", new JsonArray());
        JsonObject contact = new JsonObject();
        contact.addProperty("name", booker == null ? "" : booker.get("userName"));
        contact.addProperty("phone", booker == null ? "" : booker.get("userPhone"));
        o.add("contact", contact);
        if (fields != null) for (Map.Entry<String, JsonElement> e : fields.entrySet()) o.add(e.getKey(), e.getValue());
        reprice(o);
        store.table("flightOrders").put(str(o, "orderId"), o);
        return o;
    }

    static JsonObject passenger(Store store, Store.User u, JsonObject order) {
        JsonObject p = new JsonObject();
        p.addProperty("orderPassengerId", String.valueOf(store.nextId()));
        p.addProperty("passengerId", u.get("passengerId"));
        p.addProperty("passengerUserId", u.id());
        p.addProperty("name", u.get("userName"));
        p.addProperty("phone", u.get("userPhone"));
        p.addProperty("idcardType", u.get("idCardType"));
        p.addProperty("idcardCode", u.get("idCardCode"));
        p.addProperty("passengerType", "1");
        p.addProperty("orderId", str(order, "orderId"));
        p.addProperty("orderNumber", str(order, "orderNumber"));
        p.addProperty("ticketStatus", "0");
        p.addProperty("ticketNumber", "");
        p.addProperty("departmentName", u.get("departmentName"));
        p.addProperty("costCenterName", u.get("costCenterName"));
        return p;
    }

    /** orderPay = (ticket + taxes + service fee - discount) per passenger. */
    static void reprice(JsonObject o) {
        double each = num(o, "ticketPrice") + num(o, "oilTax") + num(o, "buildFee") + num(o, "serviceFee") - num(o, "discountMoney");
        o.addProperty("orderPay", each * o.getAsJsonArray("passengers").size());
    }

    /** For tests (payment can't complete here): the order is paid and ticketed, as the flights area does. */
    public static JsonObject markPaid(Store store, String orderNumber) {
        return FlightArea.markPaid(store, orderNumber);
    }

    /** For tests: the airline moved the flight; the traveller must confirm the new schedule. */
    public static void changeSchedule(Store store, String orderId, long newDeparture) {
        JsonObject o = store.table("flightOrders").get(orderId);
        long length = Long.parseLong(str(o, "destinationTime")) - Long.parseLong(str(o, "departureTime"));
        o.addProperty("departureTime", String.valueOf(newDeparture));
        o.addProperty("destinationTime", String.valueOf(newDeparture + length));
        o.addProperty("flightChangeConfirm", "1");
    }

    static String airlineName(String code) {
        switch (code) {
            case "CA": return "国航";
            case "MU": return "东航";
            case "CZ": return "南航";
            case "HU": return "海航";
            case "3U": return "川航";
            case "ZH": return "深航";
            default: return code;
        }
    }

    // ---------------------------------------------------------------- order lists

    /** Completed (tab 已完成) flight statuses; everything else is in progress. */
    private static boolean flightDone(String status) {
        return status.matches("3|4|14|1|11|23|27");
    }

    /**
     * POST /order/business/list {businessType 0 all|1 flight|2 train|3 hotel|4 intl|5 car, status 0 all|1
     * processing|2 completed, page, rows}: the caller's orders of every business, newest first.
     */
    private Object businessList(Req req) {
        JsonObject q = req.json();
        String type = str(q, "businessType").isEmpty() ? "0" : str(q, "businessType");
        String status = str(q, "status").isEmpty() ? "0" : str(q, "status");
        List<JsonObject> rows = new ArrayList<>();
        String me = req.user.id();
        for (JsonObject o : flightOrders().values()) {
            if (me.equals(str(o, "userId"))) rows.add(flightRow(normalized(o)));
        }
        addRows(rows, "trainOrders", "2", me);
        addRows(rows, "hotelOrders", "3", me);
        addRows(rows, "intlFlightOrders", "4", me);
        addRows(rows, "carOrders", "5", me);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            if (!type.equals("0") && !type.equals(str(row, "businessType"))) continue;
            boolean done = "1".equals(str(row, "done"));
            if (status.equals("1") && done || status.equals("2") && !done) continue;
            out.add(row);
        }
        out.sort(Comparator.comparing((JsonObject o) -> num(o, "createTime")).reversed());
        return page(out, q);
    }

    private static List<JsonObject> page(List<JsonObject> all, JsonObject q) {
        int page = Math.max(1, (int) num(q, "page"));
        int rows = num(q, "rows") > 0 ? (int) num(q, "rows") : 10;
        List<JsonObject> out = new ArrayList<>();
        for (int i = (page - 1) * rows; i < Math.min(all.size(), page * rows); i++) {
            JsonObject row = all.get(i).deepCopy();
            row.remove("done");
            out.add(row);
        }
        return out;
    }

    private JsonObject flightRow(JsonObject o) {
        JsonObject row = new JsonObject();
        row.addProperty("orderId", str(o, "orderId"));
        row.addProperty("businessType", "1");
        row.addProperty("orderName", str(o, "departureCityName") + " - " + str(o, "destinationCityName"));
        row.addProperty("orderDes", str(o, "airlineShortName") + str(o, "flightNumber") + " " + str(o, "mainClassName"));
        row.addProperty("orderTimeDes", fmt(str(o, "departureTime"), "MM-dd HH:mm") + " 出发");
        row.addProperty("orderStatus", str(o, "orderStatus"));
        row.addProperty("orderPrice", plain(num(o, "orderPay")));
        row.addProperty("origin", str(o, "departureCityName"));
        row.addProperty("destination", str(o, "destinationCityName"));
        row.addProperty("isPrivate", str(o, "isPrivate"));
        row.addProperty("isViolation", o.getAsJsonArray("policys") != null && o.getAsJsonArray("policys").size() > 0 ? "1" : "0");
        row.addProperty("createTime", str(o, "createTime"));
        row.addProperty("done", flightDone(str(o, "orderStatus")) ? "1" : "0");
        return row;
    }

    static String plain(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    /**
     * Orders other areas keep (trains, hotels, international requests, cars), read by orderId, the
     * booker and the state code as the trips read them (HomeArea.booker, HomeArea.state), orderPrice
     * (or totalPrice, or a train's actualPay), createTime and, when the record has them,
     * orderName/orderDes/orderTimeDes/origin/destination/channelName; trains and hotels, which don't,
     * are described from their trip row (HomeArea.trip).
     */
    private void addRows(List<JsonObject> rows, String table, String businessType, String me) {
        for (JsonObject o : store.table(table).values()) {
            if (!me.equals(HomeArea.booker(o))) continue;
            JsonObject row = new JsonObject();
            String status = HomeArea.state(o);
            row.addProperty("orderId", str(o, "orderId"));
            row.addProperty("businessType", businessType);
            for (String k : new String[]{"orderName", "orderDes", "orderTimeDes", "origin", "destination", "channelName", "isPrivate"}) {
                row.addProperty(k, str(o, k));
            }
            if (table.equals("trainOrders") || table.equals("hotelOrders")) describe(row, HomeArea.trip(table, o));
            row.addProperty("orderStatus", status);
            row.addProperty("orderPrice", !str(o, "orderPrice").isEmpty() ? str(o, "orderPrice") : !str(o, "totalPrice").isEmpty() ? str(o, "totalPrice") : str(o, "actualPay"));
            row.addProperty("createTime", str(o, "createTime"));
            if (o.has("intlFlightVoyageDatas")) row.add("intlFlightVoyageDatas", o.get("intlFlightVoyageDatas"));
            String doneStates;
            switch (businessType) {
                case "2": doneStates = "2|4|5|7|9|14"; break;       // train: cancelled, done, failed, changed, refunded
                case "3": doneStates = "3|5|6|7|11"; break;         // hotel: failed, no-show, left, cancelled
                case "4": doneStates = "[1-9]"; break;              // international request: handled
                default: doneStates = "5|6|7|8|9"; break;           // car: finished or cancelled
            }
            row.addProperty("done", status.matches(doneStates) ? "1" : "0");
            rows.add(row);
        }
    }

    /** A train's or a hotel's row as the orders tab shows it (as a flight's), from its trip row. */
    private static void describe(JsonObject row, JsonObject trip) {
        String day = str(trip, "departureDate").substring(5);
        if (str(trip, "routeType").equals("3")) {
            row.addProperty("orderName", str(trip, "address"));
            row.addProperty("orderDes", str(trip, "vehicleType"));
            row.addProperty("orderTimeDes", day + " - " + str(trip, "destinationDate").substring(5) + " 共" + str(trip, "costTime") + "晚");
        } else {
            row.addProperty("orderName", str(trip, "fromCity") + " - " + str(trip, "toCity"));
            row.addProperty("orderDes", str(trip, "vehicleNumber") + " " + str(trip, "seatName"));
            row.addProperty("orderTimeDes", day + " " + str(trip, "departureTime") + " 出发");
            row.addProperty("origin", str(trip, "fromCity"));
            row.addProperty("destination", str(trip, "toCity"));
        }
    }

    /**
     * GET /order/flight/list/{status}/{time}: the caller's flight orders created up to time (yyyy-MM-dd
     * HH:mm:ss, the paging cursor), newest first; status 0 all, 1 unpaid, 2 completed, 3 cancelled.
     */
    private Object flightList(Req req) {
        String status = req.param("status");
        long before = Long.MAX_VALUE;
        try {
            before = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(req.param("time")).getTime() + 999;
        } catch (Exception ignored) {
            // no cursor: from the newest
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : flightOrders().values()) {
            if (!req.user.id().equals(str(o, "userId"))) continue;
            normalized(o);
            if (num(o, "createTime") > before) continue;
            String s = str(o, "orderStatus");
            boolean keep;
            switch (status) {
                case "1": keep = s.equals("0") || s.equals("5"); break;
                case "2": keep = s.equals("3") || s.equals("14"); break;
                case "3": keep = s.equals("4"); break;
                default: keep = true;
            }
            if (keep) mine.add(o);
        }
        mine.sort(Comparator.comparing((JsonObject o) -> num(o, "createTime")).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject o : mine.subList(0, Math.min(20, mine.size()))) {
            JsonObject row = new JsonObject();
            for (String k : new String[]{"orderId", "orderStatus", "createTime", "departureCityName", "destinationCityName",
                    "departureTime", "airlineShortName", "flightNumber", "isShare", "mainAirlineShortName",
                    "mainFlightNumber", "isGovernmentOrder"}) {
                row.addProperty(k, str(o, k));
            }
            row.addProperty("orderPay", plain(num(o, "orderPay")));
            out.add(row);
        }
        return out;
    }

    // ---------------------------------------------------------------- order actions

    /** GET /order/flight/cancel/{id}: only an unpaid (or held) order can be cancelled. */
    private Object cancel(Req req) {
        JsonObject o = myFlightOrder(req, req.param("id"));
        String s = str(o, "orderStatus");
        if (!s.equals("0") && !s.equals("5")) {
            throw new ApiError(400, "4101", s.equals("4") ? "订单已取消" : "订单已支付，不能取消");
        }
        o.addProperty("orderStatus", "4");
        o.remove("payLimitTime");
        for (JsonElement p : o.getAsJsonArray("passengers")) p.getAsJsonObject().addProperty("ticketStatus", "7");
        return new JsonObject();
    }

    /** GET /flight/order/delete/{id}: only a finished order (cancelled, refunded, failed) can be deleted. */
    private Object delete(Req req) {
        JsonObject o = myFlightOrder(req, req.param("id"));
        if (!str(o, "orderStatus").matches("4|14|1|11|23|27")) {
            throw new ApiError(400, "4102", "订单未完结，不能删除");
        }
        flightOrders().remove(str(o, "orderId"));
        return new JsonObject();
    }

    /** GET /order/flight/update/confirmed/{id}/{type}: the traveller accepts the airline's new schedule. */
    private Object confirmScheduleChange(Req req) {
        JsonObject o = myFlightOrder(req, req.param("id"));
        if (!"1".equals(str(o, "flightChangeConfirm"))) throw new ApiError(400, "4103", "航班没有变更，无需确认");
        o.addProperty("flightChangeConfirm", "2");
        return new JsonObject();
    }

    /** GET /flight/order/dynamic/info/{id}: the status of the order's flight, from its times. */
    private Object orderDynamic(Req req) {
        return dynamicBean(orderFlight(myFlightOrder(req, req.param("id"))), req.user);
    }

    private Object tmcTel() {
        JsonArray a = new JsonArray();
        JsonObject t = new JsonObject();
        t.addProperty("telId", "1");
        t.addProperty("serviceTel", store.users.get(0).get("tmcTel"));
        t.addProperty("week", "1,2,3,4,5");
        t.addProperty("officeHours", "09:00");
        t.addProperty("closingTime", "18:00");
        a.add(t);
        return a;
    }

    // ---------------------------------------------------------------- refunds

    /** Ticket statuses a passenger may refund or change from (issued, or a failed/withdrawn request). */
    static boolean afterSaleOpen(String ticketStatus) {
        return ticketStatus.matches("1|10|11|12|13");
    }

    /** Per-passenger refund fees of an order: refundWay 1 voluntary (fees by the rule), 2 involuntary (none). */
    private JsonObject refundFees(JsonObject o, String refundWay) {
        double ticket = num(o, "ticketPrice");
        double tax = num(o, "oilTax") + num(o, "buildFee");
        double service = num(o, "serviceFee");
        boolean voluntary = !"2".equals(refundWay);
        long toDeparture = (long) num(o, "departureTime") - System.currentTimeMillis();
        double deductTicket = voluntary ? Math.round(ticket * (toDeparture > 2 * 3600_000L ? 0.2 : 0.5)) : 0;
        double deductService = voluntary ? num(store.users.get(0).record, "refundFee") : 0;
        JsonObject f = new JsonObject();
        f.addProperty("paidTicketFee", plain(ticket));
        f.addProperty("paidTaxFee", plain(tax));
        f.addProperty("paidServiceFee", plain(service));
        f.addProperty("deductTicketFee", plain(deductTicket));
        f.addProperty("deductServiceFee", plain(deductService));
        f.addProperty("refundTotalMoney", plain(ticket + tax - deductTicket - deductService - num(o, "discountMoney")));
        return f;
    }

    /** POST /search/order/refund/detail {orderId, flightId, refundWay}: what a refund pays back per passenger. */
    private Object refundDetail(Req req) {
        JsonObject q = req.json();
        JsonObject o = myFlightOrder(req, str(q, "orderId"));
        JsonObject r = refundFees(o, str(q, "refundWay"));
        r.addProperty("flightDate", fmt(str(o, "departureTime"), "yyyy-MM-dd"));
        r.addProperty("depCityName", str(o, "departureCityName"));
        r.addProperty("arrCityName", str(o, "destinationCityName"));
        r.addProperty("depTime", fmt(str(o, "departureTime"), "HH:mm"));
        JsonArray ins = new JsonArray();
        for (JsonElement p : o.getAsJsonArray("passengers")) {
            JsonObject info = new JsonObject();
            String pid = str(p.getAsJsonObject(), "orderPassengerId");
            info.addProperty("orderPassengerId", pid);
            JsonArray details = new JsonArray();
            double total = 0;
            for (JsonElement e : o.getAsJsonArray("insurances")) {
                JsonObject in = e.getAsJsonObject();
                if (!pid.equals(str(in, "orderPassengerId"))) continue;
                JsonObject d = new JsonObject();
                d.addProperty("tmcInsuranceId", str(in, "insuranceId"));
                d.addProperty("insName", str(in, "insuranceName"));
                d.addProperty("unitPrice", num(in, "unitPrice"));
                d.addProperty("insNum", 1);
                d.addProperty("couldRefund", "1");
                total += num(in, "unitPrice");
                details.add(d);
            }
            info.addProperty("passengerInsuranceCouldRefundFee", total);
            info.add("details", details);
            if (details.size() > 0) ins.add(info);
        }
        r.add("insuranceRefundInfo", ins);
        r.add("searchOrderRefundReasonList", new JsonArray());
        return r;
    }

    /**
     * POST multipart /apply/refund/flight/order (orderId, flightId, refundWay, refundReason, orderPassengerId
     * "a,b", memo, refundTotalMoney, files): a refund request of table "flightRefunds"; the passengers go
     * to 退票中 (6) and the order to 退票中 (12). Answers {result 1} or {result 2, resultInfo} as the app
     * expects.
     */
    private Object applyRefund(Req req) {
        Map<String, String> f = new java.util.HashMap<>();
        List<String> files = new ArrayList<>();
        Multipart.parse(req, f, files);
        JsonObject o = myFlightOrder(req, f.getOrDefault("orderId", ""));
        String way = f.getOrDefault("refundWay", "");
        if (f.getOrDefault("refundReason", "").isEmpty() || !way.matches("1|2")) throw ApiError.bad("请选择退票原因");
        if (way.equals("2") && f.getOrDefault("memo", "").trim().isEmpty()) throw ApiError.bad("请填写退票说明");
        List<JsonObject> chosen = passengers(o, f.getOrDefault("orderPassengerId", ""));
        for (JsonObject p : chosen) {
            if (!afterSaleOpen(str(p, "ticketStatus"))) return result("2", "乘机人" + str(p, "name") + "的机票当前不能退票");
        }
        if (chosen.isEmpty()) return result("2", "请选择退票乘机人");
        JsonObject fees = refundFees(o, way);
        JsonObject refund = new JsonObject();
        String refundId = String.valueOf(store.nextId());
        refund.addProperty("refundId", refundId);
        refund.addProperty("type", "refund");
        refund.addProperty("orderId", str(o, "orderId"));
        refund.addProperty("userId", req.user.id());
        refund.addProperty("orderPassengerId", f.get("orderPassengerId"));
        refund.addProperty("refundWay", way);
        refund.addProperty("refundReason", f.get("refundReason"));
        refund.addProperty("memo", f.getOrDefault("memo", ""));
        refund.addProperty("photos", files.size());
        for (Map.Entry<String, JsonElement> e : fees.entrySet()) refund.add(e.getKey(), e.getValue());
        refund.addProperty("refundTotalMoney", plain(num(fees, "refundTotalMoney") * chosen.size()));
        refund.addProperty("status", "1");
        refund.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        store.table("flightRefunds").put(refundId, refund);
        for (JsonObject p : chosen) {
            p.addProperty("ticketStatus", "6");
            p.addProperty("refundId", refundId);
        }
        o.addProperty("orderStatus", "12");
        return result("1", "");
    }

    private static JsonObject result(String result, String info) {
        JsonObject r = new JsonObject();
        r.addProperty("result", result);
        r.addProperty("resultInfo", info);
        return r;
    }

    /** The order's passengers named by a comma list of orderPassengerIds. */
    static List<JsonObject> passengers(JsonObject o, String ids) {
        List<String> wanted = java.util.Arrays.asList(ids.split(","));
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray("passengers")) {
            if (wanted.contains(str(e.getAsJsonObject(), "orderPassengerId"))) out.add(e.getAsJsonObject());
        }
        return out;
    }

    // ---------------------------------------------------------------- flight schedule

    /**
     * The flights this stand-in knows (order-flights.json): on every pair of cities one flight per airline
     * and departure slot. The number codes the pair and the airline (CA1001...), so a number finds its
     * flight again; a flight's id is number-yyyyMMdd and a cabin's ticket id adds -cabin.
     */
    static class Schedule {
        final JsonObject data = Store.read("order-flights.json").getAsJsonObject();
        final Store store;

        Schedule(Store store) {
            this.store = store;
        }

        private int city(String code) {
            for (int i = 0; i < store.cities.size(); i++) {
                if (code.equals(str(store.cities.get(i).getAsJsonObject(), "cityCode"))) return i;
            }
            return -1;
        }

        /** The flights from one city code to another on a day (yyyy-MM-dd), by departure time. */
        List<JsonObject> flights(String from, String to, String date) {
            List<JsonObject> out = new ArrayList<>();
            int f = city(from), t = city(to);
            if (f < 0 || t < 0 || f == t) return out;
            JsonArray airlines = data.getAsJsonArray("airlines");
            for (int a = 0; a < airlines.size(); a++) out.add(flight(f, t, a, date));
            return out;
        }

        /** A flight by number (e.g. CA1234) on a day, or null. */
        JsonObject byNumber(String number, String date) {
            try {
                int n = Integer.parseInt(number.substring(2)) - 1001;
                int pair = n / 4, a = n % 4;
                int f = pair / 20, t = pair % 20;
                JsonObject fl = f == t || f >= store.cities.size() || t >= store.cities.size() ? null : flight(f, t, a, date);
                return fl != null && str(fl, "flightNumber").equalsIgnoreCase(number) ? fl : null;
            } catch (RuntimeException e) {
                return null;
            }
        }

        /** A flight by id (number-yyyyMMdd), or null. */
        JsonObject byId(String flightId) {
            String[] p = flightId.split("-");
            if (p.length < 2 || p[1].length() != 8) return null;
            return byNumber(p[0], p[1].substring(0, 4) + "-" + p[1].substring(4, 6) + "-" + p[1].substring(6));
        }

        private JsonObject flight(int f, int t, int a, String date) {
            JsonObject airline = data.getAsJsonArray("airlines").get(a).getAsJsonObject();
            String from = str(store.cities.get(f).getAsJsonObject(), "cityCode");
            String to = str(store.cities.get(t).getAsJsonObject(), "cityCode");
            int minutes = 80 + (f * 7 + t * 11) % 160;
            String slot = data.getAsJsonArray("departures").get(a).getAsString();
            long day;
            try {
                day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date).getTime();
            } catch (java.text.ParseException e) {
                throw ApiError.bad("日期格式不正确");
            }
            long dep = day + (Integer.parseInt(slot.substring(0, 2)) * 60L + Integer.parseInt(slot.substring(2))) * 60_000L;
            JsonObject fl = new JsonObject();
            String number = str(airline, "code") + (1001 + (f * 20 + t) * 4 + a);
            fl.addProperty("flightNumber", number);
            fl.addProperty("flightId", number + "-" + date.replace("-", ""));
            fl.addProperty("airlineCode", str(airline, "code"));
            fl.addProperty("airlineShortName", str(airline, "name"));
            fl.addProperty("from", from);
            fl.addProperty("to", to);
            fl.addProperty("fromName", store.cityName(from));
            fl.addProperty("toName", store.cityName(to));
            fl.addProperty("fromAirport", airport(from, 0));
            fl.addProperty("fromTerminal", airport(from, 1));
            fl.addProperty("toAirport", airport(to, 0));
            fl.addProperty("toTerminal", airport(to, 1));
            fl.addProperty("date", date);
            fl.addProperty("departure", dep);
            fl.addProperty("arrival", dep + minutes * 60_000L);
            fl.addProperty("minutes", minutes);
            fl.addProperty("planeType", data.getAsJsonArray("planes").get((f + t + a) % 4).getAsString());
            fl.addProperty("fare", Math.round((num(data, "baseFare") + minutes * num(data, "farePerMinute")) / 10) * 10);
            return fl;
        }

        private String airport(String code, int part) {
            JsonArray a = data.getAsJsonObject("airports").getAsJsonArray(code);
            return a == null ? (part == 0 ? store.cityName(code) + "机场" : "") : a.get(part).getAsString();
        }

        /** The cabins of a flight with their fares: code, name, price. */
        List<JsonObject> cabins(JsonObject flight) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("cabins")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.addProperty("price", Math.round(num(flight, "fare") * num(c, "factor") / 10) * 10);
                out.add(c);
            }
            return out;
        }

        /** A cabin by ticket id (flightId-cabin), with its flight under "flight", or null. */
        JsonObject ticket(String ticketId) {
            int dash = ticketId.lastIndexOf('-');
            JsonObject flight = dash < 0 ? null : byId(ticketId.substring(0, dash));
            if (flight == null) return null;
            for (JsonObject c : cabins(flight)) {
                if (str(c, "code").equals(ticketId.substring(dash + 1))) {
                    c.add("flight", flight);
                    return c;
                }
            }
            return null;
        }
    }

    static String flyingTime(JsonObject flight) {
        int m = (int) num(flight, "minutes");
        return m / 60 + ":" + String.format("%02d", m % 60);
    }

    /** A flight as one row of a flight list (AirListResponseString). */
    private JsonObject airListRow(JsonObject f) {
        JsonObject r = new JsonObject();
        r.addProperty("flightDate", str(f, "date"));
        r.addProperty("departureCityName", str(f, "fromName"));
        r.addProperty("departureCityCode", str(f, "from"));
        r.addProperty("departureTime", fmt(str(f, "departure"), "HHmm"));
        r.addProperty("departureAirport", str(f, "fromAirport"));
        r.addProperty("departureAirportCode", str(f, "from"));
        r.addProperty("departureTerminal", str(f, "fromTerminal"));
        r.addProperty("destinationCityName", str(f, "toName"));
        r.addProperty("destinationCityCode", str(f, "to"));
        r.addProperty("destinationTime", fmt(str(f, "arrival"), "HHmm"));
        r.addProperty("destinationAirport", str(f, "toAirport"));
        r.addProperty("destinationAirportCode", str(f, "to"));
        r.addProperty("destinationTerminal", str(f, "toTerminal"));
        r.addProperty("isStopover", "0");
        r.addProperty("planeType", str(f, "planeType"));
        r.addProperty("flyingTime", flyingTime(f));
        r.addProperty("airlineCode", str(f, "airlineCode"));
        r.addProperty("airlineShortName", str(f, "airlineShortName"));
        r.addProperty("flightNumber", str(f, "flightNumber"));
        r.addProperty("mealType", "正餐");
        r.addProperty("minPrice", num(f, "fare"));
        r.addProperty("flightId", str(f, "flightId"));
        r.addProperty("discountMoney", "0");
        r.addProperty("seatType", "1");
        r.addProperty("isShare", "0");
        r.addProperty("mainFlightNumber", "");
        r.addProperty("mainAirlineCode", "");
        r.addProperty("mainAirlineShortName", "");
        r.add("tickets", new JsonArray());
        JsonArray channels = new JsonArray();
        channels.add("0");
        r.add("channelIdList", channels);
        return r;
    }

    // ---------------------------------------------------------------- changes

    /** POST /search/change/flight/list {orderId, flightDate}: the flights of the order's route that day not yet gone. */
    private Object changeFlightList(Req req) {
        JsonObject o = myFlightOrder(req, req.str("orderId"));
        JsonArray out = new JsonArray();
        for (JsonObject f : schedule.flights(str(o, "departure"), str(o, "destination"), req.str("flightDate"))) {
            if (num(f, "departure") > System.currentTimeMillis()) out.add(airListRow(f));
        }
        return out;
    }

    /** POST /search/change/flight/seat {flightId}: the flight's cabins (AirDetailsPagerResponse). */
    private Object changeFlightSeats(Req req) {
        JsonObject f = schedule.byId(req.str("flightId"));
        if (f == null) throw ApiError.bad("航班不存在");
        double yFare = num(f, "fare");
        JsonArray out = new JsonArray();
        for (JsonObject c : schedule.cabins(f)) {
            JsonObject s = new JsonObject();
            s.addProperty("channelId", "0");
            s.addProperty("flightId", str(f, "flightId"));
            s.addProperty("ticketId", str(f, "flightId") + "-" + str(c, "code"));
            s.addProperty("price", plain(num(c, "price")));
            s.addProperty("ticketPrice", plain(num(c, "price")));
            s.addProperty("purchasePrice", plain(num(c, "price")));
            s.addProperty("discount", plain(Math.round(num(c, "price") / yFare * 100) / 100.0));
            s.addProperty("discountMoney", "0");
            s.addProperty("quantity", "10");
            s.addProperty("seatClassName", str(c, "name"));
            s.addProperty("seatClassCode", str(c, "code"));
            s.addProperty("mainClassCode", str(c, "code"));
            s.addProperty("mainClassName", str(c, "name"));
            s.addProperty("isDynamic", "0");
            s.addProperty("isPat", "0");
            s.addProperty("isWebSite", "0");
            s.addProperty("buildFee", plain(num(schedule.data, "buildFee")));
            s.addProperty("oilFee", plain(num(schedule.data, "oilFee")));
            s.addProperty("channelInfoId", "1");
            JsonObject policy = new JsonObject();
            policy.addProperty("isRefund", "1");
            policy.addProperty("refundPolicy", "起飞前2小时外退票收取票面价20%的退票费");
            policy.addProperty("isChange", "1");
            policy.addProperty("changePolicy", "起飞前2小时外改签收取票面价10%的改签费");
            policy.addProperty("isSign", "0");
            policy.addProperty("signPolicy", "不得签转");
            policy.addProperty("baggageInfo", "免费托运20KG");
            s.add("policy", policy);
            out.add(s);
        }
        return out;
    }

    /** Whether a ticket id is one of the change schedule's cabins. */
    boolean sellsTicket(String ticketId) {
        return schedule.ticket(ticketId) != null;
    }

    /**
     * POST /flight/price/verification {flightId, ticketId, price}: code 0 when the cabin still sells at
     * that price; otherwise the current price (0 when gone) in flightPriceChangeData.
     */
    Object priceVerification(Req req) {
        JsonObject c = schedule.ticket(req.str("ticketId"));
        JsonObject r = new JsonObject();
        JsonObject d = new JsonObject();
        boolean gone = c == null || num(c.getAsJsonObject("flight"), "departure") < System.currentTimeMillis();
        String price = gone ? "0" : plain(num(c, "price"));
        d.addProperty("price", price);
        d.addProperty("ticketPrice", price);
        d.addProperty("purchasePrice", price);
        d.addProperty("buildFee", plain(num(schedule.data, "buildFee")));
        d.addProperty("oilFee", plain(num(schedule.data, "oilFee")));
        d.addProperty("quantity", gone ? "0" : "10");
        r.addProperty("code", !gone && price.equals(plain(num(req.json(), "price"))) ? "0" : "1");
        r.add("flightPriceChangeData", d);
        return r;
    }

    /** Per-passenger fees of changing an order to a cabin: 10% of the old fare, the fare difference, the corp's change fee. */
    private JsonObject changeFee(JsonObject o, String ticketId) {
        JsonObject c = schedule.ticket(ticketId);
        if (c == null) throw ApiError.bad("舱位不存在");
        JsonObject fee = new JsonObject();
        fee.addProperty("changeFee", plain(Math.round(num(o, "ticketPrice") * 0.1)));
        fee.addProperty("upgradeFee", plain(Math.max(0, num(c, "price") - num(o, "ticketPrice"))));
        fee.addProperty("serviceFee", plain(num(store.users.get(0).record, "changeFee")));
        fee.addProperty("isChannelOrder", "0");
        return fee;
    }

    /** POST /insurances/change/info: insurance moves with the ticket; nothing to pay or refund here. */
    private Object changeInsurance(Req req) {
        myFlightOrder(req, req.str("flightOrderId"));
        JsonObject r = new JsonObject();
        r.add("insuranceInfos", new JsonArray());
        r.addProperty("newInsuranceTotalFee", "0");
        r.addProperty("oldInsuranceRefundFee", "0");
        return r;
    }

    /**
     * POST /change/order/isNeedAudit/flight: as a train change, approval when the new cabin is over a
     * traveller's policy (flights.json; its class is not the policy's: the change schedule sells full
     * fares), the booker's approval is on and the order is not private.
     */
    private Object changeNeedsAudit(Req req) {
        JsonObject o = myFlightOrder(req, req.str("orderId"));
        JsonObject cabin = schedule.ticket(req.str("ticketId"));
        JsonArray checks = new JsonArray();
        for (JsonElement id : ApprovalArea.arr(req.json().getAsJsonObject("userPolicyOverCheckParams"), "passengerUserId")) {
            Store.User u = id.isJsonNull() ? null : store.userById(id.getAsString());
            if (u == null || cabin == null) continue;
            JsonObject policy = flight.policy(u);
            JsonObject check = new JsonObject();
            check.addProperty("passengerUserId", u.id());
            check.addProperty("policyId", u.get("policyId"));
            JsonArray overData = new JsonArray();
            if (!policy.getAsJsonArray("cabins").contains(cabin.get("code"))) {
                overData.add(FlightArea.overData(u, "1", "舱位：" + str(policy, "content"), str(cabin, "name")));
            }
            check.add("overData", overData);
            checks.add(check);
        }
        return ApprovalArea.changeAudit(store, req.user, o, checks, flight.table.getAsJsonArray("reasons"));
    }

    /**
     * POST multipart /apply/change/flight/order (orderId, flightId, ticketId, changeWay, changeReason,
     * orderPassengerId, memo, files): a change of table "flightChanges". With something to pay the order
     * waits for it (需要补款 8, passengers 改签中 8); otherwise the change is done at once. The same form
     * to /change/order/audit/submit/flight (or resubmit/flight, auditOrderId the refused approval) asks
     * approval first, as a train change does: a record of "auditOrders" (businessType 7) keeping the form
     * and the fees, whose change is made once the approval passes (changeApproved).
     */
    private Object applyChange(Req req) {
        Map<String, String> f = new java.util.HashMap<>();
        List<String> files = new ArrayList<>();
        Multipart.parse(req, f, files);
        return change(req.user, f, files.size(), req.path.startsWith("/change/order/audit/"));
    }

    /** An order approval passed (ApprovalArea): a flight change's kept form is made as a change. */
    void changeApproved(JsonObject audit) {
        if (!"7".equals(str(audit, "businessType"))) return;
        Map<String, String> f = new java.util.HashMap<>();
        for (Map.Entry<String, JsonElement> e : audit.getAsJsonObject("changeForm").entrySet()) f.put(e.getKey(), e.getValue().getAsString());
        change(store.userById(str(audit, "userId")), f, (int) num(audit, "photos"), false);
    }

    private JsonObject change(Store.User user, Map<String, String> f, int photos, boolean approval) {
        JsonObject o = flightOrders().get(f.getOrDefault("orderId", ""));
        if (o == null || !user.id().equals(str(o, "userId"))) throw new ApiError(400, "4004", "订单不存在");
        String way = f.getOrDefault("changeWay", "");
        if (f.getOrDefault("changeReason", "").isEmpty() || !way.matches("1|2")) throw ApiError.bad("请选择改签原因");
        if (way.equals("2") && f.getOrDefault("memo", "").trim().isEmpty()) throw ApiError.bad("请填写改签说明");
        JsonObject cabin = schedule.ticket(f.getOrDefault("ticketId", ""));
        if (cabin == null || num(cabin.getAsJsonObject("flight"), "departure") < System.currentTimeMillis()) {
            return result("2", "所选航班舱位已不可预订，请重新选择");
        }
        List<JsonObject> chosen = passengers(o, f.getOrDefault("orderPassengerId", ""));
        if (chosen.isEmpty()) return result("2", "请选择改签乘机人");
        for (JsonObject p : chosen) {
            if (!afterSaleOpen(str(p, "ticketStatus"))) return result("2", "乘机人" + str(p, "name") + "的机票当前不能改签");
        }
        JsonObject fee = changeFee(o, f.get("ticketId"));
        double each = num(fee, "changeFee") + num(fee, "upgradeFee") + num(fee, "serviceFee");
        JsonObject flight = cabin.getAsJsonObject("flight");
        JsonObject change = new JsonObject();
        String changeId = String.valueOf(store.nextId());
        change.addProperty("changeId", changeId);
        change.addProperty("orderId", str(o, "orderId"));
        change.addProperty("userId", user.id());
        change.addProperty("orderPassengerId", f.get("orderPassengerId"));
        change.addProperty("changeWay", way);
        change.addProperty("changeReason", f.get("changeReason"));
        change.addProperty("memo", f.getOrDefault("memo", ""));
        change.addProperty("photos", photos);
        for (Map.Entry<String, JsonElement> e : fee.entrySet()) change.add(e.getKey(), e.getValue());
        change.addProperty("totalMoney", plain(each * chosen.size()));
        change.addProperty("ticketPrice", plain(num(cabin, "price")));
        change.addProperty("seatClassName", str(cabin, "name"));
        change.add("flight", flight);
        change.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        if (approval) return changeApproval(user, o, change, f);
        store.table("flightChanges").put(changeId, change);
        for (JsonObject p : chosen) {
            p.addProperty("changeId", changeId);
            p.addProperty("ticketStatus", "8");
        }
        if (each > 0) {
            change.addProperty("changeStatus", "3");
            o.addProperty("orderStatus", "8");
            o.addProperty("isShowChangePayButton", "1");
        } else {
            finishChange(store, change);
        }
        return result("1", "");
    }

    /** A change kept for approval (SubmitApprovalResponse); a resubmit ends the refused approval it replaces. */
    private JsonObject changeApproval(Store.User user, JsonObject o, JsonObject change, Map<String, String> f) {
        JsonObject old = store.table("auditOrders").get(f.getOrDefault("auditOrderId", ""));
        if (!f.getOrDefault("auditOrderId", "").isEmpty() && (old == null || !user.id().equals(str(old, "userId")) || !"2".equals(str(old, "state")))) {
            throw ApiError.bad("只有未通过的审批单可以重新提交");
        }
        String id = String.valueOf(store.nextId());
        if (old != null) {
            old.addProperty("state", "3");
            old.addProperty("resubmittedAs", id);
        }
        JsonObject to = o.deepCopy();
        flyTo(to, change);
        to.addProperty("ticketPrice", num(change, "ticketPrice"));
        JsonObject a = new JsonObject();
        a.addProperty("id", id);
        a.addProperty("orderId", str(o, "orderId"));
        a.addProperty("businessType", "7");
        a.addProperty("userId", user.id());
        a.addProperty("state", "0");
        a.addProperty("amount", str(change, "totalMoney"));
        a.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        a.addProperty("memo", str(change, "memo"));
        a.addProperty("travelName", ApprovalArea.travelName(passengers(o, str(change, "orderPassengerId"))));
        a.addProperty("photos", str(change, "photos"));
        for (String k : new String[]{"changeFee", "upgradeFee", "serviceFee"}) a.addProperty(k, str(change, k));
        a.add("changeForm", new com.google.gson.Gson().toJsonTree(f));
        a.add("changeFrom", o.deepCopy());
        a.add("changeTo", to);
        store.table("auditOrders").put(id, a);
        JsonObject r = result("1", "");
        r.addProperty("message", "提交成功");
        r.addProperty("orderId", id);
        r.addProperty("auditTime", String.valueOf(System.currentTimeMillis() + 2 * 3600_000L));
        return r;
    }

    /** For tests (payment can't complete here): the fare difference of a change is paid and the change done. */
    public static void markChangePaid(Store store, String changeId) {
        JsonObject change = store.table("flightChanges").get(changeId);
        change.addProperty("changeStatus", "4");
        finishChange(store, change);
    }

    /** The changed passengers hold new tickets (已改签 3); with all changed the order flies the new flight. */
    private static void finishChange(Store store, JsonObject change) {
        if (!str(change, "changeStatus").equals("4")) change.addProperty("changeStatus", "1");
        JsonObject o = store.table("flightOrders").get(str(change, "orderId"));
        boolean all = true;
        for (JsonElement e : o.getAsJsonArray("passengers")) {
            JsonObject p = e.getAsJsonObject();
            if (str(change, "changeId").equals(str(p, "changeId"))) {
                p.addProperty("ticketStatus", "3");
                p.addProperty("ticketNumber", "999-" + str(change, "changeId") + str(p, "orderPassengerId"));
            }
            all &= str(p, "ticketStatus").equals("3");
        }
        if (all) flyTo(o, change);
        o.addProperty("orderStatus", "2");
        o.remove("isShowChangePayButton");
    }

    /** The order (or a copy) flies the change's flight, in its class. */
    private static void flyTo(JsonObject o, JsonObject change) {
        JsonObject f = change.getAsJsonObject("flight");
        o.addProperty("flightNumber", str(f, "flightNumber"));
        o.addProperty("flightId", str(f, "flightId"));
        o.addProperty("airlineCode", str(f, "airlineCode"));
        o.addProperty("airlineShortName", str(f, "airlineShortName"));
        o.addProperty("departureTime", str(f, "departure"));
        o.addProperty("destinationTime", str(f, "arrival"));
        o.addProperty("flightDate", str(f, "departure"));
        o.addProperty("departureAirportName", str(f, "fromAirport"));
        o.addProperty("departureTerminal", str(f, "fromTerminal"));
        o.addProperty("destinationAirportName", str(f, "toAirport"));
        o.addProperty("destinationTerminal", str(f, "toTerminal"));
        o.addProperty("planeType", str(f, "planeType"));
        o.addProperty("mainClassName", str(change, "seatClassName"));
    }

    private JsonObject pendingChange(String orderId) {
        for (JsonObject c : store.table("flightChanges").values()) {
            if (orderId.equals(str(c, "orderId")) && str(c, "changeStatus").equals("3")) return c;
        }
        return null;
    }

    /** The changed flight as shown in change details (ChangeFlightDetail / OrderFlightChangeDetailsResponse). */
    private static JsonObject changedFlight(JsonObject change) {
        JsonObject f = change.getAsJsonObject("flight");
        JsonObject d = new JsonObject();
        d.addProperty("redisFlightId", str(f, "flightId"));
        d.addProperty("airlineShortName", str(f, "airlineShortName"));
        d.addProperty("flightNumber", str(f, "flightNumber"));
        d.addProperty("planeType", str(f, "planeType"));
        d.addProperty("seatClassName", str(change, "seatClassName"));
        d.addProperty("flightDate", str(f, "departure"));
        d.addProperty("departureTime", str(f, "departure"));
        d.addProperty("departureAirportName", str(f, "fromAirport"));
        d.addProperty("destinationTime", str(f, "arrival"));
        d.addProperty("destinationAirportName", str(f, "toAirport"));
        d.addProperty("flyTime", flyingTime(f));
        d.addProperty("isStop", "0");
        d.addProperty("isShare", "0");
        d.addProperty("mainAirlineShortName", "");
        d.addProperty("mainFlightNumber", "");
        return d;
    }

    /** POST /search/flight/change/pay/money {orderId}: what the order's waiting change still costs. */
    private Object changePayMoney(Req req) {
        JsonObject o = myFlightOrder(req, req.str("orderId"));
        JsonObject change = pendingChange(str(o, "orderId"));
        if (change == null) throw ApiError.bad("订单没有待补款的改签");
        JsonObject d = changedFlight(change);
        JsonArray ps = new JsonArray();
        for (JsonObject p : passengers(o, str(change, "orderPassengerId"))) {
            JsonObject x = new JsonObject();
            x.addProperty("passengerName", str(p, "name"));
            x.addProperty("orderPassengerId", str(p, "orderPassengerId"));
            x.addProperty("changeTicketFee", num(change, "changeFee"));
            x.addProperty("upgradeFee", num(change, "upgradeFee"));
            x.addProperty("changeMoney", num(change, "changeFee") + num(change, "upgradeFee"));
            x.addProperty("serviceMoney", num(change, "serviceFee"));
            x.addProperty("insuranceMoney", 0);
            ps.add(x);
        }
        d.add("flightChangePassengerList", ps);
        JsonArray flights = new JsonArray();
        flights.add(d);
        JsonObject r = new JsonObject();
        r.addProperty("totalMoney", num(change, "totalMoney"));
        r.add("changeFlightDetail", flights);
        return r;
    }

    /** POST /search/flight/refund/change/detail {orderId, orderPassengerId}: one passenger's refund and changes. */
    private Object refundChangeDetail(Req req) {
        JsonObject o = myFlightOrder(req, req.str("orderId"));
        String pid = req.str("orderPassengerId");
        List<JsonObject> ps = passengers(o, pid);
        if (ps.isEmpty()) throw ApiError.bad("乘机人不存在");
        JsonObject r = new JsonObject();
        r.addProperty("orderPassengerId", pid);
        r.addProperty("passengrName", str(ps.get(0), "name"));
        JsonArray changes = new JsonArray();
        JsonArray ops = new JsonArray();
        for (JsonObject c : store.table("flightChanges").values()) {
            if (!str(c, "orderId").equals(str(o, "orderId")) || !passengerOf(c, pid)) continue;
            JsonObject d = changedFlight(c);
            d.addProperty("changeTicketFee", num(c, "changeFee"));
            d.addProperty("upgradeFee", num(c, "upgradeFee"));
            d.addProperty("changeFee", num(c, "changeFee") + num(c, "upgradeFee"));
            d.addProperty("serviceFee", num(c, "serviceFee"));
            d.addProperty("insuranceFee", 0);
            d.addProperty("totalMoney", num(c, "changeFee") + num(c, "upgradeFee") + num(c, "serviceFee"));
            d.addProperty("changeStatus", str(c, "changeStatus"));
            d.addProperty("isShowDetail", "1");
            changes.add(d);
            ops.add(operation(str(c, "createTime"), "申请改签 " + str(d, "airlineShortName") + str(d, "flightNumber")));
        }
        JsonObject refund = null;
        for (JsonObject x : store.table("flightRefunds").values()) {
            if (!str(x, "orderId").equals(str(o, "orderId")) || !passengerOf(x, pid)) continue;
            refund = new JsonObject();
            refund.addProperty("refundStatus", str(x, "status").equals("2") ? "3" : "0");
            refund.addProperty("isShowDetail", "1");
            refund.addProperty("isPnrCancel", "0");
            refund.addProperty("refundMoney", num(x, "refundTotalMoney") / Math.max(1, str(x, "orderPassengerId").split(",").length));
            refund.addProperty("seatClassName", str(o, "mainClassName"));
            for (String k : new String[]{"flightDate", "airlineShortName", "flightNumber", "isShare", "mainAirlineShortName",
                    "mainFlightNumber", "departureAirportName", "departureTime", "destinationAirportName", "destinationTime"}) {
                refund.addProperty(k, str(o, k));
            }
            ops.add(operation(str(x, "createTime"), "申请退票"));
        }
        r.addProperty("isRefund", refund == null ? "0" : "1");
        r.addProperty("isChange", changes.size() == 0 ? "0" : "1");
        r.add("orderFlightRefundDetails", refund);
        r.add("orderFlightChangeDetails", changes);
        r.add("refundChangeOperateDetails", ops);
        return r;
    }

    private static boolean passengerOf(JsonObject record, String orderPassengerId) {
        return java.util.Arrays.asList(str(record, "orderPassengerId").split(",")).contains(orderPassengerId);
    }

    private static JsonObject operation(String millis, String info) {
        JsonObject op = new JsonObject();
        op.addProperty("operateTime", millis);
        op.addProperty("operateInfo", info);
        return op;
    }

    // ---------------------------------------------------------------- flight status

    /** An order's flight in the schedule's shape. */
    private static JsonObject orderFlight(JsonObject o) {
        JsonObject f = new JsonObject();
        f.addProperty("flightNumber", str(o, "flightNumber"));
        f.addProperty("flightId", str(o, "flightNumber") + "-" + fmt(str(o, "departureTime"), "yyyyMMdd"));
        f.addProperty("airlineCode", str(o, "airlineCode"));
        f.addProperty("airlineShortName", str(o, "airlineShortName"));
        f.addProperty("from", str(o, "departure"));
        f.addProperty("to", str(o, "destination"));
        f.addProperty("fromName", str(o, "departureCityName"));
        f.addProperty("toName", str(o, "destinationCityName"));
        f.addProperty("fromAirport", str(o, "departureAirportName"));
        f.addProperty("fromTerminal", str(o, "departureTerminal"));
        f.addProperty("toAirport", str(o, "destinationAirportName"));
        f.addProperty("toTerminal", str(o, "destinationTerminal"));
        f.addProperty("date", fmt(str(o, "departureTime"), "yyyy-MM-dd"));
        f.addProperty("departure", num(o, "departureTime"));
        f.addProperty("arrival", num(o, "destinationTime"));
        f.addProperty("minutes", (num(o, "destinationTime") - num(o, "departureTime")) / 60_000);
        f.addProperty("planeType", str(o, "planeType"));
        return f;
    }

    /** A flight's status from the clock: 1 计划 before departure, 2 起飞 in the air, 2 到达 once landed. */
    private static String[] status(JsonObject f) {
        long now = System.currentTimeMillis();
        if (now < num(f, "departure")) return new String[]{"1", "计划"};
        return now < num(f, "arrival") ? new String[]{"2", "起飞"} : new String[]{"2", "到达"};
    }

    private boolean followed(Store.User u, String dynamicId) {
        return store.table("flightFocus").containsKey(u.id() + "|" + dynamicId);
    }

    /** A flight's status as a list row (FlightDynamicBean); dynamicId is flightNumber-yyyyMMdd. */
    private JsonObject dynamicBean(JsonObject f, Store.User u) {
        JsonObject d = new JsonObject();
        d.addProperty("dynamicId", str(f, "flightId"));
        d.addProperty("flightNumber", str(f, "flightNumber"));
        d.addProperty("flightDate", str(f, "date"));
        d.addProperty("airlineShortName", str(f, "airlineShortName"));
        d.addProperty("isShare", "0");
        d.addProperty("departureCityName", str(f, "fromName"));
        d.addProperty("departureAirportName", str(f, "fromAirport") + str(f, "fromTerminal"));
        d.addProperty("destinationCityName", str(f, "toName"));
        d.addProperty("destinationAirportName", str(f, "toAirport") + str(f, "toTerminal"));
        d.addProperty("planDepartureTime", fmt(str(f, "departure"), "HH:mm"));
        d.addProperty("planDestinationTime", fmt(str(f, "arrival"), "HH:mm"));
        String[] st = status(f);
        d.addProperty("flightStatus", st[0]);
        d.addProperty("status", st[1]);
        d.addProperty("isFocus", followed(u, str(f, "flightId")) ? "1" : "0");
        return d;
    }

    /** The flight a dynamicId names: a scheduled flight, or the flight of one of the caller's orders. */
    private JsonObject flightByDynamicId(String id, Store.User u) {
        JsonObject f = schedule.byId(id);
        if (f != null) return f;
        for (JsonObject o : flightOrders().values()) {
            if (u.id().equals(str(o, "userId")) && id.equalsIgnoreCase(str(orderFlight(o), "flightId"))) return orderFlight(o);
        }
        return null;
    }

    /**
     * POST /flight/dynamic/list {searchType 1 by flightNumber | 2 by departureAirportCode and
     * destinationAirportCode (city codes), flightDate}: {rows: [FlightDynamicBean]}.
     */
    private Object dynamicList(Req req) {
        JsonObject q = req.json();
        String date = str(q, "flightDate");
        List<JsonObject> flights = new ArrayList<>();
        if ("2".equals(str(q, "searchType"))) {
            flights.addAll(schedule.flights(str(q, "departureAirportCode"), str(q, "destinationAirportCode"), date));
        } else {
            JsonObject f = flightByDynamicId(str(q, "flightNumber").toUpperCase(Locale.ROOT) + "-" + date.replace("-", ""), req.user);
            if (f != null) flights.add(f);
        }
        JsonArray rows = new JsonArray();
        for (JsonObject f : flights) rows.add(dynamicBean(f, req.user));
        JsonObject r = new JsonObject();
        r.add("rows", rows);
        return r;
    }

    /** GET /flight/dynamic/info/{id}: one flight's status in detail (FlightDynamicInfoResponse). */
    private Object dynamicInfo(Req req) {
        JsonObject f = flightByDynamicId(req.param("id"), req.user);
        if (f == null) throw ApiError.bad("暂无该航班动态");
        JsonObject d = dynamicBean(f, req.user);
        d.addProperty("airlineCode", str(f, "airlineCode"));
        d.addProperty("departureAirportCode", str(f, "from"));
        d.addProperty("destinationAirportCode", str(f, "to"));
        d.addProperty("departureAirportName", str(f, "fromAirport") + str(f, "fromTerminal"));
        d.addProperty("destinationAirportName", str(f, "toAirport") + str(f, "toTerminal"));
        long now = System.currentTimeMillis();
        d.addProperty("realDepartureTime", now >= num(f, "departure") ? fmt(str(f, "departure"), "HH:mm") : "");
        d.addProperty("realDestinationTime", now >= num(f, "arrival") ? fmt(str(f, "arrival"), "HH:mm") : "");
        d.addProperty("arrFlightDate", fmt(str(f, "arrival"), "yyyy-MM-dd"));
        d.addProperty("departureTimeTitle", "起飞 ");
        d.addProperty("destinationTimeTitle", "到达 ");
        d.addProperty("planeType", str(f, "planeType"));
        d.addProperty("flyTime", flyingTime(f).replace(":", "小时") + "分钟");
        d.addProperty("ontimePercent", "90%");
        d.addProperty("beforeFlight", "前序航班已到达");
        d.addProperty("flyMileage", (int) (num(f, "minutes") * 12) + "公里");
        d.addProperty("checkInCounter", "H01-H12");
        d.addProperty("boardingGate", "");
        d.addProperty("arrivalPort", "");
        d.addProperty("luggage", "");
        d.addProperty("mainFlight", "");
        d.add("flightDynamicStopDatas", new JsonArray());
        return d;
    }

    /** GET /flight/focus/dynamic/list/{page}/{rows}: the flights the caller follows, {rows}. */
    private Object focusList(Req req) {
        JsonArray rows = new JsonArray();
        for (JsonObject x : store.table("flightFocus").values()) {
            if (!req.user.id().equals(str(x, "userId"))) continue;
            JsonObject f = flightByDynamicId(str(x, "dynamicId"), req.user);
            if (f != null) rows.add(dynamicBean(f, req.user));
        }
        JsonObject r = new JsonObject();
        r.add("rows", rows);
        return r;
    }

    /** GET /add|cancel/flight/dynamic/focus/{id}: follow or unfollow a flight's status. */
    private Object focus(Req req, boolean follow) {
        String id = req.param("id");
        if (flightByDynamicId(id, req.user) == null) throw ApiError.bad("暂无该航班动态");
        String key = req.user.id() + "|" + id;
        if (follow) {
            JsonObject x = new JsonObject();
            x.addProperty("userId", req.user.id());
            x.addProperty("dynamicId", id);
            x.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
            store.table("flightFocus").put(key, x);
        } else if (store.table("flightFocus").remove(key) == null) {
            throw ApiError.bad("尚未关注该航班");
        }
        return new JsonObject();
    }

    /** GET /flight/ticket/low/price/bycode?flightDate&fromCityCode&toCityCode: the lowest fare of the route that day. */
    private Object lowPrice(Req req) {
        List<JsonObject> flights = schedule.flights(req.query.getOrDefault("fromCityCode", ""),
                req.query.getOrDefault("toCityCode", ""), req.query.getOrDefault("flightDate", ""));
        if (flights.isEmpty()) throw ApiError.bad("暂无特惠机票");
        JsonObject low = flights.get(0);
        for (JsonObject f : flights) if (num(f, "fare") < num(low, "fare")) low = f;
        JsonObject r = new JsonObject();
        r.addProperty("departureCityName", str(low, "fromName"));
        r.addProperty("departureCityCode", str(low, "from"));
        r.addProperty("destinationCityName", str(low, "toName"));
        r.addProperty("destinationCityCode", str(low, "to"));
        r.addProperty("flyingTime", flyingTime(low).replace(":", "小时") + "分钟");
        r.addProperty("minPrice", plain(num(low, "fare")));
        return r;
    }

    // ---------------------------------------------------------------- international requests

    private static JsonArray intlCities() {
        return Store.read("order-intl-cities.json").getAsJsonArray();
    }

    private static long day(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date).getTime();
        } catch (java.text.ParseException | NullPointerException e) {
            return -1;
        }
    }

    private JsonObject myIntlOrder(Req req, String id) {
        JsonObject o = store.table("intlFlightOrders").get(id);
        if (o == null || !req.user.id().equals(str(o, "userId"))) throw new ApiError(400, "4004", "预订申请不存在");
        return o;
    }

    /**
     * POST /flight/intl/order {flightType 1 one way|2 return, fromCity, toCity, goDate, returnDate
     * (yyyy-MM-dd), seatName, isOverstop, passengerCount, contactName, contactPhone}: a booking request for
     * the TMC in table "intlFlightOrders" (orderStatus 0 未处理); it also shows in the all-orders tab
     * (business type 4).
     */
    private Object intlOrder(Req req) {
        JsonObject q = req.json();
        String from = str(q, "fromCity"), to = str(q, "toCity");
        if (from.isEmpty() || to.isEmpty()) throw ApiError.bad("请选择出发和到达城市");
        if (from.equals(to)) throw ApiError.bad("出发城市不能和到达城市相同");
        long go = day(str(q, "goDate"));
        if (go < 0) throw ApiError.bad("请选择出发日期");
        if (go < day(fmt(String.valueOf(System.currentTimeMillis()), "yyyy-MM-dd"))) throw ApiError.bad("出发日期不能早于今天");
        boolean back = "2".equals(str(q, "flightType"));
        long ret = back ? day(str(q, "returnDate")) : 0;
        if (back && ret < go) throw ApiError.bad("返程日期不能早于出发日期");
        if (!str(q, "passengerCount").matches("[1-9][0-9]?")) throw ApiError.bad("请填写乘机人数");
        JsonObject o = new JsonObject();
        String id = String.valueOf(store.nextId());
        o.addProperty("orderId", id);
        o.addProperty("applyNumber", "I" + id);
        o.addProperty("userId", req.user.id());
        o.addProperty("orderStatus", "0");
        o.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        o.addProperty("flightType", back ? "2" : "1");
        o.addProperty("fromCity", from);
        o.addProperty("toCity", to);
        o.addProperty("goDate", String.valueOf(go));
        o.addProperty("returnDate", back ? String.valueOf(ret) : "");
        for (String k : new String[]{"seatName", "isOverstop", "passengerCount", "contactName", "contactPhone"}) {
            o.addProperty(k, str(q, k));
        }
        // the row of the all-orders tab
        o.addProperty("orderTimeDes", fmt(String.valueOf(go), "MM-dd") + (back ? " 至 " + fmt(String.valueOf(ret), "MM-dd") : "") + " 出发");
        JsonArray voyages = new JsonArray();
        voyages.add(voyage("1", from, to));
        if (back) voyages.add(voyage("2", to, from));
        o.add("intlFlightVoyageDatas", voyages);
        store.table("intlFlightOrders").put(id, o);
        JsonObject r = new JsonObject();
        r.addProperty("orderId", id);
        return r;
    }

    private static JsonObject voyage(String serial, String from, String to) {
        JsonObject v = new JsonObject();
        v.addProperty("serialNumber", serial);
        v.addProperty("flightNumber", "");
        v.addProperty("depCityName", from);
        v.addProperty("arrCityName", to);
        return v;
    }

    /** GET /flight/intl/apply/list/{page}/{size}: the caller's requests, newest first, {rows}. */
    private Object intlList(Req req) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : store.table("intlFlightOrders").values()) {
            if (req.user.id().equals(str(o, "userId"))) mine.add(o);
        }
        mine.sort(Comparator.comparing((JsonObject o) -> num(o, "createTime")).reversed());
        JsonObject q = new JsonObject();
        q.addProperty("page", req.param("page"));
        q.addProperty("rows", req.param("size"));
        JsonArray rows = new JsonArray();
        for (JsonObject o : page(mine, q)) {
            JsonObject r = new JsonObject();
            r.addProperty("applyId", str(o, "orderId"));
            for (String k : new String[]{"fromCity", "toCity", "flightType", "goDate", "returnDate", "orderStatus", "createTime"}) {
                r.addProperty(k, str(o, k));
            }
            rows.add(r);
        }
        JsonObject r = new JsonObject();
        r.add("rows", rows);
        return r;
    }

    /** GET /flight/intl/apply/info/{id}: one request (InternationalOrderDetailResponse). */
    private static Object intlDetail(JsonObject o) {
        JsonObject d = new JsonObject();
        for (String k : new String[]{"applyNumber", "orderStatus", "createTime", "flightType", "fromCity", "toCity", "goDate",
                "returnDate", "seatName", "isOverstop", "passengerCount", "contactName", "contactPhone"}) {
            d.addProperty(k, str(o, k));
        }
        d.add("passengerInfo", new JsonArray());
        return d;
    }
}
