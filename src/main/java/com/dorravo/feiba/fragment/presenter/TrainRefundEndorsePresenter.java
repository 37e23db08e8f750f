/*
 * Drives the train refund screen: it validates the selection, asks the model for refund
 * information, and submits the refund itself. Both requests run asynchronously through listeners
 * that close the shared DialogProgress on every outcome. On success, each listener passes data to
 * the hosting BranchActivity and then broadcasts a navigation code, so the data is stored before
 * the next screen is requested. The casts require mContext to be a BranchActivity.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.TrainRefundEndorseFragment;
import com.dorravo.feiba.fragment.model.TrainRefundEndorseModel;
import com.dorravo.feiba.fragment.model.bean.TrainOrderRefundInfoRequest;
import com.dorravo.feiba.fragment.model.bean.TrainOrderRefundInfoResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderRefundRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.validation.AppalyUpValidation;
import com.dorravo.feiba.widget.DialogProgress;
import com.dorravo.feiba.widget.citylist.utils.ToastUtils;
import com.google.gson.Gson;

public class TrainRefundEndorsePresenter {

    private AppalyUpValidation validation;
    public TrainRefundEndorseFragment view;
    public TrainRefundEndorseModel model;

    public TrainRefundEndorsePresenter(TrainRefundEndorseFragment view) {
        this.view = view;
        model = new TrainRefundEndorseModel(view);
    }

    /**
     * 校验
     */
    public boolean isSuccess(int type) {
        // The validator is created lazily on first use and reused afterwards.
        if (validation == null)
            validation = new AppalyUpValidation();
        return validation.isUserSelected(type,view.mContext);
    }

    /**
     * 退票
     */
    public void refundPost(String id, TrainOrderRefundRequest orderRefundRequest) {
        model.refundOrderPost(id, refundPostListener(), orderRefundRequest);
    }

    /**
     * The response body is never read: any successful reply counts as an accepted refund.
     */
    private CommonResponseLogoListener refundPostListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                ToastUtils.showToast(view.mContext, "申请成功");
                DialogProgress.getInstance().unRegistDialogProgress();

                Intent intent = new Intent();
                // The intent is stored on the activity before the REFUSESTATE broadcast, so it is
                // already set when that navigation is handled.
                intent.putExtra("train_orderId", view.detailBean.getOrderNumber());
                intent.putExtra("isTrainRefund", "1");
                ((BranchActivity) view.mContext).setTrainIntent(intent);



                view.sendGoBroadcast(BranchActivity.REFUSESTATE);
            }

            @Override
            public void onError(String error) {
                // Errors and failures only close the progress dialog; nothing is logged or shown
                // to the user.
                DialogProgress.getInstance().unRegistDialogProgress();

            }

            @Override
            public void onFailure(String result) {
                DialogProgress.getInstance().unRegistDialogProgress();

            }
        };
    }

    /**
     * 查询退票信息
     */
    public void refundInfo(String id, TrainOrderRefundInfoRequest orderRefundRequest) {
        model.refundInfoPost(id, refundInfoPostListener(), orderRefundRequest);
    }

    private CommonResponseLogoListener refundInfoPostListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                // The progress dialog closes before parsing, so it is gone even when the body is
                // empty and no navigation follows.
                DialogProgress.getInstance().unRegistDialogProgress();

                if (!TextUtils.isEmpty(response)) {
                    TrainOrderRefundInfoResponse infoResponse = new Gson().fromJson(response,
                            TrainOrderRefundInfoResponse.class);

                    ((BranchActivity) view.mContext).setTrainOrderRefundInfoResponse(infoResponse);

                    ((BranchActivity) view.mContext).setTrainOrderDetailsResponse(view.detailBean);

                    ((BranchActivity) view.mContext).setPassengersList(view.passengersList);
                    // The broadcast is sent last, after the refund info, the order details and the
                    // passengers are all set on the activity.
                    view.sendGoBroadcast(BranchActivity.TRAINREFUNDCONFIRM);
                }
            }

            @Override
            public void onError(String error) {
                FeibaLog.e(error);

                DialogProgress.getInstance().unRegistDialogProgress();

                // Error and failure enable the submit button again; the success path leaves it as
                // it is.
                view.appalyup_chosebtn.setEnabled(true);

            }

            @Override
            public void onFailure(String result) {
                DialogProgress.getInstance().unRegistDialogProgress();

                view.appalyup_chosebtn.setEnabled(true);
                FeibaLog.e(result);
            }
        };
    }


}
