package com.dorravo.feiba.utils;

import android.content.Context;

/**
 * dip 转 px、屏幕宽度
 */
public class DipForPxUtil {

    public static int dipForPx(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
