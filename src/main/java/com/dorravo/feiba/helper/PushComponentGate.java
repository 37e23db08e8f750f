/*
 * Switches a fixed list of push services, receivers and a provider in the app's own package on or
 * off through PackageManager, so they stay inactive until privacy consent and return afterwards.
 * The enable and disable calls both go through setComponentsEnabled. killPushRelatedProcesses
 * first disables the list, then ends every running process of this package whose name carries a
 * ":" suffix, skipping the calling process. Failures are logged, never thrown: once per component
 * in the loop, and once for the whole kill routine. The class holds no state beyond the constant
 * list and cannot be instantiated.
 */
package com.dorravo.feiba.helper;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;
import android.text.TextUtils;

import com.dorravo.feiba.utils.FeibaLog;

import java.util.List;

public final class PushComponentGate {

    /**
     * Each class name is paired with the app's own package name. A failure on one entry is logged
     * and the loop moves on to the next. The final entry is an app class rather than an SDK class.
     */
    private static final String[] PUSH_COMPONENTS = new String[] {
            "com.taobao.accs.ChannelService",
            "com.taobao.accs.ChannelService$KernelService",
            "com.taobao.accs.internal.AccsJobService",
            "com.taobao.accs.data.MsgDistributeService",
            "com.taobao.accs.EventReceiver",
            "com.taobao.accs.ServiceReceiver",
            "org.android.agoo.accs.AgooService",
            "com.umeng.message.UmengIntentService",
            "com.umeng.message.XiaomiIntentService",
            "com.taobao.agoo.AgooCommondReceiver",
            "com.umeng.message.UmengMessageIntentReceiverService",
            "com.umeng.message.NotificationProxyBroadcastReceiver",
            "com.umeng.message.UmengMessageCallbackHandlerService",
            "com.umeng.message.UmengDownloadResourceService",
            "com.umeng.message.provider.MessageProvider",
            "com.xiaomi.push.service.XMPushService",
            "com.xiaomi.push.service.XMJobService",
            "com.xiaomi.mipush.sdk.PushMessageHandler",
            "com.xiaomi.mipush.sdk.MessageHandleService",
            "com.xiaomi.push.service.receivers.NetworkStatusReceiver",
            "com.xiaomi.push.service.receivers.PingReceiver",
            "org.android.agoo.xiaomi.MiPushBroadcastReceiver",
            "com.dorravo.feiba.Recevier.MeizuTestReceiver"
    };

    private PushComponentGate() {
    }

    public static void enableAfterPrivacyAgreed(Context context) {
        setComponentsEnabled(context, true);
    }

    public static void disableUntilPrivacyAgreed(Context context) {
        setComponentsEnabled(context, false);
    }

    public static void killPushRelatedProcesses(Context context) {
        try {
            // Disabling runs before any kill. It still takes effect when a later lookup returns
            // null and the method returns early.
            disableUntilPrivacyAgreed(context);
            String packageName = context.getPackageName();
            ActivityManager activityManager =
                    (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager == null) {
                return;
            }
            List<ActivityManager.RunningAppProcessInfo> processes =
                    activityManager.getRunningAppProcesses();
            if (processes == null) {
                return;
            }
            int currentPid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Skips null entries, unnamed processes and the caller's own pid, so the calling
                // process is never ended here.
                if (process == null || process.pid == currentPid || TextUtils.isEmpty(process.processName)) {
                    continue;
                }
                String processName = process.processName;
                // Only secondary processes of this app match. For package "com.example",
                // "com.example:channel" is ended, but "com.example" itself is not because it lacks
                // the colon.
                if (processName.startsWith(packageName + ":")) {
                    Process.killProcess(process.pid);
                }
            }
        } catch (Throwable throwable) {
            // Any Throwable is reduced to its message and logged, so callers never see an
            // exception from this routine.
            FeibaLog.e("PushComponentGate.killPushRelatedProcesses: " + throwable.getMessage());
        }
    }

    private static void setComponentsEnabled(Context context, boolean enabled) {
        PackageManager packageManager = context.getPackageManager();
        int state = enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
        String ownPackageName = context.getPackageName();
        for (String className : PUSH_COMPONENTS) {
            try {
                ComponentName componentName = new ComponentName(ownPackageName, className);
                // DONT_KILL_APP keeps the app's process running while each component's state
                // changes.
                packageManager.setComponentEnabledSetting(componentName, state,
                        PackageManager.DONT_KILL_APP);
            } catch (Throwable throwable) {
                FeibaLog.e("PushComponentGate: " + className + " -> " + throwable.getMessage());
            }
        }
    }
}
