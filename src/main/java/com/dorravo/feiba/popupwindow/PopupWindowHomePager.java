/*
 * Builds the home page's drop-down menu from popup_home_pager and sends clicks on its three rows
 * to one shared listener. image_info is public so the owning screen can swap the icon later.
 */
package com.dorravo.feiba.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorravo.feiba.R;
import com.dorravo.feiba.base.BasePopupWindow;

/**
 * 首页右上角“+”弹出的菜单：消息中心、发票信息、历史行程。点击交给创建者传入的监听处理
 * （按 R.id.ll_info / layout_invoice / ll_history 区分）；image_info 是消息图标，有未读时由首页换成带红点的图。
 */
public class PopupWindowHomePager extends BasePopupWindow {

    public ImageView image_info;

    public PopupWindowHomePager(Context context, View.OnClickListener listener, int width, int height) {
        // The layout is inflated with no parent, and the given width and height are passed to
        // BasePopupWindow.
        super(LayoutInflater.from(context).inflate(R.layout.popup_home_pager, null), width, height);
        image_info = (ImageView) findViewById(R.id.image_info);
        LinearLayout ll_info = (LinearLayout) findViewById(R.id.ll_info);
        LinearLayout layout_invoice = (LinearLayout) findViewById(R.id.layout_invoice);
        LinearLayout ll_history = (LinearLayout) findViewById(R.id.ll_history);
        // All three rows share one listener, so it must switch on v.getId() to tell them apart.
        ll_info.setOnClickListener(listener);
        layout_invoice.setOnClickListener(listener);
        ll_history.setOnClickListener(listener);
    }
}
