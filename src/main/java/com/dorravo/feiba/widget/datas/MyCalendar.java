package com.dorravo.feiba.widget.datas;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 日历容器（竖直排列的月份视图）。日期选择页只声明了这个字段，月份列表实际由 DatasAdapter 填充到 ListView 里。
 */
public class MyCalendar extends LinearLayout {

    public MyCalendar(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public MyCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
