/*
 * Checks for storage access and, when it is missing, starts the runtime permission request for
 * both read and write.
 */
package com.dorravo.feiba.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 权限工具
 */
public class PermissionsUtils {

    private static final String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * 是否已有存储读写权限；没有且 context 为 Activity 时按 requestCode 申请
     */
    public static boolean isGrantExternalRW(Context context, int requestCode) {
        // Only the write permission is checked, although both storage permissions are requested
        // below.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // A non-Activity context cannot show the request dialog, so it just returns false. An
        // Activity receives the answer in onRequestPermissionsResult under requestCode.
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, PERMISSIONS_STORAGE, requestCode);
        }
        // False means access is not granted yet, even when a request was just started.
        return false;
    }
}
