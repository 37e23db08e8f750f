/*
 * Builds a reimbursement claim and sends it as a draft or for approval. stepView resets the amount
 * labels, wires clicks and a shared amount watcher, and starts the cost-center, department and
 * user lookups. It then either loads a draft or shows a travel application taken from
 * BranchActivity. Details added or imported on other screens come back through BranchActivity and
 * are merged in onHiddenChanged, which also deduplicates imported orders. submit packs the public
 * lists and fields into one ReimburseSubmitRequest for the presenter.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.BusinessTripApplyApproverAdapter;
import com.dorravo.feiba.adapter.NewReimburseAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.NewReimburseDialog;
import com.dorravo.feiba.fragment.model.bean.AddReimburseOrderListRequest;
import com.dorravo.feiba.fragment.model.bean.AddReimburseOrderListResponse;
import com.dorravo.feiba.fragment.model.bean.ImportOrderListResponse;
import com.dorravo.feiba.fragment.model.bean.NewReimburseBean;
import com.dorravo.feiba.fragment.model.bean.ReimbursableResponse;
import com.dorravo.feiba.fragment.model.bean.ReimburseSubmitRequest;
import com.dorravo.feiba.fragment.model.bean.SelectApprovalResponse;
import com.dorravo.feiba.fragment.model.bean.TravelApprovalListResponse;
import com.dorravo.feiba.fragment.presenter.NewReimbursePresenter;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.utils.sqlite.bean.CostCenter;
import com.dorravo.feiba.utils.sqlite.bean.DepartmentBean;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.GsonBuilder;
import com.hjq.toast.ToastUtils;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 新增报销（branchType 107）：日常报销，或选定出差申请单后的差旅报销（ReimburseSelectTravelFragment 传入申请单），
 * 也用于编辑草稿（报销列表传入 ReimbursableResponse）。明细按类型分组（NewReimburseAdapter），
 * 可手工添加明细（branchType 110）或导入订单（branchType 112），填写补助、预借金额后保存草稿或提交审批。
 */
public class NewReimburseFragment extends BaseFragment implements View.OnClickListener {

    public NewReimbursePresenter presenter;
    public NewReimburseAdapter newReimburseAdapter;
    public BusinessTripApplyApproverAdapter applyApproverAdapter;

    /** 全部报销明细 */
    public List<AddReimburseOrderListResponse> responseList = new ArrayList<>();
    /** 按类型分组后的明细 */
    public List<NewReimburseBean> newReimburseBeanList = new ArrayList<>();
    /** 已导入的订单 */
    public List<ImportOrderListResponse> importOrderListResponseAll = new ArrayList<>();
    /** 添加明细时不可选的明细（其他类型） */
    public List<AddReimburseOrderListResponse> noCheckableList = new ArrayList<>();
    /**
     * These are the approvers for the claim; submit refuses to send for approval while the list is
     * empty, but a draft can be saved without any.
     */
    public List<SelectApprovalResponse> approvalList = new ArrayList<>();
    public List<CostCenter> getCostCenterList = new ArrayList<>();
    public List<DepartmentBean> departmentList = new ArrayList<>();
    /** 提交时上传的票据图片 */
    public List<File> orderFile = new ArrayList<>();

    /**
     * The request's reimbursable amount is this value rounded to cents, and its paid amount is
     * this value minus hasPaid.
     */
    public BigDecimal reimbursable_amount = BigDecimal.ZERO;
    /**
     * This is sent as the corp-paid amount; this class only reads it and reimbursable_amount, so
     * both stay zero unless code outside this class changes them.
     */
    public BigDecimal hasPaid = BigDecimal.ZERO;
    public BigDecimal totalAmount = BigDecimal.ZERO;

    /** 关联的出差申请单 */
    public TravelApprovalListResponse travelApprovalListResponse;
    /** 出差申请单 id */
    public String approvalId = "";
    /** 编辑草稿时报销单自身的 id */
    public String reimburseId = "";
    /** 1：保存草稿 0：提交审批 */
    public int isDraft = 0;
    /** 1：编辑已有类型的明细 2：添加新明细 */
    public int goType = 0;

    public TextView tv_travel_purpose, tv_travel_name, tv_travel_data, tv_travel_city, tv_total_amount,
            tv_reimbursable_amount, tv_company_subsidies, tv_company_has_paid, tv_advance_amount;
    public EditText edit_subsidy_days, edit_subsidy_amount, edit_reimbursable_reason, edit_input, edit_advance_amount;
    public RelativeLayout rl_reimbursement_for;
    public LinearLayout ll_travel_name, ll_travel_content;
    public RecyclerView recycler_reimburse_list, recycler_apply;
    private TextView tv_add_detail, tv_import_order;
    private Button btn_save_draft, btn_submit;

    public static NewReimburseFragment newInstance() {
        NewReimburseFragment fragment = new NewReimburseFragment();
        fragment.setPresenter(new NewReimbursePresenter(fragment));
        return fragment;
    }

    public void setPresenter(NewReimbursePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_reimburse, container, false);
    }

    @Override
    protected void initView(View view) {
        tv_travel_purpose = (TextView) view.findViewById(R.id.tv_travel_purpose);
        tv_travel_name = (TextView) view.findViewById(R.id.tv_travel_name);
        tv_travel_data = (TextView) view.findViewById(R.id.tv_travel_data);
        tv_travel_city = (TextView) view.findViewById(R.id.tv_travel_city);
        tv_total_amount = (TextView) view.findViewById(R.id.tv_total_amount);
        tv_reimbursable_amount = (TextView) view.findViewById(R.id.tv_reimbursable_amount);
        tv_company_subsidies = (TextView) view.findViewById(R.id.tv_company_subsidies);
        tv_company_has_paid = (TextView) view.findViewById(R.id.tv_company_has_paid);
        tv_advance_amount = (TextView) view.findViewById(R.id.tv_advance_amount);
        edit_subsidy_days = (EditText) view.findViewById(R.id.edit_subsidy_days);
        edit_subsidy_amount = (EditText) view.findViewById(R.id.edit_subsidy_amount);
        edit_reimbursable_reason = (EditText) view.findViewById(R.id.edit_reimbursable_reason);
        edit_input = (EditText) view.findViewById(R.id.edit_input);
        edit_advance_amount = (EditText) view.findViewById(R.id.edit_advance_amount);
        rl_reimbursement_for = (RelativeLayout) view.findViewById(R.id.rl_reimbursement_for);
        ll_travel_name = (LinearLayout) view.findViewById(R.id.ll_travel_name);
        ll_travel_content = (LinearLayout) view.findViewById(R.id.ll_travel_content);
        recycler_reimburse_list = (RecyclerView) view.findViewById(R.id.recycler_reimburse_list);
        recycler_apply = (RecyclerView) view.findViewById(R.id.recycler_apply);
        tv_add_detail = (TextView) view.findViewById(R.id.tv_add_detail);
        tv_import_order = (TextView) view.findViewById(R.id.tv_import_order);
        btn_save_draft = (Button) view.findViewById(R.id.btn_save_draft);
        btn_submit = (Button) view.findViewById(R.id.btn_submit);
        presenter.initRecyclerView(recycler_reimburse_list);
        presenter.initRecyclerView(recycler_apply);
        newReimburseAdapter = new NewReimburseAdapter(this);
        applyApproverAdapter = new BusinessTripApplyApproverAdapter();
        recycler_reimburse_list.setAdapter(newReimburseAdapter);
        recycler_apply.setAdapter(applyApproverAdapter);
    }

    @Override
    protected void stepView() {
        initTitleManagerBaseFrament("新增报销");
        // The labels start at zero so they read correctly before any amount is typed or any detail
        // is loaded.
        tv_company_subsidies.setText("¥0.00");
        tv_advance_amount.setText("¥0.00");
        tv_reimbursable_amount.setText("¥0.00");
        tv_company_has_paid.setText("¥0.00");
        tv_total_amount.setText("0.00");
        ll_travel_content.setVisibility(View.GONE);
        ll_travel_name.setVisibility(View.GONE);
        tv_add_detail.setOnClickListener(this);
        tv_import_order.setOnClickListener(this);
        btn_save_draft.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        // One watcher serves the subsidy amount, subsidy days and advance fields, so every
        // keystroke in any of them recomputes all the displayed amounts.
        TextWatcher amountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateAmounts();
            }
        };
        edit_subsidy_amount.addTextChangedListener(amountWatcher);
        edit_subsidy_days.addTextChangedListener(amountWatcher);
        edit_advance_amount.addTextChangedListener(amountWatcher);

        // These lookups start on every open, whichever branch below is taken; the user id comes
        // from the stored login data.
        presenter.getCostCenterList();
        presenter.getDepartmentList();
        presenter.getUserInfo(SharedPreferencesUtils.getUserLogoData(mContext, "userId"));

        // mContext is assumed to be BranchActivity; the cast throws if the fragment has any other
        // host.
        BranchActivity activity = (BranchActivity) mContext;
        ReimbursableResponse draft = activity.getReimbursableResponse();
        travelApprovalListResponse = activity.getTravelApprovalListResponse();
        // A draft wins over a travel application when both are present, and with neither the
        // screen stays a blank daily claim. For a draft, its approval id becomes reimburseId,
        // which submit sends as the request's approval id; for a new claim it stays empty.
        if (draft != null) {
            // 编辑草稿
            reimburseId = draft.getApprovalId();
            DialogProgress.getInstance().registDialogProgress(mContext);
            presenter.getReimbursableDetail(draft);
        } else if (travelApprovalListResponse != null) {
            // 差旅报销：显示出差申请单并带出其订单
            approvalId = travelApprovalListResponse.getApprovalId();
            showTravelInfo(travelApprovalListResponse);
            DialogProgress.getInstance().registDialogProgress(mContext);
            presenter.approvalOrderId(approvalId);
        }
    }

    /**
     * Fills the travel header: the route as "departure - destination", the dates shortened by
     * TimeUtils.subdate, and the traveller row only when a name is given. The "reimbursement for"
     * row is hidden for travel claims.
     */
    private void showTravelInfo(TravelApprovalListResponse travelInfo) {
        tv_travel_purpose.setText(travelInfo.getTravelPurpose());
        tv_travel_city.setText(travelInfo.getTravelDeparture() + " - " + travelInfo.getTravelDestination());
        tv_travel_data.setText(TimeUtils.subdate(travelInfo.getTravelStartTime()) + " - " + TimeUtils.subdate(travelInfo.getTravelEndTime()));
        if (!TextUtils.isEmpty(travelInfo.getTravelName())) {
            tv_travel_name.setText(travelInfo.getTravelName());
            ll_travel_name.setVisibility(View.VISIBLE);
        }
        ll_travel_content.setVisibility(View.VISIBLE);
        rl_reimbursement_for.setVisibility(View.GONE);
    }

    /** 补助 = 每日补助 × 天数，预借金额；然后重新计算合计 */
    private void updateAmounts() {
        // parseAmount turns blank or malformed text into zero, so half-typed input such as "."
        // shows ¥0.00 instead of throwing. Example: amount 150 and days 3 give "¥450.00"; days may
        // be fractional, so 100 × 1.5 gives "¥150.00".
        BigDecimal subsidyAmount = parseAmount(edit_subsidy_amount.getText().toString());
        BigDecimal subsidyDays = parseAmount(edit_subsidy_days.getText().toString());
        tv_company_subsidies.setText("¥" + subsidyAmount.multiply(subsidyDays).setScale(2, BigDecimal.ROUND_HALF_UP));
        tv_advance_amount.setText("¥" + parseAmount(edit_advance_amount.getText().toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
        presenter.setMapAdapter(responseList);
    }

    /**
     * This never throws and never returns null. Empty text gives zero. Text made only of spaces
     * passes isEmpty, is trimmed to "", fails to parse and also gives zero.
     */
    private BigDecimal parseAmount(String text) {
        try {
            return TextUtils.isEmpty(text) ? BigDecimal.ZERO : new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_detail:
                new NewReimburseDialog(mContext, this).show();
                break;
            // The orders imported so far and an intent carrying businessType "1" are stored on
            // BranchActivity before the broadcast switches screens. onHiddenChanged later reads
            // the import result back from the same activity.
            case R.id.tv_import_order:
                ((BranchActivity) mContext).setImportOrderListResponseList(importOrderListResponseAll);
                Intent intent = new Intent();
                intent.putExtra("businessType", "1");
                ((BranchActivity) mContext).setmIntent(intent);
                sendGoBroadcast(BranchActivity.IMPORTORDERLIST);
                break;
            case R.id.btn_save_draft:
                submit(1);
                break;
            case R.id.btn_submit:
                submit(0);
                break;
            default:
                break;
        }
    }

    /**
     * 保存草稿（draft=1）或提交审批（draft=0）
     */
    private void submit(int draft) {
        // The checks run in this order and stop at the first failure with a toast: no details,
        // then no reason on a daily claim, then no approvers on a real submission.
        if (responseList.isEmpty()) {
            ToastUtils.show("请添加报销明细");
            return;
        }
        // A reason is required only when there is no travel application; a travel claim may leave
        // it blank.
        if (travelApprovalListResponse == null && TextUtils.isEmpty(edit_reimbursable_reason.getText().toString().trim())) {
            ToastUtils.show("请填写报销事由");
            return;
        }
        if (draft == 0 && (approvalList == null || approvalList.isEmpty())) {
            ToastUtils.show("暂无审批人，请联系管理员");
            return;
        }
        isDraft = draft;
        // The file list is rebuilt from every detail's files on each press, so pressing twice does
        // not collect the same images twice.
        orderFile.clear();
        for (AddReimburseOrderListResponse response : responseList) {
            if (response.getFileList() != null) {
                orderFile.addAll(response.getFileList());
            }
        }
        ReimburseSubmitRequest request = new ReimburseSubmitRequest();
        // An empty id means a new claim or a claim without a travel application; null is turned
        // into "" so the request never carries a null id.
        request.setApprovalId(reimburseId == null ? "" : reimburseId);
        request.setTravelApprovalId(approvalId == null ? "" : approvalId);
        request.setTravelInfo(travelApprovalListResponse);
        // "2" is sent when a travel application is attached and "1" otherwise, matching the travel
        // and daily claim kinds.
        request.setReimbursableType(travelApprovalListResponse != null ? "2" : "1");
        request.setReimbursableReason(edit_reimbursable_reason.getText().toString().trim());
        // The subsidy and advance fields go out unrounded as plain strings, and blank or invalid
        // text is sent as "0".
        request.setSubsidyAmount(parseAmount(edit_subsidy_amount.getText().toString()).toPlainString());
        request.setSubsidyDays(parseAmount(edit_subsidy_days.getText().toString()).toPlainString());
        request.setAdvanceAmount(parseAmount(edit_advance_amount.getText().toString()).toPlainString());
        request.setReimbursableAmount(reimbursable_amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        // The paid amount is the reimbursable amount minus what the company has already paid,
        // rounded half-up to two places. For example, 500 and 120.5 give "379.50", with a
        // corp-paid amount of "120.50".
        request.setPaidAmount(reimbursable_amount.subtract(hasPaid).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        request.setCorpPaidAmount(hasPaid.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        request.setAuditingRemark(edit_input.getText().toString().trim());
        request.setAuditingPersonParams(approvalList);
        request.setCorpReimbursableDetailModelParams(responseList);
        request.setIsDraft(String.valueOf(draft));
        DialogProgress.getInstance().registDialogProgress(mContext);
        presenter.submitReimburse(request);
    }

    /**
     * 从添加明细（branchType 110）或导入订单（branchType 112）返回：合并明细
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // This runs each time the fragment becomes visible again after another screen covered it;
        // it does nothing when the fragment is being hidden.
        super.onHiddenChanged(hidden);
        if (hidden) {
            return;
        }
        initTitleManagerBaseFrament("新增报销");
        BranchActivity activity = (BranchActivity) mContext;
        // goType is set elsewhere before leaving for a detail screen; zero means the return comes
        // from somewhere else and no detail merge is due.
        if (goType != 0) {
            List<AddReimburseOrderListResponse> details = activity.getCorpReimbursableDetailModelList();
            if (details != null && !details.isEmpty()) {
                // The type of the first returned detail stands for the whole batch, and every
                // existing detail of that type is removed first, so items deleted during the edit
                // disappear. Example: with [taxiA, taxiB, hotelC] and [taxiA'] returned, the list
                // becomes [hotelC, taxiA']. A null type removes nothing.
                if (goType == 1) {
                    // 编辑：该类型原有明细整体替换
                    String detailType = details.get(0).getDetailType();
                    List<AddReimburseOrderListResponse> sameType = new ArrayList<>();
                    for (AddReimburseOrderListResponse response : responseList) {
                        if (detailType != null && detailType.equals(response.getDetailType())) {
                            sameType.add(response);
                        }
                    }
                    responseList.removeAll(sameType);
                }
                // contains relies on the details' equals, so a detail already in the list is not
                // added twice. With goType 2 nothing was removed first, so new details are simply
                // appended.
                for (AddReimburseOrderListResponse detail : details) {
                    if (!responseList.contains(detail)) {
                        responseList.add(detail);
                    }
                }
                presenter.setMapAdapter(responseList);
            }
            // The hand-off list is cleared and goType is reset even when nothing came back, so a
            // later return does not merge the same details again.
            activity.setCorpReimbursableDetailModelList(null);
            goType = 0;
        }
        Intent intent = activity.getmIntent();
        if (intent != null && "1".equals(intent.getStringExtra("isImport"))) {
            List<ImportOrderListResponse> imported = activity.getImportOrderListResponseList();
            List<ImportOrderListResponse> newOrders = new ArrayList<>();
            if (imported != null) {
                // An order counts as new only if no earlier import has the same non-null order id.
                // For example, if A and B were imported and C and A come back, only C is sent.
                // Earlier imports with a null id never match, so a returned order with no id is
                // always treated as new.
                for (ImportOrderListResponse order : imported) {
                    boolean exists = false;
                    for (ImportOrderListResponse old : importOrderListResponseAll) {
                        if (old.getOrderId() != null && old.getOrderId().equals(order.getOrderId())) {
                            exists = true;
                        }
                    }
                    if (!exists) {
                        newOrders.add(order);
                    }
                }
            }
            activity.clearInternet();
            if (!newOrders.isEmpty()) {
                // The new orders join importOrderListResponseAll before the request is made, so
                // returning again with the same orders does not request them a second time.
                importOrderListResponseAll.addAll(newOrders);
                AddReimburseOrderListRequest request = new AddReimburseOrderListRequest();
                request.setCorpReimbursableDetailParamsList(newOrders);
                DialogProgress.getInstance().registDialogProgress(mContext);
                // The presenter gets the request both as JSON and as the object itself. The JSON
                // is built with HTML escaping off, so characters such as < > & stay literal.
                presenter.orderDetail(new GsonBuilder().disableHtmlEscaping().create().toJson(request), request);
            }
        }
    }
}
