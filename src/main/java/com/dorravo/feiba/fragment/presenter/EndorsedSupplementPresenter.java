/*
 * Fetches the extra charge for a flight change, lists its detail rows in the fragment and shows
 * the total, looks up the agent's phone number to dial, and pays through the Alipay SDK. Each
 * network call goes through the model with an anonymous listener that writes straight into the
 * fragment's public views and fields. The parsed fee response is kept in a field because the
 * payment result handler later reads its total, so searchChangeFee must have succeeded before a
 * payment completes. Payment runs on a background thread. Its result comes back through mHandler,
 * which dismisses the shared progress dialog and hands a result intent to the hosting
 * BranchActivity.
 */
package com.dorravo.feiba.fragment.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.fragment.EndorsedSupplementFragment;
import com.dorravo.feiba.fragment.model.EndorsedSupplementModel;
import com.dorravo.feiba.fragment.model.bean.ChangeAirlistRequest;
import com.dorravo.feiba.fragment.model.bean.ChangeFlightDetail;
import com.dorravo.feiba.fragment.model.bean.EndorsedSupplementPayResponse;
import com.dorravo.feiba.fragment.model.bean.EndorsedSupplementResponse;
import com.dorravo.feiba.fragment.model.bean.TmcTelResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.PayResult;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class EndorsedSupplementPresenter {
    public EndorsedSupplementFragment view;
    public EndorsedSupplementModel model;
    /**
     * Latest parsed fee response. It stays null until searchChangeFee gets a reply, and mHandler
     * reads its total when it builds the payment result intent.
     */
    private EndorsedSupplementResponse response;
    /**
     * The what value that tags the Alipay result message, so handleMessage can pick it out from
     * any other message.
     */
    private static final int SDK_PAY_FLAG = 1;
    public EndorsedSupplementPresenter(EndorsedSupplementFragment view){
        this.view = view;
        this.model = new EndorsedSupplementModel(view);
    }

    public void searchChangeFee(String token, ChangeAirlistRequest changeAirlistRequest){
        // The reply arrives asynchronously, so all UI updates happen in postSearchChangeListener
        // rather than here.
        model.searchFlightChangePayPost(token,postSearchChangeListener(),changeAirlistRequest);
    }

    private CommonResponseLogoListener postSearchChangeListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                try {
                    // The field is replaced even when the detail list below turns out empty, so a
                    // later payment reads this newest response.
                    EndorsedSupplementPresenter.this.response = JSON.parseObject(response, EndorsedSupplementResponse.class);
                    if(EndorsedSupplementPresenter.this.response != null){
                        List<ChangeFlightDetail> changeFlightDetailList = EndorsedSupplementPresenter.this.response.getChangeFlightDetail();
                        // With no detail rows nothing is shown and the loading layout is left as
                        // it was.
                        if(changeFlightDetailList != null && changeFlightDetailList.size()>0){
                            EndorsedSupplementPresenter.this.view.supplementAdapter.setDatas(changeFlightDetailList);
                            EndorsedSupplementPresenter.this.view.recycler_change_fee.setAdapter(EndorsedSupplementPresenter.this.view.supplementAdapter);
                            EndorsedSupplementPresenter.this.view.scrollview_content.setVisibility(View.VISIBLE);
                            EndorsedSupplementPresenter.this.view.rl_not_pay.setVisibility(View.VISIBLE);
                            // A missing total is shown as ¥0 rather than failing.
                            if(EndorsedSupplementPresenter.this.response.getTotalMoney() == null){
                                EndorsedSupplementPresenter.this.view.pay_price.setText("¥0");
                            }else {
                                // stripTrailingZeros with toPlainString drops padding without
                                // scientific notation. For example, 120.50 shows as ¥120.5 and
                                // 100.00 shows as ¥100, not 1E+2.
                                EndorsedSupplementPresenter.this.view.pay_price.setText("¥"+EndorsedSupplementPresenter.this.response.getTotalMoney().stripTrailingZeros()
                                        .toPlainString());
                            }
                            // Same call as onError except the last flag, which is false here and
                            // true there.
                            EndorsedSupplementPresenter.this.view.initLayListEndsLoading(2, false, false, false);
                        }
                    }
                }catch (Exception e){
                    FeibaLog.e(e.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                FeibaLog.e(error);
                EndorsedSupplementPresenter.this.view.initLayListEndsLoading(2, false, false, true);
            }

            @Override
            public void onFailure(String failure) {
                // Failures are only logged; unlike onError, the loading layout is not updated.
                FeibaLog.e(failure);
            }
        };
    }

    public void getTmcPhone(){
        model.getTmcTel(getTmcTelListener());
    }

    private CommonResponseLogoListener getTmcTelListener(){
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                try {
                    // The anonymous TypeToken subclass keeps the List element type, so Gson builds
                    // TmcTelResponse items.
                    Type listType = new TypeToken<List<TmcTelResponse>>() {}.getType();
                    Gson gson = new Gson();
                    List<TmcTelResponse> list = gson.fromJson(response,listType);
                    if (list!=null&&list.size()!=0){
                        // Only the first entry's service number is used.
                        EndorsedSupplementPresenter.this.view.tmcTel = list.get(0).getServiceTel();
                    }else{
                        // When the server list is null or empty, the number cached in user
                        // preferences under tmcTel is used instead.
                        EndorsedSupplementPresenter.this.view.tmcTel = SharedPreferencesUtils.getUserLogoData(
                                EndorsedSupplementPresenter.this.view.mContext, "tmcTel");
                    }
                    // The number is dialed only when it is non-empty, whether it came from the
                    // server or the cache; otherwise a notice says the agent phone is not set.
                    if (EndorsedSupplementPresenter.this.view.tmcTel!=null&&EndorsedSupplementPresenter.this.view.tmcTel.length() != 0){
                        EndorsedSupplementPresenter.this.view.call(EndorsedSupplementPresenter.this.view.tmcTel);

                    }else{
                        // The callback ignores its result, so the single confirm button only
                        // closes the dialog. Touches outside are turned off below.
                        NotCancelDialog notCancelDialog = new NotCancelDialog(EndorsedSupplementPresenter.this.view.mContext,
                                "温馨提示", "代理人电话暂未设置",null,
                                new NotCancelDialog.AlertDialogUser() {
                                    @Override
                                    public void onResult(boolean confirm, Bundle bundle) {

                                    }
                                }, true, "确定");
                        notCancelDialog.setCanceledOnTouchOutside(false);
                        notCancelDialog.show();
                    }
                }catch (Exception e){
                    FeibaLog.e(e.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                FeibaLog.e(error);
            }

            @Override
            public void onFailure(String failure) {
                FeibaLog.e(failure);
            }
        };
    };

    /**
     * This does not show the progress dialog itself. Each listener path either dismisses the
     * shared DialogProgress directly or passes to pays, whose handler dismisses it.
     */
    public void initPays(String orderId, String tenantCode){
        model.getPays(getPaysListListener(), orderId, tenantCode);
    }

    private CommonResponseLogoListener getPaysListListener(){
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                try {
                    Gson gson = new Gson();
                    EndorsedSupplementPayResponse pay = gson.fromJson(response,EndorsedSupplementPayResponse.class);
                    // An empty payParams ends the flow with no payment. A null value throws here
                    // and lands in the catch, which also just dismisses.
                    if(pay.getPayParams().equals("")){
                        DialogProgress.getInstance().unRegistDialogProgress();
                    }else{
                        pays(pay.getPayParams());
                    }

                }catch (Exception e){
                    DialogProgress.getInstance().unRegistDialogProgress();
                }
            }

            @Override
            public void onError(String error) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String failure) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
    };

    /**
     * payV2 blocks until the Alipay flow returns, so it runs on its own thread and posts the
     * result map back to mHandler.
     */
    public void pays(final String payParam){
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(EndorsedSupplementPresenter.this.view.mContext);
                Map<String, String> result = alipay.payV2(payParam, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Passes the result to the thread that owns mHandler, where the fragment and
                // activity can be touched.
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Built during presenter construction with no Looper argument, so it binds to the looper of
     * the thread that constructs the presenter.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        /**
         * 支付宝支付请求
         */
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Dismissed first, so the dialog closes whatever status came back.
                    DialogProgress.getInstance().unRegistDialogProgress();
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                            /*
                             * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                             */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息

                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {

                        // Success and every other status build the same extras except PayType,
                        // which is 2 here and 3 below. Both read the total from the stored fee
                        // response, so that response must already be set.
                        Intent mIntent = new Intent();
                        mIntent.putExtra("PayType","2");
                        mIntent.putExtra("PayState", "2");
                        mIntent.putExtra("PayPrizes",response.getTotalMoney());
                        mIntent.putExtra("isApproval","0");
                        ((BranchActivity) view.mContext).setmIntent(mIntent);
                        // The fragment's context must be a BranchActivity for the cast above. The
                        // intent is stored there before the PAYSTATE broadcast is sent.
                        view.sendGoBroadcast(BranchActivity.PAYSTATE);
                    } else {
                        Intent mIntent = new Intent();
                        mIntent.putExtra("isApproval","0");
                        mIntent.putExtra("PayType", "3");//跳转支付结果页所需参数
                        mIntent.putExtra("PayState", "2");
                        mIntent.putExtra("PayPrizes",response.getTotalMoney());
                        ((BranchActivity) view.mContext).setmIntent(mIntent);
                        view.sendGoBroadcast(BranchActivity.PAYSTATE);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 初始化recycleview控件
     */
    public void initRecyclerView(RecyclerView recyclerView) {
        // Divider thickness comes from a dimension resource in pixels and is painted in the
        // background color between vertical rows.
        int resIdHead = view.mContext.getResources().getDimensionPixelSize(R.dimen.rll_footer_content_margin);
        Context context = view.mContext;
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // re-measuring itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL, resIdHead, context.getResources().getColor(R.color.background)));
    }

    /**
     * 初始化recycleview控件
     */
    public void initDetailRecycler(RecyclerView recyclerView) {
        // Unlike initRecyclerView, no divider is added. Any exception is only logged.
        try {
            Activity context = view.mContext;
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }catch (Exception e){
            FeibaLog.e(e.getMessage());
        }
    }

}
