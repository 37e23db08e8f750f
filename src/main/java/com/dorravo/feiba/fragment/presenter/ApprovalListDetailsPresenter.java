/*
 * Drives the approval-detail screen of ApprovalListDetailsFragment. It builds JSON request bodies,
 * hands them to ApprovalListDetailsModel, and writes every parsed answer straight into the
 * fragment's public widgets and state fields. getDetails starts the main flow. Its listener
 * renders the status, the amounts, the itinerary for each business type, insurance, cost and the
 * approver timeline, and stores flightDetail, flightList, flight, passengers and insurances for
 * later click handlers. A background thread ticks a Handler once a second to count down the
 * fragment's hour, minute and second fields. Resubmission runs an audit check, then an optional
 * violation popup and an order update, and then reloads the details.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.adapter.ApprovalUpdateAdapter;
import com.dorravo.feiba.adapter.HotelRoomPhotoAdapter;
import com.dorravo.feiba.dialog.ApprovalDetailAgreeDialog;
import com.dorravo.feiba.dialog.ApprovalTimeOutPriceDialog;
import com.dorravo.feiba.dialog.ChackIsHasSeatDialog;
import com.dorravo.feiba.dialog.EndorseRefundDetailDialog;
import com.dorravo.feiba.dialog.HotelRoomPhotoDialog;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.dialog.SeatsDialog;
import com.dorravo.feiba.dialog.TrainOrderWriteArgueDialog;
import com.dorravo.feiba.fragment.ApprovalListDetailsFragment;
import com.dorravo.feiba.fragment.model.ApprovalListDetailsModel;
import com.dorravo.feiba.fragment.model.bean.AirListResponseString;
import com.dorravo.feiba.fragment.model.bean.AirlistDataString;
import com.dorravo.feiba.fragment.model.bean.ApprovalAgreeRefuseRequest;
import com.dorravo.feiba.fragment.model.bean.ApprovalListDetailRequest;
import com.dorravo.feiba.fragment.model.bean.ApprovalListDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.AuditCheckResponse;
import com.dorravo.feiba.fragment.model.bean.AuditOrderUpdateBean;
import com.dorravo.feiba.fragment.model.bean.AuditOrderUpdateResponse;
import com.dorravo.feiba.fragment.model.bean.ChangeOrderAuditInfo;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.model.bean.CorpTravelApprovalData;
import com.dorravo.feiba.fragment.model.bean.InsurLists;
import com.dorravo.feiba.fragment.model.bean.LoginUserString;
import com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse;
import com.dorravo.feiba.fragment.model.bean.OriginalTrainOrderDetail;
import com.dorravo.feiba.fragment.model.bean.PolicyMessageBean;
import com.dorravo.feiba.fragment.model.bean.Policys;
import com.dorravo.feiba.fragment.model.bean.SelectApprovalResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.CopyUtils;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;
import com.dorravo.feiba.utils.sqlite.bean.Resons;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 类名称: ApprovalListDetailsPresenter
 **/

public class ApprovalListDetailsPresenter {

    /**
     * The fragment is also the data holder. The listeners below write widgets and state
     * (detailsResponse, insurances, passengers, flight lists, timer fields) onto it, and later
     * methods read them back. Handlers such as initDetailsOnclick, initArgue, initPays and
     * showPopub therefore dereference values that exist only after getDetails has answered.
     */
    public ApprovalListDetailsFragment view;
    /**
     * Performs every network call. Each request method here passes it a JSON body, or just an id,
     * plus a listener that receives the raw response string.
     */
    public ApprovalListDetailsModel model;

    /**
     * The model is built with the same fragment, so both work on one screen instance. Nothing is
     * requested until getDetails is called.
     */
    public ApprovalListDetailsPresenter(ApprovalListDetailsFragment view) {
        this.view = view;
        this.model = new ApprovalListDetailsModel(view);
    }
    /**
     * Builds the detail request from the fragment's orderId and approvalType. Only approvalType
     * "2" sends approvalListPersonId; every other value, null included, sends an empty personId.
     * updateListener calls this again after a successful resubmission, by which point view.orderId
     * already holds the id returned by the update.
     */
    public void getDetails() {
        ApprovalListDetailRequest request = new ApprovalListDetailRequest();
        request.setOrderId(view.orderId);
        request.setType(view.approvalType);
        if (view.approvalType != null && view.approvalType.equals("2")){
            request.setPersonId(view.approvalListPersonId);
        }else {
            request.setPersonId("");
        }
        // disableHtmlEscaping keeps characters such as <, >, = and & literal in the JSON instead
        // of Gson's default Unicode escapes. Every request body in this class is built the same
        // way.
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String baseRequest = gson.toJson(request);
        // Both the serialized text and the request object go to the model, which decides how each
        // is used.
        getDetail(baseRequest, request);
    }

    /**
     * Every detail load goes through here, so a new listener from getDetailListener is attached to
     * each request.
     */
    private void getDetail(String baseRequest, ApprovalListDetailRequest request) {
        model.getApprovalList(baseRequest, getDetailListener(), request);
    }

    /**
     * Returns a fresh listener per request. onResponse parses the body and fills the whole screen
     * in one pass. Any exception along the way lands in the single catch at the end and shows the
     * error layout. That includes a missing nested detail object, an empty list indexed at 0, or a
     * non-numeric amount or time. Whatever was already written to the views stays as written.
     */
    private CommonResponseLogoListener getDetailListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                // The progress dialog is released before anything else, so it closes on both the
                // empty and the parsed path. This is also what closes the spinner that the
                // resubmission flow registers before it calls getDetails.
                DialogProgress.getInstance().unRegistDialogProgress();
                // An empty body counts as a failure: the error layout is shown and isNetFinish
                // becomes 0. A full successful pass ends by setting it to 1.
                if (response.equals("")) {
                    view.initLayListEndsLoading(2, false, false, true);
                    view.isNetFinish = 0;
                } else {
                    try {
                        Gson gson = new Gson();
                        ApprovalListDetailsResponse detailsResponse = gson.fromJson(response, ApprovalListDetailsResponse.class);
                        // Stored first so that click handlers such as initDetailsOnclick,
                        // initArgue, initPays and the audit-check listener can read the same
                        // response later.
                        view.detailsResponse = detailsResponse;
                        // Cleared because the business-type branches below append every
                        // passenger's insurances to this list. Without the clear, a reload after
                        // resubmission would stack the new entries on top of the old ones and
                        // inflate the insurance sum in initDetailsOnclick.
                        view.insurances.clear();
                        view.scrollview_content.setVisibility(View.VISIBLE);
                        view.rl_foot.setVisibility(View.VISIBLE);
                        //订单状态
                        String orderStatus = detailsResponse.getOrderStatus();
                        // Any orderStatus other than "0", "1" or "2" falls to the default branch
                        // and gets the cancelled label. Only "0" keeps the countdown row
                        // rl_title_time visible, and the sentinel check just below can still hide
                        // it.
                        switch (orderStatus){
                            case "0"://审批中
                                view.meorderdet_state.setText("审批中");
                                view.meorderdet_state.setTextColor(view.getResources().getColor(R.color.train_order_time_table));
                                view.rl_title_time.setVisibility(View.VISIBLE);
                                break;
                            case "1"://已通过
                                view.meorderdet_state.setText("已通过");
                                view.meorderdet_state.setTextColor(view.getResources().getColor(R.color.approval_green));
                                view.rl_title_time.setVisibility(View.GONE);
                                break;
                            case "2"://未通过
                                view.meorderdet_state.setText("未通过");
                                view.meorderdet_state.setTextColor(view.getResources().getColor(R.color.train_order_time_table));
                                view.rl_title_time.setVisibility(View.GONE);
                                break;
                            default://已取消
                                view.meorderdet_state.setText("已取消");
                                view.meorderdet_state.setTextColor(view.getResources().getColor(R.color.train_order_time_table));
                                view.rl_title_time.setVisibility(View.GONE);
                                break;
                        }

                        // auditMin is compared to a fixed sentinel text before parsing. On a match
                        // the countdown row is hidden, the digits read 00, and the pass, refuse
                        // and pay buttons are hidden. The status switches below run afterwards and
                        // can turn the pay button on again. Any other value goes through
                        // Integer.parseInt, so non-numeric text throws into the outer catch.
                        if (detailsResponse.getAuditMin().equals("99999999")){
                            view.rl_title_time.setVisibility(View.GONE);
                            view.tv_approval_time_num.setText("00");
                            view.tv_approval_time_minute.setText("00");
                            view.tv_approval_time_second.setText("00");
                            view.rl_details_pass.setVisibility(View.GONE);
                            view.rl_details_refuse.setVisibility(View.GONE);
                            view.rl_details_go_pay.setVisibility(View.GONE);
                        }else {
                            // The value is split as a count of seconds. Example: 3725 gives hour
                            // 3725 / 3600 = 1, b = 3725 % 3600 = 125, minute 125 / 60 = 2 and
                            // second 125 % 60 = 5. The first tick, one second later, subtracts a
                            // second before drawing, so it shows 01:02:04.
                            int time = Integer.parseInt(detailsResponse.getAuditMin());
                            view.hour = time / 3600;
                            view.b = time % 3600;
                            view.minute = view.b / 60;
                            view.second = view.b % 60;
                            // startRun interrupts any earlier counting thread before starting a
                            // new one. A reload therefore restarts the countdown from the new
                            // values instead of running two ticking threads against the same
                            // fields.
                            startRun();
                        }
                        //创建时间
                        view.meorderdet_createtime.setText(TimeUtils.msTodate(detailsResponse.getCreateTime()));

                        //出票失败原因
                        if (detailsResponse.getBusinessFailInfo() == null || detailsResponse.getBusinessFailInfo().length()==0){
                            view.image_business_fail_info.setVisibility(View.GONE);
                        }else {
                            view.image_business_fail_info.setVisibility(View.VISIBLE);
                        }
                        //判断申请还是审批
                        if (view.approvalType.equals("1")){//申请
                            view.ll_apply_state.setVisibility(View.VISIBLE);
                            view.ll_approval_state.setVisibility(View.GONE);
                            view.line_approval_state.setVisibility(View.GONE);
                            view.rl_details_pass.setVisibility(View.GONE);
                            view.rl_details_refuse.setVisibility(View.GONE);
                            // stripTrailingZeros().toPlainString() removes trailing zeros without
                            // switching to exponent notation. For example, 1200.00 becomes 1200
                            // and 88.50 becomes 88.5. A null amount throws into the outer catch.
                            view.tv_money.setText(detailsResponse.getTotalAmount().stripTrailingZeros().toPlainString());
                            if (!TextUtils.isEmpty(detailsResponse.getCanResubmit()) && detailsResponse.getCanResubmit().equals("1")){
                                view.ll_can_resubmit.setVisibility(View.VISIBLE);
                            }else {
                                view.ll_can_resubmit.setVisibility(View.GONE);
                            }
                        }else {//审批
                            view.ll_apply_state.setVisibility(View.GONE);
                            view.ll_approval_state.setVisibility(View.VISIBLE);
                            view.rl_details_go_pay.setVisibility(View.GONE);
                            view.tv_money.setText(detailsResponse.getBudgetAmount().stripTrailingZeros().toPlainString());
                            //判断审批状态
                            switch (detailsResponse.getAuditingStatus()){
                                // Only statuses "0" and "5" leave the pass and refuse buttons as
                                // they are; "1", "2", "3", "4" and "6" hide both. An unknown code
                                // sets no label and hides the whole approval-state row. A null
                                // auditingStatus throws when the switch evaluates it.
                                case "0"://待处理
                                    view.meorderdet_approval_state.setText("待处理");
                                    view.meorderdet_approval_state.setTextColor(view.getResources().getColor(R.color.train_order_time_table));
                                    break;
                                case "1"://已通过
                                    view.meorderdet_approval_state.setText("已通过");
                                    view.meorderdet_approval_state.setTextColor(view.getResources().getColor(R.color.approval_green));
                                    view.rl_details_pass.setVisibility(View.GONE);
                                    view.rl_details_refuse.setVisibility(View.GONE);
                                    break;
                                case "2"://已驳回
                                    view.meorderdet_approval_state.setText("已驳回");
                                    view.meorderdet_approval_state.setTextColor(view.getResources().getColor(R.color.train_order_time_table));
                                    view.rl_details_pass.setVisibility(View.GONE);
                                    view.rl_details_refuse.setVisibility(View.GONE);
                                    break;
                                case "3"://已跳过
                                    view.meorderdet_approval_state.setText("已跳过");
                                    view.meorderdet_approval_state.setTextColor(view.getResources().getColor(R.color.train_order_time_table));
                                    view.rl_details_pass.setVisibility(View.GONE);
                                    view.rl_details_refuse.setVisibility(View.GONE);
                                    break;
                                case "4"://已过期
                                    view.meorderdet_approval_state.setText("已过期");
                                    view.meorderdet_approval_state.setTextColor(view.getResources().getColor(R.color.train_order_time_table));
                                    view.rl_details_pass.setVisibility(View.GONE);
                                    view.rl_details_refuse.setVisibility(View.GONE);
                                    break;
                                case "5"://处理中
                                    view.meorderdet_approval_state.setText("处理中");
                                    view.meorderdet_approval_state.setTextColor(view.getResources().getColor(R.color.train_order_time_table));
                                    break;
                                case "6"://同意并终结
                                    view.meorderdet_approval_state.setText("同意并终结");
                                    view.meorderdet_approval_state.setTextColor(view.getResources().getColor(R.color.approval_green));
                                    view.rl_details_pass.setVisibility(View.GONE);
                                    view.rl_details_refuse.setVisibility(View.GONE);
                                    break;
                                default:
                                    view.ll_approval_state.setVisibility(View.GONE);
                                    break;
                            }
                        }
                        //出票状态

                        switch (detailsResponse.getBusinessStatus()){
                            case "0":
                                view.meorderdet_ticket_state.setText("待提交");
                                break;
                            case "1":
                                view.meorderdet_ticket_state.setText("已提交");
                                break;
                            case "2":
                                view.meorderdet_ticket_state.setText("提交失败");
                                break;
                            case "3":
                                view.meorderdet_ticket_state.setText("待支付");
                                view.rl_details_pass.setVisibility(View.GONE);
                                view.rl_details_refuse.setVisibility(View.GONE);
                                if (view.approvalType!=null && view.approvalType.equals("1")){
                                    view.rl_details_go_pay.setVisibility(View.VISIBLE);
                                }
                                break;
                            case "4":
                                view.meorderdet_ticket_state.setText("已出票");
                                break;
                            case "5":
                                view.meorderdet_ticket_state.setText("出票失败");
                                break;
                            case "6":
                                view.meorderdet_ticket_state.setText("返程提交失败");
                                break;
                            case "7":
                                view.meorderdet_ticket_state.setText("返程出票失败");
                                break;
                            case "8":
                                view.meorderdet_ticket_state.setText("已支付,待出票");
                                break;
                            case "9":
                                view.meorderdet_ticket_state.setText("已取消");
                                break;
                        }


                        //预算报销金额
                        view.meorderdet_budget_money.setText("¥" + detailsResponse.getBudgetAmount().stripTrailingZeros().toPlainString());
                        // Budget and ticket amounts are both shown whichever one tv_money used
                        // above. Both go through the same trailing-zero stripping, so 500.00 shows
                        // as ¥500.
                        view.meorderdet_ticket_money.setText("¥" + detailsResponse.getTotalAmount().stripTrailingZeros().toPlainString());
                        //支付方式
                        view.payType = detailsResponse.getPayType();
                        //预定单号
                        view.orderNumber = detailsResponse.getBusinessNumber();

                        // name is assigned in every branch of the switch below, including default.
                        // Java requires it to be definitely assigned before it becomes the first
                        // timeline row after the switch.
                        String name;
                        switch (detailsResponse.getBusinessType()){
                            // Train change. For an applicant the pay button depends only on
                            // needPayAgain, overriding what the status switches did: "1" relabels
                            // and shows it, and an empty or any other value hides it. The old
                            // train comes from originalTrainOrderDetail and the new train from
                            // trainDetail. Both cards use TimeUtils to format the millisecond date
                            // and time strings.
                            case "8": {//火车票改签
                                if (view.approvalType.equals("1")){
                                    if (!TextUtils.isEmpty(detailsResponse.getNeedPayAgain())){
                                        if (detailsResponse.getNeedPayAgain().equals("1")){//需要去付款按钮
                                            view.tv_approval_pay.setText("改签去付款");
                                            view.rl_details_go_pay.setVisibility(View.VISIBLE);
                                        }else {
                                            view.rl_details_go_pay.setVisibility(View.GONE);
                                        }
                                    }else {
                                        view.rl_details_go_pay.setVisibility(View.GONE);
                                    }
                                }

                                // originalTrainOrderDetail is used without a null check. A change
                                // response that lacks it throws into the outer catch, and the
                                // error layout is shown.
                                OriginalTrainOrderDetail originalTrainOrderDetail = detailsResponse.getOriginalTrainOrderDetail();
                                view.tv_yuan_time_city.setText(TimeUtils.mMonthDay(originalTrainOrderDetail.getTrainDate()) + "  "
                                        + originalTrainOrderDetail.getFromStation()+ " → " + originalTrainOrderDetail.getToStation());
                                view.tv_yuan_time.setText(TimeUtils.msToTime(originalTrainOrderDetail.getFromTime())
                                        + " - " + TimeUtils.msToTime(originalTrainOrderDetail.getToTime()));

                                ApprovalListDetailsResponse.TrainDetail trainDetail = detailsResponse.getTrainDetail();
                                view.tv_endorse_time_city.setText(TimeUtils.mMonthDay(trainDetail.getTrainDate()) + "  "
                                        + trainDetail.getFromStation()+ " → " + trainDetail.getToStation());
                                view.tv_endorse_time.setText(TimeUtils.msToTime(trainDetail.getFromTime()) + " - "
                                        + TimeUtils.msToTime(trainDetail.getToTime()));
                                view.tv_endorse_ticket_price.setText(trainDetail.getTrainNumber());
                                view.tv_endorse_jijian_price.setText("票价: ¥" + trainDetail.getTicketPrice());
                                // Violations from all passengers are merged here only to decide
                                // whether the violations row shows, and the merged list is then
                                // dropped. getTrainPolicyPersonName rebuilds per-passenger text
                                // from trainDetail when that text is needed.
                                List<Policys> policyOvers = new ArrayList<>();

                                for (int j = 0; j < trainDetail.getPassengerList().size(); j++) {
                                    if (trainDetail.getPassengerList().get(j).getPolicyOvers() != null && trainDetail.getPassengerList().get(j).getPolicyOvers().size() > 0){
                                        policyOvers.addAll(trainDetail.getPassengerList().get(j).getPolicyOvers());
                                    }
                                }
                                if (policyOvers.size() != 0){
                                    view.rl_violations_go.setVisibility(View.VISIBLE);
                                }else {
                                    view.rl_violations_go.setVisibility(View.GONE);
                                }
                                List<ApprovalListDetailsResponse.TrainDetail.PassengerList> passengerList = trainDetail.getPassengerList();
                                // Kept on the fragment so setFentanList can later copy each train
                                // passenger's name, cost center, department and attributionFee.
                                view.trainPassengerList = passengerList;
                                view.trainPassengersAdapter.setDatas(passengerList);
                                view.meorderdet_coact.setAdapter(view.trainPassengersAdapter);
                                view.tv_contact_person.setText(trainDetail.getContactName());
                                name = trainDetail.getContactName();
                                view.tv_contact_phone.setText(trainDetail.getContactPhone());

                                // Every passenger's insurances are appended to view.insurances, so
                                // one product bought for three passengers appears three times
                                // there. The adapter gets list1, a separate ArrayList passed
                                // through removeInsurances, which keeps one entry per insuranceId.
                                // Because list1 is a separate list, those removals do not shrink
                                // view.insurances. The passenger count is passed as text
                                // alongside.
                                List<InsurLists> list1 = new ArrayList<>();
                                for (int j = 0; j < trainDetail.getPassengerList().size(); j++) {
                                    if (trainDetail.getPassengerList().get(j).getInsurances() != null){
                                        view.insurances.addAll(trainDetail.getPassengerList().get(j).getInsurances());
                                    }
                                }
                                list1.addAll(view.insurances);

                                if (view.insurances != null && view.insurances.size() != 0){
                                    view.ll_details_insur.setVisibility(View.VISIBLE);
                                    view.mDetInsurAdapter.setDatas(removeInsurances(list1));
                                    view.mDetInsurAdapter.setPassengerNumber(String.valueOf(trainDetail.getPassengerList().size()));
                                    view.meorderdet_insur.setAdapter(view.mDetInsurAdapter);
                                }else {
                                    view.ll_details_insur.setVisibility(View.GONE);
                                }

                                // Cost display: costType "1" shows the cost center and the bearing
                                // department, with "-" when the department is empty, and hides the
                                // split label. Any other non-empty value shows the per-traveller
                                // split label instead. An empty costType leaves all three views as
                                // the layout or earlier code left them. The flight, hotel and
                                // train branches repeat this rule.
                                if (!TextUtils.isEmpty(trainDetail.getCostType())){
                                    if (trainDetail.getCostType().equals("1")){
                                        view.tv_cost_center.setText("成本中心: " + trainDetail.getCostCenterName());
                                        if (!TextUtils.isEmpty(trainDetail.getDepartmentName())){
                                            view.tv_cost_dep_name.setText("费用承担部门: " + trainDetail.getDepartmentName());
                                        }else {
                                            view.tv_cost_dep_name.setText("费用承担部门: -");
                                        }
                                        view.ll_cost_department.setVisibility(View.VISIBLE);
                                        view.tv_cost_type.setVisibility(View.GONE);
                                        view.rl_line_spacing_msg.setVisibility(View.GONE);
                                    }else {
                                        view.tv_cost_type.setText("乘车人分摊");
                                        view.ll_cost_department.setVisibility(View.GONE);
                                        view.tv_cost_type.setVisibility(View.VISIBLE);
                                        view.rl_line_spacing_msg.setVisibility(View.VISIBLE);
                                    }
                                }
                                // The change-header views are reused for the train case: the
                                // header label is switched to the original-train text, and
                                // airfare-only labels are removed. INVISIBLE on tv_jijian keeps
                                // its space in the row, whereas GONE would let the neighbouring
                                // views shift.
                                view.tv_yuanhangban.setText("原车次");
                                view.ll_fly_head.setVisibility(View.VISIBLE);
                                view.tv_jipiao.setVisibility(View.GONE);
                                view.tv_jijian.setVisibility(View.INVISIBLE);
                                view.ll_endorse_detail.setVisibility(View.GONE);
                                break;
                            }
                            // Flight booking. flightDetail and flightList are stored on the
                            // fragment because initDetailsDialogs, initArgue,
                            // setSharedPreferencesUtils and showPopub read them later. A list with
                            // exactly one flight renders the one-way card. Any other size is
                            // treated as a round trip that reads indexes 0 and 1.
                            case "1": {//机票预订
                                view.orderwrite_topsdetailly.setVisibility(View.VISIBLE);
                                view.rl_train_date.setVisibility(View.GONE);
                                view.orderwrite_paystxts_rel.setVisibility(View.VISIBLE);
                                view.tv_endorse_back.setText("查看退改签");
                                ApprovalListDetailsResponse.FlightDetail flightDetail = detailsResponse.getFlightDetail();
                                view.flightDetail = flightDetail;
                                view.tv_show_limit.setVisibility(View.GONE);
                                // The time-limit label appears only when ticketTimeLimitShow is
                                // non-empty. Its colour comes from the separate ticketTimeLimit,
                                // parsed as yyyy-MM-dd HH:mm in the default time zone. Once
                                // TimeUtils.getNowDates() is past that instant,
                                // train_order_time_table is used; otherwise approval_fly. Text in
                                // another format throws ParseException into the outer catch.
                                if (!TextUtils.isEmpty(flightDetail.getTicketTimeLimitShow())) {
                                    String ticketTimeLimit = flightDetail.getTicketTimeLimit();
                                    if (!TextUtils.isEmpty(ticketTimeLimit)) {
                                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                        Date d = sdf.parse(ticketTimeLimit);
                                        long milliseconds = d.getTime();
                                        if (TimeUtils.getNowDates() > milliseconds) {
                                            view.tv_show_limit.setTextColor(view.mContext.getResources().getColor(R.color.train_order_time_table));
                                        } else {
                                            view.tv_show_limit.setTextColor(view.mContext.getResources().getColor(R.color.approval_fly));
                                        }
                                    }
                                    view.tv_show_limit.setText(flightDetail.getTicketTimeLimitShow());
                                    view.tv_show_limit.setVisibility(View.VISIBLE);
                                }
                                List<ApprovalListDetailsResponse.FlightDetail.Contacts> contactsList = flightDetail.getContacts();
                                List<ApprovalListDetailsResponse.FlightDetail.Flight> flightList = flightDetail.getFlight();
                                view.flightList = flightList;
                                // Only the first contact is shown, and it also becomes the name of
                                // the synthetic first timeline row. An empty contacts list throws
                                // into the outer catch.
                                view.tv_contact_person.setText(contactsList.get(0).getName());
                                name = contactsList.get(0).getName();
                                view.tv_contact_phone.setText(contactsList.get(0).getPhone());

                                if (!TextUtils.isEmpty(flightDetail.getCostType())){
                                    if (flightDetail.getCostType().equals("1")){
                                        view.tv_cost_center.setText("成本中心: " + flightDetail.getCostCenterName());
                                        if (!TextUtils.isEmpty(flightDetail.getDepartmentName())){
                                            view.tv_cost_dep_name.setText("费用承担部门: " + flightDetail.getDepartmentName());
                                        }else {
                                            view.tv_cost_dep_name.setText("费用承担部门: -");
                                        }
                                        view.ll_cost_department.setVisibility(View.VISIBLE);
                                        view.tv_cost_type.setVisibility(View.GONE);
                                        view.rl_line_spacing_msg.setVisibility(View.GONE);
                                    }else {
                                        view.tv_cost_type.setText("乘机人分摊");
                                        view.ll_cost_department.setVisibility(View.GONE);
                                        view.tv_cost_type.setVisibility(View.VISIBLE);
                                        view.rl_line_spacing_msg.setVisibility(View.VISIBLE);
                                    }
                                }

                                // One-way card. The big-customer row shows only when this
                                // segment's vipIsSelf is "1" and the order carries a non-empty
                                // vipCode; otherwise its visibility is left untouched.
                                if (flightList.size() == 1) {
                                    if (!TextUtils.isEmpty(flightList.get(0).getVipIsSelf())) {
                                        if (flightList.get(0).getVipIsSelf().equals("1") && !TextUtils.isEmpty(flightDetail.getVipCode())) {
                                            view.orderwrite_big_customers.setVisibility(View.VISIBLE);
                                            view.rl_big_customers_one.setVisibility(View.VISIBLE);
                                            view.tv_big_customers_one.setText(flightDetail.getVipCode());
                                        }
                                    }
                                    // Airline images are loaded by Glide from a path built from
                                    // the airline code. For a code-share segment, the main airline
                                    // code fills a second image as well.
                                    Glide.with(view.mContext).load("http://img.example/airline/" + flightList.get(0).getAirlineCode() + ".png").into(view.image_fly_sign);
                                    view.me_order_flight_number.setText(flightList.get(0).getAirlineShortName() + flightList.get(0).getFlightNumber());
                                    view.me_order_plane_type.setText(flightList.get(0).getPlaneType());
                                    view.meorderdet_seat_type.setText(flightList.get(0).getMainClassName());
                                    Date date1 = new Date();
                                    // flightDate is a millisecond string. The Date built from it
                                    // only feeds the weekday text appended after the formatted
                                    // date. Long.valueOf throws on non-numeric text.
                                    date1.setTime(Long.valueOf(flightList.get(0).getFlightDate()));
                                    view.meorderdet_write_data.setText(TimeUtils.cut2date(TimeUtils.mills2data(flightList.get(0).getFlightDate())) + TimeUtils.getWeekOfDate(date1));

                                    // These shared order-data entries carry the route to other
                                    // screens. The hotel and train-booking branches write the same
                                    // departure_city key with their own text, so the last business
                                    // type loaded decides the stored value.
                                    SharedPreferencesUtils.putOrderData(view.mContext, "departure_city", flightList.get(0).getDepartureCityName());
                                    SharedPreferencesUtils.putOrderData(view.mContext, "reach_city", flightList.get(0).getDestinationCityName());
                                    //判断是否是共享航班
                                    if (flightList.get(0).getIsShare().equals("0")) {
                                        view.orderwrite_share_ll.setVisibility(View.GONE);
                                    } else {
                                        view.orderwrite_share_ll.setVisibility(View.VISIBLE);
                                        Glide.with(view.mContext).load("http://img.example/airline/" + flightList.get(0).getMainAirlineCode() + ".png").into(view.image_main_fly_sign);
                                        view.share_to_company.setText(flightList.get(0).getMainAirlineShortName() + flightList.get(0).getMainFlightNumber());
                                    }

                                    String mealType = flightList.get(0).getMealType();
                                    if (!TextUtils.isEmpty(mealType)) {
                                        // mealType codes "0" and "5" hide the meal row. Any other
                                        // non-empty code shows the same generic meal text. An
                                        // empty code leaves the row as it was.
                                        if (mealType.equals("0") || mealType.equals("5")) {
                                            view.ll_meal_type.setVisibility(View.GONE);
                                        } else {
                                            view.ll_meal_type.setVisibility(View.VISIBLE);
                                            view.orderwrite_meal_type.setText("有餐");
                                        }
                                    }

                                    view.meorderdet_start_time.setText(TimeUtils.msToTime(flightList.get(0).getDepartureTime()));
                                    view.meorderdet_space_start.setText(flightList.get(0).getDepartureAirportName());
                                    view.meorderdet_long_day.setText(TimeUtils.getintervalTime(flightList.get(0).getDepartureTime(), flightList.get(0).getDestinationTime()));
                                    // isStop "0" picks the straight-arrow icon, and any other
                                    // value picks the two-ticket arrow. The exact-code checks
                                    // (isShare, isStop) are called on the field directly, so a
                                    // null code throws into the outer catch.
                                    if (flightList.get(0).getIsStop().equals("0")) {
                                        view.me_order_not_stop_icon.setImageResource(R.mipmap.train_arrow_icon);
                                    } else {
                                        view.me_order_not_stop_icon.setImageResource(R.mipmap.two_ticket_arrow);
                                    }
                                    view.meorderdet_time_end.setText(TimeUtils.msToTime(flightList.get(0).getDestinationTime()));
                                    view.meorderdet_space_end.setText(flightList.get(0).getDestinationAirportName());
                                    // The violation row depends on this segment's policys list.
                                    // getPolicyPersonName(flightDetail, 0) later turns the same
                                    // list into per-passenger text.
                                    List<Policys> policys = flightList.get(0).getPolicys();
                                    if (policys != null && policys.size() != 0) {
                                        view.rl_violations_go.setVisibility(View.VISIBLE);
                                    } else {
                                        view.rl_violations_go.setVisibility(View.GONE);
                                    }
                                } else {//往返
                                    // Round trip: index 0 fills the outbound card and index 1 the
                                    // return card. They follow the same date, time, stop-icon and
                                    // code-share rules as the one-way card. Terminal text is
                                    // appended directly after the airport name with no separator.
                                    // A code-share segment shows the main airline and flight
                                    // number in place of its own.
                                    view.orderwrite_topsdetailly.setVisibility(View.GONE);
                                    view.ll_double.setVisibility(View.VISIBLE);
                                    Date date1 = new Date();
                                    date1.setTime(Long.valueOf(flightList.get(0).getFlightDate()));
                                    //去程信息
                                    view.tv_go_city_time.setText(flightList.get(0).getDepartureCityName() + " - "
                                            + flightList.get(0).getDestinationCityName()
                                            + "  " + TimeUtils.cut2date(TimeUtils.mills2data(flightList.get(0).getFlightDate())) + "  " + TimeUtils.getWeekOfDate(date1));
                                    view.airdetail_timestart_one.setText(TimeUtils.msToTime(flightList.get(0).getDepartureTime()));
                                    view.airdetail_spacestart_one.setText(flightList.get(0).getDepartureAirportName() + flightList.get(0).getDepartureTerminal());
                                    view.airdetail_timend_one.setText(TimeUtils.msToTime(flightList.get(0).getDestinationTime()));
                                    view.airdetail_spacend_one.setText(flightList.get(0).getDestinationAirportName() + flightList.get(0).getDestinationTerminal());
                                    if (flightList.get(0).getIsStop().equals("0")) {
                                        view.head_airdetail_stop_icon_one.setImageResource(R.mipmap.train_arrow_icon);
                                    } else {
                                        view.head_airdetail_stop_icon_one.setImageResource(R.mipmap.two_ticket_arrow);
                                    }
                                    view.airdetail_longsday_one.setText(TimeUtils.getintervalTime(flightList.get(0).getDepartureTime(), flightList.get(0).getDestinationTime()));

                                    if (flightList.get(0).getIsShare().equals("0")) {
                                        view.tv_go_share.setVisibility(View.GONE);
                                        view.tv_go_fly_msg.setText(flightList.get(0).getAirlineShortName() + flightList.get(0).getFlightNumber());
                                    } else {
                                        view.tv_go_share.setVisibility(View.VISIBLE);
                                        view.tv_go_fly_msg.setText(flightList.get(0).getMainAirlineShortName() + flightList.get(0).getMainFlightNumber());
                                    }

                                    Glide.with(view.mContext).load("http://img.example/airline/" + flightList.get(0).getAirlineCode() + ".png").into(view.image_go_fly_sign);
                                    //返程信息
                                    Date date2 = new Date();
                                    date2.setTime(Long.valueOf(flightList.get(1).getFlightDate()));
                                    view.tv_back_city_time.setText(flightList.get(1).getDepartureCityName() + " - "
                                            + flightList.get(1).getDestinationCityName()
                                            + "  " + TimeUtils.cut2date(TimeUtils.mills2data(flightList.get(1).getFlightDate())) + "  " + TimeUtils.getWeekOfDate(date2));
                                    view.airdetail_timestart_two.setText(TimeUtils.msToTime(flightList.get(1).getDepartureTime()));
                                    view.airdetail_spacestart_two.setText(flightList.get(1).getDepartureAirportName() + flightList.get(1).getDepartureTerminal());
                                    view.airdetail_timend_two.setText(TimeUtils.msToTime(flightList.get(1).getDestinationTime()));
                                    view.airdetail_spacend_two.setText(flightList.get(1).getDestinationAirportName() + flightList.get(1).getDestinationTerminal());
                                    view.airdetail_longsday_two.setText(TimeUtils.getintervalTime(flightList.get(1).getDepartureTime(), flightList.get(1).getDestinationTime()));
                                    if (flightList.get(1).getIsStop().equals("0")) {
                                        view.head_airdetail_stop_icon_two.setImageResource(R.mipmap.train_arrow_icon);
                                    } else {
                                        view.head_airdetail_stop_icon_two.setImageResource(R.mipmap.two_ticket_arrow);
                                    }
                                    if (flightList.get(1).getIsShare().equals("0")) {
                                        view.tv_back_share.setVisibility(View.GONE);
                                        view.tv_return_fly_msg.setText(flightList.get(1).getAirlineShortName() + flightList.get(1).getFlightNumber());
                                    } else {
                                        view.tv_back_share.setVisibility(View.VISIBLE);
                                        view.tv_return_fly_msg.setText(flightList.get(1).getMainAirlineShortName() + flightList.get(1).getMainFlightNumber());
                                    }

                                    Glide.with(view.mContext).load("http://img.example/airline/" + flightList.get(1).getAirlineCode() + ".png").into(view.image_back_fly_sign);

                                    // The outbound leg checks vipCode and the return leg checks
                                    // vipCodeBack. Either one alone shows the shared big-customer
                                    // container, and each fills its own row.
                                    if (!TextUtils.isEmpty(flightList.get(0).getVipIsSelf())) {
                                        if (flightList.get(0).getVipIsSelf().equals("1") && !TextUtils.isEmpty(flightDetail.getVipCode())) {
                                            view.orderwrite_big_customers.setVisibility(View.VISIBLE);
                                            view.rl_big_customers_one.setVisibility(View.VISIBLE);
                                            view.tv_big_customers_one.setText(flightDetail.getVipCode());
                                        }
                                    }

                                    if (!TextUtils.isEmpty(flightList.get(1).getVipIsSelf())) {
                                        if (flightList.get(1).getVipIsSelf().equals("1") && !TextUtils.isEmpty(flightDetail.getVipCodeBack())) {
                                            view.orderwrite_big_customers.setVisibility(View.VISIBLE);
                                            view.rl_big_customers_two.setVisibility(View.VISIBLE);
                                            view.tv_big_customers_two.setText(flightDetail.getVipCodeBack());
                                        }
                                    }
                                    // Outbound and return violations drive separate rows. Only in
                                    // this round-trip branch is the outbound row's label changed
                                    // to name the outbound leg.
                                    List<Policys> policys_go = flightList.get(0).getPolicys();
                                    if (policys_go != null && policys_go.size() != 0) {
                                        view.tv_violation.setText("去程 差旅违规");
                                        view.rl_violations_go.setVisibility(View.VISIBLE);
                                    } else {
                                        view.rl_violations_go.setVisibility(View.GONE);
                                    }
                                    List<Policys> policys_back = flightList.get(1).getPolicys();
                                    if (policys_back != null && policys_back.size() != 0) {
                                        view.rl_violations_back.setVisibility(View.VISIBLE);
                                    } else {
                                        view.rl_violations_back.setVisibility(View.GONE);
                                    }
                                }

                                // Flight passengers are kept on the fragment. initDetailsOnclick
                                // and the fee cards use their count as the multiplier, and
                                // setFentanList copies their cost-sharing fields.
                                view.passengers = flightDetail.getPassengers();
                                view.passengersAdapter.setDatas(view.passengers);
                                view.meorderdet_coact.setAdapter(view.passengersAdapter);

                                // Insurances are collected the same way as in the train branch.
                                // This branch, however, only hides ll_details_insur when nothing
                                // was found and never sets it to VISIBLE, so the layout's default
                                // decides when insurance exists.
                                List<InsurLists> list = new ArrayList<>();
                                //  保险信息
                                for (int j = 0; j < flightDetail.getPassengers().size(); j++) {
                                    if (flightDetail.getPassengers().get(j).getInsurances() != null) {
                                        view.insurances.addAll(flightDetail.getPassengers().get(j).getInsurances());
                                    }
                                }
                                list.addAll(view.insurances);
                                if (view.insurances != null && view.insurances.size() != 0) {
                                    view.mDetInsurAdapter.setDatas(removeInsurances(list));
                                    view.mDetInsurAdapter.setPassengerNumber(String.valueOf(flightDetail.getPassengers().size()));
                                    view.meorderdet_insur.setAdapter(view.mDetInsurAdapter);
                                }else {
                                    view.ll_details_insur.setVisibility(View.GONE);
                                }
                                break;
                            }
                            // Hotel booking: the insurance section is always hidden, the
                            // cancel-rule label replaces the change-rule label, and the hotel name
                            // is stored under departure_city.
                            case "2": {//酒店预定
                                view.ll_details_insur.setVisibility(View.GONE);
                                view.rl_hotel_details.setVisibility(View.VISIBLE);
                                view.tv_endorse_back.setText("取消规则");
                                ApprovalListDetailsResponse.HotelDetail hotelDetail = detailsResponse.getHotelDetail();
                                SharedPreferencesUtils.putOrderData(view.mContext, "departure_city", hotelDetail.getHotelName());
                                // The hotel's own businessStatus overrides the top-level ticket
                                // label for codes "0" to "3". Code "3" also repeats the button
                                // rule: pass and refuse are hidden, and pay is shown to an
                                // applicant. Other codes keep the label from the earlier switch.
                                switch (hotelDetail.getBusinessStatus()) {
                                    case "0":
                                        view.meorderdet_ticket_state.setText("待提交");
                                        break;
                                    case "1":
                                        view.meorderdet_ticket_state.setText("已提交");
                                        break;
                                    case "2":
                                        view.meorderdet_ticket_state.setText("提交失败");
                                        break;
                                    case "3":
                                        view.meorderdet_ticket_state.setText("待支付");
                                        view.rl_details_pass.setVisibility(View.GONE);
                                        view.rl_details_refuse.setVisibility(View.GONE);
                                        if (view.approvalType!=null && view.approvalType.equals("1")){
                                            view.rl_details_go_pay.setVisibility(View.VISIBLE);
                                        }
                                        break;
                                }
                                view.tv_hotel_name.setText(hotelDetail.getHotelName());
                                // The room text is assembled from optional parts separated by four
                                // spaces. Bed type "5" and capacity "0" are left out as if they
                                // were empty. Example: room Standard, roomCount 2, bed type "5",
                                // capacity 2 gives "Standard    2间    最多入住2人".
                                String roomName = "";
                                if (!TextUtils.isEmpty(hotelDetail.getRoomName())) {
                                    roomName = hotelDetail.getRoomName() + "    ";
                                }
                                String bedType = "";
                                if (!TextUtils.isEmpty(hotelDetail.getBedType()) && !hotelDetail.getBedType().equals("5")) {
                                    bedType = "    " + hotelDetail.getBedType();
                                }
                                String capacity = "";
                                if (!TextUtils.isEmpty(hotelDetail.getCapacity()) && !hotelDetail.getCapacity().equals("0")) {
                                    capacity = "    最多入住" + hotelDetail.getCapacity() + "人";
                                }
                                //房型
                                view.tv_hotel_details_content.setText(roomName + hotelDetail.getRoomCount() + "间" + bedType + capacity);
                                // The same text is saved under hotel_desc so other screens can
                                // show it without rebuilding it.
                                SharedPreferencesUtils.putOrderData(view.mContext, "hotel_desc", roomName + hotelDetail.getRoomCount() + "间" + bedType + capacity);
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                // Arrival and departure are millisecond strings, and
                                // Long.parseLong throws on anything else. Each is formatted as
                                // yyyy-MM-dd and split on "-". Parts 1 and 2 become the month and
                                // day, keeping any leading zero.
                                long departure = Long.parseLong(hotelDetail.getDepartureDate());
                                long arrival = Long.parseLong(hotelDetail.getArrivalDate());
                                String arrivaltime = sdf.format(new Date(arrival));
                                String[] arrivalTimesp = arrivaltime.split("-");
                                String arrivals = arrivalTimesp[1] + "月" + arrivalTimesp[2] + "号";
                                view.tv_hotel_details_time.setText(arrivals);
                                String departuretime = sdf.format(new Date(departure));
                                String[] leaveTimesp = departuretime.split("-");
                                String leave = leaveTimesp[1] + "月" + leaveTimesp[2] + "号";
                                view.tv_hotel_details_gotime.setText(leave);
                                // Nights are the millisecond difference divided by one day,
                                // truncated. A departure 2 days and 3 hours after arrival gives
                                // 183600000 / 86400000 = 2.
                                long days = (departure - arrival) / (1000 * 60 * 60 * 24);
                                view.tv_hotel_details_interval.setText("共" + days + "晚");
                                List<ApprovalListDetailsResponse.HotelDetail.CustomerInfo> customerInfoList = hotelDetail.getCustomerInfo();
                                view.customerInfoList = customerInfoList;
                                view.hotelPassengersAdapter.setDatas(customerInfoList);
                                view.meorderdet_coact.setAdapter(view.hotelPassengersAdapter);
                                // Violations from every guest are merged only to choose the
                                // violation row's visibility. getHotelPolicyPersonName later
                                // rebuilds the per-guest text from hotelDetail.
                                List<Policys> policyOvers_hotel = new ArrayList<>();
                                for (int j = 0; j < hotelDetail.getCustomerInfo().size(); j++) {
                                    if (hotelDetail.getCustomerInfo().get(j).getPolicyOvers() != null) {
                                        policyOvers_hotel.addAll(hotelDetail.getCustomerInfo().get(j).getPolicyOvers());
                                    }
                                }

                                if (policyOvers_hotel.size() != 0) {
                                    view.rl_violations_go.setVisibility(View.VISIBLE);
                                } else {
                                    view.rl_violations_go.setVisibility(View.GONE);
                                }

                                view.tv_contact_person.setText(hotelDetail.getContactName());
                                name = hotelDetail.getContactName();
                                view.tv_contact_phone.setText(hotelDetail.getContactPhone());

                                if (!TextUtils.isEmpty(hotelDetail.getCostType())) {
                                    if (hotelDetail.getCostType().equals("1")) {
                                        view.tv_cost_center.setText("成本中心: " + hotelDetail.getCostCenterName());
                                        if (!TextUtils.isEmpty(hotelDetail.getDepartmentName())) {
                                            view.tv_cost_dep_name.setText("费用承担部门: " + hotelDetail.getDepartmentName());
                                        } else {
                                            view.tv_cost_dep_name.setText("费用承担部门: -");
                                        }
                                        view.ll_cost_department.setVisibility(View.VISIBLE);
                                        view.tv_cost_type.setVisibility(View.GONE);
                                        view.rl_line_spacing_msg.setVisibility(View.GONE);
                                    } else {
                                        view.tv_cost_type.setText("入住人分摊");
                                        view.ll_cost_department.setVisibility(View.GONE);
                                        view.tv_cost_type.setVisibility(View.VISIBLE);
                                        view.rl_line_spacing_msg.setVisibility(View.VISIBLE);
                                    }
                                }
                                break;
                            }
                            case "3": {//火车票预订
                                view.tv_endorse_back.setText("查看退改签");
                                ApprovalListDetailsResponse.TrainDetail trainDetail = detailsResponse.getTrainDetail();
                                // Train booking writes the route and the train number with its
                                // departure time into the same keys the flight branch uses, so
                                // later screens read train text from them.
                                SharedPreferencesUtils.putOrderData(view.mContext, "departure_city", trainDetail.getFromCity() + " - " + trainDetail.getToCity());
                                SharedPreferencesUtils.putOrderData(view.mContext, "reach_city", trainDetail.getTrainNumber() + "   " + TimeUtils.msTodate(trainDetail.getFromTime()));

                                // As with the hotel, the train's own businessStatus overrides the
                                // top-level ticket label for codes "0" to "3". Code "3" hides pass
                                // and refuse and shows pay to an applicant.
                                switch (trainDetail.getBusinessStatus()) {
                                    case "0":
                                        view.meorderdet_ticket_state.setText("待提交");
                                        break;
                                    case "1":
                                        view.meorderdet_ticket_state.setText("已提交");
                                        break;
                                    case "2":
                                        view.meorderdet_ticket_state.setText("提交失败");
                                        break;
                                    case "3":
                                        view.meorderdet_ticket_state.setText("待支付");
                                        view.rl_details_pass.setVisibility(View.GONE);
                                        view.rl_details_refuse.setVisibility(View.GONE);
                                        if (view.approvalType!=null && view.approvalType.equals("1")){
                                            view.rl_details_go_pay.setVisibility(View.VISIBLE);
                                        }
                                        break;
                                }

                                view.rl_train_date.setVisibility(View.VISIBLE);

                                List<Policys> policyOvers_train = new ArrayList<>();
                                for (int j = 0; j < trainDetail.getPassengerList().size(); j++) {
                                    if (trainDetail.getPassengerList().get(j).getPolicyOvers() != null && trainDetail.getPassengerList().get(j).getPolicyOvers().size() > 0) {
                                        policyOvers_train.addAll(trainDetail.getPassengerList().get(j).getPolicyOvers());
                                    }
                                }
                                if (policyOvers_train.size() != 0) {
                                    view.rl_violations_go.setVisibility(View.VISIBLE);
                                } else {
                                    view.rl_violations_go.setVisibility(View.GONE);
                                }

                                view.tv_go_city.setText(trainDetail.getFromStation());
                                view.tv_serial_number.setText(trainDetail.getTrainNumber());
                                view.tv_arrive_city.setText(trainDetail.getToStation());
                                view.tv_go_time.setText(TimeUtils.msToTime(trainDetail.getFromTime()));
                                view.tv_arrive_time.setText(TimeUtils.msToTime(trainDetail.getToTime()));
                                // fromTime and toTime are millisecond strings. Long.parseLong
                                // throws on anything else and ends in the outer catch. The Dates
                                // are needed only for the weekday appended to each date label.
                                long departureLong = Long.parseLong(trainDetail.getFromTime());
                                long arrivalLong = Long.parseLong(trainDetail.getToTime());
                                Date dateDe = new Date(departureLong);
                                Date dateAr = new Date(arrivalLong);
                                view.tv_go_date.setText(TimeUtils.mMonthDay(trainDetail.getFromTime()) + " " + TimeUtils.getWeekOfDate(dateDe));
                                // costTime is displayed exactly as the server sent it. No duration
                                // is computed from the two timestamps.
                                view.tv_interval.setText(trainDetail.getCostTime());
                                view.tv_arrive_date.setText(TimeUtils.mMonthDay(trainDetail.getToTime()) + " " + TimeUtils.getWeekOfDate(dateAr));

                                List<ApprovalListDetailsResponse.TrainDetail.PassengerList> passengerList1 = trainDetail.getPassengerList();
                                view.trainPassengerList = passengerList1;
                                view.trainPassengersAdapter.setDatas(passengerList1);
                                view.meorderdet_coact.setAdapter(view.trainPassengersAdapter);
                                view.tv_contact_person.setText(trainDetail.getContactName());
                                name = trainDetail.getContactName();
                                view.tv_contact_phone.setText(trainDetail.getContactPhone());

                                //保险
                                List<InsurLists> list = new ArrayList<>();
                                //  保险信息
                                for (int j = 0; j < trainDetail.getPassengerList().size(); j++) {
                                    if (trainDetail.getPassengerList().get(j).getInsurances() != null){
                                        view.insurances.addAll(trainDetail.getPassengerList().get(j).getInsurances());
                                    }
                                }
                                list.addAll(view.insurances);

                                if (view.insurances != null && view.insurances.size() !=0) {
                                    view.ll_details_insur.setVisibility(View.VISIBLE);
                                    view.mDetInsurAdapter.setDatas(removeInsurances(list));
                                    view.mDetInsurAdapter.setPassengerNumber(String.valueOf(trainDetail.getPassengerList().size()));
                                    view.meorderdet_insur.setAdapter(view.mDetInsurAdapter);
                                }else {
                                    view.ll_details_insur.setVisibility(View.GONE);
                                }

                                if (!TextUtils.isEmpty(trainDetail.getCostType())){
                                    if (trainDetail.getCostType().equals("1")){
                                        view.tv_cost_center.setText("成本中心: " + trainDetail.getCostCenterName());
                                        if (!TextUtils.isEmpty(trainDetail.getDepartmentName())){
                                            view.tv_cost_dep_name.setText("费用承担部门: " + trainDetail.getDepartmentName());
                                        }else {
                                            view.tv_cost_dep_name.setText("费用承担部门: -");
                                        }
                                        view.ll_cost_department.setVisibility(View.VISIBLE);
                                        view.tv_cost_type.setVisibility(View.GONE);
                                        view.rl_line_spacing_msg.setVisibility(View.GONE);
                                    }else {
                                        view.tv_cost_type.setText("乘车人分摊");
                                        view.ll_cost_department.setVisibility(View.GONE);
                                        view.tv_cost_type.setVisibility(View.VISIBLE);
                                        view.rl_line_spacing_msg.setVisibility(View.VISIBLE);
                                    }
                                }
                                break;
                            }
                            // Flight change: the budget and actual-fee block is hidden,
                            // tv_forecast is shown, and flightDetail is stored for initArgue and
                            // the passenger conversion. For an applicant, needPayAgain "1"
                            // relabels and shows the pay button; an empty or any other value hides
                            // it.
                            case "7": {//机票改签
                                ApprovalListDetailsResponse.FlightDetail flightDetail = detailsResponse.getFlightDetail();
                                view.flightDetail = flightDetail;
                                view.orderwrite_paystxts_rel.setVisibility(View.VISIBLE);
                                view.ll_budget_actual_fee.setVisibility(View.GONE);
                                view.tv_forecast.setVisibility(View.VISIBLE);
                                if (view.approvalType.equals("1")){
                                    if (!TextUtils.isEmpty(detailsResponse.getNeedPayAgain())){
                                        if (detailsResponse.getNeedPayAgain().equals("1")){//需要补款按钮
                                            view.tv_approval_pay.setText("去补款");
                                            view.rl_details_go_pay.setVisibility(View.VISIBLE);
                                        }else {
                                            view.rl_details_go_pay.setVisibility(View.GONE);
                                        }
                                    }else {
                                        view.rl_details_go_pay.setVisibility(View.GONE);
                                    }
                                }
                                List<ApprovalListDetailsResponse.FlightDetail.Contacts> contactsList = flightDetail.getContacts();
                                List<ApprovalListDetailsResponse.FlightDetail.Flight> flightList = flightDetail.getFlight();
                                view.tv_contact_person.setText(contactsList.get(0).getName());
                                name = contactsList.get(0).getName();
                                view.tv_contact_phone.setText(contactsList.get(0).getPhone());

                                if (!TextUtils.isEmpty(flightDetail.getCostType())){
                                    if (flightDetail.getCostType().equals("1")){
                                        view.tv_cost_center.setText("成本中心: " + flightDetail.getCostCenterName());
                                        if (!TextUtils.isEmpty(flightDetail.getDepartmentName())){
                                            view.tv_cost_dep_name.setText("费用承担部门: " + flightDetail.getDepartmentName());
                                        }else {
                                            view.tv_cost_dep_name.setText("费用承担部门: -");
                                        }
                                        view.ll_cost_department.setVisibility(View.VISIBLE);
                                        view.tv_cost_type.setVisibility(View.GONE);
                                        view.rl_line_spacing_msg.setVisibility(View.GONE);
                                    }else {
                                        view.tv_cost_type.setText("乘机人分摊");
                                        view.ll_cost_department.setVisibility(View.GONE);
                                        view.tv_cost_type.setVisibility(View.VISIBLE);
                                        view.rl_line_spacing_msg.setVisibility(View.VISIBLE);
                                    }
                                }

                                //第一段的isChangeFlight为0时,第一段是原航班,第二段是改签后航班
                                ApprovalListDetailsResponse.FlightDetail.Flight oldFlight;
                                ApprovalListDetailsResponse.FlightDetail.Flight newFlight;
                                // Either way the list must hold at least two segments, or get(1)
                                // throws into the outer catch. Everything after this reads
                                // newFlight for the price, VIP row and violation row. view.flight
                                // and view.oldFlight keep the pair for initArgue, the audit-check
                                // dialogs and setSharedPreferencesUtils(2).
                                if (flightList.get(0).getIsChangeFlight().equals("0")) {
                                    oldFlight = flightList.get(0);
                                    newFlight = flightList.get(1);
                                } else {
                                    oldFlight = flightList.get(1);
                                    newFlight = flightList.get(0);
                                }
                                view.tv_yuan_time_city.setText(TimeUtils.mMonthDay(oldFlight.getFlightDate()) + "  "
                                        + oldFlight.getDepartureCityName() + " → " + oldFlight.getDestinationCityName());
                                view.tv_yuan_time.setText(TimeUtils.msToTime(oldFlight.getDepartureTime()) + " - "
                                        + TimeUtils.msToTime(oldFlight.getDestinationTime()));
                                view.tv_endorse_time_city.setText(TimeUtils.mMonthDay(newFlight.getFlightDate()) + "  "
                                        + newFlight.getDepartureCityName() + " → " + newFlight.getDestinationCityName());
                                view.tv_endorse_time.setText(TimeUtils.msToTime(newFlight.getDepartureTime()) + " - "
                                        + TimeUtils.msToTime(newFlight.getDestinationTime()));
                                view.tv_endorse_ticket_price.setText(newFlight.getTickerPrice());
                                // Shows buildFee plus oilTax for the new segment; for example, 50
                                // and 60 give 110. Both must be numeric text, because new
                                // BigDecimal throws on empty input.
                                view.tv_endorse_jijian_price.setText(new BigDecimal(newFlight.getBuildFee())
                                        .add(new BigDecimal(newFlight.getOilTax())).stripTrailingZeros().toPlainString());
                                if (!TextUtils.isEmpty(newFlight.getVipIsSelf())) {
                                    if (newFlight.getVipIsSelf().equals("1") && !TextUtils.isEmpty(flightDetail.getVipCode())) {
                                        view.orderwrite_big_customers.setVisibility(View.VISIBLE);
                                        view.rl_big_customers_one.setVisibility(View.VISIBLE);
                                        view.tv_big_customers_one.setText(flightDetail.getVipCode());
                                    }
                                }
                                // view.flight is what initArgue shows for a change order. It is
                                // also what setSharedPreferencesUtils(2) and the seat dialog hand
                                // to BranchActivity.
                                view.flight = newFlight;
                                view.oldFlight = oldFlight;

                                List<Policys> policys = view.flight.getPolicys();
                                if (policys != null && policys.size() != 0) {
                                    view.rl_violations_go.setVisibility(View.VISIBLE);
                                } else {
                                    view.rl_violations_go.setVisibility(View.GONE);
                                }

                                view.passengers = flightDetail.getPassengers();
                                view.passengersAdapter.setDatas(view.passengers);
                                view.meorderdet_coact.setAdapter(view.passengersAdapter);

                                List<InsurLists> list = new ArrayList<>();
                                //  保险信息
                                for (int j = 0; j < flightDetail.getPassengers().size(); j++) {
                                    if (flightDetail.getPassengers().get(j).getInsurances() != null) {
                                        view.insurances.addAll(flightDetail.getPassengers().get(j).getInsurances());
                                    }
                                }
                                list.addAll(view.insurances);
                                if (view.insurances != null && view.insurances.size() != 0) {
                                    view.mDetInsurAdapter.setDatas(removeInsurances(list));
                                    view.mDetInsurAdapter.setPassengerNumber(String.valueOf(flightDetail.getPassengers().size()));
                                    view.meorderdet_insur.setAdapter(view.mDetInsurAdapter);
                                } else {
                                    view.ll_details_insur.setVisibility(View.GONE);
                                }

                                //改签附件
                                ChangeOrderAuditInfo changeOrderAuditInfo = flightDetail.getChangeOrderAuditInfo();
                                // changeOrderAuditInfo is used without a null check. Any
                                // attachments are handed to BranchActivity and shown in a grid.
                                // Tapping an item opens a photo dialog at that position.
                                // changeAttachmentUrl is effectively final, which lets the
                                // anonymous click listener capture it.
                                List<String> changeAttachmentUrl = changeOrderAuditInfo.getChangeAttachmentUrl();
                                if (changeAttachmentUrl != null && changeAttachmentUrl.size() > 0) {
                                    view.ll_endorse_photo.setVisibility(View.VISIBLE);
                                    ((BranchActivity) view.mContext).setImageUrl(changeAttachmentUrl);
                                    view.photoAdapter = new HotelRoomPhotoAdapter(changeAttachmentUrl, view.mContext);
                                    view.grid_photo.setAdapter(view.photoAdapter);
                                    view.grid_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                                            HotelRoomPhotoDialog dialog = new HotelRoomPhotoDialog(changeAttachmentUrl, position, view.mContext);
                                            dialog.setCanceledOnTouchOutside(true);
                                            dialog.show();
                                        }
                                    });
                                }
                                //改签原因
                                if (changeOrderAuditInfo.getChangeReason().equals("1")) {
                                    // changeReason "1" shows the voluntary label and hides the
                                    // note block. Any other value shows the involuntary label and
                                    // the note, and the explanation text is written in both cases.
                                    view.tv_endorse_reason.setText("自愿改签");
                                    view.ll_endorse_node.setVisibility(View.GONE);
                                } else {
                                    view.tv_endorse_reason.setText("非自愿改签");
                                    view.ll_endorse_node.setVisibility(View.VISIBLE);
                                }
                                view.tv_endorse_note.setText(changeOrderAuditInfo.getChangeExplain());
                                view.ll_endorse_desc.setVisibility(View.VISIBLE);
                                view.ll_fly_head.setVisibility(View.VISIBLE);
                                break;
                            }
                            default:
                                // Unknown business types render no itinerary section. The
                                // timeline's first row then carries an empty name.
                                name = "";
                                break;
                        }

                        // An empty memo leaves ll_order_note untouched, so its layout default
                        // decides whether it shows.
                        if (!TextUtils.isEmpty(detailsResponse.getMemo())) {
                            view.ll_order_note.setVisibility(View.VISIBLE);
                            view.tv_order_note.setText(detailsResponse.getMemo());
                        }


                        // The timeline starts with one synthetic row built here: the creation
                        // time, the contact name picked above, level "0" and an empty status. The
                        // server's auditing persons follow in the order given. With two approvers
                        // from the server, the adapter receives three rows. A null auditing list
                        // throws in addAll.
                        List<CorpTravelApprovalData.AuditingApprovalPersonDate> list =  new ArrayList<>();
                        CorpTravelApprovalData.AuditingApprovalPersonDate person = new CorpTravelApprovalData.AuditingApprovalPersonDate();
                        person.setUpdateTime(detailsResponse.getCreateTime());
                        person.setUserName(name);
                        person.setAuditingLevel("0");
                        person.setAuditingStatus("");
                        list.add(person);
                        list.addAll(detailsResponse.getAuditingOrderPersonDates());

                        view.approvalDetailAdapter.setDatas(list);
                        view.recycler_approval.setAdapter(view.approvalDetailAdapter);

                        // Success switches the fragment to its content state and records
                        // isNetFinish 1. What each argument of initLayListEndsLoading selects is
                        // decided in the fragment.
                        view.initLayListEndsLoading(2, false, false, false);
                        view.isNetFinish = 1;
                    } catch (Exception e) {
                        // Reached by any exception in the rendering pass. The error layout is
                        // shown, but isNetFinish is not changed here, unlike the empty-body path.
                        view.initLayListEndsLoading(2, false, false, true);
                    }
                }
            }

            @Override
            public void onError(String result) {
                // A server-side error shows the same error layout as an empty body, without
                // touching isNetFinish.
                view.initLayListEndsLoading(2, false, false, true);
            }

            @Override
            public void onFailure(String msg) {
                // A transport failure is only logged. The loading layout and any registered
                // progress dialog stay as they were.
                FeibaLog.e(msg);
            }
        };
    }

    /**
     * Starts the countdown. Any previous thread is interrupted first; its sleep then throws
     * InterruptedException, which the catch logs, and that loop ends. The new thread posts one
     * empty Message to timeHandler per second while view.isRun is true. initAgree clears isRun
     * before approving, so the loop stops after the sleep in progress.
     */
    private void startRun() {
        if (view.thread != null) {
            view.thread.interrupt();
        }
        view.thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // sleep is a static Thread method, so calling it through view.thread still
                    // pauses the thread running this loop. Message.obtain takes a pooled message;
                    // the handler only counts arrivals, so nothing is put in it.
                    while (view.isRun) {
                        //一秒刷新一次
                        view.thread.sleep(1000);
                        Message msg = Message.obtain();
                        timeHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                }
            }
        });

        try {
            view.thread.start();
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the Looper of the thread that
     * constructs the presenter. The widgets are therefore updated there, not on the counting
     * thread. Each message first subtracts one second and then draws each part as two digits: 5
     * becomes 05 and 12 stays 12.
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            computeTime();
            // Once computeTime has driven hour below zero, the display stays at 00:00:00. The
            // thread keeps ticking and hour keeps falling until isRun turns false.
            if (view.hour >= 0) {
                if (view.hour < 10) {
                    view.tv_approval_time_num.setText("0" + view.hour);
                } else {
                    view.tv_approval_time_num.setText("" + view.hour);
                }
                if (view.minute < 10) {
                    view.tv_approval_time_minute.setText("0" + view.minute);
                } else {
                    view.tv_approval_time_minute.setText("" + view.minute);
                }
                if (view.second < 10) {
                    view.tv_approval_time_second.setText("0" + view.second);
                } else {
                    view.tv_approval_time_second.setText("" + view.second);
                }
            } else {
                view.tv_approval_time_num.setText("00");
                view.tv_approval_time_minute.setText("00");
                view.tv_approval_time_second.setText("00");
            }
        }
    };

    /**
     * Borrows across units for one second. Example: 1:00:00 makes second -1, so minute drops to -1
     * and second becomes 59; minute then wraps to 59 and hour drops to 0, giving 0:59:59. From
     * 0:00:00 the same path gives hour -1, which the handler shows as 00:00:00.
     */
    private void computeTime() {
        //倒计时减一秒
        view.second--;
        if (view.second < 0) {
            view.minute--;
            view.second = 59;
            if (view.minute < 0) {
                view.minute = 59;
                view.hour = view.hour - 1;
            }
        }
    }

    /**
     * 点击详情
     */
    public void initDetailsOnclick() {
        // Toggles the fee-detail panel. Business type "7" uses the change-fee panel; every other
        // type uses orderwrite_details_dialogs, which initDetailsDialogs refills each time it
        // opens. Both paths swap the arrow icon and pass the new open state to
        // setTitleOrderWriteLay.
        if (view.detailsResponse.getBusinessType().equals("7")) {//改签
            if (view.ll_endorse_details.getVisibility() == View.GONE) {
                ChangeOrderAuditInfo changeOrderAuditInfo = view.detailsResponse.getFlightDetail().getChangeOrderAuditInfo();
                // Each fee line shows the per-person amount from changeOrderAuditInfo with the
                // passenger count as a multiplier label. No total is multiplied out here.
                view.tv_endorse_fee_pup.setText("¥" + changeOrderAuditInfo.getChangeFee());
                view.tv_endorse_fee_num.setText("x" + view.passengers.size() + "人");

                view.tv_endorse_upgrades_fee.setText("¥" + changeOrderAuditInfo.getUpgradeFee());
                view.tv_endorse_upgrades_num.setText("x" + view.passengers.size() + "人");

                view.tv_endorse_service_fee.setText("¥" + changeOrderAuditInfo.getServiceFee());
                view.tv_endorse_service_num.setText("x" + view.passengers.size() + "人");
                // Insurance is summed over view.insurances, which holds one entry per passenger
                // per product, so two passengers with a 20 product give 40. The ll_ins row is
                // shown only when at least one insurance exists. A non-numeric unitPrice throws,
                // and nothing in this method catches it.
                BigDecimal insurancePrice = BigDecimal.ZERO;
                if (view.insurances != null && view.insurances.size() > 0){
                    for (int i = 0; i < view.insurances.size(); i++) {
                        insurancePrice = insurancePrice.add(new BigDecimal(view.insurances.get(i).getUnitPrice()));
                    }
                    view.tv_ins_money.setText("¥" + insurancePrice.stripTrailingZeros().toPlainString());
                    view.ll_ins.setVisibility(View.VISIBLE);
                }

                view.ll_endorse_details.setVisibility(View.VISIBLE);
                DataBinding.loadImageUrl(view.orderwrite_paysicon, R.drawable.orderwrite_arrowfoot_down, view.mContext);
                view.managerincl.setTitleOrderWriteLay(true);
            } else {
                view.ll_endorse_details.setVisibility(View.GONE);
                DataBinding.loadImageUrl(view.orderwrite_paysicon, R.drawable.orderwrite_arrowfoot_height, view.mContext);
                view.managerincl.setTitleOrderWriteLay(false);
            }
        } else {
            if (view.orderwrite_details_dialogs.getVisibility() == View.GONE) {
                // view.insurances is copied into a new list before removeInsurances, because that
                // method removes entries from the list it receives.
                List<InsurLists> list = new ArrayList<>();
                list.addAll(view.insurances);

                if (view.insurances != null && view.insurances.size() > 0) {
                    view.surAdapter.setDatas(removeInsurances(list));
                    view.orderwrite_details_insur.setAdapter(view.surAdapter);
                }
                view.orderwrite_details_dialogs.setVisibility(View.VISIBLE);
                DataBinding.loadImageUrl(view.orderwrite_paysicon, R.drawable.orderwrite_arrowfoot_down, view.mContext);
                view.managerincl.setTitleOrderWriteLay(true);
                // initDetailsDialogs reads view.flightDetail, view.flightList and view.passengers.
                // The details listener sets flightDetail and flightList only in the flight-booking
                // branch.
                initDetailsDialogs();
            } else {
                view.orderwrite_details_dialogs.setVisibility(View.GONE);
                DataBinding.loadImageUrl(view.orderwrite_paysicon, R.drawable.orderwrite_arrowfoot_height, view.mContext);
                view.managerincl.setTitleOrderWriteLay(false);
            }
        }
    }

    /**
     * 显示机票订单的费用明细
     */
    private void initDetailsDialogs() {
        //去程
        String routerOne = view.flightDetail.getFlight().get(0).getAirlineShortName() + view.flightDetail.getFlight().get(0).getFlightNumber();
        // Fills the outbound fare card. The fare is vipPrice when it is non-empty, otherwise
        // tickerPrice. The tax line is buildFee plus oilTax, with an empty oilTax counted as zero.
        // Example: fare 820.00, buildFee 50 and an empty oilTax show as 820 and 50. The service
        // fee comes from serviceFee. Every count label shows the passenger number.
        view.orderwrite_details_start.initTitles(routerOne);
        BigDecimal bigDecimal = BigDecimal.ZERO;
        BigDecimal add_one;
        if (!TextUtils.isEmpty(view.flightList.get(0).getVipPrice())) {
            add_one = new BigDecimal(view.flightList.get(0).getVipPrice());
        } else {
            add_one = new BigDecimal(view.flightList.get(0).getTickerPrice());
        }
        view.orderwrite_details_start.initAllprize("¥" + add_one.stripTrailingZeros().toPlainString());
        view.orderwrite_details_start.initPrizeOilCount("x" + view.passengers.size() + "人");
        view.orderwrite_details_start.initPrizeCount("x" + view.passengers.size() + "人");
        view.orderwrite_details_start.initPrizeServiceCount("x" + view.passengers.size() + "人");
        view.orderwrite_details_start.initServiceAllprize("¥" + new BigDecimal(view.flightList.get(0).getServiceFee()).stripTrailingZeros().toPlainString());

        BigDecimal add_all;
        BigDecimal goOilTax = BigDecimal.ZERO;
        if (!TextUtils.isEmpty(view.flightList.get(0).getOilTax())) {
            goOilTax = new BigDecimal(view.flightList.get(0).getOilTax());
        }
        add_all = new BigDecimal(view.flightList.get(0).getBuildFee()).add(goOilTax);
        view.orderwrite_details_start.initOilAllprize("¥" + add_all.stripTrailingZeros().toPlainString());//机建 + 燃油

        //往返
        if (view.flightList.size() > 1) {
            // Round trips fill the return card and then retitle the outbound card with the
            // outbound suffix, replacing the title set at the start. One-way orders hide the
            // return card.
            initDetailsDialogsReturn();
            view.orderwrite_details_start.initTitles(routerOne + "(去)");
        } else {
            view.orderwrite_details_return.setVisibility(View.GONE);
        }

        // initVipcode receives 1 only when the first segment's vipIsSelf is "1" and the order has
        // a vipCode. Every other combination, including an empty vipIsSelf, gives 0.
        if (!TextUtils.isEmpty(view.flightList.get(0).getVipIsSelf())) {
            if (view.flightList.get(0).getVipIsSelf().equals("1")) {
                if (TextUtils.isEmpty(view.flightDetail.getVipCode())) {
                    view.orderwrite_details_start.initVipcode(0);
                } else {
                    view.orderwrite_details_start.initVipcode(1);
                }
            } else {
                view.orderwrite_details_start.initVipcode(0);
            }
        } else {
            view.orderwrite_details_start.initVipcode(0);
        }

        //快递
        if (view.flightDetail.getExpressType().equals("1")) {
            // The express row is shown when expressType is "1". The fee text is written only for a
            // non-empty expressFee, so an empty fee leaves the row's previous text. expressType is
            // compared without a null check.
            view.rl_orderwrite_kuaidi.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(view.flightDetail.getExpressInfo().getExpressFee())) {
                view.tv_kuaidi_price.setText("¥" + new BigDecimal(view.flightDetail.getExpressInfo().getExpressFee()).stripTrailingZeros().toPlainString());
            }
        } else {
            view.rl_orderwrite_kuaidi.setVisibility(View.GONE);
        }
        // The discount line appears only when discountMoney is non-empty and not numerically zero.
        // compareTo ignores scale, so 0.00 also counts as zero. After the minus sign the raw text
        // is shown, not a stripped BigDecimal.
        if (!TextUtils.isEmpty(view.flightList.get(0).getDiscountMoney()) && (new BigDecimal(view.flightList.get(0).getDiscountMoney()).compareTo(BigDecimal.ZERO)) != 0) {
            view.orderwrite_details_start.initDiscountMoney("-¥" + view.flightList.get(0).getDiscountMoney(), "x" + view.passengers.size());
        }

    }

    /**
     * Return-leg version of the outbound card. It reads index 1 of flightList and vipCodeBack
     * under the same fare, tax, VIP and discount rules, and is only called when flightList holds
     * more than one segment.
     */
    public void initDetailsDialogsReturn() {
        view.orderwrite_details_return.setVisibility(View.VISIBLE);
        String routerTwo = view.flightDetail.getFlight().get(1).getAirlineShortName() + view.flightDetail.getFlight().get(1).getFlightNumber();
        view.orderwrite_details_return.initTitles(routerTwo + "(返)");

        if (!TextUtils.isEmpty(view.flightList.get(1).getVipIsSelf())) {
            if (view.flightList.get(1).getVipIsSelf().equals("1")) {
                if (TextUtils.isEmpty(view.flightDetail.getVipCodeBack())) {
                    view.orderwrite_details_return.initVipcode(0);
                } else {
                    view.orderwrite_details_return.initVipcode(1);
                }
            } else {
                view.orderwrite_details_return.initVipcode(0);
            }
        } else {
            view.orderwrite_details_return.initVipcode(0);
        }
        //金额
        BigDecimal bigDecimal = BigDecimal.ZERO;
        BigDecimal add_one = null;
        BigDecimal add_all = null;
        if (!TextUtils.isEmpty(view.flightList.get(1).getVipPrice())) {
            add_one = new BigDecimal(view.flightList.get(1).getVipPrice());
        } else {
            add_one = new BigDecimal(view.flightList.get(1).getTickerPrice());
        }
        view.orderwrite_details_return.initAllprize("¥" + add_one.stripTrailingZeros().toPlainString());
        view.orderwrite_details_return.initPrizeOilCount("x" + view.passengers.size() + "人");
        view.orderwrite_details_return.initPrizeCount("x" + view.passengers.size() + "人");
        view.orderwrite_details_return.initPrizeServiceCount("x" + view.passengers.size() + "人");
        view.orderwrite_details_return.initServiceAllprize("¥" + new BigDecimal(view.flightList.get(1).getServiceFee()).stripTrailingZeros().toPlainString());
        BigDecimal oilPrice = BigDecimal.ZERO;
        if (!TextUtils.isEmpty(view.flightList.get(1).getOilTax())) {
            oilPrice = new BigDecimal(view.flightList.get(1).getOilTax());
        }
        add_all = new BigDecimal(view.flightList.get(1).getBuildFee()).add(oilPrice);
        view.orderwrite_details_return.initOilAllprize("¥" + add_all.stripTrailingZeros().toPlainString());//机建 + 燃油
        if (!TextUtils.isEmpty(view.flightList.get(1).getDiscountMoney()) && (new BigDecimal(view.flightList.get(1).getDiscountMoney()).compareTo(BigDecimal.ZERO)) != 0) {
            view.orderwrite_details_return.initDiscountMoney("-¥" + view.flightList.get(1).getDiscountMoney(), "x" + view.passengers.size());
        }
    }

    /**
     * Resolves a colour resource id through the fragment's resources first, because
     * TextView.setTextColor expects a colour value rather than a resource id.
     */
    private void setTextColor(TextView textView, int color) {
        textView.setTextColor(view.getResources().getColor(color));
    }

    /**
     * Removes later entries whose insuranceId equals an earlier one, keeping the first occurrence
     * and the original order. It mutates and returns the same list. The inner loop walks
     * backwards, so a removal never shifts an index it still has to visit, and size() is re-read
     * so the bounds shrink as entries go. Example: ids A,B,A,C,B become A,B,C.
     */
    public List<InsurLists> removeInsurances(List<InsurLists> list) {
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).getInsuranceId().equals(list.get(i).getInsuranceId())) {
                    list.remove(j);
                }
            }
        }
        return list;
    }

    //去程  0  返程   1
    public void initArgue(int integers) {
        // Shows the rules dialog for the current business type. For a flight booking, argument 0
        // shows the first segment only; any other value adds the second segment as the return leg.
        // Train booking and train change share the train dialog. A hotel shows its cancellation
        // policy. A flight change shows the rules of view.flight, the new segment. Other types
        // show nothing.
        if (view.detailsResponse.getBusinessType().equals("1")) {
            EndorseRefundDetailDialog dialog = new EndorseRefundDetailDialog(view.mContext);
            dialog.setFlightResponse(view.flightList.get(0));
            if (integers == 0) {
                dialog.show();
            } else {
                dialog.setReturnFlightResponse(view.flightList.get(1));
                dialog.show();
            }
        } else if (view.detailsResponse.getBusinessType().equals("3") || view.detailsResponse.getBusinessType().equals("8")) {
            // Both dialog callbacks are empty: closing these dialogs changes no state in the
            // presenter.
            TrainOrderWriteArgueDialog dialog = new TrainOrderWriteArgueDialog(view.mContext, new TrainOrderWriteArgueDialog.AlertDialogUser() {
                @Override
                public void onResult(Integer result) {

                }

            }, true);
            dialog.show();
        } else if (view.detailsResponse.getBusinessType().equals("2")) {
            NotCancelDialog dialog = new NotCancelDialog(view.mContext, "温馨提示", view.detailsResponse.getHotelDetail().getCancellationPolicy(), null, new NotCancelDialog.AlertDialogUser() {
                @Override
                public void onResult(boolean confirm, Bundle bundle) {

                }
            }, true, "确定");
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else if (view.detailsResponse.getBusinessType().equals("7")) {
            EndorseRefundDetailDialog dialog1 = new EndorseRefundDetailDialog(view.mContext);
            dialog1.setFlightResponse(view.flight);
            dialog1.show();
        }

    }

    /**
     * Opens the agree dialog. isManager is true when the stored rightIds text contains the fixed
     * id checked below. Dialog result 0 stops the countdown thread and sends request type "3",
     * result 1 sends type "1", and result 2 does nothing. Exceptions, such as a null rightIds, are
     * only logged, and then no dialog appears.
     */
    public void initAgree() {
        try {
            String rightIds = SharedPreferencesUtils.getUserLogoData(view.mContext, "rightIds");
            boolean isManager = false;
            // contains is a plain substring test on the stored text. The id therefore also matches
            // when it appears inside a longer value.
            if (rightIds.contains("1002")) {
                isManager = true;
            }
            ApprovalDetailAgreeDialog dialog = new ApprovalDetailAgreeDialog(view.mContext, null, new ApprovalDetailAgreeDialog.AlertDialogUser() {
                @Override
                public void onResult(int result, Bundle bundle) {
                    if (result == 2) {

                    } else if (result == 0) {
                        view.isRun = false;
                        setRequest("3");
                    } else if (result == 1) {
                        setRequest("1");
                    }
                }
            }, isManager);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }

    }

    /**
     * A refusal needs a confirming tap. Only confirm sends request type "2"; cancel just closes
     * the dialog.
     */
    public void initRefuse() {
        PublicDialog dialog = new PublicDialog(view.mContext, "提示", "确定拒绝审批吗?", null, new PublicDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean confirm, Bundle bundle) {
                if (confirm) {
                    setRequest("2");
                }
            }
        }, true, "取消", "确定");
        dialog.show();
    }

    /**
     * Shared by agree and refuse. The body carries the type code chosen by the dialog and
     * view.orderId, and userId is always empty.
     */
    public void setRequest(String type) {
        ApprovalAgreeRefuseRequest request = new ApprovalAgreeRefuseRequest();
        request.setType(type);

        request.setOrderId(view.orderId);
        request.setUserId("");
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String baseRequest = gson.toJson(request);
        agreeRefuseApproval(baseRequest, request);
    }

    /**
     * needPayAgain "1" leads an applicant to the repayment step. The response is handed to
     * BranchActivity, and flight change (7) and train change (8) broadcast different targets;
     * other types broadcast nothing. Otherwise jumpType "8" is stored and the checkout target is
     * broadcast. view.mContext is cast to BranchActivity, so the fragment must be hosted there.
     */
    public void initPays() {
        if (!TextUtils.isEmpty(view.detailsResponse.getNeedPayAgain()) && view.detailsResponse.getNeedPayAgain().equals("1")) {
            ((BranchActivity) view.mContext).setApprovalListDetailsResponse(view.detailsResponse);
            if (view.detailsResponse.getBusinessType().equals("7")) {//改签
                view.sendGoBroadcast(BranchActivity.MeORDERDET);
            } else if (view.detailsResponse.getBusinessType().equals("8")) {
                view.sendGoBroadcast(BranchActivity.TRAINORDERDETAIL);
            }
        } else {
            SharedPreferencesUtils.putOrderData(view.mContext, "jumpType", "8");
            ((BranchActivity) view.mContext).setApprovalListDetailsResponse(view.detailsResponse);
            view.sendGoBroadcast(BranchActivity.CHECKSTAND);
        }
    }

    /**
     * Sends the agree or refuse body built by setRequest through the model's operator call.
     */
    public void agreeRefuseApproval(String baseRequest, ApprovalAgreeRefuseRequest request) {
        model.operator(baseRequest, getApprovalOperatorListener(), request);
    }

    /**
     * Any response, whatever its content, is treated as done. approvalType "2" is stored,
     * MainActivity is started with the approval extra, and view.mContext is finished so this
     * screen is closed. Errors and failures are only logged, and the screen stays open.
     */
    public CommonResponseLogoListener getApprovalOperatorListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                Intent intent = new Intent(view.mContext, MainActivity.class);
                intent.putExtra("approval","approval");
                SharedPreferencesUtils.putOrderData(view.mContext, "approvalType", "2");
                view.startActivity(intent);
                view.mContext.finish();
            }

            @Override
            public void onError(String msg) {
                FeibaLog.e(msg);
            }

            @Override
            public void onFailure(String msg) {
                FeibaLog.e(msg);
            }

        };
    }

    /**
     * Asks the model to refresh the login session. The listener stores the refreshed login data.
     */
    public void sessionUpdateListener() {
        model.sessionUpdate(getSessionUpdateListerer());
    }

    private CommonResponseLogoListener getSessionUpdateListerer() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                // Non-empty responses are parsed into LoginUserString. Only a non-empty token
                // replaces the stored login data, and the same object is also saved as JSON under
                // uploadImage. The progress dialog is released on every path, including parse
                // errors, which are only logged.
                DialogProgress.getInstance().unRegistDialogProgress();
                if (!response.equals("")) {
                    try {
                        LoginUserString changeGsonToBean = GsonTools.changeGsonToBean(response, LoginUserString.class);
                        if (changeGsonToBean != null) {
                            if (!TextUtils.isEmpty(changeGsonToBean.getToken())) {
                                //保存最新的登录信息
                                SharedPreferencesUtils.putUserLogoData(view.mContext, changeGsonToBean);
                                Gson gson = new Gson();
                                String json = gson.toJson(changeGsonToBean);
                                SharedPreferencesUtils.putOrderData(view.mContext, "uploadImage", json);
                            }
                        }
                    } catch (Exception e) {
                        FeibaLog.e(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(String msg) {
                FeibaLog.e(msg);
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String msg) {
                FeibaLog.e(msg);
                DialogProgress.getInstance().unRegistDialogProgress();
            }

        };
    }

    /**
     * 获取审批人信息
     */
    public void getUserInfo(String token) {
        // Fetches the approver list for the given token. The result lands in view.approvalList.
        model.getUserListInfo(getInfo(), token);
    }

    public CommonResponseLogoListener getInfo() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                // Both "[]" and "" count as no data and are only logged, so view.approvalList
                // keeps its previous value. A TypeToken is needed because a generic List type
                // cannot be passed to Gson as a class literal.
                if (!response.equals("[]") && !response.equals("")) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<SelectApprovalResponse>>() {
                    }.getType();
                    List<SelectApprovalResponse> approvalList = gson.fromJson(response, type);
                    view.approvalList = approvalList;
                } else {
                    FeibaLog.e(response);
                }
            }

            @Override
            public void onFailure(String msg) {
                FeibaLog.e(msg);

            }

            @Override
            public void onError(String result) {

            }
        };
    }

    /**
     * 是否重新提交
     */
    public void submitShowDialog() {
        // Confirming resubmission shows the progress dialog and runs the audit check for
        // view.orderId. auditCheckListener then chooses between a price dialog, a direct order
        // update and a seat dialog.
        PublicDialog dialog = new PublicDialog(view.mContext, "提示", "是否重新提交?", null, new PublicDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean confirm, Bundle bundle) {
                if (confirm) {
                    DialogProgress.getInstance().registDialogProgress(view.mContext);
                    model.getAuditCheck(auditCheckListener(), view.orderId);
                }
            }
        }, true, "取消", "确定");
        dialog.show();
    }

    /**
     * The last audit-check result. showPopub and its submit handler read it, so the popup works
     * only after auditCheckListener has stored a response. The submit handler also writes the
     * chosen reasons into its policy lists before sending them.
     */
    private AuditCheckResponse auditCheckResponse;

    private CommonResponseLogoListener auditCheckListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                // isHasSeat "1" with isPriceFloat "1" opens ApprovalTimeOutPriceDialog with the
                // fragment. isHasSeat "1" without it sends the order update at once with the
                // returned policy lists. Any other isHasSeat shows a dialog with the server
                // message. The progress dialog is released first on every path, and parse or cast
                // errors are only logged.
                DialogProgress.getInstance().unRegistDialogProgress();
                try {
                    Gson gson = new Gson();
                    final AuditCheckResponse auditCheckResponse = gson.fromJson(response, AuditCheckResponse.class);
                    // Stored on the presenter before any branch, so showPopub can read the same
                    // response afterwards.
                    ApprovalListDetailsPresenter.this.auditCheckResponse = auditCheckResponse;
                    String isHasSeat = auditCheckResponse.getIsHasSeat();
                    String isPriceFloat = auditCheckResponse.getIsPriceFloat();
                    if (!TextUtils.isEmpty(isHasSeat) && isHasSeat.equals("1")) {
                        if (!TextUtils.isEmpty(isPriceFloat) && isPriceFloat.equals("1")){
                            ApprovalTimeOutPriceDialog dialog = new ApprovalTimeOutPriceDialog(view.mContext, view);
                            dialog.setResponse(auditCheckResponse);
                            dialog.show();
                        }else {
                            //更新订单
                            DialogProgress.getInstance().registDialogProgress(view.mContext);
                            // A new progress dialog is registered for the update. updateListener
                            // releases it on error or rejection; on success it stays until the
                            // details listener of the reload releases it.
                            AuditOrderUpdateBean orderUpdateBean = new AuditOrderUpdateBean();
                            orderUpdateBean.setAuditOrderId(view.detailsResponse.getOrderId());
                            if (auditCheckResponse.getPolicyOvers() != null){
                                orderUpdateBean.setPolicyOvers(auditCheckResponse.getPolicyOvers());
                            }
                            if (auditCheckResponse.getReturnPolicyOvers() != null){
                                orderUpdateBean.setReturnPolicyOvers(auditCheckResponse.getReturnPolicyOvers());
                            }
                            Gson gson2 = new GsonBuilder().disableHtmlEscaping().create();
                            String baseRequest2 = gson2.toJson(orderUpdateBean);
                            model.orderUpdate(baseRequest2, updateListener(), orderUpdateBean);
                        }

                    } else {
                        ChackIsHasSeatDialog dialog = new ChackIsHasSeatDialog(view.mContext, auditCheckResponse.getMessage(), null, new ChackIsHasSeatDialog.AlertDialogUser() {
                            @Override
                            public void onResult(int result, Bundle bundle) {
                                // Result 2 does nothing. Rebook (0) and update (1) both hand
                                // detailsResponse to BranchActivity. A flight change (7) stores
                                // mode 2 data and passes view.flight before broadcasting the
                                // change screens. Other types use mode 1 for rebooking and mode 0
                                // for updating, then broadcast the detail or list screen.
                                if (result == 2) {

                                } else if (result == 0) {//重新预定
                                    ((BranchActivity) view.mContext).setApprovalListDetailsResponse(view.detailsResponse);
                                    if (view.detailsResponse.getBusinessType().equals("7")) {
                                        setSharedPreferencesUtils(2);
                                        ((BranchActivity) view.mContext).setFlightResponse(view.flight);
                                        view.sendGoBroadcast(BranchActivity.CHANGEAIRDETAIL);
                                    } else {
                                        setSharedPreferencesUtils(1);
                                        view.sendGoBroadcast(BranchActivity.AIRDETAIL);
                                    }
                                } else if (result == 1) {//更新订单
                                    ((BranchActivity) view.mContext).setApprovalListDetailsResponse(view.detailsResponse);
                                    if (view.detailsResponse.getBusinessType().equals("7")) {
                                        setSharedPreferencesUtils(2);
                                        ((BranchActivity) view.mContext).setFlightResponse(view.flight);
                                        view.sendGoBroadcast(BranchActivity.CHANGEAIRLIST);
                                    } else {
                                        setSharedPreferencesUtils(0);
                                        view.sendGoBroadcast(BranchActivity.AIRLIST);
                                    }
                                }
                            }
                        });
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    }
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String msg) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }

        };
    }

    /**
     * Used by both the direct update and the popup's submit. result "1" adopts the returned
     * orderId, shows a toast and reloads the details for the new id. Any other result releases the
     * progress dialog and shows the server message, or a default busy text when the message is
     * empty. A null parsed response does nothing further.
     */
    public CommonResponseLogoListener updateListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                FeibaLog.e(response);
                try {
                    // The violation popup, when showing, is dismissed before the result is read,
                    // so it closes whether or not the update succeeded.
                    if (window != null && window.isShowing()) {
                        window.dismiss();
                    }
                    Gson gson = new Gson();
                    AuditOrderUpdateResponse orderUpdateResponse = gson.fromJson(response, AuditOrderUpdateResponse.class);
                    if (orderUpdateResponse != null) {
                        if (!TextUtils.isEmpty(orderUpdateResponse.getResult()) && orderUpdateResponse.getResult().equals("1")) {
                            view.orderId = orderUpdateResponse.getOrderId();
                            ToastUtils.show("审批已提交");
                            getDetails();
                        } else {
                            DialogProgress.getInstance().unRegistDialogProgress();
                            String message = "网络繁忙,请稍后再试";
                            if (!TextUtils.isEmpty(orderUpdateResponse.getMessage())) {
                                message = orderUpdateResponse.getMessage();
                            }
                            NotCancelDialog dialog = new NotCancelDialog(view.mContext, "提示", message, null, new NotCancelDialog.AlertDialogUser() {
                                @Override
                                public void onResult(boolean confirm, Bundle bundle) {

                                }
                            }, true, "确定");
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();
                        }
                    }
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                FeibaLog.e(msg);
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String msg) {
                FeibaLog.e(msg);
                DialogProgress.getInstance().unRegistDialogProgress();
            }

        };
    }

    /**
     * Writes the search state that the flight screens read back. Mode 0 serves the update path, 1
     * rebooking and 2 a flight change. For a flight booking it stores wayMark, the return date and
     * weekday when a second segment exists, the outbound date, weekday, cities and codes,
     * government "0" and typeStyle from isPrivate. Mode 1 also stores the first segment as the
     * chosen flight. Mode 2 stores view.flight and converts the passengers.
     */
    private void setSharedPreferencesUtils(int type) {
        SharedPreferencesUtils.putOrderData(view.mContext, "airMark", "0");
        if (view.detailsResponse.getBusinessType().equals("1")) {//机票
            SimpleDateFormat sdf_data = new SimpleDateFormat("yyyy-MM-dd");
            if (view.flightList.size() > 1) {
                SharedPreferencesUtils.putOrderData(view.mContext, "wayMark", "1");
                ApprovalListDetailsResponse.FlightDetail.Flight returnFlightResponse = view.flightList.get(1);
                // The date text from TimeUtils.subdate is stored and then parsed as yyyy-MM-dd to
                // find the weekday. A ParseException is only printed, and the return weekday is
                // then left unwritten.
                SharedPreferencesUtils.putOrderData(view.mContext, "dataend", TimeUtils.subdate(returnFlightResponse.getDepartureTime()));
                //返回时间的星期
                try {
                    Date date = sdf_data.parse(TimeUtils.subdate(returnFlightResponse.getDepartureTime()));
                    SharedPreferencesUtils.putOrderData(view.mContext, "endweeks", TimeUtils.getWeekOfDate(date));

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                SharedPreferencesUtils.putOrderData(view.mContext, "wayMark", "0");
            }
            ApprovalListDetailsResponse.FlightDetail.Flight flightResponseStart = view.flightList.get(0);
            SharedPreferencesUtils.putOrderData(view.mContext, "datastart", TimeUtils.subdate(flightResponseStart.getDepartureTime()));
            SharedPreferencesUtils.putOrderData(view.mContext, "airStarttime", TimeUtils.subdate(flightResponseStart.getDepartureTime()));
            // Unlike the return leg, a parse failure here leaves date null, and it is still passed
            // to getWeekOfDate.
            Date date = null;
            try {
                date = sdf_data.parse(TimeUtils.subdate(flightResponseStart.getDepartureTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String week = TimeUtils.getWeekOfDate(date);
            SharedPreferencesUtils.putOrderData(view.mContext, "airStarttimeweek", week);
            SharedPreferencesUtils.putOrderData(view.mContext, "airStartcityOne", flightResponseStart.getDepartureCityName());
            SharedPreferencesUtils.putOrderData(view.mContext, "airStartcityTwo", flightResponseStart.getDestinationCityName());
            SharedPreferencesUtils.putOrderData(view.mContext, "airStartcityOnecode", flightResponseStart.getDeparture());
            SharedPreferencesUtils.putOrderData(view.mContext, "airStartcityTwocode", flightResponseStart.getDestination());
            SharedPreferencesUtils.putOrderData(view.mContext, "government", "0");
            SharedPreferencesUtils.putOrderData(view.mContext, "typeStyle", view.flightDetail.getIsPrivate());
            if (type == 1){
                setAirListResponse(flightResponseStart);
            }
        }
        if (type == 2) {//改签
            setAirListResponse(view.flight);
            // Each order passenger is copied field by field into
            // OrderDetailBeanResponse.Passengers, keeping the list order. The change screens then
            // receive the same people with their ids, documents, sex, birthday and phone.
            List<OrderDetailBeanResponse.Passengers> passList = new ArrayList<>();
            List<ApprovalListDetailsResponse.FlightDetail.Passengers> listPass = view.detailsResponse.getFlightDetail().getPassengers();
            for (int i = 0; i < listPass.size(); i++) {
                OrderDetailBeanResponse.Passengers bean = new OrderDetailBeanResponse.Passengers();
                bean.setName(listPass.get(i).getName());
                bean.setIdcardType(listPass.get(i).getIdcardType());
                bean.setIdcardCode(listPass.get(i).getIdcardCode());
                bean.setOrderPassengerId(listPass.get(i).getOrderPassengerId());
                bean.setPassengerId(listPass.get(i).getPassengerId());
                bean.setSex(listPass.get(i).getSex());
                bean.setBirthday(listPass.get(i).getBirthday());
                bean.setPhone(listPass.get(i).getPhone());
                passList.add(bean);
            }
            ((BranchActivity) view.mContext).setPassengers(passList);
        }
    }

    /**
     * Rebuilds one segment in the AirListResponseString shape that BranchActivity keeps. seatType
     * is always empty, and an empty isStop is stored as "0". A second object carries the departure
     * date and its weekday; a parse failure leaves the weekday computed from a null date.
     */
    private void setAirListResponse(ApprovalListDetailsResponse.FlightDetail.Flight bean) {
        AirListResponseString item = new AirListResponseString();
        item.setFlightId(bean.getRedisFlightId());
        item.setFlightDate(TimeUtils.subdate(bean.getFlightDate()));
        item.setDepartureCityName(bean.getDepartureCityName());
        item.setDepartureCityCode(bean.getDeparture());
        // Every colon is removed from the gtmTime text, so a value such as 08:30 is stored as
        // 0830.
        item.setDepartureTime(TimeUtils.gtmTime(bean.getDepartureTime()).replace(":", ""));
        item.setDepartureAirport(bean.getDepartureAirportName());
        item.setDepartureTerminal(bean.getDepartureTerminal());
        item.setDestinationCityName(bean.getDestinationCityName());
        item.setDestinationCityCode(bean.getDestination());
        item.setDestinationTime(TimeUtils.gtmTime(bean.getDestinationTime()).replace(":", ""));
        item.setDestinationAirport(bean.getDestinationAirportName());
        item.setDestinationTerminal(bean.getDestinationTerminal());
        item.setChannelIdList(bean.getChannelIdList());
        if (!TextUtils.isEmpty(bean.getIsStop())){
            item.setIsStopover(bean.getIsStop());
        }else {
            item.setIsStopover("0");
        }
        item.setFlyingTime(bean.getFlightTime());
        item.setAirlineCode(bean.getAirlineCode());
        item.setAirlineShortName(bean.getAirlineShortName());
        item.setFlightNumber(bean.getFlightNumber());
        item.setPlaneType(bean.getPlaneType());
        item.setMealType(bean.getMealType());
        item.setIsShare(bean.getIsShare());
        item.setMainFlightNumber(bean.getMainFlightNumber());
        item.setMainAirlineCode(bean.getMainAirlineCode());
        item.setMainAirlineShortName(bean.getMainAirlineShortName());
        item.setSeatType("");
        item.setDiscountMoney(bean.getDiscountMoney());
        ((BranchActivity)view.mContext).setAirListResponseDetails(item);

        AirlistDataString dataString = new AirlistDataString();
        dataString.setStartData(TimeUtils.subdate(bean.getDepartureTime()));
        Date date = null;
        SimpleDateFormat sdf_data = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = sdf_data.parse(TimeUtils.subdate(bean.getDepartureTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String week = TimeUtils.getWeekOfDate(date);
        dataString.setStartDataWeek(week);
        ((BranchActivity)view.mContext).setSetAirlistData(dataString);
    }

    /**
     * Kept as a field so updateListener can dismiss the violation popup once the order update
     * answers.
     */
    private PopupWindow window;

    /**
     * Shows a full-screen popup listing the violations in auditCheckResponse. The outbound and
     * return sections each get a merged list and a reason picker, and a section with no violations
     * is hidden together with its picker. Submit demands a picked reason for every non-empty
     * section. It then stamps that reason onto each violation and sends the order update with both
     * ticket prices.
     */
    public void showPopub() {
        // 获取违规详情布局的视图
        View popupWindow_view = View.inflate(view.getContext(), R.layout.dialog_excessive_details, null);
        // 创建与屏幕同宽高的PopupWindow
        WindowManager wm = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        // The window is sized to the default display's width and height, and the third argument
        // makes it focusable so it receives key and touch input.
        window = new PopupWindow(popupWindow_view, width, height, true);
        // 设置动画效果
        window.setAnimationStyle(R.style.add_pop_style);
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
        window.setOutsideTouchable(true);
        // 半透明背景并刷新状态
        window.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        window.update();
        // 显示PopupWindow
        window.showAtLocation(view.tv_submit_again, Gravity.CENTER, 0, 0);

        ImageButton iv_return = popupWindow_view.findViewById(R.id.iv_return);
        iv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });

        LinearLayout ll_policy_overs = popupWindow_view.findViewById(R.id.ll_policy_overs);
        LinearLayout ll_return_policy_overs = popupWindow_view.findViewById(R.id.ll_return_policy_overs);
        RelativeLayout rl_go_select_reason = popupWindow_view.findViewById(R.id.rl_go_select_reason);
        RelativeLayout rl_select_reason = popupWindow_view.findViewById(R.id.rl_select_reason);
        TextView tv_go_result_choose = popupWindow_view.findViewById(R.id.tv_go_result_choose);
        TextView tv_result_choose = popupWindow_view.findViewById(R.id.tv_result_choose);
        TextView tv_submit = popupWindow_view.findViewById(R.id.tv_submit);
        TextView tv_go_over = popupWindow_view.findViewById(R.id.tv_go_over);
        TextView tv_go_reason = popupWindow_view.findViewById(R.id.tv_go_reason);
        RecyclerView recycler_policy_overs = popupWindow_view.findViewById(R.id.recycler_policy_overs);
        RecyclerView recycler_return_policy_overs = popupWindow_view.findViewById(R.id.recycler_return_policy_overs);
        // Both lists use a layout manager that refuses vertical scrolling, so neither list scrolls
        // by itself inside the popup.
        initUpdateRecyclerView(recycler_policy_overs);
        initUpdateRecyclerView(recycler_return_policy_overs);

        // Each section shows removePolicys output, one merged row per passenger. removePolicys is
        // given the CopyUtils.deepCopy result rather than the response's own list, because it
        // rewrites the first entry of each group. The response's own lists are what the submit
        // handler sends.
        if (auditCheckResponse.getPolicyOvers() != null && auditCheckResponse.getPolicyOvers().size() > 0) {
            ApprovalUpdateAdapter adapter = new ApprovalUpdateAdapter();
            adapter.setBeanResponse(view.flightDetail);
            List<Policys> list1 = null;
            try {
                list1 = CopyUtils.deepCopy(auditCheckResponse.getPolicyOvers());
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            adapter.setDatas(removePolicys(list1));
            recycler_policy_overs.setAdapter(adapter);
            // The outbound-leg label tv_go_over is hidden when the order has a single flight,
            // since there is no return leg to tell apart.
            if (view.detailsResponse.getFlightDetail().getFlight().size() == 1) {
                tv_go_over.setVisibility(View.GONE);
            }
            ll_policy_overs.setVisibility(View.VISIBLE);
        } else {
            rl_go_select_reason.setVisibility(View.GONE);
            ll_policy_overs.setVisibility(View.GONE);
        }
        if (auditCheckResponse.getReturnPolicyOvers() != null && auditCheckResponse.getReturnPolicyOvers().size() > 0) {
            ApprovalUpdateAdapter adapter = new ApprovalUpdateAdapter();
            adapter.setBeanResponse(view.flightDetail);
            List<Policys> list2 = null;
            try {
                list2 = CopyUtils.deepCopy(auditCheckResponse.getReturnPolicyOvers());
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            adapter.setDatas(removePolicys(list2));
            recycler_return_policy_overs.setAdapter(adapter);
            ll_return_policy_overs.setVisibility(View.VISIBLE);
        } else {
            rl_select_reason.setVisibility(View.GONE);
            ll_return_policy_overs.setVisibility(View.GONE);
        }
        // wayMark is set to "0" in the shared order data every time the popup is built.
        SharedPreferencesUtils.putOrderData(view.mContext, "wayMark", "0");
        rl_go_select_reason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index stored from the previous pick and the reason label view are handed to
                // the picker, so its callback can update both.
                initPolicResult(view.markPostResult, tv_go_result_choose);
            }
        });
        rl_select_reason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPolicReturnResult(view.markPostReturnResult, tv_result_choose);
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation compares label text. The label equals its placeholder until a pick
                // replaces it, and the picker callbacks always replace it, so any pick passes this
                // check.
                if (auditCheckResponse.getPolicyOvers() != null && auditCheckResponse.getPolicyOvers().size() > 0) {
                    if (tv_go_result_choose.getText().toString().equals("去程违规原因")) {
                        ToastUtils.show("请选择去程违规原因");
                        return;
                    }
                }
                if (auditCheckResponse.getReturnPolicyOvers() != null && auditCheckResponse.getReturnPolicyOvers().size() > 0) {
                    if (tv_result_choose.getText().toString().equals("返程违规原因")) {
                        ToastUtils.show("请选择返程违规原因");
                        return;
                    }
                }
                //更新订单
                DialogProgress.getInstance().registDialogProgress(view.mContext);
                // Reasons are written onto the response's own policy objects. Every outbound
                // violation gets violationsGo, and every return violation gets violationsBack.
                AuditOrderUpdateBean orderUpdateBean = new AuditOrderUpdateBean();
                orderUpdateBean.setAuditOrderId(view.detailsResponse.getOrderId());
                orderUpdateBean.setTicketPrice(auditCheckResponse.getTicketPrice());
                orderUpdateBean.setReturnTicketPrice(auditCheckResponse.getReturnTicketPrice());
                if (auditCheckResponse.getPolicyOvers() != null) {
                    for (int i = 0; i < auditCheckResponse.getPolicyOvers().size(); i++) {
                        auditCheckResponse.getPolicyOvers().get(i).setOverReason(view.violationsGo);
                    }
                    orderUpdateBean.setPolicyOvers(auditCheckResponse.getPolicyOvers());
                }
                if (auditCheckResponse.getReturnPolicyOvers() != null) {
                    for (int i = 0; i < auditCheckResponse.getReturnPolicyOvers().size(); i++) {
                        auditCheckResponse.getReturnPolicyOvers().get(i).setOverReason(view.violationsBack);
                    }
                    orderUpdateBean.setReturnPolicyOvers(auditCheckResponse.getReturnPolicyOvers());
                }
                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                String baseRequest2 = gson.toJson(orderUpdateBean);
                model.orderUpdate(baseRequest2, updateListener(), orderUpdateBean);
            }
        });
    }

    /**
     * Merges violations per passengerUserId. Each group's first Policys object is reused, and its
     * overContent and factInfo are replaced with numbered lines without the final newline.
     * Example: contents a and b with facts x and y for one passenger become 1.a\n2.b and 1.x\n2.y.
     * HashMap iteration order decides the output order. A null passengerUserId forms its own
     * group.
     */
    public List<Policys> removePolicys(List<Policys> list) {
        Map<String, List<Policys>> dateList = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            String paramDate = list.get(i).getPassengerUserId();
            List<Policys> params = dateList.get(paramDate);
            if (params == null) {
                params = new ArrayList<>();
            }
            params.add(list.get(i));

            dateList.put(paramDate, params);
        }
        //按出行人合并违规内容
        Set<Map.Entry<String, List<Policys>>> entries = dateList.entrySet();

        List<Policys> mResonsList = new ArrayList<>();
        for (Map.Entry<String, List<Policys>> entry : entries) {
            int kk = 1;
            StringBuffer over = new StringBuffer();
            StringBuffer factInfo = new StringBuffer();
            for (int j = 0; j < entry.getValue().size(); j++) {
                over.append(kk + "." + entry.getValue().get(j).getOverContent() + "\n");
                factInfo.append(kk + "." + entry.getValue().get(j).getFactInfo() + "\n");
                kk++;
            }
            Policys pl = entry.getValue().get(0);
            // Cutting one character removes the trailing newline. Every group holds at least one
            // entry, so the text is never empty here.
            pl.setOverContent(over.toString().substring(0, over.toString().length() - 1));
            pl.setFactInfo(factInfo.toString().substring(0, factInfo.toString().length() - 1));
            mResonsList.add(pl);
        }
        return mResonsList;
    }

    /**
     * Opens SeatsDialog with the reason list from getReasonList. The index and reasonInfo are
     * stored only when SeatsDialog.flyType is "1", but the label text changes on every callback.
     */
    public void initPolicResult(int integer, TextView tv_go_result_choose) {
        new SeatsDialog(view.mContext, new SeatsDialog.AlertDialogUserResult() {
            @Override
            public void onResultResons(Integer i, Resons bean) {
                if (SeatsDialog.flyType.equals("1")) {
                    view.markPostResult = i;
                    view.violationsGo = bean.getReasonInfo();
                }
                tv_go_result_choose.setText("查看违规内容");
            }
        }, true, integer, -1, 1, view.getResonsList).show();
    }

    /**
     * Return-leg picker. Unlike the outbound picker, it stores the index and reasonInfo on every
     * callback.
     */
    public void initPolicReturnResult(int integer, TextView tv_result_choose) {
        new SeatsDialog(view.mContext, new SeatsDialog.AlertDialogUserResult() {
            @Override
            public void onResultResons(Integer i, Resons bean) {
                view.markPostReturnResult = i;
                view.violationsBack = bean.getReasonInfo();
                tv_result_choose.setText("查看违规内容");
            }
        }, true, integer, -1, 1, view.getResonsList).show();
    }

    /**
     * Loads the violation reasons into view.getResonsList, which both pickers pass to SeatsDialog.
     */
    public void getReasonList() {
        model.getReasonList(getReasonListListener());
    }

    private CommonResponseLogoListener getReasonListListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                // The body is parsed without an empty check; an empty body leaves getResonsList
                // null.
                Gson gson = new Gson();
                Type type = new TypeToken<List<Resons>>() {
                }.getType();
                List<Resons> resonsList = gson.fromJson(response, type);
                view.getResonsList = resonsList;
            }

            @Override
            public void onFailure(String msg) {
                FeibaLog.e(msg);
            }

            @Override
            public void onError(String msg) {
                // An error calls initLayListEndsLoading with the same arguments as a successful
                // detail load.
                view.initLayListEndsLoading(2, false, false, false);
            }
        };
    }

    /**
     * 按乘机人汇总违规信息
     */
    public List<PolicyMessageBean> getPolicyPersonName(ApprovalListDetailsResponse.FlightDetail flight, int flightWhere) {
        // Builds per-passenger violation text for segment flightWhere (0 outbound, 1 return).
        // Passengers appear in passenger-list order, and only those whose userId matches at least
        // one violation. Each block numbers that passenger's entries from 1, each entry holding
        // the policy content line and the actual-violation line. Example: violations P1/a/x,
        // P2/b/y, P1/c/z give P1 entries 1 (a, x) and 2 (c, z), and P2 entry 1 (b, y).
        List<ApprovalListDetailsResponse.FlightDetail.Passengers> passengers = flight.getPassengers();
        List<Policys> policyOvers = flight.getFlight().get(flightWhere).getPolicys();
        List<String> typeIds = new ArrayList<>();
        List<PolicyMessageBean> policyMessageBeans = new ArrayList<>();
        String persons = "";
        int optionCount = 1;
        for (int b = 0; b < policyOvers.size(); b++) {
            typeIds.add(policyOvers.get(b).getPassengerUserId());
        }
        for (int i = 0; i < passengers.size(); i++) {
            if (typeIds.contains(passengers.get(i).getUserId())) {
                optionCount = 1;
                persons = "";
                for (int j = 0; j < policyOvers.size(); j++) {
                    if (policyOvers.get(j).getPassengerUserId().equals(passengers.get(i).getUserId())) {
                        persons = persons + optionCount + "、违规政策项内容：" + policyOvers.get(j).getOverContent() + "\n" +
                                "实际违规内容：" + policyOvers.get(j).getFactInfo() + "\n";
                        optionCount++;
                    }
                }
                policyMessageBeans.add(new PolicyMessageBean(passengers.get(i).getName(), persons));
            }
        }
        return policyMessageBeans;
    }

    /**
     * Same text as getPolicyPersonName, but the violations are first gathered from every train
     * passenger, skipping null lists. Matching uses passengerUserId on both sides.
     */
    public List<PolicyMessageBean> getTrainPolicyPersonName(ApprovalListDetailsResponse.TrainDetail flight) {
        List<ApprovalListDetailsResponse.TrainDetail.PassengerList> trainPassengers = flight.getPassengerList();
        List<Policys> policyOvers = new ArrayList<>();
        for (int i = 0; i < flight.getPassengerList().size(); i++) {
            if (flight.getPassengerList().get(i).getPolicyOvers() != null) {
                policyOvers.addAll(flight.getPassengerList().get(i).getPolicyOvers());
            }
        }
        List<String> policyIds = new ArrayList<>();
        List<PolicyMessageBean> policyMessageBeans = new ArrayList<>();
        String persons = "";
        int optionCount = 1;
        for (int b = 0; b < policyOvers.size(); b++) {
            policyIds.add(policyOvers.get(b).getPassengerUserId());
        }
        for (int i = 0; i < trainPassengers.size(); i++) {
            if (policyIds.contains(trainPassengers.get(i).getPassengerUserId())) {
                optionCount = 1;
                persons = "";
                for (int j = 0; j < policyOvers.size(); j++) {
                    if (policyOvers.get(j).getPassengerUserId().equals(trainPassengers.get(i).getPassengerUserId())) {
                        persons = persons + optionCount + "、违规政策项内容：" + policyOvers.get(j).getOverContent() + "\n" +
                                "实际违规内容：" + policyOvers.get(j).getFactInfo() + "\n";
                        optionCount++;
                    }
                }
                policyMessageBeans.add(new PolicyMessageBean(trainPassengers.get(i).getName(), persons));
            }
        }
        return policyMessageBeans;
    }

    /**
     * Hotel version of the same text. Violations are gathered from every guest, and each guest is
     * matched by userId against the violation's passengerUserId.
     */
    public List<PolicyMessageBean> getHotelPolicyPersonName(ApprovalListDetailsResponse.HotelDetail flight) {
        List<ApprovalListDetailsResponse.HotelDetail.CustomerInfo> trainPassengers = flight.getCustomerInfo();
        List<Policys> policyOvers = new ArrayList<>();
        for (int i = 0; i < flight.getCustomerInfo().size(); i++) {
            if (flight.getCustomerInfo().get(i).getPolicyOvers() != null){
                policyOvers.addAll(flight.getCustomerInfo().get(i).getPolicyOvers());
            }
        }
        List<String> policyIds = new ArrayList<>();
        List<PolicyMessageBean> policyMessageBeans = new ArrayList<>();
        String persons = "";
        int optionCount = 1;
        for (int b = 0; b < policyOvers.size(); b++) {
            policyIds.add(policyOvers.get(b).getPassengerUserId());
        }
        for (int i = 0; i < trainPassengers.size(); i++) {
            if (policyIds.contains(trainPassengers.get(i).getUserId())) {
                optionCount = 1;
                persons = "";
                for (int j = 0; j < policyOvers.size(); j++) {
                    if (policyOvers.get(j).getPassengerUserId().equals(trainPassengers.get(i).getUserId())) {
                        persons = persons + optionCount + "、违规政策项内容：" + policyOvers.get(j).getOverContent() + "\n" +
                                "实际违规内容：" + policyOvers.get(j).getFactInfo() + "\n";
                        optionCount++;
                    }
                }
                policyMessageBeans.add(new PolicyMessageBean(trainPassengers.get(i).getName(), persons));
            }
        }
        return policyMessageBeans;
    }


    /**
     * Builds the cost-sharing list for BranchActivity from whichever passenger lists the details
     * listener stored: flight passengers, then train passengers, then hotel guests. Each person is
     * mapped to name, cost center, department and attributionFee. getInfoList is cleared first, so
     * calling this twice does not duplicate rows.
     */
    public void setFentanList() {
        view.getInfoList.clear();
        if (view.passengers != null && view.passengers.size() > 0){
            for (int j = 0; j < view.passengers.size(); j++) {
                CompanyPersonResPonse bean = new CompanyPersonResPonse();
                bean.setName(view.passengers.get(j).getName());
                bean.setCostCenterName(view.passengers.get(j).getCostCenterName());
                bean.setDepartmentName(view.passengers.get(j).getDepartmentName());
                bean.setAttributionFee(view.passengers.get(j).getAttributionFee());
                view.getInfoList.add(bean);
            }
        }
        if (view.trainPassengerList != null && view.trainPassengerList.size() > 0){
            for (int j = 0; j < view.trainPassengerList.size(); j++) {
                CompanyPersonResPonse bean = new CompanyPersonResPonse();
                bean.setName(view.trainPassengerList.get(j).getName());
                bean.setCostCenterName(view.trainPassengerList.get(j).getCostCenterName());
                bean.setDepartmentName(view.trainPassengerList.get(j).getDepartmentName());
                bean.setAttributionFee(view.trainPassengerList.get(j).getAttributionFee());
                view.getInfoList.add(bean);
            }
        }
        if (view.customerInfoList != null && view.customerInfoList.size() > 0){
            for (int j = 0; j < view.customerInfoList.size(); j++) {
                CompanyPersonResPonse bean = new CompanyPersonResPonse();
                bean.setName(view.customerInfoList.get(j).getName());
                bean.setCostCenterName(view.customerInfoList.get(j).getCostCenterName());
                bean.setDepartmentName(view.customerInfoList.get(j).getDepartmentName());
                bean.setAttributionFee(view.customerInfoList.get(j).getAttributionFee());
                view.getInfoList.add(bean);
            }
        }
        ((BranchActivity)view.mContext).setmPassList(view.getInfoList);
    }








    /**
     * A vertical list with nested scrolling turned off, so it moves with the enclosing scroll
     * view. It gets a divider of common_marg_onepx height in color_line, and errors are only
     * logged.
     */
    public void initRecyclerView(RecyclerView recycler) {
        try {
            int height = view.mContext.getResources().getDimensionPixelSize(R.dimen.common_marg_onepx);
            recycler.setHasFixedSize(true);
            recycler.setNestedScrollingEnabled(false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(view.mContext);
            recycler.setLayoutManager(layoutManager);
            recycler.addItemDecoration(new DividerItemDecoration(view.mContext, LinearLayoutManager.VERTICAL, height, view.mContext.getResources().getColor(R.color.color_line)));
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }

    /**
     * Like initRecyclerView, but the manager refuses vertical scrolling and the divider uses
     * addshipdist_lines. There is no try block, so resource errors reach the caller.
     */
    public void initUpdateRecyclerView(RecyclerView recycler) {
        int height = view.mContext.getResources().getDimensionPixelSize(R.dimen.common_marg_onepx);
        recycler.setHasFixedSize(true);
        recycler.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycler.setLayoutManager(layoutManager);
        recycler.addItemDecoration(new DividerItemDecoration(view.mContext, LinearLayoutManager.VERTICAL, height, view.mContext.getResources().getColor(R.color.addshipdist_lines)));
    }

    /**
     * A plain vertical manager with fixed size and no divider or nested-scroll change; errors are
     * only logged.
     */
    public void initSurRecyclerView(RecyclerView Sur_recycler) {
        try {
            int height = view.mContext.getResources().getDimensionPixelSize(R.dimen.common_marg_onepx);
            Sur_recycler.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(view.mContext);
            Sur_recycler.setLayoutManager(layoutManager);
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }

    /**
     * Lays the items out in a two-column grid by installing a GridLayoutManager with span count 2.
     */
    public void initPolicyRecyclerView(RecyclerView info) {
        LinearLayoutManager manager = new LinearLayoutManager(view.mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        info.setLayoutManager(new GridLayoutManager(view.mContext, 2));
    }


}
