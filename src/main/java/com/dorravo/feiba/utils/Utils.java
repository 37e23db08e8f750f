package com.dorravo.feiba.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.SystemClock;
import android.util.TypedValue;

/**
 * 杂项工具
 */
public class Utils {

    /**
     * 两次点击的最短间隔（毫秒）
     */
    private static final int MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime = 0;

    /**
     * 是否不是快速重复点击：距上次通过的点击不少于 MIN_CLICK_DELAY_TIME 时为 true（时钟回拨时也为 true）
     */
    public static boolean isNotFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime == 0 || now < lastClickTime || now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            return true;
        }
        return false;
    }

    /**
     * 设备是否有虚拟导航栏
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && rs.getBoolean(id);
    }

    /**
     * 标题栏（ActionBar）高度，px
     */
    public static int getActionBarHeight(Activity activity) {
        TypedValue tv = new TypedValue();
        if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            return TypedValue.complexToDimensionPixelSize(tv.data, activity.getResources().getDisplayMetrics());
        }
        return 0;
    }

    /**
     * 把 html 片段包成完整页面（图片自适应宽度），供 WebView 显示
     */
    public static String jointHtml(String content) {
        return "<html><head>"
                + "<meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100% !important;height:auto !important;}body{word-wrap:break-word;}</style>"
                + "</head><body>" + content + "</body></html>";
    }
}
