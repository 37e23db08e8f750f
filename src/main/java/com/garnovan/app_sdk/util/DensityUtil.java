/*
 * Converts dp to pixels and reads the screen height, both taken from the context's display
 * metrics.
 */
package com.garnovan.app_sdk.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * dp与px换算、屏幕尺寸
 */
public class DensityUtil {

    /**
     * dp转px（四舍五入）
     */
    public static int Dp2Px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds half up for positive input: 10 dp at density 2.75 is
        // 27.5, which becomes 28.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 屏幕高度（px）
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
