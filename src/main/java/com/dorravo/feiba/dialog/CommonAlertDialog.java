/*
 * A prompt dialog with a title, a message, and OK and Cancel buttons. The constructors take the
 * title and message either as string resource ids or as plain strings; when no title is given it
 * comes from R.string.prompt. The longer constructors also store a callback and a Bundle, which
 * are handed back unchanged. onCreate binds the text and the buttons. onOk and onCancel both
 * dismiss first, then report true or false to the callback, if one was set.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dorravo.feiba.R;

public class CommonAlertDialog extends Dialog {
    private String title;
    private String msg;
    private AlertDialogUser user;
    private Bundle bundle;
    private boolean showCancel=false;
    private String leftcontext;
    private String rightcontext;


    public CommonAlertDialog(Context context, int msg) {
        super(context);
        this.title = context.getResources().getString(R.string.prompt);
        this.msg = context.getResources().getString(msg);
        setCanceledOnTouchOutside(true);
    }

    public CommonAlertDialog(Context context, int title, int msg) {
        super(context);
        this.title = context.getResources().getString(title);
        this.msg = context.getResources().getString(msg);
        setCanceledOnTouchOutside(true);
    }
    /**
     * Uses the default dialog theme, unlike the String constructors below, which pass
     * R.style.alert_dialog.
     */
    public CommonAlertDialog(Context context, int title, int msg,Bundle bundle,AlertDialogUser u,boolean showCancel) {
        super(context);
        this.title = context.getResources().getString(title);
        this.msg = context.getResources().getString(msg);
        this.user=u;
        this.bundle=bundle;
        this.showCancel=showCancel;
        setCanceledOnTouchOutside(true);
    }

    public CommonAlertDialog(Context context, String msg) {
        super(context);
        this.title = context.getResources().getString(R.string.prompt);
        this.msg = msg;
        setCanceledOnTouchOutside(true);
    }

    public CommonAlertDialog(Context context, String title, String msg) {
        super(context);
        this.title = title;
        this.msg = msg;
        setCanceledOnTouchOutside(true);
    }
    
    public CommonAlertDialog(Context context, String title, String msg,Bundle bundle,AlertDialogUser u,boolean showCancel,String leftcontext,String rightconext) {
        super(context, R.style.alert_dialog);
        this.title = title;
        this.msg = msg;
        this.user=u;
        this.bundle=bundle;
        this.showCancel=showCancel;
        this.leftcontext=leftcontext;
        this.rightcontext=rightconext;
        setCanceledOnTouchOutside(true);
    }

    
    /**
     * No Bundle is stored and showCancel stays false, so the callback always receives a null
     * bundle.
     */
    public CommonAlertDialog(Context context, String title, String msg,AlertDialogUser u,String rightconext) {
        super(context, R.style.alert_dialog);
        this.title = title;
        this.msg = msg;
        this.user=u;
        this.rightcontext=rightconext;
        setCanceledOnTouchOutside(true);
    }

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_base);
        this.getWindow();
        Button  btnCancel=(Button) findViewById(R.id.btn_cancel);
        // Both buttons must exist in dialog_base, because they are dereferenced without null
        // checks.
        Button btnOk=(Button) findViewById(R.id.btn_ok);
        // leftcontext and rightcontext stay null unless the long constructor set them, so the
        // buttons then keep the layout text; the five-argument constructor sets only the right one.
        if (leftcontext != null) {
            btnCancel.setText(leftcontext);
        }
        if (rightcontext != null) {
            btnOk.setText(rightcontext);
        }
        TextView titleView = (TextView) findViewById(R.id.title);
        setTitle(this.title);
        // One listener serves both buttons and tells them apart by view id.
        android.view.View.OnClickListener ol = new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.btn_ok) {
                    onOk(v);
                } else if (v.getId() == R.id.btn_cancel) {
                    onCancel(v);
                }
            }
        };
        btnCancel.setOnClickListener(ol);
        btnOk.setOnClickListener(ol);
        // Only a String constructor given a null title leaves the title TextView with its layout
        // text.
        if (title != null) {
            titleView.setText(title);
        }
        // True makes Cancel visible; false leaves whatever visibility the layout declares.
        if(showCancel){
        	btnCancel.setVisibility(View.VISIBLE);
        }

        if (msg != null) {
            TextView msgView = (TextView) this.findViewById(R.id.alert_message);
            msgView.setText(msg);
        }
        // For this exact title text, Cancel is hidden even when showCancel is true, because this
        // check runs after the visibility step. setTitle("") clears only the window title, while
        // the TextView keeps the text.
        if("更新提醒".equals(title)){
            setTitle("");
            btnCancel.setVisibility(View.GONE);
        }

    }

    /**
     * Dismisses before calling back; the callback receives true and the stored bundle, which may
     * be null.
     */
    public void onOk(View v) {
        dismiss();
        if (user != null)
            user.onResult(true, bundle);
    }

    /**
     * Only delegates, so the back key behaves as the Dialog default and closes without calling
     * onCancel.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    public void onCancel(View v) {
        dismiss();
        if (user != null)
            user.onResult(false, bundle);
    }

    


    /**
     * isOk is true from OK and false from Cancel; bundle is whatever the constructor stored.
     */
    public interface AlertDialogUser {
        public void onResult(boolean isOk, Bundle bundle);
    }

}
