/*
 * Drives a train order detail screen by fetching data through TrainOrderDetailModel and writing
 * the results straight into the public widgets and fields of TrainOrderDetailFragment. Each
 * request is paired with a CommonResponseLogoListener whose onResponse, onError and onFailure
 * callbacks update the screen, log, or close the shared DialogProgress. The order-detail response
 * is kept on the fragment as view.response and its passengers as view.orderPassengerList. The
 * found service phone is kept as view.tmcTel, so later fragment code can read them. Cancelling a
 * change reloads the whole detail view. Cancelling the order instead patches the status label in
 * place and signals the list screen. The remaining methods configure RecyclerViews and build
 * policy and ticket summaries from response data.
 */
package com.dorravo.feiba.fragment.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.dialog.TrainOrderWriteArgueDialog;
import com.dorravo.feiba.fragment.TrainOrderDetailFragment;
import com.dorravo.feiba.fragment.model.TrainOrderDetailModel;
import com.dorravo.feiba.fragment.model.bean.PolicyMessageBean;
import com.dorravo.feiba.fragment.model.bean.Policys;
import com.dorravo.feiba.fragment.model.bean.TmcTelResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderPassengerResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.utils.recymanage.FullyLinearLayoutManager;
import com.dorravo.feiba.widget.DialogProgress;
import com.dorravo.feiba.widget.citylist.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnovan.app_sdk.util.DensityUtil;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Holds the fragment it renders into and the model that issues requests; both are public, so
 * outside code can reach the same instances.
 */
public class TrainOrderDetailPresenter {
    public TrainOrderDetailFragment view;
    public TrainOrderDetailModel model;

    /**
     * The model is built with the same fragment, so requests and UI updates share one context.
     */
    public TrainOrderDetailPresenter(TrainOrderDetailFragment view) {
        this.view = view;
        model = new TrainOrderDetailModel(view);
    }

    /**
     * Starts the detail request; every widget update for the result happens in the listener from
     * getListListener.
     */
    public void getOrderDetails(String orderId) {
        model.getOrderDetails(getListListener(), orderId);
    }

    /**
     * Builds the callback that turns a detail response into screen state, or into an error or
     * empty state.
     */
    private CommonResponseLogoListener getListListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                // The progress dialog is dismissed first on every path of this listener, including
                // onError and onFailure.
                DialogProgress.getInstance().unRegistDialogProgress();
                // The parsed response is stored on the fragment, not kept locally, because later
                // callbacks such as the passenger loops below read it from there.
                view.response = JSONObject.parseObject(response,
                        TrainOrderDetailsResponse.class);
                // A body of exactly "[]" or a null parse counts as no order and goes to the else
                // branch, which calls initLayListEndsLoading with its last flag true.
                if (!response.equals("[]") && view.response != null) {
                    ((BranchActivity) view.mContext).setTrainOrderDetailsResponse(view.response);
                    // From and to times arrive as millisecond strings; Long.parseLong throws
                    // NumberFormatException on a non-numeric value, and nothing here catches it.
                    long fromTime = Long.parseLong(view.response
                            .getFromTime());
                    long toTime = Long.parseLong(view.response
                            .getToTime());
                    // These Date objects feed only the weekday names appended to the date labels
                    // below.
                    Date departDate = new Date(fromTime);
                    Date arrivalDate = new Date(toTime);
                    view.tv_go_city.setText(view.response.getFromStation());
                    view.tv_serial_number.setText(view.response
                            .getTrainNumber());
                    // The train number is also saved to order preferences under the key
                    // "TrainCode".
                    SharedPreferencesUtils.putOrderData(
                            view.mContext, "TrainCode", view.response
                                    .getTrainNumber());
                    view.tv_arrive_city.setText(view.response
                            .getToStation());
                    view.tv_go_time.setText(TimeUtils.msToTime(view.response
                            .getFromTime()));
                    view.tv_arrive_time.setText(TimeUtils.msToTime(view.response
                            .getToTime()));
                    // The departure label is the month-day text, a space, then the weekday from
                    // departDate; the arrival label below is built the same way.
                    view.tv_go_date.setText(TimeUtils.mMonthDay(view.response
                            .getFromTime())
                            + " "
                            + TimeUtils.getWeekOfDate(departDate));
                    view.tv_interval.setText(view.response.getCostTime());
                    view.tv_arrive_date.setText(TimeUtils.mMonthDay(view.response
                            .getToTime())
                            + " "
                            + TimeUtils.getWeekOfDate(arrivalDate));
                    view.meorderdet_order_number.setText(view.response
                            .getOrderNumber());
                    // The insurance row is only ever made visible here, when the insurance list is
                    // non-empty; otherwise it keeps its earlier visibility.
                    if (view.response.getOrderInsDatas() != null && view
                            .response.getOrderInsDatas().size() > 0) {
                        view.rl_ins_detail.setVisibility(View.VISIBLE);
                    }
                    // When policies exist, the policy footer and the irregularities block are
                    // shown; otherwise the footer and ll_policy are hidden.
                    List<Policys> policys = view.response.getPolicys();
                    if (policys != null && policys.size() > 0) {
                        view.foot_meorderdet_policy_rl.setVisibility(View.VISIBLE);
                        view.ll_travel_irregularities.setVisibility(View.VISIBLE);
                    } else {
                        view.foot_meorderdet_policy_rl.setVisibility(View.GONE);
                        view.ll_policy.setVisibility(View.GONE);
                    }
                    // The failure-info icon appears only when a fail reason is present.
                    if (!TextUtils.isEmpty(view.response.getFailReason())) {
                        view.image_order_fail_info.setVisibility(View.VISIBLE);
                    } else {
                        view.image_order_fail_info.setVisibility(View.GONE);
                    }

                    // A pay type of "1" or "3" is labelled personal payment, and any other
                    // non-empty value is labelled company advance; an empty value hides the whole
                    // row.
                    if (!TextUtils.isEmpty(view.response.getOrderPayType())) {
                        if (view.response.getOrderPayType().equals("1") || view.response.getOrderPayType().equals("3")) {
                            view.tv_pay_type.setText("个人支付");
                        } else {
                            view.tv_pay_type.setText("企业垫付");
                        }
                        view.ll_pay_type.setVisibility(View.VISIBLE);
                    } else {
                        view.ll_pay_type.setVisibility(View.GONE);
                    }
                    // The change row starts visible only when refund/change is flagged "1" and the
                    // order's corpUserId equals the logged-in "userId". The status switch below
                    // can still override it: status "0" forces it visible, while "14" and unknown
                    // statuses force it hidden.
                    if (view.response.getIsRefundChange().equals("1") && view.response.getCorpUserId().equals(SharedPreferencesUtils.getUserLogoData(view.mContext, "userId"))) {
                        view.meorderdet_change_ll.setVisibility(View.VISIBLE);
                    } else {
                        view.meorderdet_change_ll.setVisibility(View.GONE);
                    }

                    // The change-payment bar is hidden by default; only status "15" turns it back
                    // on.
                    view.ll_change_bottom.setVisibility(View.GONE);
                    // Each status code sets the state text. Codes 1, 4, 6, 7, 8, 10, 11, 13 and 15
                    // also set up the two action buttons as change/refund. Codes 2, 3, 5, 9, 12
                    // and 14 leave the buttons as they were.
                    switch (view.response.getOrderStatus()) {
                        case "0":
                            // For unpaid orders the state label gets its text but stays hidden.
                            // The pay-deadline row is shown instead, and the buttons become pay
                            // and cancel.
                            view.meorderdet_state.setVisibility(View.GONE);
                            view.meorderdet_state.setText("待付款");
                            view.ll_pay_time.setVisibility(View.VISIBLE);
                            view.meorderdet_change_ll.setVisibility(View.VISIBLE);
                            view.setBackgroundName("去付款", "取消订单", R.drawable.five_e26a6a_shape, R.drawable.five_d9d9d9_shape,
                                    R.color.white, R.color.train_order_reminder);
                            // The deadline sentence wraps the pay limit time, formatted by
                            // msTodate, in a "pay before ... or the order is cancelled" message.
                            view.meorderdet_state_pay_time.setText("请于" + TimeUtils.msTodate(view.response.getPayLimitTime()) + "之前完成支付，超时将取消订单");
                            break;
                        case "1":
                            view.meorderdet_state.setText("已支付");
                            view.setBackgroundName("改签", "退票", R.drawable.five_78c0ff_shape, R.drawable.five_78c0ff_shape,
                                    R.color.train_list_black, R.color.train_list_black);
                            break;
                        case "2":
                            view.meorderdet_state.setText("已取消");
                            break;
                        case "3":
                            view.meorderdet_state.setText("出票中");
                            break;
                        case "4":
                            view.meorderdet_state.setText("已完成");
                            view.setBackgroundName("改签", "退票", R.drawable.five_78c0ff_shape, R.drawable.five_78c0ff_shape,
                                    R.color.train_list_black, R.color.train_list_black);
                            break;
                        case "5":
                            view.meorderdet_state.setText("出票失败");
                            break;
                        case "6":
                            view.meorderdet_state.setText("改签中");
                            view.setBackgroundName("改签", "退票", R.drawable.five_78c0ff_shape, R.drawable.five_78c0ff_shape,
                                    R.color.train_list_black, R.color.train_list_black);
                            break;
                        case "7":
                            view.meorderdet_state.setText("已改签");
                            view.setBackgroundName("改签", "退票", R.drawable.five_78c0ff_shape, R.drawable.five_78c0ff_shape,
                                    R.color.train_list_black, R.color.train_list_black);
                            break;
                        case "8":
                            view.meorderdet_state.setText("退票中");
                            view.setBackgroundName("改签", "退票", R.drawable.five_78c0ff_shape, R.drawable.five_78c0ff_shape,
                                    R.color.train_list_black, R.color.train_list_black);
                            break;
                        case "9":
                            view.meorderdet_state.setText("已退票");
                            break;
                        case "10":
                            view.meorderdet_state.setText("部分退改");
                            view.setBackgroundName("改签", "退票", R.drawable.five_78c0ff_shape, R.drawable.five_78c0ff_shape,
                                    R.color.train_list_black, R.color.train_list_black);
                            break;
                        case "11":
                            view.meorderdet_state.setText("退改失败");
                            view.setBackgroundName("改签", "退票", R.drawable.five_78c0ff_shape, R.drawable.five_78c0ff_shape,
                                    R.color.train_list_black, R.color.train_list_black);
                            break;
                        case "12":
                            view.meorderdet_state.setText("部分出票");
                            break;
                        case "13":
                            view.meorderdet_state.setText("退改中");
                            view.setBackgroundName("改签", "退票", R.drawable.five_78c0ff_shape, R.drawable.five_78c0ff_shape,
                                    R.color.train_list_black, R.color.train_list_black);
                            break;
                        case "14":
                            view.meorderdet_state.setText("已完成(导入订单)");
                            // Imported completed orders never show the change row, whatever the
                            // refund/change flag said.
                            view.meorderdet_change_ll.setVisibility(View.GONE);
                            break;
                        case "15":
                            view.meorderdet_state.setText("改签待付款");
                            view.ll_change_bottom.setVisibility(View.VISIBLE);
                            view.setBackgroundName("改签", "退票", R.drawable.five_78c0ff_shape, R.drawable.five_78c0ff_shape,
                                    R.color.train_list_black, R.color.train_list_black);
                            break;
                        default:
                            // Any status outside 0–15 is labelled as other, and the change row is
                            // hidden.
                            view.meorderdet_state.setText("其他");
                            view.meorderdet_change_ll.setVisibility(View.GONE);
                            break;
                    }
                    view.meorderdet_create_time.setText(TimeUtils.msTodate(view.response.getCreateTime()));

                    view.tv_contact_name.setText(view.response.getContactName());
                    view.tv_contact_phone.setText(view.response.getContactPhone());
                    // actualPay is parsed as a decimal string. Stripping trailing zeros then
                    // printing plainly turns "120.50" into "120.5" and "100.00" into "100".
                    // Without toPlainString, the stripped value 1E+2 would print in exponent form.
                    BigDecimal bigDecimal = new BigDecimal(view.response.getActualPay());
                    String number = bigDecimal.stripTrailingZeros().toPlainString();//去掉小数点后多余的0
                    view.meorderdet_allpays.setText(number);
                    // The passenger list becomes the adapter's data, and the adapter is set again
                    // on each response, so a reload after cancelling a change refreshes the rows.
                    view.orderPassengerList = view.response.getPassengerList();
                    view.orderwrite_coact.setVisibility(View.VISIBLE);
                    view.meOrderDetCoactAdapter.setDatas(view.orderPassengerList);
                    view.orderwrite_coact.setAdapter(view.meOrderDetCoactAdapter);
                    // The agency name shown comes from login preferences, not from this response.
                    view.tv_feiba.setText(SharedPreferencesUtils.getUserLogoData(view.mContext, "tmcName"));

                    // Runs only if the first button currently reads as change. It starts disabled
                    // (no listener, gray) and is re-enabled by any passenger with status "1" or
                    // "7". For statuses ["9","7"], the second passenger enables it.
                    if (view.tv_first_name.getText().toString().equals("改签")) {
                        view.rl_first.setOnClickListener(null);
                        view.rl_first.setBackgroundResource(R.drawable.five_gray_shape);
                        for (TrainOrderPassengerResponse passengerResponse : view.response.getPassengerList()) {
                            if (passengerResponse.getStatus().equals("1") || passengerResponse.getStatus().equals("7")) {
                                view.rl_first.setOnClickListener(view);
                                view.rl_first.setBackgroundResource(R.drawable.five_78c0ff_shape);
                            }
                        }
                    }
                    // Works like the change button, but the refund button is enabled by any
                    // passenger whose status is "1", "5" or "7".
                    if (view.tv_second_name.getText().toString().equals("退票")) {
                        view.rl_second.setOnClickListener(null);
                        view.rl_second.setBackgroundResource(R.drawable.five_gray_shape);
                        for (TrainOrderPassengerResponse passengerResponse : view.response.getPassengerList()) {
                            if ((passengerResponse.getStatus().equals("1") || passengerResponse.getStatus().equals("5")) || passengerResponse.getStatus().equals("7")) {
                                view.rl_second.setOnClickListener(view);
                                view.rl_second.setBackgroundResource(R.drawable.five_78c0ff_shape);
                            }
                        }
                    }
                    //费用明细
                    if (!TextUtils.isEmpty(view.response.getIsPrivate())) {
                        if (!view.response.getIsPrivate().equals("1")) {
                            view.rl_feiyong_content.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(view.response.getCostType())) {
                                if (view.response.getCostType().equals("1")) {//成本中心
                                    view.tv_cost_center_name.setText("成本中心: " + view.response.getCostCenterName());
                                    if (TextUtils.isEmpty(view.response.getDepartmentName())) {
                                        view.tv_cost_dep_name.setText("费用承担部门: " + "-");
                                    } else {
                                        view.tv_cost_dep_name.setText("费用承担部门: " + view.response.getDepartmentName());
                                    }
                                    view.ll_cost_department.setVisibility(View.VISIBLE);
                                    view.tv_cost_type.setVisibility(View.GONE);
                                    view.rl_line_spacing_msg.setVisibility(View.GONE);

                                } else {
                                    view.ll_cost_department.setVisibility(View.GONE);
                                    view.tv_cost_type.setVisibility(View.VISIBLE);
                                    view.rl_line_spacing_msg.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            view.rl_feiyong_content.setVisibility(View.GONE);
                        }
                    } else {
                        view.rl_feiyong_content.setVisibility(View.GONE);
                    }
                    // The card icon is shown only when isSupportCard is exactly "1"; it is never
                    // hidden here.
                    if (!TextUtils.isEmpty(view.response.getIsSupportCard()) && "1".equals(view.response.getIsSupportCard())) {
                        view.image_card.setVisibility(View.VISIBLE);
                    }

                    // Loading ends with all flags false, and only then is the scroll container
                    // revealed.
                    view.initLayListEndsLoading(2, false, false, false);
                    view.orderwrite_scro.setVisibility(View.VISIBLE);
                } else {
                    view.initLayListEndsLoading(2, false, false, true);
                }
            }

            @Override
            public void onError(String telCode) {
                FeibaLog.e(telCode);
                DialogProgress.getInstance().unRegistDialogProgress();
                // Unlike onFailure, onError also switches the loading layout, passing its first
                // flag as true.
                view.initLayListEndsLoading(2, true, false, false);
            }

            @Override
            public void onFailure(String msg) {
                FeibaLog.e(msg);
                // onFailure leaves the loading layout untouched; it only logs and closes the
                // dialog.
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
    }


    /**
     * Asks the model to cancel a pending ticket change for the given order.
     */
    public void cancelChange(String orderId) {
        model.orderCancelChange(cancelChangeListener(), orderId);
    }

    private CommonResponseLogoListener cancelChangeListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                // On success the full detail request is repeated with view.orderId, so every
                // status, button and passenger row is rebuilt from fresh data. That reload's
                // listener is what dismisses the progress dialog.
                getOrderDetails(view.orderId);
                ToastUtils.showToast(view.mContext, "取消改签成功");
            }

            @Override
            public void onError(String telCode) {
                FeibaLog.e(telCode);
                // On error or failure the dialog is closed and nothing is reloaded.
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
     * Counts one passenger's ticket into the caller's map under a "seat-price" key. Seat "3"
     * priced "553.5" gives "二等座-553.5", counted 1 the first time and 2 the next. Seat "1" maps to
     * an empty name, giving "-553.5". Unlisted codes use "其他".
     */
    public void setTicketName(Map<String, Integer> ticketName, TrainOrderPassengerResponse train) {
        String tickType = "其他";
        String seatType = train.getSeatType();
        switch (seatType) {
            case "0":
                tickType = "商务座";
                break;
            case "1":
                tickType = "";
                break;
            case "2":
                tickType = "一等座";
                break;
            case "3":
                tickType = "二等座";
                break;
            case "4":
                tickType = "高级软卧";
                break;
            case "5":
                tickType = "软卧";
                break;
            case "6":
                tickType = "硬卧";
                break;
            case "7":
                tickType = "软座";
                break;
            case "8":
                tickType = "硬座";
                break;
            case "9":
                tickType = "无座";
                break;
            case "20":
                tickType = "动卧";
                break;
            case "21":
                tickType = "一等卧";
                break;
            case "22":
                tickType = "二等卧";
                break;
            default:
                break;
        }
        tickType = tickType + "-" + train.getOrderPrice();
        // Sleeper codes 4, 5 and 6 show the lower-berth notice and all others hide it. When called
        // per passenger, the last passenger processed decides the notice.
        if (seatType.equals("4") || seatType.equals("5") || seatType.equals("6")) {
            view.tv_is_lower_ticket.setVisibility(View.VISIBLE);
        } else {
            view.tv_is_lower_ticket.setVisibility(View.GONE);
        }
        // A missing key means this is the first ticket of that kind, so the count starts at 1.
        int ticketCount = ticketName.get(tickType) != null ? ticketName.get(tickType)
                + 1 : 1;
        ticketName.put(tickType, ticketCount);
    }

    //取消订单的判断
    public void prepareOrderCancel(String id) {
        // Sends the order-cancel request; its listener updates the screen in place rather than
        // reloading details.
        model.orderCancelDelete(getListener(), id);
    }

    private CommonResponseLogoListener getListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                // On success the pay-deadline row is hidden and the state is recolored and
                // relabelled as cancelled. An intent flagged "train_order_list_cancle" = "1" is
                // handed to the activity, and the fragment broadcasts so the order list can react.
                final int color = view.mContext.getResources().getColor(R.color.meorderdet_txts);
                view.ll_pay_time.setVisibility(View.GONE);
                view.meorderdet_state.setTextColor(color);
                view.meorderdet_state.setText("已取消");
                Intent orderIntent = new Intent();
                orderIntent.putExtra("train_order_list_cancle", "1");
                ((BranchActivity) view.mContext).setTrainIntent(orderIntent);
                view.sendBackBroadcast();
                ToastUtils.showToast(view.mContext, "取消订单成功");
            }

            @Override
            public void onError(String telCode) {
                // Errors and failures here are only logged; the screen keeps its previous state.
                FeibaLog.e(telCode);
            }

            @Override
            public void onFailure(String msg) {
                FeibaLog.e(msg);
            }
        };
    }

    /**
     * Builds one PolicyMessageBean per passenger who has policy entries, following passenger-list
     * order and skipping the rest. Both lists must be non-null, since their sizes are read
     * directly.
     */
    public List<PolicyMessageBean> getPolicyPersonName(TrainOrderDetailsResponse response) {
        List<TrainOrderPassengerResponse> passengerList = response.getPassengerList();
        List<Policys> policyList = response.getPolicys();
        List<String> policyPassengerIds = new ArrayList<>();
        List<PolicyMessageBean> policyPersonName = new ArrayList<>();
        // The ids are gathered first, so passengers without any policy are skipped before the
        // inner scan.
        for (int i = 0; i < policyList.size(); i++) {
            policyPassengerIds.add(policyList.get(i).getOrderPassengerId());
        }
        for (int i = 0; i < passengerList.size(); i++) {
            if (policyPassengerIds.contains(passengerList.get(i).getOrderPassengerId())) {
                String content = "";
                int n = 1;
                // Numbering restarts at 1 for each passenger. A passenger with two entries gets
                // "1、…\n实际违规内容：…\n2、…", each entry holding the policy item and the actual
                // violation.
                for (int j = 0; j < policyList.size(); j++) {
                    if (policyList.get(j).getOrderPassengerId().equals(passengerList.get(i).getOrderPassengerId())) {
                        content = content + n + "、违规政策项内容：" + policyList.get(j).getOverContent() + "\n" +
                                "实际违规内容：" + policyList.get(j).getFactInfo() + "\n";
                        n++;
                    }
                }
                PolicyMessageBean messageBean = new PolicyMessageBean(passengerList.get(i).getName(), content);
                policyPersonName.add(messageBean);
            }
        }
        return policyPersonName;
    }

    /**
     * Sets up a vertical list whose manager refuses vertical scrolling, so the list does not
     * scroll on its own. A divider one dimension-resource high is drawn between rows.
     */
    public void initRecyclerView(RecyclerView costLs) {
        try {
            Context context = view.mContext;
            int dividerHeight = context.getResources().getDimensionPixelSize(R.dimen.common_marg_onepx);
            costLs.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            costLs.setLayoutManager(layoutManager);
            costLs.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL, dividerHeight, context.getResources().getColor(R.color.addshipdist_lines)));
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }

    /**
     * Uses FullyLinearLayoutManager with a divider of 0 dp converted to pixels; setup errors are
     * logged, not thrown.
     */
    public void initDetailRecycler(RecyclerView recyclerView) {
        try {
            Context context = view.mContext;
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new FullyLinearLayoutManager(context));
            recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL, DensityUtil.Dp2Px(context, 0.0F), context.getResources().getColor(R.color.addshipdist_lines)));
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }

    /**
     * A plain vertical linear list with no divider and no exception handling.
     */
    public void initRecyclerViewDetails(RecyclerView costLs) {
        Activity context = view.mContext;
        costLs.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        costLs.setLayoutManager(layoutManager);
    }

    //政策列表
    public void initPolicyRecyclerView(RecyclerView costLs) {
        Activity context = view.mContext;
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The policy list is laid out as a two-column grid.
        costLs.setLayoutManager(new GridLayoutManager(view.mContext, 2));
    }


    /**
     * Looks up the service phone number, then either dials it or warns that none is set.
     */
    public void getTmcPhone() {
        model.getTmcTel(getTmcTelListener());
    }

    private CommonResponseLogoListener getTmcTelListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                try {
                    // The TypeToken keeps the generic List<TmcTelResponse> type so Gson can build
                    // typed elements from a JSON array.
                    Type type = new TypeToken<List<TmcTelResponse>>() {
                    }.getType();
                    List<TmcTelResponse> models = new Gson().fromJson(response, type);
                    // The first entry's service phone wins; an empty or null list falls back to
                    // "tmcTel" from login preferences.
                    if (models != null && models.size() != 0) {
                        view.tmcTel = models.get(0).getServiceTel();
                    } else {
                        view.tmcTel = SharedPreferencesUtils.getUserLogoData(view.mContext, "tmcTel");
                    }
                    // With no number from either source, a notice dialog with a single confirm
                    // button is shown, and its callback does nothing. Otherwise the fragment
                    // places the call.
                    if (view.tmcTel == null || view.tmcTel.length() == 0) {
                        NotCancelDialog dialog = new NotCancelDialog(view.mContext, "提示", "代理人电话暂未设置",
                                null, new NotCancelDialog.AlertDialogUser() {
                            @Override
                            public void onResult(boolean isConfirm, Bundle bundle) {

                            }
                        }, true, "确定");
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    } else {
                        view.call(view.tmcTel);
                    }

                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                }
            }

            @Override
            public void onError(String telCode) {
                FeibaLog.e(telCode);
            }

            @Override
            public void onFailure(String msg) {
                FeibaLog.e(msg);
            }
        };
    }


    /**
     * Shows the argue dialog; its onResult body is empty, so the chosen seat value is not acted on
     * here.
     */
    public void initArgue() {

        TrainOrderWriteArgueDialog argueDialog = new TrainOrderWriteArgueDialog(view.mContext, new TrainOrderWriteArgueDialog.AlertDialogUser() {
            @Override
            public void onResult(Integer seat) {
            }
        }, true);
        argueDialog.show();
    }
}
