/*
 * Hides the soft keyboard of an Activity through the input method service, reached through a
 * lazily created single instance.
 */
package com.dorravo.feiba.utils.common;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 收起软键盘
 */
public class SoftWordGone {

    private static SoftWordGone instance;

    public static SoftWordGone getInstance() {
        if (instance == null) {
            instance = new SoftWordGone();
        }
        return instance;
    }

    /**
     * 收起 context（Activity）当前焦点所在输入框的软键盘
     */
    public void initSoftWordGone(Context context) {
        // Any other context has no window of its own to take a token from, so the call does
        // nothing.
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        View view = activity.getCurrentFocus();
        // With no focused view, the decor view's window token is used, which still identifies the
        // activity's window.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
