/*
 * A bare Dialog subclass that only passes the context to Dialog and sets up no layout or behaviour
 * of its own.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * 酒店“价格/星级”弹框。酒店首页只声明了这个类型的字段，从不创建它；价格星级实际用 PopupWindow 弹出。
 */
public class HotelPriceStarDialog extends Dialog {

    public HotelPriceStarDialog(Context context) {
        super(context);
    }
}
