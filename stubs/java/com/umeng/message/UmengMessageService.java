// Stand-in for the Umeng push SDK's UmengMessageService (com.umeng.message; the served AAR fails
// bytecode verification on this JVM). An abstract Service whose onMessage(Context, Intent) gets
// each message, the message JSON being the Intent's "body" extra. No push channel delivers
// messages here: deliverMessage(context, serviceClass, json) hands a message to a service class
// as the SDK would, for tests.
package com.umeng.message;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public abstract class UmengMessageService extends Service {

    public abstract void onMessage(Context context, Intent intent);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Makes a serviceClass instance on the application context and hands it messageJson through
     * onMessage, on the calling thread.
     */
    public static void deliverMessage(Context context, Class<? extends UmengMessageService> serviceClass,
                                      String messageJson) {
        UmengMessageService service;
        try {
            service = serviceClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException("cannot create " + serviceClass.getName(), e);
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        service.attachBaseContext(app);
        service.onCreate();
        try {
            service.onMessage(service, new Intent(app, serviceClass).putExtra("body", messageJson));
        } finally {
            service.onDestroy();
        }
    }
}
