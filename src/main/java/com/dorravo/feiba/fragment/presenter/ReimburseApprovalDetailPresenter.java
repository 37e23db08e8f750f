/*
 * Runs the reimbursement detail screen: it loads the detail, lets the applicant withdraw it, and
 * lets an approver agree, agree and finish, or refuse. Each server call first registers the shared
 * DialogProgress, and each of its listener callbacks (response, error, failure) unregisters it, so
 * a new call path must keep that pairing. A successful withdrawal or approval writes an
 * approvalType into order preferences and restarts MainActivity on its approval tab, then finishes
 * the current activity. Request bodies are Gson JSON with HTML escaping off, so characters such as
 * < and = are sent as they are.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.dialog.ApprovalDetailAgreeDialog;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.ReimburseApprovalDetailFragment;
import com.dorravo.feiba.fragment.model.ReimburseApprovalDetailModel;
import com.dorravo.feiba.fragment.model.bean.ReimbursableResponse;
import com.dorravo.feiba.fragment.model.bean.TravelApplyDetailRequest;
import com.dorravo.feiba.fragment.model.bean.ordersign.BusinessTripApplyRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hjq.toast.ToastUtils;

/**
 * 报销申请详情presenter：查询报销单详情、撤销（申请人）、同意/拒绝（审批人）
 */
public class ReimburseApprovalDetailPresenter {
    public ReimburseApprovalDetailFragment view;
    private ReimburseApprovalDetailModel model;

    public ReimburseApprovalDetailPresenter(ReimburseApprovalDetailFragment view) {
        this.view = view;
        this.model = new ReimburseApprovalDetailModel(view);
    }

    /**
     * 获取报销单详情
     */
    public void getReimbursableDetail() {
        TravelApplyDetailRequest request = new TravelApplyDetailRequest();
        request.setApprovalId(view.approvalId);
        request.setType(view.type);
        // personId is sent only when type is "2"; for any other type it is set to an empty string
        // rather than left null, so Gson still writes the key into the JSON.
        if ("2".equals(view.type)) {
            request.setPersonId(view.personId);
        } else {
            request.setPersonId("");
        }
        DialogProgress.getInstance().registDialogProgress(view.mContext);
        String json = new GsonBuilder().disableHtmlEscaping().create().toJson(request);
        // The model gets both the JSON string and the request object; the detail arrives later in
        // getDetailListener, not as a return value.
        model.getReimbursableDetail(json, getDetailListener(), request);
    }

    private CommonResponseLogoListener getDetailListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String result) {
                DialogProgress.getInstance().unRegistDialogProgress();
                try {
                    // An empty body or a null Gson result leaves the screen unchanged, and a parse
                    // exception is only logged, so the user sees no error message.
                    if (!TextUtils.isEmpty(result)) {
                        ReimbursableResponse response = new Gson().fromJson(result, ReimbursableResponse.class);
                        if (response != null) {
                            view.setData(response);
                        }
                    }
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                }
            }

            @Override
            public void onError(String result) {
                // Errors and failures only dismiss the progress dialog and log the text; the view
                // is not told, so it keeps whatever it showed before.
                DialogProgress.getInstance().unRegistDialogProgress();
                FeibaLog.e(result);
            }

            @Override
            public void onFailure(String result) {
                DialogProgress.getInstance().unRegistDialogProgress();
                FeibaLog.e(result);
            }
        };
    }

    /**
     * 撤销报销申请（确认后）
     */
    public void initRepeal() {
        new PublicDialog(view.mContext, "提示", "确定撤销该报销申请吗?", null, new PublicDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean confirm, Bundle bundle) {
                if (confirm) {
                    DialogProgress.getInstance().registDialogProgress(view.mContext);
                    // The progress dialog is registered only after the user confirms, so
                    // cancelling the prompt leaves nothing to dismiss.
                    model.getRepeal(getRepealListener(), view.approvalId);
                }
            }
        }, true, "取消", "确定").show();
    }

    private CommonResponseLogoListener getRepealListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String result) {
                // The body is not read: any onResponse counts as a completed withdrawal and sends
                // the user to approval list "1".
                DialogProgress.getInstance().unRegistDialogProgress();
                ToastUtils.show("报销申请已撤销");
                toApprovalList("1");
            }

            @Override
            public void onError(String result) {
                DialogProgress.getInstance().unRegistDialogProgress();
                FeibaLog.e(result);
            }

            @Override
            public void onFailure(String result) {
                DialogProgress.getInstance().unRegistDialogProgress();
                FeibaLog.e(result);
            }
        };
    }

    /** 审批同意（有 1002 权限时可同意并终结审批） */
    public void initAgree() {
        // flag comes from a substring check on the stored rightIds string and is passed to the
        // dialog as its last argument.
        boolean flag = SharedPreferencesUtils.getUserLogoData(view.mContext, "rightIds").contains("1002");
        ApprovalDetailAgreeDialog dialog = new ApprovalDetailAgreeDialog(view.mContext, null, new ApprovalDetailAgreeDialog.AlertDialogUser() {
            @Override
            public void onResult(int result, Bundle bundle) {
                // Dialog result 0 becomes operation type "3" and result 1 becomes type "1"; any
                // other result sends no request at all.
                switch (result) {
                    case 0:
                        setRequest("3");
                        break;
                    case 1:
                        setRequest("1");
                        break;
                    default:
                        break;
                }
            }
        }, flag);
        // Touching outside does not close the dialog, so it ends only through one of its own
        // results.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /** 审批拒绝 */
    public void initRefuse() {
        new PublicDialog(view.mContext, "提示", "确定拒绝审批吗?", null, new PublicDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean confirm, Bundle bundle) {
                if (confirm) {
                    setRequest("2");
                }
            }
        }, true, "取消", "确定").show();
    }

    /**
     * 审批操作：1 同意，2 拒绝，3 同意并终结
     */
    private void setRequest(final String type) {
        // The progress dialog is shown before the request is built; all three callbacks below
        // dismiss it.
        DialogProgress.getInstance().registDialogProgress(view.mContext);
        BusinessTripApplyRequest request = new BusinessTripApplyRequest();
        request.setType(type);
        request.setApprovalId(view.approvalId);
        String json = new GsonBuilder().disableHtmlEscaping().create().toJson(request);
        model.operator(json, new CommonResponseLogoListener() {
            @Override
            public void onResponse(String result) {
                DialogProgress.getInstance().unRegistDialogProgress();
                // type is final so the anonymous listener can read it; "2" gives the refused
                // toast, while types "1" and "3" both give the approved one.
                ToastUtils.show(type.equals("2") ? "审批已拒绝" : "审批已通过");
                // After any approval operation the user lands on list "2", unlike withdrawal,
                // which goes to "1".
                toApprovalList("2");
            }

            @Override
            public void onError(String result) {
                DialogProgress.getInstance().unRegistDialogProgress();
                FeibaLog.e(result);
            }

            @Override
            public void onFailure(String result) {
                DialogProgress.getInstance().unRegistDialogProgress();
                FeibaLog.e(result);
            }
        }, request);
    }

    /** 回到首页的审批页签（approvalType 1 我发起的，2 待我审批） */
    private void toApprovalList(String approvalType) {
        Intent intent = new Intent(view.mContext, MainActivity.class);
        intent.putExtra("approval", "approval");
        // The tab choice travels through order preferences, not through the intent, whose only
        // extra is the approval marker; it is written before startActivity.
        SharedPreferencesUtils.putOrderData(view.mContext, "approvalType", approvalType);
        view.startActivity(intent);
        // Finishing the activity removes the detail screen from the back stack, so Back from
        // MainActivity does not return to the request just handled.
        view.mContext.finish();
    }

    public void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        // Nested scrolling is turned off on the list, and it is given a plain vertical
        // LinearLayoutManager.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.mContext));
    }
}
