// Stand-in for the Umeng push SDK's PushAgent (com.umeng.message; the served AAR fails bytecode
// verification on this JVM). No push service can be had here, so this keeps things in the process:
// getInstance gives one agent per process; register answers onSuccess on the main looper with a
// device token made for this install (a UUID kept in the app's SharedPreferences "umeng_stand_in",
// so it stays the same across starts); addAlias answers through UTrack.ICallBack on the main looper;
// the handlers and the notification number have no notification to act on.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.UUID;

public class PushAgent {

    private static final String PREFS = "umeng_stand_in";
    private static final String KEY_DEVICE_TOKEN = "device_token";

    private static PushAgent instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private PushAgent(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    /** Answers onSuccess with this install's device token, on the main looper. */
    public void register(final IUmengRegisterCallback callback) {
        final String token = getRegistrationId();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(token);
            }
        });
    }

    /** The device token of this install, made on first use and kept in "umeng_stand_in". */
    public synchronized String getRegistrationId() {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = sp.getString(KEY_DEVICE_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY_DEVICE_TOKEN, token).apply();
        }
        return token;
    }

    /**
     * Answers through callback on the main looper that alias was added under aliasType. An empty
     * alias names nobody and is refused (the answer's text then says 失败, as the app checks).
     */
    public void addAlias(final String alias, final String aliasType, final UTrack.ICallBack callback) {
        final boolean ok;
        final String message;
        if (TextUtils.isEmpty(alias) || TextUtils.isEmpty(aliasType)) {
            ok = false;
            message = "alias或aliasType为空，添加失败";
        } else {
            ok = true;
            message = "添加成功: " + aliasType + "=" + alias;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMessage(ok, message);
            }
        });
    }

    public void setDisplayNotificationNumber(int number) {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
    }
}
