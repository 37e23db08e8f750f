/*
 * Plain LinearLayout with only the two-argument constructor used for XML inflation; it adds no
 * behavior of its own.
 */
package com.dorravo.feiba.widget.datas;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 日历容器。日期选择页只声明了这个类型的字段，从不创建它；月份列表实际由 DatasAdapter 填充到 ListView 里。
 */
public class MyCalendar extends LinearLayout {

    public MyCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
