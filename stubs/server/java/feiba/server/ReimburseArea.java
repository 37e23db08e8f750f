package feiba.server;

import static feiba.server.ApprovalArea.arr;
import static feiba.server.ApprovalArea.day;
import static feiba.server.ApprovalArea.first;
import static feiba.server.ApprovalArea.ms;
import static feiba.server.ApprovalArea.page;
import static feiba.server.ApprovalArea.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reimbursement claims (table "reimbursements", records in the shape of the app's
 * ReimbursableResponse): drafts (approvalStatus -1), submitted claims under approval by the
 * applicant's approvers (statuses as trip applications, see ApprovalArea), the orders a claim can
 * import from the flight, hotel and train tables, and the photos uploaded with a claim.
 */
public class ReimburseArea {
    private final Store store;
    private final ApprovalArea approval;

    ReimburseArea(Store store, ApprovalArea approval) {
        this.store = store;
        this.approval = approval;
    }

    void routes(Router r) {
        r.add("GET", "/corp/reimbursable/list/{status}/{page}/{size}", this::claims);
        r.add("GET", "/corp/reimbursable/travel/approval/list/{page}/{size}", this::applicationsToClaim);
        r.add("GET", "/corp/reimbursable/travel/approval/order/{id}", this::ordersOfApplication);
        r.add("POST", "/corp/reimbursable/business/order/detail", this::importedOrderDetails);
        r.add("POST", "/corp/reimbursable/order/list", this::importableOrders);
        r.add("POST", "/corp/reimbursable/detail/", this::claimDetail);
        r.add("POST", "/corp/reimbursable/submit", this::submit);
        r.add("GET", "/corp/reimbursable/repeal/{id}", this::repeal);
        r.add("POST", "/corp/reimbursable/operation/", this::operate);
    }

    private Map<String, JsonObject> claims() {
        return store.table("reimbursements");
    }

    private JsonObject claim(String id) {
        JsonObject c = id == null ? null : claims().get(id);
        if (c == null) throw new ApiError(404, "4001", "报销单不存在");
        return c;
    }

    /** ReimbursableListResponse: status 0 drafts, 1 under approval, 2 the rest (history). */
    private Object claims(Req req) {
        String status = req.param("status");
        int page = Math.max(1, Integer.parseInt(req.param("page")));
        int size = Math.max(1, Integer.parseInt(req.param("size")));
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject c : claims().values()) {
            if (!req.user.id().equals(str(c, "corpUserId"))) continue;
            String s = str(c, "approvalStatus");
            String group = s.equals("-1") ? "0" : s.equals("0") || s.equals("3") ? "1" : "2";
            if (group.equals(status)) mine.add(c);
        }
        mine.sort(Comparator.comparingLong((JsonObject c) -> Long.parseLong(str(c, "updateTime"))).reversed());
        JsonObject out = new JsonObject();
        out.addProperty("totalPage", (mine.size() + size - 1) / size);
        out.add("rows", page(mine, page, size));
        return out;
    }

    /** TravelApprovalListBean: the user's approved trip applications no live claim covers yet. */
    private Object applicationsToClaim(Req req) {
        int page = Math.max(1, Integer.parseInt(req.param("page")));
        int size = Math.max(1, Integer.parseInt(req.param("size")));
        List<JsonObject> open = new ArrayList<>();
        for (JsonObject a : store.table("travelApplications").values()) {
            String s = str(a, "approvalStatus");
            if (!req.user.id().equals(str(a, "userId")) || !(s.equals("1") || s.equals("4"))) continue;
            if (claimOf(str(a, "approvalId"), null) != null) continue;
            open.add(travelInfo(a));
        }
        JsonObject out = new JsonObject();
        out.addProperty("totalPage", (open.size() + size - 1) / size);
        out.add("rows", page(open, page, size));
        return out;
    }

    private static JsonObject travelInfo(JsonObject a) {
        JsonObject t = new JsonObject();
        for (String k : new String[]{"approvalId", "travelDestination", "travelDeparture", "travelEndTime", "travelStartTime", "travelPurpose"}) {
            t.addProperty(k, str(a, k));
        }
        t.addProperty("travelName", str(a, "userName"));
        return t;
    }

    /** A live (not cancelled) claim on a trip application, other than the one given. */
    private JsonObject claimOf(String applicationId, String except) {
        for (JsonObject c : claims().values()) {
            String s = str(c, "approvalStatus");
            if (applicationId.equals(str(c, "travelApprovalId")) && !s.equals("6") && !s.equals("7")
                    && !str(c, "approvalId").equals(except)) return c;
        }
        return null;
    }

    // ------------------------------------------------------------------ orders

    private static final String[][] ORDER_TABLES = {{"1", "flightOrders"}, {"2", "trainOrders"}, {"3", "hotelOrders"}};

    /**
     * Whether an order was paid, as the import screens total what was paid: not one still to pay,
     * held, awaiting approval or cancelled (flight orderStatus 0, 5, 24, 4; train orderStatus 0, 2;
     * hotel showStatus 8, 0, 7; car localOrderStatus 1, 3, 4).
     */
    private static boolean paid(JsonObject o, String businessType) {
        String s = first(o, "localOrderStatus", "showStatus", "orderStatus");
        return !s.matches(businessType.equals("1") ? "0|5|24|4" : businessType.equals("2") ? "0|2" : businessType.equals("3") ? "8|0|7" : "1|3|4");
    }

    private static String tableOf(String businessType) {
        for (String[] t : ORDER_TABLES) if (t[0].equals(businessType)) return t[1];
        return "carOrders";
    }

    private static String orderId(JsonObject o) {
        return first(o, "orderId", "id");
    }

    private static boolean ownedBy(JsonObject o, Store.User u) {
        String owner = first(o, "userId", "corpUserId", "bookUserId");
        return owner.isEmpty() || owner.equals(u.id());
    }

    /** Orders of the user already on a live claim (not to be imported twice). */
    private java.util.Set<String> claimedOrders() {
        java.util.Set<String> ids = new java.util.HashSet<>();
        for (JsonObject c : claims().values()) {
            String s = str(c, "approvalStatus");
            if (s.equals("6") || s.equals("7")) continue;
            for (JsonElement e : arr(c, "corpReimbursableDetailModelList")) {
                String id = str(e.getAsJsonObject(), "orderId");
                if (!id.isEmpty()) ids.add(id);
            }
        }
        return ids;
    }

    /** ImportOrderListResponse of an order (businessType 1 flight, 2 train, 3 hotel, 5 car). */
    private static JsonObject importRow(JsonObject o, String businessType) {
        JsonObject r = new JsonObject();
        r.addProperty("orderId", orderId(o));
        r.addProperty("businessType", businessType);
        r.addProperty("airlineShortName", first(o, "airlineShortName"));
        r.addProperty("flightNumber", first(o, "flightNumber"));
        r.addProperty("departure", first(o, "departureCityName", "fromCity", "fromStation", "fromAddress", "departure"));
        r.addProperty("destination", first(o, "destinationCityName", "toCity", "toStation", "toAddress", "destination"));
        String t = ms(first(o, "departureTime", "fromTime", "flightDate", "trainDate", "useTime", "startTime")); // a ride: when it started
        r.addProperty("departureTime", t.equals("0") ? "" : java.time.Instant.ofEpochMilli(Long.parseLong(t))
                .atZone(java.time.ZoneId.systemDefault()).toLocalDateTime().toString().replace('T', ' ').substring(0, 16));
        r.addProperty("trainNumber", first(o, "trainNumber", "trainCode"));
        r.addProperty("hotelName", first(o, "hotelName"));
        r.addProperty("roomName", first(o, "roomName"));
        r.addProperty("fromDate", first(o, "arrivalDate").isEmpty() ? "" : day(first(o, "arrivalDate")));
        r.addProperty("toDate", first(o, "departureDate").isEmpty() ? "" : day(first(o, "departureDate")));
        // a ride's channel as the import row reads it: 2 曹操, any other 滴滴
        r.addProperty("carChannel", str(o, "channelName").isEmpty() ? "" : CarArea.CAOCAO.equals(str(o, "channelName")) ? "2" : "1");
        r.addProperty("totalMoney", amountOf(o));
        r.addProperty("isIllegal", "0");
        r.addProperty("isChange", "0");
        r.addProperty("isRefund", "0");
        return r;
    }

    private static String msOrEmpty(String t) {
        return t.isEmpty() ? "" : ms(t);
    }

    private static String amountOf(JsonObject o) {
        String a = first(o, "totalPrice", "totalAmount", "totalMoney", "amount", "payAmount", "price", "orderPay", "actualPay");
        try {
            return new BigDecimal(a).toPlainString();
        } catch (RuntimeException e) {
            return "0";
        }
    }

    /** A claim's detail line (AddReimburseOrderListResponse) for an order. */
    private JsonObject detailOf(JsonObject o, String businessType, String importType, Store.User u) {
        JsonObject row = importRow(o, businessType);
        JsonObject d = new JsonObject();
        d.addProperty("orderId", str(row, "orderId"));
        d.addProperty("importType", importType);
        // claim detail types: 1 flight, 2 train, 3 coach, 4 local transport, 5 hotel, 6 meals, 7 other
        d.addProperty("detailType", businessType.equals("1") ? "1" : businessType.equals("2") ? "2" : businessType.equals("3") ? "5" : "4");
        d.addProperty("departure", str(row, "departure"));
        d.addProperty("destination", str(row, "destination"));
        d.addProperty("occurrenceTime", msOrEmpty(first(row, "departureTime", "fromDate")));
        d.addProperty("fromDate", msOrEmpty(str(row, "fromDate")));
        d.addProperty("toDate", msOrEmpty(str(row, "toDate")));
        d.addProperty("hotelName", str(row, "hotelName"));
        d.addProperty("occurrenceCity", first(o, "cityName", "city"));
        d.addProperty("reimbursableAmount", str(row, "totalMoney"));
        d.addProperty("customer", u.get("userName"));
        d.addProperty("costCenterId", u.get("costCenterId"));
        d.addProperty("costCenterName", u.get("costCenterName"));
        d.addProperty("departmentId", u.get("departmentId"));
        d.addProperty("departmentName", u.get("departmentName"));
        d.addProperty("carChannel", str(row, "carChannel"));
        d.addProperty("isIllegal", "0");
        d.addProperty("orderPayType", paidByTraveller(o, businessType) ? "1" : "2"); // 2: the company paid it
        d.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        return d;
    }

    /**
     * Whether the traveller paid an order (to be paid back), as its area records it: a flight's orderPayType 1
     * or a private trip, a train's orderPayType 1 or 3 (Alipay, WeChat), a hotel's payType 1, 3 or 4, a car's
     * orderPayType 1.
     */
    private static boolean paidByTraveller(JsonObject o, String businessType) {
        if (businessType.equals("1") && "1".equals(str(o, "isPrivate"))) return true;
        return first(o, "orderPayType", "payType").matches(businessType.equals("1") || businessType.equals("5") ? "1" : "1|3|4");
    }

    /** The user's booked orders made under a trip application, as claim details. */
    private Object ordersOfApplication(Req req) {
        JsonArray out = new JsonArray();
        java.util.Set<String> claimed = claimedOrders();
        for (String[] t : ORDER_TABLES) {
            for (JsonObject o : store.table(t[1]).values()) {
                if (req.param("id").equals(str(o, "approvalId")) && ownedBy(o, req.user) && !claimed.contains(orderId(o)) && paid(o, t[0])) {
                    out.add(detailOf(o, t[0], "1", req.user));
                }
            }
        }
        return out;
    }

    /** The claim details of the orders picked on the import screen. */
    private Object importedOrderDetails(Req req) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(req.json(), "corpReimbursableDetailParamsList")) {
            JsonObject picked = e.getAsJsonObject();
            String type = str(picked, "businessType");
            JsonObject o = findOrder(tableOf(type), str(picked, "orderId"));
            if (o == null || !ownedBy(o, req.user)) throw ApiError.bad("订单不存在: " + str(picked, "orderId"));
            out.add(detailOf(o, type, "2", req.user));
        }
        return out;
    }

    private JsonObject findOrder(String table, String id) {
        Map<String, JsonObject> t = store.table(table);
        if (t.containsKey(id)) return t.get(id);
        for (JsonObject o : t.values()) if (id.equals(orderId(o))) return o;
        return null;
    }

    /** ImportOrderListBean: the user's orders of one type not imported yet, newest first. */
    private Object importableOrders(Req req) {
        JsonObject b = req.json();
        String type = str(b, "businessType");
        int page = Math.max(1, b.has("page") ? b.get("page").getAsInt() : 1);
        int rows = Math.max(1, b.has("rows") ? b.get("rows").getAsInt() : 10);
        java.util.Set<String> skip = claimedOrders();
        for (JsonElement e : arr(b, "orderIdList")) skip.add(str(e.getAsJsonObject(), "orderId"));
        JsonArray applications = arr(b, "approvalId"); // the claim's trip application: its orders come with it (ordersOfApplication)
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : store.table(tableOf(type)).values()) {
            if (ownedBy(o, req.user) && !skip.contains(orderId(o)) && paid(o, type) && !applications.contains(o.get("approvalId"))) {
                found.add(importRow(o, type));
            }
        }
        java.util.Collections.reverse(found);
        JsonObject out = new JsonObject();
        out.add("rows", page(found, page, rows));
        return out;
    }

    // ------------------------------------------------------------------ claims

    /** ReimbursableResponse; for an approver (type 2) auditingStatus is their own status. */
    private Object claimDetail(Req req) {
        JsonObject c = claim(req.str("approvalId"));
        JsonArray persons = c.getAsJsonArray("auditingReimbursablePersonDateList");
        JsonObject me = ApprovalArea.personOf(persons, req.user.id());
        boolean own = req.user.id().equals(str(c, "corpUserId"));
        if (!own && me == null) throw new ApiError(403, "4002", "无权查看该报销单");
        JsonObject out = c.deepCopy();
        out.addProperty("auditingStatus", "2".equals(req.str("type")) && me != null ? str(me, "auditingStatus") : "");
        out.addProperty("nowAuditName", ApprovalArea.currentApprover(persons));
        out.addProperty("auditingPersonName", ApprovalArea.currentApprover(persons));
        return out;
    }

    /** Saves a draft (isDraft 1) or submits a claim for approval, from the multipart form. */
    private Object submit(Req req) {
        Map<String, String> form = new LinkedHashMap<>();
        List<String> files = new ArrayList<>();
        if (!Multipart.parse(req, form, files)) throw ApiError.bad("需要 multipart/form-data");
        JsonArray details = form.getOrDefault("corpReimbursableDetailModelParamsStr", "").isEmpty() ? new JsonArray()
                : JsonParser.parseString(form.get("corpReimbursableDetailModelParamsStr")).getAsJsonArray();
        if (details.size() == 0) throw ApiError.bad("请添加报销明细");
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : details) {
            JsonObject d = e.getAsJsonObject();
            BigDecimal a;
            try {
                a = new BigDecimal(str(d, "reimbursableAmount"));
            } catch (RuntimeException ex) {
                throw ApiError.bad("报销金额不正确");
            }
            if (a.signum() <= 0) throw ApiError.bad("报销金额必须大于0");
            total = total.add(a);
            d.remove("fileList"); // local files on the phone; the photos come as parts of the form
            for (String k : new String[]{"occurrenceTime", "fromDate", "toDate"}) d.addProperty(k, msOrEmpty(str(d, k)));
            if (str(d, "detailId").isEmpty()) d.addProperty("detailId", String.valueOf(store.nextId()));
        }
        boolean draft = "1".equals(form.get("isDraft"));
        String travelId = form.getOrDefault("travelApprovalId", "");
        JsonObject c;
        String id = form.getOrDefault("approvalId", "");
        if (!id.isEmpty()) {
            c = claim(id);
            if (!req.user.id().equals(str(c, "corpUserId"))) throw new ApiError(403, "4002", "只能修改自己的报销单");
            if (!"-1".equals(str(c, "approvalStatus"))) throw ApiError.bad("只有草稿可以修改");
        } else {
            c = new JsonObject();
            id = String.valueOf(store.nextId());
            c.addProperty("approvalId", id);
            c.addProperty("reimbursableNumber", "BX" + id);
            c.addProperty("corpUserId", req.user.id());
            c.addProperty("userName", req.user.get("userName"));
            c.addProperty("departmentId", req.user.get("departmentId"));
            c.addProperty("departmentName", req.user.get("departmentName"));
            c.addProperty("corpId", req.user.get("corpId"));
            c.addProperty("corpName", req.user.get("corpName"));
            c.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        }
        if (!travelId.isEmpty()) {
            JsonObject a = store.table("travelApplications").get(travelId);
            String s = a == null ? "" : str(a, "approvalStatus");
            if (a == null || !req.user.id().equals(str(a, "userId")) || !(s.equals("1") || s.equals("4"))) {
                throw ApiError.bad("出差申请未通过审批，不能报销");
            }
            if (claimOf(travelId, id) != null) throw ApiError.bad("该出差申请已有报销单");
            c.add("travelApprovalInfo", travelInfo(a));
        } else {
            if (form.getOrDefault("reimbursableReason", "").isEmpty()) throw ApiError.bad("请填写报销事由");
            c.remove("travelApprovalInfo");
        }
        c.addProperty("travelApprovalId", travelId);
        c.addProperty("reimbursableType", travelId.isEmpty() ? "1" : "2");
        c.addProperty("reimbursableReason", form.getOrDefault("reimbursableReason", ""));
        c.addProperty("subsidyDays", number(form.get("subsidyDays")));
        c.addProperty("subsidyAmount", new BigDecimal(number(form.get("subsidyAmount"))));
        c.addProperty("advanceAmount", new BigDecimal(number(form.get("advanceAmount"))));
        c.addProperty("reimbursableAmount", total);
        BigDecimal corpPaid = new BigDecimal(number(form.get("corpPaidAmount")));
        c.addProperty("corpPaidAmount", corpPaid);
        c.addProperty("paidAmount", total.subtract(corpPaid));
        c.addProperty("auditingRemark", form.getOrDefault("auditingRemark", ""));
        c.add("corpReimbursableDetailModelList", details);
        JsonArray images = c.has("images") ? c.getAsJsonArray("images") : new JsonArray();
        for (String f : files) images.add(f);
        c.add("images", images);
        c.addProperty("updateTime", String.valueOf(System.currentTimeMillis()));
        if (draft) {
            c.addProperty("approvalStatus", "-1");
            c.add("auditingReimbursablePersonDateList", new JsonArray());
        } else {
            JsonArray sent = form.getOrDefault("auditingPersonParamsStr", "").isEmpty() ? null
                    : JsonParser.parseString(form.get("auditingPersonParamsStr")).getAsJsonArray();
            JsonArray persons = approval.approverEntries(sent, req.user);
            if (persons.size() == 0) throw ApiError.bad("暂无审批人，请联系管理员");
            c.add("auditingReimbursablePersonDateList", persons);
            c.addProperty("approvalStatus", "0");
        }
        claims().put(id, c);
        JsonObject out = new JsonObject();
        out.addProperty("approvalId", id);
        return out;
    }

    private static String number(String s) {
        try {
            return s == null || s.isEmpty() ? "0" : new BigDecimal(s).toPlainString();
        } catch (RuntimeException e) {
            throw ApiError.bad("金额不正确: " + s);
        }
    }

    /** The applicant withdraws a claim still under approval. */
    private Object repeal(Req req) {
        JsonObject c = claim(req.param("id"));
        if (!req.user.id().equals(str(c, "corpUserId"))) throw new ApiError(403, "4002", "只能撤销自己的报销单");
        String s = str(c, "approvalStatus");
        if (s.equals("1") || s.equals("4")) throw ApiError.bad("审批已同意的报销单不能撤销");
        if (s.equals("0")) c.addProperty("approvalStatus", "6");
        else if (s.equals("3")) c.addProperty("approvalStatus", "7");
        else throw ApiError.bad("该报销单不能撤销");
        ApprovalArea.endRest(c.getAsJsonArray("auditingReimbursablePersonDateList"));
        c.addProperty("updateTime", String.valueOf(System.currentTimeMillis()));
        return new JsonObject();
    }

    private Object operate(Req req) {
        JsonObject c = claim(req.str("approvalId"));
        String s = str(c, "approvalStatus");
        if (!s.equals("0") && !s.equals("3")) throw ApiError.bad("该报销单已不在审批中");
        String result = ApprovalArea.decide(c.getAsJsonArray("auditingReimbursablePersonDateList"), req.user, req.str("type"));
        if (result.equals("passed")) c.addProperty("approvalStatus", s.equals("3") ? "4" : "1");
        if (result.equals("refused")) c.addProperty("approvalStatus", s.equals("3") ? "5" : "2");
        c.addProperty("updateTime", String.valueOf(System.currentTimeMillis()));
        return new JsonObject();
    }
}
