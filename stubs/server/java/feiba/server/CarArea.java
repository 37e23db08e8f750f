package feiba.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Car hailing (CaoCao, native screens) and the car order lists (CaoCao and DiDi rides).
 * Static data (served cities, airports, drivers on duty, fares, car policies) come from car.json;
 * orders live in the store's "carOrders" table. An order moves through CaoCao's channel states
 * (1 calling, 2 driver assigned, 9 driver on the way, 12 driver arrived, 3 in trip, 5 trip ended,
 * 4 no car found, 20 cancelled) and the local states (1 ongoing, 3 to be paid, 2 done, 4 cancelled).
 * The driver's side (accepting, arriving, ending the trip) and DiDi's order callbacks can't come
 * from anywhere here: tests play them through the static methods below, as they mark orders paid.
 * Each state change is queued as the Umeng push the backend sends (table "carPushes").
 */
public class CarArea {
    public static final String CAOCAO = "曹操专车";
    public static final String DIDI = "滴滴出行";
    private static final JsonObject DATA = Store.read("car.json").getAsJsonObject();

    private final Store store;

    CarArea(Store store) {
        this.store = store;
    }

    void routes(Router r) {
        r.add("GET", "/car/caocao/getAllCities", req -> DATA.getAsJsonArray("cities"));
        r.add("GET", "/car/caocao/getAirports/{cityCode}", this::airports);
        r.add("POST", "/car/caocao/queryNearByDriver", this::nearbyDrivers);
        r.add("GET", "/passenger/policy/getCarPolicyDetail/{userId}", req -> policyDetail(req.param("userId")));
        r.add("POST", "/passenger/policy/check/car", this::checkPolicy);
        r.add("POST", "/car/caocao/addAddressConfig", this::addAddressConfig);
        r.add("GET", "/car/caocao/getOrderCarAddressConfig", this::addressConfig);
        r.add("POST", "/car/caocao/getUsualAddress", this::usualAddresses);
        r.add("POST", "/car/caocao/estimatePriceWithDetail", this::estimate);
        r.add("POST", "/car/caocao/create/order", this::createOrder);
        r.add("GET", "/car/caocao/order/isExist", this::ongoing);
        r.add("GET", "/car/caocao/order/detail/{id}", req -> orderView(order(req, req.param("id"))));
        r.add("GET", "/car/caocao/order/driverInfo/{id}", req -> driverView(order(req, req.param("id"))));
        r.add("GET", "/car/caocao/queryDriverLocationByOrderId/{id}", req -> driverLocation(order(req, req.param("id"))));
        r.add("POST", "/car/caocao/order/cancel", this::cancel);
        r.add("GET", "/car/caocao/order/costInfo/{id}", req -> costInfo(order(req, req.param("id"))));
        r.add("GET", "/car/caocao/order/pay/{id}", this::pay);
        r.add("GET", "/car/caocao/carRouteList/{page}/{size}", this::routeList);
        r.add("GET", "/didi/orderlist/{page}/{size}", this::orderList);
        r.add("GET", "/didi/order/{id}", req -> listView(order(req, req.param("id"))));
    }

    // ---------------------------------------------------------------- cities, drivers, policy

    private static JsonObject city(String code) {
        for (JsonElement e : DATA.getAsJsonArray("cities")) {
            if (e.getAsJsonObject().get("cityCode").getAsString().equals(code)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject servedCity(String code) {
        JsonObject c = city(code);
        if (c == null) throw new ApiError(400, "7001", "该城市暂未开通用车服务");
        return c;
    }

    private Object airports(Req req) {
        servedCity(req.param("cityCode"));
        JsonArray list = new JsonArray();
        JsonArray names = DATA.getAsJsonObject("airports").getAsJsonArray(req.param("cityCode"));
        if (names != null) {
            for (JsonElement n : names) {
                JsonObject o = new JsonObject();
                o.add("airPort", n);
                list.add(o);
            }
        }
        return list;
    }

    /** Drivers on duty in the city within the radius of the point (none in a city not served). */
    private Object nearbyDrivers(Req req) {
        JsonObject q = req.json();
        String code = str(q, "city_code");
        double lat = num(q, "order_latitude"), lon = num(q, "order_longitude");
        double radius = q.has("radius") ? num(q, "radius") : 3000;
        JsonArray detail = new JsonArray();
        for (JsonElement e : DATA.getAsJsonArray("drivers")) {
            JsonObject d = e.getAsJsonObject();
            if (!d.get("cityCode").getAsString().equals(code) || busy(store, d)) continue;
            if (distance(lat, lon, num(d, "latitude"), num(d, "longitude")) > radius) continue;
            JsonObject p = new JsonObject();
            p.add("latitude", d.get("latitude"));
            p.add("longitude", d.get("longitude"));
            detail.add(p);
        }
        JsonObject o = new JsonObject();
        o.add("detail", detail);
        return o;
    }

    private static boolean busy(Store store, JsonObject driver) {
        for (JsonObject o : orders(store)) {
            if (o.has("driverPhone") && "1".equals(str(o, "localOrderStatus"))
                    && str(o, "driverPhone").equals(driver.get("driverPhone").getAsString())) return true;
        }
        return false;
    }

    private JsonObject policyOf(String userId) {
        Store.User u = store.userById(userId);
        if (u == null) throw new ApiError(400, "7002", "乘车人不存在");
        JsonObject p = DATA.getAsJsonObject("policies").getAsJsonObject(u.get("policyId"));
        if (p == null) throw new ApiError(400, "7003", "乘车人未配置用车政策");
        return p;
    }

    /** The user's car policy with what is left of the day's and month's quota after their rides. */
    private JsonObject policyDetail(String userId) {
        JsonObject p = policyOf(userId).deepCopy();
        p.remove("isNeedRemark");
        p.addProperty("monthQuotaResidue", money(bd(p, "monthQuotaMoney").subtract(spent(userId, Calendar.MONTH))));
        p.addProperty("dayQuotaResidue", money(bd(p, "dayQuotaMoney").subtract(spent(userId, Calendar.DAY_OF_MONTH))));
        return p;
    }

    /** What the user's CaoCao rides since the start of this month (or day) cost or are estimated at. */
    private BigDecimal spent(String userId, int since) {
        Calendar start = Calendar.getInstance();
        if (since == Calendar.MONTH) start.set(Calendar.DAY_OF_MONTH, 1);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject o : orders(store)) {
            if (!userId.equals(str(o, "passengerUserId")) || !CAOCAO.equals(str(o, "channelName"))
                    || "4".equals(str(o, "localOrderStatus"))) continue;
            if (Long.parseLong(str(o, "createTime")) < start.getTimeInMillis()) continue;
            sum = sum.add(o.has("totalAmount") ? o.get("totalAmount").getAsBigDecimal() : bd(o, "estimatePrice"));
        }
        return sum;
    }

    /** Policy check of a ride before it is ordered: time (1), quotas (3 single, 4 day, 5 month), type (6). */
    private Object checkPolicy(Req req) {
        JsonObject q = req.json();
        String userId = str(q, "anotherPassengerUserId").isEmpty() ? req.user.id() : str(q, "anotherPassengerUserId");
        JsonObject p = policyOf(userId);
        JsonObject left = policyDetail(userId);
        BigDecimal pay = bd(q, "carOrderPay");
        String type = str(q, "orderType");
        JsonArray over = new JsonArray();
        String time = str(q, "carOrderTime");
        if (time.length() >= 16) {
            String hm = time.substring(11, 16);
            boolean inside = false;
            for (JsonElement e : p.getAsJsonArray("transportTimeDetails")) {
                JsonObject t = e.getAsJsonObject();
                if (hm.compareTo(str(t, "startTime")) >= 0 && hm.compareTo(str(t, "endTime")) <= 0) inside = true;
            }
            if (!inside) over.add(overItem("1", "用车时间 " + hm));
        }
        if ("1".equals(str(p, "singleQuota")) && pay.compareTo(bd(p, "singleQuotaMoney")) > 0) {
            over.add(overItem("3", "单笔限额" + str(p, "singleQuotaMoney") + "元，预估" + money(pay) + "元"));
        }
        if ("1".equals(str(p, "dayQuota")) && pay.compareTo(bd(left, "dayQuotaResidue")) > 0) {
            over.add(overItem("4", "日余额" + str(left, "dayQuotaResidue") + "元"));
        }
        if ("1".equals(str(p, "monthQuota")) && pay.compareTo(bd(left, "monthQuotaResidue")) > 0) {
            over.add(overItem("5", "月余额" + str(left, "monthQuotaResidue") + "元"));
        }
        boolean airport = type.equals("3") || type.equals("4"), charter = type.equals("5") || type.equals("6");
        if ((airport && !"1".equals(str(p, "isAirportTransportOpen"))) || (charter && !"1".equals(str(p, "isCharteredBusOpen")))) {
            over.add(overItem("6", "用车类型 " + type));
        }
        JsonObject o = new JsonObject();
        o.add("carPolicyOverDatas", over);
        o.add("isNeedRemark", p.get("isNeedRemark"));
        return o;
    }

    private static JsonObject overItem(String type, String fact) {
        JsonObject o = new JsonObject();
        o.addProperty("policyId", "");
        o.addProperty("itemType", type);
        o.addProperty("factInfo", fact);
        return o;
    }

    // ---------------------------------------------------------------- addresses

    /** Saves the user's home (1) or company (2) address, replacing an earlier one. */
    private Object addAddressConfig(Req req) {
        JsonObject q = req.json();
        String type = str(q, "addressType");
        if (!type.equals("1") && !type.equals("2")) throw new ApiError(400, "7004", "地址类型错误");
        if (str(q, "addressName").isEmpty()) throw new ApiError(400, "7005", "请选择地址");
        JsonObject a = new JsonObject();
        for (String k : new String[]{"tmcId", "corpId", "addressType", "addressName", "addressDetail"}) a.addProperty(k, str(q, k));
        a.addProperty("corpUserId", req.user.id());
        a.addProperty("corpUserName", req.user.get("userName"));
        a.addProperty("addressLatitude", num(q, "addressLatitude"));
        a.addProperty("addressLongitude", num(q, "addressLongitude"));
        store.table("carAddressConfig").put(req.user.id() + "-" + type, a);
        return new JsonObject();
    }

    private Object addressConfig(Req req) {
        JsonArray list = new JsonArray();
        for (String type : new String[]{"1", "2"}) {
            JsonObject a = store.table("carAddressConfig").get(req.user.id() + "-" + type);
            if (a != null) list.add(a);
        }
        return list;
    }

    /** Where the user's past CaoCao rides in the city started (type 1) or ended (type 2), latest first, once each. */
    private Object usualAddresses(Req req) {
        JsonObject q = req.json();
        boolean start = !"2".equals(str(q, "type"));
        String cityName = str(q, "cityName");
        JsonArray list = new JsonArray();
        List<String> seen = new ArrayList<>();
        List<JsonObject> mine = mine(req);
        for (int i = mine.size() - 1; i >= 0; i--) {
            JsonObject o = mine.get(i);
            if (!CAOCAO.equals(str(o, "channelName")) || (!cityName.isEmpty() && !cityName.equals(str(o, "cityName")))) continue;
            String name = str(o, start ? "startName" : "endName");
            if (name.isEmpty() || seen.contains(name)) continue;
            seen.add(name);
            JsonObject a = new JsonObject();
            a.addProperty("type", start ? "1" : "2");
            a.addProperty("cityName", str(o, "cityName"));
            a.addProperty("address", name);
            a.addProperty("addressDetail", str(o, start ? "startAddress" : "endAddress"));
            a.add("addressLatitude", o.get(start ? "startLatitude" : "endLatitude"));
            a.add("addressLongitude", o.get(start ? "startLongitude" : "endLongitude"));
            list.add(a);
        }
        return list;
    }

    // ---------------------------------------------------------------- estimate and order

    /** The fare of a ride: [total, start fee, km fee, minute fee] before any discount. */
    private static BigDecimal[] fare(String carType, String orderType, double fromLat, double fromLon, double toLat, double toLon) {
        JsonObject fares = DATA.getAsJsonObject("fares");
        JsonObject t = fares.getAsJsonObject("types").getAsJsonObject(carType);
        if (t == null) throw new ApiError(400, "7006", "不支持的车型");
        if (orderType.equals("5") || orderType.equals("6")) {
            BigDecimal pkg = bd(t, orderType.equals("5") ? "package8h" : "package4h");
            return new BigDecimal[]{pkg, pkg, BigDecimal.ZERO, BigDecimal.ZERO};
        }
        double km = distance(fromLat, fromLon, toLat, toLon) / 1000 * num(fares, "roadFactor");
        double minutes = km * num(fares, "minutesPerKm");
        BigDecimal start = bd(t, "start");
        BigDecimal kmFee = BigDecimal.valueOf(km * num(t, "perKm")).setScale(2, RoundingMode.HALF_UP);
        BigDecimal minuteFee = BigDecimal.valueOf(minutes * num(t, "perMinute")).setScale(2, RoundingMode.HALF_UP);
        return new BigDecimal[]{start.add(kmFee).add(minuteFee), start, kmFee, minuteFee};
    }

    /** Rides now (1) and booked (2) get the discount. */
    private static BigDecimal discountOf(String orderType) {
        return orderType.equals("1") || orderType.equals("2") ? bd(DATA.getAsJsonObject("fares"), "discount") : BigDecimal.ONE;
    }

    private Object estimate(Req req) {
        JsonObject q = req.json();
        JsonObject c = servedCity(str(q, "city_code"));
        String carType = str(q, "car_type"), orderType = str(q, "order_type");
        if ("0".equals(str(c, typeFlag(carType)))) throw new ApiError(400, "7007", "该城市暂未开通此车型");
        BigDecimal[] f = fare(carType, orderType, num(q, "from_latitude"), num(q, "from_longitude"), num(q, "to_latitude"), num(q, "to_longitude"));
        BigDecimal discount = discountOf(orderType);
        BigDecimal price = f[0].multiply(discount).setScale(2, RoundingMode.HALF_UP);
        JsonArray detail = new JsonArray();
        detail.add(charge("start_fee", f[1]));
        if (f[2].signum() > 0) detail.add(charge("travel_km_fee", f[2]));
        if (f[3].signum() > 0) detail.add(charge("travel_minute_fee", f[3]));
        if (discount.compareTo(BigDecimal.ONE) != 0) detail.add(charge("discount_fee", f[0].subtract(price)));
        JsonObject e = new JsonObject();
        e.addProperty("price", money(price));
        e.addProperty("originPrice", money(f[0]));
        e.addProperty("discount", discount.toPlainString());
        e.addProperty("priceKey", "PK" + store.nextId());
        e.addProperty("dynamicRuleId", "DR" + carType + orderType);
        e.add("detail", detail);
        JsonObject kept = e.deepCopy();
        kept.addProperty("userId", req.user.id());
        kept.addProperty("cityCode", str(q, "city_code"));
        store.table("carEstimates").put(e.get("priceKey").getAsString(), kept);
        JsonArray list = new JsonArray();
        list.add(e);
        return list;
    }

    private static String typeFlag(String carType) {
        switch (carType) {
            case "2": return "newEngergy";
            case "3": return "comfortable";
            case "4": return "luxurious";
            default: return "commercial";
        }
    }

    private static JsonObject charge(String code, BigDecimal amount) {
        JsonObject o = new JsonObject();
        o.addProperty("chargeCode", code);
        o.addProperty("amount", money(amount));
        return o;
    }

    /** A new order from an estimate, or (with only an orderId) calling again for an order nobody took. */
    private Object createOrder(Req req) {
        JsonObject q = req.json();
        if (!str(q, "orderId").isEmpty()) {
            JsonObject o = order(req, str(q, "orderId"));
            if (!"4".equals(str(o, "channelOrderStatus"))) throw new ApiError(400, "7010", "订单状态已变化，无法重新叫车");
            o.addProperty("channelOrderStatus", "1");
            changed(store, o);
            return idOf(o);
        }
        JsonObject c = servedCity(str(q, "cityCode"));
        JsonObject est = store.table("carEstimates").get(str(q, "estimatePriceKey"));
        if (est == null || !req.user.id().equals(str(est, "userId")) || !str(est, "cityCode").equals(str(q, "cityCode"))) {
            throw new ApiError(400, "7008", "预估价已失效，请重新预估");
        }
        for (JsonObject o : mine(req)) {
            if (CAOCAO.equals(str(o, "channelName")) && !"2".equals(str(o, "localOrderStatus")) && !"4".equals(str(o, "localOrderStatus"))) {
                throw new ApiError(400, "7009", "您有未完成的用车订单，请先完成");
            }
        }
        String orderType = str(q, "orderType");
        long departure = 0;
        if (!str(q, "departureTime").isEmpty()) {
            try {
                departure = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(str(q, "departureTime").trim()).getTime();
            } catch (ParseException e) {
                throw new ApiError(400, "7011", "用车时间格式错误");
            }
        }
        if (orderType.equals("2") && departure < System.currentTimeMillis()) throw new ApiError(400, "7012", "预约时间已过，请重新选择");
        JsonObject o = new JsonObject();
        o.addProperty("orderId", "CC" + store.nextId());
        o.addProperty("channelName", CAOCAO);
        o.addProperty("corpUserId", req.user.id());
        o.addProperty("orderType", orderType);
        o.addProperty("orderPayType", req.user.get("carPayType"));
        o.addProperty("localOrderStatus", "1");
        o.addProperty("channelOrderStatus", "1");
        o.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        o.addProperty("departureTime", departure == 0 ? "" : String.valueOf(departure));
        for (String k : new String[]{"flightNo", "flightTakeoffTime", "startName", "startAddress", "endName", "endAddress", "carType",
                "passengerName", "passengerPhone", "extraInfo", "illegalInstructions", "estimatePriceKey"}) {
            o.addProperty(k, str(q, k));
        }
        o.addProperty("passengerUserId", str(q, "passengerUserId").isEmpty() ? req.user.id() : str(q, "passengerUserId"));
        o.addProperty("cityCode", str(c, "cityCode"));
        o.addProperty("cityName", str(c, "cityName"));
        o.addProperty("startLatitude", num(q, "fromLatitude"));
        o.addProperty("startLongitude", num(q, "fromLongitude"));
        o.addProperty("endLatitude", num(q, "toLatitude"));
        o.addProperty("endLongitude", num(q, "toLongitude"));
        o.add("estimatePrice", est.get("price"));
        JsonArray over = q.has("carPolicyOverDatas") && q.get("carPolicyOverDatas").isJsonArray() ? q.getAsJsonArray("carPolicyOverDatas") : new JsonArray();
        StringBuilder types = new StringBuilder();
        for (JsonElement e : over) types.append(types.length() > 0 ? "," : "").append(str(e.getAsJsonObject(), "itemType"));
        o.addProperty("illegalType", types.toString());
        o.addProperty("illegalInfo", over.size() == 0 ? "" : str(q, "illegalInstructions"));
        store.table("carOrders").put(o.get("orderId").getAsString(), o);
        changed(store, o);
        return idOf(o);
    }

    private static JsonObject idOf(JsonObject order) {
        JsonObject id = new JsonObject();
        id.add("orderId", order.get("orderId"));
        return id;
    }

    /** The user's CaoCao orders still open: ongoing, to be paid. */
    private Object ongoing(Req req) {
        JsonArray list = new JsonArray();
        for (JsonObject o : mine(req)) {
            String s = str(o, "localOrderStatus");
            if (CAOCAO.equals(str(o, "channelName")) && (s.equals("1") || s.equals("3"))) list.add(orderView(o));
        }
        return list;
    }

    /** Cancelling is refused once the passenger is in the car or the order is over. */
    private Object cancel(Req req) {
        JsonObject o = order(req, req.str("orderId"));
        String ch = str(o, "channelOrderStatus");
        if (ch.equals("20")) throw new ApiError(400, "7013", "订单已取消");
        if (ch.equals("3") || ch.equals("5") || !"1".equals(str(o, "localOrderStatus"))) {
            throw new ApiError(400, "7014", "行程已开始或已结束，无法取消订单");
        }
        o.addProperty("channelOrderStatus", "20");
        o.addProperty("localOrderStatus", "4");
        o.addProperty("cancelCode", req.str("cancelCode"));
        o.addProperty("cancelReason", req.str("cancelReason"));
        changed(store, o);
        return new JsonObject();
    }

    private Object pay(Req req) {
        JsonObject o = order(req, req.param("id"));
        String s = str(o, "localOrderStatus");
        JsonObject r = new JsonObject();
        // For an order waiting to be paid, the string built below is not one Alipay's app payment
        // accepts. A real alipay.trade.app.pay order string is signed by the merchant: it carries
        // sign, sign_type, charset, timestamp and version next to biz_content, and its values are
        // URL-encoded. This string has none of these, so it can't start a real Alipay payment.
        if (s.equals("2")) {
            r.addProperty("resultMessage", "支付完成");
        } else if (s.equals("3")) {
            // Alipay's order string: the payment itself only completes through markPaid
            r.addProperty("payParams", "app_id=STAND_IN&biz_content={\"out_trade_no\":\"" + str(o, "orderId")
                    + "\",\"total_amount\":\"" + o.get("totalAmount").getAsString() + "\"}&method=alipay.trade.app.pay");
        } else {
            throw new ApiError(400, "7015", "订单当前不需要支付");
        }
        return r;
    }

    // ---------------------------------------------------------------- views of an order

    private JsonObject order(Req req, String id) {
        JsonObject o = id == null ? null : store.table("carOrders").get(id);
        if (o == null) throw new ApiError(404, "7016", "订单不存在");
        if (!req.user.id().equals(str(o, "corpUserId")) && !req.user.id().equals(str(o, "passengerUserId"))) {
            throw new ApiError(403, "7017", "无权查看该订单");
        }
        return o;
    }

    private List<JsonObject> mine(Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : orders(store)) {
            if (req.user.id().equals(str(o, "corpUserId")) || req.user.id().equals(str(o, "passengerUserId"))) list.add(o);
        }
        return list;
    }

    private static List<JsonObject> orders(Store store) {
        synchronized (store.table("carOrders")) {
            return new ArrayList<>(store.table("carOrders").values());
        }
    }

    /** CarIsExistResponse: the order with its driver. */
    private static JsonObject orderView(JsonObject o) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"orderId", "orderType", "orderPayType", "localOrderStatus", "channelOrderStatus", "corpUserId",
                "createTime", "departureTime", "flightNo", "startName", "startLatitude", "startLongitude", "endName", "endLatitude",
                "endLongitude", "driverName", "driverPhone", "driverAvatar", "driverLevel", "driverOrderCount", "carCard", "carColor",
                "carType", "illegalType", "illegalInfo"}) {
            if (o.has(k)) v.add(k, o.get(k));
        }
        if (o.has("driverCarType")) v.add("carType", o.get("driverCarType"));
        return v;
    }

    private static JsonObject driverView(JsonObject o) {
        JsonObject v = new JsonObject();
        if (!o.has("driverPhone")) return v;
        for (String k : new String[]{"driverName", "driverPhone", "driverAvatar", "driverLevel", "driverOrderCount", "carCard", "carColor"}) {
            v.add(k, o.get(k));
        }
        v.add("carType", o.get("driverCarType"));
        return v;
    }

    /** Where the driver is: waiting, half way to the passenger, at the start, half way there, at the end. */
    private static JsonObject driverLocation(JsonObject o) {
        if (!o.has("driverPhone")) return new JsonObject();
        double sLat = num(o, "startLatitude"), sLon = num(o, "startLongitude"), eLat = num(o, "endLatitude"), eLon = num(o, "endLongitude");
        double dLat = num(o, "driverLatitude"), dLon = num(o, "driverLongitude");
        double lat, lon;
        switch (str(o, "channelOrderStatus")) {
            case "2": lat = dLat; lon = dLon; break;
            case "9": lat = (dLat + sLat) / 2; lon = (dLon + sLon) / 2; break;
            case "12": lat = sLat; lon = sLon; break;
            case "3": lat = (sLat + eLat) / 2; lon = (sLon + eLon) / 2; break;
            default: lat = eLat; lon = eLon;
        }
        JsonObject v = new JsonObject();
        v.addProperty("latitude", lat);
        v.addProperty("longitude", lon);
        return v;
    }

    /** The fare so far: the estimate until the trip ends, then the fare of the ride. */
    private static JsonObject costInfo(JsonObject o) {
        JsonObject v = new JsonObject();
        v.addProperty("orderId", str(o, "orderId"));
        if (o.has("cost")) {
            for (java.util.Map.Entry<String, JsonElement> e : o.getAsJsonObject("cost").entrySet()) v.add(e.getKey(), e.getValue());
        } else {
            v.add("totalFee", o.get("estimatePrice"));
        }
        return v;
    }

    /** CarHistoryTripResponse: the user's CaoCao rides, latest first, one page. */
    private Object routeList(Req req) {
        List<JsonObject> rides = new ArrayList<>();
        for (JsonObject o : mine(req)) if (CAOCAO.equals(str(o, "channelName"))) rides.add(0, o);
        int page = Math.max(1, Integer.parseInt(req.param("page"))), size = Math.max(1, Integer.parseInt(req.param("size")));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rides.size(), page * size); i++) {
            JsonObject o = rides.get(i);
            JsonObject v = new JsonObject();
            for (String k : new String[]{"orderId", "orderType", "orderPayType", "createTime", "startName", "endName", "passengerName", "passengerPhone"}) {
                v.add(k, o.get(k));
            }
            v.add("orderStatus", o.get("localOrderStatus"));
            rows.add(v);
        }
        JsonObject r = new JsonObject();
        r.addProperty("totalPage", String.valueOf(Math.max(1, (rides.size() + size - 1) / size)));
        r.add("rows", rows);
        return r;
    }

    /** CarBean: the user's car orders of both channels, latest first, one page. */
    private Object orderList(Req req) {
        List<JsonObject> all = mine(req);
        int page = Math.max(1, Integer.parseInt(req.param("page"))), size = Math.max(1, Integer.parseInt(req.param("size")));
        JsonArray rows = new JsonArray();
        for (int i = all.size() - 1 - (page - 1) * size; i >= Math.max(0, all.size() - page * size); i--) rows.add(listView(all.get(i)));
        JsonObject r = new JsonObject();
        r.add("rows", rows);
        return r;
    }

    /** CarOrderDidiData: an order as the order list and the DiDi detail show it. */
    private static JsonObject listView(JsonObject o) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"orderId", "orderType", "channelName", "localOrderStatus", "channelOrderStatus", "createTime",
                "flightNo", "driverName", "driverPhone", "carColor", "startTime", "endTime"}) {
            if (o.has(k)) v.add(k, o.get(k));
        }
        v.addProperty("requestTime", str(o, "departureTime").isEmpty() ? str(o, "createTime") : str(o, "departureTime"));
        v.add("fromAddress", o.get("startName"));
        v.addProperty("fromLatitude", str(o, "startLatitude"));
        v.addProperty("fromLongitude", str(o, "startLongitude"));
        v.add("toAddress", o.get("endName"));
        v.addProperty("toLatitude", str(o, "endLatitude"));
        v.addProperty("toLongitude", str(o, "endLongitude"));
        if (o.has("driverLevel")) v.add("driverRating", o.get("driverLevel"));
        if (o.has("carCard")) v.add("carNumber", o.get("carCard"));
        if (o.has("driverCarType")) v.add("carType", o.get("driverCarType"));
        if (o.has("totalAmount")) v.add("totalAmount", o.get("totalAmount"));
        return v;
    }

    // ---------------------------------------------------------------- what tests play

    /**
     * The driver's side of a CaoCao order, as CaoCao's callbacks tell the backend: "2" the nearest
     * free driver of the city takes it, "9" drives to the start, "12" arrives, "3" the trip starts,
     * "5" it ends (the fare is set and the order waits for payment), "4" no car was found.
     * Refused (IllegalStateException) when the order is not in the state before.
     */
    public static void driverEvent(Store store, String orderId, String status) {
        JsonObject o = store.table("carOrders").get(orderId);
        if (o == null) throw new IllegalStateException("no car order " + orderId);
        String now = str(o, "channelOrderStatus");
        String before;
        switch (status) {
            case "2": case "4": before = "1"; break;
            case "9": before = "2"; break;
            case "12": before = "9"; break;
            case "3": before = "12"; break;
            case "5": before = "3"; break;
            default: throw new IllegalStateException("unknown car order status " + status);
        }
        if (!now.equals(before)) throw new IllegalStateException("order " + orderId + " is in state " + now + ", not " + before);
        if (status.equals("2")) assignDriver(store, o);
        if (status.equals("3")) o.addProperty("startTime", String.valueOf(System.currentTimeMillis()));
        if (status.equals("5")) finish(o);
        o.addProperty("channelOrderStatus", status);
        changed(store, o);
    }

    private static void assignDriver(Store store, JsonObject o) {
        JsonObject best = null;
        double bestDistance = Double.MAX_VALUE;
        for (JsonElement e : DATA.getAsJsonArray("drivers")) {
            JsonObject d = e.getAsJsonObject();
            if (!d.get("cityCode").getAsString().equals(str(o, "cityCode")) || busy(store, d)) continue;
            double dist = distance(num(o, "startLatitude"), num(o, "startLongitude"), num(d, "latitude"), num(d, "longitude"));
            if (dist < bestDistance) {
                bestDistance = dist;
                best = d;
            }
        }
        if (best == null) throw new IllegalStateException("no free driver in city " + str(o, "cityCode"));
        for (String k : new String[]{"driverName", "driverPhone", "driverLevel", "driverOrderCount", "carCard", "carColor"}) o.add(k, best.get(k));
        o.addProperty("driverAvatar", "");
        o.add("driverCarType", best.get("carType"));
        o.add("driverLatitude", best.get("latitude"));
        o.add("driverLongitude", best.get("longitude"));
    }

    private static void finish(JsonObject o) {
        String orderType = str(o, "orderType");
        BigDecimal[] f = fare(str(o, "carType"), orderType, num(o, "startLatitude"), num(o, "startLongitude"), num(o, "endLatitude"), num(o, "endLongitude"));
        BigDecimal total = f[0].multiply(discountOf(orderType)).setScale(2, RoundingMode.HALF_UP);
        JsonObject cost = new JsonObject();
        cost.addProperty("detailId", "D" + str(o, "orderId"));
        cost.addProperty("originTotalFee", money(f[0]));
        cost.addProperty("totalFee", money(total));
        cost.addProperty("startFee", money(f[1]));
        if (f[2].signum() > 0) cost.addProperty("travelKmFee", money(f[2]));
        if (f[3].signum() > 0) cost.addProperty("travelMinuteFee", money(f[3]));
        if (total.compareTo(f[0]) != 0) cost.addProperty("discountFee", money(f[0].subtract(total)));
        cost.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        o.add("cost", cost);
        o.addProperty("totalAmount", total);
        o.addProperty("endTime", String.valueOf(System.currentTimeMillis()));
        o.addProperty("localOrderStatus", "3");
    }

    /** The Alipay payment of a finished order completed (it can't complete here otherwise). */
    public static void markPaid(Store store, String orderId) {
        JsonObject o = store.table("carOrders").get(orderId);
        if (o == null || !"3".equals(str(o, "localOrderStatus"))) throw new IllegalStateException("order " + orderId + " is not to be paid");
        o.addProperty("localOrderStatus", "2");
        o.addProperty("payTime", String.valueOf(System.currentTimeMillis()));
        derive(o);
    }

    /**
     * A ride the user took through DiDi's own pages, as DiDi's order callback tells the backend
     * (the DiDi SDK stand-in only records that its page was opened). Returns the order id.
     */
    public static String didiRide(Store store, String userId, String from, double fromLat, double fromLon,
                                  String to, double toLat, double toLon, String amount) {
        long now = System.currentTimeMillis();
        JsonObject o = new JsonObject();
        o.addProperty("orderId", "DD" + store.nextId());
        o.addProperty("channelName", DIDI);
        o.addProperty("corpUserId", userId);
        o.addProperty("passengerUserId", userId);
        o.addProperty("orderType", "1");
        o.addProperty("localOrderStatus", "2");
        o.addProperty("channelOrderStatus", "5");
        o.addProperty("createTime", String.valueOf(now - 3_600_000));
        o.addProperty("departureTime", "");
        o.addProperty("startTime", String.valueOf(now - 3_300_000));
        o.addProperty("endTime", String.valueOf(now - 1_500_000));
        o.addProperty("startName", from);
        o.addProperty("startLatitude", fromLat);
        o.addProperty("startLongitude", fromLon);
        o.addProperty("endName", to);
        o.addProperty("endLatitude", toLat);
        o.addProperty("endLongitude", toLon);
        o.addProperty("driverName", "孙师傅");
        o.addProperty("driverPhone", "13900000099");
        o.addProperty("driverLevel", "4.9");
        o.addProperty("carCard", "京B·DD888");
        o.addProperty("carColor", "黑色");
        o.addProperty("driverCarType", "大众帕萨特");
        o.addProperty("totalAmount", new BigDecimal(amount));
        derive(o);
        store.table("carOrders").put(o.get("orderId").getAsString(), o);
        return o.get("orderId").getAsString();
    }

    /** After a change of state: the fields other areas read, and the push to the user. */
    private static void changed(Store store, JsonObject o) {
        derive(o);
        queuePush(store, o);
    }

    /**
     * Writes into the record what the other areas read from "carOrders": the owner ("userId"),
     * the order as CarOrderDidiData (home's trips) and the all-orders row fields ("orderStatus":
     * CaoCao's local state, 5 for a finished DiDi ride; "orderTimeDes", "origin", "destination",
     * "orderPrice").
     */
    private static void derive(JsonObject o) {
        for (java.util.Map.Entry<String, JsonElement> e : listView(o).entrySet()) {
            if (!e.getKey().equals("carType")) o.add(e.getKey(), e.getValue());
        }
        o.add("userId", o.get("corpUserId"));
        boolean didi = DIDI.equals(str(o, "channelName"));
        o.addProperty("orderStatus", didi ? ("2".equals(str(o, "localOrderStatus")) ? "5" : "1") : str(o, "localOrderStatus"));
        o.addProperty("orderTimeDes", new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(Long.parseLong(str(o, "requestTime"))) + " 用车");
        o.add("origin", o.get("startName"));
        o.add("destination", o.get("endName"));
        o.addProperty("orderPrice", o.has("totalAmount") ? money(o.get("totalAmount").getAsBigDecimal()) : str(o, "estimatePrice"));
    }

    /** Queues the Umeng push (businessType 80) telling the order's user its new state. */
    private static void queuePush(Store store, JsonObject o) {
        JsonObject param = new JsonObject();
        param.add("alias", o.get("corpUserId"));
        param.add("orderId", o.get("orderId"));
        param.add("orderStatus", o.get("channelOrderStatus"));
        JsonObject custom = new JsonObject();
        custom.addProperty("businessType", "80");
        custom.add("businessParam", param);
        JsonObject body = new JsonObject();
        body.addProperty("title", "用车订单");
        body.addProperty("text", "您的用车订单状态已更新");
        body.addProperty("ticker", "用车订单");
        body.addProperty("custom", custom.toString());
        JsonObject msg = new JsonObject();
        String id = String.valueOf(store.nextId());
        msg.addProperty("msg_id", "car" + id);
        msg.addProperty("display_type", "custom");
        msg.add("body", body);
        store.table("carPushes").put(id, msg);
    }

    /** The pushes queued so far (oldest first), taken off the queue: the test is the push channel. */
    public static List<String> takePushes(Store store) {
        List<String> list = new ArrayList<>();
        synchronized (store.table("carPushes")) {
            for (JsonObject m : store.table("carPushes").values()) list.add(m.toString());
            store.table("carPushes").clear();
        }
        return list;
    }

    // ---------------------------------------------------------------- helpers

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static double num(JsonObject o, String k) {
        String s = str(o, k);
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    private static BigDecimal bd(JsonObject o, String k) {
        String s = str(o, k);
        return s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s);
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Great-circle distance in metres. */
    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}
