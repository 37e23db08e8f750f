/*
 * Quarters the fling velocity with integer division, which truncates toward zero; e.g. 4002
 * becomes 1000 and -3 becomes 0.
 */
package com.dorravo.feiba.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 惯性滑动减慢的 ScrollView：fling 速度减为四分之一
 */
public class SlowScrollView extends ScrollView {

    public SlowScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void fling(int velocityY) {
        super.fling(velocityY / 4);
    }
}
