/*
 * Supports a refund-application screen in an AppalyUpFrament. It sets up a three-column grid,
 * checks the entered reason through an AppalyUpValidation created on first use, and builds the
 * refund request listener. On success that listener shows a toast, closes the progress dialog,
 * gives the order number to the BranchActivity and broadcasts BranchActivity.REFUSESTATE.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.AppalyUpFrament;
import com.dorravo.feiba.fragment.model.AppalyUpModel;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.validation.AppalyUpValidation;
import com.dorravo.feiba.widget.DialogProgress;
import com.dorravo.feiba.widget.citylist.utils.ToastUtils;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

public class AppalyUpPresenter {
    public AppalyUpFrament view;
    private AppalyUpModel model;
    private AppalyUpValidation validation;

    public AppalyUpPresenter(AppalyUpFrament appalyUpFrament) {
        view = appalyUpFrament;
        model = new AppalyUpModel(view);
    }

    public void initRecyclerView(RecyclerView hotair_recyclerview) {
        Context context = view.mContext;
        hotair_recyclerview.setHasFixedSize(true);
        hotair_recyclerview.setLayoutManager(new GridLayoutManager(view.mContext, 3));
        // The horizontal divider has a width of 0 and uses the color_line color.
        hotair_recyclerview.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.HORIZONTAL, 0, context.getResources().getColor(R.color.color_line)));
    }

    public boolean isSuccess(String reason, int type) {
        boolean istruth = false;
        // The validator is created on the first call and reused by later calls.
        if (validation == null) {
            validation = new AppalyUpValidation();
        }
        // The answer is whatever applyIsSuccess returns for this reason, type and context.
        istruth = validation.applyIsSuccess(reason, type, view.mContext);
        return istruth;
    }

    /**
     * 退票网络请求
     */
    private CommonResponseLogoListener refundPostListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                ToastUtils.showToast(view.mContext, "申请成功");
                // The progress dialog is closed before the result is forwarded.
                DialogProgress.getInstance().unRegistDialogProgress();
                Intent it = new Intent();
                // The order number goes in as "train_orderId" with "isTrainRefund" set to "0". The
                // intent is set on the activity before the broadcast, and view.mContext must be a
                // BranchActivity.
                it.putExtra("train_orderId", view.detailBean.getOrderNumber());
                it.putExtra("isTrainRefund", "0");
                ((BranchActivity) view.mContext).setTrainIntent(it);
                view.sendGoBroadcast(BranchActivity.REFUSESTATE);
            }

            @Override
            public void onFailure(String error) {
                // Failure and error only close the progress dialog; no message is shown.
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onError(String error) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
    }
}
