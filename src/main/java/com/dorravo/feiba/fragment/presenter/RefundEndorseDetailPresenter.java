/*
 * Loads one refund or change detail record through the model and writes it straight into the
 * fragment's public widgets, and separately looks up a service phone number to dial. postDetail
 * gives the model a fresh listener. On success, the listener parses the JSON with Gson, fills the
 * change list and the operation list through the fragment's adapters, renders the refund block
 * through showEndorseDetail, and only then reveals the content and ends the loading state. A parse
 * or rendering exception, a server error or a failure each end loading in the error state instead.
 * getTmcPhone uses the first returned number, falls back to a stored preference, and either dials
 * it or explains that none is set.
 */
package com.dorravo.feiba.fragment.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.dialog.ShareDialog;
import com.dorravo.feiba.fragment.RefundEndorseDetailFragment;
import com.dorravo.feiba.fragment.model.RefundEndorseDetailModel;
import com.dorravo.feiba.fragment.model.bean.ChangeAirlistRequest;
import com.dorravo.feiba.fragment.model.bean.OrderFlightChangeDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.OrderFlightRefundDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.RefundChangeOperateDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.RefundEndorseDetailResponse;
import com.dorravo.feiba.fragment.model.bean.TmcTelResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 描述：变更/退改签详情 presenter
 */
public class RefundEndorseDetailPresenter {

    /**
     * The fragment whose widgets, adapters, mContext and tmcTel the callbacks read and write
     * directly; it is the only UI state this presenter touches.
     */
    public RefundEndorseDetailFragment view;
    public RefundEndorseDetailModel model;

    public RefundEndorseDetailPresenter(RefundEndorseDetailFragment view) {
        this.view = view;
        model = new RefundEndorseDetailModel(view);
    }

    /**
     * 调用变更/退改签详情接口
     */
    public void postDetail(String action, ChangeAirlistRequest changeRequest) {
        // A new listener is built for each request, so overlapping requests each render their own
        // response into the same widgets.
        model.postRefundChangeDetail(action, postDetailListener(), changeRequest);
    }

    private CommonResponseLogoListener postDetailListener() {
        return new CommonResponseLogoListener() {

            @Override
            public void onResponse(String response) {
                try {
                    Gson gson = new Gson();
                    // Gson returns null for an empty body, so the next call then throws and the
                    // catch below switches to the error state.
                    RefundEndorseDetailResponse orderDetailResponse = gson.fromJson(response, RefundEndorseDetailResponse.class);
                    List<OrderFlightChangeDetailsResponse> changeFlightList = orderDetailResponse.getOrderFlightChangeDetails();
                    // An empty or missing change list hides its RecyclerView instead of binding
                    // the adapter.
                    if (changeFlightList != null && changeFlightList.size() > 0) {
                        view.refundOrderDetailAdapter.setDatas(changeFlightList);
                        view.recycler_change_detail.setAdapter(view.refundOrderDetailAdapter);
                    } else {
                        view.recycler_change_detail.setVisibility(View.GONE);
                    }
                    // The refund section is shown and filled only when the response carries refund
                    // details; otherwise it is hidden.
                    final OrderFlightRefundDetailsResponse refund = orderDetailResponse.getOrderFlightRefundDetails();
                    if (refund != null) {
                        view.ll_endorse.setVisibility(View.VISIBLE);
                        showEndorseDetail(refund);
                    } else {
                        view.ll_endorse.setVisibility(View.GONE);
                    }
                    List<RefundChangeOperateDetailsResponse> operateList = orderDetailResponse.getRefundChangeOperateDetails();
                    if (operateList != null && operateList.size() > 0) {
                        view.operateDetailsAdapter.setDatas(operateList);
                        view.recycler_operate_detail.setAdapter(view.operateDetailsAdapter);
                    } else {
                        view.recycler_operate_detail.setVisibility(View.GONE);
                    }
                    // 乘机人姓名
                    view.tv_passenger_name.setText(orderDetailResponse.getPassengrName());
                    // The content is revealed only after every section has been filled, so an
                    // exception thrown earlier keeps it hidden.
                    view.scrollview_content.setVisibility(View.VISIBLE);
                    // The second argument is true on every error path in this file and false only
                    // here, on success.
                    view.initLayListEndsLoading(2, false, false, false);
                } catch (Exception e) {
                    // Catches exceptions from parsing and from showEndorseDetail alike, such as a
                    // non-numeric flight date.
                    FeibaLog.e(e.getMessage());
                    view.initLayListEndsLoading(2, true, false, false);
                }
            }

            @Override
            public void onError(String json) {
                FeibaLog.e(json);
                // A server error, like a failure, switches the loading layout to its error state.
                view.initLayListEndsLoading(2, true, false, false);
            }

            @Override
            public void onFailure(String message) {
                FeibaLog.e(message);
                view.initLayListEndsLoading(2, true, false, false);
            }
        };
    }

    /**
     * 显示退票信息
     *
     * @param data 退票信息
     */
    private void showEndorseDetail(final OrderFlightRefundDetailsResponse data) {
        // Reuses the shared payment layout for a refund: it relabels the title and amount, hides
        // the service, class, total and insurance rows, and switches the styling to orange.
        view.tv_pay_name.setText("退票");
        view.tv_endorse_payment.setText("实际退款");
        view.tv_service_payment.setVisibility(View.GONE);
        view.tv_shengcang.setVisibility(View.GONE);
        view.tv_class_fee.setVisibility(View.GONE);
        view.tv_total_payment.setVisibility(View.GONE);
        view.tv_ins_payment.setVisibility(View.GONE);
        view.tv_ins_money.setVisibility(View.GONE);
        view.view_one.setBackground(view.mContext.getResources().getDrawable(R.drawable.orange_two_shape));
        view.orderwrite_topsdetailly.setBackgroundColor(view.mContext.getResources().getColor(R.color.orange));
        // 座位等级
        view.orderwrite_seattype.setText(data.getSeatClassName());
        // 起飞日期
        Date date = new Date();
        // The flight date string is parsed as epoch milliseconds; text that is not a number throws
        // NumberFormatException, which onResponse catches.
        date.setTime(Long.valueOf(data.getFlightDate()));
        // Month and day come from TimeUtils on the raw string, and the weekday comes from the
        // parsed Date.
        view.orderwrite_datas.setText(TimeUtils.mMonthDay(data.getFlightDate()) + TimeUtils.getWeekOfDate(date));
        // 起飞时间
        view.orderwrite_timestart.setText(TimeUtils.subTime(data.getDepartureTime()));
        // 起飞机场
        view.airdetail_spacestart.setText(data.getDepartureAirportName());
        // 共享
        if (data.getIsShare().equals("1")) {
            view.orderwrite_share_ll.setVisibility(View.VISIBLE);
        } else {
            view.orderwrite_share_ll.setVisibility(View.GONE);
        }
        // The click listener is attached even when the codeshare row is hidden, but a hidden view
        // gets no clicks. It opens ShareDialog with the operating and main carrier names and
        // flight numbers.
        view.orderwrite_share_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The onClick parameter shadows the field, so the presenter's view is reached
                // through the outer instance.
                ShareDialog dialog = new ShareDialog(RefundEndorseDetailPresenter.this.view.mContext,
                        data.getAirlineShortName(), data.getFlightNumber(), data.getMainAirlineShortName(), data.getMainFlightNumber());
                dialog.show();
            }
        });
        // 到达时间
        view.orderwrite_timend.setText(TimeUtils.subTime(data.getDestinationTime()));
        // 到达机场
        view.orderwrite_spacend.setText(data.getDestinationAirportName());
        // 展示金额
        if (data.getRefundMoney() != null && data.getRefundMoney().compareTo(BigDecimal.ZERO) != 0) {
            // A nonzero amount has its trailing zeros stripped and is printed without an exponent:
            // 1200.00 gives "¥1200" and 35.50 gives "¥35.5". A null or zero amount shows "¥0".
            view.tv_endorse_money.setText("¥" + data.getRefundMoney().stripTrailingZeros().toPlainString());
        } else {
            view.tv_endorse_money.setText("¥0");
        }
        // 服务费
        view.tv_service_money.setVisibility(View.GONE);
        view.tv_total_money.setVisibility(View.GONE);
        // 是否展示价格明细
        if (data.getIsShowDetail().equals("1")) {
            // When isShowDetail is "1", the price breakdown is shown and the text line is hidden;
            // any other value reverses this and rounds the top block's bottom corners.
            view.rl_money.setVisibility(View.VISIBLE);
            view.tv_details_content.setVisibility(View.GONE);
        } else {
            view.rl_money.setVisibility(View.GONE);
            view.tv_details_content.setVisibility(View.VISIBLE);
            //display PNR status
            if ("1".equals(data.getIsPnrCancel())) {
                // Comparing as "1".equals keeps a null isPnrCancel from throwing; only "1"
                // recolours the text and sets the cancelled-seat message.
                view.tv_details_content.setTextColor(view.mContext.getResources().getColor(R.color.airlist_prizetxt));
                view.tv_details_content.setText("已取消机位，退票处理中…");
            }
            view.orderwrite_topsdetailly.setBackground(view.mContext.getResources().getDrawable(R.drawable.orange_bottom_five_shape));
        }
        // 状态
        String status = data.getRefundStatus();
        // Codes "0" and "4" both mean refund in progress, and "2" also hides the detail text. An
        // unlisted code leaves the status text unchanged.
        if (status.equals("0") || status.equals("4")) {
            view.tv_fly_status.setText("退票中");
        } else if (status.equals("1")) {
            view.tv_fly_status.setText("已退款");
        } else if (status.equals("2")) {
            view.tv_fly_status.setText("取消退票");
            view.tv_details_content.setVisibility(View.GONE);
        } else if (status.equals("3")) {
            view.tv_fly_status.setText("已退票");
        } else if (status.equals("5")) {
            view.tv_fly_status.setText("退票失败");
        }
    }

    public void getTmcPhone() {
        // The number is resolved and dialled inside the listener, not returned.
        model.getTmcTel(getTmcTelListener());
    }

    private CommonResponseLogoListener getTmcTelListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                try {
                    // The anonymous TypeToken subclass keeps the generic List<TmcTelResponse>
                    // type, so Gson builds typed elements instead of maps.
                    Type listType = new TypeToken<List<TmcTelResponse>>() {
                    }.getType();
                    Gson gson = new Gson();
                    List<TmcTelResponse> data = gson.fromJson(response, listType);
                    if (data != null && data.size() != 0) {
                        // Only the first entry's number is used.
                        view.tmcTel = data.get(0).getServiceTel();
                    } else {
                        // A null or empty list falls back to the number saved under "tmcTel" in
                        // shared preferences.
                        view.tmcTel = SharedPreferencesUtils.getUserLogoData(view.mContext, "tmcTel");
                    }
                    if (view.tmcTel != null && view.tmcTel.length() != 0) {
                        view.call(view.tmcTel);
                    } else {
                        // The dialog's result callback does nothing, and touching outside does not
                        // dismiss it.
                        NotCancelDialog dialog = new NotCancelDialog(view.mContext, "温馨提示", "代理人电话暂未设置", null, new NotCancelDialog.AlertDialogUser() {
                            @Override
                            public void onResult(boolean check, Bundle bundle) {

                            }
                        }, true, "确定");
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    }
                } catch (Exception e) {
                    // Exceptions, server errors and failures on this request are only logged, and
                    // the user sees nothing.
                    FeibaLog.e(e.getMessage());
                }
            }

            @Override
            public void onError(String json) {
                FeibaLog.e(json);
            }

            @Override
            public void onFailure(String message) {
                FeibaLog.e(message);
            }
        };
    }

    /**
     * 初始化 RecyclerView
     *
     * @param recycler_view RecyclerView
     */
    public void initRecyclerView(RecyclerView recycler_view) {
        Activity context = view.mContext;
        // Sets a fixed size and a vertical linear layout; canScrollVertically returning false
        // stops the list from scrolling on its own.
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                // 禁止滑动
                return false;
            }

        });
    }

}
