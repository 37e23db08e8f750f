/*
 * Shows a dialog pinned to the bottom of the screen where the user enters an explanation for a
 * booking that breaks the travel policy. The result is written back into fields of the owning
 * CarSecondActivity. The enter button stores the text and a flag on the activity and updates its
 * status label. The policy link closes this dialog and asks the activity to show the travel policy
 * instead.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.CarSecondActivity;

public class ViolationsMsgDialog extends Dialog {


	private CarSecondActivity activity;
	private Context context;
	public ViolationsMsgDialog(Context context, CarSecondActivity activity) {
		super(context, R.style.transparentFrameWindowStyle);
		this.activity=activity;
		// Tapping outside closes the dialog without running the enter handler, so the activity's
		// violation fields stay as they were.
		setCanceledOnTouchOutside(true);
		this.context=context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_violations_msg);
		Window window = getWindow();  
		window.setWindowAnimations(R.style.add_pop_style);
		WindowManager.LayoutParams wl = window.getAttributes(); 
		window.setGravity(Gravity.BOTTOM);  
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		onWindowAttributesChanged(wl);
		final EditText edit_violation = (EditText)window.findViewById(R.id.edit_violation);
		TextView tv_select_policy = (TextView)window.findViewById(R.id.tv_select_policy);
		tv_select_policy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				activity.showTravelPolicy(activity.rl_violations_msg);
			}
		}); 
		Button btn_enter = (Button)window.findViewById(R.id.btn_enter);
		btn_enter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any non-empty text, even only spaces, marks the violation as explained; empty
				// input clears the stored text and puts the activity's violationMsg back on the
				// label.
				if(edit_violation.getText().toString().length()>0){
					activity.isInputViolation=true;
					activity.illegalInstructions=edit_violation.getText().toString();
					activity.tv_violations_msg.setText("已填写违规说明，可以发单了");
				}else{
					activity.isInputViolation=false;
					activity.illegalInstructions="";
					activity.tv_violations_msg.setText(activity.violationMsg);
				}
				dismiss();
			}
		});
	}
}
