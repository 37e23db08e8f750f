/*
 * General confirm prompt for approval results. The constructors take the title and message as
 * resource ids or strings, and optionally a callback, a bundle, a show-cancel flag and button
 * labels; onCreate fills the layout from these. Either button dismisses first and then reports to
 * the callback, true for ok and false for cancel, together with the stored bundle.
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

/**
 * 审批结果提示框
 */
public class SubmitApprovalDialog extends Dialog {
	private String title;
	private String msg;
	private AlertDialogUser user;
	private Bundle bundle;
	/**
	 * onCreate makes the cancel button visible only when this is true; otherwise its visibility is
	 * left as the layout defines it.
	 */
	private boolean showCancel = false;
	public ImageView image_show;
	/**
	 * Button labels. Only the last two constructors set them, and the one that takes only
	 * rightcontext leaves leftcontext null.
	 */
	private String leftcontext;
	private String rightcontext;


	/**
	 * The title falls back to the prompt string resource, and no callback is kept, so the buttons
	 * only dismiss.
	 */
	public SubmitApprovalDialog(Context context, int msgId) {
		super(context);
		this.title = context.getResources().getString(R.string.prompt);
		this.msg =  context.getResources().getString(msgId);
		this.setCanceledOnTouchOutside(true);
	}

	public SubmitApprovalDialog(Context context, int titleId, int msgId) {
		super(context);
		this.title = context.getResources().getString(titleId);
		this.msg =  context.getResources().getString(msgId);
		this.setCanceledOnTouchOutside(true);
	}

	public SubmitApprovalDialog(Context context, int titleId, int msgId, Bundle bundle, AlertDialogUser user,
								boolean showCancel) {
		super(context);
		this.title = context.getResources().getString(titleId);
		this.msg =  context.getResources().getString(msgId);
		this.user = user;
		this.bundle = bundle;
		this.showCancel = showCancel;
		this.setCanceledOnTouchOutside(true);
	}

	public SubmitApprovalDialog(Context context, String msg) {
		super(context);
		this.title = context.getResources().getString(R.string.prompt);
		this.msg = msg;
		this.setCanceledOnTouchOutside(true);
	}

	public SubmitApprovalDialog(Context context, String title, String msg) {
		super(context);
		this.title = title;
		this.msg = msg;
		this.setCanceledOnTouchOutside(true);
	}


	/**
	 * Unlike the constructors above, this one and the next use the alert_dialog style.
	 */
	public SubmitApprovalDialog(Context context, String title, String msg, Bundle bundle, AlertDialogUser user,
								boolean showCancel,String leftcontext,String rightcontext) {
		super(context, R.style.alert_dialog);
		this.title = title;
		this.msg = msg;
		this.user = user;
		this.bundle = bundle;
		this.showCancel = showCancel;
		this.leftcontext=leftcontext;
		this.rightcontext=rightcontext;
		this.setCanceledOnTouchOutside(true);
	}

	/**
	 * Sets no bundle and leaves showCancel false, so the callback receives a null bundle.
	 */
	public SubmitApprovalDialog(Context context, String title, String msg,  AlertDialogUser user,
								String rightcontext) {
		super(context, R.style.alert_dialog);
		this.title = title;
		this.msg = msg;
		this.user = user;
		this.rightcontext=rightcontext;
		this.setCanceledOnTouchOutside(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.dialog_submit_approval);
		this.getWindow();
		Button btnCancel = (Button) findViewById(R.id.btn_cancel);
		Button btnOk = (Button) findViewById(R.id.btn_ok);
		btnCancel.setText(leftcontext);
		btnOk.setText(rightcontext);
		final TextView tvTitle = (TextView) findViewById(R.id.title);
		// Sets the window title as well as the layout's own title view below.
		setTitle(title);

		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//监听是哪个按钮被点击
				if(v.getId()==R.id.btn_ok){
					onOk(v);

				}else if(v.getId()==R.id.btn_cancel){
					onCancel(v);
				}
			}
		};
		btnCancel.setOnClickListener(listener);
		btnOk.setOnClickListener(listener);

		if (title != null) {
			tvTitle.setText(title);
		}
		if(showCancel){
			btnCancel.setVisibility(View.VISIBLE);
		}
		if (msg != null) {
			TextView tv = (TextView) findViewById(R.id.alert_message);
			tv.setText(msg);
		}


	}

	/**
	 * Dismisses before calling back; with a null user the button only closes the dialog.
	 */
	public void onOk(View v) {
		dismiss();
		if (user != null) {
			user.onResult(true, bundle);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	public void onCancel(View vie) {
		dismiss();
		if (user != null) {
			user.onResult(false, bundle);
		}
	}

	/**
	 * Receives the button result. Outside taps and the back key cancel the dialog without calling
	 * it, since only onOk and onCancel invoke it.
	 */
	public static interface AlertDialogUser {
		public void onResult(boolean confirm, Bundle bundle);
	}
}
