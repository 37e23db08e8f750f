/*
 * Shows a one-button notice with a title and a message. The constructors only store the texts, an
 * optional callback, a Bundle and a button label; onCreate inflates dialog_no_cancel and fills the
 * views from those fields. A tap on the confirm area runs onOk, which dismisses the dialog and
 * then calls onResult(true, bundle) when a callback exists. There is no refuse path, so the
 * callback never gets false from this class.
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

/**
 * 提示对话框  单按钮
 */

public class PublicDialogSingle extends Dialog {

	private String title;
	private String msg;
	/**
	 * May be null; then tapping the button only dismisses the dialog.
	 */
	private AlertDialogUser user;
	/**
	 * Returned untouched through onResult; stays null in constructors that take no Bundle.
	 */
	private Bundle bundle;

	/**
	 * Optional button label; null keeps the layout's text.
	 */
	private String btnContext;

	public PublicDialogSingle(Context context , int msg){
		super(context);
		this.title = context.getResources().getString(R.string.prompt);
		this.msg = context.getResources().getString(msg);
		this.setCanceledOnTouchOutside(true);
	}
	public PublicDialogSingle(Context context , String msg){
		super(context);
		this.title = context.getResources().getString(R.string.prompt);
		this.msg = msg;
		this.setCanceledOnTouchOutside(true);
	}

	public PublicDialogSingle(Context context , int title , int msg){
		super(context);
		this.title = context.getResources().getString(title);
		this.msg = context.getResources().getString(msg);
		this.setCanceledOnTouchOutside(true);
	}
	public PublicDialogSingle(Context context , String title , String msg){
		super(context);
		this.title = title;
		this.msg = msg;
		this.setCanceledOnTouchOutside(true);
	}

	/**
	 * Disables outside touch so the only way to close it by tapping is the button, which triggers
	 * the callback.
	 */
	public PublicDialogSingle(Context context , int title , int msg , Bundle bundle,
							  AlertDialogUser user){
		super(context);
		this.title = context.getResources().getString(title);
		this.msg = context.getResources().getString(msg);
		this.user = user;
		this.bundle = bundle;
		this.setCanceledOnTouchOutside(false);
	}

	public PublicDialogSingle(Context context, String title, String msg, Bundle bundle,
							  AlertDialogUser user, String btnContext){
		super(context,R.style.alert_dialog);
		this.title = title;
		this.msg = msg;
		this.user = user;
		this.bundle = bundle;
		this.btnContext= btnContext;
		this.setCanceledOnTouchOutside(false);
	}
	/**
	 * Outside touch stays on here even though a callback is set; closing that way never reaches
	 * onResult.
	 */
	public PublicDialogSingle(Context context, String title, String msg,
							  AlertDialogUser user , String btnContext){
		super(context,R.style.alert_dialog);
		this.title = title;
		this.msg = msg;
		this.user = user;
		this.btnContext = btnContext;
		this.setCanceledOnTouchOutside(true);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested before setContentView, as Android rejects window features once content exists.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.dialog_no_cancel);

		Window win = getWindow();
		// Despite its name this is the clickable container; the label TextView is fetched
		// separately below.
		RelativeLayout btn_ok = (RelativeLayout) win.findViewById(R.id.rl_confirm);
		TextView btn_s_cancel = (TextView) this.findViewById(R.id.btn_ok);

		// Label is set only when given, keeping the layout's default text otherwise.
		if (btnContext != null) {
			btn_s_cancel.setText(btnContext);
		}

		TextView titleTv = (TextView) this.findViewById(R.id.title);
		// Window title only; the shown title text goes into titleTv.
		this.setTitle(this.title);

		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The id check keeps the listener inert if it is ever attached to another view.
				if (v.getId() == R.id.rl_confirm) {
					onOk(v);
				}
			}
		};
		btn_ok.setOnClickListener(listener);
		if(this.title != null){
			titleTv.setText(this.title);
		}
		if(this.msg != null){
			TextView as_msg = (TextView) this.findViewById(R.id.alert_message);
			as_msg.setText(this.msg);
		}
	}

	/**
	 * Called only from the confirm click; the callback runs after dismiss, with confirm always
	 * true.
	 */
	public void onOk(View view){
		this.dismiss();
		if (this.user!=null) {
			this.user.onResult(true, this.bundle);
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Just delegates, so key handling is the default Dialog behavior and does not call
		// onResult.
		return super.onKeyDown(keyCode, event);
	}



	/**
	 * Separate from PublicDialog.AlertDialogUser, so callers must implement this nested type for
	 * this dialog.
	 */
	public static interface AlertDialogUser{
		public void onResult(boolean confirm , Bundle bundle);
	}

}
