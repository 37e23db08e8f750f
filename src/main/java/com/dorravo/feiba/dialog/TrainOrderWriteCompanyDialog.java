/*
 * Shows a two-choice confirmation dialog and reports the choice through AlertDialogUser.
 * Constructors set the title and message from resource ids or strings, and some also set the
 * callback, a Bundle and a cancel flag. onCreate routes taps on rl_confirm to onOk and taps on
 * rl_refuse to onCancel. Each of those dismisses the dialog and then reports true or false when a
 * callback was given.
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
 * @desc @列车共用dialog
 */

public class TrainOrderWriteCompanyDialog extends Dialog{
	  private AlertDialogUser user;
	  private String title;
	  private String msg;
	  private String leftcontext;
	  private String rightcontext;
	  private boolean showCancel = false;
	  private Bundle bundle;
	 
	  /**
	   * The title defaults to the "prompt" string. getString throws Resources.NotFoundException if
	   * body_id is not a valid string id.
	   */
	  public TrainOrderWriteCompanyDialog(Context context, int body_id) {
	    super(context);
	    this.title = context.getResources().getString(R.string.prompt);
	    this.msg = context.getResources().getString(body_id);
	    this.setCanceledOnTouchOutside(true);
	  }

	  public TrainOrderWriteCompanyDialog(Context context, int title_id, int body_id) {
	    super(context);
	    this.title =context.getResources().getString(title_id);
	    this.msg=context.getResources().getString(body_id);
	    this.setCanceledOnTouchOutside(true);
	  }

	  public TrainOrderWriteCompanyDialog(Context context, int title_id, int body_id, Bundle bundle,
	      AlertDialogUser user, boolean cancelFlag) {
	    super(context);
	    this.title = context.getResources().getString(title_id);
	    this.msg = context.getResources().getString(body_id);
	    this.user = user;
	    this.bundle = bundle;
	    this.showCancel = cancelFlag;
	    this.setCanceledOnTouchOutside(true);
	  }

	  /**
	   * Only this constructor applies the alert_dialog style; it sets a callback but no title or
	   * message.
	   */
	  public TrainOrderWriteCompanyDialog(Context context, AlertDialogUser user) {
	    super(context, R.style.alert_dialog);
	    this.user = user;
	    this.setCanceledOnTouchOutside(true);
	  }

	  public TrainOrderWriteCompanyDialog(Context context, String msg) {
	    super(context);
	    this.title = context.getResources().getString(R.string.prompt);
	    this.msg = msg;
	    this.setCanceledOnTouchOutside(true);
	  }

	  public TrainOrderWriteCompanyDialog(Context context, String title, String msg) {
	    super(context);
	    this.title = title;
	    this.msg = msg;
	    this.setCanceledOnTouchOutside(true);
	  }

	  @Override
	  protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.dialog_train_orderwrite_comp);
	    Window window = getWindow();

	    RelativeLayout rl_refuse = (RelativeLayout) window.findViewById(R.id.rl_refuse);
	    RelativeLayout rl_confirm = (RelativeLayout) window.findViewById(R.id.rl_confirm);
	    TextView btn_cancel = (TextView) findViewById(R.id.btn_cancel);
	    TextView btn_ok = (TextView) findViewById(R.id.btn_ok);
	    TextView title_txt = (TextView) findViewById(R.id.title);
	 
	    // One listener serves both areas and tells them apart by view id.
	    final View.OnClickListener click = new View.OnClickListener() {
	      public void onClick(View v) {
	        if (v.getId() == R.id.rl_confirm) {
	        	TrainOrderWriteCompanyDialog.this.onOk(v);
	        } else if (v.getId() == R.id.rl_refuse) {
	        	TrainOrderWriteCompanyDialog.this.onCancel(v);
	        }
	      }
	    };
	    rl_refuse.setOnClickListener(click);
	    rl_confirm.setOnClickListener(click);
	  }

	  /**
	   * The dialog is dismissed before the callback runs, so the callback sees it already closing.
	   * Without a callback, the tap only dismisses.
	   */
	  public void onOk(View view) {
	    this.dismiss();
	    if (user != null) {
	      user.onResult(true);
	    }
	  }

	  /**
	   * Reports false after dismissing, which mirrors onOk.
	   */
	  public void onCancel(View view) {
	    this.dismiss();
	    if (user != null) {
	      user.onResult(false);
	    }
	  }
	  

	  /**
	   * Receives true for confirm and false for refuse.
	   */
	  public interface AlertDialogUser {
	    void onResult(boolean hasResult);
	  }
	 
	
	
}
