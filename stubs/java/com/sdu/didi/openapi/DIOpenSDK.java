// Stand-in for the DiDi open SDK (com.sdu.didi.openapi), the car-hailing service the app hands
// DiDi rides to; that service is not rebuilt here. The stand-in records every call in CALLS (tests
// read it) and answers asynchronous API calls through the caller's DDCallBack on the main looper:
// before registerApp every call answers errmsg "unregistered"; "register" answers success;
// "getCurrentOrderStatus" answers success with status "no_order" (no ride is ever ordered through
// the stand-in); any other API answers "unknown api". showDDPage, which would open
// DiDi's own pages, is only recorded.
package com.sdu.didi.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DIOpenSDK {

    public interface DDCallBack {
        void onFinish(Map<String, String> result);
    }

    /** One call made to the SDK: the method, the API name (asynCallDDApi only) and the parameters. */
    public static final class Call {
        public final String method;
        public final String api;
        public final Map<String, String> params;

        Call(String method, String api, Map<String, String> params) {
            this.method = method;
            this.api = api;
            this.params = params == null ? Collections.<String, String>emptyMap() : new HashMap<>(params);
        }
    }

    /** Every call so far, oldest first. */
    public static final List<Call> CALLS = Collections.synchronizedList(new ArrayList<Call>());

    private static String appId;

    private DIOpenSDK() {
    }

    /** Forgets the registration and the recorded calls. */
    public static void reset() {
        appId = null;
        CALLS.clear();
    }

    public static void registerApp(Context context, String appId, String secret) {
        Map<String, String> params = new HashMap<>();
        params.put("appId", appId);
        CALLS.add(new Call("registerApp", null, params));
        DIOpenSDK.appId = appId;
    }

    public static void asynCallDDApi(Context context, String api, Map<String, String> params, final DDCallBack callBack) {
        CALLS.add(new Call("asynCallDDApi", api, params));
        final Map<String, String> result = new HashMap<>();
        if (appId == null) {
            result.put("errno", "1");
            result.put("errmsg", "unregistered");
        } else if ("register".equals(api)) {
            result.put("errno", "0");
            result.put("errmsg", "success");
        } else if ("getCurrentOrderStatus".equals(api)) {
            result.put("errno", "0");
            result.put("errmsg", "success");
            result.put("status", "no_order");
        } else {
            result.put("errno", "2");
            result.put("errmsg", "unknown api");
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) callBack.onFinish(result);
            }
        });
    }

    public static void showDDPage(Context context, Map<String, String> params) {
        CALLS.add(new Call("showDDPage", null, params));
    }
}
