/*
 * Approval detail screen hosted in BranchActivity, split between view and presenter. This fragment
 * owns the views and the shared state as public fields, and ApprovalListDetailsPresenter, attached
 * by newInstance, reads and fills them. stepView works out which approval to load, either from the
 * list item that BranchActivity holds or from the launching intent's extras. It then hides the
 * content and action areas, wires every click to onClick, and asks the presenter for the reason
 * list, the current user and the details. Most clicks go straight to presenter methods, while
 * showViolations builds the travel-policy text itself. onDestroy clears isRun for the countdown.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.ApprovalDetailAdapter;
import com.dorravo.feiba.adapter.ApprovalDetailInsurAdapter;
import com.dorravo.feiba.adapter.ApprovalDetailsHotelPassengersAdapter;
import com.dorravo.feiba.adapter.ApprovalDetailsPassengersAdapter;
import com.dorravo.feiba.adapter.ApprovalDetailsTrainPassengersAdapter;
import com.dorravo.feiba.adapter.ApprovalListDetailSurAdapter;
import com.dorravo.feiba.adapter.HotelRoomPhotoAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.OrderWriteResultDialog;
import com.dorravo.feiba.fragment.model.bean.ApprovalListDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.ApprovalListResponse;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.model.bean.InsurLists;
import com.dorravo.feiba.fragment.model.bean.PolicyMessageBean;
import com.dorravo.feiba.fragment.model.bean.SelectApprovalResponse;
import com.dorravo.feiba.fragment.presenter.ApprovalListDetailsPresenter;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.sqlite.bean.Resons;
import com.dorravo.feiba.widget.DialogProgress;
import com.dorravo.feiba.widget.WidgetOrderWriteDetailsView;

import java.util.ArrayList;
import java.util.List;

/**
 * 审批详情（branchType 68）：机票/酒店/火车预订及机票、火车改签的审批单。从审批列表（approvalkeysdata）、
 * 消息或推送（orderId/auditType/personId）进入。申请人可去支付、重新提交；审批人可同意/拒绝，审批时效倒计时。
 */
public class ApprovalListDetailsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Public and set through setPresenter. A fragment created without newInstance has a null
     * presenter, and initView fails on its first call to it.
     */
    public ApprovalListDetailsPresenter presenter;

    /** 审批单 id */
    public String orderId = "";
    /** 1：我发起的 2：待我审批 */
    public String approvalType = "1";
    /** 审批人记录 id */
    public String approvalListPersonId = "";
    public String orderNumber = "";
    public String payType = "";
    public int isNetFinish = 0;

    /** 审批时效倒计时 */
    public int hour, minute, second, b;
    /**
     * Never assigned in this class; only isRun is used here as the stop signal.
     */
    public Thread thread;
    /**
     * Starts true and is set to false only in onDestroy.
     */
    public boolean isRun = true;

    /**
     * Stays null until the details are stored. Detail toggling, the endorse action, failure info
     * and showViolations all check for null before using it.
     */
    public ApprovalListDetailsResponse detailsResponse;
    public ApprovalListDetailsResponse.FlightDetail flightDetail;
    /**
     * Starts as an empty list. When it holds more than one flight, the endorse-back action passes
     * 1 instead of 0 to presenter.initArgue.
     */
    public List<ApprovalListDetailsResponse.FlightDetail.Flight> flightList = new ArrayList<>();
    /**
     * For a rebooking order (type 7), the position of this flight in flightDetail's flight list
     * picks which policy messages showViolations shows.
     */
    public ApprovalListDetailsResponse.FlightDetail.Flight flight;
    public ApprovalListDetailsResponse.FlightDetail.Flight oldFlight;
    public List<ApprovalListDetailsResponse.FlightDetail.Passengers> passengers = new ArrayList<>();
    public List<ApprovalListDetailsResponse.TrainDetail.PassengerList> trainPassengerList = new ArrayList<>();
    public List<ApprovalListDetailsResponse.HotelDetail.CustomerInfo> customerInfoList = new ArrayList<>();
    public List<InsurLists> insurances = new ArrayList<>();
    /**
     * These lists all start empty rather than null, so reading their size before any data arrives
     * is safe from null errors.
     */
    public List<CompanyPersonResPonse> getInfoList = new ArrayList<>();
    public List<SelectApprovalResponse> approvalList = new ArrayList<>();
    public List<Resons> getResonsList = new ArrayList<>();
    /** 重新提交时选择的违规原因（去程/返程） */
    public int markPostResult = -1;
    /**
     * Both indexes start at -1, so they begin with no reason chosen; the matching violation texts
     * start as empty strings.
     */
    public int markPostReturnResult = -1;
    public String violationsGo = "";
    public String violationsBack = "";

    /**
     * Created once in initView; the first four take the presenter and the next two take this
     * fragment.
     */
    public ApprovalDetailsPassengersAdapter passengersAdapter;
    public ApprovalDetailsTrainPassengersAdapter trainPassengersAdapter;
    public ApprovalDetailsHotelPassengersAdapter hotelPassengersAdapter;
    public ApprovalDetailInsurAdapter mDetInsurAdapter;
    public ApprovalListDetailSurAdapter surAdapter;
    public ApprovalDetailAdapter approvalDetailAdapter;
    public HotelRoomPhotoAdapter photoAdapter;

    /**
     * View references bound by id in initView and filled in by the presenter. They are null until
     * initView has run.
     */
    public ScrollView scrollview_content;
    public RelativeLayout rl_foot, rl_title_time, rl_details_pass, rl_details_refuse, rl_details_go_pay, rl_violations_go,
            rl_violations_back, rl_line_spacing_msg, rl_big_customers_one, rl_big_customers_two, rl_hotel_details,
            rl_train_date, rl_orderwrite_kuaidi, orderwrite_paystxts_rel;
    public LinearLayout ll_apply_state, ll_approval_state, ll_can_resubmit, ll_cost_department, ll_details_insur,
            ll_fly_head, ll_endorse_detail, ll_endorse_details, ll_endorse_desc, ll_endorse_node, ll_endorse_photo,
            ll_meal_type, ll_order_note, ll_double, ll_budget_actual_fee, ll_ins, orderwrite_topsdetailly,
            orderwrite_share_ll, orderwrite_big_customers, orderwrite_details_dialogs;
    public View line_approval_state;
    public ImageView image_business_fail_info, image_fly_sign, image_main_fly_sign, image_go_fly_sign,
            image_back_fly_sign, me_order_not_stop_icon, head_airdetail_stop_icon_one, head_airdetail_stop_icon_two,
            orderwrite_paysicon;
    public TextView meorderdet_state, meorderdet_approval_state, meorderdet_ticket_state, meorderdet_createtime,
            meorderdet_budget_money, meorderdet_ticket_money, tv_money, tv_approval_time_num, tv_approval_time_minute,
            tv_approval_time_second, tv_approval_pay, tv_submit_again, tv_show_limit, tv_contact_person,
            tv_contact_phone, tv_cost_center, tv_cost_dep_name, tv_cost_type, tv_order_note, tv_violation,
            tv_endorse_back, tv_yuanhangban, tv_jipiao, tv_jijian, tv_forecast,
            tv_yuan_time_city, tv_yuan_time, tv_endorse_time_city, tv_endorse_time, tv_endorse_ticket_price,
            tv_endorse_jijian_price, tv_endorse_reason, tv_endorse_note, tv_endorse_fee_pup, tv_endorse_fee_num,
            tv_endorse_upgrades_fee, tv_endorse_upgrades_num, tv_endorse_service_fee, tv_endorse_service_num,
            tv_ins_money, tv_kuaidi_price, tv_big_customers_one, tv_big_customers_two,
            me_order_flight_number, me_order_plane_type, meorderdet_seat_type, meorderdet_write_data,
            share_to_company, orderwrite_meal_type, meorderdet_start_time, meorderdet_space_start,
            meorderdet_long_day, meorderdet_time_end, meorderdet_space_end,
            tv_go_city_time, tv_back_city_time, tv_go_share, tv_back_share, tv_go_fly_msg, tv_return_fly_msg,
            airdetail_timestart_one, airdetail_spacestart_one, airdetail_timend_one, airdetail_spacend_one,
            airdetail_longsday_one, airdetail_timestart_two, airdetail_spacestart_two, airdetail_timend_two,
            airdetail_spacend_two, airdetail_longsday_two,
            tv_hotel_name, tv_hotel_details_content, tv_hotel_details_time, tv_hotel_details_gotime,
            tv_hotel_details_interval, tv_go_city, tv_serial_number, tv_arrive_city, tv_go_time, tv_arrive_time,
            tv_go_date, tv_interval, tv_arrive_date;
    public RecyclerView meorderdet_coact, meorderdet_insur, orderwrite_details_insur, recycler_approval;
    public GridView grid_photo;
    public WidgetOrderWriteDetailsView orderwrite_details_start, orderwrite_details_return;

    /**
     * Creates the fragment and its presenter together, with the presenter holding this fragment,
     * so that both sides can reach each other from the start.
     */
    public static ApprovalListDetailsFragment newInstance() {
        ApprovalListDetailsFragment fragment = new ApprovalListDetailsFragment();
        fragment.setPresenter(new ApprovalListDetailsPresenter(fragment));
        return fragment;
    }

    public void setPresenter(ApprovalListDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_approval_list_details, container, false);
    }

    /**
     * Binds every view field by id, then lets the presenter configure the four RecyclerViews and
     * creates the adapters. The presenter must already be attached by this point.
     */
    @Override
    protected void initView(View v) {
        ifVisableNet = true;
        scrollview_content = (ScrollView) v.findViewById(R.id.scrollview_content);
        rl_foot = (RelativeLayout) v.findViewById(R.id.rl_foot);
        rl_title_time = (RelativeLayout) v.findViewById(R.id.rl_title_time);
        rl_details_pass = (RelativeLayout) v.findViewById(R.id.rl_details_pass);
        rl_details_refuse = (RelativeLayout) v.findViewById(R.id.rl_details_refuse);
        rl_details_go_pay = (RelativeLayout) v.findViewById(R.id.rl_details_go_pay);
        rl_violations_go = (RelativeLayout) v.findViewById(R.id.rl_violations_go);
        rl_violations_back = (RelativeLayout) v.findViewById(R.id.rl_violations_back);
        rl_line_spacing_msg = (RelativeLayout) v.findViewById(R.id.rl_line_spacing_msg);
        rl_big_customers_one = (RelativeLayout) v.findViewById(R.id.rl_big_customers_one);
        rl_big_customers_two = (RelativeLayout) v.findViewById(R.id.rl_big_customers_two);
        rl_hotel_details = (RelativeLayout) v.findViewById(R.id.rl_hotel_details);
        rl_train_date = (RelativeLayout) v.findViewById(R.id.rl_train_date);
        rl_orderwrite_kuaidi = (RelativeLayout) v.findViewById(R.id.rl_orderwrite_kuaidi);
        orderwrite_paystxts_rel = (RelativeLayout) v.findViewById(R.id.orderwrite_paystxts_rel);
        ll_apply_state = (LinearLayout) v.findViewById(R.id.ll_apply_state);
        ll_approval_state = (LinearLayout) v.findViewById(R.id.ll_approval_state);
        ll_can_resubmit = (LinearLayout) v.findViewById(R.id.ll_can_resubmit);
        ll_cost_department = (LinearLayout) v.findViewById(R.id.ll_cost_department);
        ll_details_insur = (LinearLayout) v.findViewById(R.id.ll_details_insur);
        ll_fly_head = (LinearLayout) v.findViewById(R.id.ll_fly_head);
        ll_endorse_detail = (LinearLayout) v.findViewById(R.id.ll_endorse_detail);
        ll_endorse_details = (LinearLayout) v.findViewById(R.id.ll_endorse_details);
        ll_endorse_desc = (LinearLayout) v.findViewById(R.id.ll_endorse_desc);
        ll_endorse_node = (LinearLayout) v.findViewById(R.id.ll_endorse_node);
        ll_endorse_photo = (LinearLayout) v.findViewById(R.id.ll_endorse_photo);
        ll_meal_type = (LinearLayout) v.findViewById(R.id.ll_meal_type);
        ll_order_note = (LinearLayout) v.findViewById(R.id.ll_order_note);
        ll_double = (LinearLayout) v.findViewById(R.id.ll_double);
        ll_budget_actual_fee = (LinearLayout) v.findViewById(R.id.ll_budget_actual_fee);
        ll_ins = (LinearLayout) v.findViewById(R.id.ll_ins);
        orderwrite_topsdetailly = (LinearLayout) v.findViewById(R.id.orderwrite_topsdetailly);
        orderwrite_share_ll = (LinearLayout) v.findViewById(R.id.orderwrite_share_ll);
        orderwrite_big_customers = (LinearLayout) v.findViewById(R.id.orderwrite_big_customers);
        orderwrite_details_dialogs = (LinearLayout) v.findViewById(R.id.orderwrite_details_dialogs);
        line_approval_state = v.findViewById(R.id.line_approval_state);
        image_business_fail_info = (ImageView) v.findViewById(R.id.image_business_fail_info);
        image_fly_sign = (ImageView) v.findViewById(R.id.image_fly_sign);
        image_main_fly_sign = (ImageView) v.findViewById(R.id.image_main_fly_sign);
        image_go_fly_sign = (ImageView) v.findViewById(R.id.image_go_fly_sign);
        image_back_fly_sign = (ImageView) v.findViewById(R.id.image_back_fly_sign);
        me_order_not_stop_icon = (ImageView) v.findViewById(R.id.me_order_not_stop_icon);
        head_airdetail_stop_icon_one = (ImageView) v.findViewById(R.id.head_airdetail_stop_icon_one);
        head_airdetail_stop_icon_two = (ImageView) v.findViewById(R.id.head_airdetail_stop_icon_two);
        orderwrite_paysicon = (ImageView) v.findViewById(R.id.orderwrite_paysicon);
        meorderdet_state = (TextView) v.findViewById(R.id.meorderdet_state);
        meorderdet_approval_state = (TextView) v.findViewById(R.id.meorderdet_approval_state);
        meorderdet_ticket_state = (TextView) v.findViewById(R.id.meorderdet_ticket_state);
        meorderdet_createtime = (TextView) v.findViewById(R.id.meorderdet_createtime);
        meorderdet_budget_money = (TextView) v.findViewById(R.id.meorderdet_budget_money);
        meorderdet_ticket_money = (TextView) v.findViewById(R.id.meorderdet_ticket_money);
        tv_money = (TextView) v.findViewById(R.id.tv_money);
        tv_approval_time_num = (TextView) v.findViewById(R.id.tv_approval_time_num);
        tv_approval_time_minute = (TextView) v.findViewById(R.id.tv_approval_time_minute);
        tv_approval_time_second = (TextView) v.findViewById(R.id.tv_approval_time_second);
        tv_approval_pay = (TextView) v.findViewById(R.id.tv_approval_pay);
        tv_submit_again = (TextView) v.findViewById(R.id.tv_submit_again);
        tv_show_limit = (TextView) v.findViewById(R.id.tv_show_limit);
        tv_contact_person = (TextView) v.findViewById(R.id.tv_contact_person);
        tv_contact_phone = (TextView) v.findViewById(R.id.tv_contact_phone);
        tv_cost_center = (TextView) v.findViewById(R.id.tv_cost_center);
        tv_cost_dep_name = (TextView) v.findViewById(R.id.tv_cost_dep_name);
        tv_cost_type = (TextView) v.findViewById(R.id.tv_cost_type);
        tv_order_note = (TextView) v.findViewById(R.id.tv_order_note);
        tv_violation = (TextView) v.findViewById(R.id.tv_violation);
        tv_endorse_back = (TextView) v.findViewById(R.id.tv_endorse_back);
        tv_yuanhangban = (TextView) v.findViewById(R.id.tv_yuanhangban);
        tv_jipiao = (TextView) v.findViewById(R.id.tv_jipiao);
        tv_jijian = (TextView) v.findViewById(R.id.tv_jijian);
        tv_forecast = (TextView) v.findViewById(R.id.tv_forecast);
        tv_yuan_time_city = (TextView) v.findViewById(R.id.tv_yuan_time_city);
        tv_yuan_time = (TextView) v.findViewById(R.id.tv_yuan_time);
        tv_endorse_time_city = (TextView) v.findViewById(R.id.tv_endorse_time_city);
        tv_endorse_time = (TextView) v.findViewById(R.id.tv_endorse_time);
        tv_endorse_ticket_price = (TextView) v.findViewById(R.id.tv_endorse_ticket_price);
        tv_endorse_jijian_price = (TextView) v.findViewById(R.id.tv_endorse_jijian_price);
        tv_endorse_reason = (TextView) v.findViewById(R.id.tv_endorse_reason);
        tv_endorse_note = (TextView) v.findViewById(R.id.tv_endorse_note);
        tv_endorse_fee_pup = (TextView) v.findViewById(R.id.tv_endorse_fee_pup);
        tv_endorse_fee_num = (TextView) v.findViewById(R.id.tv_endorse_fee_num);
        tv_endorse_upgrades_fee = (TextView) v.findViewById(R.id.tv_endorse_upgrades_fee);
        tv_endorse_upgrades_num = (TextView) v.findViewById(R.id.tv_endorse_upgrades_num);
        tv_endorse_service_fee = (TextView) v.findViewById(R.id.tv_endorse_service_fee);
        tv_endorse_service_num = (TextView) v.findViewById(R.id.tv_endorse_service_num);
        tv_ins_money = (TextView) v.findViewById(R.id.tv_ins_money);
        tv_kuaidi_price = (TextView) v.findViewById(R.id.tv_kuaidi_price);
        tv_big_customers_one = (TextView) v.findViewById(R.id.tv_big_customers_one);
        tv_big_customers_two = (TextView) v.findViewById(R.id.tv_big_customers_two);
        me_order_flight_number = (TextView) v.findViewById(R.id.me_order_flight_number);
        me_order_plane_type = (TextView) v.findViewById(R.id.me_order_plane_type);
        meorderdet_seat_type = (TextView) v.findViewById(R.id.meorderdet_seat_type);
        meorderdet_write_data = (TextView) v.findViewById(R.id.meorderdet_write_data);
        share_to_company = (TextView) v.findViewById(R.id.share_to_company);
        orderwrite_meal_type = (TextView) v.findViewById(R.id.orderwrite_meal_type);
        meorderdet_start_time = (TextView) v.findViewById(R.id.meorderdet_start_time);
        meorderdet_space_start = (TextView) v.findViewById(R.id.meorderdet_space_start);
        meorderdet_long_day = (TextView) v.findViewById(R.id.meorderdet_long_day);
        meorderdet_time_end = (TextView) v.findViewById(R.id.meorderdet_time_end);
        meorderdet_space_end = (TextView) v.findViewById(R.id.meorderdet_space_end);
        tv_go_city_time = (TextView) v.findViewById(R.id.tv_go_city_time);
        tv_back_city_time = (TextView) v.findViewById(R.id.tv_back_city_time);
        tv_go_share = (TextView) v.findViewById(R.id.tv_go_share);
        tv_back_share = (TextView) v.findViewById(R.id.tv_back_share);
        tv_go_fly_msg = (TextView) v.findViewById(R.id.tv_go_fly_msg);
        tv_return_fly_msg = (TextView) v.findViewById(R.id.tv_return_fly_msg);
        airdetail_timestart_one = (TextView) v.findViewById(R.id.airdetail_timestart_one);
        airdetail_spacestart_one = (TextView) v.findViewById(R.id.airdetail_spacestart_one);
        airdetail_timend_one = (TextView) v.findViewById(R.id.airdetail_timend_one);
        airdetail_spacend_one = (TextView) v.findViewById(R.id.airdetail_spacend_one);
        airdetail_longsday_one = (TextView) v.findViewById(R.id.airdetail_longsday_one);
        airdetail_timestart_two = (TextView) v.findViewById(R.id.airdetail_timestart_two);
        airdetail_spacestart_two = (TextView) v.findViewById(R.id.airdetail_spacestart_two);
        airdetail_timend_two = (TextView) v.findViewById(R.id.airdetail_timend_two);
        airdetail_spacend_two = (TextView) v.findViewById(R.id.airdetail_spacend_two);
        airdetail_longsday_two = (TextView) v.findViewById(R.id.airdetail_longsday_two);
        tv_hotel_name = (TextView) v.findViewById(R.id.tv_hotel_name);
        tv_hotel_details_content = (TextView) v.findViewById(R.id.tv_hotel_details_content);
        tv_hotel_details_time = (TextView) v.findViewById(R.id.tv_hotel_details_time);
        tv_hotel_details_gotime = (TextView) v.findViewById(R.id.tv_hotel_details_gotime);
        tv_hotel_details_interval = (TextView) v.findViewById(R.id.tv_hotel_details_interval);
        tv_go_city = (TextView) v.findViewById(R.id.tv_go_city);
        tv_serial_number = (TextView) v.findViewById(R.id.tv_serial_number);
        tv_arrive_city = (TextView) v.findViewById(R.id.tv_arrive_city);
        tv_go_time = (TextView) v.findViewById(R.id.tv_go_time);
        tv_arrive_time = (TextView) v.findViewById(R.id.tv_arrive_time);
        tv_go_date = (TextView) v.findViewById(R.id.tv_go_date);
        tv_interval = (TextView) v.findViewById(R.id.tv_interval);
        tv_arrive_date = (TextView) v.findViewById(R.id.tv_arrive_date);
        meorderdet_coact = (RecyclerView) v.findViewById(R.id.meorderdet_coact);
        meorderdet_insur = (RecyclerView) v.findViewById(R.id.meorderdet_insur);
        orderwrite_details_insur = (RecyclerView) v.findViewById(R.id.orderwrite_details_insur);
        recycler_approval = (RecyclerView) v.findViewById(R.id.recycler_approval);
        grid_photo = (GridView) v.findViewById(R.id.grid_photo);
        orderwrite_details_start = (WidgetOrderWriteDetailsView) v.findViewById(R.id.orderwrite_details_start);
        orderwrite_details_return = (WidgetOrderWriteDetailsView) v.findViewById(R.id.orderwrite_details_return);

        // The passenger and insurance lists share one setup, while the fee-detail insurance list
        // and the approval list each get their own.
        presenter.initRecyclerView(meorderdet_coact);
        presenter.initRecyclerView(meorderdet_insur);
        presenter.initSurRecyclerView(orderwrite_details_insur);
        presenter.initUpdateRecyclerView(recycler_approval);
        passengersAdapter = new ApprovalDetailsPassengersAdapter(presenter);
        trainPassengersAdapter = new ApprovalDetailsTrainPassengersAdapter(presenter);
        hotelPassengersAdapter = new ApprovalDetailsHotelPassengersAdapter(presenter);
        mDetInsurAdapter = new ApprovalDetailInsurAdapter(presenter);
        surAdapter = new ApprovalListDetailSurAdapter(this);
        approvalDetailAdapter = new ApprovalDetailAdapter(this);
    }

    /**
     * Picks the approval to show, resets what is visible and starts the loading. It needs the
     * views bound in initView to be present.
     */
    @Override
    protected void stepView() {
        initTitleManager();
        // The host must be a BranchActivity, or the cast throws. A list item held there takes
        // priority over the intent extras.
        ApprovalListResponse approvalListResponse = ((BranchActivity) mContext).getApprovalListResponse();
        if (approvalListResponse != null) {
            orderId = approvalListResponse.getOrderId();
            // A missing type defaults to 1, the applicant's view, so the approver's actions only
            // appear for an explicit 2.
            approvalType = TextUtils.isEmpty(approvalListResponse.getType()) ? "1" : approvalListResponse.getType();
            approvalListPersonId = approvalListResponse.getPersonId();
        } else {
            // 消息、推送进入
            orderId = mContext.getIntent().getStringExtra("orderId");
            // On this path orderId and personId stay null when the intent lacks those extras; only
            // the type gets a default.
            String auditType = mContext.getIntent().getStringExtra("auditType");
            approvalType = TextUtils.isEmpty(auditType) ? "1" : auditType;
            approvalListPersonId = mContext.getIntent().getStringExtra("personId");
        }
        // The content, the footer and the optional panels start hidden, so nothing from the layout
        // defaults shows until something makes them visible again.
        scrollview_content.setVisibility(View.GONE);
        rl_foot.setVisibility(View.GONE);
        rl_details_go_pay.setVisibility(View.GONE);
        ll_can_resubmit.setVisibility(View.GONE);
        rl_violations_back.setVisibility(View.GONE);
        orderwrite_details_dialogs.setVisibility(View.GONE);
        ll_endorse_details.setVisibility(View.GONE);

        // This fragment is the one listener for every clickable area, and onClick tells them apart
        // by view id.
        rl_details_pass.setOnClickListener(this);
        rl_details_refuse.setOnClickListener(this);
        rl_details_go_pay.setOnClickListener(this);
        tv_submit_again.setOnClickListener(this);
        orderwrite_paystxts_rel.setOnClickListener(this);
        tv_endorse_back.setOnClickListener(this);
        rl_violations_go.setOnClickListener(this);
        rl_violations_back.setOnClickListener(this);
        rl_line_spacing_msg.setOnClickListener(this);
        image_business_fail_info.setOnClickListener(this);
        orderwrite_details_dialogs.setOnClickListener(this);

        initLayListEndsLoading(1, true, true, false);
        // The progress dialog is registered with this context before any request is made.
        DialogProgress.getInstance().registDialogProgress(mContext);
        // The requests go out in this order with the details last; the user id comes from the
        // saved login data under the userId key.
        presenter.sessionUpdateListener();
        presenter.getReasonList();
        presenter.getUserInfo(SharedPreferencesUtils.getUserLogoData(mContext, "userId"));
        presenter.getDetails();
    }

    /**
     * Sets the title and sends the title bar's back button through onBackActivityResult, so back
     * first closes an open detail panel.
     */
    private void initTitleManager() {
        initTitleManagerBaseFrament("审批详情");
        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackActivityResult();
            }
        });
    }

    /** 返回：明细展开时先收起 */
    public void onBackActivityResult() {
        // Either panel being open counts. Calling presenter.initDetailsOnclick here is the same
        // call the panel's own tap makes, so back acts like tapping the panel.
        if (orderwrite_details_dialogs.getVisibility() == View.VISIBLE || ll_endorse_details.getVisibility() == View.VISIBLE) {
            presenter.initDetailsOnclick();
        } else {
            // Only when both panels are closed does back leave the screen.
            sendBackBroadcast();
        }
    }

    @Override
    public void onClick(View v) {
        // The approve, refuse, pay and resubmit taps go straight to the presenter without checking
        // detailsResponse, unlike the detail, endorse and failure-info branches.
        switch (v.getId()) {
            case R.id.rl_details_pass:
                presenter.initAgree();
                break;
            case R.id.rl_details_refuse:
                presenter.initRefuse();
                break;
            case R.id.rl_details_go_pay:
                presenter.initPays();
                break;
            case R.id.tv_submit_again:
                presenter.submitShowDialog();
                break;
            case R.id.orderwrite_paystxts_rel:
            // The fee bar and the opened panel both toggle the details, and neither does anything
            // before the details load.
            case R.id.orderwrite_details_dialogs:
                if (detailsResponse != null) {
                    presenter.initDetailsOnclick();
                }
                break;
            case R.id.tv_endorse_back:
                if (detailsResponse != null) {
                    // Example: a round trip with two flights passes 1, while a single flight or an
                    // empty list passes 0.
                    presenter.initArgue(flightList != null && flightList.size() > 1 ? 1 : 0);
                }
                break;
            case R.id.rl_violations_go:
                // The outbound and return violation rows share showViolations and differ only in
                // flightWhere.
                showViolations(0);
                break;
            case R.id.rl_violations_back:
                showViolations(1);
                break;
            case R.id.rl_line_spacing_msg:
                // Order matters here: the split data is prepared and the details are handed to
                // BranchActivity before the broadcast that switches to DIVIDEDETAIL.
                presenter.setFentanList();
                ((BranchActivity) mContext).setApprovalListDetailsResponse(detailsResponse);
                sendGoBroadcast(BranchActivity.DIVIDEDETAIL);
                break;
            case R.id.image_business_fail_info:
                if (detailsResponse != null) {
                    // Shows the server's failure text in a result dialog titled 失败原因.
                    new OrderWriteResultDialog(mContext, "失败原因", detailsResponse.getBusinessFailInfo()).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 差旅违规内容（机票按去程 0/返程 1）
     */
    private void showViolations(int flightWhere) {
        // Returns quietly before the details load. The businessType decides which presenter helper
        // supplies the messages: 2 for hotel, 3 or 8 for train, 7 for rebooking, and anything else
        // for flights.
        if (detailsResponse == null) {
            return;
        }
        List<PolicyMessageBean> messages;
        String businessType = detailsResponse.getBusinessType();
        if (businessType.equals("2")) {
            messages = presenter.getHotelPolicyPersonName(detailsResponse.getHotelDetail());
        } else if (businessType.equals("3") || businessType.equals("8")) {
            messages = presenter.getTrainPolicyPersonName(detailsResponse.getTrainDetail());
        } else if (businessType.equals("7")) {
            // 改签：违规属于新航班
            messages = presenter.getPolicyPersonName(flightDetail, Math.max(0, flightDetail.getFlight().indexOf(flight)));
        } else {
            // For rebooking, the index is the position of flight within flightDetail, and Math.max
            // turns a missing flight (-1) into 0. Other flight orders use the tapped row's
            // flightWhere, 0 for outbound or 1 for return.
            messages = presenter.getPolicyPersonName(flightDetail, flightWhere);
        }
        // Each message becomes a name line followed by its text line, such as name, newline,
        // message, newline. trim drops the final newline, and a null list gives an empty dialog
        // body.
        StringBuilder text = new StringBuilder();
        if (messages != null) {
            for (PolicyMessageBean message : messages) {
                text.append(message.getName()).append("\n").append(message.getMessage()).append("\n");
            }
        }
        new OrderWriteResultDialog(mContext, "差旅违规", text.toString().trim()).show();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown again after being hidden, the fragment puts its own title and back handler
        // back on the title bar.
        if (!hidden) {
            initTitleManager();
        }
    }

    @Override
    public void onDestroy() {
        // 停止倒计时线程
        isRun = false;
        // isRun is the only signal given to the countdown thread here; the thread is neither
        // interrupted nor joined before super.onDestroy runs.
        super.onDestroy();
    }
}
