/*
 * Process-wide singleton holding at most one loading Dialog and the Context it was shown on.
 * register compares contexts by identity to skip duplicates, otherwise tears down any old dialog
 * through unRegist before creating a new one, so repeated unRegist calls do nothing.
 */
package com.dorravo.feiba.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.dorravo.feiba.R;

/**
 * 全局加载框：请求前 registDialogProgress(context) 显示，请求结束后 unRegistDialogProgress() 关闭。
 * 同一时间只有一个加载框；在另一个页面上注册时先关闭旧的，再在新的页面上显示。
 */
public class DialogProgress {

    private static DialogProgress instance;

    private Dialog dialog;
    /** 加载框所在的页面 */
    private Context owner;

    private DialogProgress() {
    }

    public static synchronized DialogProgress getInstance() {
        if (instance == null) {
            instance = new DialogProgress();
        }
        return instance;
    }

    /**
     * 显示加载框。返回键可以关掉它，点击外部不会。同一页面上已经在显示时不再叠加。
     */
    public void registDialogProgress(Context context) {
        // Same context and still showing means nothing to do; a different context or a dialog no
        // longer showing falls through and is replaced.
        if (dialog != null && dialog.isShowing() && owner == context) {
            return;
        }
        unRegistDialogProgress();
        // 已经在关闭的页面上不能再弹窗
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        owner = context;
        dialog = new Dialog(context, R.style.transparentLoadPost);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_progress);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 关闭加载框；没有显示时什么也不做。
     */
    public void unRegistDialogProgress() {
        if (dialog != null) {
            // Dismissing on a finishing Activity is skipped, but both references are cleared
            // anyway so the next register starts fresh.
            boolean finishing = owner instanceof Activity && ((Activity) owner).isFinishing();
            if (dialog.isShowing() && !finishing) {
                dialog.dismiss();
            }
            dialog = null;
            owner = null;
        }
    }
}
