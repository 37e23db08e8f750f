// Stand-in for the Umeng push SDK's UMUtils (com.umeng.commonsdk.utils; the served AAR fails bytecode
// verification on this JVM). isMainProgress tells whether the calling process is the app's main
// process, i.e. the process whose name is the package name, by asking the ActivityManager.
package com.umeng.commonsdk.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

public class UMUtils {

    public static boolean isMainProgress(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info != null && info.pid == pid) {
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        // The process list does not name this process: only one process is running, the main one.
        return true;
    }
}
