/*
 * Drives an order-detail screen by sending requests through MeOrderDetailModel and writing each
 * reply straight into the public widgets and fields of the MeOrderDetFrament it was built with.
 * The detail load parses the JSON into an OrderDetailBeanResponse. It stores that bean in this
 * presenter, on the fragment and on the hosting BranchActivity, then fills the flight, passenger,
 * contact, delivery, cost and policy sections. Confirm, cancel, delete, agent-phone and
 * flight-status calls each get their own CommonResponseLogoListener. Several of these close the
 * shared DialogProgress singleton when they finish, so callers show it before the request. Each
 * cast of view.mContext to BranchActivity requires the fragment to be hosted by that activity.
 */
package com.dorravo.feiba.fragment.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.OrderDetailImportAdapter;
import com.dorravo.feiba.dialog.CityStopingDialog;
import com.dorravo.feiba.dialog.EndorseRefundDetailDialog;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.dialog.ShareDialog;
import com.dorravo.feiba.fragment.MeOrderDetFrament;
import com.dorravo.feiba.fragment.model.MeOrderDetailModel;
import com.dorravo.feiba.fragment.model.bean.FlightDynamicBean;
import com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse;
import com.dorravo.feiba.fragment.model.bean.PolicyMessageBean;
import com.dorravo.feiba.fragment.model.bean.TmcTelResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.DipForPxUtil;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.utils.sqlite.bean.AddPass;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 详情页面业务
 *
 */

public class MeOrderDetPresenter {
    /**
     * Fragment whose public views and fields the listeners write into; its mContext also serves as
     * the context for resources, dialogs and Glide.
     */
    public MeOrderDetFrament view;
    public Activity activity;
    /**
     * Issues every network request; it is built from the same fragment in the constructor.
     */
    private MeOrderDetailModel model;
    /**
     * Last order parsed by getListener(0). The code-share and stopover click handlers read this
     * field when tapped, not when they were attached, so a later reload changes what those dialogs
     * show.
     */
    public OrderDetailBeanResponse bean;
/**
 * Only stores the fragment and creates the model; nothing is requested until one of the public
 * methods runs.
 */
public MeOrderDetPresenter(MeOrderDetFrament view){
    this.view=view;
    model=new MeOrderDetailModel(view);
}
    /**
     * Shows the endorse/refund detail dialog using the order held by BranchActivity.
     * getListener(0) stores that order there after a successful detail load, so this is meant to
     * run after that load.
     */
    public void initArgue(){
        EndorseRefundDetailDialog argueDialog=new EndorseRefundDetailDialog(view.mContext);
        argueDialog.setOrderDetailBean(((BranchActivity)view.mContext).getOrderDetailBeanResponse());
        argueDialog.show();
    }
    /**
     * 获取详情的数据
     */
    public List<AddPass> initData(){
        // Passes straight through to the model with no processing here.
        return model.initData();
    }

    /**
     *确认订单
     */
    public void getConfirm(String orderID){
        // The reply goes to getConfirmListener, which leads on to the payment-state page.
        model.confirmOrder(getConfirmListener(),orderID);
    }

    /**
     * On success, builds an Intent carrying the payment summary, stores it on BranchActivity and
     * sends the PAYSTATE broadcast. Errors and failures only log the message and close the
     * progress dialog.
     */
    private CommonResponseLogoListener getConfirmListener(){
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                DialogProgress.getInstance().unRegistDialogProgress();
                Intent intent = new Intent();
                intent.putExtra("isApproval","0");
                intent.putExtra("PayType", "2");
                intent.putExtra("PayState", "1");
                // The amount is taken from the total-pay text that getListener(0) filled from
                // getOrderPay(), not from the bean, so it is the plain-string form shown on
                // screen.
                intent.putExtra("PayPrizes", view.meorderdet_allpays.getText().toString());
                intent.putExtra("jumpType", "0");
                intent.putExtra("orderId",view.orderId);
                // City and date come from view.orderDetailBeanResponse, which getListener(0) sets,
                // so the detail must have loaded before a confirm reply arrives.
                intent.putExtra("PayCity",view.orderDetailBeanResponse.getDestinationCityName());
                intent.putExtra("PayDate",TimeUtils.subdate(view.orderDetailBeanResponse.getDestinationTime()));
                ((BranchActivity)view.mContext).setmIntent(intent);
                view.sendGoBroadcast(BranchActivity.PAYSTATE);
            }

            @Override
            public void onError(String response) {
                FeibaLog.e(response);
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String response) {
                DialogProgress.getInstance().unRegistDialogProgress();
                FeibaLog.e(response);
            }
        };
    }
    /**
     * Sends an order-confirmation update; state is handed to the model unchanged and the reply
     * goes to confirmOrderUpdateListener.
     */
    public void getConfirmed(String orderID,String state){
        model.confirmOrderUpdate(confirmOrderUpdateListener(),orderID,state);
    }

    /**
     * On success, relabels the pay button as "已确认", greys it and closes the progress dialog. Error
     * and failure only log the message.
     */
    private CommonResponseLogoListener confirmOrderUpdateListener(){
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                view.meorderdet_not_pay_pay.setText("已确认");
                view.meorderdet_not_pay_pay.setBackgroundResource(R.drawable.five_gray_shape);
                // Removing the click listener keeps a second tap from sending the update again.
                view.meorderdet_not_pay_pay.setOnClickListener(null);
                DialogProgress.getInstance().unRegistDialogProgress();
            }
            @Override
            public void onError(String response) {
                FeibaLog.e(response);
            }
            @Override
            public void onFailure(String response) {
                FeibaLog.e(response);
            }
        };
    }
    /**
     * 初始化带分割线的列表
     * @param meorderdet_coact
     */
    public void initRecyclerView(RecyclerView meorderdet_coact) {
        // Gives the list a vertical LinearLayoutManager and a divider whose thickness is the
        // common_marg_onepx dimension and whose colour is color_line.
        Context mContext=view.mContext;
        int end = mContext.getResources().getDimensionPixelSize(R.dimen.common_marg_onepx);;
        // setHasFixedSize tells RecyclerView that adapter changes never alter the list's own size,
        // which lets it skip a full relayout on item updates.
        meorderdet_coact.setHasFixedSize(true);
        meorderdet_coact.setLayoutManager(new LinearLayoutManager(mContext));
        meorderdet_coact.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL,end,mContext.getResources().getColor(R.color.color_line)));
    }

    /**
     * 初始化多航段列表
     * @param recipickup
     */
    public void importRecyclerView(RecyclerView recipickup) {
        // Same vertical setup as initRecyclerView, but with a divider of login_ll thickness in
        // approval_fly colour. getListener(0) calls it for recycler_import when an order has more
        // than one transfer segment.
        Context mContext=view.mContext;
        int horizontalLineHeight = mContext.getResources().getDimensionPixelSize(R.dimen.login_ll);
        recipickup.setHasFixedSize(true);
        recipickup.setLayoutManager(new LinearLayoutManager(mContext));
        recipickup.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL,horizontalLineHeight,mContext.getResources().getColor(R.color.approval_fly)));
    }

    /**
     * 初始化保险详情入口
     * @param recyclerView
     */
    public void initInsuDetailRecyclerView(RecyclerView recyclerView) {
        // Only a vertical layout manager is set; unlike the two methods above, no divider is
        // added.
        Activity mContext=view.mContext;
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }
    /**
     * 初始化政策页面数据入口
     * @param rvPolicyList
     */
    public  void  initPolicyRecyclerView(RecyclerView rvPolicyList){
        Activity mContext=view.mContext;
        LinearLayoutManager ms=new LinearLayoutManager(mContext);
        ms.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Lays the policy list out as a two-column grid.
        rvPolicyList.setLayoutManager(new GridLayoutManager(view.mContext,2));
    }
    /**
     * 获取响应成功监听的实例
     * @param which
     * @return
     */
    private CommonResponseLogoListener getListener(final int which){
        // which selects the request this listener serves: 0 is the order-detail load from
        // prepareDetailListener, 1 is a cancellation from prepareOrderCancel or
        // orderCancelGovernment. Both share the same error handling and the bottom-margin
        // adjustment at the end of onResponse.
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                // Any exception while parsing or filling views lands in the catch below. There a
                // detail load still ends the loading state with the non-empty flag, and a cancel
                // still closes the progress dialog.
                try {
                    if(which==0){
                        // A reply of exactly "[]" means no order data: the loading view ends with
                        // its last flag set to true and nothing else on the screen is filled.
                        if(response.equals("[]")){
                            view.initLayListEndsLoading(2,false,false,true);
                            return;
                        }
                        // The one parsed bean is shared by reference three ways: the presenter
                        // field, the fragment's orderDetailBeanResponse, and both setters on
                        // BranchActivity. The confirm flow and initArgue later read those copies.
                        bean=new Gson().fromJson(response,OrderDetailBeanResponse.class);
                        view.orderDetailBeanResponse = bean;
                        // More than one transfer segment gets the plain "订单详情" title. Otherwise
                        // the single-flight header is built from the bean by
                        // initOrderListHomeManager.
                        if(bean.getOrderFlightTransferModelList().size()>1){
                            view.initTitleManagerBaseFrament("订单详情");
                        }else{
                            view.initOrderListHomeManager(bean);
                        }
                        // Marks the fragment's network step as done; getDynamicInfoListener sets
                        // the same flag.
                        view.isNetFinish = 1;
                        ((BranchActivity)view.mContext).setBeanResponse(view.orderDetailBeanResponse);
                        ((BranchActivity)view.mContext).setOrderDetailBeanResponse(view.orderDetailBeanResponse);
                        if(response.equals("[]")){
                            view.initLayListEndsLoading(2,false,false,true);
                        }else{
                            // The insurance-detail row is only ever made visible here, when at
                            // least one insurance exists; with none, it keeps the visibility it
                            // already had.
                            view.insurancesList = bean.getInsurances();
                            if(view.insurancesList != null && view.insurancesList.size() > 0){
                                view.rl_ins_detail.setVisibility(View.VISIBLE);
                            }

                            // With two or more segments the single-flight block is hidden and the
                            // segment list is shown through OrderDetailImportAdapter. With zero or
                            // one segment both blocks keep their current visibility.
                            if(bean.getOrderFlightTransferModelList() != null && bean.getOrderFlightTransferModelList().size() > 1){
                                view.ll_normal.setVisibility(View.GONE);
                                view.ll_import_head.setVisibility(View.VISIBLE);
                                importRecyclerView(view.recycler_import);
                                OrderDetailImportAdapter adapter=new OrderDetailImportAdapter(view);
                                adapter.setDatas(bean.getOrderFlightTransferModelList());
                                view.recycler_import.setAdapter(adapter);
                            }
                            // stripTrailingZeros().toPlainString() gives the shortest plain form:
                            // 1250.00 shows as "1250" and 99.50 as "99.5", never in exponent
                            // notation. getOrderPay() must be non-null.
                            view.meorderdet_allpays.setText(bean.getOrderPay().stripTrailingZeros().toPlainString());
                            // initValue runs after initState and decides which action buttons to
                            // enable from the button labels present at that moment.
                            view.initState(bean);
                            initValue(bean);
                            // The payment-detail bar is shown only for the value "1"; any other
                            // value or an empty one leaves it as it was.
                            if(!TextUtils.isEmpty(bean.getIsShowChangePayButton())){
                                if(bean.getIsShowChangePayButton().equals("1")){
                                    view.meorder_not_pay_details.setVisibility(View.VISIBLE);
                                }
                            }
                            // The logo address is built from the airline code plus ".png", and
                            // Glide loads it asynchronously into image_fly_sign.
                            Glide.with(view.mContext).load("http://img.airline-logos.example/airline/"+bean.getAirlineCode()+".png")
                                    .into(view.image_fly_sign);
                            view.meorderdet_createtime.setText(TimeUtils.cut2DateDetail(bean.getCreateTime()));
                            view.meorderdet_ordernumber.setText(bean.getOrderNumber());
                            // Both order numbers are kept as plain fields on the fragment as well
                            // as being shown on screen.
                            view.groupOrderNumber = bean.getGroupOrderNumber();
                            view.orderNumber=bean.getOrderNumber();
                            view.meorderdet_flight_number.setText(bean.getAirlineShortName()+bean.getFlightNumber());
                            // The corporate VIP row changes only when getVipIsSelf() is "1". It is
                            // shown with the code and badge when a code exists, and hidden
                            // together with the badge when the code is empty. Any other value
                            // leaves both untouched.
                            if(!TextUtils.isEmpty(bean.getVipIsSelf())){
                                if(bean.getVipIsSelf().equals("1")){
                                    if(!TextUtils.isEmpty(bean.getCorpVipCode())){
                                        view.ll_meorder_big_customer.setVisibility(View.VISIBLE);
                                        view.tv_meorder_big_customer.setText(bean.getCorpVipCode());
                                        view.image_vipcode.setVisibility(View.VISIBLE);
                                    }else{
                                        view.image_vipcode.setVisibility(View.GONE);
                                        view.ll_meorder_big_customer.setVisibility(View.GONE);
                                    }
                                }
                            }
                            // gtmTime formats the two raw times for display; the flight duration
                            // further down is computed from the same raw values.
                            String timeStart=TimeUtils.gtmTime(bean.getDepartureTime());
                            String timeEnd=TimeUtils.gtmTime(bean.getDestinationTime());
                            view.airdetail_timestart.setText(timeStart);
                            view.airdetail_timend.setText(timeEnd);
                            view.meorderdet_seat_type.setText(bean.getMainClassName());
                            // getIsShare() must be non-null. For "1" the code-share row shows the
                            // main flight, and its logo code is the first two characters of the
                            // main flight number, e.g. "CA1234" gives "CA". A tap opens
                            // ShareDialog with both airline/flight pairs.
                            if(bean.getIsShare().equals("1")){
                                view.orderwrite_share_ll.setVisibility(View.VISIBLE);
                                view.share_to_company.setText(bean.getMainAirlineShortName() + bean.getMainFlightNumber());
                                Glide.with(view.mContext).load("http://img.airline-logos.example/airline/"+bean.getMainFlightNumber().substring(0,2)+".png")
                                        .into(view.image_main_fly_sign);
                                view.orderwrite_share_ll.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        new ShareDialog(v.getContext(),bean.getAirlineShortName(),bean.getFlightNumber(),bean.getMainAirlineShortName(),bean.getMainFlightNumber()).show();
                                    }
                                });
                            }else {
                                view.orderwrite_share_ll.setVisibility(View.GONE);
                            }

                            if(!TextUtils.isEmpty(bean.getIsGovernmentOrder())){
                                if(bean.getIsGovernmentOrder().equals("1")){
                                    view.ll_zhengcai_type.setVisibility(View.VISIBLE);
                                    String codeType = bean.getAuthenticationType();//1预算单位,2公务卡
                                    String codeNumber = bean.getAuthenticationMethod();

                                    // The text is set only when both the type and the number are
                                    // present. For example, type "2" with number "6222" gives
                                    // "公务卡(6222)". A type other than "1" or "2" leaves the
                                    // previous text in place.
                                    if(!TextUtils.isEmpty(codeType) && !TextUtils.isEmpty(codeNumber)){
                                        if(codeType.equals("1")){
                                            view.tv_authentication_method.setText("预算单位("+codeNumber+")");
                                        }else if(codeType.equals("2")){
                                            view.tv_authentication_method.setText("公务卡("+codeNumber+")");
                                        }
                                    }
                                }else{
                                    view.ll_zhengcai_type.setVisibility(View.GONE);
                                }
                            }else{
                                view.ll_zhengcai_type.setVisibility(View.GONE);
                            }
                            // The terminal is appended straight after the airport name with no
                            // separator, e.g. an airport name followed by "T3". An empty terminal
                            // adds nothing, so a null value never reaches the text.
                            String departuret="";
                            if(!TextUtils.isEmpty(bean.getDepartureTerminal())){
                                departuret=bean.getDepartureTerminal();
                            }
                            view.meorderdet_space_start.setText(bean.getDepartureAirportName()+departuret);
                            String destinationt="";
                            if(!TextUtils.isEmpty(bean.getDestinationTerminal())){
                                destinationt=bean.getDestinationTerminal();
                            }
                            view.airdetail_spacend.setText(bean.getDestinationAirportName()+destinationt);
                            // getintervalTime receives the raw departure and destination values
                            // and returns the duration text shown between the two times.
                            String difTimes=TimeUtils.getintervalTime(bean.getDepartureTime(),bean.getDestinationTime());
                            view.airdetail_longsday.setText(difTimes);
                            // "0" sets the direct-flight arrow. "1" sets the stopover arrow and
                            // makes the middle section open a CityStopingDialog listing the stops,
                            // or a toast when the list is null or empty. Other values change
                            // neither the icon nor the listener.
                            if(bean.getIsStop().equals("0")){
                                view.head_airdetail_stop_icon.setImageResource(R.mipmap.train_arrow_icon);
                            }else if(bean.getIsStop().equals("1")){
                                view.head_airdetail_stop_icon.setImageResource(R.mipmap.ticket_arrow2);
                                view.airdetail_midlay.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if(bean.getStopoverInfo() != null && bean.getStopoverInfo().size() > 0){
                                            CityStopingDialog dialog = new CityStopingDialog(view.mContext);
                                            dialog.show();
                                            dialog.initRecyclerView();
                                            dialog.setAdapter(bean.getStopoverInfo());
                                        }else{
                                            ToastUtils.show("暂无经停信息");
                                        }
                                    }
                                });
                            }
                            // Any non-empty pay type other than "1" is labelled "企业垫付"; an empty
                            // value hides the whole pay-type row.
                            if(!TextUtils.isEmpty(bean.getOrderPayType())){
                                if(bean.getOrderPayType().equals("1")){
                                    view.tv_pay_type.setText("个人支付");
                                }else {
                                    view.tv_pay_type.setText("企业垫付");
                                }
                                view.ll_pay_type.setVisibility(View.VISIBLE);
                            }else{
                                view.ll_pay_type.setVisibility(View.GONE);
                            }


                            // The note row is only ever shown here, when a memo exists; with no
                            // memo it keeps its current visibility.
                            if(!TextUtils.isEmpty(bean.getTmcMemo())){
                                view.ll_order_note.setVisibility(View.VISIBLE);
                                view.tv_order_note.setText(bean.getTmcMemo());
                            }
                            // The flight date is used as a millisecond timestamp string.
                            // Long.valueOf throws on non-numeric text, which the outer catch
                            // handles. The label is month-day followed by the weekday computed
                            // from the Date.
                            if(bean.getFlightDate() != null){
                                Date date=new Date();
                                date.setTime(Long.valueOf(bean.getFlightDate()));
                                view.meorderdet_write_data.setText(TimeUtils.mMonthDay(bean.getFlightDate())+TimeUtils.getWeekOfDate(date));
                            }
                            view.meorderdet_plane_type.setText(bean.getPlaneType());
                            // The agency name is read from saved user data under the key
                            // "tmcName", not from the order.
                            view.tv_feiba.setText(SharedPreferencesUtils.getUserLogoData(view.mContext,"tmcName"));
                            // Ends loading with the last flag false, unlike the empty-array case
                            // above.
                            view.initLayListEndsLoading(2,false,false,false);
                        }
                    }else if(which==1){
                        // Cancel success closes the progress dialog, hides the pay deadline and
                        // pay-detail bar, and shows "已取消" in meorderdet_state colour. It then
                        // stores a return Intent with meorder_cancel_goback=1 on the activity,
                        // saves orderCancel=1, sends the back broadcast and shows a toast.
                        DialogProgress.getInstance().unRegistDialogProgress();
                        int colors=view.mContext.getResources().getColor(R.color.meorderdet_txts);
                        view.meorderdet_limit_time.setVisibility(View.GONE);
                        view.meorder_not_pay_details.setVisibility(View.GONE);
                        view.meorderdet_state.setTextColor(colors);
                        view.meorderdet_state.setText("已取消");
                        Intent intent=new Intent();
                        intent.putExtra("meorder_cancel_goback","1");
                        ((BranchActivity)view.mContext).setmIntent(intent);
                        SharedPreferencesUtils.putOrderData(view.mContext, "orderCancel", "1");
                        view.sendBackBroadcast();
                        ToastUtils.show("取消订单成功");
                    }
                    // Runs for both request kinds. While the payment-detail bar is visible, the
                    // passenger list gets a 54dp bottom margin, converted to pixels by
                    // DipForPxUtil. After a cancel the bar has just been hidden, so this is
                    // skipped. The cast needs the list's parent to be a RelativeLayout.
                    if(view.meorder_not_pay_details.getVisibility()==View.VISIBLE){
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.meorderdet_coact.getLayoutParams();
                        lp.setMargins(0, 0, 0, DipForPxUtil.dipForPx(view.mContext, 54));
                    }
                } catch (Exception e) {
                    FeibaLog.e( e.getMessage(),e);
                    if(which == 0){
                        view.initLayListEndsLoading(2,false,false,false);
                    }
                    if(which == 1){
                        DialogProgress.getInstance().unRegistDialogProgress();
                    }
                }
            }

            @Override
            public void onError(String response) {
                // A failed detail load ends the loading view without the empty flag and hides the
                // payment-detail bar. The onFailure path does the same.
                if (which == 0) {
                    view.initLayListEndsLoading(2,false,false,false);
                    view.meorder_not_pay_details.setVisibility(View.GONE);
                }
                // A failed cancel only closes the progress dialog; the order state and views are
                // left unchanged.
                if(which == 1){
                    DialogProgress.getInstance().unRegistDialogProgress();
                }

            }

            @Override
            public void onFailure(String response) {
                // Logs the message, then reuses onError, so a failure ends the same way as an
                // error for both request kinds.
                FeibaLog.e(response);
                onError(response);
            }
        };
    }
    /**
     * 获取订单详情
     */
    public void prepareDetailListener(String orderId){
        // Starts the order-detail load; getListener(0) handles the reply and fills the whole
        // screen.
        model.getDetail(getListener(0),orderId);
    }

    /**
     * 解析数据
     * @param responseData
     * @return
     */
    private OrderDetailBeanResponse parseJson(String responseData){
        // Returns null when Gson throws on malformed JSON, after logging the message. Gson also
        // yields null for a null or empty input, so a null result covers both cases.
        OrderDetailBeanResponse response = null;
        try {
            Gson gson = new Gson();
            response = gson.fromJson(responseData, OrderDetailBeanResponse.class);
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
        return response;
    }



    /**
     * Fills passenger-dependent buttons, the payment deadline, contact, delivery, passenger list,
     * policy banner and cost section. getPassengers(), getContact() and getPolicys() must all be
     * non-null.
     */
    private void initValue(OrderDetailBeanResponse bean){
        List<OrderDetailBeanResponse.Passengers> passengerses=bean.getPassengers();
        // Both action buttons start disabled and grey. With an empty passenger list the loop never
        // runs, so they stay that way.
        view.rl_first.setOnClickListener(null);
        view.rl_first.setBackgroundResource(R.drawable.five_gray_shape);
        view.rl_second.setOnClickListener(null);
        view.rl_second.setBackgroundResource(R.drawable.five_gray_shape);
        // For each passenger: if the first button reads "改签", it is enabled in blue when that
        // passenger's ticket status is one of the listed codes. Any other label enables it in red
        // unconditionally. The second button does the same with "退票" and a grey-d9 fallback. So
        // one matching passenger is enough to enable a button, and later passengers never disable
        // it again.
        for(int i=0;i<passengerses.size();i++){
            if(view.tv_first_name.getText().toString().equals("改签")){
                String status=passengerses.get(i).getTicketStatus();
                if(status.equals("1")||status.equals("10")||status.equals("11")||status.equals("12")||status.equals("13")){
                    view.rl_first.setOnClickListener(view);
                    view.rl_first.setBackgroundResource(R.drawable.five_78c0ff_shape);
                }
            }else{
                view.rl_first.setOnClickListener(view);
                view.rl_first.setBackgroundResource(R.drawable.five_e26a6a_shape);
            }
            if(view.tv_second_name.getText().toString().equals("退票")){
                String status=passengerses.get(i).getTicketStatus();
                if(status.equals("1")||status.equals("10")||status.equals("11")||status.equals("12")||status.equals("13")){
                    view.rl_second.setOnClickListener(view);
                    view.rl_second.setBackgroundResource(R.drawable.five_78c0ff_shape);
                }
            }else{
                view.rl_second.setOnClickListener(view);
                view.rl_second.setBackgroundResource(R.drawable.five_d9d9d9_shape);
            }
        }
        //	保险信息
        bean.getInsurances();

        //	联系人
        OrderDetailBeanResponse.Contacts contacts=bean.getContact();
        //物流信息
        OrderDetailBeanResponse.ExpressInfo expressInfo=bean.getExpress();
        // The deadline passes through String.valueOf, cut2DateDetail and then cut2time before it
        // is placed inside the "请于…前完成支付" sentence. With no deadline the text keeps its previous
        // value.
        if(!TextUtils.isEmpty(bean.getPayLimitTime())){
            String limitTimes=TimeUtils.cut2time(TimeUtils.cut2DateDetail(String.valueOf(bean.getPayLimitTime())));
            view.meorderdet_limit_time.setText("请于"+limitTimes+"前完成支付，超时将取消订单");
        }
        view.meorderdet_type.setText("联系人");
        view.meorderdet_phone.setText(contacts.getPhone());
        view.meorderdet_name.setText(contacts.getName());
        // Delivery is hidden when there is no express info or no receiver. Otherwise every comma
        // is removed from the address, so "A省,B市,C路" shows as "A省B市C路". The receiver's name and
        // phone are joined with no separator.
        if(expressInfo!=null){
            if(expressInfo.getReceiver()==null){
                view.me_order_delivery_rl.setVisibility(View.GONE);
            }else{
                String addressInfos=expressInfo.getAddress();
                String addressInfo=addressInfos.replace(",","");
                view.meorderdet_send_adress.setText(addressInfo);
                view.meorderdet_send_name.setText(expressInfo.getReceiver()+expressInfo.getReceivePhone());
            }
        }else{
            view.me_order_delivery_rl.setVisibility(View.GONE);
        }
        // The passengers go to the fragment's adapter, which is then attached to the passenger
        // list.
        view.meOrderDetCoactAdapter.addDatas(passengerses);
        view.meorderdet_coact.setAdapter(view.meOrderDetCoactAdapter);
        // When at least one policy exists, the policy footer appears with only the first entry's
        // over-reason; getPolicyPersonName builds the full per-passenger text.
        if(bean.getPolicys().size()!=0){
            view.foot_meorderdet_policy_rl.setVisibility(View.VISIBLE);
            view.tv_weigui_msg.setText(bean.getPolicys().get(0).getOverReason());
        }

        // The cost section is hidden when isPrivate is empty or "1". Otherwise it is shown, and
        // cost type "1" gives the cost-centre and department lines, using "-" for a missing
        // department. Any other non-empty type gives "乘机人分摊" with the spacing row. An empty cost
        // type leaves those sub-views as they were.
        if(!TextUtils.isEmpty(bean.getIsPrivate())){
            if(bean.getIsPrivate().equals("1")){//隐私单
                view.rl_feiyong_content.setVisibility(View.GONE);
            }else{
                view.rl_feiyong_content.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(bean.getCostType())){
                    if(bean.getCostType().equals("1")){
                        view.meorder_costcentcell.setText("成本中心:  "+bean.getCostCenterName());
                        if(!TextUtils.isEmpty(bean.getDepartmentName())){
                            view.tv_cost_dep_name.setText("费用承担部门:  "+bean.getDepartmentName());
                        }else{
                            view.tv_cost_dep_name.setText("费用承担部门:  -");
                        }
                        view.ll_cost_department.setVisibility(View.VISIBLE);
                        view.tv_cost_type.setVisibility(View.GONE);
                        view.rl_line_spacing_msg.setVisibility(View.GONE);
                    }else{
                        view.tv_cost_type.setText("乘机人分摊");
                        view.ll_cost_department.setVisibility(View.GONE);
                        view.tv_cost_type.setVisibility(View.VISIBLE);
                        view.rl_line_spacing_msg.setVisibility(View.VISIBLE);
                    }
                }
            }
        }else{
            view.rl_feiyong_content.setVisibility(View.GONE);
        }
    }

    /**
     * Removes, in place, every later entry whose insuranceId equals an earlier one, keeping the
     * first occurrence, and returns the same list. The inner index walks down from the end, so a
     * removal never shifts an index still to be checked. For example, ids [A,B,A,A] lose positions
     * 3 and then 2, which leaves [A,B]. An empty or one-item list is returned as is.
     */
    public List<OrderDetailBeanResponse.Insurances> removeInsurances(List<OrderDetailBeanResponse.Insurances> insurances){
        for(int i = 0 ; i < insurances.size() -1 ; i++){
            for(int j = insurances.size() -1 ; j >i ; j--){
                if(insurances.get(j).getInsuranceId().equals(insurances.get(i).getInsuranceId())){
                    insurances.remove(j);
                }
            }
        }
        return insurances;
    }

    /**
     * Builds one PolicyMessageBean per passenger who has at least one policy entry, in passenger
     * order; passengers with none are skipped. Each passenger's entries are numbered from 1. For
     * example, two entries give "1、违规政策项内容：X\n实际违规内容：Y\n2、…". Matching uses getPassengerId()
     * against getOrderPassengerId().
     */
    public List<PolicyMessageBean> getPolicyPersonName(OrderDetailBeanResponse responses){
        List<OrderDetailBeanResponse.Passengers> passengerses=responses.getPassengers();
        List<OrderDetailBeanResponse.Policys> policys = responses.getPolicys();
        List<String> policysIds = new ArrayList<>();
        List<PolicyMessageBean> policyMessageBean = new ArrayList<>();
        for(int i = 0 ; i < policys.size(); i++){
            policysIds.add(policys.get(i).getPassengerId());
        }
        for(int i = 0; i < passengerses.size();i++){
            if(policysIds.contains(passengerses.get(i).getOrderPassengerId())){
                int index = 1;
                String buffer = "";
                for(int j = 0;j < policys.size();j++){
                    if(policys.get(j).getPassengerId().equals(passengerses.get(i).getOrderPassengerId())){
                        buffer = buffer + index + "、" + "违规政策项内容：" + policys.get(j).getOverContent() + "\n" + "实际违规内容："+ policys.get(j).getFactInfo() + "\n";
                        index++;
                    }
                }
                policyMessageBean.add(new PolicyMessageBean(passengerses.get(i).getName(),buffer));
            }
        }
        return policyMessageBean;
    }


    /**
     * Fills the price-breakdown panel: flight title, tax, per-passenger counts, insurance list,
     * ticket price, service fee, express cost and discount. Every count is the passenger-list
     * size, e.g. "x3人" for three passengers.
     */
    private void initDetailDialog(OrderDetailBeanResponse bean){
        view.detailsView.initTitles(bean.getAirlineShortName()+bean.getFlightNumber());
        view.detailsView.initOilAllprize("¥"+getOilanBuild(bean.getOilTax(),bean.getBuildFee()));
        view.detailsView.initPrizeCount("x"+bean.getPassengers().size()+"人");
        view.detailsView.initPrizeOilCount("x"+bean.getPassengers().size()+"人");

        // 保险详情
        view.meorder_buttom_insu_adapter.setDatas(bean.getInsurances());
        view.meorder_buttom_insu_adapter.setPassengerNumber(String.valueOf(bean.getPassengers().size()));
        view.meorder_details_insur.setAdapter(view.meorder_buttom_insu_adapter);

        view.detailsView.initAllprize("¥"+bean.getTicketPrice().stripTrailingZeros().toPlainString());
        view.meorderdet_allpays.setText(bean.getOrderPay().stripTrailingZeros().toPlainString());
        // compareTo is used instead of equals, so 0.00 counts as zero despite its different scale,
        // and both a null fee and a zero fee show "¥0".
        if(bean.getServiceFee() != null && bean.getServiceFee().compareTo(BigDecimal.ZERO) != 0){
            view.detailsView.initServiceAllprize("¥"+bean.getServiceFee().stripTrailingZeros().toPlainString());
        }else{
            view.detailsView.initServiceAllprize("¥0");
        }
        view.detailsView.initPrizeServiceCount("x"+bean.getPassengers().size()+"人");
        if(bean.getExpress() != null){
            view.detailsView.initExpress("¥"+bean.getExpress().getExpressCost());
        }
        // The discount line is written only for a non-null, non-zero amount. It gets a "-¥" prefix
        // and a count without "人", e.g. "-¥20" and "x2".
        if(bean.getDiscountMoney() !=null && bean.getDiscountMoney().compareTo(BigDecimal.ZERO) != 0){
            view.detailsView.initDiscountMoney("-¥"+bean.getDiscountMoney().stripTrailingZeros().toPlainString(),"x"+bean.getPassengers().size());
        }

    }

    /**
     * 获取 税费（燃油费与机建费之和）
     * @param pay 燃油费
     * @param b 机建费
     * @return 税费合计
     */
    private String getOilanBuild(BigDecimal pay,BigDecimal b){
        // Adds the two fees and trims the result: 50 plus 50.00 is 100.00, which
        // stripTrailingZeros turns into 1E+2 and toPlainString prints as "100". Both arguments
        // must be non-null.
        String oilanbuild=pay.add(b).stripTrailingZeros().toPlainString();
        return oilanbuild;
    }

    /**
     * 取消订单
     * @param orderId  orderId
     */
    public void prepareOrderCancel(String orderId){
        // Regular cancellation; getListener(1) handles the reply and marks the order as cancelled
        // on screen.
        model.orderCancelDelete(getListener(1),orderId);
    }

    public void orderCancelGovernment(String orderId){
        // Cancellation of a government order through its own model call; it uses the same
        // getListener(1), so the screen ends up the same as a regular cancel.
        model.orderCancelGovern(getListener(1),orderId);
    }

    /**
     * 拿到tmc 电话号码
     */
    public void getTmcPhone(){
        // Fetches the agent's phone number; getTmcTelListener either dials it or explains that
        // none is set.
        model.getTmcTel(getTmcTelListener());
    }
    /**
     * The reply is read as a JSON array of TmcTelResponse, and the first entry's service number is
     * used. A null or empty array falls back to the saved "tmcTel" value. If the result is still
     * null or empty, a one-button notice with a no-op callback is shown; otherwise the fragment
     * dials the number. Parse errors are only logged.
     */
    private CommonResponseLogoListener getTmcTelListener(){
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                try {
                    Type type = new TypeToken<List<TmcTelResponse>>(){}.getType();
                    List<TmcTelResponse> data = new Gson().fromJson(response, type);
                    if (data != null && data.size() != 0) {
                        view.tmcTel = data.get(0).getServiceTel();
                    } else {
                        view.tmcTel = SharedPreferencesUtils.getUserLogoData(view.mContext, "tmcTel");
                    }
                    int pathType =view.phoneType;
                    if (view.tmcTel == null || view.tmcTel.length() == 0) {
                        NotCancelDialog dialog = new NotCancelDialog(view.mContext, "温馨提示", "代理人电话暂未设置", null, new NotCancelDialog
                                .AlertDialogUser() {
                            @Override
                            public void onResult(boolean confirm, Bundle bundle) {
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
            public void onError(String response) {
                FeibaLog.e(response);
            }
            @Override
            public void onFailure(String response) {
                FeibaLog.e(response);
            }
        };
    }


    /**
     * 获取航班动态信息
     *
     * @param itemTravel 行程id
     */
    public void getDynamicInfo(String itemTravel) {
        // Requests live status for one trip; the reply goes to getDynamicInfoListener.
        model.getDynamicInfo(getDynamicInfoListener(), itemTravel);
    }

    /**
     * On a non-null reply, stores the bean on the fragment and colours the status text by
     * flightStatus: "1", "2" and "3" each have a colour, and other values reuse the "1" colour. An
     * empty flightStatus keeps the current colour. The text is getStatus() or "暂无", and the status
     * row is then shown. isNetFinish is set before parsing, so even a reply that fails to parse
     * sets it.
     */
    private CommonResponseLogoListener getDynamicInfoListener(){
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                try {
                    view.isNetFinish = 1;
                    FlightDynamicBean bean=new Gson().fromJson(response, FlightDynamicBean.class);
                    if(bean!=null){
                        view.dynamicBean=bean;
                        String fstatus = bean.getFlightStatus();
                        if(!TextUtils.isEmpty(fstatus)){
                            if(fstatus.equals("1")){
                                view.meorderdet_fly_dynamic.setTextColor(view.mContext.getResources().getColor(R.color.addshipdist_lines));
                            }else if(fstatus.equals("2")){
                                view.meorderdet_fly_dynamic.setTextColor(view.mContext.getResources().getColor(R.color.kw_hotel_address_blue));
                            }else if(fstatus.equals("3")){
                                view.meorderdet_fly_dynamic.setTextColor(view.mContext.getResources().getColor(R.color.train_order_time_table));
                            }else{
                                view.meorderdet_fly_dynamic.setTextColor(view.mContext.getResources().getColor(R.color.addshipdist_lines));
                            }
                        }

                        if(!TextUtils.isEmpty(bean.getStatus())){
                            view.meorderdet_fly_dynamic.setText(bean.getStatus());
                        }else{
                            view.meorderdet_fly_dynamic.setText("暂无");
                        }
                        view.rl_fly_dynamic.setVisibility(View.VISIBLE);
                    }
                }catch (Exception e){
                    FeibaLog.e(e.getMessage());
                }

            }

            @Override
            public void onError(String response) {
                FeibaLog.e(response);
            }

            @Override
            public void onFailure(String response) {
                FeibaLog.e(response);
            }
        };
    }

    /**
     * 删除订单
     * @param orderId orderid
     */
    public void orderDelete(String orderId) {
        // Deletes the order; showDialog calls this after the user confirms and the progress dialog
        // is up.
        model.getOrderDelete(orderDeleteListener(),orderId);
    }

    /**
     * Every outcome closes the progress dialog. Success also shows a toast, hides the delete icon
     * in the header and sends the back broadcast; errors and failures do nothing more.
     */
    private CommonResponseLogoListener orderDeleteListener(){
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                ToastUtils.show("订单已删除成功");
                DialogProgress.getInstance().unRegistDialogProgress();
                view.managerincl.setImageDeleteGone();
                view.sendBackBroadcast();
            }

            @Override
            public void onError(String response) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String response) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
    }

    /**
     * Asks for confirmation in a dialog that ignores touches outside it. Only a confirm shows the
     * progress dialog and starts the delete, whose listener closes it again on any outcome.
     * Cancelling does nothing.
     */
    public void showDialog(final String orderId){
        PublicDialog dialog = new PublicDialog(view.mContext, "提示", "确认要删除订单吗?", null, new PublicDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean confirm, Bundle bundle) {
                if (confirm) {
                    DialogProgress.getInstance().registDialogProgress(view.mContext);
                    orderDelete(orderId);
                }
            }
        }, true, "取消", "确认");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
