/*
 * Offers three choices in a dialog, one on each tappable layout. Each choice dismisses the dialog
 * and then reports an int code together with the caller's bundle: 0 for rl_through_end, 1 for
 * rl_through and 2 for rl_cancel. Closing by an outside touch or the back key invokes none of the
 * three handlers, so onResult is not called in those cases.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.dorravo.feiba.R;

public class ReimburseAddTypeDialog extends Dialog {

	private Bundle bundle;
	private AlertDialogUser user;

	public ReimburseAddTypeDialog(Context context, Bundle bundle, AlertDialogUser user) {
		super(context, R.style.alert_dialog);
		this.user = user;
		this.bundle = bundle;
		this.setCanceledOnTouchOutside(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_reimburse_add);

        getWindow();
		RelativeLayout rl_through_end =  findViewById(R.id.rl_through_end);
		RelativeLayout rl_through =  findViewById(R.id.rl_through);
		RelativeLayout rl_cancel =  findViewById(R.id.rl_cancel);

		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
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

	/**
	 * Reports 0; onOk reports 1 and onCancel reports 2, and these codes must stay in step with
	 * whatever the callers compare them against.
	 */
	public void onOkEnd(View v) {
		dismiss();
		if (user != null){
			user.onResult(0, bundle);
		}
	}

	public void onOk(View v) {
		dismiss();
		if (user != null){
			user.onResult(1, bundle);
		}
	}

	public void onCancel(View v) {
		dismiss();
		if (user != null){
			user.onResult(2, bundle);
		}
	}

	/**
	 * Only delegates, so the back key keeps the default Dialog behaviour and does not call
	 * onResult.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	public interface AlertDialogUser {

		void onResult(int confirm, Bundle bundle);

	}
}
