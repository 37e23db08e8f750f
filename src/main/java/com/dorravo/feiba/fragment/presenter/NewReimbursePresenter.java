/*
 * Drives the new-reimbursement screen. It requests orders, reimbursement details, cost centres,
 * departments and approvers through the model, then writes the parsed results into the fragment's
 * public fields and views or into the hosting BranchActivity. Order replies from approvalOrderId,
 * orderDetail and the detail request are appended to the view's responseList, and setMapAdapter
 * then regroups that whole list by detail type and recomputes the totals. The totals read the
 * subsidy and advance amounts back from their text views, so those views must already hold a
 * "¥"-prefixed number. After a successful submit it deletes the view's order files and returns to
 * MainActivity.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.fragment.NewReimburseFragment;
import com.dorravo.feiba.fragment.model.NewReimburseModel;
import com.dorravo.feiba.fragment.model.bean.AddReimburseOrderListRequest;
import com.dorravo.feiba.fragment.model.bean.AddReimburseOrderListResponse;
import com.dorravo.feiba.fragment.model.bean.NewReimburseBean;
import com.dorravo.feiba.fragment.model.bean.ReimbursableResponse;
import com.dorravo.feiba.fragment.model.bean.ReimburseSubmitRequest;
import com.dorravo.feiba.fragment.model.bean.SelectApprovalResponse;
import com.dorravo.feiba.fragment.model.bean.TravelApplyDetailRequest;
import com.dorravo.feiba.fragment.model.bean.TravelApprovalListResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.utils.sqlite.bean.CostCenter;
import com.dorravo.feiba.utils.sqlite.bean.DepartmentBean;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.garnovan.app_sdk.util.DensityUtil;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewReimbursePresenter {

    private NewReimburseFragment view;
    private NewReimburseModel model;

    public NewReimbursePresenter(NewReimburseFragment view) {
        this.view = view;
        this.model = new NewReimburseModel(this.view);
    }

    public void approvalOrderId(String json){
        model.getApprovalOrder(orderListener(),json);
    }

    public void orderDetail(String json, AddReimburseOrderListRequest model1){
        model.orderDetail(json,orderListener(),model1);
    }

    /**
     * Shared by approvalOrderId and orderDetail. Replies are appended to view.responseList rather
     * than replacing it, so each reply adds to the orders already shown.
     */
    private CommonResponseLogoListener orderListener(){
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String result) {
                FeibaLog.e(result);
                DialogProgress.getInstance().unRegistDialogProgress();


                Gson gson = new Gson();
                Type type = new TypeToken<List<AddReimburseOrderListResponse>>(){}.getType();
                List<AddReimburseOrderListResponse> list = gson.fromJson(result, type);
                // A null or empty reply adds nothing, but the grouping below still reruns over the
                // existing list.
                if(list != null && list.size() > 0){
                    view.responseList.addAll(list);
                }
                setMapAdapter(view.responseList);
            }
            @Override
            public void onError(String result) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }
            @Override
            public void onFailure(String result) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
        return listener;
    }

    /**
     *
     * 遍历订单列表 设置适配器
     */
    public void setMapAdapter(List<AddReimburseOrderListResponse> list) {
        // Orders are grouped by their detail type, parsed as an int. Each group counts its orders,
        // sums reimbursableAmount into orderPay, and sums the amounts with pay type "2" into
        // hasPaid. Example: (type 1, 100, "2"), (type 1, 50, "1"), (type 3, 20, "2") give group 1
        // with number 2, orderPay 150, hasPaid 100, and group 3 with number 1, orderPay 20,
        // hasPaid 20. A non-numeric type, amount or text value throws; the rest of the update is
        // then skipped and the error is only logged.
        try {
            List<NewReimburseBean> newReimburseBeans = new ArrayList<>();
            Map<Integer, NewReimburseBean> map = new HashMap<>();

            for (int i = 0;i<list.size();i++){
                AddReimburseOrderListResponse addReimburseOrderListResponse = list.get(i);
                NewReimburseBean newReimburseBean =map.get(Integer.parseInt(addReimburseOrderListResponse.getDetailType()));
                List<AddReimburseOrderListResponse> listResponses;
                if (null == newReimburseBean) {
                    newReimburseBean = new NewReimburseBean();

                    newReimburseBean.setDetailType(addReimburseOrderListResponse.getDetailType());
                    List<AddReimburseOrderListResponse> responses = new ArrayList<>();
                    responses.add(addReimburseOrderListResponse);
                    newReimburseBean.setOrderListResponses(responses);
                    newReimburseBean.setNumber(1);
                    if(!TextUtils.isEmpty(addReimburseOrderListResponse.getOrderPayType())){
                        // Only pay type "2" counts as already paid by the company; any other
                        // non-empty type starts the group's paid amount at zero.
                        if(addReimburseOrderListResponse.getOrderPayType().equals("2")){
                            newReimburseBean.setHasPaid(new BigDecimal(addReimburseOrderListResponse.getReimbursableAmount()));
                        }else {
                            newReimburseBean.setHasPaid(BigDecimal.ZERO);
                        }
                    }

                    newReimburseBean.setOrderPay(new BigDecimal(addReimburseOrderListResponse.getReimbursableAmount()));
                } else {
                    listResponses = newReimburseBean.getOrderListResponses();
                    listResponses.add(addReimburseOrderListResponse);
                    newReimburseBean.setOrderListResponses(listResponses);

                    // Later orders of the same type add to the running sums and raise the count by
                    // one.
                    newReimburseBean.setOrderPay(newReimburseBean.getOrderPay().add(new BigDecimal(addReimburseOrderListResponse.getReimbursableAmount())));
                    if(!TextUtils.isEmpty(addReimburseOrderListResponse.getOrderPayType())){
                        if(addReimburseOrderListResponse.getOrderPayType().equals("2")){
                            newReimburseBean.setHasPaid( newReimburseBean.getHasPaid().add(new BigDecimal(addReimburseOrderListResponse.getReimbursableAmount())));
                        }
                    }
                    newReimburseBean.setNumber(newReimburseBean.getNumber() + 1);
                }
                map.put(Integer.parseInt(addReimburseOrderListResponse.getDetailType()), newReimburseBean);
            }
            // HashMap key order is not defined, so the keys are sorted to list groups by ascending
            // detail type, e.g. keys {3, 1} give groups 1 then 3.
            List<Integer> list1 = new ArrayList<>(map.keySet());
            Collections.sort(list1);
            List<NewReimburseBean> reimburseBeans = new ArrayList<>();
            for (int i = 0;i<list1.size();i++){
                reimburseBeans.add(map.get(list1.get(i)));
            }

            newReimburseBeans.addAll(reimburseBeans);
            // Reset before summing because these view fields are reused on every regrouping;
            // otherwise totals would pile up across replies.
            view.reimbursable_amount = BigDecimal.ZERO;
            view.hasPaid = BigDecimal.ZERO;

            for (int i = 0; i<newReimburseBeans.size(); i++) {
                view.reimbursable_amount = view.reimbursable_amount.add((newReimburseBeans.get(i).getOrderPay()));
                view.hasPaid = view.hasPaid.add((newReimburseBeans.get(i)).getHasPaid());
            }
            // Amounts are shown to two decimals with half-up rounding, e.g. 170.005 is shown as
            // ¥170.01.
            view.tv_reimbursable_amount.setText("¥" + view.reimbursable_amount.setScale(2, BigDecimal.ROUND_HALF_UP));
            view.tv_company_has_paid.setText("¥"+ view.hasPaid.setScale(2, BigDecimal.ROUND_HALF_UP));
            // substring(1) drops the leading "¥" from each text. Total = reimbursable − paid +
            // subsidy − advance; with 170, 120, "¥30.00" and "¥10.00" the total is 70, shown as
            // "70.00".
            view.totalAmount = view.reimbursable_amount.subtract(view.hasPaid).add(new BigDecimal(view.tv_company_subsidies.getText().toString().substring(1))).subtract(new BigDecimal(view.tv_advance_amount.getText().toString().substring(1)));
            view.tv_total_amount.setText(view.totalAmount.setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString());
            // The shared list is cleared and refilled so the adapter holds only the current
            // grouping.
            view.newReimburseBeanList.clear();
            view.newReimburseBeanList.addAll(newReimburseBeans);
            view.newReimburseAdapter.setDatas(view.newReimburseBeanList);
            view.recycler_reimburse_list.setAdapter(view.newReimburseAdapter);

        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }

    /**
     * The reply goes to getCostCenterListListener, which stores the parsed list on the view and
     * passes it to the hosting activity.
     */
    public void getCostCenterList(){
        model.getCostCenterList(getCostCenterListListener());
    }

    public void getDepartmentList(){
        model.getDepartmentList(getDepartmentListListener());
    }

    private CommonResponseLogoListener getCostCenterListListener(){
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String result) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<CostCenter>>(){}.getType();
                List<CostCenter> list = gson.fromJson(result, type);
                // view.mContext must be a BranchActivity, because the list is also handed to that
                // activity below.
                view.getCostCenterList = list;
                ((BranchActivity)view.mContext).setCostCenterList(view.getCostCenterList);
            }
            @Override
            public void onFailure(String result) {
                FeibaLog.e(result);
            }
            @Override
            public void onError(String result) {
                FeibaLog.e(result);
            }
        };
        return listener;
    }

    private CommonResponseLogoListener getDepartmentListListener(){
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String result) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<DepartmentBean>>(){}.getType();
                List<DepartmentBean> list = gson.fromJson(result, type);
                // As with cost centres, this needs the hosting activity to be a BranchActivity. On
                // failure or error this listener also closes the progress dialog, which the
                // cost-centre listener does not.
                view.departmentList = list;
                ((BranchActivity)view.mContext).setDepartmentList(view.departmentList);
            }
            @Override
            public void onError(String result) {
                FeibaLog.e(result);
                DialogProgress.getInstance().unRegistDialogProgress();
            }
            @Override
            public void onFailure(String result) {
                FeibaLog.e(result);
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
        return listener;
    }

    /**
     *  费吧获取用户第一审批人信息
     */
    public void getUserInfo(String json){
        model.getUserListInfo(getInfo(),json);
    }


    /**
     * 接收返回值
     */
    public CommonResponseLogoListener getInfo() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String result) {
                // A reply of "[]" or an empty string means no approvers; it is only logged, and
                // the approver list keeps its earlier contents.
                if(result.equals("[]")||result.equals(""))
                {
                    FeibaLog.e(result);
                }
                else{
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<SelectApprovalResponse>>() {
                    }.getType();
                    view.approvalList = gson.fromJson(result, type);
                    // The adapter is set only when at least one approver was parsed.
                    if (view.approvalList != null && view.approvalList.size() > 0) {
                        view.applyApproverAdapter.setDatas(view.approvalList);
                        view.recycler_apply.setAdapter(view.applyApproverAdapter);

                    }
                }
            }
            @Override
            public void onError(String result) {
                FeibaLog.e(result);
            }
            @Override
            public void onFailure(String result) {
                FeibaLog.e(result);
            }
        };
        return listener;
    }

    public void submitReimburse(ReimburseSubmitRequest model){
        this.model.submitReimburse(submitListener(),model);
    }


    private CommonResponseLogoListener submitListener(){
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String result) {
                DialogProgress.getInstance().unRegistDialogProgress();

                // Each file in view.orderFile is deleted only after the server accepts the
                // submission, so a failed submit keeps them.
                for (int i = 0; i<view.orderFile.size(); i++) {
                    view.orderFile.get(i).delete();
                }

                Intent intent = new Intent(view.mContext, MainActivity.class);
                // isDraft == 1 shows the draft-saved toast and adds the "reimburse" extra. Any
                // other value shows the approval-submitted toast, adds the "approval" extra, and
                // stores approvalType "1" in the order preferences for the next screen.
                if(view.isDraft == 1){
                    ToastUtils.show("保存草稿完成");
                    intent.putExtra("reimburse","reimburse");
                }else {
                    ToastUtils.show("您的报销审批已成功提交！");
                    intent.putExtra("approval","approval");
                    SharedPreferencesUtils.putOrderData(view.mContext, "approvalType","1");
                }
                view.startActivity(intent);
                // The hosting activity is finished after the intent is started, so the back stack
                // does not return to this form.
                view.mContext.finish();
            }
            @Override
            public void onError(String result) {
                FeibaLog.e(result);
                DialogProgress.getInstance().unRegistDialogProgress();
            }
            @Override
            public void onFailure(String result) {
                FeibaLog.e(result);
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
        return listener;
    }

    /**
     * The request carries only the approval id taken from the given response. It is sent as
     * unescaped JSON together with the request object.
     */
    public void getReimbursableDetail(ReimbursableResponse model1){
        TravelApplyDetailRequest travelApplyDetailRequest = new TravelApplyDetailRequest();
        travelApplyDetailRequest.setApprovalId(model1.getApprovalId());
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String json = gson.toJson(travelApplyDetailRequest);
        reimbursableDetail(json,travelApplyDetailRequest);
    }

    private void reimbursableDetail(String json,TravelApplyDetailRequest model){
        this.model.getReimbursableDetail(json,reimbursableDetailListener(),model);
    }

    private CommonResponseLogoListener reimbursableDetailListener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String result) {
                DialogProgress.getInstance().unRegistDialogProgress();
                Gson gson = new Gson();
                ReimbursableResponse model = gson.fromJson(result, ReimbursableResponse.class);

                TravelApprovalListResponse travelInfo = model.getTravelApprovalInfo();
                view.travelApprovalListResponse = travelInfo;
                // When travel approval info exists, the travel block is filled and shown and the
                // reimbursement-for row is hidden. Without it, only the free-text reason is filled
                // in.
                if (travelInfo != null) {
                    view.approvalId = view.travelApprovalListResponse.getApprovalId();
                    view.tv_travel_purpose.setText(travelInfo.getTravelPurpose());
                    view.tv_travel_city.setText(travelInfo.getTravelDeparture() + " - " + travelInfo.getTravelDestination());
                    // Start and end times both go through TimeUtils.subdate and are joined with "
                    // - ".
                    view.tv_travel_data.setText(TimeUtils.subdate(travelInfo.getTravelStartTime()) + " - " + TimeUtils.subdate(travelInfo.getTravelEndTime()));
                    if (!TextUtils.isEmpty(travelInfo.getTravelName())) {
                        view.tv_travel_name.setText(travelInfo.getTravelName());
                        view.ll_travel_name.setVisibility(View.VISIBLE);
                    }
                    view.ll_travel_content.setVisibility(View.VISIBLE);
                    view.rl_reimbursement_for.setVisibility(View.GONE);
                } else {
                    view.edit_reimbursable_reason.setText(model.getReimbursableReason());
                }
                view.edit_subsidy_amount.setText(model.getSubsidyAmount().setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
                view.edit_subsidy_days.setText(model.getSubsidyDays());
                // Company subsidy = daily amount × days, e.g. 150 × "3" gives "¥450.00". This text
                // is set before setMapAdapter runs, because that method reads it back.
                view.tv_company_subsidies.setText("¥" + model.getSubsidyAmount().multiply(new BigDecimal(model.getSubsidyDays())).setScale(2, BigDecimal.ROUND_HALF_UP));
                List<AddReimburseOrderListResponse> addReimburseOrderListResponses = model.getCorpReimbursableDetailModelList();
                if(addReimburseOrderListResponses != null){
                    // Detail lines are appended to the shared order list, so orders already loaded
                    // stay in the grouping.
                    view.responseList.addAll(addReimburseOrderListResponses);
                }
                setMapAdapter(view.responseList);
                view.edit_input.setText(model.getAuditingRemark());

            }
            @Override
            public void onError(String result) {
                FeibaLog.e(result);
                DialogProgress.getInstance().unRegistDialogProgress();
            }
            @Override
            public void onFailure(String result) {
                FeibaLog.e(result);
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
        return listener;
    }

    public void initRecyclerView(RecyclerView listView){
        final Context context = view.mContext;
        listView.setHasFixedSize(true);
        // 设置列表布局为线性布局，禁止纵向滚动
        LinearLayoutManager layoutManager = new LinearLayoutManager(context){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        listView.setLayoutManager(layoutManager);
        // 设置列表垂直分割线
        listView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL, DensityUtil.Dp2Px(context, 1.0F),context.getResources().getColor(R.color.addshipdist_lines)));
    }

}
