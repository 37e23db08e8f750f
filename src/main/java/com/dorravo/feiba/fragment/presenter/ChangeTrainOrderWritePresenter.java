/*
 * Drives the train-ticket change order screen: it reads passengers, the chosen train and totals
 * from the fragment's public fields, builds a ChangeTrainRequest, and sends it through the model
 * on one of three paths chosen by initPostSignBase: direct submit or checkout, audit check, or
 * approval submission. Listener callbacks write results back into fragment fields and the hosting
 * BranchActivity, then broadcast navigation. The audit-check callback stores policy-violation data
 * on the activity, and setPolicy reads that data when an approval is submitted. sumPrice fills
 * totalPrice and originalPrice, which showPopup later displays.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.TrainChangeConfirmAdapter;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.dialog.SeatsDialog;
import com.dorravo.feiba.dialog.TrainOrderWriteArgueDialog;
import com.dorravo.feiba.fragment.ChangeTrainOrderWriteFragment;
import com.dorravo.feiba.fragment.model.ChangeTrainOrderWriteModel;
import com.dorravo.feiba.fragment.model.bean.ChangeOrderAuditSubmitRequest;
import com.dorravo.feiba.fragment.model.bean.ChangeTrainRequest;
import com.dorravo.feiba.fragment.model.bean.FlightIsNeedAuditResponse;
import com.dorravo.feiba.fragment.model.bean.PolicCheckPostString;
import com.dorravo.feiba.fragment.model.bean.PolicCheckResponse;
import com.dorravo.feiba.fragment.model.bean.Policys;
import com.dorravo.feiba.fragment.model.bean.SubmitApprovalResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderPassengerResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderWriteResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;
import com.dorravo.feiba.utils.recymanage.FullyLinearLayoutManager;
import com.dorravo.feiba.utils.sqlite.bean.Resons;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.garnovan.app_sdk.util.DensityUtil;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the fragment directly and reads and writes its public widgets and fields, so every method
 * here assumes the fragment's views are already inflated.
 */
public class ChangeTrainOrderWritePresenter {

	public ChangeTrainOrderWriteFragment view;
	public ChangeTrainOrderWriteModel model;
	/**
	 * Rebuilt on each order-submit response as the returned order numbers joined with hyphens.
	 */
	public String orderNumber = "";
	/**
	 * Sum of each passenger's change price plus the fragment's change fee per passenger; sumPrice
	 * recomputes it and showPopup reads it.
	 */
	public BigDecimal totalPrice = BigDecimal.ZERO;
	/**
	 * Sum of each passenger's original order price; sumPrice recomputes it.
	 */
	public BigDecimal originalPrice = BigDecimal.ZERO;
	/**
	 * Set by the audit-check callback to the user id of a passenger whose record carried
	 * violations, when the typeStyle preference is "0".
	 */
	public String passengerUserId = "";

	public ChangeTrainOrderWritePresenter(ChangeTrainOrderWriteFragment view){
		this.view=view;
		// The model gets the fragment as well, so its requests run against the same screen this
		// presenter updates.
		this.model=new ChangeTrainOrderWriteModel(this.view);
	}
	
	public void initDetailsOnclick() {
		// Toggles the fee-details panel, keeping the arrow icon and the title layout state in step
		// with its visibility.
		if(view.orderwrite_details_dialogs.getVisibility()==View.GONE){
			view.orderwrite_details_dialogs.setVisibility(View.VISIBLE);
			DataBinding.loadImageUrl(view.orderwrite_paysicon,R.drawable.orderwrite_arrowfoot_down,view.mContext);
			view.managerincl.setTitleOrderWriteLay(true);
		}else{
			view.orderwrite_details_dialogs.setVisibility(View.GONE);
			DataBinding.loadImageUrl(view.orderwrite_paysicon,R.drawable.orderwrite_arrowfoot_height,view.mContext);
			view.managerincl.setTitleOrderWriteLay(false);
		}
	}


	public void showPopup() {
		// Builds a popup sized to the whole display that compares original and new tickets for the
		// current passengers.
		final View contentView = View.inflate(view.mContext, R.layout.popup_train_change_order, null);
		WindowManager windowManager = (WindowManager) view.mContext.getSystemService(Context.WINDOW_SERVICE);
		int width = windowManager.getDefaultDisplay().getWidth();
		int height = windowManager.getDefaultDisplay().getHeight();
		// The last argument makes the popup focusable, so it takes key and touch focus while
		// shown.
		final PopupWindow window = new PopupWindow(contentView, width, height, true);
		window.setAnimationStyle(R.style.Popup_Animation_DownToUp);
		window.setTouchable(true);
		window.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				return false;
				// 这里如果返回true的话，touch事件将被拦截
				// 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
			}
		});
		window.setFocusable(true);
		// Outside-touchable together with the translucent background drawable lets touches outside
		// the content reach the popup's own dismiss handling.
		window.setOutsideTouchable(true);
		window.setBackgroundDrawable(new ColorDrawable(0xb0000000));
		window.update();
		window.showAtLocation(view.orderwrite_paystxts_rel, Gravity.CENTER, 0, 0);

		((ImageButton) contentView.findViewById(R.id.iv_return)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				window.dismiss();
			}
		});

		RecyclerView recycler_original_ticket = (RecyclerView) contentView.findViewById(R.id.recycler_original_ticket);
		RecyclerView recycler_new_ticket = (RecyclerView) contentView.findViewById(R.id.recycler_new_ticket);
		TextView tv_pay_total = (TextView) contentView.findViewById(R.id.tv_pay_total);
		TextView tv_new_ticket_fee = (TextView) contentView.findViewById(R.id.tv_new_ticket_fee);

		// Amounts print without trailing zeros: 120.50 becomes "¥120.5" and 100.00 becomes "¥100".
		// The values come from the last sumPrice call and stay zero if it never ran.
		tv_pay_total.setText("¥" + originalPrice.stripTrailingZeros().toPlainString());
		tv_new_ticket_fee.setText("¥" + totalPrice.stripTrailingZeros().toPlainString());

		initRecycler(recycler_original_ticket);
		initRecycler(recycler_new_ticket);
		// Both adapters are backed by the same passenger list; the constructor argument is the
		// only difference between them.
		TrainChangeConfirmAdapter originalTickAdapter = new TrainChangeConfirmAdapter(0);
		TrainChangeConfirmAdapter newTickAdapter = new TrainChangeConfirmAdapter(1);
		originalTickAdapter.setDatas(view.passengersList);
		newTickAdapter.setDatas(view.passengersList);
		recycler_original_ticket.setAdapter(originalTickAdapter);
		recycler_new_ticket.setAdapter(newTickAdapter);
	}

	public void initBackDialogs() {
		// On back, an open details panel is just closed; otherwise the panel is reset and the
		// stations are handed to the activity before the back broadcast.
		if(view.orderwrite_details_dialogs.getVisibility()==View.VISIBLE){
			view.orderwrite_details_dialogs.setVisibility(View.GONE);
			DataBinding.loadImageUrl(view.orderwrite_paysicon, R.drawable.orderwrite_arrowfoot_height, view.mContext);
			view.managerincl.setTitleOrderWriteLay(false);
		}else{
			view.orderwrite_details_dialogs.setVisibility(View.GONE);
			DataBinding.loadImageUrl(view.orderwrite_paysicon, R.drawable.orderwrite_arrowfoot_height, view.mContext);
			view.managerincl.setTitleOrderWriteLay(false);
			Intent intent = new Intent();
			// The extra keys are read elsewhere under exactly these spellings, so they must not be
			// renamed on one side only.
			intent.putExtra("train_apply_fromCity", view.response.getFromStation());
			intent.putExtra("train_appaly_up_city", view.response.getArriveStation());
			((BranchActivity)view.mContext).setTrainIntent(intent);
			view.sendBackBroadcast();
		}
	}

	// 0：直接提交或去支付，1：校验是否需要审批，其他：提交审批
	public void initPostSignBase(int isApproval) {
		// Every mode starts from the same request: order id, stations, train code, the no-seat
		// flag and one entry per passenger.
		ChangeTrainRequest trainRequest = new ChangeTrainRequest();
		trainRequest.setOrderId(view.detailBean.getOrderId());
		//出发站
		trainRequest.setFromStation(view.response.getFromStation());
		//到达站
		trainRequest.setToStation(view.response.getArriveStation());
		//车次
		trainRequest.setTrainNumber(view.response.getTrainCode());
		//是否接受无座
		trainRequest.setWzExt(view.isNoSeat);
		// Departure and arrival times arrive in milliseconds and are converted by TimeUtils before
		// sending.
		trainRequest.setFromTime(TimeUtils.mills2data(view.response.getFromTime()));
		trainRequest.setToTime(TimeUtils.mills2data(view.response.getArriveTime()));
		// The arrival station doubles as the destination city.
		trainRequest.setToCity(view.response.getArriveStation());
		trainRequest.setDeductionAmount("0");
		List<ChangeTrainRequest.PassengeParams> psgList = new ArrayList<ChangeTrainRequest.PassengeParams>();
		// Each passenger's unit price in the request is the change order price, not the original
		// price.
		for(int i=0;i<view.passengersList.size();i++) {
			ChangeTrainRequest.PassengeParams passengeParams = new ChangeTrainRequest.PassengeParams();
			passengeParams.setSeatType(view.passengersList.get(i).getSeatType());
			passengeParams.setOrderPassengerId(view.passengersList.get(i).getOrderPassengerId());
			passengeParams.setUnitPrice(view.passengersList.get(i).getChangeOrderPrice());
			psgList.add(passengeParams);
		}
		trainRequest.setPassengeParams(psgList);
		if (isApproval == 0) {
			// The button label decides the branch; isNeedAuditListener sets it to "去支付" when the
			// order's pay type is "1" or "3", and this path then goes to the checkout screen
			// instead of submitting here.
			if (view.orderwrite_pays.getText().equals("去支付")) {
				SharedPreferencesUtils.putOrderData(view.mContext, "jumpType", "6");
				SharedPreferencesUtils.putOrderData(view.mContext, "departure_city", view.response.getFromStation() + " - " + trainRequest.getToCity());
				SharedPreferencesUtils.putOrderData(view.mContext, "reach_city", view.response.getTrainCode() + "   " + TimeUtils.msTodate(view.response.getFromTime()));
				// substring(1) drops the leading "¥" that sumPrice writes, so "¥245.5" is stored
				// as "245.5".
				SharedPreferencesUtils.putOrderData(view.mContext, "change_pay_price", view.orderwrite_allpays.getText().toString().substring(1));
				((BranchActivity)view.mContext).setChangeTrainRequest(trainRequest);
				// The request is parked on the activity so the checkout screen can submit it after
				// payment.
				view.sendGoBroadcast(BranchActivity.CHECKSTAND);
			} else {
				// HTML escaping is disabled so characters such as '<' or '=' are serialized as-is
				// in the JSON body.
				Gson gson = new GsonBuilder().disableHtmlEscaping().create();
				String postSignDatas = gson.toJson(trainRequest);
				model.postOrderTrain(postSignDatas, getOrderTrainListener(), trainRequest);
			}
		} else if (isApproval == 1) {
			// An existing approval id is carried over so the audit check is tied to it.
			if (!TextUtils.isEmpty(view.detailBean.getApprovalId())) trainRequest.setApprovalId(view.detailBean.getApprovalId());
			List<PolicCheckPostString.PolicyOverParams> policyOverParamsList = new ArrayList<>();
			// Sized for every passenger, but filled in order only with the user ids of passengers
			// who have one.
			String[] passengerUserIdList = new String[view.passengersList.size()];
			PolicCheckPostString policCheckPostString = new PolicCheckPostString();

			//改签乘车人
			List<TrainOrderPassengerResponse> changePassengerList = new ArrayList<>();
			for(int i=0;i<view.passengersList.size();i++) {
				if (!TextUtils.isEmpty(view.passengersList.get(i).getUserId())) {
					changePassengerList.add(view.passengersList.get(i));
				}
			}
			int arrayIndex = 0;
			for (TrainOrderPassengerResponse response : changePassengerList) {
				passengerUserIdList[arrayIndex] = response.getUserId();
				arrayIndex++;
			}
			// One policy-check entry per passenger with a user id; all share the same train code,
			// train type and the seat type from the fragment's ticketType.
			for(int i = 0; i < changePassengerList.size(); i++) {
				PolicCheckPostString.PolicyOverParams policyOverParams = new PolicCheckPostString.PolicyOverParams();
				policyOverParams.setTrainTicketId(view.response.getTrainCode());
				policyOverParams.setTrainType(view.response.getTrainType());
				policyOverParams.setAnotherPassengerUserId(changePassengerList.get(i).getUserId());
				policyOverParams.setSeatType(view.ticketType.getSeatType());
				policyOverParamsList.add(policyOverParams);
			}
			policCheckPostString.setPassengerUserId(passengerUserIdList);
			policCheckPostString.setPolicyOverParams(policyOverParamsList);
			trainRequest.setUserPolicyOverCheckParams(policCheckPostString);
			// The audit-check reply is handled by isNeedAuditListener, which sets the button label
			// and approval state for the next submit.
			String postSignString = GsonTools.createGsonString(trainRequest);
			isNeedAudit(postSignString, trainRequest);
		} else {
			ChangeOrderAuditSubmitRequest request = new ChangeOrderAuditSubmitRequest();
			ArrayList<Policys> arrayList = new ArrayList<>();
			// setPolicy appends each passenger's violation entries to the same list and assigns it
			// to the request each time, so after the loop the request carries every passenger's
			// entries.
			for (TrainOrderPassengerResponse passenger : view.passengersList) {
				setPolicy(trainRequest, passenger, arrayList);
			}
			request.setTrainOrderChangeParams(trainRequest);
			request.setAuditingPersonParams(view.approvalList);
			request.setBusinessType("8");
			String postStatusStr = GsonTools.createGsonString(request);
			auditSubmit(postStatusStr, request);
		}
	}

	/*=========================  提交审批 =========================*/

	private void auditSubmit(String data, ChangeOrderAuditSubmitRequest request) {
		// The reply goes to submitListener, which closes the progress dialog on every outcome.
		model.postAuditSubmit(data, submitListener(), request);
	}

	private CommonResponseLogoListener submitListener() {
		return new CommonResponseLogoListener() {
			@Override
			public void onResponse(String response) {
				FeibaLog.e(response);
				// The progress dialog is closed before parsing so it does not stay up on any
				// outcome.
				DialogProgress.getInstance().unRegistDialogProgress();
				SubmitApprovalResponse trainApplyStatusRespons = new Gson().fromJson(response, SubmitApprovalResponse.class);
				String result = trainApplyStatusRespons.getResult();
				String message = trainApplyStatusRespons.getMessage();
				String applayApproveTime = TimeUtils.msTodate(trainApplyStatusRespons.getAuditTime());

				// Result "1" means the approval was submitted: the order id and formatted audit
				// time go to the pay-state screen. Any other result shows the server message in a
				// one-button dialog that only closes.
				if (result.equals("1")) {
					Intent intent = new Intent();
					intent.putExtra("isApproval", "1");
					intent.putExtra("orderId", trainApplyStatusRespons.getOrderId());
					intent.putExtra("approvalAuditTime", applayApproveTime);
					((BranchActivity) view.mContext).setmIntent(intent);
					view.sendGoBroadcast(BranchActivity.PAYSTATE);
				} else {
					NotCancelDialog notCancelDialog = new NotCancelDialog(view.mContext,
							"提示", message, null, new NotCancelDialog.AlertDialogUser() {
						@Override
						public void onResult(boolean confirm, Bundle bundle) {
						}
					}, true, "确定");
					notCancelDialog.setCanceledOnTouchOutside(false);
					notCancelDialog.show();
				}
			}

			@Override
			public void onError(String errorMsg) {
				FeibaLog.e(errorMsg);
				DialogProgress.getInstance().unRegistDialogProgress();
			}

			@Override
			public void onFailure(String erroeMsg) {
				FeibaLog.e(erroeMsg);
				DialogProgress.getInstance().unRegistDialogProgress();
			}
		};
	}
	/*========================= 订单提交正常流程 =========================*/

	public CommonResponseLogoListener getOrderTrainListener() {
		return new CommonResponseLogoListener() {
			@Override
			public void onResponse(String response) {
				// The reply is parsed to TrainOrderWriteResponse, and its status and order numbers
				// drive the navigation below.
				Type merchantsType = new TypeToken<TrainOrderWriteResponse>() {
				}.getType();
				TrainOrderWriteResponse trainOrderResLists = new Gson().fromJson(response, merchantsType);
				String status = trainOrderResLists.getResult();
				List<String> orderNumberList = trainOrderResLists.getOrderNumber();
				// Reset before rebuilding: ["A", "B"] becomes "A-B-", and the substring calls
				// below drop the trailing hyphen to give "A-B".
				orderNumber = "";
				if (orderNumberList != null && orderNumberList.size() != 0) {
					for (String str : orderNumberList) {
						orderNumber += str + "-";
					}
				}
				// Status "2" opens the result screen with the joined number used as both order
				// number and order id; every other status only closes the progress dialog.
				if (status.equals("2")) {
					Intent intent = new Intent();
					intent.putExtra("trainPayType", "2");
					intent.putExtra("trainOrderNumber", orderNumber.substring(0, orderNumber.length() - 1));
					intent.putExtra("trainPayPrice", trainOrderResLists.getPayPrice());
					intent.putExtra("train_orderId", orderNumber.substring(0, orderNumber.length() - 1));
					intent.putExtra("isTrainRefund", "2");
					((BranchActivity) view.mContext).setTrainIntent(intent);
					// The progress dialog is closed here when status is "2", and in the else
					// branch for other statuses.
					DialogProgress.getInstance().unRegistDialogProgress();
					view.sendGoBroadcast(BranchActivity.REFUSESTATE);
				} else {
					DialogProgress.getInstance().unRegistDialogProgress();
				}
			}

			@Override
			public void onFailure(String errorMsg) {
				FeibaLog.e(errorMsg);
				DialogProgress.getInstance().unRegistDialogProgress();
			}

			@Override
			public void onError(String errorMsg) {
				FeibaLog.e(errorMsg);
				DialogProgress.getInstance().unRegistDialogProgress();
			}
		};
	}

	/*========================= 状态为是否需要审批接口 =========================*/
	
	public void isNeedAudit(String data, ChangeTrainRequest request) {
		// The reply is handled by isNeedAuditListener, which updates labels, approvers and
		// passenger descriptions.
		model.isNeedAuditTrain(data, isNeedAuditListener(), request);
	}
	private CommonResponseLogoListener isNeedAuditListener() {
		// Decides how the next submit behaves: orderType and the button label set here are what
		// initPostSignBase reads.
		return new CommonResponseLogoListener() {
			@Override
			public void onResponse(String response) {
				// An empty reply leaves all order state unchanged, but the content is still shown
				// and loading is ended below.
				if (!TextUtils.isEmpty(response)) {
					FlightIsNeedAuditResponse auditResponse = new Gson().fromJson(response, FlightIsNeedAuditResponse.class);
					String isNeedAudit = auditResponse.getIsNeedAudit();
					// "1" means approval is needed: the button becomes "提交审批" and the default
					// approvers are listed when the server sends any.
					if (isNeedAudit.equals("1")) {
						view.orderType = 1;
						view.orderwrite_pays.setText("提交审批");
						//审批人
						view.approvalList = auditResponse.getAuditingDefaultPersonDatas();
						if (view.approvalList != null && view.approvalList.size() > 0) {
							view.applyApproverAdapter.setDatas(view.approvalList);
							view.recycler_apply.setAdapter(view.applyApproverAdapter);
						}
						view.ll_approval.setVisibility(View.VISIBLE);
					} else {
						view.orderType = 0;
						// Without approval, pay types other than "1" and "3" submit the change
						// directly; those two get the "去支付" label that sends initPostSignBase(0)
						// to checkout.
						if (!view.detailBean.getOrderPayType().equals("1") && !view.detailBean.getOrderPayType().equals("3")) {
							view.orderwrite_pays.setText("提交改签");
						} else {
							view.orderwrite_pays.setText("去支付");
						}
						view.ll_approval.setVisibility(View.GONE);
					}
					// Stored for the SeatsDialog that initPolicResult opens to pick a reason.
					view.getResonsList = auditResponse.getCorpPolicyReasonDatas();
					List<PolicCheckResponse> policOverResonsList = auditResponse.getUserPolicyOverCheckDataList();
					// With violations present they are stored on the activity for setPolicy, and
					// the passenger list is rebuilt with violation descriptions attached.
					if (policOverResonsList != null && policOverResonsList.size() > 0) {
						((BranchActivity)view.mContext).setPolicCheckResponseLists(policOverResonsList);
						List<TrainOrderPassengerResponse> passengerList = new ArrayList<>();
						for (TrainOrderPassengerResponse passenger : view.passengersList) {
							// Each passenger is copied field by field with an empty description,
							// so descriptions from an earlier check do not carry over.
							TrainOrderPassengerResponse trainOrderPassengerResponse = new TrainOrderPassengerResponse();
							trainOrderPassengerResponse.setOrderPassengerId(passenger.getOrderPassengerId());
							trainOrderPassengerResponse.setUserId(passenger.getUserId());
							trainOrderPassengerResponse.setPassengerType(passenger.getPassengerType());
							trainOrderPassengerResponse.setName(passenger.getName());
							trainOrderPassengerResponse.setSex(passenger.getSex());
							trainOrderPassengerResponse.setPhone(passenger.getPhone());
							trainOrderPassengerResponse.setBirthday(passenger.getBirthday());
							trainOrderPassengerResponse.setIdcardType(passenger.getIdcardType());
							trainOrderPassengerResponse.setIdcardCode(passenger.getIdcardCode());
							trainOrderPassengerResponse.setCarriageNumber(passenger.getCarriageNumber());
							trainOrderPassengerResponse.setSeatNumber(passenger.getSeatNumber());
							trainOrderPassengerResponse.setSeatType(passenger.getSeatType());
							trainOrderPassengerResponse.setRailwayOrderNumber(passenger.getRailwayOrderNumber());
							trainOrderPassengerResponse.setStatus(passenger.getStatus());
							trainOrderPassengerResponse.setOrderPrice(passenger.getOrderPrice());
							trainOrderPassengerResponse.setUnitPrice(passenger.getUnitPrice());
							trainOrderPassengerResponse.setIsChange(passenger.getIsChange());
							trainOrderPassengerResponse.setChangeDepict(passenger.getChangeDepict());
							trainOrderPassengerResponse.setChangeOrderPrice(passenger.getChangeOrderPrice());
							trainOrderPassengerResponse.setChangeUnitPrice(passenger.getChangeUnitPrice());
							trainOrderPassengerResponse.setChangeCarriageNumber(passenger.getChangeCarriageNumber());
							trainOrderPassengerResponse.setChangeSeatNumber(passenger.getChangeSeatNumber());
							trainOrderPassengerResponse.setChangeSeatType(passenger.getChangeSeatType());
							trainOrderPassengerResponse.setChangeTime(passenger.getChangeTime());
							trainOrderPassengerResponse.setChangeTrainNumber(passenger.getChangeTrainNumber());
							trainOrderPassengerResponse.setChangeFromStation(passenger.getChangeFromStation());
							trainOrderPassengerResponse.setChangeToStation(passenger.getChangeToStation());
							trainOrderPassengerResponse.setIsRefundOrChange(passenger.getIsRefundOrChange());
							trainOrderPassengerResponse.setOrderInsDatas(passenger.getOrderInsDatas());
							trainOrderPassengerResponse.setDesc("");
							// Descriptions and the violation mark are built only when the stored
							// typeStyle is "0".
							if (SharedPreferencesUtils.getOrderData(view.mContext, "typeStyle").equals("0")) {
								StringBuffer buffer = new StringBuffer();
								int ruleNumber = 1;
								// ruleNumber counts across all of this passenger's records, so two
								// violations read "1、…" and "2、…" in one description.
								for (PolicCheckResponse response1 : policOverResonsList) {
									if (response1.getPassengerUserId().equals(passenger.getUserId())
											&& response1.getOverData().size() != 0) {
										for (PolicCheckResponse.OverData data : response1.getOverData()) {
											// Any violation marks the post result as -1.
											view.markPostResult = -1;
											buffer.append(ruleNumber + "、" + "违规政策项内容：" + data.getOverContent() + "\n" + "实际违规内容：" + data.getFactInfo() + "\n");
											ruleNumber++;
											String desc = buffer.toString();
											// The description is rewritten after each violation
											// with the text accumulated so far, so it ends holding
											// all of them.
											trainOrderPassengerResponse.setDesc(desc);
										}
										passengerUserId = response1.getPassengerUserId();
									}
								}
							}

							passengerList.add(trainOrderPassengerResponse);
						}
						// The copies replace the fragment's list, so later submits and price sums
						// use the passengers with descriptions.
						view.passengersList = passengerList;
						view.mOrderWriteInfoAdapter.setDatas(passengerList);
						view.orderwrite_infor.setAdapter(view.mOrderWriteInfoAdapter);
					} else {
						// No violations sets the mark to 0; when violations exist but none match a
						// passenger, the earlier mark is kept.
						view.markPostResult = 0;
					}
				}
				// Reached whether or not the reply was empty, so the content always appears after
				// a successful call.
				view.rl_content.setVisibility(View.VISIBLE);
				view.initLayListEndsLoading(2, false, false, false);
			}

			@Override
			public void onError(String errorMsg) {
				FeibaLog.e(errorMsg);
				// Errors and failures end loading with the second flag true, where success passes
				// false.
				view.initLayListEndsLoading(2, true, false, false);
			}

			@Override
			public void onFailure(String erroeMsg) {
				FeibaLog.e(erroeMsg);
				view.initLayListEndsLoading(2, true, false, false);
			}
		};
	}
	//	政策报告
	private void setPolicy(ChangeTrainRequest refundStatusPost, TrainOrderPassengerResponse passengerResponse, List<Policys> policyArrayList) {
		// With no stored violations the request still gets the list, which is unchanged by this
		// call.
		if (((BranchActivity) view.mContext).getPolicCheckResponseLists().size() == 0) {
			refundStatusPost.setPolicyOvers(policyArrayList);
		} else {
			for (PolicCheckResponse policCheckResponse : ((BranchActivity) view.mContext).getPolicCheckResponseLists()) {
				// Records are matched to the passenger by user id, and each violation adds one
				// Policys entry.
				if (passengerResponse.getUserId().equals(policCheckResponse.getPassengerUserId())) {
					for (PolicCheckResponse.OverData data : policCheckResponse.getOverData()) {
						setPolicyPolics(policyArrayList, policCheckResponse, data, view.trainReasonInfo);

					}
				}
			}
			refundStatusPost.setPolicyOvers(policyArrayList);
		}
	}

	private void setPolicyPolics(List<Policys> datas, PolicCheckResponse datasBean, PolicCheckResponse.OverData overData, String otherReason) {
		//政策报告
		Policys policys = new Policys();
		// Every entry takes the same reason text, the one last chosen in the dialog from
		// initPolicResult.
		policys.setOverReason(otherReason);
		policys.setPassengerUserId(datasBean.getPassengerUserId());
		policys.setPolicyId(overData.getPolicyId());
		policys.setItemId(overData.getItemId());
		policys.setOverContent(overData.getOverContent());
		policys.setFactInfo(overData.getFactInfo());
		datas.add(policys);
	}
	
	public void initPolicResult(int marks) {
		// The dialog's choice sets the violation mark and the reason text that setPolicy later
		// copies into each Policys entry.
		new SeatsDialog(view.mContext, new SeatsDialog.AlertDialogUserResult() {
			@Override
			public void onResultResons(Integer result, Resons resons) {
				view.markPostResult = result;
				view.trainReasonInfo = resons.getReasonInfo();
				view.orderwrite_resultchose.setText("查看违规内容");
			}
		}, true,marks,0,3,view.getResonsList).show();
	}

	public void onDeleteClick(final TrainOrderPassengerResponse targetPassenger) {
		// Removed from both the current and the old passenger lists, so either list stays in step
		// with the other after deletion.
		view.passengersList.remove(targetPassenger);
		view.oldPassengerList.remove(targetPassenger);
		boolean isShowRemindUser = false;
		boolean isShowRecom = false;
		// Flags are recomputed from the remaining passengers: seat types 4, 5, 6, 20, 21 and 22
		// (the sleeper names in setTicketName) show the reminder row, and 3 or 8 (二等座, 硬座) show
		// the no-seat agreement row.
		for (int i = 0; i < view.passengersList.size(); i++) {
			if (view.passengersList.get(i).getSeatType().equals("4")
					|| view.passengersList.get(i).getSeatType().equals("5")
					|| view.passengersList.get(i).getSeatType().equals("6")
					|| view.passengersList.get(i).getSeatType().equals("20")
					|| view.passengersList.get(i).getSeatType().equals("21")
					|| view.passengersList.get(i).getSeatType().equals("22")) {
				isShowRemindUser = true;
			}
			if(view.passengersList.get(i).getSeatType().equals("3")
					||view.passengersList.get(i).getSeatType().equals("8")){
				isShowRecom = true;
			}
		}
		if(isShowRemindUser) {
			view.rl_remind_user.setVisibility(View.VISIBLE);
		} else {
			view.rl_remind_user.setVisibility(View.GONE);
		}

		if(isShowRecom) {
			view.rl_agree_noseat.setVisibility(View.VISIBLE);
		} else {
			view.rl_agree_noseat.setVisibility(View.GONE);
		}
		// The adapter is reset and the totals are recomputed so the screen matches the shortened
		// list.
		view.mOrderWriteInfoAdapter.setDatas(view.passengersList);
		view.orderwrite_infor.setAdapter(view.mOrderWriteInfoAdapter);
		sumPrice(view.passengersList);
	}

	// 计算总价
	public void sumPrice(List<TrainOrderPassengerResponse> passengersList) {
		// Both totals restart from zero on each call, so repeated calls do not accumulate.
		totalPrice = BigDecimal.ZERO;
		originalPrice = BigDecimal.ZERO;
		if (passengersList.size() >= 1) {
			for (int i = 0; i < passengersList.size(); i++) {
				// The change fee is added once per passenger: change prices 100 and 150.5 with a
				// fee of 5 give 100 + 5 + 150.5 + 5 = 260.5, matching the "x N人" count shown
				// below.
				totalPrice = totalPrice.add(new BigDecimal(passengersList.get(i).getChangeOrderPrice()))
						.add(view.trainChangeFee);
				originalPrice = originalPrice.add(new BigDecimal(passengersList.get(i).getOrderPrice()));
			}
			view.orderwrite_allpays.setText("¥" + totalPrice.stripTrailingZeros().toPlainString());
			view.tv_original_ticket_fee.setText("¥" + originalPrice.stripTrailingZeros().toPlainString());
		} else {
			// With no passengers both totals display as "¥0".
			view.orderwrite_allpays.setText("¥" + 0);
			view.tv_original_ticket_fee.setText("¥" + 0);
		}
		view.tv_details_train_service_money.setText("¥" + view.trainChangeFee);//服务费
		view.tv_details_service_number.setText("x" + passengersList.size() + "人");

		// Seat lines are grouped by a "name-price" key with a count; this loop reads the
		// fragment's list rather than the parameter.
		Map<String, Integer> ticketTypes = new HashMap<String, Integer>();
		for (int i = 0; i < view.passengersList.size(); i++) {
			setTicketName(ticketTypes, view.passengersList.get(i));
		}
		// The map's entry order, not passenger order, sets the row order in the detail list.
		view.changeTrainOrderWriteDetailAdapter.setDatas(new ArrayList(ticketTypes.entrySet()));
		//车票详情
		view.recycler_train_detail.setAdapter(view.changeTrainOrderWriteDetailAdapter);
		view.changeTrainOrderWriteDetailAdapter.notifyDataSetChanged();
	}

	//设置显示座位类型
	public void setTicketName(Map<String, Integer> ticketTypes, TrainOrderPassengerResponse respnse) {
		// Codes not listed in the switch keep the default name "其他".
		String ticketTypeName = "其他";
		String ticketPrice;
		String ticketType = respnse.getSeatType();

		switch (ticketType) {
			case "0":
				ticketTypeName = "商务座";
				break;
			case "1":
				ticketTypeName = "";
				break;
			case "2":
				ticketTypeName = "一等座";
				break;
			case "3":
				ticketTypeName = "二等座";
				break;
			case "4":
				ticketTypeName = "高级软卧";
				break;
			case "5":
				ticketTypeName = "软卧";
				break;
			case "6":
				ticketTypeName = "硬卧";
				break;
			case "7":
				ticketTypeName = "软座";
				break;
			case "8":
				ticketTypeName = "硬座";
				break;
			case "9":
				ticketTypeName = "无座";
				break;
			case "10":
				ticketTypeName = "其他";
				break;
			case "20":
				ticketTypeName = "动卧";
				break;
			case "21":
				ticketTypeName = "一等卧";
				break;
			case "22":
				ticketTypeName = "二等卧";
				break;
		}
		// The key joins name and change price, so seat "3" at "150.5" gives "二等座-150.5", and
		// passengers differing in either part get separate rows.
		ticketPrice = ticketTypeName + "-" + respnse.getChangeOrderPrice();
		// Visibility is set on every call, so the passenger processed last decides whether the
		// note is shown.
		if (ticketType.equals("4") || ticketType.equals("5") || ticketType.equals("6")) {
			view.tv_is_lower_ticket.setVisibility(View.VISIBLE);
		} else {
			view.tv_is_lower_ticket.setVisibility(View.GONE);
		}
		int count = 0;
		// The first passenger with a key counts 1, and each further passenger with the same key
		// adds one.
		if (ticketTypes.get(ticketPrice) != null) {
			count = ticketTypes.get(ticketPrice) + 1;
		} else {
			count = 1;
		}
		ticketTypes.put(ticketPrice, count);
	}

	public void initRecyclerView(RecyclerView recyclerView) {
		// Sets up a vertical list with FullyLinearLayoutManager and a divider in the line color.
		Context mContext = view.mContext;
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new FullyLinearLayoutManager(mContext));
		recyclerView.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL,
				DensityUtil.Dp2Px(mContext, 0), mContext.getResources().getColor(R.color.color_line)));
	}

	public void initRecycler(RecyclerView recyclerView) {
		// Builds a list that never scrolls on its own, so the popup's two ticket lists lay out
		// their full content and scrolling is left to the enclosing layout.
		Context mContext = view.mContext;
		recyclerView.setHasFixedSize(true);
		recyclerView.setNestedScrollingEnabled(false);
		recyclerView.setLayoutManager(new LinearLayoutManager(mContext){
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		});
		recyclerView.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL,
				DensityUtil.Dp2Px(mContext, 0), mContext.getResources().getColor(R.color.white)));
	}

	public void initArgue() {
		// Opens the terms dialog; nothing in this presenter reads its result.
		new TrainOrderWriteArgueDialog(view.mContext,new TrainOrderWriteArgueDialog.AlertDialogUser() {
			@Override
			public void onResult(Integer result) {

			}
		}, true).show();
	}
}
