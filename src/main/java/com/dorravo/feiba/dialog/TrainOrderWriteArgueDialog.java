/*
 * Shows a top-anchored, full-width panel whose text views are public so the caller can fill in
 * refund and change rules. Those view fields are assigned only in onCreate, so they stay null
 * until the dialog has been shown. Tapping ll_dismiss closes the panel.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;

/**
 * @desc @列车共用dialog
 */

public class TrainOrderWriteArgueDialog extends Dialog{
	  Context context;
	  LinearLayout dialog_orderwrite_lays;
	  /**
	   * These views are null until onCreate runs, and a caller setting text before show() would
	   * dereference null.
	   */
	  public TextView dialog_orderwrite_backstxt;
	  public TextView dialog_orderwrite_changetxt;
	  public TextView dialog_orderwrite_change;
	  public TextView dialog_orderwrite_refund;
	  public TextView dialog_orderwrite_refundtxt;
	  LinearLayout ll_dismiss;

	  /**
	   * Only the context is kept; user and cancelFlag are not stored.
	   */
	  public TrainOrderWriteArgueDialog(Context context, AlertDialogUser user, boolean cancelFlag) {
		  super(context, R.style.transparentorder );
	    this.context=context;
	    this.setCanceledOnTouchOutside(true);
	  }

	 
	

	  @Override
	  protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.dialog_train_order_write_argue);
	    WindowManager.LayoutParams lp = getWindow().getAttributes();
	    // Gravity TOP with WRAP_CONTENT height places the panel against the top edge, sized to its
	    // content.
	    getWindow().setGravity(Gravity.TOP);
	    lp.width = WindowManager.LayoutParams.MATCH_PARENT; //宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; //高度
	    this.onWindowAttributesChanged(lp);
	    this.setCanceledOnTouchOutside(true);// 设置点击屏幕外Dialog消失
	    ll_dismiss = (LinearLayout) findViewById(R.id.ll_dismiss);
	    dialog_orderwrite_lays = (LinearLayout) findViewById(R.id.dialog_orderwrite_lays);
	    dialog_orderwrite_backstxt = (TextView) findViewById(R.id.dialog_orderwrite_backstxt);
	    dialog_orderwrite_refund=(TextView) findViewById(R.id.dialog_orderwrite_refund);
	    dialog_orderwrite_refundtxt = (TextView) findViewById(R.id.dialog_orderwrite_refundtxt);
	    dialog_orderwrite_change = (TextView) findViewById(R.id.dialog_orderwrite_change);
	    dialog_orderwrite_changetxt = (TextView) findViewById(R.id.dialog_orderwrite_changetxt);
	    ll_dismiss.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                	dismiss();
                
            }
        });
	   
	  }
	  /**
	   * Callback interface with an Integer result, taken as a constructor argument.
	   */
	  public interface AlertDialogUser{
		  void onResult(Integer id) ;
	  }



}
