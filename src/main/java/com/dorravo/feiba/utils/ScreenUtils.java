/*
 * Converts dp to pixels with DensityUtil.Dp2Px, the same conversion DipForPxUtil uses.
 */
package com.dorravo.feiba.utils;

import android.content.Context;

import com.garnovan.app_sdk.util.DensityUtil;

/**
 * 屏幕尺寸换算
 */
public class ScreenUtils {

    public static int dp2px(Context context, float dp) {
        return DensityUtil.Dp2Px(context, dp);
    }
}
