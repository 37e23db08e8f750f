/*
 * Shows a prompt with a title, a message and two buttons. A constructor stores the texts, optional
 * button labels, a callback and a Bundle in fields, and onCreate later inflates public_dialog and
 * copies those fields into its views. Taps on the confirm or refuse area go through one shared
 * listener to onOk or onCancel. Each of those dismisses the dialog first and then reports true or
 * false, with the same Bundle, to the AlertDialogUser if one was given. Constructors that take
 * resource ids resolve the strings at construction time.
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
 * 提示对话框 双选择
 */

public class PublicDialog extends Dialog {

	/**
	 * Null only when a String constructor got null; onCreate then leaves the layout's own title
	 * text in place.
	 */
	private String title;
	private String msg;
	/**
	 * Optional; when null, the buttons still dismiss the dialog but nothing is notified.
	 */
	private AlertDialogUser user;
	/**
	 * Never read or changed here; passed as-is to onResult, and null when the constructor took
	 * none.
	 */
	private Bundle bundle;

	/**
	 * Only ever turns the cancel label VISIBLE; false keeps whatever visibility the layout
	 * declares.
	 */
	private boolean showCancel = false;
	private String leftcontext;
	private String rightcontext;

	public PublicDialog(Context context , int msg){
		super(context);
		this.title = context.getResources().getString(R.string.prompt);
		this.msg = context.getResources().getString(msg);
		this.setCanceledOnTouchOutside(true);
	}

	public PublicDialog(Context context , int title , int msg){
		super(context);
		this.title = context.getResources().getString(title);
		this.msg = context.getResources().getString(msg);
		this.setCanceledOnTouchOutside(true);
	}

	/**
	 * Outside touches are turned off because closing that way skips onCancel(View) and so never
	 * calls onResult.
	 */
	public PublicDialog(Context context , int title , int msg , Bundle bundle,
						AlertDialogUser user , boolean showCancel){
		super(context);
		this.title = context.getResources().getString(title);
		this.msg = context.getResources().getString(msg);
		this.user = user;
		this.bundle = bundle;
		this.showCancel = showCancel;
		this.setCanceledOnTouchOutside(false);
	}
	public PublicDialog(Context context , String msg){
		super(context);
		this.title = context.getResources().getString(R.string.prompt);
		this.msg = msg;
		this.setCanceledOnTouchOutside(true);
	}
	public PublicDialog(Context context , String title , String msg){
		super(context);
		this.title = title;
		this.msg = msg;
		this.setCanceledOnTouchOutside(true);
	}


	/**
	 * Button labels are stored as given; a null label keeps the layout's default button text.
	 */
	public PublicDialog(Context context, String title, String msg, Bundle bundle,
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
	 * This callback constructor still allows outside touch, so the user can close it with no
	 * onResult call; bundle stays null, so both replies carry a null Bundle.
	 */
	public PublicDialog(Context context, String title, String msg,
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
		// Must come before setContentView, because window features can't be requested once content
		// is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.public_dialog);

		Window win = getWindow();
		// Clicks are bound to these containers rather than the TextViews inside them, so the whole
		// button area responds.
		RelativeLayout rl_refuse = (RelativeLayout) win.findViewById(R.id.rl_refuse);
		RelativeLayout rl_confirm = (RelativeLayout) win.findViewById(R.id.rl_confirm);
		TextView btn_cancel = (TextView) this.findViewById(R.id.btn_cancel);
		TextView btn_ok = (TextView) this.findViewById(R.id.btn_ok);
		// Labels are set only when given, so a null label keeps the layout's default text.
		if (leftcontext != null) btn_cancel.setText(leftcontext);
		if (rightcontext != null) btn_ok.setText(rightcontext);

		TextView titleTv = (TextView) this.findViewById(R.id.title);
		// This only sets the window title; the visible title is written into titleTv below.
		this.setTitle(this.title);

		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// One listener serves both containers by id; a click from any other view does
				// nothing.
				if (v.getId() == R.id.rl_confirm) {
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
	 * Dismisses before the callback, so the dialog is already closing when onResult runs.
	 */
	public void onOk(View view){
		this.dismiss();
		if (this.user!=null) {
			this.user.onResult(true, this.bundle);
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Pure delegation, so keys get the default Dialog handling and no onResult call.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Reached only from a refuse-area click, not from Dialog cancel events.
	 */
	public void onCancel(View view){
		this.dismiss();
		if (this.user!=null) {
			this.user.onResult(false, this.bundle);
		}
	}

	/**
	 * The confirm flag is true from onOk and false from onCancel; the bundle is the one given to
	 * the constructor.
	 */
	public static interface AlertDialogUser{
		public void onResult(boolean confirm , Bundle bundle);
	}

}
