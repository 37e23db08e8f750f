package feiba.server;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

/** What a handler answers: a status and a JSON body. */
public class Reply {
    static final com.google.gson.Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    final int status;
    final String body;

    Reply(int status, String body) {
        this.status = status;
        this.body = body;
    }

    static Reply ok(Object data) {
        return new Reply(200, data instanceof String ? (String) data : GSON.toJson(data));
    }

    static Reply error(ApiError e) {
        JsonObject o = new JsonObject();
        o.addProperty("code", e.code);
        o.addProperty("message", e.getMessage());
        return new Reply(e.status, GSON.toJson(o));
    }
}
