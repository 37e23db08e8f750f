/*
 * Colors the status bar, optionally darkened by a black overlay of the given alpha.
 */
package com.dorravo.feiba.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色
 */
public class StatusBarUtil {

    /**
     * 状态栏设为 color，并叠加透明度为 alpha（0-255）的黑色：alpha 为 0 时就是 color 本身
     */
    public static void setTranslucent(Activity activity, int alpha, int color) {
        Window window = activity.getWindow();
        // Clearing the translucent flag and requesting system bar backgrounds are both required
        // for setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(calculateStatusColor(color, alpha));
    }

    private static int calculateStatusColor(int color, int alpha) {
        if (alpha <= 0) {
            return color;
        }
        // Darkens by scaling each channel. E.g. alpha 102 gives a = 0.6, so red 200 becomes (int)
        // 120.5 = 120. Alpha above 255 is clamped, which gives black.
        float a = 1 - Math.min(alpha, 255) / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        // This branch forces the alpha byte to ff, so the result is opaque whatever alpha the
        // input color had.
        return 0xff << 24 | red << 16 | green << 8 | blue;
    }
}
