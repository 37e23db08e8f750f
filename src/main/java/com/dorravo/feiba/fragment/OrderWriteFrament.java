/*
 * Builds the flight order-entry screen from data its host BranchActivity already holds (outbound
 * and return flights, cabin details, travel or approval requests) and from saved preferences, and
 * hands network calls and most layout work to OrderWritePresenter. stepView needs initView to have
 * bound the views first. It reads the activity's data, sends one combined request for corporate
 * VIP codes and trip insurance through userInfo, builds the adapters and routes clicks into
 * onClick. Going to another screen sets a one-shot int flag and sends a broadcast; when the
 * fragment is shown again, onHiddenChanged handles whichever flag is set and pulls the result back
 * from the activity. Submitting checks passenger documents, birthdays and shared phone numbers
 * before presenter.initPays runs.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.OrderWriteDetailSurAdapter;
import com.dorravo.feiba.adapter.OrderWriteInSurAdapter;
import com.dorravo.feiba.adapter.OrderWriteInfoAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.AllTheCareDialog;
import com.dorravo.feiba.dialog.CityStopingDialog;
import com.dorravo.feiba.dialog.FlyOrderNoteDialog;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.dialog.OrderWriteSecurDialog;
import com.dorravo.feiba.dialog.PatPriceReturnDialog;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.dialog.SeatsDialog;
import com.dorravo.feiba.dialog.ShareDialog;
import com.dorravo.feiba.fragment.model.bean.AirDetailsPagerResponse;
import com.dorravo.feiba.fragment.model.bean.AirListResponseString;
import com.dorravo.feiba.fragment.model.bean.ApprovalListDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.BKResultData;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.model.bean.InsurLists;
import com.dorravo.feiba.fragment.model.bean.LoginUserString;
import com.dorravo.feiba.fragment.model.bean.PolicCheckPostString;
import com.dorravo.feiba.fragment.model.bean.ScoreCardResponse;
import com.dorravo.feiba.fragment.model.bean.SelectApprovalResponse;
import com.dorravo.feiba.fragment.model.bean.TravelInfoRequest;
import com.dorravo.feiba.fragment.model.bean.TripInsuranceListParams;
import com.dorravo.feiba.fragment.model.bean.UserbookInfoRequest;
import com.dorravo.feiba.fragment.model.bean.VipCodeRequest;
import com.dorravo.feiba.fragment.model.bean.ordersign.OrderFlightResponse;
import com.dorravo.feiba.fragment.presenter.OrderWritePresenter;
import com.dorravo.feiba.manager.NetErrorManager;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.common.SoftWordGone;
import com.dorravo.feiba.utils.databinding.DataBinding;
import com.dorravo.feiba.utils.sqlite.bean.CostCenter;
import com.dorravo.feiba.utils.sqlite.bean.DepartmentBean;
import com.dorravo.feiba.utils.sqlite.bean.Resons;
import com.dorravo.feiba.widget.WidgeOrderWriteView;
import com.dorravo.feiba.widget.WidgetOrderWriteDetailsView;
import com.github.promeg.pinyinhelper.Pinyin;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hjq.toast.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 下单页面
 */
public class OrderWriteFrament extends BaseFragment implements View.OnClickListener, OrderWriteInfoAdapter.setOnClickListener {

    /**
     * Injected by newInstance through setPresenter. initView already calls
     * presenter.initRecyclerView, so the presenter must be set before the view is built.
     */
    public OrderWritePresenter presenter;
    public TextView tv_passenger_num,tv_costdepartment;
    public WidgetOrderWriteDetailsView orderwrite_details_start, orderwrite_details_return;
    public OrderWriteInfoAdapter mOrderWriteInfoAdapter;
    public OrderWriteInSurAdapter mOrderWriteInSurAdapter;
    public OrderWriteDetailSurAdapter mOrderWriteDetailSurAdapter;
    public WidgeOrderWriteView orderwrite_topstart, orderwrite_topsreturn;
    public RecyclerView orderwrite_infor, orderwrite_insur, orderwrite_details_insur;
    public LinearLayout orderwrite_sorcelay,orderwrite_costcenterlay,orderwrite_layspolic;
    public TextView orderwrite_disttxts, orderwrite_allpays, orderwrite_sorcetxt, orderwrite_paytxtcell,orderwrite_costcentcell;
    public EditText orderwrite_conntxt, orderwrite_phonestxt;
    public RelativeLayout orderwrite_paystxts_rel, orderwrite_addpeople_lay, orderwrite_footlay;
    public LinearLayout orderwrite_style, orderwrite_address, orderwrite_addresstop_lay,
            orderwrite_connlay, orderwrite_expressage_pay,orderwrite_cost_department,orderwrite_details_dialogs;
    public TextView orderwrite_argree, orderwrite_address_details,orderwrite_resultchose;
    public ScrollView orderwrite_scro;
    public ImageView orderwrite_paysicon, image_lianxi,image_peisong,image_costcenterxit,orderwrite_costcenterxit;
    public ImageView image_pass;
    public Button orderwrite_pays,btn_approval;
    /**
     * Passenger list for this order. stepView hands this same list object to BranchActivity
     * through setmPassList. Submission, the frequent-flyer click and the remark click all read its
     * size, and onHiddenChanged can replace it with presenter.removeOrder's result.
     */
    public List<CompanyPersonResPonse> getInfoList = new ArrayList<>();
    /**
     * Insurance items the user has chosen. Their unit prices feed the return-leg insurance totals
     * in the insurance-scope dialog. When this list is non-empty, a passenger with no birthday
     * blocks submission.
     */
    public List<InsurLists> choseinitDataSur = new ArrayList<>();
    public List<Resons> getResonsList = new ArrayList<>();
    public List<CostCenter> getCostCenterList = new ArrayList<>();//成本中心
    private FlyOrderNoteDialog noteDialog;
    public LinearLayout orderwrite_note;
    public TextView tv_orderwrite_note;
    public PatPriceReturnDialog priceReturnDialog;
    public OrderFlightResponse flightResponse;
    /**
     * Starts at 1, and each rl_contact click flips it between 1 and 0. The select_yes icon goes
     * with 1.
     */
    public int contact = 1;
    /**
     * Each rl_passengers click flips this between 0 and 2, not 0 and 1. The select_yes icon goes
     * with 2.
     */
    public int passengers = 0;

    public int quantityOne = 0;
    public int quantityTwo = 0;
    /**
     * Sent as a string extra when the address screen opens, so its starting value travels as "-1".
     */
    public int shipAddress = -1;
    /**
     * One-shot flag. The address click sets it to 1, and onHiddenChanged resets it to 0 and
     * restores the shipping layout through the presenter.
     */
    public int shipaddress = -1;
    /**
     * addPass and the flags below it work like shipaddress. A click sets one to 1 before the
     * broadcast, and onHiddenChanged clears it to 0 and applies that screen's result. Only the
     * first set flag in onHiddenChanged's order is handled on each show.
     */
    public int addPass = 0;
    public int updatePass = 0;
    public int FrequentFlyer = 0;
    public int updateApproval = 0;
    public int bankSelectType = 0;

    /**
     * Outbound amounts. The fields ending in insurallPrizes hold per-person insurance, and the
     * others hold ticket and overall totals kept in step by the presenter.
     */
    public BigDecimal allPrizes = BigDecimal.ZERO;
    public BigDecimal unitPrizes = BigDecimal.ZERO;
    public BigDecimal UnitinsurallPrizes = BigDecimal.ZERO;

    /**
     * Return-leg amounts. The insurance-scope dialog in onClick adds the chosen insurance unit
     * prices to these, or subtracts them, when the scope moves to or from round trip.
     */
    public BigDecimal returnAllPrizes = BigDecimal.ZERO;
    public BigDecimal returnUnitPrizes = BigDecimal.ZERO;
    public BigDecimal returnUnitinsurallPrizes = BigDecimal.ZERO;

    public BigDecimal kuaidiPrice = BigDecimal.ZERO;
    public BigDecimal discountMoney = BigDecimal.ZERO;

    /**
     * Marker indexes that start at -1. onClick passes markPost to presenter.initStyle, and passes
     * the two result markers to presenter.initPolicResult.
     */
    public int markPost = -1, markPostResult = -1, markPostResultReturn = -1;

    public int distStyle = 1;//是否邮寄
    public int distExpressType = 0;//是否选择邮寄费用
    public int costDown = 1;//是否拆单  1 是统一结算  2 是拆单
    /**
     * Approvers chosen for the order. When auditIsOpen is "1" and the pay button reads "提交审批", an
     * empty list stops submission with a toast.
     */
    public List<SelectApprovalResponse> approvalResponseList = new ArrayList<>();
    public int pickUpPerson = 0;//接机人 0公司员工 1非公司员工
    public int sendUpPerson = 0;//送机人 0公司员工 1非公司员工

    public int zhengcaiType = 2;//政采类型  1 是预算   2是公务卡
    public String departmentId = "";
    public String departmentName = "";
    public String costCenterId = "";
    public String costCenterName = "";
    public List<DepartmentBean> departmentList = new ArrayList<>();
    public String violationsGo = "";
    public String violationsBack = "";
    public String PayType = "";
    public String discountOne = "";
    public String discountTwo = "";


    /**
     * Only the exact value "1" turns on the approver check in both submit handlers.
     */
    public String auditIsOpen="";
    /**
     * Read from order preferences in stepView before userInfo runs. A value of "1" marks the
     * outbound leg as a big-customer fare, so its VIP row is hidden and no VIP lookup entry is
     * built for it.
     */
    public String iSbigCustomerOne;
    public String iSbigCustomerTwo="";

    public AirListResponseString airListResponseDetails;
    private LinearLayout ll_all_care;

    /**
     * Cabin details for the outbound and return legs, taken from the activity. Their flight,
     * ticket and channel ids feed the policy check and the insurance channel list.
     */
    public AirDetailsPagerResponse airDetailsPagerResponse, airDetailReturnResponse;
    public BKResultData bkResultDataGo, bkResultDataBack;
    /**
     * Replaced with a fresh instance in stepView. userInfo builds its own local VipCodeRequest
     * objects for the request.
     */
    public VipCodeRequest vipCodeRequest;
    public String airlineCodeOne;
    public String seatClassCodeOne;
    public String vipCodeOne, vipCodeTwo, vipTypeOne, vipTypeTwo;
    public String descriptionOne, descriptionTwo;
    public String receiver, receivePhone, receiveraddress;
    /**
     * Frequent-flyer cards returned by the score-card screen. onHiddenChanged uses it to choose
     * between the "累计" and "不累计" labels.
     */
    public List<ScoreCardResponse> scoreCardResponseList = new ArrayList<>();

    public AirListResponseString airListReturnDetails;//返程
    public LoginUserString loginUserString;
    /**
     * Default and chosen approvers. The approver click hands both to the activity only when
     * neither list is null.
     */
    public List<SelectApprovalResponse> defaultApprovalList = new ArrayList<>();
    public List<SelectApprovalResponse> approvalList = new ArrayList<>();
    /**
     * Travel requests for the outbound and return legs. stepView passes the first non-null one to
     * presenter.showCostDepartment.
     */
    public TravelInfoRequest airInfoRequest,airReturnInfoRequest;

    public RelativeLayout rl_contact, rl_passengers, rl_line_spacing_msg,  rl_company_employees,  rl_go_company_employees, rl_orderwrite_kuaidi;
    public TextView tv_sign, tv_unified_due, tv_pedestrian_contribution, tv_company_employees, tv_no_company_employees, tv_xiaoshan, tv_go_company_employees,
            tv_go_no_company_employees, tv_consulting_phone, tv_complaints_phone, tv_go_employees_phone;
    public ImageView order_write_stop_icon;
    public LinearLayout ll_select_ins_type, ll_feiyong_guijie, ll_insurance, ll_cost_unified, ll_pay_type, orderwrite_select_approval,ll_cost_department,ll_feiyong;
    public TextView tv_select_ins_type, tv_kuaidi_price, tv_express_price,tv_employees_phone,tv_cost_dep_name,tv_cost_type,meorder_paytype;
    public RelativeLayout rl_select_shenpi_person, rl_enter_feiyong, rl_select_cost, rl_spacing_msg;
    public EditText edit_employees_phone,edit_go_employees_phone;
    /**
     * Service number dialled by the title phone icon and by the consulting-phone row. It stays
     * empty until something assigns it.
     */
    public String tmcTel = "";
    public LinearLayout orderwrite_big_customers;
    public RelativeLayout rl_big_customers_one, rl_big_customers_two;
    public TextView tv_orderwrite_big_customers_one, tv_orderwrite_big_customers_two;

    public String queryType = "";//是否是政采
    private LinearLayout ll_zhengcai_type, ll_bank, ll_budget,ll_zhengcai_content_type;
    private TextView tv_gongwuka,tv_yusuan;
    public TextView tv_bank;
    public EditText edit_budget;
    public ApprovalListDetailsResponse approvalListDetailsResponse;
    public String addressType;
    public String airlineCodeTwo;
    public String seatClassCodeTwo;
    /**
     * Insurance scope: "1" outbound only, "2" return only, "3" round trip. It is parsed as an int
     * to preselect the scope dialog and compared against "3" to decide how the totals change.
     */
    public String insSelectType = "1";
    public String employeeAttributes = "";
    public String isFreeTrial = "";
    /**
     * 0 lets submission run its passenger checks. Any other value makes both submit buttons show
     * presenter.showDialog with msg, returnMsg and flag instead.
     */
    public int isPass = 0;
    /**
     * 0 means the top widget shows compact content and 1 means expanded. The ll_detail click
     * toggles it.
     */
    private int showBig = 0;
    public String tipConfirmType = "0";
    public String approvalId= "";//审批单id
    public String orderRole = "";//审批发起人角色
    /**
     * Toast text shown when the presenter refuses a change of department, cost center or
     * settlement mode.
     */
    public String dialogMsg = "";
    public String bankName = "";
    /**
     * Creates the fragment and a presenter bound to it, then injects that presenter. The presenter
     * must exist before initView runs, because initView calls into it.
     */
    public static OrderWriteFrament newInstance() {
        OrderWriteFrament orderWritePresenter = new OrderWriteFrament();
        orderWritePresenter.setPresenter(new OrderWritePresenter(orderWritePresenter));
        return orderWritePresenter;
    }

    @Override
    protected void stepView() {
        // Must be read before initTitleManager, which splits this flight's date and reads its city
        // names.
        airListResponseDetails = ((BranchActivity) mContext).getAirListResponseDetails();
        initTitleManager();
        airListReturnDetails = ((BranchActivity) mContext).getReturnAirList();
        distStyle = 1;
        // Must be set before userInfo runs further down, because userInfo checks queryType before
        // building any VIP lookup entry. Only "1" shows the government-procurement section.
        queryType = SharedPreferencesUtils.getOrderData(mContext, "government");//是否政采 1=政采
        if(queryType.equals("1")){
            ll_zhengcai_content_type.setVisibility(View.VISIBLE);
        }else{
            ll_zhengcai_content_type.setVisibility(View.GONE);
        }
        // Later steps use these activity values: the cabin details supply the policy and insurance
        // ids, and the travel or approval requests choose the cost-department source and the
        // passenger source.
        bkResultDataGo = ((BranchActivity) mContext).getBkResultDataGo();
        bkResultDataBack = ((BranchActivity) mContext).getBkResultDataBack();
        airInfoRequest = ((BranchActivity) mContext).getInfoRequest();
        airReturnInfoRequest= ((BranchActivity) mContext).getAirReturnInfoRequest();
        approvalListDetailsResponse= ((BranchActivity) mContext).getApprovalListDetailsResponse();

        // Both big-customer flags are compared with "1" inside userInfo, so they must be loaded
        // before that call.
        iSbigCustomerOne =SharedPreferencesUtils.getOrderData(mContext, "channelInfoIdOne");//往程是否大客户  1是
        iSbigCustomerTwo =SharedPreferencesUtils.getOrderData(mContext, "channelInfoIdTwo");//返程是否大客户  1是
        orderwrite_addresstop_lay.setVisibility(View.GONE);//顶部地址栏不显示
        orderwrite_address.setVisibility(View.GONE);//不显示
        // Created once and reused each time orderwrite_note is clicked.
        noteDialog = new FlyOrderNoteDialog(mContext, this);


        airDetailsPagerResponse = ((BranchActivity) mContext).getAirDetailsPagerResponse();
        airDetailReturnResponse = ((BranchActivity) mContext).getAirDetailReturnResponse();
        vipCodeRequest=new VipCodeRequest();
        // The outbound airline, seat class and discount fill the outbound VIP lookup entry, so
        // they are assigned before userInfo is called.
        airlineCodeOne =airListResponseDetails.getAirlineCode();//往程航空公司
        seatClassCodeOne=airDetailsPagerResponse.getSeatClassCode();
        discountOne=airDetailsPagerResponse.getDiscount();
        userInfo();
        presenter.initDetailsLay();
        mOrderWriteInfoAdapter = new OrderWriteInfoAdapter(presenter, mContext,this);
        mOrderWriteInSurAdapter = new OrderWriteInSurAdapter(presenter);
        mOrderWriteDetailSurAdapter = new OrderWriteDetailSurAdapter(presenter);

        // Cost center and department start from the login preferences and appear straight away.
        // The selection dialogs in onClick later overwrite both the ids and the names.
        costCenterId =SharedPreferencesUtils.getUserLogoData(mContext,"costCenterId");
        costCenterName=SharedPreferencesUtils.getUserLogoData(mContext,"costCenterName");
        orderwrite_costcentcell.setText(costCenterName);
        departmentId =SharedPreferencesUtils.getUserLogoData(mContext,"departmentId");
        departmentName=SharedPreferencesUtils.getUserLogoData(mContext,"departmentName");
        tv_costdepartment.setText(departmentName);
        // Prefers the outbound travel request and falls back to the return one. When neither
        // exists, no cost-department call is made.
        if(airInfoRequest!=null){
            presenter.showCostDepartment(airInfoRequest);
        }else if(airReturnInfoRequest!=null){
            presenter.showCostDepartment(airReturnInfoRequest);
        }


        // This adapter is bound to the passenger RecyclerView and receives this fragment as its
        // delete listener, which leads to onDeleteClick.
        mOrderWriteInfoAdapter = new OrderWriteInfoAdapter(presenter, mContext,this);//初始化乘机人
        ((BranchActivity) mContext).setmPassList(getInfoList);
        mOrderWriteInfoAdapter.addDatas(getInfoList);
        orderwrite_infor.setAdapter(mOrderWriteInfoAdapter);
        tv_passenger_num.setText("(共" + ((BranchActivity) mContext).getmPassList().size() + "人)");
        // Every view registered here sends its clicks to onClick, where the view id picks the
        // action.
        orderwrite_paystxts_rel.setOnClickListener(this);
        orderwrite_sorcelay.setOnClickListener(this);
        orderwrite_style.setOnClickListener(this);
        orderwrite_address.setOnClickListener(this);
        orderwrite_addpeople_lay.setOnClickListener(this);
        orderwrite_connlay.setOnClickListener(this);
        orderwrite_argree.setOnClickListener(this);
        orderwrite_details_dialogs.setOnClickListener(this);
        orderwrite_pays.setOnClickListener(this);
        btn_approval.setOnClickListener(this);
        orderwrite_layspolic.setOnClickListener(this);

        // The top widget takes this fragment as the listener for its detail, stop and back clicks,
        // so those clicks also arrive in onClick and are matched by view id.
        orderwrite_topstart.setTopBacks(this);
        orderwrite_topstart.setToReturnBacks(this);
        orderwrite_topstart.setDetailClickListener(this);
        orderwrite_topstart.setStopSpaceClick(this);
        orderwrite_topstart.setGoStopSpaceClick(this);
        orderwrite_topstart.setBackStopSpaceClick(this);
        ll_select_ins_type.setOnClickListener(this);
        orderwrite_note.setOnClickListener(this);
        tv_gongwuka.setOnClickListener(this);
        tv_yusuan.setOnClickListener(this);
        ll_bank.setOnClickListener(this);
        tv_consulting_phone.setOnClickListener(this);
        tv_complaints_phone.setOnClickListener(this);
        rl_select_shenpi_person.setOnClickListener(this);
        rl_contact.setOnClickListener(this);
        rl_passengers.setOnClickListener(this);
        tv_unified_due.setOnClickListener(this);
        tv_pedestrian_contribution.setOnClickListener(this);
        orderwrite_costcenterlay.setOnClickListener(this);
        orderwrite_cost_department.setOnClickListener(this);
        rl_line_spacing_msg.setOnClickListener(this);
        tv_company_employees.setOnClickListener(this);
        tv_no_company_employees.setOnClickListener(this);
        rl_company_employees.setOnClickListener(this);
        tv_go_company_employees.setOnClickListener(this);
        tv_go_no_company_employees.setOnClickListener(this);
        rl_go_company_employees.setOnClickListener(this);
        ll_all_care.setOnClickListener(this);
        // The share and go-share buttons describe the outbound flight, including its main
        // operating flight fields. The back-share button uses the return flight details.
        orderwrite_topstart.setShareClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              new ShareDialog(mContext,airListResponseDetails.getAirlineShortName(),airListResponseDetails.getFlightNumber(),
                      airListResponseDetails.getMainAirlineShortName(),
                      airListResponseDetails.getMainFlightNumber()).show();
            }
        });
        orderwrite_topstart.setGoShareClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareDialog(mContext,airListResponseDetails.getAirlineShortName(),airListResponseDetails.getFlightNumber(),
                        airListResponseDetails.getMainAirlineShortName(),
                        airListResponseDetails.getMainFlightNumber()).show();
            }
        });
        orderwrite_topstart.setBackShareClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareDialog(mContext,airListReturnDetails.getAirlineShortName(),airListReturnDetails.getFlightNumber(),
                        airListReturnDetails.getMainAirlineShortName(),
                        airListReturnDetails.getMainFlightNumber()).show();
            }
        });

        // Presenter setup runs after all views are bound and their listeners attached, because it
        // works on those views.
        presenter.initSetFocus();
        presenter.setStartOrReturn();
        presenter.initOnclickView();

        // Turning off nested scrolling lets the lists move with the outer ScrollView instead of
        // taking scroll gestures themselves.
        orderwrite_insur.setNestedScrollingEnabled(false);
        orderwrite_infor.setNestedScrollingEnabled(false);


        ((BranchActivity) mContext).setCheckPolicOne("0");
        ((BranchActivity) mContext).setCheckPolicDouble("0");

        // Prefills the contact name and phone with the logged-in user's details, which the user
        // can edit.
        orderwrite_conntxt.setText(SharedPreferencesUtils.getUserLogoData(mContext,"userName"));
        orderwrite_phonestxt.setText(SharedPreferencesUtils.getUserLogoData(mContext,"userPhone"));

        tv_xiaoshan.setText(SharedPreferencesUtils.getUserLogoData(mContext,"tmcName"));

        // Runs last so that the refresh action can call userInfo once the fragment is fully set
        // up.
        initNetworkManager();
    }

    /**
     * Builds one request with a VIP search list and trip-insurance parameters, serializes it with
     * Gson and passes both the JSON and the object to presenter.userbookInfo. The network-error
     * refresh action also calls it.
     */
    private void userInfo() {
        UserbookInfoRequest userbookInfoRequest=new UserbookInfoRequest();
        List<VipCodeRequest> vipCodeRequests = new ArrayList<>();//大客户
        // In government procurement the VIP, frequent-flyer and pay-type sections are hidden, and
        // no VIP entry is built. An empty search list is still sent.
        if (queryType.equals("1")) {//政采
            orderwrite_big_customers.setVisibility(View.GONE);//大客户
            orderwrite_sorcelay.setVisibility(View.GONE);//常旅客
            ll_pay_type.setVisibility(View.GONE);//支付方式
        } else {
            String wayMark = SharedPreferencesUtils.getOrderData(mContext, "wayMark");
            // "0" is a one-way booking, so only the outbound leg matters. If that leg is a
            // big-customer fare, the whole VIP block is hidden rather than just its first row.
            if(wayMark.equals("0")){//往返程  0往程 1返程
                if(iSbigCustomerOne.equals("1")){//是否大客户  1是
                    orderwrite_big_customers.setVisibility(View.GONE);
                }else {
                    VipCodeRequest vipCodeRequest =new VipCodeRequest();
                    vipCodeRequest.setSerialNumber("1");//往程
                    vipCodeRequest.setAirlineCode(airlineCodeOne);
                    vipCodeRequest.setDiscount(discountOne);
                    vipCodeRequest.setSeatClassCode(seatClassCodeOne);
                    vipCodeRequests.add(vipCodeRequest);
                }
            }else {
                if(iSbigCustomerOne.equals("1")){//是否大客户  1是
                    rl_big_customers_one.setVisibility(View.GONE);
                }else {
                    VipCodeRequest vipCodeRequest =new VipCodeRequest();
                    vipCodeRequest.setSerialNumber("1");//往程
                    vipCodeRequest.setAirlineCode(airlineCodeOne);
                    vipCodeRequest.setDiscount(discountOne);
                    vipCodeRequest.setSeatClassCode(seatClassCodeOne);
                    vipCodeRequests.add(vipCodeRequest);
                }
                if(iSbigCustomerTwo.equals("1")){//是否大客户  1是
                    rl_big_customers_two.setVisibility(View.GONE);
                }else {
                    // The return airline, seat class and discount are fetched from the activity
                    // only here, when a return VIP entry is needed.
                    airlineCodeTwo=((BranchActivity) mContext).getReturnAirList().getAirlineCode();//返程航空公司
                    seatClassCodeTwo=((BranchActivity) mContext).getAirDetailReturnResponse().getSeatClassCode();
                    discountTwo=((BranchActivity) mContext).getAirDetailReturnResponse().getDiscount();
                    VipCodeRequest vipCodeRequest =new VipCodeRequest();
                    vipCodeRequest.setSerialNumber("2");//返程
                    vipCodeRequest.setAirlineCode(airlineCodeTwo);
                    vipCodeRequest.setDiscount(discountTwo);
                    vipCodeRequest.setSeatClassCode(seatClassCodeTwo);
                    vipCodeRequests.add(vipCodeRequest);
                }
            }
        }


        userbookInfoRequest.setCorpVipSearchParams(vipCodeRequests);

        TripInsuranceListParams tripInsuranceListParams=new TripInsuranceListParams();
        tripInsuranceListParams.setInsuranceType("1");//保险类型
        // Each channel id that is present gets a leading comma, and the first comma is then
        // removed. With outbound id A and return id B, ",A,B" becomes "A,B". With no ids, the
        // empty buffer is used as is and the channel id becomes an empty string.
        StringBuffer stringBuffer=new StringBuffer();
        if (!TextUtils.isEmpty(airDetailsPagerResponse.getChannelId())) {
            stringBuffer.append("," + airDetailsPagerResponse.getChannelId());
        }
        if (airDetailReturnResponse != null) {
            if (!TextUtils.isEmpty(airDetailReturnResponse.getChannelId())) {
                stringBuffer.append("," + airDetailReturnResponse.getChannelId());
            }

        }
        StringBuffer stringBuffer1 = TextUtils.isEmpty(stringBuffer) ? stringBuffer : new StringBuffer(stringBuffer.toString().substring(1));//渠道id，多个使用逗号分隔
        tripInsuranceListParams.setChannelId(stringBuffer1.toString());
        userbookInfoRequest.setTripInsuranceListParams(tripInsuranceListParams);
        // disableHtmlEscaping stops Gson from writing characters such as '=' and '<' as unicode
        // escapes in the JSON body.
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        presenter.userbookInfo(gson.toJson(userbookInfoRequest),userbookInfoRequest);
    }

    /**
     * Fills getInfoList from the travel request if there is one, otherwise from the approval
     * details, and then posts a travel-policy check for those passengers. New entries are appended
     * to getInfoList without clearing it first.
     */
    public void setChexkPolicy(TravelInfoRequest travelInfoRequest) {

        // Partners whose userId is blank or differs from the logged-in user's are added first, and
        // the user is appended last. That way the user appears once even if listed as a partner.
        // For example, partners [self, colleague] give [colleague, self].
        if (travelInfoRequest != null) {
            List<TravelInfoRequest.TravelPartners> travelPartners = travelInfoRequest.getTravelPartners();
            if (travelPartners != null && travelPartners.size() > 0) {
                for (int i = 0; i < travelPartners.size(); i++) {
                    if(TextUtils.isEmpty(travelPartners.get(i).getUserId())||!travelPartners.get(i).getUserId().equals(SharedPreferencesUtils.getUserLogoData(mContext, "userId"))){
                        CompanyPersonResPonse companyPersonResPonse = new CompanyPersonResPonse();
                        companyPersonResPonse.setIdcardCode(travelPartners.get(i).getIdcardCode());
                        companyPersonResPonse.setIdcardType(travelPartners.get(i).getIdcardType());
                        companyPersonResPonse.setName(travelPartners.get(i).getPartnerName());
                        companyPersonResPonse.setUserName(travelPartners.get(i).getPartnerName());
                        companyPersonResPonse.setUserId(travelPartners.get(i).getUserId());
                        companyPersonResPonse.setPassengerId(travelPartners.get(i).getPassengerId());
                        companyPersonResPonse.setUserPhone(travelPartners.get(i).getUserPhone());
                        companyPersonResPonse.setPhone(travelPartners.get(i).getUserPhone());
                        // A blank passengerId marks a company employee (isEmployee "1", stypetype
                        // "0"). A non-blank one marks a frequent non-employee passenger.
                        if (TextUtils.isEmpty(travelPartners.get(i).getPassengerId())) {
                            companyPersonResPonse.setIsEmployee("1");
                            companyPersonResPonse.setStypetype("0");
                        } else {
                            companyPersonResPonse.setIsEmployee("0");
                            companyPersonResPonse.setStypetype("1");
                        }
                        companyPersonResPonse.setDesc("");

                        getInfoList.add(companyPersonResPonse);
                    }
                }
            }
            //将旅客本人默认添加
            CompanyPersonResPonse companyPersonResPonse = new CompanyPersonResPonse();
            //添加默认组装数据
            companyPersonResPonse.setIdcardType(SharedPreferencesUtils.getUserLogoData(mContext, "idCardType"));
            companyPersonResPonse.setIdcardCode(SharedPreferencesUtils.getUserLogoData(mContext, "idCardCode"));
            companyPersonResPonse.setUserId(SharedPreferencesUtils.getUserLogoData(mContext, "userId"));
            companyPersonResPonse.setPassengerId("");
            companyPersonResPonse.setCorpId(SharedPreferencesUtils.getUserLogoData(mContext, "corpId"));
            companyPersonResPonse.setName(SharedPreferencesUtils.getUserLogoData(mContext, "userName"));
            companyPersonResPonse.setUserName(SharedPreferencesUtils.getUserLogoData(mContext, "userName"));
            companyPersonResPonse.setOrderRole(SharedPreferencesUtils.getUserLogoData(mContext, "orderRole"));
            companyPersonResPonse.setDepartmentName(SharedPreferencesUtils.getUserLogoData(mContext, "departmentName"));
            companyPersonResPonse.setPinyin(Pinyin.toPinyin(SharedPreferencesUtils.getUserLogoData(mContext, "userName"), ""));//名字转拼音
            companyPersonResPonse.setRoleName("");
            companyPersonResPonse.setStypetype("0");
            companyPersonResPonse.setIsEmployee("1");
            companyPersonResPonse.setDesc("");
            companyPersonResPonse.setUserPhone(SharedPreferencesUtils.getUserLogoData(mContext, "userPhone"));
            getInfoList.add(companyPersonResPonse);

        } else if (approvalListDetailsResponse!= null) {
            orderwrite_pays.setVisibility(View.INVISIBLE);
            btn_approval.setVisibility(View.VISIBLE);
            List<ApprovalListDetailsResponse.FlightDetail.Passengers>  passengers=approvalListDetailsResponse.getFlightDetail().getPassengers();
            if (passengers != null && passengers.size() > 0) {
                for (int i = 0; i < passengers.size(); i++) {
                    CompanyPersonResPonse companyPersonResPonse = new CompanyPersonResPonse();
                    companyPersonResPonse.setName(passengers.get(i).getName());
                    companyPersonResPonse.setIdcardType(passengers.get(i).getIdcardType());
                    companyPersonResPonse.setIdcardCode(passengers.get(i).getIdcardCode());
                    companyPersonResPonse.setPassengerId(passengers.get(i).getPassengerId());
                    companyPersonResPonse.setUserId(passengers.get(i).getUserId());
                    companyPersonResPonse.setCardEndTime(passengers.get(i).getCardEndTime());//证件过期时间
                    companyPersonResPonse.setUserEnglishName(passengers.get(i).getEnglishName());
                    companyPersonResPonse.setEnglishName(passengers.get(i).getEnglishName());
                    companyPersonResPonse.setPhone(passengers.get(i).getPhone());
                    companyPersonResPonse.setSex(passengers.get(i).getSex());
                    companyPersonResPonse.setBirthday(passengers.get(i).getBirthday());
                    companyPersonResPonse.setUserName(passengers.get(i).getName());
                    companyPersonResPonse.setUserPhone(passengers.get(i).getPhone());
                    if (TextUtils.isEmpty(passengers.get(i).getPassengerId())) {
                        companyPersonResPonse.setIsEmployee("1");//是否员工
                        companyPersonResPonse.setStypetype("0");//0员工 1非员工
                    } else {
                        companyPersonResPonse.setIsEmployee("0");
                        companyPersonResPonse.setStypetype("1");
                    }
                    companyPersonResPonse.setDesc("");

                    getInfoList.add(companyPersonResPonse);
                }
            }
        }
        // ss is sized to the whole list but filled only with passengers that have a userId, so the
        // slots at the end stay null. For example, three passengers with one userId missing give
        // [id1, id2, null].
        int i = 0;
        List<PolicCheckPostString.PolicyOverParams> policyOverParams = new ArrayList<>();
        String[] ss = new String[getInfoList.size()];

        PolicCheckPostString policCheckPostString = new PolicCheckPostString();

        List<CompanyPersonResPonse> list = new ArrayList<>();
        for (i = 0; i < getInfoList.size(); i++) {
            if (!TextUtils.isEmpty(getInfoList.get(i).getUserId())) {
                list.add(getInfoList.get(i));
            }
        }

        i = 0;
        for (CompanyPersonResPonse companyPersonResPonses : list) {
            ss[i++] = companyPersonResPonses.getUserId();
        }

        // The outbound leg is always checked with serial "1". A return leg with serial "2" is
        // added only when wayMark is "1".
        PolicCheckPostString.PolicyOverParams policyOverParams1 = new PolicCheckPostString.PolicyOverParams();
        policyOverParams1.setFlightId(airDetailsPagerResponse.getFlightId());
        policyOverParams1.setTicketId(airDetailsPagerResponse.getTicketId());
        policyOverParams1.setChannelId(airDetailsPagerResponse.getChannelId());
        policyOverParams1.setSerialNumber("1");
        policyOverParams.add(policyOverParams1);
        if (SharedPreferencesUtils.getOrderData(mContext, "wayMark").equals("1")) {
            policyOverParams1 = new PolicCheckPostString.PolicyOverParams();
            policyOverParams1.setFlightId(airDetailReturnResponse.getFlightId());
            policyOverParams1.setTicketId(airDetailReturnResponse.getTicketId());
            policyOverParams1.setChannelId(airDetailReturnResponse.getChannelId());
            policyOverParams1.setSerialNumber("2");
            policyOverParams.add(policyOverParams1);
        }


        policCheckPostString.setPassengerUserId(ss);
        policCheckPostString.setPolicyOverParams(policyOverParams);
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        presenter.postPolicCheckPrep(gson.toJson(policCheckPostString));
    }


    /**
     * Handles back navigation from the activity with the same presenter dialogs as the title bar's
     * back arrow.
     */
    public void onBackActivityResult(){
        presenter.initBackDialogs();
    }


    /**
     * Lets the presenter remove the passenger first, then checks the remaining passengers' desc.
     * If none is non-empty, the outbound policy flag resets to "0", and on a round trip the return
     * flag does too. The policy layout stays visible while either flag is "1". For example,
     * deleting the only passenger with a desc hides it.
     */
    @Override
    public void onDeleteClick(CompanyPersonResPonse companyPersonResPonse) {

        presenter.onDeleteClick(companyPersonResPonse);
        int i = 0;
        List<CompanyPersonResPonse> infoLists = ((BranchActivity) mContext).getmPassList();
        for (CompanyPersonResPonse companyPersonResPonses : infoLists) {
            if (companyPersonResPonses.getDesc().length() != 0) {
                i = 1;
            }
        }

        if (i == 0) {
            ((BranchActivity) mContext).setCheckPolicOne("0");
            if (SharedPreferencesUtils.getOrderData(mContext, "wayMark").equals("1")) {
                ((BranchActivity) mContext).setCheckPolicDouble("0");
            }
        }

        if (((BranchActivity) mContext).getCheckPolicOne().equals("1") ||
                ((BranchActivity) mContext).getCheckPolicDouble().equals("1")) {

            presenter.setLayspolicIfVisable(true);
        } else {
            presenter.setLayspolicIfVisable(false);
        }
    }


    /**
     * The refresh button on the network-error view resets the loading state and sends the userInfo
     * request again.
     */
    private void initNetworkManager() {
        netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {
            @Override
            public void onTitleManagerButonClick() {
                initLayListEndsLoading(1, true, true, false);
                userInfo();
            }
        });
    }

    /**
     * Binds every view by id, so it must run before stepView. It calls presenter.initRecyclerView
     * on three lists, so the presenter has to be injected before the view is inflated.
     */
    @Override
    protected void initView(View v) {
        ifVisableNet = true;
        rl_contact = (RelativeLayout) v.findViewById(R.id.rl_contact);
        rl_passengers = (RelativeLayout) v.findViewById(R.id.rl_passengers);
        image_lianxi = (ImageView) v.findViewById(R.id.image_lianxi);
        image_pass = (ImageView) v.findViewById(R.id.image_pass);
        tv_passenger_num = (TextView) v.findViewById(R.id.tv_passenger_num);
        tv_sign = (TextView) v.findViewById(R.id.tv_sign);//标签

        orderwrite_details_start = (WidgetOrderWriteDetailsView) v.findViewById(R.id.orderwrite_details_start);
        orderwrite_details_return = (WidgetOrderWriteDetailsView) v.findViewById(R.id.orderwrite_details_return);
        orderwrite_topstart = (WidgeOrderWriteView) v.findViewById(R.id.orderwrite_topstart);
        orderwrite_topsreturn = (WidgeOrderWriteView) v.findViewById(R.id.orderwrite_topsreturn);
        orderwrite_infor = (RecyclerView) v.findViewById(R.id.orderwrite_infor);
        orderwrite_layspolic = (LinearLayout) v.findViewById(R.id.orderwrite_layspolic);
        orderwrite_resultchose = (TextView) v.findViewById(R.id.orderwrite_resultchose);
        presenter.initRecyclerView(orderwrite_infor);

        orderwrite_insur = (RecyclerView) v.findViewById(R.id.orderwrite_insur);
        ll_insurance = (LinearLayout) v.findViewById(R.id.ll_insurance);
        orderwrite_details_insur = (RecyclerView) v.findViewById(R.id.orderwrite_details_insur);
        orderwrite_paystxts_rel = (RelativeLayout) v.findViewById(R.id.orderwrite_paystxts_rel);
        orderwrite_select_approval = (LinearLayout) v.findViewById(R.id.orderwrite_select_approval);
        rl_orderwrite_kuaidi = (RelativeLayout) v.findViewById(R.id.rl_orderwrite_kuaidi);
        tv_kuaidi_price = (TextView) v.findViewById(R.id.tv_kuaidi_price);
        tv_express_price = (TextView) v.findViewById(R.id.tv_express_price);
        orderwrite_sorcelay = (LinearLayout) v.findViewById(R.id.orderwrite_sorcelay);
        orderwrite_costcenterlay = (LinearLayout) v.findViewById(R.id.orderwrite_costcenterlay);

        orderwrite_big_customers = (LinearLayout) v.findViewById(R.id.orderwrite_big_customers);
        rl_big_customers_one = (RelativeLayout) v.findViewById(R.id.rl_big_customers_one);
        rl_big_customers_two = (RelativeLayout) v.findViewById(R.id.rl_big_customers_two);

        tv_orderwrite_big_customers_one = (TextView) v.findViewById(R.id.tv_orderwrite_big_customers_one);
        tv_orderwrite_big_customers_two = (TextView) v.findViewById(R.id.tv_orderwrite_big_customers_two);

        orderwrite_style = (LinearLayout) v.findViewById(R.id.orderwrite_style);
        orderwrite_addresstop_lay = (LinearLayout) v.findViewById(R.id.orderwrite_addresstop_lay);
        orderwrite_expressage_pay = (LinearLayout) v.findViewById(R.id.orderwrite_expressage_pay);
        orderwrite_address = (LinearLayout) v.findViewById(R.id.orderwrite_address);
        orderwrite_addpeople_lay = (RelativeLayout) v.findViewById(R.id.orderwrite_addpeople_lay);
        rl_select_shenpi_person = (RelativeLayout) v.findViewById(R.id.rl_select_shenpi_person);
        orderwrite_connlay = (LinearLayout) v.findViewById(R.id.orderwrite_connlay);
        orderwrite_footlay = (RelativeLayout) v.findViewById(R.id.orderwrite_footlay);
        orderwrite_argree = (TextView) v.findViewById(R.id.orderwrite_argree);
        orderwrite_phonestxt = (EditText) v.findViewById(R.id.orderwrite_phonestxt);
        orderwrite_allpays = (TextView) v.findViewById(R.id.orderwrite_allpays);
        orderwrite_sorcetxt = (TextView) v.findViewById(R.id.orderwrite_sorcetxt);
        orderwrite_paytxtcell = (TextView) v.findViewById(R.id.orderwrite_paytxtcell);
        ll_pay_type = (LinearLayout) v.findViewById(R.id.ll_pay_type);
        orderwrite_note = (LinearLayout) v.findViewById(R.id.orderwrite_note);
        tv_orderwrite_note = (TextView) v.findViewById(R.id.tv_orderwrite_note);
        orderwrite_disttxts = (TextView) v.findViewById(R.id.orderwrite_disttxts);
        image_peisong = (ImageView) v.findViewById(R.id.image_peisong);
        orderwrite_costcentcell=(TextView) v.findViewById(R.id.orderwrite_costcentcell);//成本中心
        orderwrite_conntxt =  (EditText) v.findViewById(R.id.orderwrite_conntxt);
        orderwrite_address_details = (TextView) v.findViewById(R.id.orderwrite_address_details);
        orderwrite_pays = (Button) v.findViewById(R.id.orderwrite_pays);
        btn_approval = (Button) v.findViewById(R.id.btn_approval);
        orderwrite_paysicon = (ImageView) v.findViewById(R.id.orderwrite_paysicon);
        orderwrite_details_dialogs = (LinearLayout) v.findViewById(R.id.orderwrite_details_dialogs);
        orderwrite_scro = (ScrollView) v.findViewById(R.id.orderwrite_scro);

        tv_consulting_phone = (TextView) v.findViewById(R.id.tv_consulting_phone);
        tv_complaints_phone = (TextView) v.findViewById(R.id.tv_complaints_phone);
        tv_xiaoshan = (TextView) v.findViewById(R.id.tv_xiaoshan);


        presenter.initRecyclerView(orderwrite_insur);
        presenter.initRecyclerView(orderwrite_details_insur);

        order_write_stop_icon = (ImageView) v.findViewById(R.id.order_write_stop_icon);
        ll_select_ins_type = (LinearLayout) v.findViewById(R.id.ll_select_ins_type);
        tv_select_ins_type = (TextView) v.findViewById(R.id.tv_select_ins_type);

        ll_feiyong_guijie = (LinearLayout) v.findViewById(R.id.ll_feiyong_guijie);//费用归接
        rl_enter_feiyong = (RelativeLayout) v.findViewById(R.id.rl_enter_feiyong);
        rl_select_cost = (RelativeLayout) v.findViewById(R.id.rl_select_cost);
        tv_unified_due = (TextView) v.findViewById(R.id.tv_unified_due);
        tv_pedestrian_contribution = (TextView) v.findViewById(R.id.tv_pedestrian_contribution);
        ll_cost_unified = (LinearLayout) v.findViewById(R.id.ll_cost_unified);
        orderwrite_cost_department = (LinearLayout) v.findViewById(R.id.orderwrite_cost_department);//费用承担部门
        tv_costdepartment = (TextView) v.findViewById(R.id.tv_costdepartment);//费用承担部门

        rl_line_spacing_msg = (RelativeLayout) v.findViewById(R.id.rl_line_spacing_msg);//点此输入
        image_costcenterxit = (ImageView) v.findViewById(R.id.image_costcenterxit);//成本中心错误提示
        orderwrite_costcenterxit = (ImageView) v.findViewById(R.id.orderwrite_costcenterxit);//整个item错误提示
        ll_feiyong = (LinearLayout) v.findViewById(R.id.ll_feiyong);//费用归接
        ll_cost_department = (LinearLayout) v.findViewById(R.id.ll_cost_department);//非统一结算模块
        meorder_paytype = (TextView) v.findViewById(R.id.meorder_paytype);//结算方式
        tv_cost_dep_name=(TextView) v.findViewById(R.id.tv_cost_dep_name);//成本中心名称
        tv_cost_type=(TextView) v.findViewById(R.id.tv_cost_type);//成本中心类型
        rl_spacing_msg= (RelativeLayout) v.findViewById(R.id.rl_spacing_msg);//点此输入信息

        tv_company_employees = (TextView) v.findViewById(R.id.tv_company_employees);//接机人
        tv_no_company_employees = (TextView) v.findViewById(R.id.tv_no_company_employees);//接机人
        tv_employees_phone = (TextView) v.findViewById(R.id.tv_employees_phone);//接机人
        edit_employees_phone = (EditText) v.findViewById(R.id.edit_employees_phone);//输入电话
        rl_company_employees = (RelativeLayout) v.findViewById(R.id.rl_company_employees);//选择员工

        tv_go_company_employees = (TextView) v.findViewById(R.id.tv_go_company_employees);//送机人
        tv_go_no_company_employees = (TextView) v.findViewById(R.id.tv_go_no_company_employees);//送机人
        tv_go_employees_phone = (TextView) v.findViewById(R.id.tv_go_employees_phone);//送机人
        edit_go_employees_phone = (EditText) v.findViewById(R.id.edit_go_employees_phone);//输入电话
        rl_go_company_employees = (RelativeLayout) v.findViewById(R.id.rl_go_company_employees);//选择员工

        ll_all_care = (LinearLayout) v.findViewById(R.id.ll_all_care);//全部关怀
        ll_zhengcai_content_type = (LinearLayout) v.findViewById(R.id.ll_zhengcai_content_type);//政采类型
        ll_zhengcai_type = (LinearLayout) v.findViewById(R.id.ll_zhengcai_type);//政采类型
        ll_bank = (LinearLayout) v.findViewById(R.id.ll_bank);
        ll_budget = (LinearLayout) v.findViewById(R.id.ll_budget);
        tv_gongwuka = (TextView) v.findViewById(R.id.tv_gongwuka);
        tv_yusuan = (TextView) v.findViewById(R.id.tv_yusuan);
        tv_bank = (TextView) v.findViewById(R.id.tv_bank);//开户行
        edit_budget = (EditText)v. findViewById(R.id.edit_budget);//预算名称
    }

    public void setPresenter(OrderWritePresenter orderWritePresenter) {
        presenter = orderWritePresenter;
    }

    /**
     * Inflates with no parent, so the root element's layout_ attributes are not resolved against a
     * container. BaseFragment takes charge of the returned view.
     */
    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_orderwrite, null, false);
    }


    /**
     * On each re-show, the title and top area are rebuilt, then the first set flag in this order
     * is handled: shipaddress, addPass, updatePass, FrequentFlyer, updateApproval, bankSelectType.
     * Each flag is cleared before its work, so a later show does not repeat it. Exceptions are
     * only logged, and super always runs afterwards.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        try {
            if (!hidden) {
                initTitleManager();
                presenter.initBackTopStyle();//返回时上页面顶部数据初始化
                if (shipaddress == 1) {
                    shipaddress = 0;
                    presenter.initBackShipStyle();
                } else if (addPass == 1) {//新增乘机人
                    addPass = 0;
                    presenter.initPassdata();
                } else if (updatePass == 1) {//删除乘机人
                    updatePass = 0;
                    // styletype "7" in the activity's intent marks a deletion. In that case the
                    // list is rebuilt by presenter.removeOrder and the adapter is given the
                    // activity's list and bound again.
                    if (((BranchActivity) mContext).getmIntent().getStringExtra("styletype").equals("7")) {//是否删除
                        getInfoList = presenter.removeOrder(((BranchActivity) mContext).getmPassList());
                        mOrderWriteInfoAdapter.setDatas(((BranchActivity) mContext).getmPassList());
                        orderwrite_infor.setAdapter(mOrderWriteInfoAdapter);
                    }
                } else if (FrequentFlyer == 1) {//常旅客
                    FrequentFlyer = 0;
                    scoreCardResponseList = ((BranchActivity) mContext).getScoreCardResponseList();
                    // An empty or missing card list gives "不累计". Otherwise the first card with a
                    // non-empty number sets "累计". If every card number is empty, the label is left
                    // unchanged.
                    if (scoreCardResponseList == null || scoreCardResponseList.size() == 0) {
                        orderwrite_sorcetxt.setText("不累计");
                    } else {
                        for (int i = 0; i < scoreCardResponseList.size(); i++) {
                            if (!scoreCardResponseList.get(i).getCardNumber().equals("")) {
                                orderwrite_sorcetxt.setText("累计");
                                break;
                            }
                        }
                    }

                } else if (updateApproval == 1) {
                    updateApproval = 0;
                    // styletype "1" takes the approvers the user chose, and any other non-empty
                    // type takes the default list. Nothing changes if both activity lists are null
                    // or the type is empty.
                    Intent intent = ((BranchActivity) mContext).getTrainIntent();
                    if (intent != null) {
                        String type = intent.getStringExtra("styletype");
                        if (type != null && type.length() != 0) {
                            if (((BranchActivity) mContext).getSelectApprovalResponseList() != null ||
                                    ((BranchActivity) mContext).getDefaultList() != null) {
                                if (type.equals("1")) {
                                    approvalResponseList = ((BranchActivity) mContext).getSelectApprovalResponseList();
                                } else {
                                    approvalResponseList = ((BranchActivity) mContext).getDefaultList();
                                }
                            }
                        }
                    }

                }else if (bankSelectType == 1) {
                    bankSelectType = 0;
                    // bankName is always taken from the intent, but the label is updated only when
                    // the name is non-empty.
                    Intent intent = ((BranchActivity) mContext).getmIntent();
                    if (intent != null) {
                        bankName = intent.getStringExtra("bankName");
                        if(!TextUtils.isEmpty(bankName)){
                            tv_bank.setText(bankName);
                        }
                    }
                }
            }
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * Builds the title from the outbound flight. A date in yyyy-MM-dd form gives the month from
     * its second part and the day from its third, followed by the weekday. values is "1" for a
     * round trip and "0" otherwise.
     */
    private void initTitleManager() {
        String[] dateS = airListResponseDetails.getFlightDate().split("-");
        String values = SharedPreferencesUtils.getOrderData(mContext, "wayMark").equals("1") ? "1" : "0";
        managerincl.setFlyOrderWrite(airListResponseDetails.getDepartureCityName(), airListResponseDetails.getDestinationCityName(),
                dateS[1] + "月" + dateS[2] + "号" + "  " + "周" + DateUtils.getWeek(airListResponseDetails.getFlightDate()), values, mContext);
        // The phone icon dials tmcTel only when a presenter exists. It uses whatever tmcTel holds
        // at the moment of the click.
        managerincl.image_service_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null)
                    presenter.callTel(tmcTel);
            }
        });
        managerincl.setRightTxt("");
        // The title back arrow goes through the same presenter.initBackDialogs as
        // onBackActivityResult.
        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//返回实现
                presenter.initBackDialogs();
            }
        });
    }

    /**
     * Text and flag that the submit buttons pass to presenter.showDialog when isPass is not 0.
     */
    public String msg = "";
    public String returnMsg = "";
    public boolean flag = false;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {//控件点击事件
            case R.id.rl_passengers:
                // Flips between 0 and 2 and swaps the checkbox icon to match.
                if (passengers == 0) {
                    passengers = 2;
                    image_pass.setBackgroundResource(R.mipmap.select_yes);
                } else {
                    passengers = 0;
                    image_pass.setBackgroundResource(R.mipmap.select_a0a4a8solid);
                }
                break;
            case R.id.rl_contact://是否联系人
                if (contact == 0) {
                    contact = 1;
                    image_lianxi.setBackgroundResource(R.mipmap.select_yes);
                } else {
                    contact = 0;
                    image_lianxi.setBackgroundResource(R.mipmap.select_a0a4a8solid);
                }
                break;
            case R.id.orderwrite_sorcelay://常旅客
                // Needs at least one passenger. FrequentFlyer is set before the broadcast, so the
                // card list is read back when this fragment is shown again.
                if (getInfoList.size() == 0)
                    ToastUtils.show("请至少添加一名乘机人");
                else {
                    FrequentFlyer = 1;
                    sendGoBroadcast(BranchActivity.SCORELIST);
                }
                break;

            case R.id.orderwrite_style:
                presenter.initStyle(markPost);
                break;
            case R.id.rl_check_msg://验证未通过
                // Both entries open the outbound policy explanation. The second argument is 1 for
                // the failed-check row and 0 for the policy-background row.
                presenter.initNewArgue(airDetailsPagerResponse, 1);
                break;
            case R.id.orderwrite_backdetail://差标背景
                presenter.initNewArgue(airDetailsPagerResponse, 0);
                break;
            case R.id.head_airdetail_stop_icon:
                new CityStopingDialog(presenter.view.mContext, null, true, airListResponseDetails.getFlightId()).show();
                break;
            case R.id.airdetail_midlay_one:
                // The stop dialog opens only when the flight's isStopover is exactly "1".
                if (airListResponseDetails.getIsStopover().equals("1")) {
                    new CityStopingDialog(presenter.view.mContext, null, true, airListResponseDetails.getFlightId()).show();
                }
                break;
            case R.id.airdetail_midlay_two:
                if (airListReturnDetails.getIsStopover().equals("1")) {
                    new CityStopingDialog(presenter.view.mContext, null, true, airListReturnDetails.getFlightId()).show();
                }
                break;
            case R.id.ll_detail:
                // Switches the top widget between expanded and compact content and keeps showBig
                // in step with it.
                if (showBig == 0) {
                    orderwrite_topstart.setIsShowBigContent(true);
                    showBig = 1;
                } else {
                    orderwrite_topstart.setIsShowBigContent(false);
                    showBig = 0;
                }
                break;

            case R.id.orderwrite_details_dialogs:
                // Hides the keyboard, closes the price-detail panel, resets the arrow icon and
                // restores the title layout.
                SoftWordGone.getInstance().initSoftWordGone(mContext);
                orderwrite_details_dialogs.setVisibility(View.GONE);
                DataBinding.loadImageUrl(orderwrite_paysicon, R.drawable.orderwrite_arrowfoot_height, mContext);
                managerincl.setTitleOrderWriteLay(false);
                break;
            case R.id.orderwrite_paystxts_rel:
                SoftWordGone.getInstance().initSoftWordGone(mContext);
                presenter.showPopup();
                break;
            case R.id.orderwrite_cost_department://费用承担部门
                // The presenter decides first whether the department can change, otherwise
                // dialogMsg is shown. departmentId must be numeric, because it is parsed as the
                // dialog's preselected item. A successful choice updates the id, the name and the
                // label together.
                if(presenter.isClickableDepartment()){
                    if(!TextUtils.isEmpty(departmentId)&&departmentList!=null&&departmentList.size()>0){
                        new SeatsDialog(mContext, new SeatsDialog.AlertDialogDepartmentResult() {
                            @Override
                            public void onResultDepartment(Integer itemId, DepartmentBean departmentBean) {
                                departmentId=departmentBean.getDepartmentId();
                                departmentName=departmentBean.getDepartmentName();
                                tv_costdepartment.setText(departmentName);
                            }
                        }, Long.parseLong(departmentId), 5, departmentList).show();//跳转dialog
                    }else {
                        ToastUtils.show("未获取到费用承担部门");
                    }
                }else {
                    ToastUtils.show(dialogMsg);
                }
                break;
            case R.id.orderwrite_costcenterlay://成本中心
                // Works like the department picker, but when the id or the list is missing nothing
                // happens and no toast is shown. costCenterId must be numeric for Long.parseLong.
                if(presenter.isClickable()){
                    if(!TextUtils.isEmpty(costCenterId)&&getCostCenterList!=null&&getCostCenterList.size()>0){
                        new SeatsDialog(mContext, new SeatsDialog.AlertDialogCostCenterResult() {
                            @Override
                            public void onResultCostCenter(Integer itemId, CostCenter costCenter) {
                                costCenterId=costCenter.getCostCenterId();
                                costCenterName=costCenter.getCostCenterName();
                                orderwrite_costcentcell.setText(costCenterName);
                            }
                        }, true, Long.parseLong(costCenterId), 2, getCostCenterList).show();//跳转dialog
                    }
                }else {
                    ToastUtils.show(dialogMsg);
                }

                break;
            case R.id.orderwrite_pays:
                try {
                    // Collapses the price-detail panel before validation, so any dialog that
                    // follows is not covered by it.
                    if (orderwrite_details_dialogs.getVisibility() == View.VISIBLE) {
                        orderwrite_details_dialogs.setVisibility(View.GONE);
                        DataBinding.loadImageUrl(orderwrite_paysicon, R.drawable.orderwrite_arrowfoot_height, mContext);
                        managerincl.setTitleOrderWriteLay(false);
                    }
                    // Approval is required but no approver is set, so the order is not submitted.
                    if(auditIsOpen.equals("1")&&orderwrite_pays.getText().equals("提交审批")&&approvalResponseList.size()==0){
                        ToastUtils.show("请联系管理员配置审批人");
                    }else {
                        Map<String, List<String>> map = new HashMap<>();
                        String phones = "";
                        String repeatPhones = "";
                        int count = 0;
                        int idcardType = 0;
                        // A single pass over the passengers. count becomes 1 if anyone with a
                        // non-"1" document type has no birthday. Each name is grouped under a
                        // phone taken from phone, or userPhone if phone is null. If both are null,
                        // the previous passenger's phone is reused.
                        for (int i = 0; i < getInfoList.size(); i++) {
                            if(!getInfoList.get(i).getIdcardType().equals("1")){
                                if(TextUtils.isEmpty(getInfoList.get(i).getBirthday())){//证件不是身份证&&没有出生日期
                                    count = 1;
                                }
                            }

                            if (getInfoList.get(i).getPhone() != null) {
                                phones = getInfoList.get(i).getPhone();
                            } else if (getInfoList.get(i).getUserPhone() != null) {
                                phones = getInfoList.get(i).getUserPhone();
                            }
                            // Document types "7" and "8" set idcardType, which stops submission
                            // with a blocking dialog.
                            if(getInfoList.get(i).getIdcardType().equals("7")||getInfoList.get(i).getIdcardType().equals("8")){
                                idcardType = 1;
                            }
                            List<String> vs = map.get(phones);
                            if (vs == null) {
                                vs = new ArrayList<>();
                            }
                            vs.add(getInfoList.get(i).getName());
                            map.put(phones, vs);
                        }
                        // Lists only phones shared by two or more passengers. For example, A and B
                        // sharing phone P give "A : P\nB : P\n".
                        for (Map.Entry<String, List<String>> entry : map.entrySet()) {
                            if (entry.getValue().size() > 1) {
                                for (int j = 0; j < entry.getValue().size(); j++) {
                                    repeatPhones += entry.getValue().get(j) + " : " + entry.getKey() + "\n";

                                }
                            }
                        }

                        // Checks run in this order: shared phones (confirm continues to initPays),
                        // unsupported document, then missing birthday when insurance is chosen.
                        // Only if none stops it does initPays run.
                        if (isPass == 0) {

                            SoftWordGone.getInstance().initSoftWordGone(mContext);
                            // The duplicate-phone prompt is shown only when the document and
                            // birthday checks below would pass, because confirming it calls
                            // initPays directly.
                            if (repeatPhones.length() != 0 && idcardType == 0 && !(getInfoList.size()!=0&&count!=0&&choseinitDataSur.size()!=0)) {
                                PublicDialog exitDialog = new PublicDialog(mContext, "提示", "存在以下乘机人联系号码一致，请确认是否继续？\n" + repeatPhones, null, new PublicDialog.AlertDialogUser() {
                                    @Override
                                    public void onResult(boolean confirm, Bundle bundle) {
                                        if (confirm) {
                                            presenter.initPays();
                                        }
                                    }
                                }, true, "取消", "确定");
                                exitDialog.setCanceledOnTouchOutside(false);
                                exitDialog.show();
                                return;
                            }
                            // NotCancelDialog has one button and an empty callback, so the user
                            // must change the document before trying again.
                            if (idcardType != 0) {
                                NotCancelDialog dialog = new NotCancelDialog(mContext, "提示", "当前证件不支持,请更换其他证件", null, new NotCancelDialog.AlertDialogUser() {
                                    @Override
                                    public void onResult(boolean confirm, Bundle bundle) {
                                    }
                                }, true, "确定");
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.show();
                                return;
                            }
                            // Insurance needs a birthday for passengers whose document is not type
                            // "1", so submission stops with a toast.
                            if(getInfoList.size()!=0&&count!=0&&choseinitDataSur.size()!=0){
                                ToastUtils.show("保险购买需要出生日期,请完善信息");
                                return;
                            }
                            presenter.initPays();
                        } else {
                            presenter.showDialog(msg, returnMsg, flag);
                        }
                    }

                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                }
                break;
            // Runs the same checks as orderwrite_pays. The approver guard still reads the text of
            // orderwrite_pays, not of this button.
            case R.id.btn_approval://提交审批
                try {
                    if (orderwrite_details_dialogs.getVisibility() == View.VISIBLE) {
                        orderwrite_details_dialogs.setVisibility(View.GONE);
                        DataBinding.loadImageUrl(orderwrite_paysicon, R.drawable.orderwrite_arrowfoot_height, mContext);
                        managerincl.setTitleOrderWriteLay(false);
                    }
                    if(auditIsOpen.equals("1")&&orderwrite_pays.getText().equals("提交审批")&&approvalResponseList.size()==0){
                        ToastUtils.show("请联系管理员配置审批人");
                    }else {
                        Map<String, List<String>> map = new HashMap<>();
                        String phones = "";
                        String repeatPhones = "";
                        int count = 0;
                        int idcardType = 0;
                        for (int i = 0; i < getInfoList.size(); i++) {
                            if(!getInfoList.get(i).getIdcardType().equals("1")){
                                if(TextUtils.isEmpty(getInfoList.get(i).getBirthday())){//证件不是身份证&&没有出生日期
                                    count = 1;
                                }
                            }

                            if (getInfoList.get(i).getPhone() != null) {
                                phones = getInfoList.get(i).getPhone();
                            } else if (getInfoList.get(i).getUserPhone() != null) {
                                phones = getInfoList.get(i).getUserPhone();
                            }
                            if(getInfoList.get(i).getIdcardType().equals("7")||getInfoList.get(i).getIdcardType().equals("8")){
                                idcardType = 1;
                            }
                            List<String> vs = map.get(phones);
                            if (vs == null) {
                                vs = new ArrayList<>();
                            }
                            vs.add(getInfoList.get(i).getName());
                            map.put(phones, vs);
                        }
                        for (Map.Entry<String, List<String>> entry : map.entrySet()) {
                            if (entry.getValue().size() > 1) {
                                for (int j = 0; j < entry.getValue().size(); j++) {
                                    repeatPhones += entry.getValue().get(j) + " : " + entry.getKey() + "\n";

                                }
                            }
                        }

                        if (isPass == 0) {

                            SoftWordGone.getInstance().initSoftWordGone(mContext);
                            if (repeatPhones.length() != 0 && idcardType == 0 && !(getInfoList.size()!=0&&count!=0&&choseinitDataSur.size()!=0)) {
                                PublicDialog exitDialog = new PublicDialog(mContext, "提示", "存在以下乘机人联系号码一致，请确认是否继续？\n" + repeatPhones, null, new PublicDialog.AlertDialogUser() {
                                    @Override
                                    public void onResult(boolean confirm, Bundle bundle) {
                                        if (confirm) {
                                            presenter.initPays();
                                        }
                                    }
                                }, true, "取消", "确定");
                                exitDialog.setCanceledOnTouchOutside(false);
                                exitDialog.show();
                                return;
                            }
                            if (idcardType != 0) {
                                NotCancelDialog dialog = new NotCancelDialog(mContext, "提示", "当前证件不支持,请更换其他证件", null, new NotCancelDialog.AlertDialogUser() {
                                    @Override
                                    public void onResult(boolean confirm, Bundle bundle) {
                                    }
                                }, true, "确定");
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.show();
                                return;
                            }
                            if(getInfoList.size()!=0&&count!=0&&choseinitDataSur.size()!=0){
                                ToastUtils.show("保险购买需要出生日期,请完善信息");
                                return;
                            }
                            presenter.initPays();
                        } else {
                            presenter.showDialog(msg, returnMsg, flag);
                        }
                    }

                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                }
                break;
            // Shares the current list with the activity and stores OrderWrite "0" before the
            // broadcast. When the fragment is shown again, addPass leads to
            // presenter.initPassdata.
            case R.id.orderwrite_addpeople_lay://新增乘机人
                addPass = 1;
                ((BranchActivity) mContext).setmPassList(getInfoList);
                SharedPreferencesUtils.putOrderData(mContext, "OrderWrite", "0");
                sendGoBroadcast(BranchActivity.SELECTPASS);
                break;
            // Needs at least one passenger. It passes divideType "2", the displayed total and
            // distStyle to the remark screen through the activity's intent.
            case R.id.rl_line_spacing_msg://备注
                if (getInfoList.size() == 0) {
                    ToastUtils.show("请至少添加一名乘机人");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("divideType", "2");//填写备注
                    intent.putExtra("money", orderwrite_allpays.getText().toString());
                    intent.putExtra("distStyle", "" + distStyle);
                    ((BranchActivity) mContext).setmIntent(intent);
                    sendGoBroadcast(BranchActivity.DIVIDEDETAIL);
                }
                break;
            // Sets the return flag and passes the current shipAddress, "-1" until changed, along
            // with addshiptype "0".
            case R.id.orderwrite_address://快递地址
                shipaddress = 1;
                Intent intents = new Intent();
                intents.putExtra("shipAddress", String.valueOf(shipAddress));
                intents.putExtra("addshiptype", "0");
                ((BranchActivity) mContext).setmIntent(intents);
                sendGoBroadcast(BranchActivity.SHIPDEST);
                break;
            case R.id.orderwrite_layspolic:
                // Gives the presenter both policy markers so it can show the outbound and return
                // check results.
                presenter.initPolicResult(markPostResult, markPostResultReturn);
                break;
            case R.id.orderwrite_note:
                noteDialog.show();
                break;
            case R.id.orderwrite_argree:
                new OrderWriteSecurDialog(mContext, new OrderWriteSecurDialog.AlertDialogUser() {
                    @Override
                    public void onResult(Integer itemId) {

                    }
                }, true).show();
                break;
            case R.id.ll_select_ins_type:
                // The three scopes reuse CostCenter as a plain id/label pair: "1" outbound only,
                // "2" return only, "3" round trip. The current insSelectType, parsed as an int,
                // preselects the matching item.
                List<CostCenter> costCenters = new ArrayList<>();
                CostCenter costCentera = new CostCenter();
                costCentera.setCostCenterId("1");
                costCentera.setCostCenterName("仅去程");
                CostCenter costCenterb = new CostCenter();
                costCenterb.setCostCenterId("2");
                costCenterb.setCostCenterName("仅返程");
                CostCenter costCenterc = new CostCenter();
                costCenterc.setCostCenterId("3");
                costCenterc.setCostCenterName("往返程");
                costCenters.add(costCentera);
                costCenters.add(costCenterb);
                costCenters.add(costCenterc);
                new SeatsDialog(mContext, new SeatsDialog.AlertDialogCostCenterResult() {
                    @Override
                    public void onResultCostCenter(Integer itemId, CostCenter costCenter) {
                        // Moving to round trip from another scope adds each chosen insurance unit
                        // price to the return totals. The displayed total grows by the per-person
                        // outbound insurance times the passenger count, or once if there are no
                        // passengers. For example, 1000 with 30 per person and 2 passengers gives
                        // 1060.
                        if(!insSelectType.equals("3")&&costCenter.getCostCenterId().equals("3")){//选择往返程
                            for (int j = 0; j < choseinitDataSur.size(); j++){
                                returnAllPrizes = returnAllPrizes.add(new BigDecimal(choseinitDataSur.get(j).getUnitPrice()));
                                returnUnitinsurallPrizes=returnUnitinsurallPrizes.add(new BigDecimal(choseinitDataSur.get(j).getUnitPrice()));
                            }
                            // The displayed total text is parsed back as a number, so it must hold
                            // a plain numeric string. stripTrailingZeros with toPlainString writes
                            // 1060.00 as "1060".
                            BigDecimal tickPrices = BigDecimal.ZERO;
                            if (getInfoList.size() == 0) {
                                tickPrices = new BigDecimal(orderwrite_allpays.getText().toString()).add( UnitinsurallPrizes);
                            } else {
                                tickPrices = new BigDecimal(orderwrite_allpays.getText().toString()).add(UnitinsurallPrizes.multiply(new BigDecimal(getInfoList.size())));
                            }
                            orderwrite_allpays.setText(tickPrices.stripTrailingZeros().toPlainString());
                        }
                        // Moving away from round trip undoes the same amounts. A change between
                        // "1" and "2" leaves every amount as it is.
                        if(insSelectType.equals("3")&&!costCenter.getCostCenterId().equals("3")){
                            for (int j = 0; j < choseinitDataSur.size(); j++){
                                returnAllPrizes = returnAllPrizes.subtract(new BigDecimal(choseinitDataSur.get(j).getUnitPrice()));
                                returnUnitinsurallPrizes=returnUnitinsurallPrizes.subtract(new BigDecimal(choseinitDataSur.get(j).getUnitPrice()));
                            }
                            BigDecimal tickPrices = BigDecimal.ZERO;
                            if (getInfoList.size() == 0) {
                                tickPrices = new BigDecimal(orderwrite_allpays.getText().toString()).subtract(UnitinsurallPrizes);
                            } else {
                                tickPrices = new BigDecimal(orderwrite_allpays.getText().toString()).subtract(UnitinsurallPrizes.multiply(new BigDecimal(getInfoList.size())));
                            }
                            orderwrite_allpays.setText(tickPrices.stripTrailingZeros().toPlainString());
                        }
                        // Saved only after both comparisons, so they measure the change against
                        // the previous scope.
                        insSelectType = costCenter.getCostCenterId();
                        tv_select_ins_type.setText(costCenter.getCostCenterName());
                    }
                }, true, Integer.parseInt(insSelectType), 2, costCenters).show();//跳转dialog
                break;
            case R.id.tv_unified_due://统一结算
                // The presenter decides whether settlement may change. Unified settlement (1)
                // shows the shared cost section and hides the remark row. Split billing (2) does
                // the opposite.
                if(presenter.unifyOrShare()){
                    costDown = 1;
                    tv_unified_due.setTextColor(mContext.getResources().getColor(R.color.approval_fly));
                    tv_unified_due.setBackgroundResource(R.drawable.twenty_two_51a6f0_e6f3ff_shape);
                    tv_pedestrian_contribution.setTextColor(mContext.getResources().getColor(R.color.title_gray));
                    tv_pedestrian_contribution.setBackgroundResource(R.drawable.twenty_one_a8a8a8_shape);
                    ll_cost_unified.setVisibility(View.VISIBLE);
                    rl_line_spacing_msg.setVisibility(View.GONE);
                }else {
                    ToastUtils.show(dialogMsg);
                }

                break;
            case R.id.tv_pedestrian_contribution://拆单
                if(presenter.unifyOrShare()){
                    costDown = 2;
                    tv_pedestrian_contribution.setTextColor(mContext.getResources().getColor(R.color.approval_fly));
                    tv_pedestrian_contribution.setBackgroundResource(R.drawable.twenty_two_51a6f0_e6f3ff_shape);
                    tv_unified_due.setTextColor(mContext.getResources().getColor(R.color.title_gray));
                    tv_unified_due.setBackgroundResource(R.drawable.twenty_one_a8a8a8_shape);
                    ll_cost_unified.setVisibility(View.GONE);
                    rl_line_spacing_msg.setVisibility(View.VISIBLE);
                }else {
                    ToastUtils.show(dialogMsg);
                }
                break;
            case R.id.tv_company_employees://是否接机人 有公司员工
                // 0 means a company employee picks up and shows the employee picker. 1 shows a
                // phone field instead. The two buttons swap highlight styles.
                pickUpPerson = 0;
                tv_company_employees.setTextColor(mContext.getResources().getColor(R.color.approval_fly));
                tv_company_employees.setBackgroundResource(R.drawable.twenty_two_51a6f0_e6f3ff_shape);
                tv_no_company_employees.setTextColor(mContext.getResources().getColor(R.color.title_gray));
                tv_no_company_employees.setBackgroundResource(R.drawable.twenty_one_a8a8a8_shape);
                rl_company_employees.setVisibility(View.VISIBLE);
                edit_employees_phone.setVisibility(View.GONE);
                break;
            case R.id.tv_no_company_employees://是否接机人 无公司员工
                pickUpPerson = 1;
                tv_no_company_employees.setTextColor(mContext.getResources().getColor(R.color.approval_fly));
                tv_no_company_employees.setBackgroundResource(R.drawable.twenty_two_51a6f0_e6f3ff_shape);
                tv_company_employees.setTextColor(mContext.getResources().getColor(R.color.title_gray));
                tv_company_employees.setBackgroundResource(R.drawable.twenty_one_a8a8a8_shape);
                rl_company_employees.setVisibility(View.GONE);
                edit_employees_phone.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_company_employees://公司员工 选择图标
                ToastUtils.show("接机人- 选择员工");
                break;
            case R.id.tv_go_company_employees://是否送机人 有公司员工
                // Same pattern as the pick-up choice, applied to the person seeing the traveller
                // off.
                sendUpPerson = 0;
                tv_go_company_employees.setTextColor(mContext.getResources().getColor(R.color.approval_fly));
                tv_go_company_employees.setBackgroundResource(R.drawable.twenty_two_51a6f0_e6f3ff_shape);
                tv_go_no_company_employees.setTextColor(mContext.getResources().getColor(R.color.title_gray));
                tv_go_no_company_employees.setBackgroundResource(R.drawable.twenty_one_a8a8a8_shape);
                rl_go_company_employees.setVisibility(View.VISIBLE);
                edit_go_employees_phone.setVisibility(View.GONE);
                break;
            case R.id.tv_go_no_company_employees://是否送机人 无公司员工
                sendUpPerson = 1;
                tv_go_no_company_employees.setTextColor(mContext.getResources().getColor(R.color.approval_fly));
                tv_go_no_company_employees.setBackgroundResource(R.drawable.twenty_two_51a6f0_e6f3ff_shape);
                tv_go_company_employees.setTextColor(mContext.getResources().getColor(R.color.title_gray));
                tv_go_company_employees.setBackgroundResource(R.drawable.twenty_one_a8a8a8_shape);
                rl_go_company_employees.setVisibility(View.GONE);
                edit_go_employees_phone.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_go_company_employees://公司送机人 选择公司员工
                ToastUtils.show("送机人- 选择员工");
                break;
            case R.id.tv_consulting_phone://咨询电话
                presenter.callTel(tmcTel);
                break;
            case R.id.tv_complaints_phone://投诉电话
                // Dials the complaint number from login preferences. If none is stored, a
                // one-button notice is shown instead.
                String flybyComplaintTel = SharedPreferencesUtils.getUserLogoData(mContext, "flybyComplaintTel");
                if (!TextUtils.isEmpty(flybyComplaintTel)) {
                    call(flybyComplaintTel);
                }else {
                    NotCancelDialog dialog = new NotCancelDialog(mContext, "温馨提示", "代理人电话暂未设置", null, new NotCancelDialog.AlertDialogUser() {
                        @Override
                        public void onResult(boolean confirm, Bundle bundle) {
                        }
                    }, true, "确定");
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }
                break;

            case R.id.rl_select_shenpi_person://审批人
                // Sets the return flag and gives the activity the current and default approver
                // lists when both exist. Any result is read back in onHiddenChanged.
                updateApproval = 1;
                if (approvalResponseList != null && defaultApprovalList != null) {
                    ((BranchActivity) mContext).setSelectApprovalResponseList(approvalResponseList);
                    ((BranchActivity) mContext).setDefaultApprovalList(defaultApprovalList);
                    ((BranchActivity) mContext).setDefaultList(defaultApprovalList);
                }
                sendGoBroadcast(BranchActivity.SELECTAPPROVAL);
                break;
            case R.id.ll_all_care://全部关怀
                AllTheCareDialog allTheCareDialog = new AllTheCareDialog(mContext);
                allTheCareDialog.show();
                break;
            case R.id.tv_gongwuka://政采类型-公务卡
                // Type 2 (official card) shows the bank picker and hides the budget field. Type 1
                // (budget) does the reverse.
                zhengcaiType = 2;
                tv_gongwuka.setTextColor(mContext.getResources().getColor(R.color.approval_fly));
                tv_gongwuka.setBackgroundResource(R.drawable.twenty_two_51a6f0_e6f3ff_shape);
                tv_yusuan.setTextColor(mContext.getResources().getColor(R.color.title_gray));
                tv_yusuan.setBackgroundResource(R.drawable.twenty_one_a8a8a8_shape);
                ll_bank.setVisibility(View.VISIBLE);
                ll_budget.setVisibility(View.GONE);
                break;
            case R.id.tv_yusuan://政采类型-预算
                zhengcaiType = 1;
                tv_yusuan.setTextColor(mContext.getResources().getColor(R.color.approval_fly));
                tv_yusuan.setBackgroundResource(R.drawable.twenty_two_51a6f0_e6f3ff_shape);
                tv_gongwuka.setTextColor(mContext.getResources().getColor(R.color.title_gray));
                tv_gongwuka.setBackgroundResource(R.drawable.twenty_one_a8a8a8_shape);
                ll_bank.setVisibility(View.GONE);
                ll_budget.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_bank://选择开户行
                // The chosen bank comes back through the activity's intent and is applied in
                // onHiddenChanged.
                bankSelectType = 1;
                sendGoBroadcast(BranchActivity.SELECTBANK);
                break;
        }
    }


    @Override
    public void onLocateClick() {

    }

}
