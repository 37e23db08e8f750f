package feiba.server;

import static feiba.server.HomeArea.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Hotels: cities, keyword hints, district/brand/service filters, the hotel list, a
 * hotel's rooms and nightly rates, the hotel travel policy, orders and their states.
 * Hotels are built from the tables in hotels.json: each template hotel stands once in each of a
 * city's three districts, its rooms and rate plans come from its star class, and every night's
 * rate is worked out from the base price, the city, the room, the plan and the weekday.
 * Orders live in store table "hotelOrders" (showStatus as the app reads it: 0 awaiting approval,
 * 1 awaiting confirmation, 2 confirmed, 7 cancelled, 8 awaiting payment; state: awaiting approval,
 * submitted, unpaid, paid, cancelled, refunded); an approval submit also adds a record to
 * "auditOrders", whose state (set by the approvals area) the order then follows.
 */
public class HotelArea {
    static final String ORDERS = "hotelOrders";
    static final String AUDITS = "auditOrders";
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private final Store store;
    private final JsonObject data;

    HotelArea(Store store, ApprovalArea approval) {
        this.store = store;
        approval.hotels = this;
        this.data = Store.read("hotels.json").getAsJsonObject();
    }

    void routes(Router r) {
        r.add("GET", "/hotel/city/list", req -> cityList());
        r.add("GET", "/hotel/geo/byname", req -> geo(req.query.get("districtName")));
        r.add("GET", "/hotel/brand", req -> data.getAsJsonArray("brands"));
        r.add("GET", "/hotel/service", req -> data.getAsJsonArray("services"));
        r.add("GET", "/hotel/keywordHint", req -> keywordHint(req.query.get("searchKey"), req.query.get("cityCode")));
        r.add("POST", "/hotel/searchnew/list", this::hotelList);
        r.add("POST", "/hotel/list", this::hotelList);
        r.add("POST", "/hotel/search/detail", this::hotelDetail);
        r.add("POST", "/hotel/detail", this::hotelDetail);
        r.add("GET", "/passenger/policy/reason/hotel", req -> FlightArea.reasons(data.getAsJsonArray("reasons")));
        r.add("POST", "/passenger/policy/check/hotel", this::policyCheck);
        r.add("POST", "/hotel/order/add", this::addOrder);
        r.add("GET", "/hotel/order/list/{key}/{page}/{size}", this::orderList);
        r.add("GET", "/hotel/order/details/{id}", req -> orderDetail(myOrder(req, req.param("id"))));
        r.add("POST", "/hotel/order/refund", this::cancelOrder);
        r.add("GET", "/pay/alipay/params/{orderId}/3", this::alipayParams);
        r.add("GET", "/pay/weixinpay/params/{orderId}/3", this::weixinParams);
    }

    // ---------------------------------------------------------------- cities, hints, filters

    private JsonArray cities() {
        return data.getAsJsonArray("cities");
    }

    JsonObject city(String codeOrName) {
        if (codeOrName == null || codeOrName.trim().isEmpty()) return null;
        String n = codeOrName.trim();
        for (JsonElement e : cities()) {
            JsonObject c = e.getAsJsonObject();
            if (n.equals(str(c, "code")) || n.equals(str(c, "name")) || n.equals(str(c, "short")) || n.equals(str(c, "tel"))) return c;
        }
        return null;
    }

    /** /hotel/city/list: the cities grouped by the first letter of their pinyin. */
    private JsonArray cityList() {
        Map<String, JsonArray> byLetter = new java.util.TreeMap<>();
        for (JsonElement e : cities()) {
            JsonObject c = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("cityCode", str(c, "code"));
            row.addProperty("cityName", str(c, "name"));
            row.addProperty("cityPinyin", str(c, "pinyin"));
            row.addProperty("shortName", str(c, "short"));
            byLetter.computeIfAbsent(str(c, "pinyin").substring(0, 1).toUpperCase(), k -> new JsonArray()).add(row);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> g : byLetter.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("initials", g.getKey());
            o.add("districtData", g.getValue());
            out.add(o);
        }
        return out;
    }

    /** /hotel/geo/byname: a city's districts, business areas and landmarks (empty lists for an unknown city). */
    private JsonObject geo(String cityName) {
        JsonObject c = city(cityName);
        JsonArray districts = new JsonArray(), business = new JsonArray(), buildings = new JsonArray();
        if (c != null) {
            int i = 0;
            for (JsonElement d : c.getAsJsonArray("districts")) districts.add(location(str(c, "code") + "D" + i++, d.getAsJsonArray().get(0).getAsString()));
            i = 0;
            for (JsonElement b : c.getAsJsonArray("business")) business.add(location(str(c, "code") + "B" + i++, b.getAsString()));
            i = 0;
            for (JsonElement l : c.getAsJsonArray("landmarks")) buildings.add(location(str(c, "code") + "L" + i++, l.getAsJsonArray().get(0).getAsString()));
        }
        JsonObject o = new JsonObject();
        o.add("districtData", districts);
        o.add("businessData", business);
        o.add("buildingData", buildings);
        return o;
    }

    private static JsonObject location(String code, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("locationCode", code);
        o.addProperty("locationName", name);
        return o;
    }

    /**
     * /hotel/keywordHint: cities (type 1), landmarks and business areas with their point (type 2)
     * and hotels (type 3) whose names contain the key; hotels and places only in the given city.
     */
    private JsonObject keywordHint(String key, String cityCode) {
        JsonArray tips = new JsonArray();
        String k = key == null ? "" : key.trim();
        if (!k.isEmpty()) {
            for (JsonElement e : cities()) {
                JsonObject c = e.getAsJsonObject();
                if (str(c, "name").contains(k) || str(c, "pinyin").startsWith(k.toLowerCase())) {
                    tips.add(tip("1", str(c, "short"), c, "", ""));
                }
            }
            JsonObject c = city(cityCode);
            if (c != null) {
                for (JsonElement l : c.getAsJsonArray("landmarks")) {
                    JsonArray a = l.getAsJsonArray();
                    if (a.get(0).getAsString().contains(k)) {
                        tips.add(tip("2", a.get(0).getAsString(), c, "", a.get(1).getAsDouble() + "," + a.get(2).getAsDouble()));
                    }
                }
                for (JsonObject h : hotelsOf(c)) {
                    if (str(h, "hotelName").contains(k) || str(h, "brandName").contains(k)) {
                        tips.add(tip("3", str(h, "hotelName"), c, str(h, "hotelId"), str(h, "latitude") + "," + str(h, "longitude")));
                    }
                }
            }
        }
        JsonObject o = new JsonObject();
        o.add("tips", tips);
        o.add("outTips", new JsonArray());
        return o;
    }

    private static JsonObject tip(String type, String name, JsonObject city, String hotelId, String point) {
        JsonObject t = new JsonObject();
        t.addProperty("type", type);
        t.addProperty("name", name);
        t.addProperty("cityCode", str(city, "code"));
        t.addProperty("cityName", str(city, "short"));
        t.addProperty("hotelId", hotelId);
        t.addProperty("localtion", point);
        return t;
    }

    // ---------------------------------------------------------------- hotels and rates

    /** The hotels of a city: each template hotel once per district. */
    private List<JsonObject> hotelsOf(JsonObject city) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray templates = data.getAsJsonArray("hotels");
        JsonArray districts = city.getAsJsonArray("districts");
        JsonArray business = city.getAsJsonArray("business");
        for (int d = 0; d < districts.size(); d++) {
            JsonArray district = districts.get(d).getAsJsonArray();
            for (int t = 0; t < templates.size(); t++) {
                JsonObject tpl = templates.get(t).getAsJsonObject();
                JsonObject h = new JsonObject();
                String id = "H" + str(city, "code") + t + d;
                String districtName = district.get(0).getAsString();
                h.addProperty("hotelId", id);
                h.addProperty("hotelCode", id);
                h.addProperty("channelId", "1");
                h.addProperty("hotelName", str(tpl, "name") + "(" + str(city, "short") + districtName + "店)");
                h.addProperty("brandCode", str(tpl, "brand"));
                h.addProperty("brandName", brandName(str(tpl, "brand")));
                h.addProperty("star", str(tpl, "star"));
                h.addProperty("district", districtName);
                h.addProperty("business", business.get(d).getAsString());
                h.addProperty("address", districtName + business.get(d).getAsString() + "路" + (18 + 10 * t) + "号");
                h.addProperty("phone", str(city, "tel") + "-" + (65000000 + t * 1000 + d * 10));
                h.addProperty("latitude", round6(district.get(1).getAsDouble() + 0.003 * (t - 2)));
                h.addProperty("longitude", round6(district.get(2).getAsDouble() + 0.004 * (t - 3)));
                h.addProperty("reviewScore", (84 + (t * 3 + d * 2) % 15) + "%");
                h.addProperty("reviewCount", String.valueOf(120 + t * 37 + d * 11));
                h.addProperty("recommendType", t == 3 ? "1" : "0");
                h.add("template", tpl);
                h.add("city", city);
                list.add(h);
            }
        }
        return list;
    }

    private String brandName(String code) {
        for (JsonElement e : data.getAsJsonArray("brands")) {
            if (code.equals(str(e.getAsJsonObject(), "brandCode"))) return str(e.getAsJsonObject(), "brandName");
        }
        return "";
    }

    private JsonObject hotel(String id) {
        if (id == null || id.length() != 9 || !id.startsWith("H")) return null;
        JsonObject c = city(id.substring(1, 7));
        if (c == null) return null;
        for (JsonObject h : hotelsOf(c)) if (str(h, "hotelId").equals(id)) return h;
        return null;
    }

    /** The stay's nights, checked: arrival today or later, departure after arrival, at most 30 nights. */
    private static List<LocalDate> nights(String arrival, String departure) {
        LocalDate from, to;
        try {
            from = LocalDate.parse(arrival, DAY);
            to = LocalDate.parse(departure, DAY);
        } catch (DateTimeParseException | NullPointerException e) {
            throw ApiError.bad("入住或离店日期有误");
        }
        if (from.isBefore(LocalDate.now())) throw ApiError.bad("入住日期不能早于今天");
        if (!to.isAfter(from)) throw ApiError.bad("离店日期须晚于入住日期");
        if (ChronoUnit.DAYS.between(from, to) > 30) throw ApiError.bad("入住天数不能超过30晚");
        List<LocalDate> list = new ArrayList<>();
        for (LocalDate d = from; d.isBefore(to); d = d.plusDays(1)) list.add(d);
        return list;
    }

    /** One night's price of a room and plan: base x city x room x plan, 15% more on Friday and Saturday nights, plus breakfast. */
    private static long nightly(JsonObject hotel, JsonArray room, JsonObject plan, LocalDate night) {
        double price = hotel.getAsJsonObject("template").get("base").getAsDouble()
                * (hotel.getAsJsonObject("city").get("tier").getAsInt() == 1 ? 1.2 : 1.0)
                * room.get(6).getAsDouble() * plan.get("factor").getAsDouble();
        if (night.getDayOfWeek() == DayOfWeek.FRIDAY || night.getDayOfWeek() == DayOfWeek.SATURDAY) price *= 1.15;
        return Math.round(price) + plan.get("breakfastPrice").getAsLong();
    }

    /** Rooms left of a room type on a night: suites are now and then full, other rooms never. */
    private static int roomsLeft(JsonObject hotel, int roomIndex, LocalDate night) {
        int h = Math.abs((str(hotel, "hotelId") + roomIndex + night).hashCode());
        return roomIndex == 2 ? h % 4 : 3 + h % 6;
    }

    private JsonArray roomTypes(JsonObject hotel) {
        return data.getAsJsonObject("roomTypes").getAsJsonArray(str(hotel.getAsJsonObject("template"), "star"));
    }

    /** The rooms of a hotel for the nights, each with its rate plans and nightly rates. */
    private JsonArray rooms(JsonObject hotel, List<LocalDate> nights) {
        JsonArray rooms = new JsonArray();
        JsonArray types = roomTypes(hotel);
        for (int i = 0; i < types.size(); i++) {
            JsonArray t = types.get(i).getAsJsonArray();
            JsonObject room = new JsonObject();
            String roomCode = str(hotel, "hotelId") + "-" + t.get(0).getAsString();
            room.addProperty("roomCode", roomCode);
            room.addProperty("roomName", t.get(1).getAsString());
            room.addProperty("roomDepict", t.get(2).getAsString() + "|" + t.get(3).getAsString() + "㎡|可住" + t.get(4).getAsString() + "人");
            room.addProperty("description", t.get(1).getAsString() + "，" + t.get(3).getAsString() + "平方米，" + t.get(2).getAsString());
            room.addProperty("area", t.get(3).getAsString() + "㎡");
            room.addProperty("bedType", t.get(2).getAsString());
            room.addProperty("capcity", t.get(4).getAsString());
            room.addProperty("floor", t.get(5).getAsString());
            room.addProperty("broadnet", "1");
            room.addProperty("broadDes", "免费WiFi");
            JsonArray images = new JsonArray();
            JsonObject image = new JsonObject();
            image.addProperty("sizeType", "1");
            image.addProperty("url", "http://127.0.0.1/hotel/images/" + roomCode + ".jpg");
            images.add(image);
            room.add("imageUrl", images);
            int left = Integer.MAX_VALUE;
            for (LocalDate n : nights) left = Math.min(left, roomsLeft(hotel, i, n));
            JsonArray plans = new JsonArray();
            long min = Long.MAX_VALUE;
            for (JsonElement pe : data.getAsJsonArray("ratePlans")) {
                JsonObject p = pe.getAsJsonObject();
                JsonObject plan = new JsonObject();
                plan.addProperty("hotelCode", str(hotel, "hotelCode"));
                plan.addProperty("roomCode", roomCode);
                plan.addProperty("channelId", str(hotel, "channelId"));
                plan.addProperty("ratePlanCode", roomCode + "-" + str(p, "code"));
                plan.addProperty("ratePlanName", t.get(1).getAsString() + "(" + str(p, "name") + ")");
                plan.addProperty("suffixName", str(p, "suffix"));
                plan.addProperty("status", left > 0 ? "1" : "0");
                plan.addProperty("currentAlloment", String.valueOf(left));
                plan.addProperty("breakfast", str(p, "breakfast"));
                plan.addProperty("bedType", t.get(2).getAsString());
                plan.addProperty("addBed", "-1");
                plan.addProperty("addBreakfast", "-1");
                plan.addProperty("cancelType", str(p, "cancelType"));
                plan.addProperty("cancellationType", str(p, "cancellationType"));
                plan.addProperty("cancellationPolicy", str(p, "policy"));
                plan.addProperty("instantConfirmation", "1");
                plan.addProperty("invoiceMode", "1");
                plan.addProperty("payType", str(p, "payType"));
                plan.addProperty("valueAdd", "");
                JsonArray rates = new JsonArray();
                long total = 0;
                for (LocalDate n : nights) {
                    long price = nightly(hotel, t, p, n);
                    total += price;
                    JsonObject rate = new JsonObject();
                    rate.addProperty("date", n.format(DAY) + " 00:00:00");
                    rate.addProperty("memberPrice", String.valueOf(price));
                    rates.add(rate);
                }
                String average = new java.math.BigDecimal(total).divide(new java.math.BigDecimal(nights.size()), 2, java.math.RoundingMode.HALF_UP)
                        .stripTrailingZeros().toPlainString();
                plan.addProperty("averageRate", average);
                plan.add("nightlyRates", rates);
                plans.add(plan);
                if (left > 0) min = Math.min(min, (long) Math.ceil(Double.parseDouble(average)));
            }
            room.addProperty("minRoomPrice", String.valueOf(min == Long.MAX_VALUE ? 0 : min));
            room.add("ratePlans", plans);
            rooms.add(room);
        }
        return rooms;
    }

    /** The lowest average nightly rate of a hotel for the nights (over rooms with space). */
    private long minPrice(JsonObject hotel, List<LocalDate> nights) {
        long min = Long.MAX_VALUE;
        for (JsonElement r : rooms(hotel, nights)) {
            long p = r.getAsJsonObject().get("minRoomPrice").getAsLong();
            if (p > 0) min = Math.min(min, p);
        }
        return min == Long.MAX_VALUE ? 0 : min;
    }

    /**
     * /hotel/searchnew/list (HotelListRequestBean): a city's hotels for the dates, filtered by
     * keyword (a hotel, brand, address, district, business area or landmark), district, star
     * codes, price range of the lowest nightly rate, brands and services (all of them), sorted
     * (0 recommended, 1 price up, 2 price down, 3 distance; near a point, by distance unless
     * another order is asked) and paged.
     */
    private Object hotelList(Req req) {
        JsonObject q = req.json();
        JsonObject c = city(str(q, "cityCode"));
        if (c == null) throw ApiError.bad("请选择城市");
        List<LocalDate> nights = nights(str(q, "arrivalDate"), str(q, "departureDate"));
        String keyword = str(q, "keyWord").trim();
        String district = str(q, "district").trim();
        Set<String> stars = codes(str(q, "starRateCode"));
        Set<String> brands = codes(str(q, "brandCode"));
        Set<String> services = codes(str(q, "serviceCode"));
        long low = number(str(q, "lowPrice"), 0);
        long high = number(str(q, "highPrice"), Long.MAX_VALUE);
        double[] point = point(str(q, "localtion"));
        boolean keywordIsPlace = isPlace(c, keyword);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject h : hotelsOf(c)) {
            if (!keyword.isEmpty() && !keywordIsPlace && !matches(h, keyword)) continue;
            if (keywordIsPlace && isArea(c, keyword) && !keyword.equals(str(h, "district")) && !keyword.equals(str(h, "business"))) continue;
            if (!district.isEmpty() && !district.equals(str(h, "district"))) continue;
            if (!stars.isEmpty() && !stars.contains(str(h, "star"))) continue;
            if (!brands.isEmpty() && !brands.contains(str(h, "brandCode"))) continue;
            if (!services.isEmpty() && !hasAll(h, services)) continue;
            long price = minPrice(h, nights);
            if (price < low || price > high) continue;
            h.addProperty("minPrice", String.valueOf(price));
            h.addProperty("distance", point == null ? 0 : distance(point, h));
            found.add(h);
        }
        String sort = str(q, "sortType");
        Comparator<JsonObject> order;
        if ("1".equals(sort)) order = Comparator.comparingLong(h -> h.get("minPrice").getAsLong());
        else if ("2".equals(sort)) order = Comparator.comparingLong((JsonObject h) -> h.get("minPrice").getAsLong()).reversed();
        else if (("3".equals(sort) || sort.isEmpty()) && point != null) order = Comparator.comparingDouble(h -> h.get("distance").getAsDouble());
        else order = Comparator.comparing((JsonObject h) -> str(h, "recommendType")).reversed()
                    .thenComparing(Comparator.comparing((JsonObject h) -> str(h, "reviewScore")).reversed());
        found.sort(order);
        int rows = (int) number(str(q, "rows"), 10);
        int page = (int) Math.max(1, number(str(q, "page"), 1));
        JsonArray hotelData = new JsonArray();
        for (int i = (page - 1) * rows; i < Math.min(found.size(), page * rows); i++) {
            JsonObject h = found.get(i);
            JsonObject row = new JsonObject();
            for (String k : new String[]{"hotelId", "hotelCode", "channelId", "hotelName", "address", "minPrice",
                    "reviewCount", "reviewScore", "latitude", "longitude", "recommendType"}) {
                row.add(k, h.get(k));
            }
            row.addProperty("coverImageUrl", "");
            row.addProperty("distanceInfo", point == null ? "" : String.format("距您%.1f公里", h.get("distance").getAsDouble() / 1000));
            row.addProperty("sellOut", false);
            hotelData.add(row);
        }
        JsonObject o = new JsonObject();
        o.addProperty("countPage", String.valueOf((found.size() + rows - 1) / rows));
        o.add("hotelData", hotelData);
        return o;
    }

    private static boolean matches(JsonObject h, String keyword) {
        return str(h, "hotelName").contains(keyword) || str(h, "brandName").contains(keyword) || str(h, "address").contains(keyword);
    }

    private static boolean isArea(JsonObject city, String name) {
        for (JsonElement d : city.getAsJsonArray("districts")) if (d.getAsJsonArray().get(0).getAsString().equals(name)) return true;
        for (JsonElement b : city.getAsJsonArray("business")) if (b.getAsString().equals(name)) return true;
        return false;
    }

    /** A district, business area or landmark of the city (a place, not a hotel name). */
    private static boolean isPlace(JsonObject city, String name) {
        if (name.isEmpty()) return false;
        if (isArea(city, name)) return true;
        for (JsonElement l : city.getAsJsonArray("landmarks")) if (l.getAsJsonArray().get(0).getAsString().equals(name)) return true;
        return false;
    }

    private static boolean hasAll(JsonObject h, Set<String> services) {
        Set<String> has = new HashSet<>();
        for (JsonElement e : h.getAsJsonObject("template").getAsJsonArray("services")) has.add(e.getAsString());
        return has.containsAll(services);
    }

    private static double distance(double[] p, JsonObject h) {
        double lat1 = Math.toRadians(p[0]), lat2 = Math.toRadians(Double.parseDouble(str(h, "latitude")));
        double dLat = lat2 - lat1, dLon = Math.toRadians(Double.parseDouble(str(h, "longitude")) - p[1]);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    /** /hotel/search/detail (HotelDetailsRequest): the hotel with its rooms and rates for the dates. */
    private Object hotelDetail(Req req) {
        JsonObject q = req.json();
        JsonObject h = hotel(str(q, "hotelId").isEmpty() ? str(q, "hotelCode") : str(q, "hotelId"));
        if (h == null) throw new ApiError(404, "3001", "酒店不存在");
        List<LocalDate> nights = nights(str(q, "arrivalDate"), str(q, "departureDate"));
        JsonObject tpl = h.getAsJsonObject("template");
        JsonObject o = new JsonObject();
        o.addProperty("hotelName", str(h, "hotelName"));
        o.addProperty("cityCode", str(h.getAsJsonObject("city"), "code"));
        o.addProperty("address", str(h, "address"));
        o.addProperty("phone", str(h, "phone"));
        o.addProperty("latitude", str(h, "latitude"));
        o.addProperty("longitude", str(h, "longitude"));
        o.addProperty("description", str(h, "hotelName") + "位于" + str(h, "address") + "，近" + str(h, "business") + "，" + str(tpl, "opened") + "年开业。");
        o.addProperty("establishmentDate", str(tpl, "opened"));
        o.addProperty("renovationDate", str(tpl, "renovated"));
        o.addProperty("roomTotalAmount", str(tpl, "rooms"));
        o.addProperty("bookingInfo", "入住时间14:00以后，离店时间12:00以前。");
        o.addProperty("departureNotice", "离店时间12:00以前，延迟退房需与前台确认。");
        o.addProperty("facilities", str(tpl, "facilities"));
        o.addProperty("generalAmenities", str(tpl, "facilities"));
        o.addProperty("recreationAmenities", hasAll(h, new HashSet<>(Arrays.asList("GYM"))) ? "健身房" : "");
        o.addProperty("serviceAmenities", "行李寄存,叫醒服务");
        JsonArray images = new JsonArray();
        for (int i = 1; i <= 3; i++) images.add("http://127.0.0.1/hotel/images/" + str(h, "hotelId") + "-" + i + ".jpg");
        o.add("imageUrl", images);
        o.add("rooms", rooms(h, nights));
        return o;
    }

    // ---------------------------------------------------------------- travel policy

    /** The most a guest's travel policy allows for a night in a city. */
    private long cap(Store.User u, JsonObject city) {
        String policy = u == null ? "301" : u.get("policyId");
        JsonObject p = data.getAsJsonObject("hotelPolicy").getAsJsonObject(policy);
        if (p == null) p = data.getAsJsonObject("hotelPolicy").getAsJsonObject("301");
        return p.get(city != null && city.get("tier").getAsInt() == 1 ? "tier1" : "tier2").getAsLong();
    }

    /**
     * /passenger/policy/check/hotel (PolicCheckPostString): for each guest, the nights whose price
     * is over the cap of the guest's travel policy in the hotel's city.
     */
    private Object policyCheck(Req req) {
        JsonObject q = req.json();
        JsonArray out = new JsonArray();
        JsonArray params = q.has("policyOverParams") ? q.getAsJsonArray("policyOverParams") : new JsonArray();
        // a booker for himself is named in passengerUserId; guests picked for others come per night as anotherPassengerUserId
        Set<String> guests = new LinkedHashSet<>();
        for (JsonElement idE : q.has("passengerUserId") ? q.getAsJsonArray("passengerUserId") : new JsonArray()) guests.add(idE.getAsString());
        for (JsonElement pe : params) if (!str(pe.getAsJsonObject(), "anotherPassengerUserId").isEmpty()) guests.add(str(pe.getAsJsonObject(), "anotherPassengerUserId"));
        for (String userId : guests) {
            Store.User u = store.userById(userId);
            JsonObject result = new JsonObject();
            result.addProperty("passengerUserId", userId);
            JsonArray over = new JsonArray();
            for (JsonElement pe : params) {
                JsonObject p = pe.getAsJsonObject();
                if (!str(p, "anotherPassengerUserId").isEmpty() && !str(p, "anotherPassengerUserId").equals(userId)) continue;
                JsonObject c = city(str(p, "cityCode"));
                long cap = cap(u, c);
                long price = (long) Math.ceil(Double.parseDouble(str(p, "minRoomPrice").isEmpty() ? "0" : str(p, "minRoomPrice")));
                if (price > cap) {
                    JsonObject d = new JsonObject();
                    d.addProperty("policyId", u == null ? "301" : u.get("policyId"));
                    d.addProperty("itemId", "hotelPrice");
                    d.addProperty("overContent", (u == null ? "员工差旅标准" : u.get("policyName")) + "：" + (c == null ? "" : str(c, "short")) + "酒店每晚不超过" + cap + "元");
                    d.addProperty("factInfo", "房价每晚" + price + "元");
                    d.addProperty("passengerUserId", userId);
                    over.add(d);
                }
            }
            result.add("overData", over);
            result.add("carPolicyOverDatas", new JsonArray());
            out.add(result);
        }
        return out;
    }

    // ---------------------------------------------------------------- orders

    /**
     * /hotel/order/add (HodelOrderPostBean): books the room for the guests. The price is worked
     * out here from the hotel's rates; from the checkout (payWay set) the order waits for payment
     * (resultCode 6 with the pay parameters), otherwise it waits for the hotel's confirmation.
     */
    private Object addOrder(Req req) {
        JsonObject order = newOrder(req.user, req.json());
        boolean pay = !str(req.json(), "payWay").isEmpty();
        order.addProperty("showStatus", pay ? "8" : "1");
        order.addProperty("state", pay ? "unpaid" : "submitted");
        store.table(ORDERS).put(str(order, "orderId"), order);
        JsonObject o = new JsonObject();
        o.addProperty("orderId", str(order, "orderId"));
        o.addProperty("orderNumber", str(order, "orderNumber"));
        o.addProperty("totalPrice", str(order, "totalPrice"));
        o.addProperty("resultCode", pay ? "6" : "1");
        o.addProperty("resultMessage", pay ? "订单已生成，请支付" : "预订成功，等待酒店确认");
        o.addProperty("lastCancelTime", str(order, "lastCancelTime"));
        o.addProperty("payParams", pay ? payParams(order) : "");
        return o;
    }

    /**
     * /corp/auditing/order/submit (SubmitApprovalRequest): a hotel booking (businessType 2) that
     * needs approval. The order is kept awaiting approval and an approval record is added.
     */
    Object submitApproval(Req req) {
        JsonObject q = req.json();
        if (!"2".equals(str(q, "businessType"))) throw ApiError.bad("不支持的审批业务类型");
        if (!q.has("hotelOrderParams") || !q.get("hotelOrderParams").isJsonObject()) throw ApiError.bad("缺少酒店订单信息");
        JsonArray approvers = q.has("auditingPersonParams") && q.get("auditingPersonParams").isJsonArray()
                ? q.getAsJsonArray("auditingPersonParams") : new JsonArray();
        JsonObject order = newOrder(req.user, q.getAsJsonObject("hotelOrderParams"));
        order.addProperty("showStatus", "0");
        order.addProperty("state", "awaiting approval");
        store.table(ORDERS).put(str(order, "orderId"), order);
        long now = System.currentTimeMillis();
        JsonObject audit = new JsonObject();
        audit.addProperty("id", String.valueOf(store.nextId()));
        audit.addProperty("orderId", str(order, "orderId"));
        audit.addProperty("businessType", "2");
        audit.addProperty("userId", req.user.id());
        audit.addProperty("state", "0");
        audit.addProperty("amount", str(order, "totalPrice"));
        audit.addProperty("createTime", now);
        audit.addProperty("businessNumber", str(order, "orderNumber"));
        audit.addProperty("travelName", str(q, "travelName"));
        audit.addProperty("memo", str(q, "memo"));
        audit.add("auditingPersonParams", approvers);
        store.table(AUDITS).put(str(audit, "id"), audit);
        order.addProperty("auditOrderId", str(audit, "id"));
        JsonObject o = new JsonObject();
        o.addProperty("result", "1");
        o.addProperty("message", "提交审批成功");
        o.addProperty("orderId", str(order, "orderId"));
        o.addProperty("auditTime", String.valueOf(now + 2 * 3600_000L));
        return o;
    }

    /** An order record from a booking: hotel, room and plan looked up, nights priced, guests checked. */
    private JsonObject newOrder(Store.User user, JsonObject q) {
        JsonObject h = hotel(str(q, "hotelCode"));
        if (h == null) throw new ApiError(404, "3001", "酒店不存在");
        List<LocalDate> nights = nights(str(q, "arrivalDate"), str(q, "departureDate"));
        JsonObject room = null, plan = null;
        for (JsonElement r : rooms(h, nights)) {
            if (!str(q, "roomCode").equals(str(r.getAsJsonObject(), "roomCode"))) continue;
            room = r.getAsJsonObject();
            for (JsonElement p : room.getAsJsonArray("ratePlans")) {
                if (str(q, "ratePlanCode").equals(str(p.getAsJsonObject(), "ratePlanCode"))) plan = p.getAsJsonObject();
            }
        }
        if (room == null || plan == null) throw ApiError.bad("房型或价格计划不存在");
        int roomCount = (int) number(str(q, "roomCount"), 1);
        if (roomCount < 1) throw ApiError.bad("请选择房间数");
        if (!"1".equals(str(plan, "status")) || Integer.parseInt(str(plan, "currentAlloment")) < roomCount) {
            throw ApiError.bad("该房型已满房，请选择其他房型");
        }
        JsonArray guests = q.has("customerInfo") && q.get("customerInfo").isJsonArray() ? q.getAsJsonArray("customerInfo") : new JsonArray();
        JsonArray customers = new JsonArray();
        List<String> names = new ArrayList<>();
        for (JsonElement g : guests) {
            String name = str(g.getAsJsonObject(), "name");
            if (name.isEmpty()) continue;
            JsonObject c = new JsonObject();
            c.addProperty("customerId", String.valueOf(store.nextId()));
            c.addProperty("userId", str(g.getAsJsonObject(), "userId"));
            c.addProperty("name", name);
            c.addProperty("departmentName", str(g.getAsJsonObject(), "departmentName"));
            customers.add(c);
            names.add(name);
        }
        if (customers.size() == 0) throw ApiError.bad("请选择入住人");
        if (customers.size() > roomCount) throw ApiError.bad("入住人不能多于房间数");
        if (str(q, "contactName").isEmpty() || str(q, "contactPhone").isEmpty()) throw ApiError.bad("请填写联系人");
        JsonArray rates = new JsonArray();
        for (JsonElement r : plan.getAsJsonArray("nightlyRates")) {
            JsonObject rate = new JsonObject();
            rate.addProperty("stayDate", str(r.getAsJsonObject(), "date").substring(0, 10)); // yyyy-MM-dd, as the order form's 明细 shows it
            rate.addProperty("cost", str(r.getAsJsonObject(), "memberPrice"));
            rates.add(rate);
        }
        long fee = number(user.get("hotelFee"), 0);
        // as the order form shows and posts it: the average nightly rate rounded up, not the sum of the nights
        long total = ((long) Math.ceil(Double.parseDouble(str(plan, "averageRate"))) + fee) * nights.size() * roomCount;
        // violations reported with the guests (policyOvers) are kept for the order's detail
        JsonArray policys = new JsonArray();
        for (int i = 0; i < guests.size() && i < customers.size(); i++) {
            JsonObject g = guests.get(i).getAsJsonObject();
            if (!g.has("policyOvers") || !g.get("policyOvers").isJsonArray()) continue;
            for (JsonElement pe : g.getAsJsonArray("policyOvers")) {
                JsonObject p = pe.getAsJsonObject().deepCopy();
                Store.User guest = store.userById(str(g, "userId"));
                p.addProperty("policyName", guest == null ? "" : guest.get("policyName"));
                p.addProperty("orderPassengerId", str(customers.get(i).getAsJsonObject(), "customerId"));
                policys.add(p);
            }
        }
        long id = store.nextId();
        JsonObject o = new JsonObject();
        o.addProperty("orderId", String.valueOf(id));
        o.addProperty("orderNumber", "HT" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + id);
        o.addProperty("userId", user.id());
        o.addProperty("corpUserId", user.id());
        o.addProperty("corpId", user.get("corpId"));
        o.addProperty("tmcId", user.get("tmcId"));
        o.addProperty("channelId", str(h, "channelId"));
        o.addProperty("hotelCode", str(h, "hotelCode"));
        o.addProperty("hotelName", str(h, "hotelName"));
        o.addProperty("hotelAddress", str(h, "address"));
        o.addProperty("hotelPhone", str(h, "phone"));
        o.addProperty("servicePhone", user.get("flybyServiceTel"));
        o.addProperty("cityCode", str(h.getAsJsonObject("city"), "code"));
        o.addProperty("cityName", str(h.getAsJsonObject("city"), "short"));
        o.addProperty("roomCode", str(room, "roomCode"));
        o.addProperty("roomName", str(room, "roomName"));
        o.addProperty("bedType", str(room, "bedType"));
        o.addProperty("capacity", str(room, "capcity"));
        o.addProperty("ratePlanCode", str(plan, "ratePlanCode"));
        o.addProperty("ratePlanName", str(plan, "ratePlanName"));
        o.addProperty("cancelType", str(plan, "cancelType"));
        o.addProperty("cancellationPolicy", str(plan, "cancellationPolicy"));
        o.addProperty("arrivalDate", String.valueOf(millis(nights.get(0))));
        o.addProperty("departureDate", String.valueOf(millis(nights.get(nights.size() - 1).plusDays(1))));
        o.addProperty("lastCancelTime", String.valueOf(millis(nights.get(0)) + 18 * 3600_000L));
        o.addProperty("latestArrivalTime", String.valueOf(arrivalTime(str(q, "latestArrivalTime"), nights.get(0))));
        o.addProperty("roomCount", String.valueOf(roomCount));
        o.addProperty("customerName", String.join(",", names));
        o.add("customers", customers);
        o.add("customerInfo", guests.deepCopy());
        o.addProperty("contactName", str(q, "contactName"));
        o.addProperty("contactPhone", str(q, "contactPhone"));
        o.addProperty("totalPrice", String.valueOf(total));
        o.addProperty("serviceFee", fee * nights.size() * roomCount);
        o.addProperty("payType", "1".equals(str(q, "isPrivate")) ? "1" : user.get("hotelPayType"));
        o.addProperty("isExternal", "0");
        o.addProperty("isPrivate", str(q, "isPrivate").isEmpty() ? "0" : str(q, "isPrivate"));
        o.addProperty("costType", str(q, "costType"));
        o.addProperty("departmentName", str(q, "departmentName"));
        o.addProperty("costCenterName", str(q, "costCenterName"));
        o.addProperty("approvalId", str(q, "approvalId")); // the trip application it is booked on, as flights and trains keep it
        o.addProperty("remark", str(q, "remark"));
        o.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        o.addProperty("paid", false);
        o.add("rates", rates);
        o.add("policys", policys);
        return o;
    }

    private static long arrivalTime(String text, LocalDate arrival) {
        try {
            return LocalDateTime.parse(text, MINUTE).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        } catch (DateTimeParseException | NullPointerException e) {
            return millis(arrival) + 18 * 3600_000L;
        }
    }

    /** /hotel/order/list/{key}/{page}/{size}: the user's orders, newest first; key 0 all, 1 in progress, 2 finished. */
    private Object orderList(Req req) {
        String key = req.param("key");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : store.table(ORDERS).values().toArray(new JsonObject[0])) {
            if (!req.user.id().equals(str(o, "userId"))) continue;
            approvalDone(o);
            boolean inProgress = Arrays.asList("0", "1", "8", "9", "10").contains(str(o, "showStatus"));
            if ("1".equals(key) && !inProgress) continue;
            if ("2".equals(key) && inProgress) continue;
            mine.add(o);
        }
        mine.sort(Comparator.comparingLong((JsonObject o) -> Long.parseLong(str(o, "orderId"))).reversed());
        int size = (int) Math.max(1, number(req.param("size"), 20));
        int page = (int) Math.max(1, number(req.param("page"), 1));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
            JsonObject o = mine.get(i);
            JsonObject row = new JsonObject();
            for (String k : new String[]{"orderId", "hotelName", "roomName", "arrivalDate", "departureDate", "totalPrice", "showStatus"}) {
                row.add(k, o.get(k));
            }
            rows.add(row);
        }
        JsonObject out = new JsonObject();
        out.addProperty("totalPage", String.valueOf((mine.size() + size - 1) / size));
        out.add("rows", rows);
        return out;
    }

    private JsonObject myOrder(Req req, String id) {
        JsonObject o = id == null ? null : store.table(ORDERS).get(id);
        if (o == null || !req.user.id().equals(str(o, "userId"))) throw new ApiError(404, "3002", "订单不存在");
        return approvalDone(o);
    }

    /**
     * An order awaiting approval follows its newest approval record (auditOrders state 0 in
     * approval, 1 approved, 2 refused, 3 cancelled): approved, it waits for payment when the
     * booker pays himself (payType 1) and for the hotel's confirmation otherwise; refused or
     * cancelled, it is cancelled.
     */
    private JsonObject approvalDone(JsonObject o) {
        synchronized (o) {
            if (!"awaiting approval".equals(str(o, "state"))) return o;
            JsonObject audit = null;
            for (JsonObject a : store.table(AUDITS).values().toArray(new JsonObject[0])) {
                if (str(o, "orderId").equals(str(a, "orderId")) && "2".equals(str(a, "businessType"))) audit = a;
            }
            String state = audit == null ? "0" : str(audit, "state");
            if ("1".equals(state)) {
                boolean pay = "1".equals(str(o, "payType"));
                o.addProperty("showStatus", pay ? "8" : "1");
                o.addProperty("state", pay ? "unpaid" : "submitted");
            } else if ("2".equals(state) || "3".equals(state)) {
                o.addProperty("showStatus", "7");
                o.addProperty("state", "cancelled");
            }
        }
        return o;
    }

    /** /hotel/order/details/{id}: the order as HotelOrderDetailsResponse reads it. */
    private static JsonObject orderDetail(JsonObject o) {
        JsonObject d = o.deepCopy();
        d.remove("state");
        d.remove("paid");
        d.remove("userId");
        return d;
    }

    /**
     * /hotel/order/refund (HotelOrderCancleBean): cancels an order; a paid one is refunded, one in
     * approval has its approval cancelled. A cancelled order, a plan that can't be cancelled or a
     * stay past its last cancel time is refused.
     */
    private Object cancelOrder(Req req) {
        JsonObject o = myOrder(req, req.str("orderId"));
        synchronized (o) {
            if ("7".equals(str(o, "showStatus"))) throw ApiError.bad("订单已取消，不能重复取消或退款");
            if (!"1".equals(str(o, "cancelType"))) throw ApiError.bad("该房型预订后不可取消");
            if (System.currentTimeMillis() > Long.parseLong(str(o, "lastCancelTime"))) throw ApiError.bad("已过最晚取消时间，不能取消");
            boolean paid = o.get("paid").getAsBoolean();
            if ("awaiting approval".equals(str(o, "state")) && store.table(AUDITS).containsKey(str(o, "auditOrderId"))) {
                store.table(AUDITS).get(str(o, "auditOrderId")).addProperty("state", "3");
            }
            o.addProperty("showStatus", "7");
            o.addProperty("state", paid ? "refunded" : "cancelled");
            o.addProperty("cancelReason", req.str("cancelReason"));
        }
        JsonObject out = new JsonObject();
        out.addProperty("orderId", str(o, "orderId"));
        out.addProperty("state", str(o, "state"));
        return out;
    }

    // ---------------------------------------------------------------- payment

    /**
     * /pay/alipay/params/{orderId}/3: the Alipay order string of an unpaid hotel order. Payment
     * can't complete here, so the order stays unpaid until a test calls markPaid.
     */
    private Object alipayParams(Req req) {
        JsonObject o = unpaid(req);
        JsonObject out = new JsonObject();
        out.addProperty("orderId", str(o, "orderId"));
        out.addProperty("orderNumber", str(o, "orderNumber"));
        out.addProperty("totalPrice", str(o, "totalPrice"));
        out.addProperty("payParams", payParams(o));
        return out;
    }

    private Object weixinParams(Req req) {
        JsonObject o = unpaid(req);
        JsonObject param = new JsonObject();
        param.addProperty("partnerId", "stand-in");
        param.addProperty("prepayId", "wx" + str(o, "orderNumber"));
        param.addProperty("_package", "Sign=WXPay");
        param.addProperty("nonceStr", Long.toHexString(store.nextId()));
        param.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        param.addProperty("sign", "stand-in");
        JsonObject out = new JsonObject();
        out.add("param", param);
        return out;
    }

    private JsonObject unpaid(Req req) {
        String id = req.param("orderId");
        JsonObject o = myOrder(req, id.startsWith("-") ? byNumber(id.substring(1)) : id);
        if (!"8".equals(str(o, "showStatus"))) throw ApiError.bad("订单当前状态不能支付");
        return o;
    }

    private String byNumber(String orderNumber) {
        for (JsonObject o : store.table(ORDERS).values().toArray(new JsonObject[0])) {
            if (orderNumber.equals(str(o, "orderNumber"))) return str(o, "orderId");
        }
        return orderNumber;
    }

    private static String payParams(JsonObject o) {
        return "app_id=stand-in&biz_content={\"out_trade_no\":\"" + str(o, "orderNumber") + "\",\"total_amount\":\""
                + str(o, "totalPrice") + "\",\"subject\":\"" + str(o, "hotelName") + "\"}&method=alipay.trade.app.pay";
    }

    /**
     * For tests, in place of the payment channel: marks an unpaid hotel order (by id or number)
     * paid and confirmed. Returns false when there is no such unpaid order.
     */
    public static boolean markPaid(Store store, String orderIdOrNumber) {
        for (JsonObject o : store.table(ORDERS).values().toArray(new JsonObject[0])) {
            if (!orderIdOrNumber.equals(str(o, "orderId")) && !orderIdOrNumber.equals(str(o, "orderNumber"))) continue;
            synchronized (o) {
                if (!"8".equals(str(o, "showStatus"))) return false;
                o.addProperty("paid", true);
                o.addProperty("state", "paid");
                o.addProperty("showStatus", "2");
            }
            return true;
        }
        return false;
    }

    // ---------------------------------------------------------------- helpers

    private static long millis(LocalDate d) {
        return d.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static Set<String> codes(String list) {
        Set<String> set = new HashSet<>();
        for (String c : list.split(",")) if (!c.trim().isEmpty()) set.add(c.trim());
        // the economy class "0,1,2,A" covers two-star hotels
        if (set.contains("0") || set.contains("1") || set.contains("A")) set.add("2");
        return set;
    }

    private static double[] point(String text) {
        String[] p = text.split(",");
        if (p.length != 2) return null;
        try {
            return new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static long number(String text, long otherwise) {
        try {
            return text == null || text.trim().isEmpty() ? otherwise : (long) Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String round6(double v) {
        return String.format(java.util.Locale.ROOT, "%.6f", v);
    }
}
