package feiba.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
