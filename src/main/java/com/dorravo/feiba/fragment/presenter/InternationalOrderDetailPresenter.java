/*
 * Loads one international order's details by id and copies the response fields onto the fragment's
 * text views. Coded status, trip-type and stop values are turned into Chinese labels. A separate
 * request, started by getTmcPhone, looks up a service phone number. It either passes the number to
 * view.call or, when no number is found, shows a dialog. That callback stores the number in the
 * fragment's public tmcTel field before using it. The two requests do not depend on each other.
 */
package com.dorravo.feiba.fragment.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.fragment.InternationalOrderDetailFragment;
import com.dorravo.feiba.fragment.model.InternationalOrderDetailModel;
import com.dorravo.feiba.fragment.model.bean.InternationalOrderDetailResponse;
import com.dorravo.feiba.fragment.model.bean.TmcTelResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 国际机票订单详情
 */
public class InternationalOrderDetailPresenter {
    public InternationalOrderDetailFragment view;
    public InternationalOrderDetailModel model;

    public InternationalOrderDetailPresenter(InternationalOrderDetailFragment view){
        this.view = view;
        model = new InternationalOrderDetailModel(view);
    }

    /**
     * The order id is passed to the model as given.
     */
    public void getOrderDetail(String orderId){
        model.getOrderDetail(getOrderDetailListener(),orderId);
    }

    private CommonResponseLogoListener getOrderDetailListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String str) {
                // A null or empty body returns before the try block, so initLayListEndsLoading is
                // not called and the loading state is left as it was.
                if (null == str || 0 == str.length()) {
                    return;
                }
                try {
                    // Any parse error or exception thrown while filling views jumps to the catch
                    // block. Views already set keep their new text.
                    InternationalOrderDetailResponse response = new Gson().fromJson(str,InternationalOrderDetailResponse.class);
                    view.tv_demand_num.setText(response.getApplyNumber());
                    // createTime is turned into display text by TimeUtils.mills2data.
                    view.tv_create_date.setText(TimeUtils.mills2data(response.getCreateTime()));
                    String state = response.getOrderStatus();
                    // An empty status leaves the label's text unchanged. "0" shows "未处理" and any
                    // other value, such as "3", shows "已处理".
                    if (null == state || 0 == state.length()) {
                    } else if (state.equals("0")){
                        view.tv_deal_with_state.setText("未处理");
                    } else {
                        view.tv_deal_with_state.setText("已处理");
                    }
                    view.tv_international_city.setText(response.getFromCity()+"-"+response.getToCity());
                    String type = response.getFlightType();
                    // "1" shows one-way and hides the return-date row, "2" shows round trip, and
                    // any other non-empty code shows multi-leg. Nothing here makes the return-date
                    // row visible again.
                    if (null == type || 0 == type.length()) {
                    }else if (type.equals("1")) {
                        view.tv_international_type.setText("单程");
                        view.ll_return_date.setVisibility(View.GONE);
                    } else if (type.equals("2")) {
                        view.tv_international_type.setText("往返");
                    } else {
                        view.tv_international_type.setText("联程");
                    }
                    view.tv_international_from_date.setText(TimeUtils.subdate(response.getGoDate()));
                    // The return date is set only when it is non-empty; otherwise the view keeps
                    // its earlier text.
                    if(!(null == response.getReturnDate() || 0 == response.getReturnDate().length())){
                        view.tv_international_return_date.setText(TimeUtils.subdate(response.getReturnDate()));
                    }
                    view.tv_international_cang.setText(response.getSeatName());
                    String stopPoint = response.getIsOverstop();
                    // "-1" means no limit and "0" means direct. "1" and "2" give that many stops.
                    // Any other non-empty code, such as "5", falls through to the three-stop
                    // label.
                    if (null == stopPoint || 0 == stopPoint.length()) {
                    } else if (stopPoint.equals("-1")){
                        view.tv_international_stopping.setText("不限");
                    } else if (stopPoint.equals("0")) {
                        view.tv_international_stopping.setText("直飞");
                    } else if (stopPoint.equals("1")) {
                        view.tv_international_stopping.setText("经停1次");
                    } else if (stopPoint.equals("2")) {
                        view.tv_international_stopping.setText("经停2次");
                    } else {
                        view.tv_international_stopping.setText("经停3次");
                    }
                    view.tv_passenger_num.setText(response.getPassengerCount());
                    view.tv_contact_person.setText(response.getContactName());
                    view.tv_contact_phone.setText(response.getContactPhone());

                    view.isLoading(false);
                    view.scrollview_content.setVisibility(View.VISIBLE);
                    view.noContentManager.nocontent_updates.setVisibility(View.GONE);
                    //tmc相关信息
                    view.tv_feiba.setText(SharedPreferencesUtils.getUserLogoData(view.mContext, "tmcName"));

                    // On success, as on failure and error, the last flag is false.
                    view.initLayListEndsLoading(2, false, false, false);
                }catch (Exception e){
                    FeibaLog.e(e.getMessage(), e);
                    view.initLayListEndsLoading(2, false, false, false);
                }
            }

            @Override
            public void onFailure(String e) {
                view.initLayListEndsLoading(2, false, false, false);
            }

            @Override
            public void onError(String msg) {
                view.initLayListEndsLoading(2, false, false, false);
            }
        };
    }


    public void getTmcPhone(){
        model.getTmcTel(getTmcTelListener());
    }

    private CommonResponseLogoListener getTmcTelListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String str) {
                try {
                    Type type = new TypeToken<List<TmcTelResponse>>(){}.getType();
                    // A null result or an empty list falls back to the number stored under
                    // "tmcTel" in saved user data.
                    List<TmcTelResponse> results = new Gson().fromJson(str,type);
                    if (null != results && 0 != results.size()){
                        // Only the first entry's service number is used when the list has several.
                        view.tmcTel = results.get(0).getServiceTel();
                    } else {
                        view.tmcTel = SharedPreferencesUtils.getUserLogoData(view.mContext,"tmcTel");
                    }
                    // With no number from either source, a dialog says the agent phone is not set
                    // yet. It has a single "确定" button and its result is ignored. No call is
                    // placed.
                    if (null == view.tmcTel || 0 == view.tmcTel.length()){
                        NotCancelDialog alertCall = new NotCancelDialog(view.mContext,
                                "",
                                "代理人电话暂未设置",
                                null,
                                new NotCancelDialog.AlertDialogUser() {
                                    @Override
                                    public void onResult(boolean confirm, Bundle bundle) {

                                    }
                                }, true, "确定");
                        // Touching outside the dialog does not close it.
                        alertCall.setCanceledOnTouchOutside(false);
                        alertCall.show();
                    } else {
                        view.call(view.tmcTel);
                    }
                } catch (Exception e){
                    // Exceptions are only logged: neither the dialog nor a call happens.
                    FeibaLog.e(e.getMessage());
                }

            }

            @Override
            public void onFailure(String e) {
                FeibaLog.e(e);
            }

            @Override
            public void onError(String msg) {
                FeibaLog.e(msg);
            }
        };
    }

    public void initRecyclerView(RecyclerView recyclerView) {
        view.mContext.getResources().getDimensionPixelSize(R.dimen.common_marg_onepx);//行间距
        Activity context = view.mContext;
        recyclerView.setHasFixedSize(true);
        // Only a linear layout is set here; no divider is added to this list.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }
}
