/*
 * Sets the status bar to a color resource unchanged, using overlay alpha 0. It also adds the
 * light-status-bar flag so the icons draw dark.
 */
package com.dorravo.feiba.utils;

import android.app.Activity;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * 浅色状态栏：状态栏背景为 colorRes，图标和文字为深色
 */
public class StatusBarUtils {

    public static void setStatusBarLightMode(Activity activity, int colorRes) {
        StatusBarUtil.setTranslucent(activity, 0, ContextCompat.getColor(activity, colorRes));
        View decor = activity.getWindow().getDecorView();
        // ORs the flag in so any system UI flags already set on the decor view are kept.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
