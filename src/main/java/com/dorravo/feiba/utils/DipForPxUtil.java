/*
 * Converts dp values to pixels by delegating to DensityUtil.Dp2Px, and reads the current screen
 * width in pixels from the context's display metrics.
 */
package com.dorravo.feiba.utils;

import android.content.Context;

import com.garnovan.app_sdk.util.DensityUtil;

/**
 * dip 转 px、屏幕宽度
 */
public class DipForPxUtil {

    public static int dipForPx(Context context, float dip) {
        return DensityUtil.Dp2Px(context, dip);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
