/*
 * Full-screen dialog that slides in from the bottom, shows fixed layout content, and closes from
 * the cancel area or a touch outside.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.dorravo.feiba.R;

public class AllTheCareDialog extends Dialog {
    public AllTheCareDialog(Context context) {
        super(context, R.style.updateWindowStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_all_the_care);

        Window window = getWindow();// 得到对话框
        window.setWindowAnimations(R.style.add_pop_style);
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);

        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height fills the screen, so the width and height params make the dialog cover the
        // whole window.
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;// 高度铺满屏幕
        onWindowAttributesChanged(wl);
        setCanceledOnTouchOutside(true);

        RelativeLayout rl_cancel = (RelativeLayout) window.findViewById(R.id.rl_cancel);

        // The cancel area only dismisses; the dialog has no result or callback.
        rl_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ScrollView scroll_content = (ScrollView) window.findViewById(R.id.scroll_content);

    }
}
