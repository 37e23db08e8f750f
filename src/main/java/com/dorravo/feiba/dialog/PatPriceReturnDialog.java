/*
 * Shows a two-button alert that can also show a separate return message below its main message.
 * Taps outside do not close it. The single constructor supplies the title, message and button
 * labels. The return message appears only when showCancel is true. Tapping either button row
 * dismisses the dialog and then reports true or false, with the stored Bundle, to the optional
 * callback.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;

public class PatPriceReturnDialog extends Dialog {
    private String title;
    private String msg;
    private AlertDialogUser user;
    private String leftcontext;
    private Bundle bundle;
    /**
     * 是否显示取消按钮
     */
    private boolean showCancel = false;
    private String rightcontext;
    /**
     * Shown only when showCancel is true; otherwise the view keeps the visibility set in the
     * layout.
     */
    private String returnMsg;

    public interface AlertDialogUser {
        void onResult(boolean isOk, Bundle bundle);
    }


    /**
     * create dialog using context
     *
     * @param context
     */
    public PatPriceReturnDialog(Context context, String title, String message, String returnMsg, Bundle bundle,
                                AlertDialogUser dialogUser, boolean showCancel,
                                String leftcontext, String rightcontext) {
        super(context, R.style.alert_dialog);
        this.title = title;
        this.msg = message;
        this.returnMsg = returnMsg;
        this.user = dialogUser;
        this.bundle = bundle;
        this.showCancel = showCancel;
        this.leftcontext = leftcontext;
        this.rightcontext = rightcontext;
        // Taps outside the window do not dismiss it, so the user answers with a button or the back
        // key.
        setCanceledOnTouchOutside(false);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_patprice_return);
        Window dialogWindow = this.getWindow();

        final RelativeLayout refuse = (RelativeLayout) dialogWindow.findViewById(R.id.rl_refuse);
        final RelativeLayout confirm = (RelativeLayout) dialogWindow.findViewById(R.id.rl_confirm);

        TextView cancel = (TextView) this.findViewById(R.id.btn_cancel);
        TextView ok = (TextView) this.findViewById(R.id.btn_ok);

        // Labels are set without null checks, so a null label shows as empty text.
        cancel.setText(leftcontext);
        ok.setText(rightcontext);

        TextView titleView = (TextView) this.findViewById(R.id.title);
        TextView returnMsgView = (TextView) this.findViewById(R.id.tv_return_massage);

        this.setTitle(title);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.rl_confirm) {
                    onOk(v);
                } else if (v.getId() == R.id.rl_refuse) {
                    onCancel(v);
                }
            }
        };

        refuse.setOnClickListener(onClickListener);
        confirm.setOnClickListener(onClickListener);
        if (title != null) {
            titleView.setText(title);
        }
        // Here showCancel controls whether the return message is shown, not the cancel row. The
        // cancel row stays as the layout defines it.
        if (showCancel) {
            returnMsgView.setVisibility(View.VISIBLE);
            returnMsgView.setText(returnMsg);
        }
        if (msg != null) {
            TextView tv = (TextView) this.findViewById(R.id.alert_message);
            tv.setText(msg);
        }
    }

    /**
     * Dismisses, then reports true with the bundle passed at construction.
     */
    public void onOk(View v) {
        dismiss();
        if (user != null) {
            user.onResult(true, bundle);
        }
    }

    /**
     * Passes every key straight to Dialog's default handling, so back behaves as in a plain
     * dialog.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Same order as onOk, reporting false.
     */
    public void onCancel(View v) {
        dismiss();
        if (user != null) {
            user.onResult(false, bundle);
        }
    }
}
