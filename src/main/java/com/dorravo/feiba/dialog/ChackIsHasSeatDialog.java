/*
 * Shows the message msg with three choice rows and reports the user's pick to an AlertDialogUser,
 * along with the Bundle given at construction. Each choice dismisses the dialog first and then
 * calls onResult with a fixed code: 0 for rl_through_end, 1 for rl_through and 2 for rl_cancel.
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

public class ChackIsHasSeatDialog extends Dialog {
    private String msg="";
    /**
     * May be null, in which case each choice only closes the dialog.
     */
    private AlertDialogUser user;
    /**
     * Passed back with every result so the caller can tell which request the answer belongs to.
     */
    private Bundle bundle;
    public ChackIsHasSeatDialog(Context context,String msg,Bundle bundle,AlertDialogUser alertDialogUser) {
        super(context, R.style.alert_dialog);
        this.user = alertDialogUser;
        this.bundle=bundle;
        this.msg=msg;
        // Tapping outside closes the dialog without calling onResult, so the caller gets no code
        // in that case.
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_check_ishas_seat);
        Window window = this.getWindow();
        RelativeLayout rl_through_end =
                (RelativeLayout) findViewById(R.id.rl_through_end);
        RelativeLayout rl_through =
                (RelativeLayout) findViewById(R.id.rl_through);
        RelativeLayout rl_cancel =
                (RelativeLayout) findViewById(R.id.rl_cancel);
        TextView title = (TextView)window.findViewById(R.id.title);
        title.setText(msg);
        // One listener serves all three rows and tells them apart by view id.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断事件
                if (v.getId() == R.id.rl_through_end) {
                    onOkEnd(v);
                } else if (v.getId() == R.id.rl_through) {
                    onOk(v);
                } else if (v.getId() == R.id.rl_cancel) {
                    onCancel(v);
                }
            }
        };
        rl_through_end.setOnClickListener(listener);
        rl_through.setOnClickListener(listener);
        rl_cancel.setOnClickListener(listener);
    }
    public void onOkEnd(View v) {
        this.dismiss();
        if (user != null) {
            user.onResult(0, bundle);
        }
    }
    public void onOk(View v) {
        this.dismiss();
        if (user != null) {
            user.onResult(1, bundle);
        }
    }
    public void onCancel(View v) {
        this.dismiss();
        if (user != null) {
            user.onResult(2, bundle);
        }
    }
    /**
     * Only delegates to the default handling, so the back key closes the dialog without calling
     * onResult.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
    public interface AlertDialogUser {
        public void onResult(int result, Bundle bundle);
    }
}
