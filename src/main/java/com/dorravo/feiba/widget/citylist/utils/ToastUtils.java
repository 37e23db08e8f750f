/*
 * Shows the given text as a short toast; nothing is kept between calls, so each call shows its own
 * toast.
 */
package com.dorravo.feiba.widget.citylist.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 城市列表等页面的简单提示: shows msg as a short toast.
 */
public class ToastUtils {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
