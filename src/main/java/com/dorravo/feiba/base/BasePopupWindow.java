/*
 * A PopupWindow that keeps its content view for lookups, is focusable by default, and closes on
 * outside touches over a transparent background.
 */
package com.dorravo.feiba.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 弹窗基类：保存内容 View（mContentView），点击外部可关闭
 */
public class BasePopupWindow extends PopupWindow {

    protected View mContentView;

    public BasePopupWindow(View contentView, int width, int height) {
        // Defaults to focusable, so the popup takes key and back events.
        this(contentView, width, height, true);
    }

    public BasePopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        this.mContentView = contentView;
        // A background drawable is set so outside touches are delivered and can dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setTouchable(true);
    }

    /**
     * 在内容 View 中查找控件
     */
    public View findViewById(int id) {
        return mContentView.findViewById(id);
    }
}
