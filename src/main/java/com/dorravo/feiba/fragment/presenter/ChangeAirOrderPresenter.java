/*
 * Drives the flight-change order form: each method sends a request through ChangeAirOrderModel,
 * and each listener parses the JSON reply with Gson and writes the result straight into the public
 * widgets and fields of ChangeAirOrderWriteFragment. The usual path starts with searchChangeFee,
 * or with showView when fee info is already at hand. Both fill the fee lines and call the
 * fragment's insChangeInfo. The insurance listener then calls isNeedAudit(0), whose reply sets the
 * approval mode, the approvers, the reasons and the per-passenger policy violations, and then
 * reveals the form. On submit, isNeedAudit(1) checks the change reason, attaches the policy overs
 * kept on BranchActivity, compresses any photos and posts through auditSubmit.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.AirDetailsDialog;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.dialog.SeatsDialog;
import com.dorravo.feiba.fragment.ChangeAirOrderWriteFragment;
import com.dorravo.feiba.fragment.model.ChangeAirOrderModel;
import com.dorravo.feiba.fragment.model.bean.AirDetailsPagerResponse;
import com.dorravo.feiba.fragment.model.bean.ApplyChangeChannelParams;
import com.dorravo.feiba.fragment.model.bean.ChangeAirOrderFeeResponse;
import com.dorravo.feiba.fragment.model.bean.ChangeAirlistRequest;
import com.dorravo.feiba.fragment.model.bean.ChangeFlightFeeInfo;
import com.dorravo.feiba.fragment.model.bean.ChangeInsurInfoRequest;
import com.dorravo.feiba.fragment.model.bean.ChangeInsurInfoResponse;
import com.dorravo.feiba.fragment.model.bean.ChangeInsuranceInfosBean;
import com.dorravo.feiba.fragment.model.bean.ChangeRefundFlightOrder;
import com.dorravo.feiba.fragment.model.bean.FlightIsNeedAuditRequest;
import com.dorravo.feiba.fragment.model.bean.FlightIsNeedAuditResponse;
import com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse;
import com.dorravo.feiba.fragment.model.bean.PolicCheckPostString;
import com.dorravo.feiba.fragment.model.bean.PolicCheckResponse;
import com.dorravo.feiba.fragment.model.bean.Policys;
import com.dorravo.feiba.fragment.model.bean.QunarApplyChangeParams;
import com.dorravo.feiba.fragment.model.bean.SelectApprovalResponse;
import com.dorravo.feiba.fragment.model.bean.SubmitApprovalResponse;
import com.dorravo.feiba.fragment.model.bean.TmcTelResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;
import com.dorravo.feiba.utils.sqlite.bean.Resons;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.garnovan.app_sdk.util.DensityUtil;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

import java.io.File;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 改签订单下单请求类
 */
public class ChangeAirOrderPresenter {
    /**
     * Sends every network call; built in the constructor around the same fragment, so requests and
     * UI updates share one host.
     */
    public ChangeAirOrderModel model;
    private static final int ITEMSPAN = 1;
    /**
     * Every listener reads and writes this fragment's public fields directly, so renaming or
     * retyping any of them breaks this class.
     */
    public ChangeAirOrderWriteFragment view;
    public final OkHttpClient client = new OkHttpClient();
    /**
     * Set by the audit listener to the user id of the last policy-check entry that matched a
     * listed passenger and carried violations; starts empty.
     */
    public String passengerUserId = "";

    public ChangeAirOrderPresenter(ChangeAirOrderWriteFragment views) {
        this.view = views;
        model = new ChangeAirOrderModel(views);
    }

    /**
     * 改签费用计算
     */
    public void searchChangeFee(String httpUrl, ChangeAirlistRequest changeairlistRequest) {
        // The reply goes to postListener, which stores the fee response on the fragment, fills the
        // fee lines and then starts the insurance step.
        model.searchOrderFeePost(httpUrl, postListener(), changeairlistRequest);
    }

    /**
     * 改签订单下单
     *
     * @param changeairlistRequest
     */
    public void postChangeFlightOrder(ChangeAirlistRequest changeairlistRequest) {
        // postChangeOrderListener dismisses the shared DialogProgress on every outcome, including
        // error and failure.
        model.postChangeFlightOrder(postChangeOrderListener(), changeairlistRequest);
    }

    /**
     * 提交改签保险
     */
    public void postChangeInsurInfo(String url, ChangeInsurInfoRequest request) {
        // The reply is handled by postChangeInsurInfoListener, which ends by starting the approval
        // check with isNeedAudit(0).
        model.postInsurInfo(url, postChangeInsurInfoListener(), request);
    }

    /**
     * 提交改签保险接口数据解析
     */
    private CommonResponseLogoListener postChangeInsurInfoListener() {
        // Both branches of onResponse fall through to isNeedAudit(0), so the approval check runs
        // whether or not the change carries insurance.
        return new CommonResponseLogoListener() {

            @Override
            public void onResponse(String response) {
                ChangeInsurInfoResponse changeInsurInfoResponse = new Gson().fromJson(response, ChangeInsurInfoResponse.class);
                List<ChangeInsuranceInfosBean> changeInsuranceInfosBeans = changeInsurInfoResponse.getInsuranceInfos();
                // A null or empty insurance list hides both insurance sections and leaves the fee
                // total untouched.
                if (changeInsuranceInfosBeans != null && changeInsuranceInfosBeans.size() > 0) {
                    view.ll_ins.setVisibility(View.VISIBLE);
                    view.ll_ins_change.setVisibility(View.VISIBLE);
                    // stripTrailingZeros plus toPlainString drops zero decimals without scientific
                    // notation, so "40.50" shows "¥40.5" and "100.00" shows "¥100".
                    view.tv_ins_money.setText("¥" + new BigDecimal(changeInsurInfoResponse.getNewInsuranceTotalFee()).stripTrailingZeros().toPlainString());
                    // The refund line stays visible only when the server sends an old-insurance
                    // refund amount; an empty value hides the line.
                    if (!TextUtils.isEmpty(changeInsurInfoResponse.getOldInsuranceRefundFee())) {
                        view.tv_tuikuan.setText("原保险退款:¥" + new BigDecimal(changeInsurInfoResponse.getOldInsuranceRefundFee()).stripTrailingZeros().toPlainString() + "(按原支付路径退回)");
                    } else {
                        view.tv_tuikuan.setVisibility(View.GONE);
                    }

                    // Merges into a copy, so the list inside the parsed response keeps its
                    // original entries.
                    List<ChangeInsuranceInfosBean> newInsuranceInfosBeans = new ArrayList<>();
                    newInsuranceInfosBeans.addAll(changeInsuranceInfosBeans);
                    // 多个保险归类
                    for (int i = 0; i < newInsuranceInfosBeans.size() - 1; i++) {
                        for (int j = newInsuranceInfosBeans.size() - 1; j > i; j--) {
                            if (newInsuranceInfosBeans.get(j).getInsOrderId().equals(newInsuranceInfosBeans.get(i).getInsOrderId())) {
                                newInsuranceInfosBeans.get(i).setName(newInsuranceInfosBeans.get(i).getName() + "、" + newInsuranceInfosBeans.get(j).getName());
                                newInsuranceInfosBeans.remove(j);
                            }
                        }
                    }
                    // Adds the new insurance total to the change fee already shown. This is skipped
                    // while endorse_pays shows the pending text written when no fee data came back.
                    // For example, "300" plus 40.50 shows "340.5".
                    if (!view.endorse_pays.getText().toString().equals("待确认")) {
                        view.endorse_pays.setText(new BigDecimal(view.endorse_pays.getText().toString()).add(new BigDecimal(changeInsurInfoResponse.getNewInsuranceTotalFee())).stripTrailingZeros().toPlainString());
                    }

                    // The adapter is set again after the data so the recycler shows the merged
                    // list.
                    view.insAdapter.setDatas(newInsuranceInfosBeans);
                    view.recycler_ins.setAdapter(view.insAdapter);
                } else {
                    view.ll_ins_change.setVisibility(View.GONE);
                    view.ll_ins.setVisibility(View.GONE);
                }

                // Runs after the fee and insurance values are on screen; isNeedAudit reads the fee
                // values that the fee step stored on the fragment.
                isNeedAudit(0);
            }

            @Override
            public void onError(String result) {
                // On error the form is still revealed and loading ends with the last flag false,
                // the same call a finished audit step makes. onFailure only logs and leaves
                // loading as it is.
                FeibaLog.e(result);
                view.rl_content.setVisibility(View.VISIBLE);
                view.orderwrite_footlay.setVisibility(View.VISIBLE);
                view.initLayListEndsLoading(2, false, false, false);
            }

            @Override
            public void onFailure(String result) {
                FeibaLog.e(result);
            }
        };
    }

    /**
     * 改签订单下单回调
     *
     * @return
     */
    private CommonResponseLogoListener postChangeOrderListener() {
        // Handles the direct change-order submission reply. Only result "2" and result "1" lead to
        // any UI action.
        return new CommonResponseLogoListener() {

            @Override
            public void onResponse(String response) {
                // Dismissed before parsing so the progress dialog closes even when the body has
                // neither known result.
                DialogProgress.getInstance().unRegistDialogProgress();
                ChangeRefundFlightOrder changeRefundFlightOrder = new Gson().fromJson(response, ChangeRefundFlightOrder.class);
                if (changeRefundFlightOrder != null) {
                    // Result "2" shows the server's resultInfo in a confirm-only dialog that can't
                    // be dismissed by touching outside it.
                    if (!TextUtils.isEmpty(changeRefundFlightOrder.getResult()) && changeRefundFlightOrder.getResult().equals("2")) {
                        NotCancelDialog notCancelDialog = new NotCancelDialog(view.mContext, "改签失败", changeRefundFlightOrder.getResultInfo(), null, new NotCancelDialog.AlertDialogUser() {
                            @Override
                            public void onResult(boolean confirm, Bundle bundle) {

                            }
                        }, true, "确定");
                        notCancelDialog.setCanceledOnTouchOutside(false);
                        notCancelDialog.show();
                    }
                    // Result "1" hands an intent with jumpType "0" to the host BranchActivity and
                    // then broadcasts PAYSTATE.
                    if (!TextUtils.isEmpty(changeRefundFlightOrder.getResult()) && changeRefundFlightOrder.getResult().equals("1")) {
                        Intent intent = new Intent();
                        intent.putExtra("jumpType", "0");
                        ((BranchActivity) view.mContext).setmIntent(intent);
                        // The intent is set on the activity first, so it is already in place when
                        // the broadcast goes out.
                        view.sendGoBroadcast(BranchActivity.PAYSTATE);
                    }
                }
            }

            @Override
            public void onError(String result) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String result) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
    }

    /**
     * 改签费用计算回调
     *
     * @return
     */
    private CommonResponseLogoListener postListener() {
        // Parses the fee quote; a null parse result switches the total to the pending text that
        // the insurance listener later checks for.
        return new CommonResponseLogoListener() {

            @Override
            public void onResponse(String response) {
                // Any exception here, for example a fee string BigDecimal can't parse, is logged
                // and ends loading with the error flag true, and the insurance step then does not
                // start.
                try {
                    ChangeAirOrderFeeResponse changeAirOrderFeeResponse = new Gson().fromJson(response, ChangeAirOrderFeeResponse.class);
                    if (changeAirOrderFeeResponse != null) {
                        // Kept because isNeedAudit sends these change, upgrade and service fees
                        // for orders whose channel id is not "1020".
                        view.changeAirOrderFeeResponse = changeAirOrderFeeResponse;
                        // Reset before summing so a repeated fee reply replaces the earlier total
                        // instead of adding to it.
                        view.endorsePay = BigDecimal.ZERO;
                        // Per-passenger fee is change + upgrade + service; for example 200 + 80 +
                        // 20 = 300.
                        view.endorsePay = view.endorsePay.add(new BigDecimal(changeAirOrderFeeResponse.getChangeFee()))
                                .add(new BigDecimal(changeAirOrderFeeResponse.getUpgradeFee())).add(new BigDecimal(changeAirOrderFeeResponse.getServiceFee()));  // 改签费用
                        // The total is the per-passenger fee times the passenger count; 300 with 2
                        // passengers shows "600".
                        view.endorse_pays.setText(view.endorsePay.multiply(new BigDecimal(view.passengers.size())).stripTrailingZeros().toPlainString());  //整体改签费用
                        // Each detail row shows a unit fee with a "x N人" count taken from the same
                        // passengers list used for the total.
                        view.details_endorse_prize.setText("¥" + new BigDecimal(changeAirOrderFeeResponse.getChangeFee()).stripTrailingZeros().toPlainString());
                        view.details_endorse_count.setText("x" + view.passengers.size() + "人");
                        view.details_upgrades_fee.setText("¥" + new BigDecimal(changeAirOrderFeeResponse.getUpgradeFee()).stripTrailingZeros().toPlainString());
                        view.details_upgrades_num.setText("x" + view.passengers.size() + "人");
                        view.details_service_fee.setText("¥" + new BigDecimal(changeAirOrderFeeResponse.getServiceFee()).stripTrailingZeros().toPlainString());
                        view.details_service_num.setText("x" + view.passengers.size() + "人");
                        // Defaults for a normal order: the external-purchase block is hidden and
                        // the reason chooser is shown; the channel check below may flip both.
                        view.tv_waicai.setVisibility(View.GONE);
                        view.ll_waicai.setVisibility(View.GONE);
                        view.choose_reasons.setVisibility(View.VISIBLE);
                        //外采订单
                        if (!TextUtils.isEmpty(changeAirOrderFeeResponse.getIsChannelOrder()) && changeAirOrderFeeResponse.getIsChannelOrder().equals("1")) {
                            if (view.detailResponse.getChannelId().equals("1020")) {
                                view.tv_waicai.setVisibility(View.VISIBLE);
                                view.ll_waicai.setVisibility(View.VISIBLE);
                                view.endorse_reason.setText("自愿改签");
                                view.choose_reasons.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // The details panel is hidden, because no fee lines could be filled.
                        view.detail_content.setVisibility(View.GONE);
                        view.endorse_pays.setText("待确认");
                    }

                    //保险改签
                    view.insChangeInfo();
                } catch (Exception e) {
                    // Logged only by message; the stack trace is not kept.
                    FeibaLog.e(e.getMessage());
                    view.initLayListEndsLoading(2, false, false, true);
                }
            }

            @Override
            public void onError(String result) {
                FeibaLog.e(result);
                // A fee error ends loading with the error flag true, and the insurance step is not
                // started.
                view.initLayListEndsLoading(2, false, false, true);
            }

            @Override
            public void onFailure(String result) {
                // Failure only logs; loading state is left unchanged.
                FeibaLog.e(result);
            }
        };
    }

    /**
     * 改签基本费用
     *
     * @param changeFlightFeeInfo
     */
    public void showView(ChangeFlightFeeInfo changeFlightFeeInfo) {
        // Computes the same per-passenger and total fees as postListener, but from a
        // ChangeFlightFeeInfo the caller already holds. It leaves view.changeAirOrderFeeResponse
        // unset and skips the channel-order check.
        view.endorsePay = BigDecimal.ZERO;
        view.endorsePay = view.endorsePay.add(new BigDecimal(changeFlightFeeInfo.getChangeFee()))
                .add(new BigDecimal(changeFlightFeeInfo.getUpgradeFee())).add(new BigDecimal(changeFlightFeeInfo.getServiceFee()));  // 改签费用
        // Same rule as the server path: for example (150 + 0 + 30) x 3 passengers shows "540".
        view.endorse_pays.setText(view.endorsePay.multiply(new BigDecimal(view.passengers.size())).stripTrailingZeros().toPlainString());  //整体改签费用
        view.details_endorse_prize.setText("¥" + new BigDecimal(changeFlightFeeInfo.getChangeFee()).stripTrailingZeros().toPlainString());
        view.details_endorse_count.setText("x" + view.passengers.size() + "人");
        view.details_upgrades_fee.setText("¥" + new BigDecimal(changeFlightFeeInfo.getUpgradeFee()).stripTrailingZeros().toPlainString());
        view.details_upgrades_num.setText("x" + view.passengers.size() + "人");
        view.details_service_fee.setText("¥" + new BigDecimal(changeFlightFeeInfo.getServiceFee()).stripTrailingZeros().toPlainString());
        view.details_service_num.setText("x" + view.passengers.size() + "人");
        // The chooser is always shown on this path, because the channel-order preset is applied
        // only in postListener.
        view.tv_waicai.setVisibility(View.GONE);
        view.ll_waicai.setVisibility(View.GONE);
        view.choose_reasons.setVisibility(View.VISIBLE);
        //保险改签
        view.insChangeInfo();
    }

    /**
     * 获取代理人电话
     */
    public void getTmcPhone() {
        // The listener dials the number it finds or shows a notice dialog; nothing is returned to
        // the caller.
        model.getTmcTel(getTmcTelListener());
    }

    /**
     * 获取代理人电话回调
     *
     * @return
     */
    private CommonResponseLogoListener getTmcTelListener() {
        // Picks the phone number and acts on it in the same callback.
        return new CommonResponseLogoListener() {

            @Override
            public void onResponse(String response) {
                try {
                    // A TypeToken is needed because Gson can't infer the element type of a generic
                    // List from a raw class.
                    Type typeChange = new TypeToken<List<TmcTelResponse>>() {
                    }.getType();
                    List<TmcTelResponse> tmcTelResponses = new Gson().fromJson(response, typeChange);
                    // Uses the first entry's service number; a null or empty list falls back to
                    // the tmcTel value saved in SharedPreferences.
                    if (tmcTelResponses != null && tmcTelResponses.size() != 0) {
                        view.tmcTel = tmcTelResponses.get(0).getServiceTel();
                    } else {
                        view.tmcTel = SharedPreferencesUtils.getUserLogoData(view.mContext, "tmcTel");
                    }
                    // Either source may yield null or an empty string; both lead to the notice
                    // dialog instead of a call.
                    if (view.tmcTel != null && view.tmcTel.length() != 0) {
                        view.call(view.tmcTel);
                    } else {
                        NotCancelDialog notCancelDialog = new NotCancelDialog(view.mContext, "温馨提示", "代理人电话暂未设置", null, new NotCancelDialog.AlertDialogUser() {
                            @Override
                            public void onResult(boolean confirm, Bundle bundle) {

                            }
                        }, true, "确定");
                        notCancelDialog.setCanceledOnTouchOutside(false);
                        notCancelDialog.show();
                    }
                } catch (Exception e) {
                    // Parse errors are only logged, so the user sees neither a call nor a dialog.
                    FeibaLog.e(e.getMessage());
                }
            }

            @Override
            public void onError(String result) {
                FeibaLog.e(result);
            }

            @Override
            public void onFailure(String result) {
                FeibaLog.e(result);
            }
        };
    }

    /**
     * 是否需要审批
     *
     * @param request
     */
    private void isNeedAudit(String url, FlightIsNeedAuditRequest request) {
        // The first argument is passed as given; isNeedAudit(int) supplies the Gson JSON of the
        // same request.
        model.postIsNeedAudit(url, auditListener(), request);
    }

    /**
     * 审批接口数据解析
     *
     * @return
     */
    private CommonResponseLogoListener auditListener() {
        // Applies the pre-check result: the approval mode, the approvers, the reason list and the
        // policy violations. It always ends by revealing the form.
        return new CommonResponseLogoListener() {

            @Override
            public void onResponse(String response) {
                // An empty body skips all parsing but still reaches the reveal steps at the end of
                // onResponse.
                if (!TextUtils.isEmpty(response)) {
                    FlightIsNeedAuditResponse flightIsNeedAuditResponse = new Gson().fromJson(response, FlightIsNeedAuditResponse.class);
                    // A server message is shown as an inline error, and the error line is hidden
                    // otherwise.
                    if (!TextUtils.isEmpty(flightIsNeedAuditResponse.getMessage())) {
                        view.tv_err_msg.setText(flightIsNeedAuditResponse.getMessage());
                        view.tv_err_msg.setVisibility(View.VISIBLE);
                    } else {
                        view.tv_err_msg.setVisibility(View.GONE);
                    }

                    // orderType 1 means the button submits for approval and shows the approver
                    // section; any other flag gives orderType 0 and a plain change submission.
                    if (flightIsNeedAuditResponse.getIsNeedAudit().equals("1")) {
                        view.orderType = 1;
                        view.confirm_change.setText("提交审批");
                        view.ll_approval.setVisibility(View.VISIBLE);
                    } else {
                        view.orderType = 0;
                        view.confirm_change.setText("提交改签");
                        view.ll_approval.setVisibility(View.GONE);
                    }
                    // When the form works from an approval record, the button label is forced back
                    // to the approval wording even if no audit is needed.
                    if (view.approvalListDetailsResponse != null) {
                        view.confirm_change.setText("提交审批");
                    }
                    // The server's default approvers replace approvalList; the adapter is
                    // refreshed only when the list has entries.
                    view.approvalList = flightIsNeedAuditResponse.getAuditingDefaultPersonDatas();
                    if (view.approvalList != null && view.approvalList.size() > 0) {
                        view.applyApproverAdapter.setDatas(view.approvalList);
                        view.recycler_apply.setAdapter(view.applyApproverAdapter);
                    }

                    // Replaces the list that getReasonList may have stored, so whichever reply
                    // arrives later decides what initPolicResult offers.
                    view.getResonsList = flightIsNeedAuditResponse.getCorpPolicyReasonDatas();

                    // Violations are stored on BranchActivity, where setPolicy reads them at
                    // submit time, and each passenger row is rebuilt to show them.
                    List<PolicCheckResponse> policCheckResponses = flightIsNeedAuditResponse.getUserPolicyOverCheckDataList();
                    if (policCheckResponses != null && policCheckResponses.size() > 0) {
                        ((BranchActivity) view.mContext).setPolicCheckResponseLists(policCheckResponses);
                        // Each passenger is copied into a fresh object with desc cleared, so text
                        // from an earlier pre-check does not carry over.
                        List<OrderDetailBeanResponse.Passengers> list = new ArrayList<>();

                        for (OrderDetailBeanResponse.Passengers passengers : view.passengersList) {
                            OrderDetailBeanResponse.Passengers passengers1 = new OrderDetailBeanResponse.Passengers();
                            passengers1.setName(passengers.getName());
                            passengers1.setIdcardType(passengers.getIdcardType());
                            passengers1.setIdcardCode(passengers.getIdcardCode());
                            passengers1.setOrderPassengerId(passengers.getOrderPassengerId());
                            passengers1.setPassengerId(passengers.getPassengerId());
                            passengers1.setSex(passengers.getSex());
                            passengers1.setBirthday(passengers.getBirthday());
                            passengers1.setDepartmentName(passengers.getDepartmentName());
                            passengers1.setCostCenterName(passengers.getCostCenterName());
                            passengers1.setPhone(passengers.getPhone());
                            passengers1.setFlightSegmentFee(passengers.getFlightSegmentFee());
                            passengers1.setIsPrimary(passengers.getIsPrimary());
                            passengers1.setType(passengers.getType());
                            passengers1.setPassengerUserId(passengers.getPassengerUserId());

                            passengers1.setOrderNumber(passengers.getOrderNumber());
                            passengers1.setOrderId(passengers.getOrderId());
                            passengers1.setRefundId(passengers.getRefundId());
                            passengers1.setChangeId(passengers.getChangeId());
                            passengers1.setTicketId(passengers.getTicketId());

                            passengers1.setTicketNumber(passengers.getTicketNumber());
                            passengers1.setTicketStatus(passengers.getTicketStatus());
                            passengers1.setPassengerType(passengers.getPassengerType());
                            passengers1.setDesc("");
                            //后台存在合规性校验返回,取值存在合规性校验返回值
                            if (SharedPreferencesUtils.getOrderData(view.mContext, "typeStyle").equals("0")) {
                                // marks is per passenger and keeps counting across all that
                                // passenger's matching check entries. Two violations give
                                // "1、违规政策项内容：…\n实际违规内容：…\n2、…". Every listed violation sets
                                // markPostResult to -1, which the reason dialog later overwrites.
                                int marks = 1;
                                StringBuffer sb = new StringBuffer();
                                for (PolicCheckResponse policCheckResponse : policCheckResponses) {
                                    if (policCheckResponse.getPassengerUserId().equals(passengers.getPassengerUserId())) {
                                        // Entries with an empty violation list are skipped and
                                        // don't update passengerUserId.
                                        if (policCheckResponse.getOverData().size() != 0) {
                                            for (PolicCheckResponse.OverData overData : policCheckResponse.getOverData()) {
                                                view.markPostResult = -1;
                                                sb.append(marks + "、" + "违规政策项内容：" + overData.getOverContent() + "\n" + "实际违规内容：" + overData.getFactInfo() + "\n");
                                                marks++;
                                                passengers1.setDesc(sb.toString());
                                            }
                                            passengerUserId = policCheckResponse.getPassengerUserId();
                                        }
                                    }
                                }
                            }
                            list.add(passengers1);
                        }
                        // The copies replace the fragment's list, so the later isNeedAudit(1)
                        // request sends passengers with their violation text.
                        view.passengersList = list;
                        view.writeAdapter.setDatas(list);
                        view.recycler_passenger.setAdapter(view.writeAdapter);
                    } else {
                        // With no check data, markPostResult is reset to 0.
                        view.markPostResult = 0;
                    }
                }

                // These run on every successful reply, empty or not, so the form and footer become
                // visible and loading ends with the flag false.
                view.ll_call_baoxian.setVisibility(View.VISIBLE);
                view.rl_content.setVisibility(View.VISIBLE);
                view.orderwrite_footlay.setVisibility(View.VISIBLE);
                view.initLayListEndsLoading(2, false, false, false);
            }

            @Override
            public void onError(String result) {
                FeibaLog.e(result);
                // Error ends loading with the flag true and leaves the form hidden; onFailure only
                // logs.
                view.initLayListEndsLoading(2, false, false, true);
            }

            @Override
            public void onFailure(String result) {
                FeibaLog.e(result);
            }
        };
    }

    /**
     * 是否需要审批
     */
    public void isNeedAudit(int type) {
        // type 0 is the pre-check sent after insurance, and it adds policy-check parameters. Any
        // other value is the real submission, which first validates the reason and explanation and
        // then goes through auditSubmit instead of the pre-check endpoint.
        FlightIsNeedAuditRequest flightIsNeedAuditRequest = new FlightIsNeedAuditRequest();
        // Order ids come from the order detail when it exists, or else from the approval record,
        // which also supplies the audit order id. With neither present, these fields stay unset.
        if (view.orderDetailBean != null) {
            flightIsNeedAuditRequest.setOrderId(view.orderDetailBean.getOrderId());
            flightIsNeedAuditRequest.setOrderFlightId(view.orderDetailBean.getFlightId());
            flightIsNeedAuditRequest.setAuditOrderId("");
        } else if (view.approvalListDetailsResponse != null) {
            flightIsNeedAuditRequest.setOrderId(view.approvalListDetailsResponse.getBusinessOrderId());
            flightIsNeedAuditRequest.setOrderFlightId(view.oldFlight.getFlightId());
            flightIsNeedAuditRequest.setAuditOrderId(view.approvalListDetailsResponse.getOrderId());
        }


        flightIsNeedAuditRequest.setFlightId(view.detailResponse.getFlightId());
        flightIsNeedAuditRequest.setTicketId(view.detailResponse.getTicketId());
        // An empty string is sent instead of null when the new flight has no channel info id.
        if (!TextUtils.isEmpty(view.detailResponse.getChannelInfoId())) {
            flightIsNeedAuditRequest.setChannelInfoId(view.detailResponse.getChannelInfoId());
        } else {
            flightIsNeedAuditRequest.setChannelInfoId("");
        }
        // Joins the passenger order ids with commas and drops the trailing one: ids 11 and 12 give
        // "11,12," and then "11,12".
        String orderId = "";
        for (int i = 0; i < view.passengersList.size(); i++) {
            orderId += view.passengersList.get(i).getOrderPassengerId() + ",";
        }
        flightIsNeedAuditRequest.setOrderPassengerId(orderId.substring(0, orderId.length() - 1));

        // For channel "1020" orders the fees come from detailResponse's ChangeFlightFeeInfo, the
        // same source showView uses. For other orders they come from the stored fee quote, which
        // postListener must already have saved.
        if (view.orderDetailBean != null && !TextUtils.isEmpty(view.orderDetailBean.getChannelId()) && view.orderDetailBean.getChannelId().equals("1020")) {
            flightIsNeedAuditRequest.setChangeFee(view.detailResponse.getChangeFlightFeeInfo().getChangeFee());
            flightIsNeedAuditRequest.setUpgradeFee(view.detailResponse.getChangeFlightFeeInfo().getUpgradeFee());
            flightIsNeedAuditRequest.setServiceFee(view.detailResponse.getChangeFlightFeeInfo().getServiceFee());
        } else {
            flightIsNeedAuditRequest.setChangeFee(view.changeAirOrderFeeResponse.getChangeFee());
            flightIsNeedAuditRequest.setUpgradeFee(view.changeAirOrderFeeResponse.getUpgradeFee());
            flightIsNeedAuditRequest.setServiceFee(view.changeAirOrderFeeResponse.getServiceFee());
        }

        flightIsNeedAuditRequest.setTicketPrice(view.detailResponse.getTicketPrice());
        flightIsNeedAuditRequest.setVipCode(view.detailResponse.getVipCode());
        flightIsNeedAuditRequest.setVipPrice(view.detailResponse.getVipPrice());
        flightIsNeedAuditRequest.setVipIsSelf(view.detailResponse.getVipIsSelf());
        //外采渠道
        ApplyChangeChannelParams applyChangeChannelParams = new ApplyChangeChannelParams();
        // External-channel parameters are added only when the order detail carries a non-empty
        // code, which is sent as the change-cause id. Flight number, date and times come from
        // airListResponseString, and the fees and unique key come from ChangeFlightFeeInfo.
        if (view.orderDetailBean != null && !TextUtils.isEmpty(view.orderDetailBean.getQunarCode())) {
            applyChangeChannelParams.setChannelCode("qunar_flight");
            applyChangeChannelParams.setChannelId(view.detailResponse.getChannelId());
            QunarApplyChangeParams qunarApplyChangeParams = new QunarApplyChangeParams();
            qunarApplyChangeParams.setAllFee(view.detailResponse.getChangeFlightFeeInfo().getAllFee());
            qunarApplyChangeParams.setOrderNo("");
            qunarApplyChangeParams.setChangeCauseId(view.orderDetailBean.getQunarCode());
            qunarApplyChangeParams.setApplyRemarks("不想飞了");
            qunarApplyChangeParams.setUniqKey(view.detailResponse.getChangeFlightFeeInfo().getUniqKey());
            qunarApplyChangeParams.setGqFee(view.detailResponse.getChangeFlightFeeInfo().getChangeFee());
            qunarApplyChangeParams.setUpgradeFee(view.detailResponse.getChangeFlightFeeInfo().getUpgradeFee());

            qunarApplyChangeParams.setFlightNo(view.airListResponseString.getFlightNumber());
            qunarApplyChangeParams.setCabinCode(view.detailResponse.getSeatClassCode());
            qunarApplyChangeParams.setStartDate(view.airListResponseString.getFlightDate());
            qunarApplyChangeParams.setStartTime(view.airListResponseString.getDepartureTime());
            qunarApplyChangeParams.setEndTime(view.airListResponseString.getDestinationTime());
            applyChangeChannelParams.setQunarApplyChangeParams(qunarApplyChangeParams);
            flightIsNeedAuditRequest.setApplyChangeChannelParams(applyChangeChannelParams);
        }
        //当前改签数据信息
        flightIsNeedAuditRequest.setPassengers(view.passengersList);

        // Sends the policy-check parameters and goes to the pre-check endpoint with the request's
        // JSON as its first argument.
        if (type == 0) {
            List<PolicCheckPostString.PolicyOverParams> policyOverParams = new ArrayList<>();
            // Filled in list order with only the passengers whose passengerUserId is non-empty; m
            // counts the filled slots.
            String passengerUserId[] = new String[view.passengersList.size()];
            PolicCheckPostString policCheckPostString = new PolicCheckPostString();
            int m = 0;
            List<OrderDetailBeanResponse.Passengers> stringList = new ArrayList<>();    //保存最终的数据
            for (int i = 0; i < view.passengersList.size(); i++) {
                if (!TextUtils.isEmpty(view.passengersList.get(i).getPassengerUserId())) {
                    stringList.add(view.passengersList.get(i));
                }
            }
            for (OrderDetailBeanResponse.Passengers passengerUserId1 : stringList) {
                passengerUserId[m] = passengerUserId1.getPassengerUserId();
                m++;
            }
            // A single PolicyOverParams entry describes the new flight, ticket and channel for all
            // those passengers.
            PolicCheckPostString.PolicyOverParams policyOverParams1 = new PolicCheckPostString.PolicyOverParams();
            policyOverParams1.setFlightId(view.detailResponse.getFlightId());
            policyOverParams1.setTicketId(view.detailResponse.getTicketId());
            policyOverParams1.setChannelId(view.detailResponse.getChannelId());
            policyOverParams.add(policyOverParams1);
            policCheckPostString.setPassengerUserId(passengerUserId);
            policCheckPostString.setPolicyOverParams(policyOverParams);
            flightIsNeedAuditRequest.setUserPolicyOverCheckParams(policCheckPostString);
            isNeedAudit(GsonTools.createGsonString(flightIsNeedAuditRequest), flightIsNeedAuditRequest);
        } else {
            //当前审批人
            flightIsNeedAuditRequest.setAuditingPersonString(view.approvalList);
            if (!TextUtils.isEmpty(view.detailResponse.getChannelInfoId())) {
                flightIsNeedAuditRequest.setChannelInfoId(view.detailResponse.getChannelInfoId());
            } else {
                flightIsNeedAuditRequest.setChannelInfoId("");
            }
            // Each of the seven accepted labels maps to a changeWay and changeReason pair; for
            // example the preset external label gives "1" and "1". Any other text, including an
            // empty label, shows a toast and returns before anything is sent.
            if (view.endorse_reason.getText().toString().equals("自愿改签")) {
                flightIsNeedAuditRequest.setChangeWay("1");
                flightIsNeedAuditRequest.setChangeReason("1");
            } else if (view.endorse_reason.getText().toString().equals("非自愿(航班延误或取消)")) {
                flightIsNeedAuditRequest.setChangeWay("2");
                flightIsNeedAuditRequest.setChangeReason("2");
            } else if (view.endorse_reason.getText().toString().equals("非自愿(个人健康原因)")) {
                flightIsNeedAuditRequest.setChangeWay("2");
                flightIsNeedAuditRequest.setChangeReason("3");
            } else if (view.endorse_reason.getText().toString().equals("非自愿(其他)")) {
                flightIsNeedAuditRequest.setChangeWay("2");
                flightIsNeedAuditRequest.setChangeReason("4");
            } else if (view.endorse_reason.getText().toString().equals("我要改变行程、我要改航班")) {
                flightIsNeedAuditRequest.setChangeWay("1");
                flightIsNeedAuditRequest.setChangeReason("1");
            } else if (view.endorse_reason.getText().toString().equals("选错日期、选错航班")) {
                flightIsNeedAuditRequest.setChangeWay("1");
                flightIsNeedAuditRequest.setChangeReason("2");
            } else if (view.endorse_reason.getText().toString().equals("航班延误或取消、航班时刻变更")) {
                flightIsNeedAuditRequest.setChangeWay("2");
                flightIsNeedAuditRequest.setChangeReason("3");
            } else {
                ToastUtils.show("请选择改签原因");
                return;
            }
            // The memo stays empty unless changeWay is "2", and in that case a non-empty
            // explanation is required or the method returns with a toast.
            flightIsNeedAuditRequest.setMemo("");
            if (flightIsNeedAuditRequest.getChangeWay().equals("2")) {
                if (TextUtils.isEmpty(view.edit_change_explain.getText().toString())) {
                    ToastUtils.show("请填写改签说明");
                    return;
                } else {
                    flightIsNeedAuditRequest.setMemo(view.edit_change_explain.getText().toString());
                }
            }
            // A new empty list is passed each time, so repeated submissions don't pile up policy
            // entries.
            setPolicy(flightIsNeedAuditRequest, new ArrayList<Policys>());
            // Luban skips compressing files under 100 KB and writes output to the external storage
            // root. Submission waits until every selected photo has reported success or failure.
            if (view.selectedPhotos.size() > 0) {
                // 压缩前清空，所有图片压缩完成后再提交
                view.listFile.clear();
                Luban.with(view.mContext)
                        .load(view.selectedPhotos)
                        .ignoreBy(100)
                        .setTargetDir(Environment.getExternalStorageDirectory().getPath())
                        .setCompressListener(new OnCompressListener() {
                            // Counted per compression run, so failed photos still let the
                            // success-plus-failure total reach the photo count.
                            private int failedCount = 0;

                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                // The compressed file is kept in the fragment's listFile before
                                // the completion check.
                                view.listFile.add(file);
                                // Submits once, when the compressed files plus the photos that
                                // failed to compress match the selected photos in count.
                                if (view.listFile.size() + failedCount == view.selectedPhotos.size()) {
                                    auditSubmit(GsonTools.createGsonString(flightIsNeedAuditRequest), flightIsNeedAuditRequest);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failure is counted and logged, and it can itself complete the
                                // count and trigger the submission.
                                failedCount++;
                                FeibaLog.e(e.getMessage());
                                if (view.listFile.size() + failedCount == view.selectedPhotos.size()) {
                                    auditSubmit(GsonTools.createGsonString(flightIsNeedAuditRequest), flightIsNeedAuditRequest);
                                }
                            }
                        }).launch();
            } else {
                // With no photos selected, the request is submitted at once.
                auditSubmit(GsonTools.createGsonString(flightIsNeedAuditRequest), flightIsNeedAuditRequest);
            }
        }
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(String id) {
        // The reply replaces the fragment's approver list through getInfo.
        model.getUserListInfo(getInfo(), id);
    }

    /**
     * 审批人列表数据解析
     *
     * @return
     */
    public CommonResponseLogoListener getInfo() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                // An empty body or an empty JSON array is only logged, leaving the current
                // approvers in place.
                if (response.equals("[]") || response.equals("")) {
                    FeibaLog.e(response);
                } else {
                    Type typeChange = new TypeToken<List<SelectApprovalResponse>>() {
                    }.getType();
                    // Replaces approvalList, which isNeedAudit(1) then sends as the auditing
                    // persons.
                    view.approvalList = new Gson().fromJson(response, typeChange);

                    if (view.approvalList != null && view.approvalList.size() > 0) {
                        view.applyApproverAdapter.setDatas(view.approvalList);
                        view.recycler_apply.setAdapter(view.applyApproverAdapter);
                    }
                }
            }

            @Override
            public void onError(String result) {
                FeibaLog.e(result);
            }

            @Override
            public void onFailure(String result) {
                FeibaLog.e(result);
            }
        };
    }

    /**
     * 提交审批
     *
     * @param httpUrl
     * @param flightIsNeedAuditRequest
     */
    private void auditSubmit(String httpUrl, FlightIsNeedAuditRequest flightIsNeedAuditRequest) {
        // Shows the shared progress dialog; submitListener dismisses it on response, error and
        // failure.
        DialogProgress.getInstance().registDialogProgress(view.mContext);
        // With an order detail, the request goes to the audit submit endpoint with its JSON.
        // Otherwise, with an approval record, it is resubmitted through postAuditReSubmit.
        if (view.orderDetailBean != null) {
            model.postAuditSubmit(httpUrl, submitListener(), flightIsNeedAuditRequest);
        } else if (view.approvalListDetailsResponse != null) {
            model.postAuditReSubmit(submitListener(), flightIsNeedAuditRequest);
        }
    }

    /**
     * 提交审批回调
     *
     * @return
     */
    private CommonResponseLogoListener submitListener() {
        // Shows progress until the reply, then either moves on to the result screen or shows the
        // server's message.
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                FeibaLog.e(response);
                DialogProgress.getInstance().unRegistDialogProgress();
                SubmitApprovalResponse submitApprovalResponse = new Gson().fromJson(response, SubmitApprovalResponse.class);
                String results = submitApprovalResponse.getResult();
                String message = submitApprovalResponse.getMessage();
                // The audit time is formatted before the result is checked, so it is ready for the
                // intent.
                String time = TimeUtils.msTodate(submitApprovalResponse.getAuditTime());
                // Result "1" hands an intent with the approval flag, order id and formatted audit
                // time to BranchActivity, then broadcasts PAYSTATE. Any other result shows the
                // message in a confirm-only dialog.
                if (results.equals("1")) {
                    Intent intent = new Intent();
                    intent.putExtra("isApproval", "1");
                    intent.putExtra("orderId", submitApprovalResponse.getOrderId());
                    intent.putExtra("approvalAuditTime", time);
                    ((BranchActivity) view.mContext).setmIntent(intent);
                    view.sendGoBroadcast(BranchActivity.PAYSTATE);
                } else {
                    NotCancelDialog notCancelDialog = new NotCancelDialog(view.mContext, "提示", message, null, new NotCancelDialog.AlertDialogUser() {
                        @Override
                        public void onResult(boolean confirm, Bundle bundle) {

                        }
                    }, true, "确定");
                    notCancelDialog.setCanceledOnTouchOutside(false);
                    notCancelDialog.show();
                }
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
     * 设置审批政策 字段属性值
     */
    private void setPolicy(FlightIsNeedAuditRequest flightIsNeedAuditRequest, List<Policys> applyPolicys) {
        // An empty check list on BranchActivity sends the list unchanged. Otherwise one Policys
        // entry is added per violation of each checked passenger, all with violationsGo as the
        // reason; passengers with 1 and 2 violations give 3 entries.
        List<Policys> applicationPolicys = applyPolicys;
        if (((BranchActivity) view.mContext).getPolicCheckResponseLists().size() == 0) {
            flightIsNeedAuditRequest.setPolicyOvers(applicationPolicys);
        } else {
            for (PolicCheckResponse policCheckResponse : ((BranchActivity) view.mContext).getPolicCheckResponseLists()) {
                for (PolicCheckResponse.OverData overData : policCheckResponse.getOverData()) {
                    setPolicyPolics(applicationPolicys, policCheckResponse, overData, view.violationsGo);
                }
            }
            flightIsNeedAuditRequest.setPolicyOvers(applicationPolicys);
        }
    }

    /**
     * 设置审批政策内容
     *
     * @param applicationPolicys
     * @param policCheckResponse
     * @param overData
     * @param overReason
     */
    private void setPolicyPolics(List<Policys> applicationPolicys, PolicCheckResponse policCheckResponse, PolicCheckResponse.OverData overData, String overReason) {
        // Copies the passenger and violation identifiers and text into one entry and appends it to
        // the caller's list.
        Policys policys = new Policys();
        policys.setOverReason(overReason);
        policys.setPassengerUserId(policCheckResponse.getPassengerUserId());
        policys.setPolicyId(overData.getPolicyId());
        policys.setItemId(overData.getItemId());
        policys.setOverContent(overData.getOverContent());
        policys.setFactInfo(overData.getFactInfo());
        applicationPolicys.add(policys);
    }

    /**
     * 获取改签原因列表
     */
    public void getReasonList() {
        // The reply sets the fragment's reason list, which a later audit reply may replace.
        model.getReasonList(getReasonListListener());
    }

    /**
     * 获取改签原因列表回调
     *
     * @return
     */
    private CommonResponseLogoListener getReasonListListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                // The parse is not wrapped in try, so a malformed body throws inside the callback.
                Type typeChange = new TypeToken<List<Resons>>() {
                }.getType();
                view.getResonsList = new Gson().fromJson(response, typeChange);
            }

            @Override
            public void onFailure(String result) {
                FeibaLog.e(result);
            }

            @Override
            public void onError(String result) {
                FeibaLog.e(result);
            }
        };
    }

    // 违规原因选择
    public void initPolicResult(int type) {
        // Opens the reason picker over the fragment's current reason list. Only when
        // SeatsDialog.flyType is "1" does a pick store its result in markPostResult and its text
        // in violationsGo, which setPolicy sends. The label changes on every pick.
        SeatsDialog seatsPolicyDialog = new SeatsDialog(view.mContext, new SeatsDialog.AlertDialogUserResult() {
            @Override
            public void onResultResons(Integer result, Resons resons) {
                if (SeatsDialog.flyType.equals("1")) {
                    view.markPostResult = result;
                    view.violationsGo = resons.getReasonInfo();
                }
                view.orderwrite_resultchose.setText("查看违规内容");
            }
        }, true, type, -1, 1, view.getResonsList);
        seatsPolicyDialog.show();
    }

    // 违规内容查看
    public void initNewArgue(AirDetailsPagerResponse airDetailsPagerResponse) {
        // Shows the violation details in a dialog; the dialog's result is ignored.
        AirDetailsDialog airDetailsDialog = new AirDetailsDialog(view.mContext, new AirDetailsDialog.AlertDialogUser() {
            @Override
            public void onResult(Integer id) {
            }
        }, true, airDetailsPagerResponse, 0);
        airDetailsDialog.show();
    }

    /**
     * Toggles the fee details panel, keeping the arrow icon and title state in step with it. The
     * insurance contact row is hidden while the panel is open.
     */
    public void initDetailsOnclick() {
        if (view.details_dialogs.getVisibility() == View.GONE) {
            view.ll_call_baoxian.setVisibility(View.GONE);
            view.details_dialogs.setVisibility(View.VISIBLE);
            DataBinding.loadImageUrl(view.detail_icon, R.drawable.orderwrite_arrowfoot_down, view.mContext);
            view.managerincl.setTitleOrderWriteLay(true);
        } else {
            view.details_dialogs.setVisibility(View.GONE);
            view.ll_call_baoxian.setVisibility(View.VISIBLE);
            DataBinding.loadImageUrl(view.detail_icon, R.drawable.orderwrite_arrowfoot_height, view.mContext);
            view.managerincl.setTitleOrderWriteLay(false);
        }
    }

    /**
     * Back first closes an open details panel and stays on the page; only when the panel is
     * already closed does it reset the icon and title and broadcast going back.
     */
    public void initBackDialogs() {
        if (view.details_dialogs.getVisibility() == View.VISIBLE) {
            view.details_dialogs.setVisibility(View.GONE);
            DataBinding.loadImageUrl(view.detail_icon, R.drawable.orderwrite_arrowfoot_height, view.mContext);
            view.managerincl.setTitleOrderWriteLay(false);
        } else {
            view.details_dialogs.setVisibility(View.GONE);
            DataBinding.loadImageUrl(view.detail_icon, R.drawable.orderwrite_arrowfoot_height, view.mContext);
            view.managerincl.setTitleOrderWriteLay(false);
            view.sendBackBroadcast();
        }
    }

    /**
     * Prepares a fixed-size recycler that lives inside another scrolling layout and draws a 0.5dp
     * divider between rows.
     */
    public void initRecyclerView(RecyclerView recycler) {
        Context mContext = view.mContext;
        recycler.setHasFixedSize(true);
        recycler.setNestedScrollingEnabled(false);
        recycler.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                // Returning false stops the list from scrolling by itself, so the enclosing layout
                // handles all vertical scrolling.
                return false;
            }
        });
        recycler.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, DensityUtil.Dp2Px(mContext, 0.5f), mContext.getResources().getColor(R.color.add_person_view)));
    }
}
