package feiba.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The "me" area: feedback, messages (order, system and approval notices, kept in the shared
 * "messages" table), travel policy and invoice titles (me.json), common travellers and delivery
 * addresses of the logged-in user.
 */
public class MeArea {
    /** Message kinds, as the message centre lists them (MessageType of /user/message/list). */
    public static final String ORDER = "1", SYSTEM = "2", AUDIT = "3";

    private final Store store;
    private final JsonObject data;

    MeArea(Store store) {
        this.store = store;
        this.data = Store.read("me.json").getAsJsonObject();
    }

    void routes(Router r) {
        r.add("POST", "/sys/feedback", this::feedback);
        r.add("GET", "/user/message/num", this::messageNum);
        r.add("GET", "/user/message/list/{page}/{size}/{type}", this::messageList);
        r.add("GET", "/user/policy/details", req -> list(data.getAsJsonObject("policies"), req.user.get("policyId")));
        r.add("GET", "/corp/invoice/list", req -> list(data.getAsJsonObject("invoices"), req.user.get("corpCode")));
        r.add("GET", "/user/passenger/list", this::passengers);
        r.add("POST", "/user/passenger", req -> savePassenger(req, null));
        r.add("PUT", "/user/passenger/{id}", req -> savePassenger(req, req.param("id")));
        r.add("DELETE", "/user/passenger/{id}", req -> delete(req, "commonPassengers", req.param("id")));
        r.add("POST", "/user/idcard", this::saveIdcard);
        r.add("GET", "/user/idcard/{userId}/{idcardType}", this::idcard);
        r.add("GET", "/app/country", req -> data.getAsJsonArray("countries").deepCopy());
        r.add("GET", "/app/district", req -> data.getAsJsonArray("districts").deepCopy());
        r.add("GET", "/user/address/list", this::addresses);
        r.add("GET", "/passenger/corp/express", req -> list(data.getAsJsonObject("corpAddresses"), req.user.get("corpCode")));
        r.add("POST", "/user/address", req -> saveAddress(req, null));
        r.add("PUT", "/user/address/{id}", req -> saveAddress(req, req.param("id")));
        r.add("DELETE", "/user/address/{id}", req -> delete(req, "deliveryAddresses", req.param("id")));
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString().trim() : "";
    }

    /** A record of a table that belongs to the user (ownerId), or a 404 error. */
    private JsonObject owned(Req req, String table, String id) {
        JsonObject r = store.table(table).get(id);
        if (r == null || !str(r, "ownerId").equals(req.user.id())) throw new ApiError(404, "1101", "记录不存在");
        return r;
    }

    private Object delete(Req req, String table, String id) {
        owned(req, table, id);
        store.table(table).remove(id);
        return "";
    }

    private List<JsonObject> ownedBy(Req req, String table) {
        List<JsonObject> mine = new ArrayList<>();
        synchronized (store.table(table)) {
            for (JsonObject r : store.table(table).values()) if (str(r, "ownerId").equals(req.user.id())) mine.add(r);
        }
        return mine;
    }

    private static final String[] PASSENGER_FIELDS = {"name", "idcardType", "idcardCode", "phone", "cardEndTime", "englishName", "birthday", "sex", "country"};

    /** The user's common travellers: the user (an employee, not editable here) and the people the user added. */
    private Object passengers(Req req) {
        Store.User u = req.user;
        JsonArray list = new JsonArray();
        JsonObject self = new JsonObject();
        self.addProperty("passengerId", u.get("passengerId"));
        self.addProperty("passengerUserId", u.id());
        self.addProperty("userId", u.id());
        self.addProperty("tmcId", u.get("tmcId"));
        self.addProperty("corpId", u.get("corpId"));
        self.addProperty("name", u.get("userName"));
        self.addProperty("userName", u.get("userName"));
        self.addProperty("phone", u.get("userPhone"));
        self.addProperty("userPhone", u.get("userPhone"));
        self.addProperty("idcardType", u.get("idCardType"));
        self.addProperty("idcardCode", u.get("idCardCode"));
        self.addProperty("isEmployee", "1");
        self.addProperty("userPosition", u.get("userPosition"));
        self.addProperty("orderRole", u.get("orderRole"));
        self.addProperty("departmentId", u.get("departmentId"));
        self.addProperty("departmentName", u.get("departmentName"));
        self.addProperty("costCenterId", u.get("costCenterId"));
        self.addProperty("costCenterName", u.get("costCenterName"));
        self.addProperty("policyId", u.get("policyId"));
        self.addProperty("policyName", u.get("policyName"));
        list.add(self);
        for (JsonObject p : ownedBy(req, "commonPassengers")) {
            JsonObject row = p.deepCopy();
            row.remove("ownerId");
            list.add(row);
        }
        return list;
    }

    /** Adds (id null) or changes a traveller of the user; one certificate number per type. */
    private Object savePassenger(Req req, String id) {
        JsonObject in = req.json();
        if (str(in, "name").isEmpty() || str(in, "idcardType").isEmpty() || str(in, "idcardCode").isEmpty()) {
            throw ApiError.bad("请填写姓名和证件信息");
        }
        for (JsonObject other : ownedBy(req, "commonPassengers")) {
            if (!str(other, "passengerId").equals(id) && str(other, "idcardType").equals(str(in, "idcardType"))
                    && str(other, "idcardCode").equalsIgnoreCase(str(in, "idcardCode"))) {
                throw new ApiError(400, "1102", "该证件号码的出行人已存在");
            }
        }
        JsonObject p = id == null ? new JsonObject() : owned(req, "commonPassengers", id);
        if (id == null) {
            id = String.valueOf(store.nextId());
            p.addProperty("passengerId", id);
            p.addProperty("passengerUserId", req.user.id());
            p.addProperty("ownerId", req.user.id());
            p.addProperty("userId", "0");
            p.addProperty("corpId", req.user.get("corpId"));
            p.addProperty("isEmployee", "0");
        }
        for (String f : PASSENGER_FIELDS) p.addProperty(f, str(in, f));
        store.table("commonPassengers").put(id, p);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        return o;
    }

    /** An employee's certificate of a type, kept in "idcards" (an ID card defaults to the one on the user's record). */
    private Object idcard(Req req) {
        String userId = req.param("userId"), type = req.param("idcardType");
        JsonObject card = store.table("idcards").get(userId + ":" + type);
        if (card != null) return card;
        JsonObject o = new JsonObject();
        o.addProperty("userId", userId);
        o.addProperty("idcardType", type);
        Store.User u = store.userById(userId);
        o.addProperty("idcardCode", u != null && type.equals(u.get("idCardType")) ? u.get("idCardCode") : "");
        return o;
    }

    private Object saveIdcard(Req req) {
        JsonObject in = req.json();
        if (str(in, "userId").isEmpty() || str(in, "idcardType").isEmpty() || str(in, "idcardCode").isEmpty()) {
            throw ApiError.bad("请填写证件信息");
        }
        JsonObject card = new JsonObject();
        for (String f : new String[]{"userId", "corpId", "idcardType", "idcardCode", "cardEndDate", "englishName", "birthday", "sex", "country"}) {
            card.addProperty(f, str(in, f));
        }
        store.table("idcards").put(str(in, "userId") + ":" + str(in, "idcardType"), card);
        return card;
    }

    private static final String[] ADDRESS_FIELDS = {"receiveName", "receivePhone", "receiveProvince", "receiveCity", "receiveDistrict", "receiveAddress"};

    /** The user's own delivery addresses (addressType 0; the company's are under /passenger/corp/express). */
    private Object addresses(Req req) {
        JsonArray list = new JsonArray();
        for (JsonObject a : ownedBy(req, "deliveryAddresses")) {
            JsonObject row = a.deepCopy();
            row.remove("ownerId");
            list.add(row);
        }
        return list;
    }

    private Object saveAddress(Req req, String id) {
        JsonObject in = req.json();
        for (String f : ADDRESS_FIELDS) if (str(in, f).isEmpty()) throw ApiError.bad("请填写完整的配送地址");
        if (!str(in, "receivePhone").matches("1\\d{10}")) throw ApiError.bad("请输入正确的手机号");
        JsonObject a = id == null ? new JsonObject() : owned(req, "deliveryAddresses", id);
        if (id == null) {
            id = String.valueOf(store.nextId());
            a.addProperty("addressId", id);
            a.addProperty("addressType", "0");
            a.addProperty("ownerId", req.user.id());
        }
        for (String f : ADDRESS_FIELDS) a.addProperty(f, str(in, f));
        store.table("deliveryAddresses").put(id, a);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        return o;
    }

    private static JsonArray list(JsonObject byKey, String key) {
        return byKey.has(key) ? byKey.getAsJsonArray(key).deepCopy() : new JsonArray();
    }

    /** Feedback is kept in "feedback" with who sent it. */
    private Object feedback(Req req) {
        String content = req.str("content").trim();
        if (content.isEmpty()) throw ApiError.bad("内容不能为空");
        JsonObject f = req.json().deepCopy();
        for (String common : new String[]{"ts", "appId", "appType", "appVersion", "token"}) f.remove(common);
        String id = String.valueOf(store.nextId());
        f.addProperty("id", id);
        f.addProperty("userId", req.user.id());
        f.addProperty("createTime", System.currentTimeMillis());
        store.table("feedback").put(id, f);
        return new JsonObject();
    }

    /**
     * Puts a message for a user into "messages", as the server does when an order, approval or
     * notice concerns them. businessType and businessParam (orderId, auditType, personId...) tell the
     * app which screen opens it. Other areas may call this; returns the record.
     */
    public static JsonObject notify(Store store, String userId, String messageType, String title, String content,
                                    int businessType, JsonObject businessParam) {
        JsonObject params = new JsonObject();
        params.addProperty("businessType", String.valueOf(businessType));
        JsonObject bp = businessParam == null ? new JsonObject() : businessParam.deepCopy();
        if (!bp.has("orderId")) bp.addProperty("orderId", "");
        if (!bp.has("alias")) bp.addProperty("alias", userId);
        params.add("businessParam", bp);
        JsonObject m = new JsonObject();
        String id = String.valueOf(store.nextId());
        m.addProperty("id", id);
        m.addProperty("userId", userId);
        m.addProperty("messageType", messageType);
        m.addProperty("messageTitle", title);
        m.addProperty("messageContent", content);
        m.addProperty("messageParams", params.toString());
        m.addProperty("publishTime", String.valueOf(System.currentTimeMillis()));
        m.addProperty("read", false);
        store.table("messages").put(id, m);
        return m;
    }

    /**
     * The push the server sends for a message (Umeng's layout: body title/text/ticker, and the
     * message's params as body.custom); tests hand it to the app with UmengMessageService.deliverMessage.
     */
    public static String push(JsonObject message) {
        JsonObject body = new JsonObject();
        body.add("title", message.get("messageTitle"));
        body.add("text", message.get("messageContent"));
        body.add("ticker", message.get("messageTitle"));
        body.add("custom", message.get("messageParams"));
        JsonObject push = new JsonObject();
        push.addProperty("msg_id", "uu" + message.get("id").getAsString());
        push.addProperty("display_type", "custom");
        push.add("body", body);
        return push.toString();
    }

    private List<JsonObject> messagesOf(Store.User u, String type) {
        List<JsonObject> mine = new ArrayList<>();
        synchronized (store.table("messages")) {
            for (JsonObject m : store.table("messages").values()) {
                if (m.get("userId").getAsString().equals(u.id())
                        && (type == null || m.get("messageType").getAsString().equals(type))) mine.add(m);
            }
        }
        return mine;
    }

    private int unread(Store.User u, String type) {
        int n = 0;
        for (JsonObject m : messagesOf(u, type)) if (!m.get("read").getAsBoolean()) n++;
        return n;
    }

    private Object messageNum(Req req) {
        JsonObject o = new JsonObject();
        o.addProperty("orderNum", unread(req.user, ORDER));
        o.addProperty("sysNum", unread(req.user, SYSTEM));
        o.addProperty("auditNum", unread(req.user, AUDIT));
        return o;
    }

    /** One page of a kind of the user's messages, newest first; the messages listed count as read. */
    private Object messageList(Req req) {
        int page = Math.max(1, Integer.parseInt(req.param("page")));
        int size = Math.max(1, Integer.parseInt(req.param("size")));
        List<JsonObject> mine = messagesOf(req.user, req.param("type"));
        mine.sort((a, b) -> Long.compare(b.get("publishTime").getAsLong(), a.get("publishTime").getAsLong()));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
            JsonObject m = mine.get(i);
            m.addProperty("read", true);
            JsonObject row = new JsonObject();
            for (String k : new String[]{"messageTitle", "messageContent", "messageParams", "publishTime"}) row.add(k, m.get(k));
            rows.add(row);
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalPage", String.valueOf((mine.size() + size - 1) / size));
        o.add("rows", rows);
        return o;
    }
}
