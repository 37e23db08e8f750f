/*
 * Shows a two-button prompt, built like PublicDialog but inflating dialog_public_left.
 * Constructors save the title, message, labels, an optional AlertDialogUser and a Bundle; onCreate
 * reads those fields, fills the title, message and button labels, and binds one listener to the
 * refuse and confirm areas. That listener sends confirm to onOk and refuse to onCancel; both
 * dismiss first and then pass true or false, plus the stored Bundle, to the callback. Nothing here
 * is re-read after onCreate, so field changes must happen before the dialog is first shown.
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
 * 公共左侧提示对话框
 */

public class PublicLeftDialog extends Dialog {

	/**
	 * Resolved from R.string.prompt in the constructors that take no title.
	 */
	private String title;
	private String msg;
	private AlertDialogUser user;
	/**
	 * Opaque to this class; echoed back to the caller in onResult.
	 */
	private Bundle bundle;

	/**
	 * A true value makes the cancel label visible in onCreate; nothing here hides it.
	 */
	private boolean showCancel = false;
	private String leftcontext;
	private String rightcontext;

	public PublicLeftDialog(Context context , int msg){
		super(context);
		this.title = context.getResources().getString(R.string.prompt);
		this.msg = context.getResources().getString(msg);
		this.setCanceledOnTouchOutside(true);
	}

	public PublicLeftDialog(Context context , int title , int msg){
		super(context);
		this.title = context.getResources().getString(title);
		this.msg = context.getResources().getString(msg);
		this.setCanceledOnTouchOutside(true);
	}

	/**
	 * Takes resource ids and a callback; outside touch is off so dismissal comes through a button
	 * and its onResult call.
	 */
	public PublicLeftDialog(Context context , int title , int msg , Bundle bundle,
							AlertDialogUser user , boolean showCancel){
		super(context);
		this.title = context.getResources().getString(title);
		this.msg = context.getResources().getString(msg);
		this.user = user;
		this.bundle = bundle;
		this.showCancel = showCancel;
		this.setCanceledOnTouchOutside(false);
	}
	public PublicLeftDialog(Context context , String msg){
		super(context);
		this.title = context.getResources().getString(R.string.prompt);
		this.msg = msg;
		this.setCanceledOnTouchOutside(true);
	}
	public PublicLeftDialog(Context context , String title , String msg){
		super(context);
		this.title = title;
		this.msg = msg;
		this.setCanceledOnTouchOutside(true);
	}


	/**
	 * Uses the alert_dialog theme like the other String-label constructors, unlike the resource-id
	 * ones that use the default theme.
	 */
	public PublicLeftDialog(Context context, String title, String msg, Bundle bundle,
							AlertDialogUser user , boolean showCancel, String leftcontext, String rightcontext){
		super(context,R.style.alert_dialog);
		this.title = title;
		this.msg = msg;
		this.user = user;
		this.bundle = bundle;
		this.showCancel = showCancel;
		this.leftcontext= leftcontext;
		this.rightcontext = rightcontext;
		this.setCanceledOnTouchOutside(false);
	}
	/**
	 * Leaves bundle and leftcontext null and allows outside touch, which closes the dialog without
	 * any onResult call.
	 */
	public PublicLeftDialog(Context context, String title, String msg,
							AlertDialogUser user , String rightcontext){
		super(context,R.style.alert_dialog);
		this.title = title;
		this.msg = msg;
		this.user = user;
		this.rightcontext = rightcontext;
		this.setCanceledOnTouchOutside(true);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to precede setContentView; requesting a feature after content is added throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.dialog_public_left);

		Window win = getWindow();
		// The containers, not the TextViews, receive the clicks.
		RelativeLayout rl_refuse = (RelativeLayout) win.findViewById(R.id.rl_refuse);
		RelativeLayout rl_confirm = (RelativeLayout) win.findViewById(R.id.rl_confirm);
		TextView btn_cancel = (TextView) this.findViewById(R.id.btn_cancel);
		TextView btn_ok = (TextView) this.findViewById(R.id.btn_ok);
		// Null labels are skipped so the layout's default text stays.
		if (leftcontext != null) {
			btn_cancel.setText(leftcontext);
		}
		if (rightcontext != null) {
			btn_ok.setText(rightcontext);
		}

		TextView titleTv = (TextView) this.findViewById(R.id.title);
		// Affects only the window title, which FEATURE_NO_TITLE suppresses; titleTv shows the
		// text.
		this.setTitle(this.title);

		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v.getId() == R.id.rl_confirm) {
					// Any id other than the two containers falls through with no action.
					onOk(v);
				} else if (v.getId() == R.id.rl_refuse) {
					onCancel(v);
				}
			}
		};
		rl_refuse.setOnClickListener(listener);
		rl_confirm.setOnClickListener(listener);
		if(this.title != null){
			titleTv.setText(this.title);
		}
		if(this.showCancel){
			btn_cancel.setVisibility(View.VISIBLE);
		}
		if(this.msg != null){
			TextView as_msg = (TextView) this.findViewById(R.id.alert_message);
			as_msg.setText(this.msg);
		}
	}

	/**
	 * Dismiss precedes the callback; a null user means only the dismiss happens.
	 */
	public void onOk(View view){
		this.dismiss();
		if (this.user!=null) {
			this.user.onResult(true, this.bundle);
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Plain delegation to Dialog; key events get no special handling here.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Invoked only by the refuse-area click; dismissing through Dialog.cancel does not come here.
	 */
	public void onCancel(View view){
		this.dismiss();
		if (this.user!=null) {
			this.user.onResult(false, this.bundle);
		}
	}

	/**
	 * Its own nested type, distinct from the one in PublicDialog.
	 */
	public static interface AlertDialogUser{
		public void onResult(boolean confirm , Bundle bundle);
	}

}
