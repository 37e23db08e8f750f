/*
 * Reads the app's own versionName from PackageManager, returning an empty string rather than null
 * when it is absent or the lookup fails.
 */
package com.dorravo.feiba.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用版本
 */
public class AppVersionUtil {

    /**
     * 版本名（versionName），取不到时为空串
     */
    public static String getVersionName(Context context) {
        try {
            // Flags 0 are enough, since only the basic PackageInfo fields are read.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            FeibaLog.e(e.getMessage());
            return "";
        }
    }
}
