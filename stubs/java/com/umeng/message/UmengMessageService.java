// Stand-in for the Umeng push SDK's UmengMessageService (com.umeng.message; the served AAR fails
// bytecode verification on this JVM). An abstract Service that hands each Intent it is started with
// to onMessage(Context, Intent), the message JSON being the Intent's "body" extra, and stops when
// done. No push channel delivers messages here: deliverMessage(context, serviceClass, json) hands a
// message to a service class as the SDK would, for tests.
package com.umeng.message;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public abstract class UmengMessageService extends Service {

    /** The Intent extra holding the message JSON. */
    public static final String MESSAGE_BODY = "body";

    public abstract void onMessage(Context context, Intent intent);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            onMessage(this, intent);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** The Intent that carries messageJson to serviceClass. */
    public static Intent messageIntent(Context context, Class<? extends UmengMessageService> serviceClass,
                                       String messageJson) {
        Intent intent = new Intent(context, serviceClass);
        intent.putExtra(MESSAGE_BODY, messageJson);
        return intent;
    }

    /**
     * Makes a serviceClass instance on the application context and hands it messageJson through
     * onMessage, on the calling thread; returns the instance so its state can be read.
     */
    public static <T extends UmengMessageService> T deliverMessage(Context context, Class<T> serviceClass,
                                                                 String messageJson) {
        T service;
        try {
            service = serviceClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException("cannot create " + serviceClass.getName(), e);
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        service.attachBaseContext(app);
        service.onCreate();
        try {
            service.onMessage(service, messageIntent(app, serviceClass, messageJson));
        } finally {
            service.onDestroy();
        }
        return service;
    }
}
