/*
 * Handles confirming and cancelling an order from GovernmentSeatFragment. Confirmation builds a
 * payment-result Intent from the order details and the flight data held by the host
 * BranchActivity, then stores it on that activity and broadcasts PAYSTATE. Cancellation parses the
 * result and either toasts success and broadcasts ORDERSEARCH, or toasts failure. Every callback
 * dismisses the shared DialogProgress.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Intent;

import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.GovernmentSeatFragment;
import com.dorravo.feiba.fragment.model.FlightCancelResponse;
import com.dorravo.feiba.fragment.model.GovernmentSeatModel;
import com.dorravo.feiba.fragment.model.bean.AirListResponseString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.dorravo.feiba.widget.citylist.utils.ToastUtils;
import com.google.gson.Gson;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class GovernmentSeatPresenter {
	
	public GovernmentSeatFragment view;
	public GovernmentSeatModel model;
	public GovernmentSeatPresenter(GovernmentSeatFragment l){
		this.view=l;
		model=new GovernmentSeatModel(view);
	}
	
	public void getConfirm(String baseUrl){
		model.confirmOrder(getConfirmListener(), baseUrl);
	}
	
	private CommonResponseLogoListener getConfirmListener() {
		return new CommonResponseLogoListener() {

			@Override
			public void onResponse(String result) {
				// The progress dialog is dismissed before any other work, so it closes even if
				// building the Intent throws.
				DialogProgress.getInstance().unRegistDialogProgress();
				Intent intentPrize = new Intent();
				intentPrize.putExtra("PayType", "2");
				intentPrize.putExtra("PayState", "1");
				intentPrize.putExtra("PayPrizes", view.serialDetails.getActualTotalPrice());
				intentPrize.putExtra("jumpType", "0");
				// Only the first order number is passed on as orderId.
				intentPrize.putExtra("orderId", view.serialDetails.getOrderNumber().get(0));
				// The cast requires the fragment to be hosted in BranchActivity.
				AirListResponseString response=((BranchActivity)view.mContext).getAirListResponseDetails();
				intentPrize.putExtra("PayCity", response.getDestinationCityName());

				// 获取航班到达时间
				String lineTime = response.getFlightDate()
						+ response.getDepartureTime();
				Calendar calendar=null;
				try {
					String[] useTime = response.getFlyingTime()
							.split(":");
					Date date;
					date = TimeUtils.getDate(lineTime, "yyyy-MM-ddHHmm");
					calendar = Calendar.getInstance();
					calendar.setTime(date);
					// Flying time "H:mm" is added as hours, then minutes. For example, departure
					// 2330 plus "1:45" gives 01:15, so PayDate rolls over to the next day.
					calendar.add(Calendar.HOUR,
							Integer.parseInt(useTime[0]));
					calendar.add(Calendar.MINUTE,
							Integer.parseInt(useTime[1]));
					Date endTime = calendar.getTime();
					String arriveTime = TimeUtils.getDate(endTime, "yyyy-MM-dd");
					intentPrize.putExtra("PayDate", arriveTime);
				} catch (ParseException e1) {
					FeibaLog.e(e1.getMessage());
				}

				((BranchActivity) view.mContext).setmIntent(intentPrize);
				view.sendGoBroadcast(BranchActivity.PAYSTATE);
			}

			@Override
			public void onFailure(String error) {
				DialogProgress.getInstance().unRegistDialogProgress();
				FeibaLog.e(error);
			}

			@Override
			public void onError(String msg) {
				FeibaLog.e(msg);
				DialogProgress.getInstance().unRegistDialogProgress();
			}
		};
	}
	public void prepareOrderCancel(String baseUrl){
		model.orderCancelDelete(getListener(), baseUrl);
	}
	private CommonResponseLogoListener getListener() {
		return new CommonResponseLogoListener() {
			
			@Override
			public void onResponse(String result) {
				FlightCancelResponse response = new Gson().fromJson(result,
						FlightCancelResponse.class);
				DialogProgress.getInstance()
						.unRegistDialogProgress();
				// Only a cancelResult of "1" counts as success. Any other value shows the failure
				// toast and does not navigate.
				if (response.getCancelResult().equals("1")) {
					ToastUtils.showToast(view.mContext,
							"取消订单成功");
					view.sendGoBroadcast(BranchActivity.ORDERSEARCH);
				} else {
					ToastUtils.showToast(view.mContext,
							"取消订单失败");
				}
			}
			
			@Override
			public void onFailure(String error) {
				FeibaLog.e(error);
				DialogProgress.getInstance()
				.unRegistDialogProgress();
			}
			
			@Override
			public void onError(String msg) {
				FeibaLog.e(msg);
				DialogProgress.getInstance()
				.unRegistDialogProgress();
			}
		};
	}
}
