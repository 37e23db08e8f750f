/*
 * Runs the refund screen of a flight order for a RefundAirFragment. It passes each request to a
 * RefundAirModel, and listener callbacks parse the JSON replies with Gson and write the results
 * straight into the fragment's public fields and views. The refund-detail flow fills the fee
 * labels and works out the paid, deducted and refundable totals. Each total is a per-passenger fee
 * times the passenger count, plus the insurance amounts held on the fragment, and the content is
 * shown once all of this succeeds. Submitting a refund shows a failure dialog or sends a pay-state
 * broadcast. A service-phone lookup falls back to a stored value before dialing, and three helpers
 * set up non-scrolling RecyclerViews.
 */
package com.dorravo.feiba.fragment.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.fragment.RefundAirFragment;
import com.dorravo.feiba.fragment.model.RefundAirModel;
import com.dorravo.feiba.fragment.model.bean.ChangeAirlistRequest;
import com.dorravo.feiba.fragment.model.bean.ChangeRefundFlightOrder;
import com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse;
import com.dorravo.feiba.fragment.model.bean.RefundAirResponse;
import com.dorravo.feiba.fragment.model.bean.TmcTelResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.dorravo.feiba.widget.citylist.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnovan.app_sdk.util.DensityUtil;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * Keeps no screen state of its own: every callback reads and writes fragment fields. The
 * fragment's orderDetailBean, passengerList, newPassengersList and insurance totals must therefore
 * be set before a refund-detail reply arrives.
 */
public class RefundAirPresenter {

    public final OkHttpClient client = new OkHttpClient();
    public RefundAirFragment view;
    public RefundAirModel model;
    private static final int ITEMSPAN = 0;

    public RefundAirPresenter(RefundAirFragment view) {
        this.view = view;
        // The model is built with the same fragment, so requests and the UI updates they trigger
        // share one view.
        model = new RefundAirModel(view);
    }

    /**
     * 查询退票详情接口
     */
    public void searchRefundDetail(String orderId, ChangeAirlistRequest airlistRequest) {
        // A new listener is built for each call, and the reply is handled asynchronously by it.
        model.searchRefundDetailPost(orderId, getRefundDetailListener(), airlistRequest);
    }

    private CommonResponseLogoListener getRefundDetailListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                try {
                    // If Gson returns null, for example for an empty body, none of the branches
                    // below run and the loading state is left unchanged.
                    RefundAirResponse refundDetailResponse = new Gson().fromJson(response, RefundAirResponse.class);
                    if (refundDetailResponse != null) {
                        if (!TextUtils.isEmpty(refundDetailResponse.getPaidTicketFee())) {
                            // stripTrailingZeros drops zeros after the point and toPlainString
                            // avoids exponent form. For example, "800.00" becomes "800" rather
                            // than "8E+2", and "12.50" becomes "12.5".
                            view.tv_ticket_prize.setText(" ¥" + new BigDecimal(refundDetailResponse.getPaidTicketFee()).stripTrailingZeros().toPlainString());
                        }
                        if (!TextUtils.isEmpty(refundDetailResponse.getPaidTaxFee())) {
                            view.tv_machine_build_fuel.setText(" ¥" + new BigDecimal(refundDetailResponse.getPaidTaxFee()).stripTrailingZeros().toPlainString());
                        }
                        if (!TextUtils.isEmpty(refundDetailResponse.getPaidServiceFee())) {
                            view.tv_service_fee.setText(" ¥" + new BigDecimal(refundDetailResponse.getPaidServiceFee()).stripTrailingZeros().toPlainString());
                            // The same paid service fee appears twice: once as a charge and once
                            // negated in the second service-fee label.
                            view.tv_service_fee_two.setText("-¥" + new BigDecimal(refundDetailResponse.getPaidServiceFee()).stripTrailingZeros().toPlainString());
                        }
                        /**
                         * 支付明细中部分数据通过RefundDetail接口获得paidServiceFee，deductTicketFee，refundTotalMoney
                         * 优惠金额从订单接口中获得
                         */
                        BigDecimal youhuiFee = BigDecimal.ZERO;
                        // The discount is shown only when it is non-null and non-zero. compareTo
                        // ignores scale, so "0.00" counts as zero. Otherwise youhuiFee stays zero
                        // and subtracts nothing from the paid amount below.
                        if (view.orderDetailBean.getDiscountMoney() != null && view.orderDetailBean.getDiscountMoney().compareTo(BigDecimal.ZERO) != 0) {
                            youhuiFee = view.orderDetailBean.getDiscountMoney();
                            view.ll_youhui.setVisibility(View.VISIBLE);
                            view.tv_youhui_fee.setText("-¥" + youhuiFee.stripTrailingZeros().toPlainString());
                        }
                        if (!TextUtils.isEmpty(refundDetailResponse.getDeductTicketFee())) {
                            view.tv_refund_money.setText("-" + "¥" + new BigDecimal(refundDetailResponse.getDeductTicketFee()).stripTrailingZeros().toPlainString());
                        }
                        if (!TextUtils.isEmpty(refundDetailResponse.getDeductServiceFee())) {
                            view.tv_refund_service_money.setText("-" + "¥" + new BigDecimal(refundDetailResponse.getDeductServiceFee()).stripTrailingZeros().toPlainString());
                        }
                        if (!TextUtils.isEmpty(refundDetailResponse.getDeductServiceFee())) {
                            view.tv_refund_date.setText(refundDetailResponse.getFlightDate());
                        }
                        if (!TextUtils.isEmpty(refundDetailResponse.getDeductServiceFee())) {
                            view.tv_refund_city.setText(refundDetailResponse.getDepCityName() + " - " + refundDetailResponse.getArrCityName());
                        }
                        if (!TextUtils.isEmpty(refundDetailResponse.getDeductServiceFee())) {
                            view.tv_refund_time.setText(refundDetailResponse.getDepTime());
                        }
                        /**
                         * 保险详情返回
                         */
                        view.insuranceRefundInfo = refundDetailResponse.getInsuranceRefundInfo();
                        // The insurance info is stored on the fragment and handed to insDetail
                        // before the totals below read the fragment's insurance amounts.
                        view.insDetail(refundDetailResponse.getInsuranceRefundInfo());
                        if (!TextUtils.isEmpty(refundDetailResponse.getRefundTotalMoney())) {
                            view.refundPay = new BigDecimal(refundDetailResponse.getRefundTotalMoney());
                            // Refund total is refundTotalMoney times the passengerList size, plus
                            // the insurance total minus insNotTotalPrice. For example, 650 × 2 +
                            // (60 − 20) = 1340. The count labels set next use newPassengersList
                            // instead.
                            view.tv_refund_allpays.setText("¥" + view.refundPay.multiply(new BigDecimal(view.passengerList.size())).
                                    add(view.insTotalPrice.subtract(view.insNotTotalPrice)).stripTrailingZeros().toPlainString());
                        }
                        // Writes the passenger count into every quantity label before the totals
                        // are computed.
                        setView(view.newPassengersList);
                        view.actualPayment = BigDecimal.ZERO;
                        // Paid amount per passenger is ticket + tax + service fee minus the order
                        // discount, then it is scaled by passenger count and all insurance is
                        // added. For example, (800 + 50 + 20 − 30) × 2 + 60 = 1740. Unlike the
                        // display branches above, these fields are parsed without an emptiness
                        // check, so a missing fee throws and is caught below, which ends the
                        // loading as onError does.
                        view.actualPayment = view.actualPayment.add(new BigDecimal(refundDetailResponse.getPaidTicketFee())).
                                add(new BigDecimal(refundDetailResponse.getPaidTaxFee())).
                                add(new BigDecimal(refundDetailResponse.getPaidServiceFee()))
                                .subtract(youhuiFee);
                        view.tv_actual_payment.setText(" ¥" + view.actualPayment.multiply(new BigDecimal(view.passengerList.size())).
                                add(view.insTotalPrice).stripTrailingZeros().toPlainString());
                        view.deductionFee = BigDecimal.ZERO;
                        // Deduction per passenger is the deducted ticket fee plus the deducted
                        // service fee plus the paid service fee. It is then multiplied by the
                        // passenger count and insNotTotalPrice is added. For example, (100 + 10 +
                        // 20) × 2 + 20 = 280. As with actualPayment, a missing fee throws here.
                        view.deductionFee = view.deductionFee.add(new BigDecimal(refundDetailResponse.getDeductTicketFee())).
                                add(new BigDecimal(refundDetailResponse.getDeductServiceFee())).
                                add(new BigDecimal(refundDetailResponse.getPaidServiceFee()));
                        view.tv_deduction_fee.setText("-¥" + view.deductionFee.multiply(new BigDecimal(view.passengerList.size())).
                                add(view.insNotTotalPrice).stripTrailingZeros().toPlainString());

                        // The content and footer are revealed only after a successful parse. An
                        // exception leaves them hidden and shows the no-content view, as onError
                        // does.
                        view.scrollview_content.setVisibility(View.VISIBLE);
                        view.orderwrite_footlay.setVisibility(View.VISIBLE);
                        view.initLayListEndsLoading(2, false, false, false);
                    }
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                    view.initLayListEndsLoading(2, false, false, true);
                }

            }

            @Override
            public void onError(String error) {
                FeibaLog.e(error);
                // onError, like a response that fails to parse, passes true as the last flag to
                // initLayListEndsLoading; onFailure just logs and leaves the loading state
                // unchanged.
                view.initLayListEndsLoading(2, false, false, true);
            }

            @Override
            public void onFailure(String errorMsg) {
                FeibaLog.e(errorMsg);
            }
        };
    }

    /**
     * 设置view
     */
    public void setView(List<OrderDetailBeanResponse.Passengers> newPaseengersList) {
        // Each label shows the count as "x" plus the number plus "人", so two passengers give
        // "x2人". The discount label omits "人", and tv_num reads "(共2人)". An empty list shows 0.
        view.tv_ticket_count.setText("x" + newPaseengersList.size() + "人");
        view.tv_machine_num.setText("x" + newPaseengersList.size() + "人");
        view.tv_refund_num.setText("x" + newPaseengersList.size() + "人");
        view.tv_service_num.setText("x" + newPaseengersList.size() + "人");
        view.tv_service_num_two.setText("x" + newPaseengersList.size() + "人");
        view.tv_refund_service_num.setText("x" + newPaseengersList.size() + "人");
        view.tv_youhui_num.setText("x" + newPaseengersList.size());
        view.tv_num.setText("(共" + newPaseengersList.size() + "人)");
    }

    /**
     * Sums unitPrice × number for every insurance whose orderPassengerId matches a passenger in
     * newPassengersList. The nested loop counts an insurance once for each matching passenger. For
     * example, two matched policies at 30 × 1 give "未含保险¥60". A null or empty insurance list
     * leaves tv_baoxian untouched.
     */
    public void baoxianMoney() {
        List<OrderDetailBeanResponse.Insurances> insuranceList = view.orderDetailBean.getInsurances();
        if (insuranceList != null && insuranceList.size() > 0) {
            BigDecimal baoxianPrice = BigDecimal.ZERO;
            for (int i = 0; i < insuranceList.size(); i++) {
                for (int j = 0; j < view.newPassengersList.size(); j++) {
                    if (insuranceList.get(i).getOrderPassengerId().equals(view.newPassengersList.get(j).getOrderPassengerId())) {
                        baoxianPrice = baoxianPrice.add(insuranceList.get(i).getUnitPrice().multiply(new BigDecimal(insuranceList.get(i).getNumber())));
                    }
                }
            }
            view.tv_baoxian.setVisibility(View.VISIBLE);
            view.tv_baoxian.setText("未含保险" + "¥" + baoxianPrice.stripTrailingZeros().toPlainString());
        }
    }

    /**
     * 提交退票订单接口
     */
    public void postRefundOrder(ChangeAirlistRequest airlistRequest) {
        // Every callback of this listener first dismisses the DialogProgress singleton, so the
        // spinner closes whatever the outcome.
        model.postRefundFlightOrder(postRefundOrderListener(), airlistRequest);
    }

    private CommonResponseLogoListener postRefundOrderListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                // Dismissal comes before parsing so that the progress dialog is gone before any
                // dialog or navigation below.
                DialogProgress.getInstance().unRegistDialogProgress();
                ChangeRefundFlightOrder refundFlightOrder = new Gson().fromJson(response, ChangeRefundFlightOrder.class);
                // Only the result strings "2" (failure) and "1" (success) are acted on. Any other
                // value, or a missing result, does nothing after the spinner closes.
                if (refundFlightOrder != null && !TextUtils.isEmpty(refundFlightOrder.getResult())) {
                    if (refundFlightOrder.getResult().equals("2")) {
                        // The failure dialog shows the server's resultInfo, cannot be dismissed by
                        // an outside touch, and its callback does nothing.
                        NotCancelDialog dialog = new NotCancelDialog(view.mContext, "退票失败", refundFlightOrder.getResultInfo(), null, new NotCancelDialog.AlertDialogUser() {
                            @Override
                            public void onResult(boolean confirm, Bundle bundle) {
                            }
                        }, true, "确定");
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    } else if (refundFlightOrder.getResult().equals("1")) {
                        // On success the host receives an intent with jumpType "0". The host must
                        // be a BranchActivity or the cast throws. The fragment then sends the
                        // PAYSTATE broadcast.
                        Intent intents = new Intent();
                        intents.putExtra("jumpType", "0");   //页面跳转
                        ((BranchActivity) view.mContext).setmIntent(intents);
                        view.sendGoBroadcast(BranchActivity.PAYSTATE);
                    }
                }


            }

            @Override
            public void onError(String error) {
                DialogProgress.getInstance().unRegistDialogProgress();
                FeibaLog.e(error);
                // onError and onFailure behave the same here: they close the spinner, log, and
                // show the same "申请失败" toast.
                ToastUtils.showToast(view.mContext, "申请失败");
            }

            @Override
            public void onFailure(String errorMsg) {
                DialogProgress.getInstance().unRegistDialogProgress();
                FeibaLog.e(errorMsg);
                ToastUtils.showToast(view.mContext, "申请失败");
            }
        };
    }

    public void getTmcPhone() {
        // The phone number is looked up on every call; the listener dials on success, so this acts
        // as a "call service" action.
        model.getTmcTel(getTmcTelListener());
    }

    /**
     * 获取客服电话
     */
    private CommonResponseLogoListener getTmcTelListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                try {
                    // An anonymous TypeToken subclass keeps the List<TmcTelResponse> element type
                    // at runtime, which a plain List.class would lose to erasure.
                    Type type = new TypeToken<List<TmcTelResponse>>() {
                    }.getType();
                    List<TmcTelResponse> info = new Gson().fromJson(response, type);
                    // Uses the first entry's serviceTel. A null or empty list falls back to the
                    // "tmcTel" value stored in shared preferences. A first entry with a null or
                    // empty number does not trigger that fallback.
                    if (info != null && info.size() != 0) {
                        view.tmcTel = info.get(0).getServiceTel();
                    } else {
                        view.tmcTel = SharedPreferencesUtils.getUserLogoData(view.mContext, "tmcTel");
                    }
                    // A null or empty number from either source leads to the "代理人电话暂未设置" dialog
                    // instead of dialing.
                    if (view.tmcTel != null && view.tmcTel.length() != 0) {
                        view.call(view.tmcTel);
                    } else {
                        NotCancelDialog dialog = new NotCancelDialog(view.mContext, "温馨提示", "代理人电话暂未设置", null, new NotCancelDialog.AlertDialogUser() {
                            @Override
                            public void onResult(boolean confirm, Bundle bundle) {

                            }
                        }, true, "确定");
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    }
                } catch (Exception e) {
                    // Any parse or UI exception is only logged, so the user sees neither a call
                    // nor a dialog.
                    FeibaLog.e(e.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                FeibaLog.e(error);
            }

            @Override
            public void onFailure(String errorMsg) {
                FeibaLog.e(errorMsg);
            }
        };
    }

    /**
     * 初始化RecyclerView
     */
    public void initRecyclerView(RecyclerView recyclerView) {
        // Vertical scrolling is switched off in the layout manager and nested scrolling is
        // disabled. The list then lays out all its rows and scrolls with its parent rather than on
        // its own.
        Context context = view.mContext;
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
        // Adds a 0.5dp divider in the add_person_view color between rows; DensityUtil converts the
        // dp value to pixels for this device.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, LinearLayoutManager.VERTICAL,
                DensityUtil.Dp2Px(context, 0.5f), context.getResources().getColor(R.color.add_person_view));
        recyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * 初始化退票保险RecyclerView
     */
    public void initRecyclerIns(RecyclerView recyclerView) {
        // Typed as Activity because the fragment's mContext is assigned to it without a cast.
        // Unlike the other two helpers, this one adds no divider decoration.
        Activity context = view.mContext;
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * 初始化保险RecyclerView
     */
    public void initRecyclerViewIns(RecyclerView recyclerView) {
        Context context = view.mContext;
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
        // An 8dp white divider acts as blank spacing between insurance rows rather than a visible
        // line.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, LinearLayoutManager.VERTICAL,
                DensityUtil.Dp2Px(context, 8.0f), context.getResources().getColor(R.color.white));
        recyclerView.addItemDecoration(itemDecoration);
    }

}
