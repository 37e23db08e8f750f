/*
 * Receives Umeng push messages and decides whether the current user should see each one. Each
 * accepted message becomes a custom-layout notification whose tap opens a screen chosen from the
 * message's businessType. onMessage parses the body into a UMessage, reads its custom JSON,
 * filters by alias against the stored userId, builds the target Intent (sending an in-app
 * broadcast for one type), then passes it to showNotification. showNotification shares a running
 * counter with later calls through the stored "notifId" preference. isForeground picks between two
 * tap targets when version control is on.
 */
package com.dorravo.feiba.Service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.dorravo.feiba.BuildConfig;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.BusinessTripApplyActivity;
import com.dorravo.feiba.activity.CarActivity;
import com.dorravo.feiba.activity.MainEmbeddedActivity;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import java.util.List;

import org.json.JSONObject;

public class MyPushIntentService extends UmengMessageService {


    private static final String TAG = MyPushIntentService.class.getName();
    /**
     * Kept across calls and only reassigned when a message has a non-empty body, so an empty body
     * reuses the previous message's JSON.
     */
    public JSONObject jsonObject;
    /**
     * Id used by the most recent showNotification call, taken from the stored counter.
     */
    public int notifId = 0;
    /**
     * Copy of the stored "isOpenAppVersionControl" flag, re-read on every message; only the value
     * "1" selects the generic notification path.
     */
    private String isOpenAppVersionControl;

    @Override
    public void onMessage(Context context, Intent intent) {
        try {
            //可以通过body取得消息体
            String message = intent.getStringExtra("body");

            if (!TextUtils.isEmpty(message))
                jsonObject = new JSONObject(message);

            UMessage msg = new UMessage(jsonObject);

            // Reports the message to Umeng click tracking as soon as it arrives, before the alias
            // and type checks, so messages dropped below are counted as well.
            UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);


            isOpenAppVersionControl = SharedPreferencesUtils.getUserLogoData(getApplicationContext(),
                    "isOpenAppVersionControl");
            //自定义消息的内容
            JsonParser jp = new JsonParser();
            // msg.custom holds the app-specific JSON; invalid or missing custom JSON throws here
            // and reaches the outer catch, which logs only the exception message.
            JsonElement je = jp.parse(msg.custom);
            JsonObject ob = je.getAsJsonObject();


            try {
                // Alias targeting: when businessParam has a non-empty alias, the push is dropped
                // silently unless a stored userId exists and equals it. Example: alias "42" with
                // stored userId "42" continues, while "7" or no userId returns. A businessParam
                // with no alias field throws here and is only logged by the inner catch, so no
                // notification is shown.
                String orderUserId = ob.getAsJsonObject("businessParam").getAsJsonObject
                        ().get("alias").getAsString();
                if(null!=orderUserId&&orderUserId.length()!=0){
                    String userId = SharedPreferencesUtils.getUserLogoData(context, "userId");
                    if(null==userId || userId.length() == 0){
                        return;
                    }
                    if(!orderUserId.equals(userId)){
                        return;
                    }
                }
                // Version-control mode ignores businessType and shows a plain notification; only
                // the tap target depends on whether the app is in the foreground.
                if (!TextUtils.isEmpty(isOpenAppVersionControl) && "1".equals(isOpenAppVersionControl)) {
                    Intent it;
                    // In the background the tap opens MainEmbeddedActivity in a new task; in the
                    // foreground the Intent has no component.
                    if (!isForeground(context)) {
                        //如果后台运行走此逻辑
                        it = new Intent(getApplicationContext(), MainEmbeddedActivity.class);
                        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    } else {
                        //如果前台运行走此逻辑
                        it = new Intent();
                    }
                    //把json在通知栏上显示出来
                    showNotification(context, msg, it);
                } else {

                    // businessType arrives as a string; a non-numeric value throws
                    // NumberFormatException, caught below, and no notification appears.
                    int businessType = Integer.parseInt(ob.get("businessType").getAsString());
                    String orderId = ob.getAsJsonObject("businessParam").get("orderId").getAsString();


                    Intent it;
                    // Type 80 is a car order: besides the notification, a MY_BROADCAST broadcast
                    // with the new orderStatus and orderId goes to receivers in this app's own
                    // package.
                    if (businessType == 80) {

                        String orderState = ob.getAsJsonObject("businessParam").get("orderStatus").getAsString();
                        it = new Intent(getApplicationContext(), CarActivity.class);
                        //广播的关键部分
                        Intent broadcast = new Intent();
                        broadcast.setAction("MY_BROADCAST");
                        broadcast.setPackage(getPackageName());
                        broadcast.putExtra("orderStatus", orderState);
                        broadcast.putExtra("orderId", orderId);
                        // Lets the broadcast reach this package even while it is in the stopped
                        // state.
                        broadcast.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                        sendBroadcast(broadcast);

                    } else if (businessType == 69) {

                        it = new Intent(getApplicationContext(), BusinessTripApplyActivity.class);
                        String auditType = ob.getAsJsonObject("businessParam").get("auditType").getAsString();
                        // personId is only read when auditType is "2"; otherwise an empty string
                        // is passed, so the extra is always present.
                        String personId = "";
                        if (auditType.equals("2"))
                            personId = ob.getAsJsonObject("businessParam").get("personId").getAsString();
                        it.putExtra("auditType", auditType);
                        it.putExtra("personId", personId);

                    } else if (businessType == 70) {

                        // Type 70 reuses BranchActivity with the fixed REIMBURSEAPPROVALDETAIL
                        // branchType instead of the raw number.
                        it = new Intent(getApplicationContext(), BranchActivity.class);
                        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        String auditType = ob.getAsJsonObject("businessParam").get("auditType").getAsString();
                        String personId = "";
                        if (auditType.equals("2"))
                            personId = ob.getAsJsonObject("businessParam").get("personId").getAsString();
                        it.putExtra("auditType", auditType);
                        it.putExtra("personId", personId);
                        it.putExtra("branchType", BranchActivity.REIMBURSEAPPROVALDETAIL);

                    } else {
                        it = new Intent(getApplicationContext(), BranchActivity.class);
                        // Any other type opens BranchActivity with branchType set to the raw
                        // businessType; type 68 also carries auditType and personId, as 69 and 70
                        // do.
                        if (businessType == 68) {
                            String auditType = ob.getAsJsonObject("businessParam").get("auditType").getAsString();
                            String personId = "";
                            if (auditType.equals("2"))
                                personId = ob.getAsJsonObject("businessParam").get("personId").getAsString();
                            it.putExtra("auditType", auditType);
                            it.putExtra("personId", personId);
                        }
                        it.putExtra("branchType", businessType);
                    }
                    // Every business route carries orderId; setFlags replaces any flags set
                    // earlier on the Intent.
                    it.putExtra("orderId", orderId);
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    //把json在通知栏上显示出来
                    showNotification(context, msg, it);
                }

            } catch (Exception e) {
                // Routing errors are logged with their stack trace, and the message is dropped
                // without a notification.
                FeibaLog.e(e.getMessage(),e);
            }
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }

    }

    /**
     * Posts a notification for msg whose tap launches it through a PendingIntent; context feeds
     * the builder and preferences, while this service supplies the NotificationManager and package
     * name.
     */
    public void showNotification(Context context, UMessage msg, Intent it) {

        NotificationManager notificationManager = (NotificationManager) this.getSystemService
                (Context.NOTIFICATION_SERVICE);
        // This channel-less builder serves versions before Android 8.0; from 8.0 on it is replaced
        // by one bound to a channel.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        //8.0适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // The channel id is the Umeng app key and its name the channel value; every call
            // reuses the same id, so the same channel is registered each time.
            String id = BuildConfig.UMENG_APPKEY;
            builder = new NotificationCompat.Builder(context, id);
            CharSequence name = BuildConfig.UMENG_CHANNEL_VALUE;
            // Low importance makes these notifications appear without sound.
            int importance = NotificationManager.IMPORTANCE_LOW; //还有其他几种重要级别
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);

            if (notificationManager != null) {
                notificationManager.createNotificationChannel(mChannel);
                builder.setChannelId(id);
            }
        }
        builder.setAutoCancel(true);

        // Icon, ticker and content view are set on the built Notification's public fields rather
        // than through the builder.
        Notification notification = builder.build();
        notification.icon = R.drawable.ic_launcher; // 任务栏icon
        notification.tickerText = msg.ticker;

        // 第二个参数是自定义Notification的布局
        RemoteViews remoteView = new RemoteViews(this.getPackageName(), R.layout
                .notification_view);
        remoteView.setImageViewResource(R.id.notification_large_icon, R.mipmap.itunes_artwork);
        remoteView.setTextViewText(R.id.notification_title, msg.title);

        remoteView.setTextViewText(R.id.notification_text, msg.text);

        notification.contentView = remoteView;

        // The stored counter yields both ids: the notification is posted under the stored value,
        // while the PendingIntent request code and the newly saved value are one higher. Example:
        // stored "3" posts id 3, uses request code 4 and saves "4"; with nothing stored, both are
        // 0 and "0" is saved.
        String notif_id = SharedPreferencesUtils.getOrderData(context, "notifId");
        // 下一个要保存的编号，同时用作PendingIntent的requestCode
        int nextNotifId = 0;
        if (!TextUtils.isEmpty(notif_id)) {
            nextNotifId = Integer.parseInt(notif_id) + 1;
            notifId = Integer.parseInt(SharedPreferencesUtils.getOrderData(context, "notifId"));
        } else {
            notifId = 0;
        }

        // A distinct request code keeps FLAG_UPDATE_CURRENT from overwriting the extras of an
        // earlier notification's PendingIntent whose Intent otherwise matches.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, nextNotifId, it,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // This assignment replaces any flags the builder set, leaving only auto-cancel.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.contentIntent = pendingIntent;

        notificationManager.notify(notifId, notification);
        // Saving after notify means the next message starts from nextNotifId.
        SharedPreferencesUtils.putOrderData(context, "notifId", nextNotifId + "");

    }

    /**
     * True only when a running process named exactly like the package is at foreground importance.
     * A null context, a missing ActivityManager or an empty process list gives false, which
     * selects the background path.
     */
    private boolean isForeground(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null || processes.isEmpty()) {
            return false;
        }
        String myPackageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info != null && myPackageName.equals(info.processName)
                    && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

}
