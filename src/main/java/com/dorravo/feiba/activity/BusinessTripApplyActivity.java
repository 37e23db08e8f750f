/*
 * Shows one business-trip application. createView binds the views and creates the presenter.
 * stepView then takes the application id, role type and approver record id from whichever extra
 * opened the page, hides the content and bottom bar, and asks the presenter for the detail. The
 * public view, adapter and data fields are shared with BusinessTripApplyPresenter, which is built
 * with this activity. onClick routes taps on undo, refuse and agree to the presenter, and sends
 * the change entry to BranchActivity.
 */
package com.dorravo.feiba.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.presenter.BusinessTripApplyPresenter;
import com.dorravo.feiba.adapter.TravelAccommodationsAdapter;
import com.dorravo.feiba.adapter.TravelVehiclesAdapter;
import com.dorravo.feiba.adapter.TripApprovalAdapter;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.model.bean.ApprovalListResponse;
import com.dorravo.feiba.fragment.model.bean.CorpTravelApprovalData;
import com.dorravo.feiba.fragment.model.bean.ScheduleBeanString;
import com.dorravo.feiba.manager.TitleManager;
import com.dorravo.feiba.widget.DialogProgress;

/**
 * 出差申请详情：从审批列表（applicationForm）、行程（corpTravelApprovalData）或推送（orderId/auditType/personId）进入。
 * 显示申请内容、交通与住宿安排、审批流程；申请人可撤销或变更申请，审批人可同意/拒绝。
 */
public class BusinessTripApplyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created in createView before any view lookup; stepView and every onClick branch except the
     * change entry depend on it being non-null.
     */
    public BusinessTripApplyPresenter presenter;
    /**
     * Only the change-application click reads this, and that click does nothing while it is still
     * null.
     */
    public CorpTravelApprovalData approvalData;
    /** 申请单 id */
    public String approvalId = "";
    /** 1：我发起的 2：待我审批 */
    public String type = "1";
    /** 审批人记录 id（type 为 2 时） */
    public String personId = "";

    /**
     * The three adapters are created in stepView after their RecyclerViews are prepared; this
     * class never attaches them to those views.
     */
    public TripApprovalAdapter approvalAdapter;
    public TravelVehiclesAdapter vehiclesAdapter;
    public TravelAccommodationsAdapter accommodationsAdapter;

    public RelativeLayout rl_head, rl_cancle, rl_state, rl_line_spacing_msg;
    public ImageView image_timer_fff;
    public TextView tv_apply_status, tv_undo, tv_title_name, tv_applicant, tv_department, tv_travel_purpose,
            tv_travel_departure, tv_travel_destination, tv_travel_start_time, tv_travel_end_time, tv_travel_days,
            tv_isneed_car, tv_travel_partners, tv_travel_remark, tv_cost_center_name, tv_cost_dep_name, tv_cost_type,
            tv_refuse, tv_agree;
    public LinearLayout ll_change_address, ll_bottom, ll_hotel, ll_cost_department;
    public ScrollView scroll_content;
    public RecyclerView recycler_approval, recycler_jiaotong, recycler_hotel;
    private TitleManager titleManager;

    @Override
    protected void createView() {
        // Inflated with a null root so the very same root view can be given to setContentView and
        // to TitleManager.
        View parentView = getLayoutInflater().inflate(R.layout.activity_business_trip_apply, null);
        setContentView(parentView);
        titleManager = new TitleManager(parentView);
        // The presenter is built before stepView runs, because stepView immediately calls
        // initRecyclerView and getTravelDetail on it.
        presenter = new BusinessTripApplyPresenter(this);
        rl_head = (RelativeLayout) findViewById(R.id.rl_head);
        rl_cancle = (RelativeLayout) findViewById(R.id.rl_cancle);
        rl_state = (RelativeLayout) findViewById(R.id.rl_state);
        rl_line_spacing_msg = (RelativeLayout) findViewById(R.id.rl_line_spacing_msg);
        image_timer_fff = (ImageView) findViewById(R.id.image_timer_fff);
        tv_apply_status = (TextView) findViewById(R.id.tv_apply_status);
        tv_undo = (TextView) findViewById(R.id.tv_undo);
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_applicant = (TextView) findViewById(R.id.tv_applicant);
        tv_department = (TextView) findViewById(R.id.tv_department);
        tv_travel_purpose = (TextView) findViewById(R.id.tv_travel_purpose);
        tv_travel_departure = (TextView) findViewById(R.id.tv_travel_departure);
        tv_travel_destination = (TextView) findViewById(R.id.tv_travel_destination);
        tv_travel_start_time = (TextView) findViewById(R.id.tv_travel_start_time);
        tv_travel_end_time = (TextView) findViewById(R.id.tv_travel_end_time);
        tv_travel_days = (TextView) findViewById(R.id.tv_travel_days);
        tv_isneed_car = (TextView) findViewById(R.id.tv_isneed_car);
        tv_travel_partners = (TextView) findViewById(R.id.tv_travel_partners);
        tv_travel_remark = (TextView) findViewById(R.id.tv_travel_remark);
        tv_cost_center_name = (TextView) findViewById(R.id.tv_cost_center_name);
        tv_cost_dep_name = (TextView) findViewById(R.id.tv_cost_dep_name);
        tv_cost_type = (TextView) findViewById(R.id.tv_cost_type);
        tv_refuse = (TextView) findViewById(R.id.tv_refuse);
        tv_agree = (TextView) findViewById(R.id.tv_agree);
        ll_change_address = (LinearLayout) findViewById(R.id.ll_change_address);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        ll_hotel = (LinearLayout) findViewById(R.id.ll_hotel);
        ll_cost_department = (LinearLayout) findViewById(R.id.ll_cost_department);
        scroll_content = (ScrollView) findViewById(R.id.scroll_content);
        recycler_approval = (RecyclerView) findViewById(R.id.recycler_approval);
        recycler_jiaotong = (RecyclerView) findViewById(R.id.recycler_jiaotong);
        recycler_hotel = (RecyclerView) findViewById(R.id.recycler_hotel);
    }

    @Override
    protected void stepView() {
        titleManager.setTitleName("出差申请");
        titleManager.setFinish();
        presenter.initRecyclerView(recycler_approval);
        presenter.initRecyclerView(recycler_jiaotong);
        presenter.initRecyclerView(recycler_hotel);
        approvalAdapter = new TripApprovalAdapter(this);
        vehiclesAdapter = new TravelVehiclesAdapter(this);
        accommodationsAdapter = new TravelAccommodationsAdapter(this);
        tv_undo.setOnClickListener(this);
        ll_change_address.setOnClickListener(this);
        tv_refuse.setOnClickListener(this);
        tv_agree.setOnClickListener(this);
        // The content and the bottom action bar both start hidden; nothing in this class makes
        // them visible again.
        scroll_content.setVisibility(View.GONE);
        ll_bottom.setVisibility(View.GONE);

        Intent intent = getIntent();
        ApprovalListResponse applicationForm = (ApprovalListResponse) intent.getSerializableExtra("applicationForm");
        // home and 历史行程 send their schedule row; the application is the row's corpTravelApprovalData
        ScheduleBeanString.SheduleResponse schedule = (ScheduleBeanString.SheduleResponse) intent.getSerializableExtra("corpTravelApprovalData");
        // A missing schedule row, or a row without approval data, leaves this null so the next
        // source is tried.
        CorpTravelApprovalData corpTravelApprovalData = schedule == null ? null : schedule.getCorpTravelApprovalData();
        // Sources are tried in a fixed order: applicationForm first, then the schedule row, then
        // the push extras. For example, an intent carrying both applicationForm and
        // corpTravelApprovalData uses only applicationForm.
        if (applicationForm != null) {
            approvalId = applicationForm.getOrderId();
            // An empty or missing type falls back to "1", so type is never empty. For example,
            // getType() returning "" gives "1".
            type = TextUtils.isEmpty(applicationForm.getType()) ? "1" : applicationForm.getType();
            personId = applicationForm.getPersonId();
        } else if (corpTravelApprovalData != null) {
            // Opening from a schedule row always treats the user as the applicant, and personId
            // keeps its "" default.
            approvalId = corpTravelApprovalData.getApprovalId();
            type = "1";
        } else {
            // When the push extras are absent, getStringExtra gives null here, so approvalId and
            // personId can be null rather than the "" field defaults.
            approvalId = intent.getStringExtra("orderId");
            String auditType = intent.getStringExtra("auditType");
            type = TextUtils.isEmpty(auditType) ? "1" : auditType;
            personId = intent.getStringExtra("personId");
        }
        // Registers the progress dialog for this page right before the detail request is started.
        DialogProgress.getInstance().registDialogProgress(this);
        // Must stay after the branches above, since approvalId, type and personId are only settled
        // there.
        presenter.getTravelDetail();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_undo:
                // Cancelling the dialog does nothing. Only a confirm registers the progress dialog
                // again and asks the presenter to cancel the application with the current
                // approvalId.
                new PublicDialog(this, "提示", "确定撤销该出差申请吗?", null, new PublicDialog.AlertDialogUser() {
                    @Override
                    public void onResult(boolean confirm, Bundle bundle) {
                        if (confirm) {
                            DialogProgress.getInstance().registDialogProgress(BusinessTripApplyActivity.this);
                            presenter.travelCancel(approvalId);
                        }
                    }
                }, true, "取消", "确定").show();
                break;
            case R.id.ll_change_address:
                // 变更申请：在出差申请页（branchType 101）中带出原申请
                if (approvalData != null) {
                    Intent intent = new Intent(this, BranchActivity.class);
                    intent.putExtra(BranchActivity.BRANCH_TYPE, BranchActivity.BUSINESSTRIPAPPLY);
                    // Passing the whole object through putExtra requires CorpTravelApprovalData to
                    // be Serializable or Parcelable.
                    intent.putExtra("approvalData", approvalData);
                    startActivity(intent);
                }
                break;
            case R.id.tv_refuse:
                // Refuse and agree go straight to the presenter; this class shows no confirmation
                // for them.
                presenter.initRefuse();
                break;
            case R.id.tv_agree:
                presenter.initAgree();
                break;
            default:
                break;
        }
    }
}
