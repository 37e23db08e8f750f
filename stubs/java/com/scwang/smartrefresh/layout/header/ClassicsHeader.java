// Stand-in for SmartRefreshLayout 1.x's ClassicsHeader (com.scwang.smartrefresh.layout.header),
// which is not served here. A small vertical LinearLayout with two TextViews: the state ("下拉可以刷新",
// "释放立即刷新", "正在刷新...", "刷新完成") and the last update time written with the time format.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClassicsHeader extends LinearLayout implements RefreshHeader {
    public static final String TEXT_PULLING = "下拉可以刷新";
    public static final String TEXT_RELEASE = "释放立即刷新";
    public static final String TEXT_REFRESHING = "正在刷新...";
    public static final String TEXT_FINISH = "刷新完成";

    private final TextView titleText;
    private final TextView lastUpdateText;
    private DateFormat timeFormat = new SimpleDateFormat("上次更新 M-d HH:mm", Locale.CHINA);
    private Date lastTime;

    public ClassicsHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        // This stub builds only two text lines; the library's ClassicsHeader also shows an arrow
        // and a progress image beside them.
        titleText = new TextView(context);
        titleText.setText(TEXT_PULLING);
        titleText.setGravity(Gravity.CENTER);
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        lastUpdateText = new TextView(context);
        lastUpdateText.setGravity(Gravity.CENTER);
        lastUpdateText.setVisibility(GONE);
        addView(lastUpdateText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public ClassicsHeader setLastUpdateTime(Date time) {
        lastTime = time;
        showTime();
        return this;
    }

    public ClassicsHeader setTimeFormat(DateFormat format) {
        timeFormat = format;
        showTime();
        return this;
    }

    private void showTime() {
        if (lastTime != null) {
            lastUpdateText.setText(timeFormat.format(lastTime));
            lastUpdateText.setVisibility(VISIBLE);
        }
    }

    /** Called by the SmartRefreshLayout stand-in as the pull moves on (not part of the real API). */
    public void showState(String text) {
        titleText.setText(text);
    }
}
