/*
 * A plain LinearLayout subclass with no drawing or behaviour of its own; it only passes its
 * attributes to the parent.
 */
package com.dorravo.feiba.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 上边两个角是圆角的容器。行程详情页只声明了这个类型的字段，布局里没有它，也从不创建它。
 */
public class RoundCornerTopView extends LinearLayout {

    public RoundCornerTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
