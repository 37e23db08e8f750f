/*
 * Shows the train booking agreement text in a full-width, full-height dialog, and a tap on that
 * text closes it.
 */
package com.dorravo.feiba.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.utils.databinding.DataBinding;

import java.io.File;

/**
 * @desc @列车共用dialog
 */

public class TrainOrderWriteAgreeDialog extends Dialog{
	  /**
	   * Request code value kept on the class for camera requests.
	   */
	  public static final int REQUEST_CAMERA = 4081;
	  private File cameraFile;
	  TextView dialog_orderwrite_securtxt;
	  private AlertDialogUser user;
	  Context context;

	  public TrainOrderWriteAgreeDialog(Context context) {
	    super(context);
	    this.context=context;
	    this.setCanceledOnTouchOutside(true);
	  }
	  

	  /**
	   * The user callback is stored, but cancelFlag is not kept.
	   */
	  public TrainOrderWriteAgreeDialog(Context context, AlertDialogUser user, boolean cancelFlag) {
		  super(context, R.style.transparentorder );
	    this.user = user;
	    this.context=context;
	    this.setCanceledOnTouchOutside(true);
	  }

	  

	  @Override
	  protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.dialog_train_order_write_agree);
	    WindowManager.LayoutParams lp = getWindow().getAttributes();
	    lp.x = 0;//新位置X坐标
	    // The context must be an Activity, because the cast is needed to read the display height
	    // from its WindowManager.
	    lp.y = ((Activity)context).getWindowManager().getDefaultDisplay().getHeight();//新位置Y坐标
	    lp.width = WindowManager.LayoutParams.MATCH_PARENT; //宽度
	    lp.height = WindowManager.LayoutParams.MATCH_PARENT; //高度
	    // Passes the modified layout params to the window so the size and position take effect.
	    this.onWindowAttributesChanged(lp);
	    this.setCanceledOnTouchOutside(true);// 设置点击屏幕外Dialog消失
	    TextView dialog_orderwrite_securtxt = (TextView) findViewById(R.id.dialog_orderwrite_securtxt);
	    // The agreement text comes from the train_agreement string resource through
	    // DataBinding.getString.
	    dialog_orderwrite_securtxt.setText(DataBinding.getString(context, R.string.train_agreement));
	    dialog_orderwrite_securtxt.setOnClickListener(new View.OnClickListener() {
	      @Override
	      public void onClick(View v) {
	    	  dismiss();
	     
	      }
	    });

	  }
	  /**
	   * Callback type taken by the three-argument constructor and stored in user.
	   */
	  public interface AlertDialogUser{
		  void onResult(Integer obj) ;
	  }

	 
}
