/*
 * Shows short toasts; both methods do the same thing and differ only in the order of their
 * arguments.
 */
package com.garnovan.app_sdk.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 吐司提示
 */
public class ToastUtil {

    /**
     * 短时间提示
     */
    public static void shortToast(Context context, String msg) {
        // Toast needs a thread with a Looper, normally the main thread.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 提示信息（短时间）
     */
    public static void showTips(String msg, Context context) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
