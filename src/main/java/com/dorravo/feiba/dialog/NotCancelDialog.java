/*
 * Shows a warning with a title, a message and a single confirm button whose text the caller
 * supplies. Confirming dismisses the dialog, then passes the constructor's Bundle back to the
 * AlertDialogUser with true. A touch outside cancels the dialog without a callback.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;

/**
 * 警告窗口（只有确认按钮）
 **/
public class NotCancelDialog extends Dialog {
    private String title;
    private String msg;
    private AlertDialogUser user;
    private Bundle bundle;
    private boolean showCancel = false;
    private String buttonText;

    public NotCancelDialog(Context context) {
        super(context);
    }

    /**
     * title, msg and buttonText are read in onCreate, so they must be set here before the dialog
     * is first shown.
     */
    public NotCancelDialog(Context context, String title, String msg,
                                  Bundle bundle, AlertDialogUser user, boolean showCancel, String buttonText) {
        super(context, R.style.alert_dialog);
        this.title = title;
        this.msg = msg;
        this.user = user;
        this.bundle = bundle;
        this.showCancel = showCancel;
        this.buttonText = buttonText;
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_no_cancel);
        Window window = this.getWindow();
        RelativeLayout confirmButton = (RelativeLayout) window.findViewById(R.id.rl_confirm);


        TextView btn_ok = (TextView) findViewById(R.id.btn_ok);
        // This is set without a null check, unlike the title and message, so the caller's
        // buttonText always replaces the layout's text.
        btn_ok.setText(buttonText);

        TextView title_tv = (TextView) findViewById(R.id.title);
        setTitle(this.title);
        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int viewId = v.getId();
                if (viewId == R.id.rl_confirm) {
                    onOk(v);
                }
            }
        });
        if (title != null) {
            title_tv.setText(title);
        }
        // A null message keeps the layout's default text in alert_message.
        if (msg != null) {
            ((TextView) findViewById(R.id.alert_message)).setText(msg);
        }


    }

    /**
     * Always reports confirm as true, with the Bundle given to the constructor.
     */
    public void onOk(View view) {
        this.dismiss();
        if (user != null) {
            user.onResult(true, bundle);
        }
    }

    public interface AlertDialogUser {
        void onResult(boolean confirm, Bundle bundle);
    }

}
