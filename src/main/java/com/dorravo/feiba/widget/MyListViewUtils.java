/*
 * ListView that is always measured with an AT_MOST height of Integer.MAX_VALUE >> 2, so it reports
 * the height of all its rows.
 */
package com.dorravo.feiba.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在 ScrollView 里的 ListView：按全部条目的高度测量，自身不再滚动。
 */
public class MyListViewUtils extends ListView {

    public MyListViewUtils(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifted right by 2 because MeasureSpec keeps the mode in the top two bits; a full
        // MAX_VALUE would spill into them.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
