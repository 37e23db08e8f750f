/*
 * Shows a yes/no confirmation with a title, a message and optional custom button labels, and
 * reports the choice to a callback together with a caller-supplied Bundle. Each constructor sets
 * only the fields it takes. onCreate applies any non-null text to the layout and routes both
 * buttons through one listener to onOk or onCancel. Each of those dismisses first and then, if a
 * callback was given, calls it with true or false.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorravo.feiba.R;

public class SelectApprovalDeleteDialog extends Dialog {
    private Bundle bundle;
    private String leftcontext;
    private String msg;
    private String rightcontext;
    /**
     * The left button is forced visible only when this is true. When it is false, the button's
     * visibility comes from the layout.
     */
    private boolean showCancel = false;
    public ImageView image_show;
    private String title;
    private AlertDialogUser user;

    public interface AlertDialogUser {
        void onResult(boolean z, Bundle bundle);
    }

    /**
     * Constructors without an AlertDialogUser still close on either button but report nothing.
     */
    public SelectApprovalDeleteDialog(Context context, int msg) {
        super(context);
        this.title = context.getResources().getString(R.string.prompt);
        this.msg = context.getResources().getString(msg);
        setCanceledOnTouchOutside(true);
    }

    public SelectApprovalDeleteDialog(Context context, String msg) {
        super(context);
        this.title = context.getResources().getString(R.string.prompt);
        this.msg = msg;
        setCanceledOnTouchOutside(true);
    }

    public SelectApprovalDeleteDialog(Context context, int title, int msg) {
        super(context);
        this.title = context.getResources().getString(title);
        this.msg = context.getResources().getString(msg);
        setCanceledOnTouchOutside(true);
    }

    public SelectApprovalDeleteDialog(Context context, int title, int msg, Bundle bundle, AlertDialogUser user, boolean modifyFlag) {
        super(context);
        this.title = context.getResources().getString(title);
        this.msg = context.getResources().getString(msg);
        this.user = user;
        this.bundle = bundle;
        this.showCancel = modifyFlag;
        setCanceledOnTouchOutside(true);
    }

    public SelectApprovalDeleteDialog(Context context, String title, String msg) {
        super(context);
        this.title = title;
        this.msg = msg;
        setCanceledOnTouchOutside(true);
    }

    /**
     * Only the two constructors that take button labels use the alert_dialog theme. The rest use
     * the default dialog theme.
     */
    public SelectApprovalDeleteDialog(Context context, String title, String msg, Bundle bundle, AlertDialogUser user, boolean modifyFlag, String leftcontext, String rightcontext) {
        super(context, R.style.alert_dialog);
        this.title = title;
        this.msg = msg;
        this.user = user;
        this.bundle = bundle;
        this.showCancel = modifyFlag;
        this.leftcontext = leftcontext;
        this.rightcontext = rightcontext;
        setCanceledOnTouchOutside(true);
    }

    public SelectApprovalDeleteDialog(Context context, String title, String msg, AlertDialogUser user, String rightcontext) {
        super(context, R.style.alert_dialog);
        this.title = title;
        this.msg = msg;
        this.user = user;
        this.rightcontext = rightcontext;
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The feature is requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_select_approval_delete);
        getWindow();
        Button leftButton = (Button) findViewById(R.id.btn_cancel);
        Button rightButton = (Button) findViewById(R.id.btn_ok);
        // With constructors that take no button labels, leftcontext and rightcontext stay null, so
        // both buttons keep their text from the layout.
        if (this.leftcontext != null) {
            leftButton.setText(this.leftcontext);
        }
        if (this.rightcontext != null) {
            rightButton.setText(this.rightcontext);
        }
        TextView title = (TextView) findViewById(R.id.title);
        // setTitle sets the window title, which FEATURE_NO_TITLE keeps hidden. The visible title
        // is the TextView filled below.
        setTitle(this.title);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener serves both buttons and dispatches on the view id.
                if (v.getId() == R.id.btn_ok) {
                    SelectApprovalDeleteDialog.this.onOk(v);
                } else if (v.getId() == R.id.btn_cancel) {
                    SelectApprovalDeleteDialog.this.onCancel(v);
                }
            }
        };
        leftButton.setOnClickListener(clickListener);
        rightButton.setOnClickListener(clickListener);
        String str = this.title;
        if (str != null) {
            title.setText(str);
        }
        if (this.showCancel) {
            leftButton.setVisibility(View.VISIBLE);
        }
        String str2 = this.msg;
        if (str2 != null) {
            TextView message = (TextView) findViewById(R.id.alert_message);
            message.setText(str2);
        }
    }

    /**
     * Reports true with the stored Bundle, which is null for constructors that take none.
     */
    public void onOk(View view) {
        dismiss();
        AlertDialogUser alertDialogUser = this.user;
        if (alertDialogUser != null) {
            alertDialogUser.onResult(true, this.bundle);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * This is not the dialog's own cancel path. A back press or an outside touch closes the dialog
     * without calling this method, so the callback hears nothing in those cases.
     */
    public void onCancel(View view) {
        dismiss();
        AlertDialogUser alertDialogUser = this.user;
        if (alertDialogUser != null) {
            alertDialogUser.onResult(false, this.bundle);
        }
    }
}
