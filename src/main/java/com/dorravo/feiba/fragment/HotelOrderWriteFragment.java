/*
 * Drives the hotel order-writing screen. It reads the chosen hotel, room, rate plan and travel
 * request from the hosting BranchActivity, and the stay dates and user defaults from
 * SharedPreferences, then fills the views and works out the nights and prices. The user then picks
 * a room count, an arrival time, SMS options, a cost type, a cost center, a department and
 * approvers, and each choice is kept in fields of this fragment. Submitting copies all of it into
 * a HodelOrderPostBean and passes control to HotelOrderPresenter for validation, the policy check
 * and payment. Other screens are opened with sendGoBroadcast, and their results are read back in
 * onHiddenChanged.
 */
package com.dorravo.feiba.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.HotelOrderWriteAddPersonAdapter;
import com.dorravo.feiba.adapter.HotelOrderWriteDetailsAdapter;
import com.dorravo.feiba.adapter.OrderWriteInfoAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.HotelOrderNoteDialog;
import com.dorravo.feiba.dialog.HotelRoomsNumDialog;
import com.dorravo.feiba.dialog.SeatsDialog;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.model.bean.HodelOrderPostBean;
import com.dorravo.feiba.fragment.model.bean.HotelData;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsBean;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsRoomsBean;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsRoomsRatePlansBean;
import com.dorravo.feiba.fragment.model.bean.HotelOrderDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.HotelTip;
import com.dorravo.feiba.fragment.model.bean.NightlyRatesRespone;
import com.dorravo.feiba.fragment.model.bean.SelectApprovalResponse;
import com.dorravo.feiba.fragment.model.bean.TravelInfoRequest;
import com.dorravo.feiba.fragment.presenter.HotelOrderPresenter;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.DipForPxUtil;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.utils.common.SoftWordGone;
import com.dorravo.feiba.utils.sqlite.bean.CostCenter;
import com.dorravo.feiba.utils.sqlite.bean.DepartmentBean;
import com.dorravo.feiba.utils.sqlite.bean.Resons;
import com.hjq.toast.ToastUtils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 酒店预订下单页面
 */
public class HotelOrderWriteFragment extends BaseFragment implements View.OnClickListener,
        OrderWriteInfoAdapter.setOnClickListener, RadioGroup.OnCheckedChangeListener{

    /**
     * Wired by newInstance through setPresenter; setup, clicks and the order flow all go through
     * it.
     */
    public HotelOrderPresenter presenter;
    public ScrollView scrollview_content;
    public LinearLayout ll_detail_dialog;
    public RelativeLayout rl_hotel_order_bottom;
    public LinearLayout ll_approval_content;
    public LinearLayout ll_violations_info;
    public TextView orderwrite_resultchose;
    private RadioGroup radiogroup_time;
    private RadioButton radiobutton_one;
    private RadioButton radiobutton_two;
    private RadioButton radiobutton_three;
    private RadioButton radiobutton_four;
    public TextView tv_invoice_mode;
    private RelativeLayout rl_contact;
    private RelativeLayout rl_passengers;
    public RelativeLayout rl_invoice_mode;
    public ImageView image_lianxi,image_pass;
    public TextView tv_hotel_order_hotel_name;
    public TextView tv_hotel_order_date_content,tv_hotel_order_room_num_content;
    public TextView tv_hotel_order_facilities;
    public TextView tv_hotel_order_totalPrice;
    public RelativeLayout rl_hotel_order_detail;
    public EditText et_hotel_order_contacts,et_hotel_order_phone_num;
    public TextView tv_hotel_order_reserve_introduce,tv_rooms_num;
    public ImageView iv_hotel_order_minusbaggage,iv_hotel_order_addbaggage;
    public TextView tv_hotel_order_room_num;
    public RecyclerView lv_hotel_order_add_person;
    private RelativeLayout rl_hotel_order_addbaggage, rl_hotel_order_minusbaggage;
    public RelativeLayout rl_hotel_order_addbutton,rl_iscancle;
    public RelativeLayout rl_select_shenpi_person;
    public Button  orderwrite_pays;
    public TextView tv_cancel_policy,tv_room_detail;
    public TextView tv_dialog_room_cancle_content, tv_dialog_area, tv_dialog_bed_type, tv_dialog_person_num,tv_dialog_breakfast, tv_dialog_floor, tv_dialog_wifi, tv_dialog_add_breakfast, tv_dialog_add_bed;
    public TextView orderwrite_paytxtcell,tv_passenger_num;
    public LinearLayout ll_cost_unified;
    public RelativeLayout rl_select_cost;
    public TextView tv_unified_due, tv_pedestrian_contribution;
    public LinearLayout orderwrite_cost_department;
    public LinearLayout orderwrite_costcenterlay;
    public RelativeLayout rl_line_spacing_msg;
    public TextView orderwrite_costcentcell,tv_costdepartment;
    public ImageView orderwrite_costcenterxit, image_costcenterxit;

    public LinearLayout orderwrite_note;

    public TextView tv_orderwrite_note;

    /**
     * Built in stepView with this fragment as a second argument, and shown by the orderwrite_note
     * row.
     */
    private HotelOrderNoteDialog noteDialog;
    /**
     * Starts as the login default from user data and is replaced by a SeatsDialog pick; it is
     * parsed as a long when that dialog opens.
     */
    public String costCenterId;
    public String departmentId;

    /**
     * orderRole is compared with "0" and "1" in the booking checks; while it is still empty,
     * neither comparison matches and no refusal toast is shown.
     */
    public String employeeAttributes = "", isFreeTrial = "",orderRole = "";


    /**
     * 添加乘机人的适配器
     */
    public HotelOrderWriteAddPersonAdapter adapter;
    /**
     * 酒店查询实体类对象
     */
    public HotelData hotelData;
    public List<HotelData> hotelDataList;
    public HotelTip hotelTip;
    public HotelOrderDetailsResponse hotelOrderDetailsResponse;
    public TravelInfoRequest infoRequest;//差旅相关信息
    public List<HotelDetailsRoomsBean> detailsRoomsBeanList;
    public HotelDetailsRoomsBean detailsRoomsBean;
    public HotelDetailsRoomsRatePlansBean hotelDetailsRoomsRatePlansBean;

    public HotelDetailsBean hotelDetailsBean;
    /**
     * Rows fed to the guest adapter; stepView gives it one blank row, and addDialog replaces it
     * with a fresh one-row list for each row it adds.
     */
    public List<CompanyPersonResPonse> addPersonList;
    public CompanyPersonResPonse addPerson;
    /**
     * Created once in stepView and refilled on each submit, so a field set only in one branch,
     * such as the approval id, keeps any earlier value.
     */
    public HodelOrderPostBean postBean;
    public String auditIsOpen = "";

    /**
     * 传入时间
     */
    public String goTime = "";
    public String backTime = "";
    public String tmcTel = "";
    /**
     * Check-in and check-out dates split on "-", so index 1 is the month and index 2 the day of a
     * "yyyy-MM-dd" string.
     */
    String[] strTime = null;
    String[] endTime = null;
    /**
     * Rooms booked, starting at 1; it is mirrored to the "roomNum" order data and multiplies both
     * prices on submit and in the price views.
     */
    public int roomNum = 1;
    public int personNum = 1;
    /**
     * Local copy of the "addPass" order-data flag read in onHiddenChanged.
     */
    int addPass = 0;
    int updatePass = 0;
    /**
     * updatePass and updateApproval are set to 1 before leaving for another screen, so
     * onHiddenChanged knows which result to read back; each is reset to 0 there.
     */
    public int updateApproval = 0;
    /**
     * Handed to presenter.initPolicResult when the violations row is tapped.
     */
    public int markPostResult = -1;
    /**
     * Index last chosen in the room-count dialog, -1 before any pick; roomNum is always this index
     * plus one after a pick.
     */
    public int markHotelNum = -1;
    /**
     * 1 after tv_unified_due is chosen, 2 after tv_pedestrian_contribution; sent as the cost type.
     */
    public int costDown = 1;
    /**
     * Toggled by rl_contact and summed with passengers to form the SMS value.
     */
    public int contact = 1;//0/1
    /**
     * Toggled between 0 and 2 by rl_passengers, so the sum with contact tells both flags apart.
     */
    public int passengers =0;
    public String costCenterName = "";
    public String departmentName = "";
    /**
     * Choices for the cost-center and department dialogs; those dialogs refuse to open while their
     * list is empty.
     */
    public List<CostCenter> getCostCenterList = new ArrayList<>();
    public List<DepartmentBean> departmentList = new ArrayList<>();
    /**
     * One guest entry per room, sent as the customer info; initView seeds the first entry and
     * addDialog grows or shrinks it.
     */
    public List<CompanyPersonResPonse> hotelPersonList = new ArrayList<>();
    /**
     * rl_line_spacing_msg refuses to open the split screen while this is empty.
     */
    public List<CompanyPersonResPonse> getInfoList = new ArrayList<>();//乘机人信息
    public List<SelectApprovalResponse> approvalResponseList = new ArrayList<>();
    public List<SelectApprovalResponse> defaultApprovalList = new ArrayList<>();
    public List<SelectApprovalResponse> approvalList = new ArrayList<>();
    public List<Resons> getResonsList = new ArrayList<>();
    private String cityName = "";
    /**
     * Room amount from the travel request for the first accommodation whose city matches cityName;
     * 0 when none matches.
     */
    public int travelHotelNum = 0;

    /**
     * Displayed price of one room for the whole stay: nightly rate rounded up to a whole number
     * plus the whole part of the hotel fee, times the nights.
     */
    public  BigDecimal showPrice;
    /**
     * Exact price of one room for the whole stay, with no rounding; on submit it is multiplied by
     * roomNum and sent as the total price.
     */
    public BigDecimal totalPrice;
    /**
     * Check-in date string plus a clock time chosen in the radio group; sent as the latest arrival
     * time and compared with the current time in presenter.initPays.
     */
    private String timeToHotel;
    /**
     * Toast text shown when the presenter refuses a cost-type, cost-center or department change.
     */
    public String dialogMsg = "";

    /**
     * 初始化presenter
     *
     * @return
     */
    public static HotelOrderWriteFragment newInstance() {
        HotelOrderWriteFragment fragment = new HotelOrderWriteFragment();
        HotelOrderPresenter presenter = new HotelOrderPresenter(fragment);
        fragment.setPresenter(presenter);
        return fragment;
    }

    /**
     * 注入presenter
     *
     * @param presenter
     */
    public void setPresenter(HotelOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void stepView() {
        // Any exception, such as a missing preference, a null bean or a non-numeric string, logs
        // its message and skips every remaining step, leaving those views with their layout
        // defaults.
        try {
            // Pushes the top-bar style first, so the header is set before any later step can
            // throw.
            presenter.initBackTopStyle();
            SharedPreferencesUtils.putOrderData(mContext, "OrderWrite", "1");
            //初始化可以超标跳转
            ((BranchActivity) mContext).setCheckPolicOne("0");
            addPerson = new CompanyPersonResPonse();
            addPersonList = new ArrayList<>();
            hotelDataList = new ArrayList<>();
            hotelData = ((BranchActivity) mContext).getHotelData();//获取选中酒店数据
            hotelTip = ((BranchActivity) mContext).getHotelTip();
            hotelOrderDetailsResponse = ((BranchActivity) mContext).getHotelOrderDetailsResponse();
            infoRequest = ((BranchActivity) mContext).getInfoRequest();
            hotelDetailsBean = ((BranchActivity) mContext).getHotelDetailsBean();//获取选中的房间信息以及酒店的具体信息
            postBean = new HodelOrderPostBean();
            detailsRoomsBeanList = new ArrayList<>();
            detailsRoomsBean = ((BranchActivity) mContext).getHotelDetailsRoomsBean();
            // The room bean and its rate plan are both dereferenced below without checks; the
            // hotel name falls back to hotelDetailsBean when hotelOrderDetailsResponse is null.
            hotelDetailsRoomsRatePlansBean = ((BranchActivity) mContext).getHotelDetailsRoomsRatePlansBean();
            //初始化页面传值乘机人
            ((BranchActivity) mContext).setmPassList(getInfoList);
            //设置默认成本中心
            costCenterId = SharedPreferencesUtils.getUserLogoData(mContext, "costCenterId");
            costCenterName = SharedPreferencesUtils.getUserLogoData(mContext, "costCenterName");
            orderwrite_costcentcell.setText(costCenterName);
            departmentId = SharedPreferencesUtils.getUserLogoData(mContext, "departmentId");
            departmentName = SharedPreferencesUtils.getUserLogoData(mContext, "departmentName");
            tv_costdepartment.setText(departmentName);
            // The dialog gets this fragment as its second argument, besides the context.
            noteDialog = new HotelOrderNoteDialog(mContext, this);
            //开启session检验监听
            presenter.sessionUpdateListener();
            // The adapter gets the presenter, and presenter.initRecyclerView prepares the list
            // before the adapter is attached.
            adapter = new HotelOrderWriteAddPersonAdapter(presenter);
            presenter.initRecyclerView(lv_hotel_order_add_person);
            // One blank guest row to match the starting roomNum of 1.
            addPersonList.add(addPerson);
            adapter.setDatas(addPersonList);
            lv_hotel_order_add_person.setAdapter(adapter);
            // If the stored date has fewer than three dash-separated parts, the index access
            // throws and the outer catch ends setup.
            strTime = SharedPreferencesUtils.getOrderData(mContext, "hoteldatastart").split("-");
            goTime = strTime[1] + "月" + strTime[2] + "号";
            endTime = SharedPreferencesUtils.getOrderData(mContext, "hoteldataend").split("-");
            backTime = endTime[1] + "月" + endTime[2] + "号";
            tv_hotel_order_hotel_name.setText(detailsRoomsBean.getRoomName() + "  (" + hotelDetailsRoomsRatePlansBean.getRatePlanName() + ")");

            // Title and city come from the order-details response when present, otherwise from the
            // hotel details and the "hotelcitylist" order data.
            if(hotelOrderDetailsResponse != null){
                managerincl.setTitleName(hotelOrderDetailsResponse.getHotelName());
                cityName = hotelOrderDetailsResponse.getCityName();
            }else{
                managerincl.setTitleName(hotelDetailsBean.getHotelName());
                cityName = SharedPreferencesUtils.getOrderData(mContext,"hotelcitylist");
            }
            managerincl.image_service_phone.setVisibility(View.VISIBLE);
            // The nights count comes from the parsed dates, not from the split strings above.
            SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
            Date start = sd.parse(SharedPreferencesUtils.getOrderData(mContext, "hoteldatastart"));
            Date end = sd.parse(SharedPreferencesUtils.getOrderData(mContext,"hoteldataend"));
            long dstart = start.getTime();
            long dend = end.getTime();

            // Whole days between the two midnights: two dates two days apart give 172800000 ms /
            // 86400000 = 2 nights.
            long day = (dend -dstart) / (1000*60*60*24);


            // Shown as the two month-and-day strings joined by "-", then " | 共", the night count
            // and "晚".
            tv_hotel_order_date_content.setText(goTime + "-" + backTime + " | 共" + day + "晚");

            if (TextUtils.isEmpty(detailsRoomsBean.getRoomDepict())) {
                tv_hotel_order_facilities.setVisibility(View.INVISIBLE);
            } else {
                tv_hotel_order_facilities.setText(detailsRoomsBean.getRoomDepict());
            }
            // A non-numeric allotment throws and ends setup; 1 to 5 shows an "only N rooms left"
            // note, 0 clears it, and larger or negative counts keep the layout text.
            int restRooms = Integer.parseInt(hotelDetailsRoomsRatePlansBean.getCurrentAlloment());
            if(restRooms > 0 && restRooms <= 5){
                tv_hotel_order_room_num_content.setText("仅剩" + restRooms + "间");
            }else if(restRooms == 0){
                tv_hotel_order_room_num_content.setText("");
            }



            // Average nightly rate of the chosen plan, used as the per-night base for both prices.
            BigDecimal totalPrice1 = new BigDecimal(hotelDetailsRoomsRatePlansBean.getAverageRate());
            tv_hotel_order_room_num.setText(roomNum +"");
            SharedPreferencesUtils.putOrderData(mContext,"roomNum",roomNum +"");

            // Per-night fee from user data; a non-numeric string makes the BigDecimal constructor
            // throw.
            String extra = SharedPreferencesUtils.getUserLogoData(mContext,"hotelFee");
            BigInteger adds = BigInteger.ZERO;
            // Rounds the nightly rate up to a whole number: 299.5 has intValue 299, which differs,
            // so adds becomes 300; 300.0 compares equal to 300 and stays 300.
            BigDecimal bigDecimal1 = new BigDecimal(totalPrice1.intValue());
            if(bigDecimal1.compareTo(totalPrice1) == 0){
                adds = totalPrice1.toBigInteger();
            }else{
                adds = totalPrice1.toBigInteger().add(BigInteger.ONE);
            }
            // With rate 299.5, fee "10" and 2 nights: (300 + 10) × 2 = 620. The fee's fraction is
            // dropped here, so a fee of "5.5" counts as 5.
            showPrice = new BigDecimal(adds.add(new BigDecimal(extra).toBigInteger())).multiply(BigDecimal.valueOf(day));
            // Same example without rounding: (299.5 + 10) × 2 = 619.0, so the sent total can be
            // below the shown one.
            totalPrice = totalPrice1.add(new BigDecimal(extra)).multiply(BigDecimal.valueOf(day));
            // Shows showPrice as is when it has no fraction, otherwise its whole part plus one.
            BigDecimal bigDecimal = new BigDecimal(showPrice.intValue());
            if(bigDecimal.compareTo(showPrice) == 0){
                tv_hotel_order_totalPrice.setText(showPrice + "");
            }else{
                BigInteger bigInteger = showPrice.toBigInteger().add(BigInteger.ONE);
                tv_hotel_order_totalPrice.setText(bigInteger + "");
            }
            // Only with a travel request: takes the room amount for this city and lets the
            // presenter set up the cost-department views from that request.
            if(infoRequest != null){
                List<TravelInfoRequest.TravelAccommodations> hotelInfo = infoRequest.getTravelAccommodations();
                for(int i = 0; i < hotelInfo.size(); i++){
                    if(hotelInfo.get(i).getCityName().equals(cityName)){
                        travelHotelNum = Integer.parseInt(hotelInfo.get(i).getRoomAmount());
                        break;
                    }
                }
                presenter.showCostDepartment(infoRequest);
            }
            // Contact name and phone are prefilled from the logged-in user and stay editable.
            et_hotel_order_contacts.setText(SharedPreferencesUtils.getUserLogoData(mContext, "userName"));
            et_hotel_order_phone_num.setText(SharedPreferencesUtils.getUserLogoData(mContext, "userPhone"));
            // Empty cancellation type and any value other than "1" show "不可取消"; "1" shows "限时取消",
            // and text carries the same label into the room dialog header.
            String text = "不可取消";
            if(TextUtils.isEmpty(hotelDetailsRoomsRatePlansBean.getCancellationType())){
                tv_hotel_order_reserve_introduce.setText("不可取消");
            }else{
                if(hotelDetailsRoomsRatePlansBean.getCancellationType().equals("1")){
                    tv_hotel_order_reserve_introduce.setText("限时取消");
                    text = "限时取消";
                }else{
                    tv_hotel_order_reserve_introduce.setText("不可取消");
                }
            }
            // Cancellation policy text is shown as given by the rate plan.
            tv_cancel_policy.setText(hotelDetailsRoomsRatePlansBean.getCancellationPolicy());
            // Header of the room detail panel: room name, breakfast and the cancellation label,
            // joined by two spaces.
            tv_dialog_room_cancle_content.setText(detailsRoomsBean.getRoomName() + "  " + hotelDetailsRoomsRatePlansBean.getBreakfast() + "  " +text);
            // Each room detail is written only when non-empty, so an empty value keeps the
            // layout's placeholder text.
            if(!TextUtils.isEmpty(detailsRoomsBean.getArea())){
                tv_dialog_area.setText(detailsRoomsBean.getArea());
            }
            if(!TextUtils.isEmpty(detailsRoomsBean.getBedType())){
                tv_dialog_bed_type.setText(detailsRoomsBean.getBedType());
            }
            if(!TextUtils.isEmpty(detailsRoomsBean.getCapcity())){
                tv_dialog_person_num.setText(detailsRoomsBean.getCapcity());
            }
            if(!TextUtils.isEmpty(hotelDetailsRoomsRatePlansBean.getBreakfast())){
                tv_dialog_breakfast.setText(hotelDetailsRoomsRatePlansBean.getBreakfast());
            }
            if(!TextUtils.isEmpty(detailsRoomsBean.getFloor())){
                tv_dialog_floor.setText(detailsRoomsBean.getFloor());
            }
            if(!TextUtils.isEmpty(detailsRoomsBean.getBroadDes())){
                tv_dialog_wifi.setText(detailsRoomsBean.getBroadDes());
            }
            // Extra-bed and extra-breakfast values are compared numerically with -1, so "-1" and
            // "-1.0" are both left out of the panel.
            if(!TextUtils.isEmpty(hotelDetailsRoomsRatePlansBean.getAddBed())) {
                if (new BigDecimal(hotelDetailsRoomsRatePlansBean.getAddBed()).compareTo(new BigDecimal("-1")) != 0) {
                    tv_dialog_add_bed.setText(hotelDetailsRoomsRatePlansBean.getAddBed());
                }
            }
            if(!TextUtils.isEmpty(hotelDetailsRoomsRatePlansBean.getAddBreakfast())) {
                if (new BigDecimal(hotelDetailsRoomsRatePlansBean.getAddBreakfast()).compareTo(new BigDecimal("-1")) != 0) {
                    tv_dialog_add_breakfast.setText(hotelDetailsRoomsRatePlansBean.getAddBreakfast());
                }
            }
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }

    @Override
    protected void initView(View view) {
        scrollview_content = (ScrollView) view.findViewById(R.id.scrollview_content);
        ll_detail_dialog = (LinearLayout) view.findViewById(R.id.ll_detail_dialog);
        rl_hotel_order_bottom = (RelativeLayout) view.findViewById(R.id.rl_hotel_order_bottom);
        ll_approval_content = (LinearLayout) view.findViewById(R.id.ll_approval_content);
        ll_violations_info = (LinearLayout) view.findViewById(R.id.ll_violations_info);
        orderwrite_resultchose = (TextView) view.findViewById(R.id.orderwrite_resultchose);
        rl_select_shenpi_person = (RelativeLayout) view.findViewById(R.id.rl_select_shenpi_person);
        radiogroup_time = (RadioGroup) view.findViewById(R.id.radiogroup_time);
        radiobutton_one = (RadioButton) view.findViewById(R.id.radiobutton_one);
        radiobutton_two = (RadioButton) view.findViewById(R.id.radiobutton_two);
        radiobutton_three = (RadioButton) view.findViewById(R.id.radiobutton_three);
        radiobutton_four = (RadioButton) view.findViewById(R.id.radiobutton_four);
        tv_invoice_mode = (TextView) view.findViewById(R.id.tv_invoice_mode);
        rl_invoice_mode = (RelativeLayout) view.findViewById(R.id.rl_invoice_mode);
        rl_contact = (RelativeLayout) view.findViewById(R.id.rl_contact);
        rl_passengers = (RelativeLayout) view.findViewById(R.id.rl_passengers);
        image_lianxi = (ImageView) view.findViewById(R.id.image_lianxi);
        image_pass = (ImageView) view.findViewById(R.id.image_pass);
        tv_hotel_order_hotel_name = (TextView) view.findViewById(R.id.tv_hotel_order_hotel_name);
        tv_hotel_order_date_content = (TextView) view.findViewById(R.id.tv_hotel_order_date_content);
        tv_hotel_order_facilities = (TextView) view.findViewById(R.id.tv_hotel_order_facilities);
        tv_hotel_order_room_num_content = (TextView) view.findViewById(R.id.tv_hotel_order_room_num_content);
        tv_hotel_order_room_num = (TextView) view.findViewById(R.id.tv_hotel_order_room_num);
        tv_hotel_order_totalPrice = (TextView) view.findViewById(R.id.tv_hotel_order_totalPrice);
        rl_hotel_order_detail = (RelativeLayout) view.findViewById(R.id.rl_hotel_order_detail);
        et_hotel_order_contacts = (EditText) view.findViewById(R.id.et_hotel_order_contacts);
        et_hotel_order_phone_num = (EditText) view.findViewById(R.id.et_hotel_order_phone_num);
        tv_hotel_order_reserve_introduce = (TextView) view.findViewById(R.id.tv_hotel_order_reserve_introduce);
        iv_hotel_order_minusbaggage = (ImageView) view.findViewById(R.id.iv_hotel_order_minusbaggage);
        iv_hotel_order_addbaggage = (ImageView) view.findViewById(R.id.iv_hotel_order_addbaggage);
        lv_hotel_order_add_person = (RecyclerView) view.findViewById(R.id.lv_hotel_order_add_person);
        tv_rooms_num = (TextView) view.findViewById(R.id.tv_rooms_num);
        rl_hotel_order_addbaggage = (RelativeLayout) view.findViewById(R.id.rl_hotel_order_addbaggage);
        rl_hotel_order_minusbaggage = (RelativeLayout) view.findViewById(R.id.rl_hotel_order_minusbaggage);
        rl_hotel_order_addbutton = (RelativeLayout) view.findViewById(R.id.rl_hotel_order_addbutton);
        rl_iscancle = (RelativeLayout) view.findViewById(R.id.rl_iscancle);
        orderwrite_pays = (Button) view.findViewById(R.id.orderwrite_pays);
        tv_passenger_num = (TextView) view.findViewById(R.id.tv_passenger_num);
        tv_cancel_policy = (TextView) view.findViewById(R.id.tv_cancel_policy);
        tv_room_detail = (TextView) view.findViewById(R.id.tv_room_detail);
        tv_dialog_room_cancle_content = (TextView) view.findViewById(R.id.tv_dialog_room_cancle_content);
        tv_dialog_area = (TextView) view.findViewById(R.id.tv_dialog_area);
        tv_dialog_bed_type = (TextView) view.findViewById(R.id.tv_dialog_bed_type);
        tv_dialog_person_num = (TextView) view.findViewById(R.id.tv_dialog_person_num);
        tv_dialog_breakfast = (TextView) view.findViewById(R.id.tv_dialog_breakfast);
        tv_dialog_floor = (TextView) view.findViewById(R.id.tv_dialog_floor);
        tv_dialog_wifi = (TextView) view.findViewById(R.id.tv_dialog_wifi);
        tv_dialog_add_breakfast = (TextView) view.findViewById(R.id.tv_dialog_add_breakfast);
        tv_dialog_add_bed = (TextView) view.findViewById(R.id.tv_dialog_add_bed);
        orderwrite_paytxtcell = (TextView) view.findViewById(R.id.orderwrite_paytxtcell);
        rl_select_cost = (RelativeLayout) view.findViewById(R.id.rl_select_cost);
        tv_unified_due = (TextView) view.findViewById(R.id.tv_unified_due);
        tv_pedestrian_contribution = (TextView) view.findViewById(R.id.tv_pedestrian_contribution);
        orderwrite_costcenterlay = (LinearLayout) view.findViewById(R.id.orderwrite_costcenterlay);
        orderwrite_cost_department = (LinearLayout) view.findViewById(R.id.orderwrite_cost_department);
        rl_line_spacing_msg = (RelativeLayout) view.findViewById(R.id.rl_line_spacing_msg);
        ll_cost_unified = (LinearLayout) view.findViewById(R.id.ll_cost_unified);
        orderwrite_costcentcell = (TextView) view.findViewById(R.id.orderwrite_costcentcell);
        tv_costdepartment = (TextView) view.findViewById(R.id.tv_costdepartment);
        orderwrite_costcenterxit = (ImageView) view.findViewById(R.id.orderwrite_costcenterxit);
        image_costcenterxit = (ImageView) view.findViewById(R.id.image_costcenterxit);

        orderwrite_note = (LinearLayout) view.findViewById(R.id.orderwrite_note);
        tv_orderwrite_note = (TextView) view.findViewById(R.id.tv_orderwrite_note);

        tv_unified_due.setOnClickListener(this);
        tv_pedestrian_contribution.setOnClickListener(this);
        orderwrite_cost_department.setOnClickListener(this);
        orderwrite_costcenterlay.setOnClickListener(this);
        tv_room_detail.setOnClickListener(this);
        ll_detail_dialog.setOnClickListener(this);
        orderwrite_pays.setOnClickListener(this);
        rl_hotel_order_minusbaggage.setOnClickListener(this);
        rl_hotel_order_addbaggage.setOnClickListener(this);
        rl_hotel_order_detail.setOnClickListener(this);
        rl_hotel_order_addbutton.setOnClickListener(this);
        tv_rooms_num.setOnClickListener(this);
        rl_iscancle.setOnClickListener(this);
        rl_select_shenpi_person.setOnClickListener(this);
        radiogroup_time.setOnCheckedChangeListener(this);
        rl_contact.setOnClickListener(this);
        rl_passengers.setOnClickListener(this);
        ll_violations_info.setOnClickListener(this);
        orderwrite_note.setOnClickListener(this);
        rl_line_spacing_msg.setOnClickListener(this);
        // Seeds the guest list with one empty entry for the starting single room.
        CompanyPersonResPonse person = new CompanyPersonResPonse();
        hotelPersonList.add(person);
        // Checking the first radio button fires onCheckedChanged only if it was not already
        // checked, so the next line sets the 18:00 default directly either way.
        RadioButton rb = (RadioButton) radiogroup_time.getChildAt(0);
        rb.setChecked(true);
        timeToHotel =  SharedPreferencesUtils.getOrderData(mContext,"hoteldatastart") + " 18:00";
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hotel_order, container, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Tapping the room detail overlay closes it again after calling SoftWordGone.
            case R.id.ll_detail_dialog:
                SoftWordGone.getInstance().initSoftWordGone(mContext);
                ll_detail_dialog.setVisibility(View.GONE);
                break;
            case R.id.ll_violations_info:
                presenter.initPolicResult(markPostResult);
                break;
            case R.id.orderwrite_note:
                noteDialog.show();
                break;
            // Submit: checks permission, fills postBean from the chosen hotel, room and form, then
            // runs the presenter checks; any exception is logged and the submit stops.
            case R.id.orderwrite_pays:
                try {
                    // With typeStyle "0" and orderRole "0", booking stops with a no-permission
                    // toast.
                    if (SharedPreferencesUtils.getOrderData(mContext, "typeStyle").equals("0") && orderRole.equals("0")) {
                        ToastUtils.show("您没有预订权限，请联系管理员");
                        return;
                    }
                    // Hotel code, name and channel come from the order-details response when
                    // present, otherwise from the hotel details and the rate plan.
                    if(hotelOrderDetailsResponse != null){
                        postBean.setHotelCode(hotelOrderDetailsResponse.getHotelCode());
                        postBean.setHotelName(hotelOrderDetailsResponse.getHotelName());
                        postBean.setChannelId(hotelOrderDetailsResponse.getChannelId());
                    }else{
                        postBean.setHotelName(hotelDetailsBean.getHotelName());
                        postBean.setHotelCode(hotelDetailsRoomsRatePlansBean.getHotelCode());
                        postBean.setChannelId(hotelDetailsRoomsRatePlansBean.getChannelId());
                    }
                    // roomCode comes from the room bean, while roomTypeCode comes from the rate
                    // plan's own room code.
                    postBean.setRoomCode(detailsRoomsBean.getRoomCode());
                    postBean.setRoomTypeCode(hotelDetailsRoomsRatePlansBean.getRoomCode());
                    postBean.setRatePlanCode(hotelDetailsRoomsRatePlansBean.getRatePlanCode());
                    postBean.setArrivalDate(SharedPreferencesUtils.getOrderData(mContext, "hoteldatastart"));
                    postBean.setDepartureDate(SharedPreferencesUtils.getOrderData(mContext,"hoteldataend"));
                    // Room and guest counts are sent as strings.
                    postBean.setRoomCount(roomNum +"");
                    postBean.setCustomerCount(personNum+"");
                    // Both prices are per room, so they are scaled here: 619.0 × 2 rooms is sent
                    // as 1238.0, and 620 × 2 as 1240.
                    postBean.setTotalPrice(totalPrice.multiply(new BigDecimal(roomNum)) + "");
                    postBean.setShowPrice(showPrice.multiply(new BigDecimal(roomNum)) + "");
                    postBean.setContactName(et_hotel_order_contacts.getText().toString());
                    postBean.setContactPhone(et_hotel_order_phone_num.getText().toString());
                    List<String> list = new ArrayList<>();
                    // One member price per nightly-rate entry, in the plan's order.
                    for(int i = 0; i < hotelDetailsRoomsRatePlansBean.getNightlyRates().size(); i++){
                        list.add(hotelDetailsRoomsRatePlansBean.getNightlyRates().get(i).getMemberPrice());
                    }
                    postBean.setEachNightPrice(list);
                    // Guest entries are sent as they stand; checking them is left to
                    // presenter.initPays below.
                    postBean.setCustomerInfo(hotelPersonList);
                    postBean.setLatestArrivalTime(timeToHotel);
                    // Integer sum before string conversion: contact 1 and passengers 2 give "3",
                    // contact only gives "1", passengers only "2", neither "0".
                    postBean.setSms(contact + passengers + "");
                    // An empty note is sent as an empty string.
                    String remark = tv_orderwrite_note.getText().toString();
                    if (!TextUtils.isEmpty(remark)) {
                        postBean.setRemark(remark);
                    }else {
                        postBean.setRemark("");
                    }
                    // The typeStyle order data is sent as the isPrivate value.
                    postBean.setIsPrivate(SharedPreferencesUtils.getOrderData(mContext,"typeStyle"));
                    postBean.setPayType(hotelDetailsRoomsRatePlansBean.getPayType());
                    // An empty invoice mode from the rate plan is sent as "0".
                    if(!TextUtils.isEmpty(hotelDetailsRoomsRatePlansBean.getInvoiceMode())){
                        postBean.setInvoiceMode(hotelDetailsRoomsRatePlansBean.getInvoiceMode());
                    }else{
                        postBean.setInvoiceMode("0");
                    }
                    // The current time and the chosen arrival time are both passed to
                    // presenter.initPays.
                    long currentTime = TimeUtils.getNowDates();
                    long hotelTime = DateUtils.getTime(timeToHotel);
                    //判断是否配置成本中心
                    postBean.setCostType("" + costDown);
                    postBean.setDepartmentId(departmentId);
                    postBean.setDepartmentName(departmentName);
                    postBean.setCostCenterId(costCenterId);
                    postBean.setCostCenterName(costCenterName);
                    // The approval id is set only when a travel request exists.
                    if (infoRequest != null) {
                        postBean.setApprovalId(infoRequest.getApprovalId());
                    }
                    //判断支付乘机人的判断
                    if (presenter.initPays(hotelPersonList, et_hotel_order_contacts.getText().toString(), et_hotel_order_phone_num.getText().toString(), currentTime,  hotelTime)) {
                        presenter.setPolicy(hotelPersonList);
                        if (presenter.isPolicResult()) {
                            presenter.initPay();
                        }
                    }
                }catch (Exception e){
                    FeibaLog.e(e.getMessage());
                }
                break;
            // Opens the price breakdown popup over the whole screen.
            case R.id.rl_hotel_order_detail:
                showPopWindow(rl_hotel_order_detail);
                break;
            // With typeStyle "0", orderRole "0" blocks with a no-permission toast and "1" with a
            // toast saying the company rules forbid booking hotels for others; any other role, or
            // any other typeStyle, opens the room-count dialog.
            case R.id.tv_rooms_num:
                if (SharedPreferencesUtils.getOrderData(mContext, "typeStyle").equals("0")) {
                    if (orderRole.equals("0")) {
                        ToastUtils.show("您没有预订权限，请联系管理员");
                    } else if(orderRole.equals("1")){
                        ToastUtils.show("因公司规定，不可为他人预订酒店");
                    }else{
                        addDialog();
                    }
                }else {
                    addDialog();
                }
                break;
            // Opens guest selection; the result is read in onHiddenChanged through the "addPass"
            // flag.
            case R.id.rl_hotel_order_addbutton:
                sendGoBroadcast(BranchActivity.SELECTPASS);
                break;
            case R.id.rl_select_shenpi_person:
                // Flags the approver result for onHiddenChanged and hands the current and default
                // approver lists to the activity before switching screens.
                updateApproval = 1;
                if (approvalResponseList != null && defaultApprovalList != null) {
                    ((BranchActivity) mContext).setSelectApprovalResponseList(approvalResponseList);
                    ((BranchActivity) mContext).setDefaultApprovalList(defaultApprovalList);
                    ((BranchActivity) mContext).setDefaultList(defaultApprovalList);
                }
                sendGoBroadcast(BranchActivity.SELECTAPPROVAL);
                break;
            case R.id.rl_contact:
                // Switches the contact SMS flag between 1 and 0 and updates its check icon.
                if(contact == 0){
                    contact = 1;
                    image_lianxi.setBackgroundResource(R.mipmap.select_yes);
                }else{
                    contact = 0;
                    image_lianxi.setBackgroundResource(R.mipmap.select_a0a4a8solid);
                }
                break;
            case R.id.rl_passengers:
                // Switches the guest SMS flag between 2 and 0 and updates its check icon.
                if(passengers == 0){
                    passengers = 2;
                    image_pass.setBackgroundResource(R.mipmap.select_yes);
                }else{
                    passengers = 0;
                    image_pass.setBackgroundResource(R.mipmap.select_a0a4a8solid);
                }
                break;
            case R.id.tv_pedestrian_contribution:
                // Only when the presenter allows it: sets cost type 2, swaps the button styles,
                // hides the unified cost rows and shows the split-detail row.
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
            case R.id.tv_unified_due:
                // Only when the presenter allows it: sets cost type 1, swaps the button styles
                // back, shows the unified cost rows and hides the split-detail row.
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
            case R.id.tv_room_detail:
                // Shows the room detail overlay after calling SoftWordGone.
                SoftWordGone.getInstance().initSoftWordGone(mContext);
                ll_detail_dialog.setVisibility(View.VISIBLE);
                break;
            case R.id.orderwrite_cost_department:
                // Needs presenter approval, a non-empty departmentId and a loaded department list;
                // the id is parsed as a long to mark the current choice in the dialog.
                if (presenter.isClickableDepartment()) {
                    if (!TextUtils.isEmpty(departmentId) && departmentList != null && departmentList.size() > 0) {
                        SeatsDialog dialog = new SeatsDialog(mContext, new SeatsDialog.AlertDialogDepartmentResult() {
                            @Override
                            public void onResultDepartment(Integer indext, DepartmentBean departmentBean) {
                                // A pick replaces the department id and name used on submit.
                                departmentId = departmentBean.getDepartmentId();
                                departmentName = departmentBean.getDepartmentName();
                                tv_costdepartment.setText(departmentName);
                            }
                        }, Long.parseLong(departmentId), 5, departmentList);
                        dialog.show();
                    } else {
                        ToastUtils.show("未获取到费用承担部门");
                    }
                } else {
                    ToastUtils.show(dialogMsg);
                }
                break;
            case R.id.orderwrite_costcenterlay:
                // Same gating as the department picker, using presenter.isClickable, costCenterId
                // and getCostCenterList.
                if (presenter.isClickable()) {
                    if (!TextUtils.isEmpty(costCenterId) && getCostCenterList != null && getCostCenterList.size() > 0) {
                        SeatsDialog adialog = new SeatsDialog(mContext, new SeatsDialog.AlertDialogCostCenterResult() {
                            @Override
                            public void onResultCostCenter(Integer indext, CostCenter costCenters) {
                                // A pick replaces the cost-center id and name used on submit.
                                costCenterId = costCenters.getCostCenterId();
                                costCenterName = costCenters.getCostCenterName();
                                orderwrite_costcentcell.setText(costCenterName);
                            }
                        }, true, Long.parseLong(costCenterId), 2, getCostCenterList);
                        adialog.show();
                    } else {
                        ToastUtils.show("未获取到成本中心");
                    }
                } else {
                    ToastUtils.show(dialogMsg);
                }
                break;
            case R.id.rl_line_spacing_msg:
                // Needs at least one guest; otherwise passes the shown total as "money" with
                // divideType "2" and distStyle "1" through the activity's intent, then opens the
                // split-detail screen.
                if(getInfoList.size() == 0){
                    ToastUtils.show("请至少添加一名乘机人");
                }else{
                    Intent intent = new Intent();
                    intent.putExtra("divideType", "2");
                    intent.putExtra("money", tv_hotel_order_totalPrice.getText().toString());
                    intent.putExtra("distStyle", "1");
                    ((BranchActivity) mContext).setmIntent(intent);
                    sendGoBroadcast(BranchActivity.DIVIDEDETAIL);
                }
                break;
        }
    }

    /**
     * Required by OrderWriteInfoAdapter.setOnClickListener; this screen takes no action on it.
     */
    @Override
    public void onDeleteClick(CompanyPersonResPonse getInfoList) {

    }

    @Override
    public void onLocateClick() {

    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i){
            case R.id.radiobutton_one:
                timeToHotel =  SharedPreferencesUtils.getOrderData(mContext,"hoteldatastart") + " 18:00";
                break;
            case R.id.radiobutton_two:
                timeToHotel =  SharedPreferencesUtils.getOrderData(mContext,"hoteldatastart") + " 20:00";
                break;
            case R.id.radiobutton_three:
                timeToHotel =  SharedPreferencesUtils.getOrderData(mContext,"hoteldatastart") + " 23:59";
                break;
            case R.id.radiobutton_four:
                // DateUtils.getCalcDateFormat with 1 gives the date one day after check-in.
                String nextDay = DateUtils.getCalcDateFormat(SharedPreferencesUtils.getOrderData(mContext,"hoteldatastart"), 1);
                timeToHotel =  nextDay + " 06:00";
                break;
        }
    }

    //房间选择
    private void addDialog() {
        // The dialog opens with markHotelNum as its current index, -1 before the first pick.
        HotelRoomsNumDialog dialog = new HotelRoomsNumDialog(markHotelNum, new HotelRoomsNumDialog.AlertDialogUser() {
            @Override
            public void onResult(Integer indext, String result) {
                // indext is zero-based: picking index 2 means 3 rooms, shown as "(3间)".
                markHotelNum = indext;
                tv_rooms_num.setText(result);
                tv_passenger_num.setText("(" + (indext + 1) + "间)");
                // The add-guest area grows by 44 dp per room, so 3 rooms make it 132 dp tall.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_hotel_order_addbutton.getLayoutParams();
                params.height = DipForPxUtil.dipForPx(mContext, 44) * (indext + 1);
                rl_hotel_order_addbutton.setLayoutParams(params);
                // Growing from 1 to 3 rooms adds 2 blank entries, each placed both in the adapter
                // and in hotelPersonList so the two stay in step.
                if (roomNum < (indext + 1)) {
                    int nun = (indext + 1) - roomNum;
                    for (int i = 0; i < nun; i++) {
                        addPersonList = new ArrayList<>();
                        CompanyPersonResPonse companyPersonResPonse = new CompanyPersonResPonse();
                        addPersonList.add(companyPersonResPonse);
                        hotelPersonList.add(companyPersonResPonse);
                        adapter.addDatas(addPersonList);
                        lv_hotel_order_add_person.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                }else if(roomNum > (indext + 1)){
                    // Shrinking removes the last guest entry and adapter row once per dropped
                    // room; when that guest has an ID card code, the last entry of the activity's
                    // passenger list is dropped as well.
                    int nun = roomNum - (indext + 1);
                    for(int j = 0; j < nun; j++){
                        if (hotelPersonList != null && hotelPersonList.size() != 0) {
                            if (hotelPersonList.get(hotelPersonList.size() - 1).getIdcardCode() != null && hotelPersonList.get(hotelPersonList.size() - 1).getIdcardCode().length() != 0) {
                                ((BranchActivity) mContext).getmPassList().remove(((BranchActivity) mContext).getmPassList().size() - 1);
                            }
                            hotelPersonList.remove(hotelPersonList.size() - 1);
                        }
                        adapter.removeLastData();
                        lv_hotel_order_add_person.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                }
                // roomNum is updated only after the lists, because the loops above use the old
                // value to count rows to add or remove.
                roomNum = indext + 1;
                SharedPreferencesUtils.putOrderData(mContext, "roomNum", roomNum + "");

                // Shows showPrice × roomNum, rounding showPrice up first if it has a fraction: 620
                // for 2 rooms shows 1240.
                BigDecimal bigDecimal = new BigDecimal(showPrice.intValue());
                if (bigDecimal.compareTo(showPrice) == 0) {
                    tv_hotel_order_totalPrice.setText(showPrice.multiply(new BigDecimal(roomNum)) + "");
                }else {
                    BigInteger integer = showPrice.toBigInteger().add(BigInteger.ONE);
                    BigInteger proprice = integer.multiply(new BigDecimal(roomNum).toBigInteger());
                    tv_hotel_order_totalPrice.setText(proprice + "");
                }
            }
        }, mContext, this);
        dialog.show();
    }


    private void showPopWindow(View v) {
        // Builds a popup as large as the default display, using the price detail layout.
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.pop_window_order_details, null);
        WindowManager wm = (WindowManager) this.getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        final PopupWindow popupWindow = new PopupWindow(contentView, width, height, true);
        popupWindow.setAnimationStyle(R.style.Popup_Animation_DownToUp);
        popupWindow.setTouchable(true);
        // Returning false leaves every touch to normal popup handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xB0000000));
        popupWindow.update();
        // Shown at the bottom of the window of rl_hotel_order_detail.
        popupWindow.showAtLocation(rl_hotel_order_detail, Gravity.BOTTOM, 0, 0);
        TextView tv_total_price = (TextView) contentView .findViewById(R.id.tv_order_pop_total_price);
        ListView lv_content = (ListView) contentView.findViewById(R.id.lv_order_detail_content);
        ImageButton iv_return = (ImageButton) contentView.findViewById(R.id.iv_return);
        iv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

            }
        });
        lv_content.setFocusable(false);
        // The nightly rates list feeds the breakdown rows; the total uses the same rounding and
        // room scaling as addDialog.
        List<NightlyRatesRespone> nightlyRatesResponses = hotelDetailsRoomsRatePlansBean.getNightlyRates();
        BigDecimal bigDecimal = new BigDecimal(showPrice.intValue());
        if (bigDecimal.compareTo(showPrice) == 0) {
            tv_total_price.setText(showPrice.multiply(new BigDecimal(roomNum)) + "");
        }else {
            BigInteger integer = showPrice.toBigInteger().add(BigInteger.ONE);
            BigInteger proprice = integer.multiply(new BigDecimal(roomNum).toBigInteger());
            tv_total_price.setText(proprice + "");
        }

        // This adapter is local to the popup and does not replace the guest adapter field.
        HotelOrderWriteDetailsAdapter adapter = new HotelOrderWriteDetailsAdapter(nightlyRatesResponses, mContext, this);
        lv_content.setAdapter(adapter);
    }

    public void onBackActivityResult() {
        // Back handling is left to the presenter's back dialogs.
        presenter.initBackDialogs();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
        } else {
            try {
                if(hotelOrderDetailsResponse != null){
                    managerincl.setTitleName(hotelOrderDetailsResponse.getHotelName());
                }else{
                    managerincl.setTitleName(hotelDetailsBean.getHotelName());
                }
                managerincl.image_service_phone.setVisibility(View.VISIBLE);
                presenter.initBackTopStyle();
                // A missing or non-numeric "addPass" value throws here and the catch skips all
                // result handling.
                addPass = Integer.parseInt(SharedPreferencesUtils.getOrderData(mContext, "addPass"));
                // A guest pick comes first: the flag is cleared in both the field and order data,
                // the policy jump state is reset to "0", and the presenter reloads the guests.
                if (addPass == 1) {
                    addPass = 0;
                    SharedPreferencesUtils.putOrderData(mContext, "addPass", "0");
                    ((BranchActivity) mContext).getmPassList();
                    ((BranchActivity) mContext).setCheckPolicOne("0");
                    presenter.initPassdata();
                } else if (updatePass == 1) {
                    updatePass = 0;
                    String styleType = ((BranchActivity) mContext).getmIntent().getStringExtra("styletype");
                    if (styleType.equals("7")) {
                        adapter.setDatas(((BranchActivity) mContext).getmPassList());
                        lv_hotel_order_add_person.setAdapter(adapter);
                    }
                } else if (updateApproval == 1) {
                    // A non-empty styletype of "1" takes the selected approver list, any other
                    // value the default list; with an empty styletype, or both lists null,
                    // approvalResponseList is left as it was.
                    updateApproval = 0;
                    String styletype = ((BranchActivity)mContext).getTrainIntent().getStringExtra("styletype");
                    if (styletype != null && styletype.length() != 0 && (((BranchActivity)mContext).getSelectApprovalResponseList() != null ||((BranchActivity)mContext).getDefaultList() != null)) {
                        if (styletype.equals("1")) {
                            approvalResponseList = ((BranchActivity)mContext).getSelectApprovalResponseList();
                        } else {
                            approvalResponseList = ((BranchActivity)mContext).getDefaultList();
                        }
                    }
                }
            } catch (Exception e) {
                FeibaLog.e(e.getMessage());
            }
        }
        // The base class is told about the visibility change after this fragment's own handling.
        super.onHiddenChanged(hidden);

    }
}
