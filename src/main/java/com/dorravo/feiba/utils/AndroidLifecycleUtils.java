/*
 * Decides whether an image load may start. It unwraps one ContextWrapper layer to reach an
 * Activity, then refuses only when that Activity is finishing or destroyed. Every other case, null
 * included, returns true.
 */
package com.dorravo.feiba.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * 判断图片能否加载：所属 Activity 已销毁或正在结束时不加载（Glide 会报错）
 */
public class AndroidLifecycleUtils {

    public static boolean canLoadImage(Context context) {
        if (context == null) {
            return true;
        }
        // Only one level is unwrapped: a wrapper directly around an Activity is checked, while
        // deeper nesting falls through to true.
        if (!(context instanceof Activity) && context instanceof ContextWrapper
                && ((ContextWrapper) context).getBaseContext() instanceof Activity) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !(activity.isFinishing() || activity.isDestroyed());
        }
        return true;
    }
}
