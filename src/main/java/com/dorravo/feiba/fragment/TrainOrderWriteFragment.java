/*
 * Shows the order-entry screen for one chosen train ticket. It fills the screen from the train
 * saved as JSON in shared preferences and from the seat type held by the host BranchActivity. Most
 * of the work goes to TrainOrderWritePresenter, which holds a reference back to this fragment: the
 * details panel, removing passengers, submitting, the back dialogs and the service phone. The two
 * share state through many public fields, among them the passenger list, cost center and
 * department ids, chosen seats and approval lists. stepView uses the response, ticket type and
 * views set up in initView, so initView must run first. Other screens are opened by broadcast, and
 * an integer flag set before leaving tells onHiddenChanged what to refresh when the fragment is
 * shown again.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.TrainOrderWriteDetailAdapter;
import com.dorravo.feiba.adapter.TrainOrderWriteDetailSurAdapter;
import com.dorravo.feiba.adapter.TrainOrderWriteInSurAdapter;
import com.dorravo.feiba.adapter.TrainOrderWriteInfoAdapter;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.dialog.SeatsDialog;
import com.dorravo.feiba.dialog.TrainOnlineSelectSeatDialog;
import com.dorravo.feiba.dialog.TrainOrderWriteAgreeDialog;
import com.dorravo.feiba.fragment.model.bean.AccountPassword;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.model.bean.InsurLists;
import com.dorravo.feiba.fragment.model.bean.SelectApprovalResponse;
import com.dorravo.feiba.fragment.model.bean.TrainListResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderWriteRequest;
import com.dorravo.feiba.fragment.model.bean.TrainOrderWriteResponse;
import com.dorravo.feiba.fragment.model.bean.TravelInfoRequest;
import com.dorravo.feiba.fragment.presenter.TrainOrderWritePresenter;
import com.dorravo.feiba.manager.NetErrorManager;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.utils.common.SoftWordGone;
import com.dorravo.feiba.utils.databinding.DataBinding;
import com.dorravo.feiba.utils.sqlite.bean.CostCenter;
import com.dorravo.feiba.utils.sqlite.bean.DepartmentBean;
import com.dorravo.feiba.utils.sqlite.bean.Resons;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.garnovan.app_sdk.util.TimeUtil;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Serves as the click listener for every view wired in stepView and as the passenger adapter's
 * callback, which reports removals through onDeleteClick.
 */
public class TrainOrderWriteFragment extends BaseFragment implements View.OnClickListener, TrainOrderWriteInfoAdapter.setOnClickListener {

    public TrainOrderWriteDetailAdapter orderWriteDetailAdapter;
    public TrainOrderWriteDetailSurAdapter detailSurAdapter;
    public TrainOrderWriteInfoAdapter mOrderWriteInfoAdapter;
    public TrainOrderWriteInSurAdapter inSurAdapter;
    public TrainOrderWritePresenter presenter;
    public TrainOrderWriteResponse orderWriteResponse;
    public List<TrainListResponse.TicketType> getTicketType;
    public String[] strTime;
    public String goTime;
    public String[] arrTime = null;
    public String arriveDate;
    public String costCenterId;
    public String costCenterName = "";
    public String dialogMsg = "";
    public String departmentId;
    public String departmentName = "";
    public String auditIsOpen = "";
    public String SeatType = "";
    /**
     * Holds only "0" or "1", and only the rl_agree_noseat row flips it.
     */
    public String isNoSeat = "0";//是否同意选无座
    public TextView tv_is_lower_ticket;//是否原价退票
    public String trainReasonInfo = "";
    public List<CompanyPersonResPonse> getInfoList = new ArrayList<>();
    public List<CompanyPersonResPonse> oldGetInfoList = new ArrayList<>();
    public List<CostCenter> getCostCenterList = new ArrayList<>();

    /**
     * 在线选座弹框
     */
    public TrainOnlineSelectSeatDialog seatDialog;

    /**
     * 部门 数据
     */
    public List<DepartmentBean> departmentList = new ArrayList<>();

    public BigDecimal totalPrice = BigDecimal.ZERO;
    /**
     * Stays null when the stored fee text cannot be parsed into a number.
     */
    public BigDecimal trainFee;
    public TextView orderwrite_allpays;
    public TextView orderwrite_costcentcell;
    public TextView orderwrite_paytxtcell;
    public TextView tv_costdepartment;
    public ImageView orderwrite_paysicon;
    public LinearLayout orderwrite_details_dialogs;
    public EditText orderwrite_conntxt;
    public EditText orderwrite_phonestxt;
    public Button orderwrite_pays;
    public List<InsurLists> choseinitDataSur = new ArrayList<>();
    public RecyclerView orderwrite_details_insur;
    public RelativeLayout orderwrite_paystxts_rel;
    public RelativeLayout orderwrite_addpeople_lay;
    public LinearLayout orderwrite_connlay;
    public RelativeLayout orderwrite_footlay;
    public LinearLayout orderwrite_costcenterlay;
    public RelativeLayout rl_line_spacing_msg;
    public LinearLayout orderwrite_cost_department;//部门
    public ImageView orderwrite_costcenterxit;
    public ImageView image_costcenterxit;
    public List<Resons> getResonsList = new ArrayList<>();
    public TrainListResponse response;
    public TravelInfoRequest infoRequest;
    //选择座位集合
    public List<TrainOrderWriteRequest.ChooseSeats> chooseSeatsList = new ArrayList<>();
    //审批单
    public List<SelectApprovalResponse> approvalResponseList = new ArrayList<>();
    public List<SelectApprovalResponse> defaultApprovalList = new ArrayList<>();
    public List<SelectApprovalResponse> approvalList = new ArrayList<>();
    public RecyclerView orderwrite_infor, recycler_train_detail;
    public RecyclerView recycler_insur;
    public ScrollView orderwrite_scro;
    public TextView tv_passenger_num;//乘机人数量
    public RelativeLayout rl_select_shenpi_person;
    //重选联系人和乘机人button
    public Button btn_contact, btn_passengers;

    //底部差旅标准优惠提示框以及箭头
    public RelativeLayout orderwrite_resultchose_lays;
    public LinearLayout orderwrite_resultchose_layspolic;
    public TextView orderwrite_resultchose;
    public LinearLayout ll_insurance;//保险详情
    public LinearLayout ll_insurance_detail;//保险详情背景
    public LinearLayout ll_approval_content;//审批单详情
    public TextView tv_details_service_number;
    public TextView tv_details_train_service_money;
    public ImageView image_lianxi, image_pass, image_agree_noseat;
    private ImageView image_card;
    public String orderRole = "2";
    private RelativeLayout rl_passengers;//乘机人
    private RelativeLayout rl_contact;//联系人
    public RelativeLayout rl_online_select_ticket;//是否在线选座
    public RelativeLayout rl_select_cost;//费用承担
    public LinearLayout ll_online_select_ticket;//是否在线选座外层ll
    public TextView tv_online_select_ticket;//是否在线选座
    public TextView tv_details_code;//车次详情
    public TextView tv_details_seat;//座位详情
    public GridView gridview_select_seat;//选择座位
    public TextView tv_read;//用户协议
    public TextView tv_no_seat_desc;//无座提示
    public TextView tv_go_city;
    public TextView tv_serial_number;
    public TextView tv_arrive_city;
    public TextView tv_go_time;
    public TextView tv_arrive_time;
    public TextView tv_go_date;
    public TextView tv_interval;
    public TextView tv_arrive_date;

    public TextView tv_account;//账号使用
    public TextView tv_unified_due;
    public TextView tv_pedestrian_contribution;
    public LinearLayout ll_cost_unified;
    public RelativeLayout rl_use_website;//使用官网
    public RelativeLayout rl_agree_noseat;//同意无座
    public RelativeLayout rl_remind_user;//温馨提示
    public ImageView iv_timetable; //展示时刻表
    public RelativeLayout rl_train_order_write_agree;
    public String employeeAttributes = "";
    public String isFreeTrial = "";
    public String tmcTel = "";
    public TextView tv_agree_noseat;
    /**
     * addPass, updateApproval, accountType and updatePass are one-shot flags. Each is set to 1
     * before the fragment is left, and onHiddenChanged resets it to 0 after refreshing the
     * matching part of the form.
     */
    public int addPass = 0;
    public int updateApproval = 0;
    public int accountType = 0;
    public int updatePass = 0;
    public TrainListResponse.TicketType ticketType;
    public BigDecimal UnitinsurallPrizes = BigDecimal.ZERO;
    /**
     * Starts at -1 and is passed unchanged to presenter.initPolicResult when the policy bar is
     * tapped.
     */
    public int markPostResult = -1;
    /**
     * Flipped between 1 and 0 by the rl_contact row; the icon shows select_yes while it is 1.
     */
    public int contact = 1;
    /**
     * Flipped between 0 and 2, not 1, by the rl_passengers row; the icon shows select_yes while it
     * is 2.
     */
    public int passengers = 0;
    /**
     * Set to 1 by tv_unified_due and to 2 by tv_pedestrian_contribution, and only when
     * presenter.unifyOrShare() allows the change.
     */
    public int costDown = 1;//默认统一一个部门承担

    /**
     * isShowOnlinSeat checks the keys for seat names, and only when the map holds exactly one
     * entry.
     */
    public Map<String, Integer> indexMap = new HashMap<>();

    /**
     * Use this factory. Without setPresenter the presenter field is null, yet initView and
     * stepView both call into it.
     */
    public static TrainOrderWriteFragment newInstance() {
        TrainOrderWriteFragment fragment = new TrainOrderWriteFragment();
        fragment.setPresenter(new TrainOrderWritePresenter(fragment));
        return fragment;
    }

    public void setPresenter(TrainOrderWritePresenter p) {
        this.presenter = p;
    }

    @Override
    protected void initView(View inflate) {
        // Everything below is one try block. Any exception is logged and the rest of the lookups
        // are skipped, so fields assigned after the failing line keep their default null.
        try {
            // If nothing is stored under "trainResponse", Gson returns null for the null input,
            // and the first use of response below throws into the outer catch.
            String trainResponses = SharedPreferencesUtils.getOrderData(this.mContext, "trainResponse");
            Type type = new TypeToken<TrainListResponse>() {
            }.getType();
            response = new Gson().fromJson(trainResponses, type);
            // The host must be BranchActivity; any other host makes this cast throw.
            ticketType = ((BranchActivity)
                    mContext).getTicketType();
            ifVisableNet = true;

            rl_contact = inflate.findViewById(R.id.rl_contact);
            rl_passengers = inflate.findViewById(R.id.rl_passengers);
            image_lianxi = inflate.findViewById(R.id.image_lianxi);
            image_pass = inflate.findViewById(R.id.image_pass);
            ll_insurance = inflate.findViewById(R.id.ll_insurance);
            ll_insurance_detail = inflate.findViewById(R.id.ll_insurance_detail);
            recycler_insur = inflate.findViewById(R.id.recycler_insur);
            rl_online_select_ticket = inflate.findViewById(R.id.rl_online_select_ticket);
            ll_online_select_ticket = inflate.findViewById(R.id.ll_online_select_ticket);
            tv_online_select_ticket = inflate.findViewById(R.id.tv_online_select_ticket);
            recycler_train_detail = inflate.findViewById(R.id.recycler_train_detail);
            tv_is_lower_ticket = inflate.findViewById(R.id.tv_is_lower_ticket);
            gridview_select_seat = inflate.findViewById(R.id.gridview_select_seat);
            tv_read = inflate.findViewById(R.id.tv_read);
            tv_no_seat_desc = inflate.findViewById(R.id.tv_no_seat_desc);
            tv_go_city = inflate.findViewById(R.id.tv_go_city);
            tv_serial_number = inflate.findViewById(R.id.tv_serial_number);
            tv_arrive_city = inflate.findViewById(R.id.tv_arrive_city);
            tv_go_time = inflate.findViewById(R.id.tv_go_time);
            tv_arrive_time = inflate.findViewById(R.id.tv_arrive_time);
            tv_go_date = inflate.findViewById(R.id.tv_go_date);
            tv_account = inflate.findViewById(R.id.tv_account);
            tv_interval = inflate.findViewById(R.id.tv_interval);
            tv_arrive_date = inflate.findViewById(R.id.tv_arrive_date);
            ll_approval_content = inflate.findViewById(R.id.ll_approval_content);
            tv_details_train_service_money = inflate.findViewById(R.id.tv_details_train_service_money);
            tv_details_service_number = inflate.findViewById(R.id.tv_details_service_number);
            tv_agree_noseat = inflate.findViewById(R.id.tv_agree_noseat);
            image_agree_noseat = inflate.findViewById(R.id.image_agree_noseat);
            iv_timetable = inflate.findViewById(R.id.iv_timetable);
            rl_use_website = inflate.findViewById(R.id.rl_use_website);
            rl_agree_noseat = inflate.findViewById(R.id.rl_agree_noseat);
            rl_remind_user = inflate.findViewById(R.id.rl_remind_user);
            rl_train_order_write_agree = inflate.findViewById(R.id.rl_train_order_write_agree);
            orderwrite_infor = inflate.findViewById(R.id.orderwrite_infor);
            rl_select_shenpi_person = inflate.findViewById(R.id.rl_select_shenpi_person);
            orderwrite_costcentcell = inflate.findViewById(R.id.orderwrite_costcentcell);
            orderwrite_details_insur = inflate.findViewById(R.id.orderwrite_details_insur);
            orderwrite_paystxts_rel = inflate.findViewById(R.id.orderwrite_paystxts_rel);
            orderwrite_addpeople_lay = inflate.findViewById(R.id.orderwrite_addpeople_lay);
            orderwrite_connlay = inflate.findViewById(R.id.orderwrite_connlay);
            orderwrite_costcenterlay = inflate.findViewById(R.id.orderwrite_costcenterlay);
            orderwrite_footlay = inflate.findViewById(R.id.orderwrite_footlay);
            orderwrite_phonestxt = inflate.findViewById(R.id.orderwrite_phonestxt);
            orderwrite_allpays = inflate.findViewById(R.id.orderwrite_allpays);
            orderwrite_paytxtcell = inflate.findViewById(R.id.orderwrite_paytxtcell);
            orderwrite_conntxt = inflate.findViewById(R.id.orderwrite_conntxt);
            btn_contact = inflate.findViewById(R.id.btn_contact);
            btn_passengers = inflate.findViewById(R.id.btn_passengers);
            orderwrite_pays = inflate.findViewById(R.id.orderwrite_pays);
            tv_passenger_num = inflate.findViewById(R.id.tv_passenger_num);
            rl_select_cost = inflate.findViewById(R.id.rl_select_cost);
            tv_unified_due = inflate.findViewById(R.id.tv_unified_due);
            tv_pedestrian_contribution = inflate.findViewById(R.id.tv_pedestrian_contribution);
            tv_costdepartment = inflate.findViewById(R.id.tv_costdepartment);
            ll_cost_unified = inflate.findViewById(R.id.ll_cost_unified);
            rl_line_spacing_msg = inflate.findViewById(R.id.rl_line_spacing_msg);
            orderwrite_cost_department = inflate.findViewById(R.id.orderwrite_cost_department);
            orderwrite_costcenterxit = inflate.findViewById(R.id.orderwrite_costcenterxit);
            image_costcenterxit = inflate.findViewById(R.id.image_costcenterxit);
            orderwrite_paysicon = inflate.findViewById(R.id.orderwrite_paysicon);
            orderwrite_details_dialogs = inflate.findViewById(R.id.orderwrite_details_dialogs);
            tv_details_code = inflate.findViewById(R.id.tv_details_code);
            tv_details_seat = inflate.findViewById(R.id.tv_details_seat);
            orderwrite_scro = inflate.findViewById(R.id.orderwrite_scro);
            orderwrite_resultchose_layspolic = inflate.findViewById(R.id.orderwrite_resultchose_layspolic);
            orderwrite_resultchose = inflate.findViewById(R.id.orderwrite_resultchose);
            orderwrite_resultchose_lays = inflate.findViewById(R.id.orderwrite_resultchose_lays);

            // Runs only after every view lookup above has been assigned.
            presenter.initDetailsLay();

            // The fee is stored as text. An empty or non-numeric value makes the BigDecimal
            // constructor throw; it is logged here and trainFee stays unset.
            try {
                trainFee = new BigDecimal(SharedPreferencesUtils.getUserLogoData(mContext, "trainFee"));
            } catch (NumberFormatException e) {
                FeibaLog.e(e.getMessage());
            }
            // The code is searched anywhere for G, D or C. For example, "G101" shows the online
            // seat row and "K511" hides it.
            if (!response.getTrainCode().contains("G") && !response.getTrainCode().contains("D") && !response.getTrainCode().contains("C")) {
                ll_online_select_ticket.setVisibility(View.GONE);
            } else {
                ll_online_select_ticket.setVisibility(View.VISIBLE);
            }

            // The count starts at zero; the label is not tied to the list size here.
            tv_passenger_num.setText("(共0人)");
            tv_no_seat_desc.setText("二等座和硬座无票时,自动转无座出票\n若不接受无座，无票时票款将原路退回");

            // Looked up last, so an exception anywhere earlier in the block leaves it null.
            image_card = inflate.findViewById(R.id.image_card);
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }

    /**
     * Has no try block. response, ticketType and the bound views from initView must all be
     * non-null here.
     */
    @Override
    protected void stepView() {
        initTitleManager();
        // When the activity supplies a travel request, the presenter picks the cost center and
        // department from it. Otherwise the user's stored defaults are used.
        infoRequest = ((BranchActivity) mContext).getInfoRequest();
        presenter.setLayspolicIfVisable(false);
        presenter.sessionUpdateListener();
        //默认选中成本中心和部门
        if (this.infoRequest != null) {
            presenter.showCostDepartment(infoRequest);
        } else {
            costCenterId = SharedPreferencesUtils.getUserLogoData(mContext, "costCenterId");
            costCenterName = SharedPreferencesUtils.getUserLogoData(mContext, "costCenterName");
            orderwrite_costcentcell.setText(costCenterName);
            departmentId = SharedPreferencesUtils.getUserLogoData(mContext, "departmentId");
            departmentName = SharedPreferencesUtils.getUserLogoData(mContext, "departmentName");
            tv_costdepartment.setText(departmentName);
        }

        orderwrite_paystxts_rel.setOnClickListener(this);
        orderwrite_addpeople_lay.setOnClickListener(this);
        orderwrite_connlay.setOnClickListener(this);
        rl_agree_noseat.setOnClickListener(this);
        tv_read.setOnClickListener(this);
        rl_contact.setOnClickListener(this);
        rl_passengers.setOnClickListener(this);
        rl_online_select_ticket.setOnClickListener(this);
        orderwrite_resultchose_lays.setOnClickListener(this);
        orderwrite_details_dialogs.setOnClickListener(this);
        orderwrite_pays.setOnClickListener(this);
        rl_use_website.setOnClickListener(this);
        iv_timetable.setOnClickListener(this);
        orderwrite_costcenterlay.setOnClickListener(this);
        rl_select_shenpi_person.setOnClickListener(this);
        tv_unified_due.setOnClickListener(this);
        tv_pedestrian_contribution.setOnClickListener(this);
        orderwrite_cost_department.setOnClickListener(this);
        rl_line_spacing_msg.setOnClickListener(this);

        tv_go_city.setText(response.getFromStation());
        tv_serial_number.setText(response.getTrainCode());
        tv_arrive_city.setText(response.getArriveStation());
        tv_go_time.setText(TimeUtils.msToTime(response.getFromTime()));
        tv_arrive_time.setText(TimeUtils.msToTime(response.getArriveTime()));
        // The seat type code alone decides the two notices below. The reminder row is shown for 4,
        // 5, 6, 20, 21 and 22, and the agree-no-seat row for 3 and 8.
        SeatType = ticketType.getSeatType();
        if (SeatType.equals("4") || SeatType.equals("5") || SeatType.equals("6") || SeatType.equals("20")
                || SeatType.equals("21") || SeatType.equals("22")) {
            rl_remind_user.setVisibility(View.VISIBLE);
        } else {
            rl_remind_user.setVisibility(View.GONE);
        }

        if (SeatType.equals("3") || SeatType.equals("8")) {
            rl_agree_noseat.setVisibility(View.VISIBLE);
        } else {
            rl_agree_noseat.setVisibility(View.GONE);
        }

        //出发时间
        strTime = TimeUtils.subdate(response.getFromTime()).split("-");
        // The subdate text is split on "-", and its second and third parts become month and day.
        // For example, parts X, 03, 15 give "03月15号".
        goTime = strTime[1] + "月" + strTime[2] + "号";
        long inindexs = Long.parseLong(response.getFromTime());
        Date indexdate = new Date(inindexs);
        //判断是否是当日
        if (!TimeUtil.getNowDate().equals(TimeUtils.subdate(response.getFromTime()))) {
            tv_go_date.setText(goTime + " " + TimeUtils.getWeekOfDate(indexdate));
        } else {
            tv_go_date.setText(goTime + " " + "今天");
        }

        //抵达时间
        arrTime = TimeUtils.subdate(response.getArriveTime()).split("-");
        arriveDate = arrTime[1] + "月" + arrTime[2] + "号";
        // A non-numeric arrival time or duration is logged, and every label after the failing
        // parse is left unset.
        try {
            long inindex = Long.parseLong(response.getArriveTime());
            Date indexarr = new Date(inindex);
            tv_arrive_date.setText(arriveDate + " " + TimeUtils.getWeekOfDate(indexarr));
            //间隔时间
            int arr = Integer.parseInt(response.getCostTime());
            int m = arr % 60;
            int h = arr / 60;
            if (m == 0) {
                tv_interval.setText(h + "h");
            } else {
                tv_interval.setText(h + "h" + m + "m");
            }
        } catch (NumberFormatException e) {
            FeibaLog.e(e.getMessage(), e);
        }
        orderwrite_allpays.setText("0");
        // Nested scrolling is turned off so these lists move with the outer ScrollView instead of
        // scrolling on their own.
        recycler_insur.setNestedScrollingEnabled(false);
        orderwrite_infor.setNestedScrollingEnabled(false);
        //子列表添加
        presenter.initRecyclerView(orderwrite_infor);
        presenter.initRecyclerView(recycler_train_detail);
        presenter.initRecyclerView(recycler_insur);
        presenter.initRecyclerViewDetails(orderwrite_details_insur);
        // Four adapters are built here, but only the passenger adapter is attached in this method.
        mOrderWriteInfoAdapter = new TrainOrderWriteInfoAdapter(presenter, mContext, this);
        orderWriteDetailAdapter = new TrainOrderWriteDetailAdapter(this);
        inSurAdapter = new TrainOrderWriteInSurAdapter(this);
        detailSurAdapter = new TrainOrderWriteDetailSurAdapter(this);

        ((BranchActivity) mContext).setmPassList(getInfoList);
        mOrderWriteInfoAdapter.addDatas(getInfoList);
        orderwrite_infor.setAdapter(mOrderWriteInfoAdapter);
        // Contact name and phone are prefilled from the userName and userPhone user data.
        orderwrite_conntxt.setText(SharedPreferencesUtils.getUserLogoData(mContext, "userName"));
        orderwrite_phonestxt.setText(SharedPreferencesUtils.getUserLogoData(mContext, "userPhone"));
        tv_details_service_number.setText("x" + ((BranchActivity) mContext).getmPassList().size() + "人");
        tv_details_code.setText(response.getTrainCode());
        tv_details_seat.setText("");
        // Written under the same TrainCode key that the timetable click writes.
        SharedPreferencesUtils.putOrderData(mContext, "TrainCode", response.getTrainCode());

        // The card icon is only ever made visible here, never hidden, so otherwise it keeps its
        // layout state.
        if (!TextUtils.isEmpty(response.getIsSupportCard()) && TextUtils.equals("1", response.getIsSupportCard())) {
            image_card.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the same back dialogs as the title bar's back button.
     */
    public void onBackActivityResult() {
        presenter.initBackDialogs();
    }

    @Override
    public void onDeleteClick(CompanyPersonResPonse datas) {
        // Any change in passengers throws away the chosen seats and sets "onLineSeat" to "0". That
        // forces the next seat tap to build a new dialog for the new set of passengers.
        chooseSeatsList.clear();
        tv_online_select_ticket.setText("未选座");
        SharedPreferencesUtils.putOrderData(mContext, "onLineSeat", "0");
        presenter.onDeleteClick(datas);

        // After the presenter removes the passenger, the remaining ones are scanned. If none has a
        // non-empty desc, the activity's policy flag is forced to "0". So the policy bar stays
        // visible only when some desc is non-empty and the flag was already "1".
        boolean falg = false;
        for (CompanyPersonResPonse passenger : ((BranchActivity) mContext).getmPassList()) {
            if (passenger.getDesc().length() != 0) {
                falg = true;
            }
        }

        if (!falg) {
            ((BranchActivity) mContext).setCheckPolicOne("0");
        }

        if (((BranchActivity) mContext).getCheckPolicOne().equals("1")) {
            presenter.setLayspolicIfVisable(true);
        } else {
            presenter.setLayspolicIfVisable(false);
        }
    }

    /**
     * The adapter's listener interface requires this method; tapping locate does nothing.
     */
    @Override
    public void onLocateClick() {

    }

    /**
     * The network error view's refresh button reloads through initLayListEndsLoading with fixed
     * arguments.
     */
    private void initNetworkManager() {
        netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {
            @Override
            public void onTitleManagerButonClick() {
                initLayListEndsLoading(1, true, true, false);
            }
        });
    }


    /**
     * Called from stepView and again each time the fragment becomes visible. It sets the title bar
     * back to this screen's state: no right text, phone icon shown, back routed to the presenter's
     * back dialogs.
     */
    private void initTitleManager() {
        managerincl.setRightTxt("");
        managerincl.image_service_phone.setVisibility(View.VISIBLE);
        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.initBackDialogs();
            }
        });

        managerincl.image_service_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone lookup is skipped if no presenter has been attached.
                if (presenter != null) {
                    presenter.getTmcPhone();
                }
            }
        });
    }

    /**
     * Runs only when the fragment is shown again. Exceptions are logged, and super is still called
     * afterwards.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            try {
                initTitleManager();
                orderwrite_pays.setEnabled(true);

                presenter.initBackTopStyle();
                // An else-if chain, so at most one flag is handled per showing. If addPass and
                // updatePass are both 1, only addPass is cleared, and updatePass waits for the
                // next showing.
                if (addPass == 1) {
                    addPass = 0;
                    // Adding passengers invalidates the chosen seats the same way a deletion does,
                    // before the presenter reloads the passenger data.
                    chooseSeatsList.clear();
                    SharedPreferencesUtils.putOrderData(presenter.view.mContext, "onLineSeat", "0");
                    tv_online_select_ticket.setText("未选座");
                    presenter.initPassdata();
                } else if (updatePass == 1) {
                    chooseSeatsList.clear();
                    SharedPreferencesUtils.putOrderData(presenter.view.mContext, "onLineSeat", "0");
                    tv_online_select_ticket.setText("未选座");
                    updatePass = 0;
                    // Only styletype "7" rebuilds the list; other style types just clear the
                    // seats. A missing extra makes equals throw, and the catch logs it.
                    if (((BranchActivity) mContext).getmIntent().getStringExtra("styletype").equals("7")) {
                        getInfoList = presenter.removeOrder(((BranchActivity) mContext).getmPassList());

                        //沿用已选乘客的席别
                        for (int i = 0; i < getInfoList.size(); i++) {
                            if (!getPersonList().isEmpty()) {
                                for (int j = 0; j < getPersonList().size(); j++) {
                                    if (getInfoList.get(i).getName().equals(getPersonList().get(j).getName())
                                            && getInfoList.get(i).getIdcardCode().equals(getPersonList().get(j).getIdcardCode())
                                            && getInfoList.get(i).getIdcardType().equals(getPersonList().get(j).getIdcardType())) {
                                        getInfoList.get(i).setTicketType(getPersonList().get(j).getTicketType());
                                        break;
                                    }
                                }
                                // Covers passengers with no match in the old list and no ticket
                                // type already set.
                                if (getInfoList.get(i).getTicketType() == null) {
                                    getInfoList.get(i).setTicketType(ticketType);
                                }
                            } else {
                                getInfoList.get(i).setTicketType(ticketType);
                            }
                        }
                        mOrderWriteInfoAdapter.setDatas(getInfoList);
                        orderwrite_infor.setAdapter(mOrderWriteInfoAdapter);
                    }
                } else if (accountType == 1) {
                    accountType = 0;

                    AccountPassword accountPassword = ((BranchActivity) mContext).getAccountPassword();
                    // Shows the linked account name if one exists. Otherwise it shows a prompt to
                    // use a 12306 account.
                    if (accountPassword != null && !TextUtils.isEmpty(accountPassword.getAccount())) {
                        tv_account.setText(accountPassword.getAccount());
                    } else {
                        tv_account.setText("使用12306账号购票,成功率更高!");
                    }
                } else if (updateApproval == 1) {
                    updateApproval = 0;
                    // Reads styletype from getTrainIntent, not from getmIntent as the passenger
                    // branch does.
                    String styletype = ((BranchActivity) mContext).getTrainIntent().getStringExtra("styletype");
                    if (styletype != null && styletype.length() != 0) {
                        // If the activity holds neither list, approvalResponseList keeps its old
                        // value. Style "1" takes the selected list; any other non-empty style
                        // takes the default list.
                        if (((BranchActivity) mContext).getSelectApprovalResponseList() != null
                                || ((BranchActivity) mContext).getDefaultList() != null) {
                            if (styletype.equals("1")) {
                                approvalResponseList = ((BranchActivity) mContext).getSelectApprovalResponseList();
                            } else {
                                approvalResponseList = ((BranchActivity) mContext).getDefaultList();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                FeibaLog.e(e.getMessage());
            }
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * Copies the entries into the existing list, so holders of the old list reference see the new
     * contents.
     */
    public void setPersonList(List<CompanyPersonResPonse> list) {
        oldGetInfoList.clear();
        oldGetInfoList.addAll(list);
    }

    /**
     * Replaces the reference, so later changes to the caller's list show through getPersonList.
     */
    public void setnewPersonList(List<CompanyPersonResPonse> list) {
        oldGetInfoList = list;
    }

    /**
     * Returns the live list. The styletype "7" branch of onHiddenChanged reads it to carry ticket
     * types over.
     */
    public List<CompanyPersonResPonse> getPersonList() {
        return oldGetInfoList;
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_train_order_write, container, false);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Allows seat selection unless exactly one seat name is in use and it contains "无座", "一等卧" or
     * "二等卧". For example, {"二等座"} or two names return true, and {"无座"} returns false with a toast.
     * An empty map also returns true.
     */
    public boolean isShowOnlinSeat() {
        boolean onlineFlag = true;
        if (indexMap.size() == 1) {
            Iterator iter = indexMap.entrySet().iterator();
            if (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                if (entry.getKey().toString().contains("无座")||entry.getKey().toString().contains("一等卧")||entry.getKey().toString().contains("二等卧")) {
                    onlineFlag = false;
                    ToastUtils.show("该席别无法进行选座");
                }
            }
        }
        return onlineFlag;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_timetable: //查看时刻表
                // The train code and response JSON are rewritten under the keys initView reads, so
                // those keys hold the current train when the timetable opens.
                SharedPreferencesUtils.putOrderData(mContext, "TrainCode", response.getTrainCode());
                Gson gson = new Gson();
                String trainResponse = gson.toJson(response);
                SharedPreferencesUtils.putOrderData(mContext, "trainResponse", trainResponse);
                openActivityResult(BranchActivity.class, "branchType", BranchActivity.TRAINTIMETABLE, BaseActivity.ANIM_WX);
                break;
            case R.id.orderwrite_addpeople_lay:
                // addPass makes onHiddenChanged clear the seats and reload passengers when this
                // fragment comes back. "OrderWrite" is set to "2" before the passenger picker is
                // requested.
                addPass = 1;
                ((BranchActivity) mContext).setTicketTypeList(getTicketType);

                SharedPreferencesUtils.putOrderData(mContext, "OrderWrite", "2");
                sendGoBroadcast(BranchActivity.SELECTPASS);
                break;
            case R.id.orderwrite_costcenterlay://成本中心

                // The cost center picker opens only when a cost center id is known, because the
                // id is parsed as a long for the preselection. An empty id makes the tap do nothing.
                if (presenter.isClickable()) {
                    if (!TextUtils.isEmpty(costCenterId)) {
                        new SeatsDialog(mContext, new SeatsDialog.AlertDialogCostCenterResult() {
                            @Override
                            public void onResultCostCenter(Integer allpay, CostCenter costCenter) {
                                // Id, name and label are replaced together, so the next open
                                // passes the new id to the dialog.
                                costCenterId = costCenter.getCostCenterId();
                                costCenterName = costCenter.getCostCenterName();
                                orderwrite_costcentcell.setText(costCenterName);
                            }
                        }, true, Long.parseLong(costCenterId), 2, getCostCenterList).show();
                    }
                } else {
                    // dialogMsg is shown whenever the presenter does not allow the change; the
                    // same field serves the cost center, department and cost split taps.
                    ToastUtils.show(dialogMsg);
                }
                break;
            case R.id.orderwrite_pays:  //提交按钮

                // The keyboard is hidden and the fee details panel collapsed before anything is
                // checked, so both happen even when submission is blocked.
                SoftWordGone.getInstance().initSoftWordGone(mContext);
                orderwrite_details_dialogs.setVisibility(View.GONE);
                managerincl.setTitleOrderWriteLay(false);

                //判断是否有不支持的证件
                boolean isPass = false;
                // A single passenger with id type "3", "6" or "9" blocks the whole order.
                for (int i = 0; i < getInfoList.size(); i++) {
                    if (!getInfoList.get(i).getIdcardType().equals("1")) {
                        TextUtils.isEmpty(getInfoList.get(i).getBirthday());
                    }

                    if (getInfoList.get(i).getIdcardType().equals("3")
                            || getInfoList.get(i).getIdcardType().equals("6")
                            || getInfoList.get(i).getIdcardType().equals("9")) {
                        isPass = true;
                    }
                }
                if (isPass) {

                    NotCancelDialog dialog = new NotCancelDialog(mContext, "提示", "当前证件不支持,请更换其他证件",
                            null,
                            new NotCancelDialog.AlertDialogUser() {
                                @Override
                                public void onResult(boolean confirm, Bundle bundle) {

                                }
                            }
                            , true, "确定");
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    // Returns before presenter.initPays. The dialog's callback does nothing, so
                    // the user must change the passenger's document and tap again.
                    return;
                }
                presenter.initPays();

                break;
            case R.id.orderwrite_paystxts_rel:

                SoftWordGone.getInstance().initSoftWordGone(mContext);
                // The presenter toggles the fee details panel after the keyboard is hidden.
                presenter.initDetailsOnclick();
                break;
            case R.id.orderwrite_resultchose_lays:
                presenter.initPolicResult(markPostResult);
                break;
            case R.id.rl_contact:
                if (contact == 0) {
                    contact = 1;
                    image_lianxi.setBackgroundResource(R.mipmap.select_yes);
                } else {
                    contact = 0;
                    image_lianxi.setBackgroundResource(R.mipmap.select_a0a4a8solid);
                }
                break;
            case R.id.rl_online_select_ticket://在线选座
                //如果是无座则不显示
                if (getInfoList.size() > 0) {

                    if (isShowOnlinSeat()) {
                        // The existing dialog is reused while "onLineSeat" is "1", which keeps its
                        // picks. Deletions and passenger changes set the flag to "0", and a new
                        // dialog is then built here.
                        if (seatDialog == null || SharedPreferencesUtils.getOrderData(mContext, "onLineSeat").equals("0")) {
                            seatDialog = new TrainOnlineSelectSeatDialog(mContext, TrainOrderWriteFragment.this);
                            SharedPreferencesUtils.putOrderData(mContext, "onLineSeat", "1");
                        }
                        seatDialog.show();
                    }
                } else {
                    ToastUtils.show("选座前请先添加乘车人");
                }
                break;
            case R.id.rl_passengers:
                if (passengers == 0) {
                    passengers = 2;
                    image_pass.setBackgroundResource(R.mipmap.select_yes);
                } else {
                    passengers = 0;
                    image_pass.setBackgroundResource(R.mipmap.select_a0a4a8solid);
                }

                break;
            case R.id.rl_use_website://官网本

                // accountType makes onHiddenChanged refresh the account label when this fragment
                // is shown again.
                accountType = 1;
                sendGoBroadcast(BranchActivity.TRAINWEBSITE);
                break;

            case R.id.rl_select_shenpi_person://审批人员选择

                // The current approval lists are handed to the activity only when both are
                // non-null. updateApproval makes onHiddenChanged read the choice back.
                updateApproval = 1;
                if (approvalResponseList != null && defaultApprovalList != null) {
                    ((BranchActivity) mContext).setSelectApprovalResponseList(approvalResponseList);
                    ((BranchActivity) mContext).setDefaultApprovalList(defaultApprovalList);
                    ((BranchActivity) mContext).setDefaultList(defaultApprovalList);
                }
                sendGoBroadcast(BranchActivity.SELECTAPPROVAL);
                break;
            case R.id.tv_unified_due:
                // Both cost-split buttons need presenter.unifyOrShare(). On success, the tapped
                // button is highlighted and the other greyed. The unified choice shows the cost
                // center block, and the split choice shows the split-detail row.
                if (presenter.unifyOrShare()) {
                    costDown = 1;
                    tv_unified_due.setTextColor(mContext.getResources().getColor(R.color.approval_fly));
                    tv_unified_due.setBackgroundResource(R.drawable.twenty_two_51a6f0_e6f3ff_shape);
                    tv_pedestrian_contribution.setTextColor(mContext.getResources().getColor(R.color.title_gray));
                    tv_pedestrian_contribution.setBackgroundResource(R.drawable.twenty_one_a8a8a8_shape);
                    ll_cost_unified.setVisibility(View.VISIBLE);
                    rl_line_spacing_msg.setVisibility(View.GONE);
                } else {
                    ToastUtils.show(dialogMsg);
                }
                break;
            case R.id.tv_pedestrian_contribution:
                if (presenter.unifyOrShare()) {
                    costDown = 2;
                    tv_pedestrian_contribution.setTextColor(mContext.getResources().getColor(R.color.approval_fly));
                    tv_pedestrian_contribution.setBackgroundResource(R.drawable.twenty_two_51a6f0_e6f3ff_shape);
                    tv_unified_due.setTextColor(mContext.getResources().getColor(R.color.title_gray));
                    tv_unified_due.setBackgroundResource(R.drawable.twenty_one_a8a8a8_shape);
                    ll_cost_unified.setVisibility(View.GONE);
                    rl_line_spacing_msg.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.show(dialogMsg);
                }
                break;
            case R.id.rl_line_spacing_msg:
                // Split details need at least one passenger. The activity must hold the intent
                // with divideType "4" before DIVIDEDETAIL is broadcast.
                if (getInfoList.size() == 0) {
                    ToastUtils.show("请至少添加一名乘机人");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("divideType", "4");
                    ((BranchActivity) mContext).setmIntent(intent);
                    sendGoBroadcast(BranchActivity.DIVIDEDETAIL);

                }
                break;
            case R.id.orderwrite_cost_department:
                // Works like the cost center tap: an empty departmentId does nothing, because the
                // id is parsed as a long for the dialog.
                if (presenter.isClickableDepartment()) {
                    if (!TextUtils.isEmpty(departmentId)) {
                        new SeatsDialog(mContext, new SeatsDialog.AlertDialogDepartmentResult() {
                            @Override
                            public void onResultDepartment(Integer allpay, DepartmentBean department) {
                                departmentId = department.getDepartmentId();
                                departmentName = department.getDepartmentName();
                                tv_costdepartment.setText(departmentName);
                            }
                        }, Long.parseLong(departmentId), 5, departmentList).show();
                    }
                } else {
                    ToastUtils.show(dialogMsg);
                }
                break;
            case R.id.orderwrite_details_dialogs:
                // Tapping the details overlay closes it and resets the arrow icon and title
                // layout, just as submitting does.
                SoftWordGone.getInstance().initSoftWordGone(mContext);
                orderwrite_details_dialogs.setVisibility(View.GONE);
                DataBinding.loadImageUrl(orderwrite_paysicon, R.drawable.orderwrite_arrowfoot_height, mContext);
                managerincl.setTitleOrderWriteLay(false);
                break;
            case R.id.rl_agree_noseat: //同意无座
                // Flips isNoSeat between "0" and "1" and updates the text colour and check icon to
                // match.
                if (isNoSeat.equals("1")) {
                    tv_agree_noseat.setTextColor(mContext.getResources().getColor(R.color.train_list_black));
                    image_agree_noseat.setBackgroundResource(R.mipmap.select_no);
                    isNoSeat = "0";
                } else {
                    isNoSeat = "1";
                    tv_agree_noseat.setTextColor(mContext.getResources().getColor(R.color.kw_hotel_address_blue));
                    image_agree_noseat.setBackgroundResource(R.mipmap.select_yes);
                }
                break;
            case R.id.tv_read: //阅读协议
                // Opens the user agreement dialog; its result is ignored, so reading it changes no
                // order state.
                new TrainOrderWriteAgreeDialog(mContext, new TrainOrderWriteAgreeDialog.AlertDialogUser() {
                    @Override
                    public void onResult(Integer integer) {

                    }
                }, true).show();
                break;
            default:
                break;

        }
    }
}
