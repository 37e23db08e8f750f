package feiba.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Trip applications (table "travelApplications") and order approvals (table "auditOrders", whose
 * records the flight, hotel and train areas create at /corp/auditing/order/submit, and the orders area
 * for flight changes, businessType 7), the approvals list that also shows reimbursement claims (table
 * "reimbursements", see ReimburseArea), and the approver chain (approval.json: whose orders,
 * applications and claims which users approve).
 * <p>
 * Every record under approval holds its approvers in order: personId, userId, userName...,
 * auditingStatus (0 waiting, 1 passed, 2 refused, 3 ended, 6 passed and ended) and isNowAudit
 * ("1" for the one whose turn it is). Applications and claims: approvalStatus 0 in approval,
 * 1 approved, 2 refused, 3 modification in approval, 4 modification approved, 5 modification
 * refused, 6 cancelled, 7 modification cancelled. Order approvals: state 0 in approval, 1 approved,
 * 2 refused, 3 cancelled.
 */
public class ApprovalArea {
    private final Store store;
    private final JsonObject config = Store.read("approval.json").getAsJsonObject();
    /** Told of each order approval that passes (StubServer: the orders and train areas make an approved flight or train change). */
    java.util.function.Consumer<JsonObject> onPassed = audit -> { };
    /** The flights area (it sets itself here): a resubmitted flight order is checked by its policy rule again. */
    FlightArea flights;
    /** The hotels area (it sets itself here): a hotel booking names its city by the hotel city's code. */
    HotelArea hotels;

    ApprovalArea(Store store) {
        this.store = store;
    }

    void routes(Router r) {
        r.add("GET", "/corp/auditing/default/person/{userId}", req -> approverChain(req));
        r.add("GET", "/user/cost/center", req -> config.getAsJsonArray("costCenters"));
        r.add("GET", "/user/department/list", req -> config.getAsJsonArray("departments"));

        r.add("POST", "/corp/travel/travel/info", req -> saveApplication(req, null));
        r.add("POST", "/corp/travel/travel/update", req -> saveApplication(req, application(req.str("approvalId"))));
        r.add("POST", "/corp/travel/travel/detail", this::applicationDetail);
        r.add("GET", "/corp/travel/travel/cancel/{id}", this::cancelApplication);
        r.add("POST", "/corp/travel/travel/operation", this::operateApplication);
        r.add("POST", "/corp/travel/travel/by/user", this::applicationsForBooking);

        r.add("GET", "/corp/auditing/order/list/{type}/{filter}/{page}/{count}", this::approvalList);
        r.add("POST", "/corp/auditing/order/detail", this::orderDetail);
        r.add("POST", "/corp/auditing/order/operator", this::operateOrder);
        r.add("GET", "/corp/auditing/check/{id}", this::checkOrder);
        r.add("POST", "/corp/auditing/order/update", this::updateOrder);
    }

    // ------------------------------------------------------------------ approvers

    /** Approvers of a user (SelectApprovalResponse); an id that names no user means the caller. */
    private JsonArray approverChain(Req req) {
        Store.User u = store.userById(req.param("userId"));
        return defaultApprovers(u == null ? req.user : u);
    }

    JsonArray defaultApprovers(Store.User applicant) {
        JsonArray out = new JsonArray();
        JsonArray ids = config.getAsJsonObject("approvers").getAsJsonArray(applicant.id());
        if (ids == null) return out;
        for (JsonElement id : ids) out.add(approver(store.userById(id.getAsString()), out.size() + 1, "0"));
        return out;
    }

    /**
     * POST /change/order/isNeedAudit/{train,flight}: a change asks approval when it goes over a traveller's
     * policy (checks: UserPolicyOverCheckData with their overData), the booker's approval is on and the
     * order is not private; then the booker's approvers and the reasons one may give come with it.
     */
    static JsonObject changeAudit(Store store, Store.User booker, JsonObject order, JsonArray checks, JsonArray reasons) {
        boolean over = false;
        for (JsonElement e : checks) over |= e.getAsJsonObject().getAsJsonArray("overData").size() > 0;
        boolean audit = over && "1".equals(booker.get("auditIsOpen")) && !"1".equals(str(order, "isPrivate"));
        JsonObject r = new JsonObject();
        r.addProperty("isNeedAudit", audit ? "1" : "0");
        r.addProperty("message", "");
        r.add("auditingDefaultPersonDatas", audit ? bookingApprovers(store, booker.id(), "1") : new JsonArray());
        r.add("corpPolicyReasonDatas", over ? FlightArea.reasons(reasons) : new JsonArray());
        r.add("userPolicyOverCheckDataList", over ? checks : new JsonArray());
        return r;
    }

    /** The approvers a booking offers (SelectApprovalResponse): the other users with the approval right (5). */
    static JsonArray bookingApprovers(Store store, String bookerId, String isModify) {
        JsonArray out = new JsonArray();
        for (Store.User u : store.users) {
            if (u.id().equals(bookerId) || !Arrays.asList(u.get("rightIds").split(",")).contains("5")) continue;
            out.add(approver(u, out.size() + 1, isModify));
        }
        return out;
    }

    private static JsonObject approver(Store.User a, int level, String isModify) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", a.id());
        o.addProperty("userName", a.get("userName"));
        o.addProperty("auditingLevel", String.valueOf(level));
        o.addProperty("auditingMethod", "1");
        o.addProperty("isModify", isModify);
        o.addProperty("phone", a.get("userPhone"));
        o.addProperty("email", a.get("userEmail"));
        o.addProperty("departmentId", a.get("departmentId"));
        o.addProperty("departmentName", a.get("departmentName"));
        o.addProperty("permission", "1");
        o.addProperty("seq", String.valueOf(level));
        return o;
    }

    /**
     * The approver entries of a new application, claim or order approval: the ones the app sent
     * (each must be a user of the company) or else the applicant's default approvers.
     */
    JsonArray approverEntries(JsonArray sent, Store.User applicant) {
        JsonArray chosen = sent != null && sent.size() > 0 ? sent : defaultApprovers(applicant);
        JsonArray out = new JsonArray();
        int level = 1;
        for (JsonElement e : chosen) {
            JsonObject s = e.getAsJsonObject();
            Store.User a = store.userById(str(s, "userId"));
            if (a == null) throw ApiError.bad("审批人不存在");
            if (a.id().equals(applicant.id())) throw ApiError.bad("审批人不能是申请人本人");
            JsonObject p = new JsonObject();
            p.addProperty("personId", String.valueOf(store.nextId()));
            p.addProperty("userId", a.id());
            p.addProperty("userName", a.get("userName"));
            p.addProperty("userPhone", a.get("userPhone"));
            p.addProperty("userEmail", a.get("userEmail"));
            p.addProperty("departmentId", a.get("departmentId"));
            p.addProperty("departmentName", a.get("departmentName"));
            p.addProperty("permission", "1");
            p.addProperty("auditingLevel", String.valueOf(level));
            p.addProperty("auditingMethod", "1");
            p.addProperty("auditingStatus", "0");
            p.addProperty("isNowAudit", level == 1 ? "1" : "0");
            p.addProperty("seq", String.valueOf(level));
            p.addProperty("updateTime", "");
            out.add(p);
            level++;
        }
        return out;
    }

    /**
     * One approver's decision: type 1 pass, 2 refuse, 3 pass and end the approval. Returns
     * "passed" when the approval is complete, "refused", or "pending" when the next approver
     * takes over. The user must be the approver whose turn it is.
     */
    static String decide(JsonArray persons, Store.User user, String type) {
        JsonObject mine = null;
        boolean actedBefore = false;
        for (JsonElement e : persons) {
            JsonObject p = e.getAsJsonObject();
            if (!user.id().equals(str(p, "userId"))) continue;
            if ("1".equals(str(p, "isNowAudit")) && "0".equals(str(p, "auditingStatus"))) mine = p;
            else if (!"0".equals(str(p, "auditingStatus"))) actedBefore = true;
        }
        if (mine == null) {
            throw ApiError.bad(actedBefore ? "您已处理过该审批" : "当前不是您的审批环节");
        }
        if (!"1".equals(type) && !"2".equals(type) && !"3".equals(type)) throw ApiError.bad("审批操作不正确");
        String now = String.valueOf(System.currentTimeMillis());
        mine.addProperty("isNowAudit", "0");
        mine.addProperty("updateTime", now);
        if ("2".equals(type)) {
            mine.addProperty("auditingStatus", "2");
            endRest(persons);
            return "refused";
        }
        if ("3".equals(type)) {
            mine.addProperty("auditingStatus", "6");
            endRest(persons);
            return "passed";
        }
        mine.addProperty("auditingStatus", "1");
        for (JsonElement e : persons) {
            JsonObject p = e.getAsJsonObject();
            if ("0".equals(str(p, "auditingStatus")) && p != mine) {
                p.addProperty("isNowAudit", "1");
                return "pending";
            }
        }
        return "passed";
    }

    /** Approvers still waiting when an approval ends early are marked ended. */
    static void endRest(JsonArray persons) {
        for (JsonElement e : persons) {
            JsonObject p = e.getAsJsonObject();
            if ("0".equals(str(p, "auditingStatus"))) {
                p.addProperty("auditingStatus", "3");
                p.addProperty("isNowAudit", "0");
            }
        }
    }

    /** The entry of a user among the approvers (the one whose turn it is first), or null. */
    static JsonObject personOf(JsonArray persons, String userId) {
        JsonObject found = null;
        for (JsonElement e : persons) {
            JsonObject p = e.getAsJsonObject();
            if (!userId.equals(str(p, "userId"))) continue;
            if (found == null || "1".equals(str(p, "isNowAudit"))) found = p;
        }
        return found;
    }

    /** The name of the approver whose turn it is; once decided, the last who passed or refused it; "" when none. */
    static String currentApprover(JsonArray persons) {
        String decided = "";
        for (JsonElement e : persons) {
            JsonObject p = e.getAsJsonObject();
            if ("1".equals(str(p, "isNowAudit"))) return str(p, "userName");
            if ("1".equals(str(p, "auditingStatus")) || "2".equals(str(p, "auditingStatus")) || "6".equals(str(p, "auditingStatus"))) decided = str(p, "userName");
        }
        return decided;
    }

    // ------------------------------------------------------------------ trip applications

    private Map<String, JsonObject> applications() {
        return store.table("travelApplications");
    }

    private JsonObject application(String id) {
        JsonObject a = id == null ? null : applications().get(id);
        if (a == null) throw new ApiError(404, "3001", "出差申请不存在");
        return a;
    }

    /** Create (existing == null) or modify an application from a TravelInfoRequest. */
    private Object saveApplication(Req req, JsonObject existing) {
        JsonObject b = req.json();
        if (str(b, "travelPurpose").isEmpty()) throw ApiError.bad("出差目的不能为空");
        if (str(b, "travelDeparture").isEmpty() || str(b, "travelDestination").isEmpty()) throw ApiError.bad("出发城市和目的城市不能为空");
        long start = dayMs(str(b, "travelStartTime"));
        long end = dayMs(str(b, "travelEndTime"));
        if (end < start) throw ApiError.bad("结束日期不能早于开始日期");
        JsonArray vehicles = arr(b, "travelVehicles");
        if (vehicles.size() == 0) throw ApiError.bad("请设置交通工具");
        String status;
        JsonObject a;
        if (existing == null) {
            a = new JsonObject();
            a.addProperty("approvalId", String.valueOf(store.nextId()));
            a.addProperty("userId", req.user.id());
            a.addProperty("userName", req.user.get("userName"));
            a.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
            status = "0";
        } else {
            a = existing;
            if (!req.user.id().equals(str(a, "userId"))) throw new ApiError(403, "3002", "只能修改自己的出差申请");
            String s = str(a, "approvalStatus");
            if (!s.equals("1") && !s.equals("4")) throw ApiError.bad("只有审批已同意的出差申请可以变更");
            status = "3";
        }
        a.addProperty("approvalStatus", status);
        for (String k : new String[]{"travelPurpose", "travelDeparture", "travelDestination", "travelDays", "isNeedCar",
                "travelRemark", "costType", "costCenterId", "costCenterName", "departmentId", "departmentName"}) {
            a.addProperty(k, str(b, k));
        }
        a.addProperty("travelStartTime", String.valueOf(start));
        a.addProperty("travelEndTime", String.valueOf(end));
        a.add("travelPartners", arr(b, "travelPartners"));
        JsonArray vs = new JsonArray();
        for (JsonElement e : vehicles) {
            JsonObject v = e.getAsJsonObject().deepCopy();
            v.addProperty("departureTime", String.valueOf(dayMs(str(v, "departureTime"))));
            vs.add(v);
        }
        a.add("travelVehicles", vs);
        JsonArray hs = new JsonArray();
        for (JsonElement e : arr(b, "travelAccommodations")) {
            JsonObject h = e.getAsJsonObject().deepCopy();
            h.addProperty("startTime", String.valueOf(dayMs(str(h, "startTime"))));
            h.addProperty("endTime", String.valueOf(dayMs(str(h, "endTime"))));
            hs.add(h);
        }
        a.add("travelAccommodations", hs);
        a.add("auditingApprovalPersonDates", approverEntries(arr(b, "auditingPersonParams"), req.user));
        if (a.getAsJsonArray("auditingApprovalPersonDates").size() == 0) {
            a.addProperty("approvalStatus", existing == null ? "1" : "4"); // nobody approves: approved at once
        }
        applications().put(str(a, "approvalId"), a);
        JsonObject out = new JsonObject();
        out.addProperty("approvalId", str(a, "approvalId"));
        return out;
    }

    /** CorpTravelApprovalData with auditingStatus = the viewer's own status as approver. */
    private Object applicationDetail(Req req) {
        JsonObject a = application(req.str("approvalId"));
        JsonArray persons = a.getAsJsonArray("auditingApprovalPersonDates");
        boolean own = req.user.id().equals(str(a, "userId"));
        JsonObject me = personOf(persons, req.user.id());
        if (!own && me == null) throw new ApiError(403, "3002", "无权查看该出差申请");
        JsonObject out = a.deepCopy();
        out.addProperty("auditingStatus", "2".equals(req.str("type")) && me != null ? str(me, "auditingStatus") : "");
        return out;
    }

    private Object cancelApplication(Req req) {
        JsonObject a = application(req.param("id"));
        if (!req.user.id().equals(str(a, "userId"))) throw new ApiError(403, "3002", "只能撤销自己的出差申请");
        String s = str(a, "approvalStatus");
        if (s.equals("0") || s.equals("1")) a.addProperty("approvalStatus", "6");
        else if (s.equals("3") || s.equals("4")) a.addProperty("approvalStatus", "7");
        else throw ApiError.bad("该出差申请不能撤销");
        endRest(a.getAsJsonArray("auditingApprovalPersonDates"));
        return new JsonObject();
    }

    private Object operateApplication(Req req) {
        JsonObject a = application(req.str("approvalId"));
        String s = str(a, "approvalStatus");
        if (!s.equals("0") && !s.equals("3")) throw ApiError.bad("该出差申请已不在审批中");
        String result = decide(a.getAsJsonArray("auditingApprovalPersonDates"), req.user, req.str("type"));
        boolean modify = s.equals("3");
        if (result.equals("passed")) a.addProperty("approvalStatus", modify ? "4" : "1");
        if (result.equals("refused")) a.addProperty("approvalStatus", modify ? "5" : "2");
        return new JsonObject();
    }

    /**
     * TravelByUserBean for a booking: type 0 with the approved applications of the traveller that
     * cover the date and place, 1 when the traveller has approved applications but none fits,
     * 2 when there is none at all (the company requires one before booking). Flights and trains
     * send the city's name (destinationName), hotels the hotel city's code (cityCode): that fits
     * an application with a stay of that code or with the city that code names.
     */
    private Object applicationsForBooking(Req req) {
        String userId = req.str("userId").isEmpty() ? req.user.id() : req.str("userId");
        String date = req.str("departureTime");
        String code = req.str("destinationName").isEmpty() ? req.str("cityCode") : "";
        JsonObject hotelCity = code.isEmpty() ? null : hotels.city(code); // applications name it by its short name
        String place = code.isEmpty() ? req.str("destinationName") : hotelCity == null ? code : str(hotelCity, "short");
        JsonArray fitting = new JsonArray();
        boolean anyApproved = false;
        for (JsonObject a : applications().values()) {
            String s = str(a, "approvalStatus");
            if (!userId.equals(str(a, "userId")) || !(s.equals("1") || s.equals("4"))) continue;
            anyApproved = true;
            boolean dateFits = true;
            if (!date.isEmpty()) {
                long d = dayMs(date.length() > 10 ? date.substring(0, 10) : date);
                dateFits = d >= Long.parseLong(str(a, "travelStartTime")) && d <= Long.parseLong(str(a, "travelEndTime"));
            }
            boolean placeFits = place.isEmpty() || str(a, "travelDestination").contains(place)
                    || str(a, "travelDeparture").contains(place) || staysIn(a, code);
            if (dateFits && placeFits) fitting.add(asTravelInfoRequest(a));
        }
        JsonObject out = new JsonObject();
        out.addProperty("type", fitting.size() > 0 ? "0" : anyApproved ? "1" : "2");
        out.add("corpAuditingConfigDatas", fitting);
        return out;
    }

    /** Whether one of the application's stays is in the hotel city of that code. */
    private static boolean staysIn(JsonObject a, String code) {
        for (JsonElement h : arr(a, "travelAccommodations")) {
            if (code.equals(str(h.getAsJsonObject(), "cityCode"))) return true;
        }
        return false;
    }

    /** An application in the form of TravelInfoRequest (dates in ms, as the booking dialogs read them). */
    private static JsonObject asTravelInfoRequest(JsonObject a) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"approvalId", "travelPurpose", "travelDays", "travelDeparture", "travelDestination",
                "isNeedCar", "travelRemark", "costType", "costCenterId", "costCenterName", "departmentId", "departmentName"}) {
            o.addProperty(k, str(a, k));
        }
        o.addProperty("travelStartTime", str(a, "travelStartTime"));
        o.addProperty("travelEndTime", str(a, "travelEndTime"));
        o.add("travelPartners", a.getAsJsonArray("travelPartners"));
        // the stays as TravelInfoRequest.TravelAccommodations: the hotel form looks up its city's room count there
        JsonArray stays = new JsonArray();
        for (JsonElement e : arr(a, "travelAccommodations")) {
            JsonObject stay = new JsonObject();
            for (String k : new String[]{"cityName", "cityCode", "roomAmount", "startTime", "endTime", "days"}) {
                stay.addProperty(k, str(e.getAsJsonObject(), k));
            }
            stays.add(stay);
        }
        o.add("travelAccommodations", stays);
        return o;
    }

    // ------------------------------------------------------------------ approvals list

    /**
     * ApprovalPagerListResponse: type 1 what the user started, 2 what the user approves; filter
     * 0 all, 1 in approval, 2 passed, 3 not passed (refused or cancelled); page from 1.
     */
    private Object approvalList(Req req) {
        boolean mine = !"2".equals(req.param("type"));
        String filter = req.param("filter");
        int page = Math.max(1, Integer.parseInt(req.param("page")));
        int count = Math.max(1, Integer.parseInt(req.param("count")));
        String me = req.user.id();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : applications().values()) {
            JsonObject row = listRow(a, "6", "approvalStatus", "auditingApprovalPersonDates", mine, me);
            if (row != null) {
                row.addProperty("orderId", str(a, "approvalId"));
                row.addProperty("memo", str(a, "travelPurpose"));
                row.add("corpTravelApprovalData", a);
                rows.add(row);
            }
        }
        for (JsonObject c : store.table("reimbursements").values()) {
            if ("-1".equals(str(c, "approvalStatus"))) continue; // drafts are not under approval
            JsonObject row = listRow(c, "9", "approvalStatus", "auditingReimbursablePersonDateList", mine, me);
            if (row != null) {
                row.addProperty("orderId", str(c, "approvalId"));
                row.addProperty("memo", str(c, "reimbursableReason"));
                row.add("totalAmount", c.get("reimbursableAmount"));
                rows.add(row);
            }
        }
        for (JsonObject o : store.table("auditOrders").values()) {
            JsonObject row = listRow(o, str(o, "businessType"), "state", null, mine, me);
            if (row == null) continue;
            row.addProperty("orderId", str(o, "id"));
            if (!str(o, "travelName").isEmpty()) row.addProperty("travelName", str(o, "travelName")); // 出差人: the travellers
            // the row shows 审批时效 only while pending: "99999999" reads there as 审批已失效
            if ("0".equals(str(o, "state"))) row.addProperty("auditMin", auditMin(o));
            row.addProperty("totalAmount", amount(o));
            row.addProperty("isViolation", "0");
            JsonObject order = bookedOrder(o);
            row.addProperty("needPayAgain", needPayAgain(o, order));
            switch (str(o, "businessType")) {
                case "1": case "7": row.add("flight", flightSummary(order)); break;
                case "2": row.add("hotel", hotelSummary(order)); break;
                case "3": case "8": row.add("train", trainSummary(order)); break;
                default: break;
            }
            rows.add(row);
        }
        rows.removeIf(row -> !inFilter(row, filter, mine));
        rows.sort(Comparator.comparingLong((JsonObject row) -> Long.parseLong(str(row, "createTime"))).reversed());
        JsonObject out = new JsonObject();
        out.addProperty("totalPage", String.valueOf((rows.size() + count - 1) / count));
        out.add("rows", page(rows, page, count));
        return out;
    }

    /** A list row for a record, or null when the user neither started it nor approves it. */
    private JsonObject listRow(JsonObject rec, String businessType, String statusKey, String personsKey, boolean mine, String me) {
        JsonArray persons = personsKey == null ? orderPersons(rec) : rec.getAsJsonArray(personsKey);
        JsonObject row = new JsonObject();
        if (mine) {
            if (!me.equals(str(rec, "userId")) && !me.equals(str(rec, "corpUserId"))) return null;
            row.addProperty("type", "1");
            row.addProperty("personId", "");
            row.addProperty("auditingStatus", "");
        } else {
            JsonObject p = personOf(persons, me);
            // an approver sees a record from the moment it reaches them
            if (p == null || ("0".equals(str(p, "auditingStatus")) && !"1".equals(str(p, "isNowAudit")))) return null;
            row.addProperty("type", "2");
            row.addProperty("personId", str(p, "personId"));
            row.addProperty("auditingStatus", str(p, "auditingStatus"));
        }
        row.addProperty("businessType", businessType);
        row.addProperty("orderStatus", str(rec, statusKey));
        row.addProperty("auditingPersonName", currentApprover(persons));
        Store.User applicant = store.userById(str(rec, "userId").isEmpty() ? str(rec, "corpUserId") : str(rec, "userId"));
        row.addProperty("travelName", applicant == null ? "" : applicant.get("userName"));
        row.addProperty("createTime", str(rec, "createTime").isEmpty() ? "0" : str(rec, "createTime"));
        return row;
    }

    private static boolean inFilter(JsonObject row, String filter, boolean mine) {
        if ("0".equals(filter)) return true;
        String s = mine ? str(row, "orderStatus") : str(row, "auditingStatus");
        boolean order = !"6".equals(str(row, "businessType")) && !"9".equals(str(row, "businessType"));
        String group;
        if (!mine) {
            group = s.equals("0") ? "1" : s.equals("1") || s.equals("6") ? "2" : "3";
        } else if (order) {
            group = s.equals("0") ? "1" : s.equals("1") ? "2" : "3";
        } else {
            group = s.equals("0") || s.equals("3") ? "1" : s.equals("1") || s.equals("4") ? "2" : "3";
        }
        return group.equals(filter);
    }

    // ------------------------------------------------------------------ order approvals

    private JsonObject auditOrder(String id) {
        JsonObject o = id == null ? null : store.table("auditOrders").get(id);
        if (o == null) throw new ApiError(404, "3101", "审批单不存在");
        return o;
    }

    /** The approvers of an order approval, set on first use from the booker's default approvers. */
    private JsonArray orderPersons(JsonObject o) {
        if (!o.has("auditingOrderPersonDates")) {
            Store.User booker = store.userById(str(o, "userId"));
            o.add("auditingOrderPersonDates", booker == null ? new JsonArray() : approverEntries(null, booker));
            if (!o.has("state")) o.addProperty("state", "0");
        }
        return o.getAsJsonArray("auditingOrderPersonDates");
    }

    /** The booked order an approval is for, from the flight, hotel or train table (empty if gone). */
    private JsonObject bookedOrder(JsonObject audit) {
        String table;
        switch (str(audit, "businessType")) {
            case "1": case "7": table = "flightOrders"; break;
            case "2": table = "hotelOrders"; break;
            default: table = "trainOrders"; break;
        }
        String orderId = str(audit, "orderId");
        Map<String, JsonObject> t = store.table(table);
        JsonObject o = t.get(orderId);
        if (o == null) {
            for (JsonObject x : t.values()) {
                if (orderId.equals(str(x, "orderId")) || orderId.equals(str(x, "orderNo"))) return x;
            }
            return new JsonObject();
        }
        return o;
    }

    /** Seconds left to decide; "99999999" when none are (the detail then shows no countdown and no pass or refuse). */
    private String auditMin(JsonObject o) {
        if (!"0".equals(str(o, "state"))) return "99999999";
        long created = str(o, "createTime").isEmpty() ? System.currentTimeMillis() : Long.parseLong(str(o, "createTime"));
        long left = config.get("approvalMinutes").getAsLong() * 60 - (System.currentTimeMillis() - created) / 1000;
        return left <= 0 ? "99999999" : String.valueOf(left);
    }

    private static String amount(JsonObject o) {
        return str(o, "amount").isEmpty() ? "0" : new BigDecimal(str(o, "amount")).toPlainString();
    }

    /** ApprovalListDetailsResponse of an order approval. */
    private Object orderDetail(Req req) {
        JsonObject o = auditOrder(req.str("orderId"));
        JsonArray persons = orderPersons(o);
        boolean own = req.user.id().equals(str(o, "userId"));
        JsonObject me = personOf(persons, req.user.id());
        if (!own && me == null) throw new ApiError(403, "3102", "无权查看该审批单");
        JsonObject order = bookedOrder(o);
        JsonObject out = new JsonObject();
        out.addProperty("orderId", str(o, "id"));
        out.addProperty("businessOrderId", str(o, "orderId"));
        out.addProperty("businessNumber", str(order, "orderNo").isEmpty() ? str(o, "orderId") : str(order, "orderNo"));
        out.addProperty("businessType", str(o, "businessType"));
        String businessStatus = businessStatus(o, order);
        out.addProperty("businessStatus", businessStatus);
        out.addProperty("businessFailInfo", "");
        out.addProperty("orderStatus", str(o, "state"));
        out.addProperty("auditingStatus", "2".equals(req.str("type")) && me != null ? str(me, "auditingStatus") : "");
        out.addProperty("auditMin", auditMin(o));
        out.addProperty("createTime", str(o, "createTime"));
        out.addProperty("canResubmit", own && "2".equals(str(o, "state")) ? "1" : "0");
        out.addProperty("needPayAgain", needPayAgain(o, order));
        out.addProperty("payType", str(order, "payType").isEmpty() ? "1" : str(order, "payType"));
        out.addProperty("memo", str(o, "memo"));
        out.addProperty("violationType", "0");
        out.addProperty("totalAmount", amount(o));
        out.addProperty("budgetAmount", amount(o));
        switch (str(o, "businessType")) {
            case "1": out.add("flightDetail", flightDetail(order)); break;
            case "7": out.add("flightDetail", changeDetail(o)); break;
            case "2": out.add("hotelDetail", hotelDetail(order, businessStatus)); break;
            case "3": out.add("trainDetail", trainDetail(order, businessStatus)); break;
            case "8":
                out.add("originalTrainOrderDetail", trainDetail(order, businessStatus));
                JsonObject to = trainChange(order, o.getAsJsonObject("trainOrderChangeData"));
                to.add("policys", arr(o.getAsJsonObject("trainOrderChangeParams"), "policyOvers")); // the change's own breaches, not the booking's
                out.add("trainDetail", trainDetail(to, businessStatus));
                break;
            default: break;
        }
        out.add("auditingOrderPersonDates", persons);
        return out;
    }

    /** "1" when an approved change waits for its payment: a flight's fare difference (需要补款 8), a train's (改签待付款 15). */
    private static String needPayAgain(JsonObject audit, JsonObject order) {
        String type = str(audit, "businessType"), status = str(order, "orderStatus");
        boolean waiting = "7".equals(type) && "8".equals(status) || "8".equals(type) && "15".equals(status);
        return waiting && "1".equals(str(audit, "state")) ? "1" : "0";
    }

    /** 0 awaiting approval, 3 approved and awaiting payment, 8 paid, 4 issued (a train on payment), 9 cancelled. */
    private static String businessStatus(JsonObject audit, JsonObject order) {
        String state = str(audit, "state");
        if (state.equals("2") || state.equals("3")) return "9";
        if (!state.equals("1")) return "0";
        String type = str(audit, "businessType");
        if (type.equals("3") || type.equals("8")) { // a train order's state: 0 unpaid, 15 change unpaid, 2 cancelled
            String status = str(order, "orderStatus");
            return status.equals("2") ? "9" : status.equals("0") || status.equals("15") ? "3" : "4";
        }
        String paid = str(order, "payStatus") + str(order, "status") + str(order, "orderStatus");
        return str(order, "paid").equals("true") || paid.contains("paid") || paid.contains("已支付") ? "8" : "3";
    }

    private Object operateOrder(Req req) {
        JsonObject o = auditOrder(req.str("orderId"));
        JsonArray persons = orderPersons(o);
        if (!"0".equals(str(o, "state"))) throw ApiError.bad("该审批单已不在审批中");
        if ("99999999".equals(auditMin(o))) throw ApiError.bad("审批已失效");
        String result = decide(persons, req.user, req.str("type"));
        if (result.equals("passed")) {
            o.addProperty("state", "1");
            onPassed.accept(o);
        }
        if (result.equals("refused")) o.addProperty("state", "2");
        return new JsonObject();
    }

    /**
     * AuditCheckResponse: whether the booked seat or room is still there and at what price, and for a flight
     * what its legs (outbound, return) break of the travellers' policies now, as booking checks it.
     */
    private Object checkOrder(Req req) {
        JsonObject o = auditOrder(req.param("id"));
        if (!req.user.id().equals(str(o, "userId"))) throw new ApiError(403, "3102", "只能重新提交自己的审批单");
        JsonObject order = bookedOrder(o);
        JsonObject out = new JsonObject();
        boolean gone = "0".equals(str(order, "seatLeft")) || "true".equals(str(order, "soldOut"));
        JsonArray legs = "1".equals(str(o, "businessType")) ? arr(o, "orderIds") : new JsonArray();
        for (int i = 0; i < legs.size(); i++) {
            JsonArray overs = flights.overPolicy(store.table("flightOrders").get(legs.get(i).getAsString()));
            gone |= overs == null; // flown, or the cabin is no longer sold
            out.add(i == 0 ? "policyOvers" : "returnPolicyOvers", overs);
        }
        out.addProperty("isHasSeat", gone ? "0" : "1");
        String price = str(order, "currentPrice");
        boolean floated = !price.isEmpty() && new BigDecimal(price).compareTo(new BigDecimal(amount(o))) != 0;
        out.addProperty("isPriceFloat", floated ? "1" : "0");
        out.addProperty("ticketPrice", floated ? price : amount(o));
        out.addProperty("returnTicketPrice", "");
        out.addProperty("message", gone ? "原预订已无座位，请重新预订" : floated ? "机票价格已变动，请确认新价格" : "");
        return out;
    }

    /** Resubmits a refused order approval: a new approval record for the same order, with the breaches and reasons sent. */
    private Object updateOrder(Req req) {
        JsonObject old = auditOrder(req.str("auditOrderId"));
        if (!req.user.id().equals(str(old, "userId"))) throw new ApiError(403, "3102", "只能重新提交自己的审批单");
        JsonObject out = new JsonObject();
        if (!"2".equals(str(old, "state"))) {
            out.addProperty("result", "0");
            out.addProperty("message", "只有未通过的审批单可以重新提交");
            return out;
        }
        JsonObject o = new JsonObject();
        String id = String.valueOf(store.nextId());
        o.addProperty("id", id);
        for (String k : new String[]{"orderId", "businessType", "userId", "memo", "travelName"}) o.addProperty(k, str(old, k));
        o.addProperty("amount", req.str("ticketPrice").isEmpty() ? amount(old) : req.str("ticketPrice"));
        JsonObject order = bookedOrder(old); // a flight is paid at the fare accepted: its order takes the change of amount
        if ("1".equals(str(old, "businessType")) && order.has("orderPay")) {
            order.addProperty("orderPay", order.get("orderPay").getAsBigDecimal().add(new BigDecimal(amount(o))).subtract(new BigDecimal(amount(old))));
        }
        o.add("orderIds", arr(old, "orderIds"));
        for (String k : new String[]{"policyOvers", "returnPolicyOvers"}) o.add(k, arr(req.json(), k));
        o.addProperty("state", "0");
        o.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        old.addProperty("state", "3");
        old.addProperty("resubmittedAs", id);
        for (String t : new String[]{"flightOrders", "hotelOrders", "trainOrders"}) { // the orders now wait for the new approval
            for (JsonObject x : store.table(t).values()) if (str(old, "id").equals(str(x, "auditOrderId"))) x.addProperty("auditOrderId", id);
        }
        store.table("auditOrders").put(id, o);
        out.addProperty("result", "1");
        out.addProperty("orderId", id);
        return out;
    }

    // ------------------------------------------------------------------ order summaries

    private static JsonObject flightSummary(JsonObject order) {
        JsonObject s = new JsonObject();
        s.addProperty("departureCityName", str(order, "departureCityName"));
        s.addProperty("destinationCityName", str(order, "destinationCityName"));
        s.addProperty("flightDate", day(first(order, "flightDate", "departureTime")));
        s.addProperty("flightType", "1");
        return s;
    }

    private static JsonObject hotelSummary(JsonObject order) {
        JsonObject s = new JsonObject();
        s.addProperty("hotelName", first(order, "hotelName"));
        s.addProperty("arrivalDate", day(first(order, "arrivalDate")));
        return s;
    }

    private static JsonObject trainSummary(JsonObject order) {
        JsonObject s = new JsonObject();
        s.addProperty("departureStationName", first(order, "fromStation", "departureStationName", "fromStationName"));
        s.addProperty("destinationStationName", first(order, "toStation", "destinationStationName", "toStationName"));
        s.addProperty("trainDate", day(first(order, "trainDate", "fromTime")));
        return s;
    }

    private static JsonObject flightDetail(JsonObject order) {
        JsonObject d = new JsonObject();
        d.addProperty("isPrivate", first(order, "isPrivate").isEmpty() ? "0" : first(order, "isPrivate"));
        d.addProperty("costType", first(order, "costType").isEmpty() ? "1" : first(order, "costType"));
        d.addProperty("costCenterName", first(order, "costCenterName"));
        d.addProperty("departmentName", first(order, "departmentName"));
        d.addProperty("expressType", "0");
        d.addProperty("ticketTimeLimitShow", "");
        JsonObject x = new JsonObject();
        for (String k : new String[]{"flightId", "redisFlightId", "airlineCode", "airlineShortName", "flightNumber",
                "planeType", "mealType", "flightTime", "mainAirlineCode", "mainAirlineShortName", "mainFlightNumber",
                "mainClassName", "departure", "departureCityName", "departureAirportName", "departureTerminal",
                "destination", "destinationCityName", "destinationAirportName", "destinationTerminal", "vipPrice",
                "discountMoney"}) {
            x.addProperty(k, str(order, k));
        }
        x.addProperty("isChangeFlight", "0");
        x.addProperty("flightDate", ms(first(order, "flightDate", "departureTime")));
        x.addProperty("departureTime", ms(first(order, "departureTime", "flightDate")));
        x.addProperty("destinationTime", ms(first(order, "destinationTime", "arrivalTime", "departureTime")));
        x.addProperty("isStop", first(order, "isStop", "isStopover").isEmpty() ? "0" : first(order, "isStop", "isStopover"));
        x.addProperty("isShare", first(order, "isShare").isEmpty() ? "0" : first(order, "isShare"));
        x.addProperty("tickerPrice", orZero(first(order, "tickerPrice", "ticketPrice", "price")));
        x.addProperty("oilTax", orZero(first(order, "oilTax")));
        x.addProperty("buildFee", orZero(first(order, "buildFee", "airportFee")));
        x.addProperty("serviceFee", orZero(first(order, "serviceFee")));
        x.add("policys", arr(order, "policys")); // what the booking broke, with its reasons
        JsonArray flights = new JsonArray();
        flights.add(x);
        d.add("flight", flights);
        JsonArray passengers = new JsonArray();
        for (JsonElement e : arr(order, "passengers")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.addProperty("userId", first(p, "userId", "passengerUserId"));
            for (String k : new String[]{"userId", "passengerId", "orderPassengerId", "name", "sex", "birthday", "phone",
                    "idcardType", "idcardCode", "costCenterName", "departmentName", "attributionFee"}) {
                if (!p.has(k) || p.get(k).isJsonNull()) p.addProperty(k, "");
            }
            p.add("insurances", new JsonArray());
            passengers.add(p);
        }
        d.add("passengers", passengers);
        JsonArray contacts = new JsonArray();
        JsonObject c = new JsonObject(), ct = order.has("contact") ? order.getAsJsonObject("contact") : order; // a booking keeps its contact apart
        c.addProperty("name", first(ct, "name", "contactName", "linkName"));
        c.addProperty("phone", first(ct, "phone", "contactPhone", "linkPhone"));
        contacts.add(c);
        d.add("contacts", contacts);
        return d;
    }

    /**
     * A flight change's FlightDetail: the booked flight (isChangeFlight 0), the one asked for (1), no photos,
     * the form's change way as changeReason (the detail reads "1" as 自愿改签), its memo as changeExplain and
     * the fees for each traveller the change would cost; the new flight's policys are the breaches the form
     * was submitted with (policyOversString), with their reasons.
     */
    private static JsonObject changeDetail(JsonObject audit) {
        JsonObject d = flightDetail(audit.getAsJsonObject("changeFrom"));
        JsonObject to = flightDetail(audit.getAsJsonObject("changeTo")).getAsJsonArray("flight").get(0).getAsJsonObject();
        to.addProperty("isChangeFlight", "1");
        String overs = str(audit.getAsJsonObject("changeForm"), "policyOversString");
        to.add("policys", overs.isEmpty() ? new JsonArray() : JsonParser.parseString(overs));
        d.getAsJsonArray("flight").add(to);
        JsonObject info = new JsonObject();
        info.add("changeAttachmentUrl", new JsonArray());
        info.addProperty("changeReason", str(audit.getAsJsonObject("changeForm"), "changeWay"));
        info.addProperty("changeExplain", str(audit, "memo"));
        info.addProperty("createTime", str(audit, "createTime"));
        for (String k : new String[]{"changeFee", "upgradeFee", "serviceFee"}) info.addProperty(k, str(audit, k));
        d.add("changeOrderAuditInfo", info);
        return d;
    }

    private static JsonObject hotelDetail(JsonObject order, String businessStatus) {
        JsonObject d = new JsonObject();
        for (String k : new String[]{"hotelName", "roomName", "bedType", "capacity", "roomCount", "contactName",
                "contactPhone", "costCenterName", "departmentName", "cancellationPolicy"}) {
            d.addProperty(k, str(order, k));
        }
        d.addProperty("costType", str(order, "costType").isEmpty() ? "1" : str(order, "costType"));
        d.addProperty("businessStatus", businessStatus);
        d.addProperty("arrivalDate", ms(str(order, "arrivalDate")));
        d.addProperty("departureDate", ms(str(order, "departureDate")));
        d.add("policys", new JsonArray());
        JsonArray customers = new JsonArray();
        for (JsonElement e : arr(order, "customerInfo")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject x = new JsonObject();
            for (String k : new String[]{"userId", "name", "idcardType", "idcardCode", "costCenterName", "departmentName", "attributionFee"}) {
                x.addProperty(k, str(p, k));
            }
            x.add("policyOvers", arr(p, "policyOvers"));
            customers.add(x);
        }
        d.add("customerInfo", customers);
        return d;
    }

    private static JsonObject trainDetail(JsonObject order, String businessStatus) {
        JsonObject d = new JsonObject();
        d.addProperty("businessStatus", businessStatus);
        d.addProperty("trainNumber", first(order, "trainNumber", "trainCode"));
        d.addProperty("trainDate", ms(first(order, "trainDate", "fromTime")));
        d.addProperty("fromCity", first(order, "fromCity", "fromCityName"));
        d.addProperty("toCity", first(order, "toCity", "toCityName"));
        d.addProperty("fromStation", first(order, "fromStation", "fromStationName"));
        d.addProperty("toStation", first(order, "toStation", "toStationName"));
        d.addProperty("fromTime", ms(first(order, "fromTime", "trainDate")));
        d.addProperty("toTime", ms(first(order, "toTime", "fromTime", "trainDate")));
        d.addProperty("costTime", first(order, "costTime", "runTime"));
        d.addProperty("ticketPrice", orZero(first(order, "ticketPrice", "price")));
        d.addProperty("contactName", first(order, "contactName", "linkName"));
        d.addProperty("contactPhone", first(order, "contactPhone", "linkPhone"));
        d.addProperty("costType", first(order, "costType").isEmpty() ? "1" : first(order, "costType"));
        d.addProperty("costCenterName", first(order, "costCenterName"));
        d.addProperty("departmentName", first(order, "departmentName"));
        JsonArray passengers = new JsonArray();
        for (JsonElement e : arr(order, order.has("passengerList") ? "passengerList" : "passengers")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject x = new JsonObject();
            x.addProperty("passengerUserId", first(p, "passengerUserId", "userId"));
            for (String k : new String[]{"name", "idcardType", "idcardCode", "seatType", "costCenterName", "departmentName", "attributionFee"}) {
                x.addProperty(k, str(p, k));
            }
            JsonArray overs = new JsonArray(); // the breaches the booking (or change) reported for this passenger
            for (JsonElement po : arr(order, "policys")) if (str(po.getAsJsonObject(), "passengerUserId").equals(str(x, "passengerUserId"))) overs.add(po);
            x.add("policyOvers", overs);
            x.add("insurances", new JsonArray());
            passengers.add(x);
        }
        d.add("passengerList", passengers);
        return d;
    }

    /** A train change's new train: the order on the kept change's train, its changed passengers on their new seats and price. */
    private static JsonObject trainChange(JsonObject order, JsonObject change) {
        JsonObject to = order.deepCopy();
        for (Map.Entry<String, JsonElement> e : change.deepCopy().entrySet()) to.add(e.getKey(), e.getValue());
        for (JsonElement e : to.getAsJsonArray("passengerList")) {
            JsonObject p = e.getAsJsonObject();
            p.addProperty("seatType", str(p, "changeSeatTypeCode"));
            to.addProperty("ticketPrice", str(p, "changeUnitPrice"));
        }
        return to;
    }

    // ------------------------------------------------------------------ small helpers

    static String str(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) return "";
        JsonElement e = o.get(k);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonArray arr(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k).deepCopy() : new JsonArray();
    }

    /** The travellers' names as an approval's travelName: "张三,王五". */
    static String travelName(java.util.List<JsonObject> travellers) {
        return travellers.stream().map(p -> str(p, "name")).collect(java.util.stream.Collectors.joining(","));
    }

    /** The first non-empty of some fields. */
    static String first(JsonObject o, String... keys) {
        for (String k : keys) if (!str(o, k).isEmpty()) return str(o, k);
        return "";
    }

    /** One page (from 1) of rows. */
    static JsonArray page(List<JsonObject> all, int page, int size) {
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) rows.add(all.get(i));
        return rows;
    }

    private static String orZero(String s) {
        return s.isEmpty() ? "0" : s;
    }

    /** Midnight of a yyyy-MM-dd day, in ms (the app's time zone is the JVM's). */
    static long dayMs(String day) {
        try {
            return LocalDate.parse(day).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            throw ApiError.bad("日期格式不正确: " + day);
        }
    }

    /** A time as ms: kept when it is already ms, else read as yyyy-MM-dd[ HH:mm[:ss]]. */
    static String ms(String t) {
        if (t.isEmpty()) return "0";
        if (t.matches("\\d{9,}")) return t;
        try {
            String s = t.replace(' ', 'T');
            if (s.length() == 10) return String.valueOf(dayMs(s));
            if (s.length() == 16) s += ":00";
            return String.valueOf(java.time.LocalDateTime.parse(s).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        } catch (RuntimeException e) {
            return "0";
        }
    }

    /** A time as yyyy-MM-dd. */
    static String day(String t) {
        String m = ms(t);
        if (m.equals("0")) return t;
        return java.time.Instant.ofEpochMilli(Long.parseLong(m)).atZone(ZoneId.systemDefault()).toLocalDate().toString();
    }
}
