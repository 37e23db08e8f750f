/*
 * Shows the confirmation screen after a train refund or change request is sent, inside a
 * BranchActivity. stepView sets up the title bar with a home button and reads the request kind and
 * order number from the activity's train intent. It then picks the matching headline and SMS
 * notice, and wires the agent-call row to dial a stored phone number, or to show a notice dialog
 * when none is saved.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.fragment.model.bean.TrainOrderListResponseBean;
import com.dorravo.feiba.utils.SharedPreferencesUtils;

public class RefuseStateFrament extends BaseFragment {
	public TextView tv_sendmessage, tv_change_or_endorse;
	public TextView refuse_order_number;
	private LinearLayout ll_tmc_call;
	public String isTrainRefund;
	public TrainOrderListResponseBean orderListBean;

	public static RefuseStateFrament newInstance() {
		return new RefuseStateFrament();
	}

	@Override
	protected View inflateLayout(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_refusestate,null,false);
	}

	@Override
	protected void initView(View view) {
		refuse_order_number = (TextView) view.findViewById(R.id.refuse_order_number);
		tv_change_or_endorse = (TextView) view.findViewById(R.id.tv_change_or_endorse);
		tv_sendmessage = (TextView) view.findViewById(R.id.tv_sendmessage);
		ll_tmc_call = (LinearLayout) view.findViewById(R.id.ll_tmc_call);
	}

	@Override
	protected void stepView() {
		managerincl.setFinishNoShow();
		managerincl.setTitleName("提交成功");
		managerincl.setRightTxt("主页");
		// The home button opens MainActivity and then finishes the host activity, so going back
		// from the main screen does not return here.
		managerincl.setOk(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, MainActivity.class);
				startActivity(intent);
				mContext.finish();
			}
		});
		
		// The isTrainRefund extra must be present: equals is called on it directly, so a missing
		// extra throws a NullPointerException before any text is set.
		isTrainRefund = ((BranchActivity) mContext).getTrainIntent().getStringExtra("isTrainRefund");
		refuse_order_number.setText(((BranchActivity) mContext).getTrainIntent().getStringExtra("train_orderId"));

		// "2" means a change (endorse) request, anything else a refund
		if (isTrainRefund.equals("2")) {
			tv_change_or_endorse.setText("改签申请已提交!");
			tv_sendmessage.setText("我们将尽快帮您办理,改签成功后将短信通知您");
		} else {
			tv_change_or_endorse.setText("退票申请已提交!");
			tv_sendmessage.setText("我们将尽快帮您办理,退票成功后将短信通知您");
		}

		orderListBean = ((BranchActivity)mContext).getTrainOrderListResponseBean();

		ll_tmc_call.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The number is read from SharedPreferences under tmcTel on each tap, so a number
				// saved after this screen opened is still used; an empty or missing value shows
				// the dialog instead.
				String tmcPhone = SharedPreferencesUtils.getUserLogoData(mContext,"tmcTel");
				if (!TextUtils.isEmpty(tmcPhone)){
					call(tmcPhone);
				}else{
					// The dialog has a single confirm button and an empty callback, so pressing it
					// only dismisses the notice; touching outside does not close it.
					NotCancelDialog cancelDialog = new NotCancelDialog(mContext, "温馨提示", "代理人电话暂未设置", null, new NotCancelDialog.AlertDialogUser() {
						@Override
						public void onResult(boolean confirm, Bundle bundle) {

						}
					}, true, "确定");
					cancelDialog.setCanceledOnTouchOutside(false);
					cancelDialog.show();
				}
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Finishes the whole host activity rather than removing only this fragment.
	 */
	public void onBackActivityResult() {
		mContext.finish();
	}
}
