/*
 * Drives a business-trip approval detail screen, with the activity acting as the view.
 * getTravelDetail builds a JSON request from the activity's approvalId, type and personId and
 * sends it through BusinessTripApplyModel. The detail listener then writes the parsed
 * CorpTravelApprovalData straight into the activity's public widgets and adapters. The other
 * actions are withdrawing the request, and agreeing or refusing it through dialogs that end in an
 * operator request. Each successful action opens MainActivity with an "approval" extra, stores an
 * approvalType flag and finishes this screen. Every callback closes the shared DialogProgress,
 * whether it succeeds, errors or fails.
 */
package com.dorravo.feiba.activity.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BusinessTripApplyActivity;
import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.activity.model.BusinessTripApplyModel;
import com.dorravo.feiba.dialog.ApprovalDetailAgreeDialog;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.model.bean.CorpTravelApprovalData;
import com.dorravo.feiba.fragment.model.bean.CorpTravelApprovalData.AuditingApprovalPersonDate;
import com.dorravo.feiba.fragment.model.bean.CorpTravelApprovalData.TravelAccommodations;
import com.dorravo.feiba.fragment.model.bean.CorpTravelApprovalData.TravelPartners;
import com.dorravo.feiba.fragment.model.bean.CorpTravelApprovalData.TravelVehicles;
import com.dorravo.feiba.fragment.model.bean.TravelApplyDetailRequest;
import com.dorravo.feiba.fragment.model.bean.ordersign.BusinessTripApplyRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.DipForPxUtil;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.utils.Utils;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class BusinessTripApplyPresenter {
	/**
	 * The presenter reads approvalId, type and personId from this activity and writes directly
	 * into its public view fields, adapters and layout parameters.
	 */
	private BusinessTripApplyActivity view;
	private BusinessTripApplyModel model;
	 
	public BusinessTripApplyPresenter(BusinessTripApplyActivity view){
		this.view = view;
		// The model is built with the same activity, so requests and callbacks are tied to this
		// screen.
		model = new BusinessTripApplyModel(view); 
	}

	/** 获取出差申请详情 */
	public void getTravelDetail(){
		TravelApplyDetailRequest mRequest=new TravelApplyDetailRequest();
		mRequest.setApprovalId(view.approvalId);
		mRequest.setType(view.type);
		// personId is sent only when type is "2"; any other type, including null, sends an empty
		// string instead.
		if(view.type!=null && view.type.equals("2")){
			mRequest.setPersonId(view.personId);
		}else{
			mRequest.setPersonId("");
		}
		Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String json = gson.toJson(mRequest);
		getDetail(json,mRequest);
	}
	private void getDetail(String json, TravelApplyDetailRequest mRequest) {
		model.travelDetail(json,getDetailListener(),mRequest);
	}
	private CommonResponseLogoListener getDetailListener(){
		return new CommonResponseLogoListener() {
			@Override
			public void onResponse(String obj) {
				// The progress dialog is closed before parsing, so it also closes when the body is
				// empty and nothing else happens.
				DialogProgress.getInstance().unRegistDialogProgress();
				// On an empty body the screen is left unchanged; scroll_content is made visible
				// only after every field has been filled.
				if(!TextUtils.isEmpty(obj)){
					CorpTravelApprovalData mApprovalData = new Gson().fromJson(obj, CorpTravelApprovalData.class);
					if(mApprovalData!=null){
						// The parsed data is kept on the activity for use after this callback.
						view.approvalData = mApprovalData;
						String status = mApprovalData.getApprovalStatus();
						// Only statuses "2", "5" and "6" switch the header, cancel bar and state
						// mask to the red style; the other statuses keep the layout's default
						// look.
						if(status.equals("2") || status.equals("5") || status.equals("6")){
							//已拒绝   修改已拒绝   已撤销（红色标识）
							view.rl_head.setBackgroundColor(view.getResources().getColor(R.color.train_order_time_table));
							view.rl_cancle.setBackgroundColor(view.getResources().getColor(R.color.train_order_time_table));
							view.rl_state.setBackgroundResource(R.mipmap.mask_red);
						}
						// Both controls are hidden first so that only the statuses that need them
						// switch them back on: "0", "1", "3" and "4" show undo, and only "1" and
						// "4" show change address.
						view.tv_undo.setVisibility(View.GONE);
						view.ll_change_address.setVisibility(View.GONE);
						switch (status){
						case "0" :
							//审批中
							view.tv_apply_status.setText("审批中");
							view.tv_undo.setVisibility(View.VISIBLE);
							view.image_timer_fff.setBackgroundResource(R.mipmap.timer_fff);
							break;
						case "1":
							//审批已同意
							view.tv_apply_status.setText("审批已同意");
							view.tv_undo.setVisibility(View.VISIBLE);
							view.image_timer_fff.setBackgroundResource(R.mipmap.approval_pass);
							view.ll_change_address.setVisibility(View.VISIBLE);
							break;
						// Statuses "2", "5", "6" and "7" hide the bottom agree/refuse bar.
						case "2":
							//已拒绝
							view.tv_apply_status.setText("审批已拒绝");
							view.image_timer_fff.setBackgroundResource(R.mipmap.approval_refuse);
							view.ll_bottom.setVisibility(View.GONE);
							break;
						case "3":
							//修改审批中
							view.tv_apply_status.setText("修改审批中");
							view.image_timer_fff.setBackgroundResource(R.mipmap.timer_fff);
							view.tv_undo.setVisibility(View.VISIBLE);
							break;
						case "4":
							//修改已同意          
							view.tv_apply_status.setText("修改已同意");
							view.tv_undo.setVisibility(View.VISIBLE);
							view.image_timer_fff.setBackgroundResource(R.mipmap.approval_pass);
							view.ll_change_address.setVisibility(View.VISIBLE);
							break;
						case "5":
							//修改已拒绝          
							view.tv_apply_status.setText("修改已拒绝");
							view.image_timer_fff.setBackgroundResource(R.mipmap.approval_refuse);
							view.ll_bottom.setVisibility(View.GONE);
							break;
						case "6":
							//已撤销
							view.tv_apply_status.setText("已撤销");
							view.ll_bottom.setVisibility(View.GONE);
							view.image_timer_fff.setBackgroundResource(R.mipmap.approval_refuse);
							break;
						case "7":
							//修改已撤销
							view.tv_apply_status.setText("修改已撤销");
							view.ll_bottom.setVisibility(View.GONE);
							view.image_timer_fff.setBackgroundResource(R.mipmap.approval_refuse);
							break;
						}
						// Type "1" always hides the bottom bar. On devices with a navigation bar,
						// the scroll content is pinned to the top with margins of 134dp above and
						// 55dp below.
						if(view.type.equals("1")){
							view.ll_bottom.setVisibility(View.GONE);
							if(Utils.checkDeviceHasNavigationBar(view)){
								RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
								params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
								params.setMargins(0, DipForPxUtil.dipForPx(view, 134), 0, DipForPxUtil.dipForPx(view, 55));
								view.scroll_content.setLayoutParams(params);
							}
						}else{
							// For any other type, undo and change address are hidden again,
							// overriding whatever the status switch chose.
							view.tv_undo.setVisibility(View.GONE);
							view.ll_change_address.setVisibility(View.GONE);
							// The bottom bar is shown only when auditingStatus is "0". With a
							// navigation bar, that bar gets a 60dp bottom margin; otherwise the
							// scroll content gets margins of 134dp above and 60dp below.
							if(mApprovalData.getAuditingStatus().equals("0")){
								view.ll_bottom.setVisibility(View.VISIBLE);
								if(Utils.checkDeviceHasNavigationBar(view)){
									RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
									params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
									params.setMargins(0, DipForPxUtil.dipForPx(view, 10), 0, DipForPxUtil.dipForPx(view, 60));
									view.ll_bottom.setLayoutParams(params);
								}
							}else{
								view.ll_bottom.setVisibility(View.GONE);
								if(Utils.checkDeviceHasNavigationBar(view)){
									RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
									params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
									params.setMargins(0, DipForPxUtil.dipForPx(view, 134), 0, DipForPxUtil.dipForPx(view, 60));
									view.scroll_content.setLayoutParams(params);
								}
							}
						}
						view.tv_applicant.setText(mApprovalData.getUserName());
						view.tv_department.setText(mApprovalData.getDepartmentName());
						view.tv_title_name.setText(mApprovalData.getUserName()+" 的出差申请");
						view.tv_travel_purpose.setText(mApprovalData.getTravelPurpose());
						view.tv_travel_departure.setText(mApprovalData.getTravelDeparture());
						view.tv_travel_destination.setText(mApprovalData.getTravelDestination());
						view.tv_travel_start_time.setText(TimeUtils.subdate(mApprovalData.getTravelStartTime()));
						view.tv_travel_end_time.setText(TimeUtils.subdate(mApprovalData.getTravelEndTime()));
						// The day count is shown with a suffix, for example 3 becomes "3天".
						view.tv_travel_days.setText(mApprovalData.getTravelDays()+"天");
						//申请人本身作为审批流程的第一条记录
						List<AuditingApprovalPersonDate> approvalPerson = new ArrayList<CorpTravelApprovalData.AuditingApprovalPersonDate>();
						AuditingApprovalPersonDate approval = new AuditingApprovalPersonDate();
						approval.setUpdateTime(mApprovalData.getCreateTime());
						approval.setUserName(mApprovalData.getUserName());
						approval.setAuditingLevel("0");
						approval.setAuditingStatus("");
						approvalPerson.add(approval);
						approvalPerson.addAll(mApprovalData.getAuditingApprovalPersonDates());
						view.approvalAdapter.setDatas(approvalPerson);
						view.recycler_approval.setAdapter(view.approvalAdapter);
						// Only the value "1" reads as needing a car; null, empty or any other
						// value shows 不需要.
						if(!TextUtils.isEmpty(mApprovalData.getIsNeedCar())&&mApprovalData.getIsNeedCar().equals("1")){
							view.tv_isneed_car.setText("需要");
						}else{
							view.tv_isneed_car.setText("不需要");
						}
						// Partner names are joined with a trailing comma, which is then removed:
						// "A" and "B" give "A,B," and then "A,B". The size check ensures at least
						// one comma exists, so the deletion stays in range.
						StringBuffer stringPartners = new StringBuffer();
						List<TravelPartners> travelPartners = mApprovalData.getTravelPartners();
						if(travelPartners!=null && travelPartners.size()>0){
							for(int i = 0;i<travelPartners.size();i++){
								stringPartners.append(travelPartners.get(i).getPartnerName() + ",");
							}
							view.tv_travel_partners.setText(stringPartners.deleteCharAt(stringPartners.length()-1).toString());
						}else{
							view.tv_travel_partners.setText("无");
						}
						if(!TextUtils.isEmpty(mApprovalData.getTravelRemark())){
							view.tv_travel_remark.setText(mApprovalData.getTravelRemark());
						}else{
							view.tv_travel_remark.setText("无");
						}
						// The vehicle list goes to its adapter as is, even when null or empty. The
						// hotel section, by contrast, is hidden when there are no accommodations.
						List<TravelVehicles> list_vehicles = mApprovalData.getTravelVehicles();
						view.vehiclesAdapter.setDatas(list_vehicles);
						view.recycler_jiaotong.setAdapter(view.vehiclesAdapter);
						List<TravelAccommodations> list_accommodations = mApprovalData.getTravelAccommodations();
						if(list_accommodations!=null && list_accommodations.size()>0){
							view.accommodationsAdapter.setDatas(list_accommodations);
							view.recycler_hotel.setAdapter(view.accommodationsAdapter);
							view.ll_hotel.setVisibility(View.VISIBLE);
						}else{
							view.ll_hotel.setVisibility(View.GONE);
						}
						// Cost type "1" shows the cost center and reuses departmentName as the
						// bearing department. Every other value shows the 出行人分摊 label and the
						// spacing row.
						if(!TextUtils.isEmpty(mApprovalData.getCostType())&&mApprovalData.getCostType().equals("1")){
							view.tv_cost_center_name.setText("成本中心: "+mApprovalData.getCostCenterName());
							view.tv_cost_dep_name.setText("费用承担部门: "+mApprovalData.getDepartmentName());
							view.ll_cost_department.setVisibility(View.VISIBLE);
							view.rl_line_spacing_msg.setVisibility(View.GONE);
							view.tv_cost_type.setVisibility(View.GONE);
						}else{
							view.ll_cost_department.setVisibility(View.GONE);
							view.tv_cost_type.setText("出行人分摊");
							view.tv_cost_type.setVisibility(View.VISIBLE);
							view.rl_line_spacing_msg.setVisibility(View.VISIBLE);
						}
						view.scroll_content.setVisibility(View.VISIBLE);
					}
				}
			}

			@Override
			public void onError(String result) {
				// Errors and failures are only logged and close the progress dialog; the content
				// stays hidden and the user sees no message.
				FeibaLog.e(result);
				DialogProgress.getInstance().unRegistDialogProgress();
			}

			@Override
			public void onFailure(String result) {
				FeibaLog.e(result);
				DialogProgress.getInstance().unRegistDialogProgress();
				
			}
		};
	}
	
	/**
	 * Withdraws the approval with the given id, and leaves the screen only on success.
	 */
	public void travelCancel(String approvalId){
		model.travelCancle(cancelListener(),approvalId);
	}
	
	private CommonResponseLogoListener cancelListener(){
		   return new CommonResponseLogoListener() {
			
			@Override
			public void onResponse(String obj) {
				 DialogProgress.getInstance().unRegistDialogProgress();
				 ToastUtils.show("审批单已撤销");
				 Intent intent =new Intent(view, MainActivity.class);
				 intent.putExtra("approval", "approval");
				 // The withdraw path stores approvalType "1", while the agree/refuse path stores
				 // "2". The flag is written before MainActivity starts, and then this screen
				 // finishes.
				 SharedPreferencesUtils.putOrderData(view, "approvalType", "1");
                 view.startActivity(intent);
                 view.finish();
			}
			
			@Override
			public void onFailure(String errorInfo) {
				 // On failure or error the user stays on this screen, and only the progress dialog
				 // closes.
				 DialogProgress.getInstance().unRegistDialogProgress();			
			}
			
			@Override
			public void onError(String errorInfo) {
				 DialogProgress.getInstance().unRegistDialogProgress();			
			}
		};
	}
	
	/** 审批同意 */
	public void initAgree(){
	   try {
	       // The right check is a substring test, so any rightIds string containing "1002" sets
	       // the flag passed to the dialog. If the stored value is null, the exception is caught
	       // and logged and no dialog appears.
	       String userRights = SharedPreferencesUtils.getUserLogoData(view, "rightIds");
	       boolean flag = false;
	       if(userRights.contains("1002")){
	       		flag = true;
	       }
	       ApprovalDetailAgreeDialog dialog = new ApprovalDetailAgreeDialog(view, null, new ApprovalDetailAgreeDialog.AlertDialogUser() {
			@Override
			public void onResult(int result, Bundle bundle) {
				// Dialog result 0 sends operator type "3" and result 1 sends type "1". Result 2
				// and any other value close the dialog without a request.
				switch(result) {
				case 2:
	
					break;
				case 0:
					setRequest("3");
					break;
				case 1:
					setRequest("1");
					break;
				default:
					break;
				}
				}
			},flag);
			 // The dialog cannot be dismissed by tapping outside, so the user must choose one of
			 // its options.
			 dialog.setCanceledOnTouchOutside(false);
	         dialog.show();
		} catch (Exception e) {
			FeibaLog.e(e.getMessage());
		}
	}
	/** 审批拒绝 */
	public void initRefuse(){
	   // Refusing needs a confirmation, and only the confirm button (flag true) sends operator
	   // type "2".
	   PublicDialog mCommonPopupWindow = new PublicDialog(view, "提示", "确定拒绝审批吗?", null, new PublicDialog.AlertDialogUser() {
			@Override 
			public void onResult(boolean flag, Bundle bundle) {
				if (flag) {
						setRequest("2");
				}
			}
		}, true,"取消","确定");
	         mCommonPopupWindow.show();
	}
	/** 审批同意/拒绝请求 */
	private void setRequest(String type){
		 // The progress dialog opens here, before the request, and each branch of the operator
		 // listener closes it.
		 DialogProgress.getInstance().registDialogProgress(view);
		 BusinessTripApplyRequest mRequest=new BusinessTripApplyRequest();
		 mRequest.setType(type);
		 mRequest.setApprovalId(view.approvalId);
		 Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	     String json = gson.toJson(mRequest);
		 agreeRefuseApproval(json,mRequest);
	} 
	private void agreeRefuseApproval(String json,BusinessTripApplyRequest mRequest){
		// The request's type is handed to the listener so the toast can match it. Type "2" shows
		// "refused", while "1" and "3" both show "approved".
		this.model.operator(json,getApprovalOperatorListener(mRequest.getType()),mRequest);
	}
	private CommonResponseLogoListener getApprovalOperatorListener(final String type){
		return new CommonResponseLogoListener() {
			
			@Override
			public void onResponse(String obj) {
				DialogProgress.getInstance().unRegistDialogProgress();
				if (type.equals("2")) {
					ToastUtils.show("审批已拒绝");
				} else {
					ToastUtils.show("审批已通过");
				}
				Intent intent = new Intent(view, MainActivity.class);
				intent.putExtra("approval", "approval");
				// Stores approvalType "2" before opening MainActivity, then finishes this screen
				// so the user cannot go back to the handled approval.
				SharedPreferencesUtils.putOrderData(view, "approvalType", "2");
				view.startActivity(intent);
				view.finish();
			}
			
			@Override
			public void onError(String result) {
				FeibaLog.e(result);
				DialogProgress.getInstance().unRegistDialogProgress();
			}
			
			@Override
			public void onFailure(String result) {
				FeibaLog.e(result);
				DialogProgress.getInstance().unRegistDialogProgress();
			}
		};
	}
	
	/**
	 * Sets up a vertical linear list whose own size does not change with its adapter contents. The
	 * activity calls this for each of its lists before the detail callback attaches the adapters.
	 */
	public void initRecyclerView(RecyclerView recycler_view) {  
		recycler_view.setHasFixedSize(true);
		LinearLayoutManager layout = new LinearLayoutManager(view);
		recycler_view.setLayoutManager(layout);
	}
}
