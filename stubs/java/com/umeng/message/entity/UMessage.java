// Stand-in for the Umeng push SDK's UMessage (com.umeng.message.entity; the served AAR fails bytecode
// verification on this JVM). Reads the body of a push message in Umeng's JSON layout
// {"msg_id":..., "display_type":..., "body":{"title","text","ticker","custom"}} into public fields;
// getRaw() gives the JSON it was made from.
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class UMessage {

    public String title;
    public String text;
    public String ticker;
    public String custom;

    private final JSONObject raw;

    public UMessage(JSONObject json) throws JSONException {
        if (json == null) {
            throw new JSONException("message is null");
        }
        raw = json;
        JSONObject body = json.getJSONObject("body");
        // Only these four are read here; the SDK's UMessage also fills msg_id, display_type and
        // others.
        title = body.optString("title");
        text = body.optString("text");
        ticker = body.optString("ticker");
        custom = body.optString("custom");
    }

    public JSONObject getRaw() {
        return raw;
    }
}
