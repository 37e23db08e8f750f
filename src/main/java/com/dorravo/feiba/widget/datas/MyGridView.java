/*
 * GridView subclass whose only change is the height spec handed to the superclass measure; the
 * three constructors just forward to GridView.
 */
package com.dorravo.feiba.widget.datas;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 
 * 方便测量Gridview
 *
 */
public class MyGridView extends GridView {
	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public MyGridView(Context context) {
		super(context);
	}
	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	// 高度按全部内容展开，不滚动
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 keeps the size well inside the 30 bits MeasureSpec leaves below
		// its two mode bits, and AT_MOST lets GridView report the full height of all rows.
		int expandSpec =MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
		}
}
