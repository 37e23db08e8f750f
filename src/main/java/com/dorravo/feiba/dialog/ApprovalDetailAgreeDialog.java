/*
 * Approval choice dialog with three buttons. Each button dismisses the dialog and reports a code
 * to the AlertDialogUser, together with the Bundle given at construction: 0 for rl_through_end, 1
 * for rl_through, 2 for rl_cancel. The rl_through_end button appears only when showCancel is true,
 * and a null user just dismisses.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.dorravo.feiba.R;

public class ApprovalDetailAgreeDialog extends Dialog {

    /**
     * Receives the result code and the same Bundle object the dialog was built with.
     */
    public interface AlertDialogUser {
        public void onResult(int id, Bundle args);
    }


    /**
     * Controls the visibility of the rl_through_end button.
     */
    private boolean showCancel = false;
    private Bundle bundle;


    private AlertDialogUser user;

    public ApprovalDetailAgreeDialog(Context context, Bundle bundle, AlertDialogUser user, boolean showCancel) {
        super(context, R.style.alert_dialog);
        this.user = user;
        this.bundle = bundle;
        this.showCancel = showCancel;
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_detail_agree_noend_approval);
        getWindow();//得到对话框
        RelativeLayout btn_pass_end = (RelativeLayout) findViewById(R.id.rl_through_end);
        RelativeLayout btn_pass = (RelativeLayout) findViewById(R.id.rl_through);
        RelativeLayout btn_cancel = (RelativeLayout) findViewById(R.id.rl_cancel);

        // One listener dispatches by view id, so all three buttons share the dismiss-then-callback
        // path.
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.rl_through_end) {
                    onOkEnd(view);
                } else if (view.getId() == R.id.rl_through) {
                    onOk(view);
                } else if (view.getId() == R.id.rl_cancel) {
                    onCancel(view);
                }
            }
        };

        btn_pass_end.setOnClickListener(listener);
        btn_pass.setOnClickListener(listener);
        btn_cancel.setOnClickListener(listener);
        // GONE removes the button from the layout, so the remaining buttons take up its space.
        if (showCancel) {//是否显示通过并结束
            btn_pass_end.setVisibility(View.VISIBLE);
        } else {
            btn_pass_end.setVisibility(View.GONE);
        }
    }

    public void onOkEnd(View v) {
        // The dialog is dismissed before the callback runs.
        this.dismiss();
        if (user != null) {
            user.onResult(0, bundle);
        }
    }

    public void onOk(View v) {
        // Code 1 is reported for the plain pass button.
        this.dismiss();
        if (user != null) {
            user.onResult(1, bundle);
        }
    }

    public void onCancel(View v) {
        // Code 2 is reported only for the cancel button; closing by touching outside or pressing
        // back sends no callback.
        this.dismiss();
        if (user != null) {
            user.onResult(2, bundle);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


}
