/*
 * Loads one reimbursement claim and shows its contents, money figures, approval flow and the
 * actions open to the viewer. stepView works out the claim id, the viewer type and the approver
 * record id from whichever source BranchActivity or the launch intent provides, then asks the
 * presenter for the details. setData renders a loaded claim and decides which bottom buttons show,
 * from type and the claim's statuses. Each button delegates to a presenter method, while the
 * detail row passes the detail list to the next screen through BranchActivity.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.ApprovalPersonAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.AddReimburseOrderListResponse;
import com.dorravo.feiba.fragment.model.bean.ApprovalListResponse;
import com.dorravo.feiba.fragment.model.bean.CorpTravelApprovalData;
import com.dorravo.feiba.fragment.model.bean.ReimbursableResponse;
import com.dorravo.feiba.fragment.model.bean.TravelApprovalListResponse;
import com.dorravo.feiba.fragment.presenter.ReimburseApprovalDetailPresenter;
import com.dorravo.feiba.utils.TimeUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 报销申请详情（branchType 108）：从审批列表（我发起的/待我审批）、我的报销列表或推送进入。
 * 显示报销单内容、金额、审批流程和明细入口（branchType 109）；申请人可撤销审批中的报销，审批人可同意/拒绝。
 */
public class ReimburseApprovalDetailFragment extends BaseFragment implements View.OnClickListener {

    public ReimburseApprovalDetailPresenter presenter;
    public ApprovalPersonAdapter approvalPersonAdapter;
    /**
     * Holding the claim lets the detail row pass its details on; it is null until setData runs.
     */
    public ReimbursableResponse reimbursableResponse;

    /** 报销单（审批单）id */
    public String approvalId = "";
    /** 1：我发起的 2：待我审批 */
    public String type = "1";
    /** 审批人记录 id（type 为 2 时） */
    public String personId = "";

    public TextView tv_reimburse_status, tv_reimburse_number, tv_applicant, tv_department, tv_reimburse_reason,
            tv_travel_purpose, tv_travel_city, tv_travel_date, tv_reimbursable_amount, tv_corp_paid_amount,
            tv_subsidy_amount, tv_advance_amount, tv_total_amount, tv_detail_count, tv_auditing_remark,
            tv_repeal, tv_refuse, tv_agree;
    public LinearLayout ll_travel_content, ll_reimburse_bottom;
    public RelativeLayout rl_reimburse_detail;
    public RecyclerView recycler_approval;

    public static ReimburseApprovalDetailFragment newInstance() {
        ReimburseApprovalDetailFragment fragment = new ReimburseApprovalDetailFragment();
        fragment.setPresenter(new ReimburseApprovalDetailPresenter(fragment));
        return fragment;
    }

    public void setPresenter(ReimburseApprovalDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reimburse_approval_detail, container, false);
    }

    @Override
    protected void initView(View view) {
        tv_reimburse_status = (TextView) view.findViewById(R.id.tv_reimburse_status);
        tv_reimburse_number = (TextView) view.findViewById(R.id.tv_reimburse_number);
        tv_applicant = (TextView) view.findViewById(R.id.tv_applicant);
        tv_department = (TextView) view.findViewById(R.id.tv_department);
        tv_reimburse_reason = (TextView) view.findViewById(R.id.tv_reimburse_reason);
        tv_travel_purpose = (TextView) view.findViewById(R.id.tv_travel_purpose);
        tv_travel_city = (TextView) view.findViewById(R.id.tv_travel_city);
        tv_travel_date = (TextView) view.findViewById(R.id.tv_travel_date);
        tv_reimbursable_amount = (TextView) view.findViewById(R.id.tv_reimbursable_amount);
        tv_corp_paid_amount = (TextView) view.findViewById(R.id.tv_corp_paid_amount);
        tv_subsidy_amount = (TextView) view.findViewById(R.id.tv_subsidy_amount);
        tv_advance_amount = (TextView) view.findViewById(R.id.tv_advance_amount);
        tv_total_amount = (TextView) view.findViewById(R.id.tv_total_amount);
        tv_detail_count = (TextView) view.findViewById(R.id.tv_detail_count);
        tv_auditing_remark = (TextView) view.findViewById(R.id.tv_auditing_remark);
        tv_repeal = (TextView) view.findViewById(R.id.tv_repeal);
        tv_refuse = (TextView) view.findViewById(R.id.tv_refuse);
        tv_agree = (TextView) view.findViewById(R.id.tv_agree);
        ll_travel_content = (LinearLayout) view.findViewById(R.id.ll_travel_content);
        ll_reimburse_bottom = (LinearLayout) view.findViewById(R.id.ll_reimburse_bottom);
        rl_reimburse_detail = (RelativeLayout) view.findViewById(R.id.rl_reimburse_detail);
        recycler_approval = (RecyclerView) view.findViewById(R.id.recycler_approval);
        presenter.initRecyclerView(recycler_approval);
        // The adapter is attached to the list only in setData, together with its data.
        approvalPersonAdapter = new ApprovalPersonAdapter(this);
    }

    @Override
    protected void stepView() {
        initTitleManagerBaseFrament("报销申请详情");
        BranchActivity activity = (BranchActivity) mContext;
        // The sources are tried in this order: an approval-list entry, then a reimbursement from
        // the user's own list, then the extras of the activity's launch intent.
        ApprovalListResponse approvalListResponse = activity.getApprovalListResponse();
        ReimbursableResponse reimbursable = activity.getReimbursableResponse();
        if (approvalListResponse != null) {
            approvalId = approvalListResponse.getOrderId();
            // From an approval entry, the claim id is its order id, and a missing type falls back
            // to "1", the initiator view.
            type = TextUtils.isEmpty(approvalListResponse.getType()) ? "1" : approvalListResponse.getType();
            personId = approvalListResponse.getPersonId();
        } else if (reimbursable != null) {
            approvalId = reimbursable.getApprovalId();
            // Opening from the user's own list always means the initiator view, so personId keeps
            // its empty default.
            type = "1";
        } else {
            // 推送/通知进入
            approvalId = mContext.getIntent().getStringExtra("orderId");
            String auditType = mContext.getIntent().getStringExtra("auditType");
            type = TextUtils.isEmpty(auditType) ? "1" : auditType;
            personId = mContext.getIntent().getStringExtra("personId");
        }
        // The travel block and the bottom bar start hidden; setData reveals them only when the
        // loaded claim calls for it.
        ll_travel_content.setVisibility(View.GONE);
        ll_reimburse_bottom.setVisibility(View.GONE);
        tv_repeal.setOnClickListener(this);
        tv_refuse.setOnClickListener(this);
        tv_agree.setOnClickListener(this);
        rl_reimburse_detail.setOnClickListener(this);
        presenter.getReimbursableDetail();
    }

    /**
     * 显示报销单详情
     */
    public void setData(ReimbursableResponse response) {
        reimbursableResponse = response;
        // An unknown status code is shown raw by getStatusName, and a null code shows as an empty
        // label.
        tv_reimburse_status.setText(getStatusName(response.getApprovalStatus()));
        tv_reimburse_number.setText(response.getReimbursableNumber());
        tv_applicant.setText(response.getUserName());
        tv_department.setText(response.getDepartmentName());
        tv_reimburse_reason.setText(response.getReimbursableReason());
        TravelApprovalListResponse travelInfo = response.getTravelApprovalInfo();
        // The travel lines appear only for claims tied to a travel application; daily claims keep
        // the block hidden.
        if (travelInfo != null) {
            tv_travel_purpose.setText(travelInfo.getTravelPurpose());
            tv_travel_city.setText(travelInfo.getTravelDeparture() + " - " + travelInfo.getTravelDestination());
            tv_travel_date.setText(TimeUtils.subdate(travelInfo.getTravelStartTime()) + " - " + TimeUtils.subdate(travelInfo.getTravelEndTime()));
            ll_travel_content.setVisibility(View.VISIBLE);
        }
        // Missing amounts count as zero, so the arithmetic below never meets null.
        BigDecimal reimbursable = orZero(response.getReimbursableAmount());
        BigDecimal corpPaid = orZero(response.getCorpPaidAmount());
        BigDecimal advance = orZero(response.getAdvanceAmount());
        BigDecimal subsidy = BigDecimal.ZERO;
        // The subsidy is the daily amount times the days, and the days arrive as text. A missing
        // value, or days that do not parse, give zero. Example: 80 × "2.5" gives 200.00.
        if (response.getSubsidyAmount() != null && !TextUtils.isEmpty(response.getSubsidyDays())) {
            try {
                subsidy = response.getSubsidyAmount().multiply(new BigDecimal(response.getSubsidyDays()));
            } catch (NumberFormatException e) {
                subsidy = BigDecimal.ZERO;
            }
        }
        tv_reimbursable_amount.setText("¥" + reimbursable.setScale(2, BigDecimal.ROUND_HALF_UP));
        tv_corp_paid_amount.setText("¥" + corpPaid.setScale(2, BigDecimal.ROUND_HALF_UP));
        tv_subsidy_amount.setText("¥" + subsidy.setScale(2, BigDecimal.ROUND_HALF_UP));
        tv_advance_amount.setText("¥" + advance.setScale(2, BigDecimal.ROUND_HALF_UP));
        // The amount due is reimbursable minus corp paid plus subsidy minus advance, rounded
        // half-up to cents. For example, 1000 − 200 + 150 − 300 shows "¥650.00". The result goes
        // negative when the advance exceeds the rest.
        tv_total_amount.setText("¥" + reimbursable.subtract(corpPaid).add(subsidy).subtract(advance).setScale(2, BigDecimal.ROUND_HALF_UP));
        List<AddReimburseOrderListResponse> details = response.getCorpReimbursableDetailModelList();
        // A claim without a detail list shows a count of 0.
        tv_detail_count.setText("共" + (details == null ? 0 : details.size()) + "项");
        tv_auditing_remark.setText(response.getAuditingRemark());

        // 审批流程：申请人作为第一条
        List<CorpTravelApprovalData.AuditingApprovalPersonDate> persons = new ArrayList<>();
        // The applicant row is built from the claim itself: its creation time, level "0", a blank
        // status, and not the current step. The approver rows follow in the order the response
        // lists them.
        CorpTravelApprovalData.AuditingApprovalPersonDate applicant = new CorpTravelApprovalData.AuditingApprovalPersonDate();
        applicant.setUpdateTime(response.getCreateTime());
        applicant.setUserName(response.getUserName());
        applicant.setAuditingLevel("0");
        applicant.setAuditingStatus("");
        applicant.setIsNowAudit("0");
        persons.add(applicant);
        if (response.getAuditingReimbursablePersonDateList() != null) {
            persons.addAll(response.getAuditingReimbursablePersonDateList());
        }
        approvalPersonAdapter.setDatas(persons);
        // Setting the adapter on every call makes a reload redraw the whole flow.
        recycler_approval.setAdapter(approvalPersonAdapter);

        // 申请人：审批中可撤销；审批人：待审批时可同意/拒绝
        String status = response.getApprovalStatus() == null ? "" : response.getApprovalStatus();
        // A null status is treated as empty, so it matches no code and hides the bar. The
        // initiator is offered only repeal, and the bar shows while the claim is under approval or
        // under modification approval (status 0 or 3). Any other type gets refuse and agree, shown
        // only when the response's auditing status is "0".
        if ("1".equals(type)) {
            tv_repeal.setVisibility(View.VISIBLE);
            tv_refuse.setVisibility(View.GONE);
            tv_agree.setVisibility(View.GONE);
            ll_reimburse_bottom.setVisibility(status.equals("0") || status.equals("3") ? View.VISIBLE : View.GONE);
        } else {
            tv_repeal.setVisibility(View.GONE);
            tv_refuse.setVisibility(View.VISIBLE);
            tv_agree.setVisibility(View.VISIBLE);
            ll_reimburse_bottom.setVisibility("0".equals(response.getAuditingStatus()) ? View.VISIBLE : View.GONE);
        }
    }

    private BigDecimal orZero(BigDecimal value) {
        return value == null ? BigDecimal.ZERO : value;
    }

    /** 报销单状态：-1 草稿 0 审批中 1 审批同意 2 审批拒绝 3 修改审批中 4 修改已同意 5 修改已拒绝 6 已撤销 7 修改已撤销 */
    private String getStatusName(String status) {
        // Null maps to an empty label; codes outside the list are shown raw rather than hidden.
        if (status == null) {
            return "";
        }
        switch (status) {
            case "-1":
                return "草稿";
            case "0":
                return "审批中";
            case "1":
                return "审批已同意";
            case "2":
                return "审批已拒绝";
            case "3":
                return "修改审批中";
            case "4":
                return "修改已同意";
            case "5":
                return "修改已拒绝";
            case "6":
                return "已撤销";
            case "7":
                return "修改已撤销";
            default:
                return status;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The action buttons delegate to the presenter with no check here; their visibility,
            // set in setData, is the only gate.
            case R.id.tv_repeal:
                presenter.initRepeal();
                break;
            case R.id.tv_refuse:
                presenter.initRefuse();
                break;
            case R.id.tv_agree:
                presenter.initAgree();
                break;
            case R.id.rl_reimburse_detail:
                // The row is ignored until a claim has loaded. After that, the details are put on
                // BranchActivity for the detail screen before the broadcast switches to it.
                if (reimbursableResponse != null) {
                    ((BranchActivity) mContext).setCorpReimbursableDetailModelList(reimbursableResponse.getCorpReimbursableDetailModelList());
                    sendGoBroadcast(BranchActivity.REIMBURSEDETAIL);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the title is restored on return; the claim is not reloaded here.
        if (!hidden) {
            initTitleManagerBaseFrament("报销申请详情");
        }
    }
}
