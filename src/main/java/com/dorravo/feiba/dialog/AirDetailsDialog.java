/*
 * Shows a bottom sheet with a flight's cabin class name and its refund, change and endorsement
 * rules. The constructor keeps the flight response and goBackType; onCreate binds the text views
 * and fills them through showContent. When goBackType is 1, a radio group lets the user switch
 * between the response passed in and the return-leg response read from the hosting BranchActivity,
 * and showContent runs again on each switch. Otherwise only the response passed in is shown.
 * showContent falls back to fixed messages when the policy or its fields are missing.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.model.bean.AirDetailsPagerResponse;

/**
 * 机票条款
 */
public class AirDetailsDialog extends Dialog {
	Context context;
	public static final int REQUEST_CAMERA=4081;
	private AirDetailsPagerResponse pagerResponse;
	private RelativeLayout rl_head;
	private RadioGroup radio_group_fly;
	private TextView tv_cangwei_content;
	private TextView dialog_orderwrite_refundtxt;
	private TextView dialog_orderwrite_changetxt;
	private TextView dialog_orderwrite_conditiontxt;
	/**
	 * A value of 1 turns on the leg switch; any other value shows a single response.
	 */
	private int goBackType=0;
	public AirDetailsDialog(Context context, AlertDialogUser user, boolean cancelTouchout, AirDetailsPagerResponse pagerResponse,int goBackType) {
		super(context, R.style.transparentFrameWindowStyle);
		this.context=context;
		this.pagerResponse=pagerResponse;
		this.goBackType=goBackType;
		setCanceledOnTouchOutside(true);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题栏
		setContentView(R.layout.dialog_orderwrite_argue);
		Window window = this.getWindow();
		window.setWindowAnimations(R.style.add_pop_style);
		WindowManager.LayoutParams lp = window.getAttributes();
		 window.setGravity(Gravity.BOTTOM);
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// Applies the bottom gravity and the full-width, wrap-height size set on lp above.
		onWindowAttributesChanged(lp);
		setCanceledOnTouchOutside(true);

		rl_head=(RelativeLayout)findViewById(R.id.rl_head);
		radio_group_fly=(RadioGroup)findViewById(R.id.radio_group_fly);
		tv_cangwei_content=(TextView)findViewById(R.id.tv_cangwei_content);
		dialog_orderwrite_refundtxt=(TextView)findViewById(R.id.dialog_orderwrite_refundtxt);
		dialog_orderwrite_changetxt=(TextView)findViewById(R.id.dialog_orderwrite_changetxt);
		dialog_orderwrite_conditiontxt=(TextView)findViewById(R.id.dialog_orderwrite_conditiontxt);

		// Content is filled before any listener exists, so the dialog first shows the response
		// passed in.
		showContent(pagerResponse);

		if(goBackType==1){
			radio_group_fly.setVisibility(View.VISIBLE);
			// The header is hidden because the radio group takes its place.
			rl_head.setVisibility(View.GONE);

			((RadioButton)radio_group_fly.getChildAt(0)).setChecked(true);
			// The first button is checked before this listener is attached, so setting that
			// initial state triggers no callback.
			radio_group_fly.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup radioGroup, int i) {
					switch (i){
						case R.id.back_and_forth://往返
							// The cast assumes the dialog's context is a BranchActivity that holds
							// the return-leg response.
							AirDetailsPagerResponse airDetailReturnResponse=((BranchActivity)context).getAirDetailReturnResponse();
							showContent(airDetailReturnResponse);
							break;
						case R.id.rb_one_way://单程
							showContent(pagerResponse);
							break;
						default:
							break;
					}
				}
			});
		}else {
			radio_group_fly.setVisibility(View.GONE);
		}
	}

    private void showContent(AirDetailsPagerResponse pagerResponse){
		// The parameter hides the field of the same name, which lets the radio handler show either
		// leg.
		AirDetailsPagerResponse.Policy policy=pagerResponse.getPolicy();
		tv_cangwei_content.setText(pagerResponse.getMainClassName());
		// With no policy at all, refund, change and endorsement are each shown as not allowed.
		if(policy==null){
			dialog_orderwrite_refundtxt.setText("不可退票");
			dialog_orderwrite_changetxt.setText("不可改签");
			dialog_orderwrite_conditiontxt.setText("不可签转");
		}else {

			// Refund and change follow the same rule: an explicit "0" means not allowed; otherwise
			// the policy text is shown, or a generic airline-rules message when that text is
			// empty. A null flag counts as allowed.
			if(policy.getIsRefund()!=null&&policy.getIsRefund().equals("0")){
				dialog_orderwrite_refundtxt.setText("不可退票");
			}else {
				if(!TextUtils.isEmpty(policy.getRefundPolicy())){
					dialog_orderwrite_refundtxt.setText(policy.getRefundPolicy());
				}else {
					dialog_orderwrite_refundtxt.setText("按航空公司实际规定，具体资费请咨询客服");
				}
			}

			if(policy.getIsChange()!=null&&policy.getIsChange().equals("0")){
				dialog_orderwrite_changetxt.setText("不可改签");
			}else {
				if(!TextUtils.isEmpty(policy.getChangePolicy())){
					dialog_orderwrite_changetxt.setText(policy.getChangePolicy());
				}else {
					dialog_orderwrite_changetxt.setText("按航空公司实际规定，具体请咨询客服");
				}
			}


			// Endorsement works differently: an empty flag shows the policy text or else not
			// allowed, while a flag other than "0" falls back to the generic message. For example,
			// isSign "" with no signPolicy shows not allowed, but isSign "1" with no signPolicy
			// shows the airline-rules message.
			if(TextUtils.isEmpty(policy.getIsSign())){
				if(!TextUtils.isEmpty(policy.getSignPolicy())){
					dialog_orderwrite_conditiontxt.setText(policy.getSignPolicy());
				}else {
					dialog_orderwrite_conditiontxt.setText("不可签转");
				}

			}else {
				if(policy.getIsSign().equals("0")){
					dialog_orderwrite_conditiontxt.setText("不可签转");
				}else {
					if(policy.getSignPolicy()==null||policy.getSignPolicy().equals("")){
						dialog_orderwrite_conditiontxt.setText("按航空公司实际规定，具体请咨询客服");
					}else {
						dialog_orderwrite_conditiontxt.setText(policy.getSignPolicy());
					}
				}
			}


		}
	}

	public interface AlertDialogUser {
		void onResult(Integer obj);
	}
}
