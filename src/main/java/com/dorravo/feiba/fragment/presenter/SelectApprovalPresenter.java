/*
 * Fetches the details of the given approver users and fills the approval fragment's list, then
 * settles the choice when the user backs out. getUserInfo asks the model for the users, and the
 * listener from getInfo parses the JSON array into the fragment's responseList. It shows it
 * through the adapter and copies the list reference to the hosting BranchActivity. Every outcome
 * ends loading with state 2. The fourth argument is true for an empty reply, a failure or an
 * error. initBackDialogs later decides whether the activity keeps approvalResponseList or falls
 * back to defaultApprovalList.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.SelectApprovalFragment;
import com.dorravo.feiba.fragment.model.SelectApprovalModel;
import com.dorravo.feiba.fragment.model.bean.SelectApprovalResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnovan.app_sdk.util.DensityUtil;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.util.List;

public class SelectApprovalPresenter {
    public SelectApprovalFragment view;
    public SelectApprovalModel model;
    /**
     * Zero dp, so the divider drawn by initRecyclerView has no height.
     */
    private static final int ITEMSPAN = 0;
    public SelectApprovalPresenter(SelectApprovalFragment view) {
        this.view = view;
        model = new SelectApprovalModel(this.view);
    }

    public void getUserInfo(String userIds) {
        model.getUserListInfo(getInfo(), userIds);
    }

    public CommonResponseLogoListener getInfo() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String result) {
                // An empty string or an empty JSON array both count as no approvers: isNetFinish
                // is set to 0 and the empty state is shown.
                if (!result.equals("[]") && !result.equals("")) {
                    view.rl_content.setVisibility(View.VISIBLE);
                    Type listType = new TypeToken<List<SelectApprovalResponse>>() {
                    }.getType();
                    view.responseList = new Gson().fromJson(result, listType);
                    // responseList and approvalResponseList become the same list object, so a
                    // change made through one is seen through the other.
                    view.approvalResponseList=view.responseList;
                    view.adapter.setDatas(view.responseList);
                    // The adapter is attached again on every successful reply, after its data is
                    // set.
                    view.recycler_person.setAdapter(view.adapter);
                    view.isNetFinish = 1;
                    ((BranchActivity)view.mContext).setSelectApprovalResponseList(view.responseList);
                    view.initLayListEndsLoading(2, false, false, false);
                } else {
                    view.initLayListEndsLoading(2, false, false, true);
                    view.isNetFinish = 0;
                }

            }

            @Override
            public void onFailure(String statusCode) {
                FeibaLog.e(statusCode);
                view.initLayListEndsLoading(2, false, false, true);
            }

            @Override
            public void onError(String result) {
                FeibaLog.e(result);
                view.initLayListEndsLoading(2, false, false, true);

            }
        };
        return listener;
    }

    /**
     * Both answers store an intent with a styletype extra in the activity and then send the back
     * broadcast. A false result stores "0" and restores defaultApprovalList. A true result stores
     * "1" and keeps approvalResponseList.
     */
    public void initBackDialogs() {
        PublicDialog dialog = new PublicDialog(view.mContext, "提示",
                "是否保存审批人设置?", null, new PublicDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean confirm, Bundle mBundle) {
                if (!confirm) {
                    Intent intent = new Intent();
                    intent.putExtra("styletype", "0");
                    ((BranchActivity) view.mContext).setTrainIntent(intent);
                    ((BranchActivity) view.mContext).setDefaultList(view.defaultApprovalList);
                    view.sendBackBroadcast();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("styletype", "1");
                    ((BranchActivity) view.mContext).setTrainIntent(intent);
                    ((BranchActivity) view.mContext).setSelectApprovalResponseList(view.approvalResponseList);
                    view.sendBackBroadcast();
                }
            }
        }, true, "不保存", "保存");
        dialog.show();
    }

    public void initRecyclerView(RecyclerView mRecyclerView) {
        final Context mContext = view.mContext;
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext,
                LinearLayoutManager.VERTICAL, DensityUtil.Dp2Px(mContext,
                ITEMSPAN), mContext.getResources().getColor(
                R.color.color_line)));
    }
}
