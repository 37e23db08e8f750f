/*
 * Presenter for a hotel order detail screen that asks the model for an order, its cancellation or
 * the TMC phone, and handles each reply through an anonymous CommonResponseLogoListener. The
 * detail listener parses the JSON into a HotelOrderDetailsResponse and writes it straight into the
 * fragment's public views and fields, so the fragment and this class share that state. Other
 * fields such as cancellationPolicy, kefuPhone and tmcTel are left for the fragment's own
 * handlers. On any parse or binding exception, or a callback error, the fragment is put into its
 * failed loading state instead of showing the order.
 */
package com.dorravo.feiba.fragment.presenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.fragment.HotelOrderDetalisFragment;
import com.dorravo.feiba.fragment.model.HotelOrderDetailsModel;
import com.dorravo.feiba.fragment.model.bean.HotelOrderCancleBean;
import com.dorravo.feiba.fragment.model.bean.HotelOrderDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.PolicyMessageBean;
import com.dorravo.feiba.fragment.model.bean.Policys;
import com.dorravo.feiba.fragment.model.bean.TmcTelResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HotelOrderDetailsPresenter {
    public HotelOrderDetalisFragment view;
    public HotelOrderDetailsModel model;
    /**
     * Year, month and day parts of the last formatted check-in and check-out values; they are
     * replaced on every detail response.
     */
    String[] strTime = null;
    String[] endTime = null;
    /**
     * Check-in and check-out labels in month-day form, rebuilt on each successful detail response.
     */
    public String goTime, backTime;

    public HotelOrderDetailsPresenter(HotelOrderDetalisFragment view) {
        this.view = view;
        // The model is built with the same fragment the presenter writes to.
        model = new HotelOrderDetailsModel(view);
    }

    /**
     * 获取订单详情
     *
     * @param detailId
     */
    public void getOrderDetails(String detailId) {
        // The reply arrives later in getListListener's callbacks, which fill the fragment.
        model.getDetailsDaoLv(getListListener(), detailId);
    }

    /**
     * 订单取消
     *
     * @param orderId
     * @param bean
     */
    public void postOrderCancle(String orderId, HotelOrderCancleBean bean) {
        // On success, getListener shows a confirmation and returns to the order list; each outcome
        // dismisses the shared progress dialog.
        model.orderRefund(orderId, getListener(), bean);
    }

    /**
     * 获取TMC电话
     */
    public void getTmcPhone() {
        // getTmcTelListener dials the number it finds or tells the user none is set.
        model.getTmcTel(getTmcTelListener());
    }

    private CommonResponseLogoListener getListListener() {
        return new CommonResponseLogoListener() {

            @Override
            public void onResponse(String response) {
                try {
                    HotelOrderDetailsResponse hotelOrderDetailsResponse = new Gson().fromJson(response, HotelOrderDetailsResponse.class);
                    // The parsed response is stored on both the fragment and its BranchActivity
                    // before any view is filled, so both hold it even if a later step throws.
                    view.hotelOrderDetailsResponse = hotelOrderDetailsResponse;
                    ((BranchActivity) view.mContext).setHotelOrderDetailsResponse(hotelOrderDetailsResponse);
                    if (!TextUtils.isEmpty(hotelOrderDetailsResponse.getCancellationPolicy())) {
                        view.cancellationPolicy = hotelOrderDetailsResponse.getCancellationPolicy();
                    } else {
                        // With no policy text from the server, the cancel prompt falls back to a
                        // plain confirmation question.
                        view.cancellationPolicy = "确定要取消订单吗?";
                    }
                    //订单信息的入住人
                    String s = hotelOrderDetailsResponse.getCustomerName().replaceAll(",", "\n");
                    view.order_check_name.setText(s);

                    view.orderNumber.setText(hotelOrderDetailsResponse.getOrderNumber());
                    //酒店名称
                    if (!TextUtils.isEmpty(hotelOrderDetailsResponse.getHotelName())) {
                        view.order_hotel_name.setText(hotelOrderDetailsResponse.getHotelName());
                    } else {
                        view.order_hotel_name.setText("");
                    }
                    view.hotelOrderNumber = hotelOrderDetailsResponse.getOrderNumber();
                    //房间信息
                    String roomName = hotelOrderDetailsResponse.getRoomName();
                    String bedType;
                    String maxCha;

                    // A bed type of 未知 (unknown) is hidden like an empty one.
                    if (!TextUtils.isEmpty(hotelOrderDetailsResponse.getBedType())
                            && !hotelOrderDetailsResponse.getBedType().equals("未知")) {
                        bedType = hotelOrderDetailsResponse.getBedType();
                    } else {
                        bedType = "";
                    }

                    // A capacity of 0 or an empty value adds nothing; 2 gives a suffix ending in
                    // 最多入住2人.
                    if (!TextUtils.isEmpty(hotelOrderDetailsResponse.getCapacity()) && !hotelOrderDetailsResponse.getCapacity().equals("0")) {
                        maxCha = "    最多入住" + hotelOrderDetailsResponse.getCapacity() + "人";
                    } else {
                        maxCha = "";
                    }

                    if (!TextUtils.isEmpty(hotelOrderDetailsResponse.getIsExternal())) {
                        // For external orders the detail links and price-detail click are removed,
                        // and bed and capacity text are cleared so only room name and count show.
                        if (hotelOrderDetailsResponse.getIsExternal().equals("1")) {
                            view.tv_hotel_detail.setVisibility(View.GONE);
                            view.tv_mingxi.setVisibility(View.GONE);
                            view.orderwrite_address_icon.setVisibility(View.INVISIBLE);
                            view.rl_price_detail.setOnClickListener(null);
                            bedType = "";
                            maxCha = "";
                        }
                    }


                    // For example room name Deluxe, count 2, bed 大床 and capacity 2 give Deluxe
                    // 2间    大床    最多入住2人.
                    view.order_details_content.setText(roomName + "    "
                            + hotelOrderDetailsResponse.getRoomCount()
                            + "间    " + bedType + maxCha);

                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    // Both dates arrive as epoch-millisecond strings; a non-numeric value throws
                    // NumberFormatException and ends in the catch.
                    long departureDate = Long.parseLong(hotelOrderDetailsResponse.getDepartureDate()); //入离时间
                    long arrivalDate = Long.parseLong(hotelOrderDetailsResponse.getArrivalDate());
                    //入住时间
                    Date d1 = new Date(arrivalDate);
                    String timee = sdf.format(d1);
                    // Splitting the formatted value gives year, month and day, and the label keeps
                    // zero padding, so month 3 and day 5 show as 03月05号.
                    strTime = timee.split("-");
                    goTime = strTime[1] + "月" + strTime[2] + "号";
                    view.order_details_time.setText(goTime);

                    //离店时间
                    Date d2 = new Date(departureDate);
                    String timeend = sdf.format(d2);
                    endTime = timeend.split("-");
                    backTime = endTime[1] + "月" + endTime[2] + "号";
                    view.order_details_gotime.setText(backTime);

                    // Nights are whole days by integer division: a difference of 172800000 ms
                    // gives 2, and 129600000 ms (a day and a half) gives 1.
                    long days = (departureDate - arrivalDate) / (1000 * 60 * 60 * 24);
                    view.order_details_interval.setText("共" + days + "晚");
                    view.tv_hotelDetails_address.setText(hotelOrderDetailsResponse.getHotelAddress());

                    //创建时间
                    if (!TextUtils.isEmpty(hotelOrderDetailsResponse.getCreateTime())) {
                        view.tv_create_time.setText(TimeUtils.mills2data(hotelOrderDetailsResponse.getCreateTime()));
                    }

                    //联系人、联系人电话
                    view.order_contacts_num.setText(hotelOrderDetailsResponse.getContactName() + "\n" + hotelOrderDetailsResponse.getContactPhone());

                    // The latest arrival time is always shown, whether or not the creation time
                    // above was set.
                    view.tv_end_time.setText("最晚到店 " + TimeUtils.msToday(hotelOrderDetailsResponse.getLatestArrivalTime()));
                    //客服电话
                    if (!TextUtils.isEmpty(hotelOrderDetailsResponse.getServicePhone())) {
                        view.order_custom_service_phone.setText(hotelOrderDetailsResponse.getServicePhone());
                        view.kefuPhone = hotelOrderDetailsResponse.getServicePhone();
                    }

                    //前台电话
                    if (!TextUtils.isEmpty(hotelOrderDetailsResponse.getHotelPhone())) {
                        view.order_reception_phone.setText(hotelOrderDetailsResponse.getHotelPhone());
                        view.qiantaiPhone = hotelOrderDetailsResponse.getHotelPhone();
                    }

                    //总价
                    view.order_totalPrice.setText(
                            new BigDecimal(hotelOrderDetailsResponse.getTotalPrice()).stripTrailingZeros().toPlainString());

                    //状态：0：待提交、1：待确认、2：已确认、3：未成功、4：已入住（正常入住）、5：未入住（未出现或者是迟到）、6：已离店、7：已取消、8：待支付、9：正在取消10：正在预订11：导入已离店12:预定取消失败
                    switch (hotelOrderDetailsResponse.getShowStatus()) {
                        // A status outside 0 to 12 matches no case and leaves the status label
                        // unchanged.
                        case "0":
                            view.order_state.setText("待提交");
                            break;
                        case "1":
                            view.order_state.setText("待确认");
                            break;
                        case "2":
                            view.order_state.setText("已确认");
                            break;
                        case "3":
                            view.order_state.setText("未成功");
                            break;
                        case "4":
                            view.order_state.setText("已入住");
                            break;
                        case "5":
                            view.order_state.setText("未入住");
                            break;
                        case "6":
                            view.order_state.setText("已离店");
                            break;
                        case "7":
                            view.order_state.setText("已取消");
                            break;
                        case "8":
                            view.order_state.setText("待支付");
                            // Awaiting payment replaces any server cancellation policy with the
                            // plain question and reveals the pay row.
                            view.cancellationPolicy = "确定要取消订单吗?";
                            view.rl_pay.setVisibility(View.VISIBLE);
                            break;
                        case "9":
                            view.order_state.setText("取消中");
                            break;
                        case "10":
                            view.order_state.setText("预订中");
                            break;
                        case "11":
                            view.order_state.setText("已离店(导入订单)");
                            break;
                        case "12":
                            view.order_state.setText("取消失败");
                            break;
                    }
                    // Failed, checked-in, no-show, checked-out, cancelled, cancelling and booking
                    // orders cannot be cancelled, so the cancel row is hidden and the main button
                    // offers booking again.
                    if (hotelOrderDetailsResponse.getShowStatus().equals("3") || hotelOrderDetailsResponse.getShowStatus().equals("4") ||
                            hotelOrderDetailsResponse.getShowStatus().equals("5") || hotelOrderDetailsResponse.getShowStatus().equals("6") ||
                            hotelOrderDetailsResponse.getShowStatus().equals("7") || hotelOrderDetailsResponse.getShowStatus().equals("9") ||
                            hotelOrderDetailsResponse.getShowStatus().equals("10")) {
                        view.rl_hotel_order_cancel.setVisibility(View.GONE);
                        view.setBackgroundName("再次预订", R.drawable.five_78c0ff_shape);
                        view.order_state.setTextColor(view.mContext.getResources().getColor(R.color.train_list_black));
                    } else {
                        // Awaiting payment keeps cancel visible and turns the main button into a
                        // red pay button with a highlighted status color.
                        if (hotelOrderDetailsResponse.getShowStatus().equals("8")) {
                            view.rl_hotel_order_cancel.setVisibility(View.VISIBLE);
                            view.setBackgroundName("去付款", R.drawable.five_e26a6a_shape);
                            view.order_state.setTextColor(view.mContext.getResources().getColor(R.color.train_order_time_table));
                        } else if (hotelOrderDetailsResponse.getShowStatus().equals("11")) {
                            view.rl_hotel_order_cancel.setVisibility(View.GONE);
                            view.rl_pay.setOnClickListener(null);
                            view.tv_hotel_detail.setVisibility(View.GONE);

                            view.setBackgroundName("再次预订", R.drawable.five_gray_shape);
                        } else {
                            // Remaining statuses (0, 1, 2, 12 and unknown ones) keep cancel
                            // visible with the blue book-again button.
                            view.rl_hotel_order_cancel.setVisibility(View.VISIBLE);
                            view.order_state.setTextColor(view.mContext.getResources().getColor(R.color.train_list_black));
                            view.setBackgroundName("再次预订", R.drawable.five_78c0ff_shape);
                        }

                    }
                    //政策信息等于空的情况会有其他操作
                    List<Policys> policysList = hotelOrderDetailsResponse.getPolicys();
                    if (policysList != null && policysList.size() != 0) {
                        view.foot_meorderdet_policy_rl.setVisibility(View.VISIBLE);
                        // The reason line is filled from the first policy's overReason, but only
                        // when that policy's factInfo is non-null.
                        if (hotelOrderDetailsResponse.getPolicys().get(0).getFactInfo() != null) {
                            view.meorderdet_policy_reson.setText(hotelOrderDetailsResponse.getPolicys().get(0).getOverReason());//灰色小字

                        }
                        view.ll_policy.setVisibility(View.VISIBLE);
                        // The adapter gets one entry per guest with violations, built by
                        // getPolicyPersonName.
                        view.meorderdet_policy_adapter.setDatas(getPolicyPersonName(hotelOrderDetailsResponse));
                        view.meorderdet_policy_name.setAdapter(view.meorderdet_policy_adapter);
                    } else {
                        view.ll_policy.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(hotelOrderDetailsResponse.getIsPrivate())) {
                        // Private orders (isPrivate 1) hide the cost section; an empty isPrivate
                        // hides it too.
                        if (hotelOrderDetailsResponse.getIsPrivate().equals("1")) {
                            view.rl_feiyong_content.setVisibility(View.GONE);
                        } else {
                            view.rl_feiyong_content.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(hotelOrderDetailsResponse.getCostType())) {
                                // Cost type 1 shows cost center and department, any other
                                // non-empty type shows occupant splitting, and an empty type
                                // leaves these sub-views as they were.
                                if (hotelOrderDetailsResponse.getCostType().equals("1")) {
                                    //成本中心
                                    view.tv_cost_center_name.setText("成本中心: " + hotelOrderDetailsResponse.getCostCenterName());

                                    if (!TextUtils.isEmpty(hotelOrderDetailsResponse.getDepartmentName())) {
                                        view.tv_cost_dep_name.setText("费用承担部门: " + hotelOrderDetailsResponse.getDepartmentName());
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

                        }
                    } else {
                        view.rl_feiyong_content.setVisibility(View.GONE);
                    }

                    // The note row is only ever shown here, never hidden, so an empty remark keeps
                    // its previous visibility.
                    if (!TextUtils.isEmpty(hotelOrderDetailsResponse.getRemark())) {
                        view.ll_order_note.setVisibility(View.VISIBLE);
                        view.tv_order_note.setText(hotelOrderDetailsResponse.getRemark());
                    }

                    if (!TextUtils.isEmpty(hotelOrderDetailsResponse.getPayType())) {
                        // Pay types 1, 3 and 4 read as personal payment, any other non-empty value
                        // as company prepayment.
                        if (hotelOrderDetailsResponse.getPayType().equals("1") || hotelOrderDetailsResponse.getPayType().equals("3") || hotelOrderDetailsResponse.getPayType().equals("4")) {
                            view.tv_pay_type.setText("个人支付");
                        } else {
                            view.tv_pay_type.setText("企业垫付");
                        }
                        view.ll_pay_type.setVisibility(View.VISIBLE);
                    } else {
                        view.ll_pay_type.setVisibility(View.GONE);
                    }
                    // The same first argument is used on every path; the second is false only
                    // here, after all views are filled, and true on each failure path.
                    view.initLayListEndsLoading(2, false, false, false);
                    view.rl_order_detail.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    view.initLayListEndsLoading(2, true, false, false);
                    FeibaLog.e(e.getMessage());
                }
            }

            @Override
            public void onError(String e) {
                FeibaLog.e(e);
                view.initLayListEndsLoading(2, true, false, false);
            }

            @Override
            public void onFailure(String msg) {
                FeibaLog.e(msg);
                view.initLayListEndsLoading(2, true, false, false);
            }
        };
    }

    private CommonResponseLogoListener getListener() {

        return new CommonResponseLogoListener() {

            @Override
            public void onResponse(String response) {
                // Each outcome dismisses the progress dialog first, so it never stays on screen
                // after a reply.
                DialogProgress.getInstance().unRegistDialogProgress();

                // The dialog cannot be dismissed by touching outside it, so the user must press
                // the confirm button.
                NotCancelDialog notCancelDialog = new NotCancelDialog(view.mContext, "提示",
                        "订单取消成功", null, new NotCancelDialog.AlertDialogUser() {
                    @Override
                    public void onResult(final boolean confirm, final Bundle bundle) {
                        // The detail screen is closed before the order list is opened through
                        // whatever activity is in the foreground at that point.
                        view.mContext.finish();
                        BaseActivity.getForegroundActivity().openActivity(BranchActivity.class, "branchType", BranchActivity.HOTELORDER, BaseActivity.ANIM_WX);
                    }
                }, true, "确定");
                notCancelDialog.setCanceledOnTouchOutside(false);
                notCancelDialog.show();
            }

            // Errors and failures only dismiss the progress dialog, with no message to the user.
            @Override
            public void onError(String e) {
                DialogProgress.getInstance().unRegistDialogProgress();

            }

            @Override
            public void onFailure(String msg) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
    }

    private CommonResponseLogoListener getTmcTelListener() {

        return new CommonResponseLogoListener() {

            @Override
            public void onResponse(String response) {

                try {
                    // A TypeToken is needed because the reply is a JSON array and generics are
                    // erased at runtime.
                    Type listType = new TypeToken<List<TmcTelResponse>>() {
                    }.getType();
                    List<TmcTelResponse> list = new Gson().fromJson(response, listType);


                    // The first entry's service number wins; an empty or null list falls back to
                    // the tmcTel value stored in user preferences.
                    if (list != null && list.size() != 0) {
                        view.tmcTel = list.get(0).getServiceTel();
                    } else {
                        view.tmcTel = SharedPreferencesUtils.getUserLogoData(view.mContext, "tmcTel");
                    }

                    // A non-empty number is dialed through the fragment; otherwise a dialog says
                    // the TMC phone is not set and does nothing on confirm.
                    if (view.tmcTel != null && view.tmcTel.length() != 0) {
                        view.call(view.tmcTel);
                    } else {
                        NotCancelDialog notify = new NotCancelDialog(view.mContext,
                                "温馨提示", "TMC电话暂未设置", null, new NotCancelDialog.AlertDialogUser() {
                            @Override
                            public void onResult(final boolean confirm, final Bundle bundle) {
                            }
                        }, true, "确定");
                        notify.setCanceledOnTouchOutside(false);
                        notify.show();
                    }

                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                }

            }

            @Override
            public void onError(String e) {
                FeibaLog.e(e);

            }

            @Override
            public void onFailure(String msg) {
                FeibaLog.e(msg);
            }
        };
    }
    /**
     * Builds one PolicyMessageBean per customer with at least one matching policy, in customer
     * order, with that customer's violations numbered from 1. For example, policies for guests A,
     * A and B and customers A, B and C give A with entries 1 and 2, B with entry 1, and nothing
     * for C. Duplicate customer records produce duplicate beans.
     */
    public List<PolicyMessageBean> getPolicyPersonName(HotelOrderDetailsResponse response) {
        List<HotelOrderDetailsResponse.Customers> customers = response.getCustomers();
        List<Policys> policys = response.getPolicys();
        List<String> tmp = new ArrayList<>();
        List<PolicyMessageBean> bean = new ArrayList<>();
        // Passenger ids are collected first so customers without violations are skipped before the
        // inner scan.
        for (int i = 0; i < policys.size(); i++) {
            tmp.add(policys.get(i).getOrderPassengerId());
        }
        for (int i = 0; i < customers.size(); i++) {
            if (tmp.contains(customers.get(i).getCustomerId())) {
                int k = 1;
                String allmessage = "";
                // Every policy is scanned again for each matching customer, so a customer's
                // entries keep the order of the policies list.
                for (int j = 0; j < policys.size(); j++) {
                    if (policys.get(j).getOrderPassengerId().equals(customers.get(i).getCustomerId())) {
                        String message = k + "、" + "违规政策项内容：" + policys.get(j).getOverContent() + "\n"
                                + "实际违规内容：" + policys.get(j).getFactInfo() + "\n";
                        allmessage = allmessage + message;
                        k++;
                    }
                }
                PolicyMessageBean policyMessageBean = new PolicyMessageBean(customers.get(i).getName(), allmessage);
                bean.add(policyMessageBean);
            }
        }
        return bean;
    }

    /**
     * Gives the policy list a two-column grid; only the GridLayoutManager is attached to the view.
     */
    public void initPolicyRecyclerView(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置为横向滑动
        recyclerView.setLayoutManager(new GridLayoutManager(view.mContext, 2)); //gridview实现recyclerview
    }
}
