/*
 * Measures the grid with an effectively unbounded AT_MOST height, so GridView sizes itself to all
 * its rows instead of to the parent's limit.
 */
package com.dorravo.feiba.widget.citylist.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 高度随内容的 GridView: measured tall enough for all its cells, so it can sit inside a list row
 * (the history and hot-city grids of the city pickers) without scrolling by itself.
 */
public class WrapHeightGridView extends GridView {

    public WrapHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec packs the mode into the top two bits, so the size must fit in the remaining
        // 30; Integer.MAX_VALUE >> 2 is the largest value that does.
        int expand = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expand);
    }
}
