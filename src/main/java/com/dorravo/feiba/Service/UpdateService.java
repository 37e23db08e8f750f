/*
 * Started service that, on each start command, posts an update notification reading "正在更新" with a
 * progress bar at 0 of 100, then promotes itself to the foreground with it. Binding is not
 * supported, since onBind returns null. Tapping the notification opens LoginActivity.
 */
package com.dorravo.feiba.Service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.LoginActivity;

public class UpdateService extends Service {

    public UpdateService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private String result = null;

    private static Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * 更新通知栏
     */
    private PendingIntent mPendingIntent;
    private NotificationManager mNotificationManager;
    private Notification.Builder mBuilder;
    private Notification mNotification;

    /**
     * Id for the notify call; startForeground below uses its own id, 110.
     */
    private final int NOTIFICATION_ID = 9527; // 通知栏标志

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        initNotification(this);
        // The return value comes from Service, so its default restart behaviour applies.
        return super.onStartCommand(intent, flags, startId);

    }


    /**
     * Rebuilds every notification field on each call; since the id stays 9527, a repeated start
     * replaces the earlier notification instead of adding one.
     */
    private void initNotification(Context context) {
        // 统一Notification
        mPendingIntent = PendingIntent.getActivity(context, 0, new Intent(context,
                LoginActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        mNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new Notification.Builder(context);
        mBuilder.setWhen(System.currentTimeMillis());
        mBuilder.setTicker("开始下载");
        mBuilder.setContentTitle("飞巴");
        mBuilder.setContentInfo("");
        mBuilder.setContentText("正在更新");
        mBuilder.setContentIntent(mPendingIntent);
        mBuilder.setPriority(Notification.PRIORITY_DEFAULT);
        mBuilder.setSmallIcon(R.drawable.icon_collect);
        mBuilder.setOngoing(false);
        // Max 100, current 0, determinate: the bar starts empty.
        mBuilder.setProgress(100, 0, false);
        mNotification = mBuilder.build();
        // Overwrites the builder's flags with auto-cancel only.
        mNotification.flags = Notification.FLAG_AUTO_CANCEL;

        mNotificationManager.notify(NOTIFICATION_ID, mNotification);
        // Promotes the service to the foreground with the same notification under a second id,
        // 110.
        startForeground(110, mNotification);
    }

}
