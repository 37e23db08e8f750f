/*
 * Shows a message dialog with a title, a message, a confirm button and an optional cancel button
 * whose labels can be supplied. onCreate fills the dialog_desc layout and hides the cancel row and
 * its divider unless showCancel is true. It sends taps on the two rows to onOk or onCancel. Each
 * of those dismisses the dialog and then passes true or false to the optional callback, together
 * with the Bundle given at construction. This lets the caller carry its own context through to the
 * handler.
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

public class OrderWriteResultDialog extends Dialog {
    private String title;
    private String msg;
    private AlertDialogUser user;
    /**
     * Stays null unless the eight-argument constructor sets it. onCreate still applies it, so the
     * cancel label then shows empty text.
     */
    private String leftcontext;
    public String [] oneMessage;
    public String [] twoMessage;
    public String [] threeMessage;
    private Bundle bundle;
    /**
     * 是否显示取消按钮
     */
    private boolean showCancel = false;
    /**
     * Default confirm label. Only the eight-argument constructor replaces it, with whatever value
     * is passed.
     */
    private String rightcontext = "确定";

    public interface AlertDialogUser {
        void onResult(boolean isOk, Bundle bundle);
    }

    public OrderWriteResultDialog(Context context, int titleResId, int messageResId) {
        super(context);
        this.title = context.getResources().getString(titleResId);
        this.msg = context.getResources().getString(messageResId);;
        setCanceledOnTouchOutside(true);
    }

    public OrderWriteResultDialog(Context context, int messageId) {
        super(context);
        this.title = context.getResources().getString(R.string.prompt);
        this.msg = context.getResources().getString(messageId);
        setCanceledOnTouchOutside(true);
    }

    /**
     * create dialog using context
     *
     * @param context
     */
    public OrderWriteResultDialog(Context context, String title, String message, Bundle bundle,
                               OrderWriteResultDialog.AlertDialogUser dialogUser, boolean showCancel,
                               String leftcontext, String rightcontext) {
        // The only constructor that sets both button labels, and the only one that applies the
        // alert_dialog style. The others keep a null cancel label and the default confirm label.
        super(context, R.style.alert_dialog);
        this.title = title;
        this.msg = message;
        this.user = dialogUser;
        this.bundle = bundle;
        this.showCancel = showCancel;
        this.leftcontext = leftcontext;
        this.rightcontext = rightcontext;
        setCanceledOnTouchOutside(true);
    }

    public OrderWriteResultDialog(Context context, String msg) {
        super(context);
        this.title = context.getResources().getString(R.string.prompt);
        this.msg = msg;
        setCanceledOnTouchOutside(true);
    }

    public OrderWriteResultDialog(Context context, String title, String msg) {
        super(context);
        this.title = title;
        this.msg = msg;
        setCanceledOnTouchOutside(true);
    }

    /**
     * Resolves both resource ids and stores the callback, the bundle and the cancel flag that
     * onCreate and the button handlers read.
     */
    public OrderWriteResultDialog(Context context, int titleResId, int messageResId, Bundle bundle,
                               OrderWriteResultDialog.AlertDialogUser user, boolean showCancel) {
        super(context);
        this.title = context.getResources().getString(titleResId);
        this.msg = context.getResources().getString(messageResId);;
        this.user = user;
        this.bundle = bundle;
        this.showCancel = showCancel;
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_desc);
        Window dialogWindow = this.getWindow();

        final RelativeLayout refuse = (RelativeLayout) dialogWindow.findViewById(R.id.rl_refuse);
        final RelativeLayout confirm =  (RelativeLayout) dialogWindow.findViewById(R.id.rl_confirm);
        final View view_line =  dialogWindow.findViewById(R.id.view_line);

        TextView cancel = (TextView) this.findViewById(R.id.btn_cancel);
        TextView ok = (TextView) this.findViewById(R.id.btn_ok);

        // Both labels are applied without null checks; a null label shows as empty text.
        cancel.setText(leftcontext);
        ok.setText(rightcontext);

        TextView titleView = (TextView) this.findViewById(R.id.title);

        TextView alertMessageView = (TextView) dialogWindow.findViewById(R.id.alert_message);
        TextView alertOneMessageView = (TextView) dialogWindow.findViewById(R.id.alert_one_message);
        TextView alertTowMessageView = (TextView) dialogWindow.findViewById(R.id.alert_two_message);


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
        // The cancel row and its divider are toggled together, so a confirm-only dialog has no
        // stray separator line.
        if (showCancel) {
            view_line.setVisibility(View.VISIBLE);
            refuse.setVisibility(View.VISIBLE);
        } else {
            refuse.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
        }



        // A null message leaves the layout's default text in alert_message.
        if (msg != null) {
            alertMessageView.setText(msg);
        }


    }

    /**
     * Dismisses, then reports true with the stored bundle, which is null for constructors that
     * take none.
     */
    public void onOk(View v) {
        dismiss();
        if (user != null) {
            user.onResult(true, bundle);
        }
    }

    /**
     * Same as onOk but reports false.
     */
    public void onCancel(View v) {
        dismiss();
        if (user != null) {
            user.onResult(false, bundle);
        }
    }
}
