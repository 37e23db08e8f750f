/*
 * Handles the train refund confirmation screen: it looks up the agency service phone, posts the
 * refund request and lays out the order content list. The phone reply is parsed as a list, and the
 * first entry's service phone is used, falling back to the user's stored tmcTel. An empty result
 * shows a notice dialog instead of calling. A refund reply closes the shared progress dialog,
 * hands BranchActivity an intent carrying the order number and a refund marker, and sends the
 * REFUSESTATE broadcast. Errors and failures close the dialog and show a failure toast.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.fragment.TrainRefundConfirmFragment;
import com.dorravo.feiba.fragment.model.TrainRefundConfirmModel;
import com.dorravo.feiba.fragment.model.bean.TmcTelResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderRefundRequest;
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
import java.util.List;

/**
 * 火车退票
 */
public class TrainRefundConfirmPresenter {
    /**
     * Divider height in dp for the content list, passed through DensityUtil.Dp2Px in
     * initRecyclerView.
     */
    private static final int ITEMSPAN = 0;
    private TrainRefundConfirmFragment view;
    private TrainRefundConfirmModel model;

    public TrainRefundConfirmPresenter(TrainRefundConfirmFragment view) {
        this.view = view;
        this.model = new TrainRefundConfirmModel(view);
    }


    /**
     * 发送请求 请求代理人数据
     */
    public void getTmcPhone() {
        model.getTmcTel(getTmcTelListener());
    }


    /**
     * 处理 代理人电话列表
     */
    private CommonResponseLogoListener getTmcTelListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                try {
                    Type childrenType = new TypeToken<List<TmcTelResponse>>() {
                    }.getType();
                    List<TmcTelResponse> telList = new Gson().fromJson(response, childrenType);
                    // A null or empty list falls back to the phone saved in the user data under
                    // tmcTel. Otherwise only the first entry is used, even when more are returned.
                    if (telList == null || telList.size() == 0) {
                        view.tmcTel = SharedPreferencesUtils.getUserLogoData(view.mContext, "tmcTel");
                    } else {
                        view.tmcTel = telList.get(0).getServiceTel();
                    }

                    // When neither source gives a number, the user sees a dialog whose callback
                    // does nothing, and no call is placed.
                    if (view.tmcTel == null || view.tmcTel.length() == 0) {
                        NotCancelDialog dialog = new NotCancelDialog(view.mContext, "温馨提示", "代理人电话暂未设置", null, new NotCancelDialog.AlertDialogUser() {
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
            public void onError(String volleyError) {
                FeibaLog.e(volleyError);
            }

            @Override
            public void onFailure(String msg) {
                FeibaLog.e(msg);
            }
        };
    }


    public void refundPost(String item, TrainOrderRefundRequest bean) {
        model.refundOrderPost(item, refundPostListener(), bean);
    }

    /**
     * 申请退票返回结果
     */
    private CommonResponseLogoListener refundPostListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                ToastUtils.showToast(view.mContext, "申请成功");
                // All three callbacks close the progress dialog, so every outcome of the refund
                // request ends it.
                DialogProgress.getInstance().unRegistDialogProgress();
                //发送Intent 返回上级界面，刷新绑定数据
                Intent intent = new Intent();
                // The intent carries the order number and isTrainRefund set to 1. The cast below
                // requires view.mContext to be a BranchActivity; any other context makes it throw
                // ClassCastException.
                intent.putExtra("train_orderId", view.detailBean.getOrderNumber());
                intent.putExtra("isTrainRefund", "1");//标记退票发送请求
                ((BranchActivity) view.mContext).setTrainIntent(intent);
                // The intent is set on the activity before REFUSESTATE is sent.
                view.sendGoBroadcast(BranchActivity.REFUSESTATE);
            }

            @Override
            public void onError(String volleyError) {
                DialogProgress.getInstance().unRegistDialogProgress();
                FeibaLog.e(volleyError);
                ToastUtils.showToast(view.mContext, "申请失败");
            }

            @Override
            public void onFailure(String msg) {
                DialogProgress.getInstance().unRegistDialogProgress();
                FeibaLog.e(msg);
                ToastUtils.showToast(view.mContext, "申请失败");
            }
        };
    }


    /**
     * 初始化UI
     */
    public void initRecyclerView(RecyclerView orderContentRv) {
        Context mContext = view.mContext;
        orderContentRv.setHasFixedSize(true);
        // Nested scrolling is off and the layout manager refuses vertical scrolling. The list
        // therefore does not scroll by itself and moves with the scrolling container that holds
        // it.
        orderContentRv.setNestedScrollingEnabled(false);
        orderContentRv.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The divider's height comes from ITEMSPAN passed through DensityUtil.Dp2Px, and its color
        // is white.
        orderContentRv.addItemDecoration(
                new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, DensityUtil.Dp2Px(mContext, ITEMSPAN), mContext.getResources().getColor(R.color.white)));
    }

}
