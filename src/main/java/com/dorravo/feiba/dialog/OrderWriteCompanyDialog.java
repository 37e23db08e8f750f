/*
 * Shows a confirm/cancel alert whose title and message come from string resources or plain
 * strings, depending on the constructor. onCreate inflates the dialog_orderwrite_comp layout, sets
 * any title and message given, and sends taps on the two button rows to onOk or onCancel. Each of
 * those dismisses the dialog and then reports true or false to the AlertDialogUser callback, if
 * one was supplied. Only the (Context, AlertDialogUser) constructor applies the alert_dialog
 * style. It and the six-argument constructor are the only ones that store a callback.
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

public class OrderWriteCompanyDialog extends Dialog {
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
     * Gets true from the confirm row and false from the refuse row. It is not called when an
     * outside tap or back press closes the dialog, since those paths do not go through onOk or
     * onCancel.
     */
    public interface AlertDialogUser {
        void onResult(boolean isOk);
    }

    /**
     * Uses the prompt string as the title and resolves messageId through the context's resources.
     * No callback is stored, so either button only dismisses.
     */
    public OrderWriteCompanyDialog(Context context,int messageId) {
        super(context);
        this.title = context.getResources().getString(R.string.prompt);
        this.msg = context.getResources().getString(messageId);
        setCanceledOnTouchOutside(true);
    }

    public OrderWriteCompanyDialog(Context context, int titleResId, int messageResId) {
        super(context);
        this.title = context.getResources().getString(titleResId);
        this.msg = context.getResources().getString(messageResId);
        setCanceledOnTouchOutside(true);
    }

    /**
     * create dialog using context
     *
     * @param context
     */
    public OrderWriteCompanyDialog(Context context, AlertDialogUser user) {
        // Leaves title and msg null, so onCreate keeps the layout's own texts and only wires the
        // callback.
        super(context, R.style.alert_dialog);
        this.user = user;
        setCanceledOnTouchOutside(true);
    }

    public OrderWriteCompanyDialog(Context context, String msg) {
        super(context);
        this.title = context.getResources().getString(R.string.prompt);
        this.msg = msg;
        setCanceledOnTouchOutside(true);
    }

    public OrderWriteCompanyDialog(Context context, String title, String msg) {
        super(context);
        this.title = title;
        this.msg = msg;
        setCanceledOnTouchOutside(true);
    }

    /**
     * Resolves both resource ids to strings and stores the callback that onOk and onCancel report
     * to.
     */
    public OrderWriteCompanyDialog(Context context, int titleResId, int messageResId, Bundle bundle,
                               OrderWriteCompanyDialog.AlertDialogUser user, boolean showCancel) {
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
        this.setContentView(R.layout.dialog_orderwrite_comp);
        Window dialogWindow = this.getWindow();

        final RelativeLayout refuse = (RelativeLayout) dialogWindow.findViewById(R.id.rl_refuse);
        final RelativeLayout confirm =  (RelativeLayout) dialogWindow.findViewById(R.id.rl_confirm);

        TextView cancel = (TextView) this.findViewById(R.id.btn_cancel);
        TextView ok = (TextView) this.findViewById(R.id.btn_ok);
        TextView titleView = (TextView) this.findViewById(R.id.title);

        // One listener serves both rows and tells them apart by view id; any other id is ignored.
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
        // A null title or message (the AlertDialogUser constructor) leaves the layout's own text.
        if (title != null) {
            titleView.setText(title);
        }
        if (msg != null) {
            ((TextView) findViewById(R.id.alert_message)).setText(msg);
        }

    }

    /**
     * Dismisses first, so the dialog is already closing when the callback runs; without a callback
     * the tap only closes it.
     */
    public void onOk(View v) {
        dismiss();
        if (user != null) {
            user.onResult(true);
        }
    }

    /**
     * Follows the same order as onOk but reports false.
     */
    public void onCancel(View v) {
        dismiss();
        if (user != null) {
            user.onResult(false);
        }
    }
}
