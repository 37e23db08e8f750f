/*
 * Shows the details of one hotel inside a BranchActivity and asks HotelDetailsPresenter to load
 * its rooms. The hotel comes from one of three objects held by the activity, checked in this
 * order: an order response, a list item (HotelData) or a search tip (HotelTip). The stay dates are
 * shared with other screens through order preferences: hoteldatastart and hoteldataend
 * (yyyy-MM-dd), hotelstartweeks and hotelendweeks (weekday labels) and interval (nights). stepView
 * seeds these keys, the calendar screen opened by a date tap changes them, and getDataRes rereads
 * them, clamps the end date, resends the request and recounts nights. stepView reads views that
 * initView looks up, so initView has to run first.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.HotelDetailNewAdapter;
import com.dorravo.feiba.adapter.HotelDetailsAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.HotelData;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsBean;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsRequest;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsRoomsBean;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsRoomsRatePlansBean;
import com.dorravo.feiba.fragment.model.bean.HotelOrderDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.HotelTip;
import com.dorravo.feiba.fragment.presenter.HotelDetailsPresenter;
import com.dorravo.feiba.manager.NetErrorManager;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.garnovan.app_sdk.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Moves to other screens only by sending broadcasts with BranchActivity constants, and hands data
 * to them through setters on the activity.
 */
public class HotelDetailsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set by newInstance; stepView and every reload call it, so a fragment built without the
     * factory fails on first use.
     */
    public HotelDetailsPresenter presenter;      //presenter
    public ScrollView scrollview_hotel_order_detail;    //scroll布局
    public ExpandableListView expandableListView;       //折叠布局
    public RelativeLayout rl_head_image;                //头部image布局
    public RelativeLayout rl_hotel_details_address;     //头部刷新布局
    public ImageView iv_hotel_details;                  //酒店图片
    public ImageView iv_hotel_details_photo;            //修饰图
    public TextView tv_hotel_details_photo_num;         //图集数量
    public RelativeLayout rl_hotel_details_information; //详细信息布局
    public RelativeLayout rl_return_data;               //还原布局
    public RelativeLayout rl_hotel_details_details;     //入离布局
    public TextView tv_hotel_details_hotel_name;        //酒店名称
    public TextView tv_hotelDetails_address;            //酒店地址
    public TextView tv_hotel_details_go_date;           //入住日期
    public TextView tv_hotel_details_back_date;         //离去日期
    public TextView tv_hotel_details_go_week;           //入住周期
    public TextView tv_hotel_details_back_week;         //离去周期
    public TextView tv_hotel_details_time;              //间隔时间
    public TextView tv_booking_notes_name;              //预订备注名
    public TextView tv_leave_notice;                    //离店通知时间
    public TextView tv_opening_time;                    //开业时间
    public TextView tv_decoration_time;                 //装修时间
    public TextView tv_booking_notes;                   //预订备注
    public Button btn_hotel_details_wifi;              //INTERNET
    public Button btn_hotel_details_parking;           //停车场
    public Button btn_hotel_details_assembly;          //会议室
    public RecyclerView mRecyclerView;                  //酒店图
    public TextView tv_hotel_massage;                   //无酒店信息
    public GridView gridview_facilities;                //设施
    public LinearLayout ll_facilities;                  //设施整体布局
    public TextView tv_nohotel;                         //无酒店信息
    public TextView tv_facilities_one;                  //设施1
    public TextView tv_facilities_two;                  //设施2
    public TextView tv_facilities_three;                  //设施3
    public TextView tv_facilities_four;                  //设施4
    public HotelDetailsAdapter adapter;                 //适配
    public HotelDetailNewAdapter newAdapter;            //型号适配
    public HotelDetailsRequest detailsRequest;          //入参集合
    public HotelDetailsBean hotelDetailsBean;           //返回集合
    public List<HotelDetailsRoomsBean> serialDetails = new ArrayList<>();                 //多层集合
    public List<List<HotelDetailsRoomsRatePlansBean>> childList = new ArrayList<>();
    public int isNetFinish = 0;                                       //网络置空
    /**
     * onClick opens the photo gallery only when this list is non-empty.
     */
    public List<String> hotel_image = new ArrayList<>();
    /**
     * The order response, hotelData and hotelTip are read from the activity in stepView; when more
     * than one is present, setHotelDetailsRequest uses the first non-null one in the order
     * response, hotelData, hotelTip order.
     */
    private HotelTip hotelTip;                              //列表跳转过来首页酒店数据
    private HotelData hotelData;                              //列表跳转过来首页酒店数据
    public HotelOrderDetailsResponse hotelOrderDetailsResponse;     //酒店订单返回信息
    /**
     * Holds today's date split on "-" in the order-response path of stepView.
     */
    String[] strTime = null;                                        //截取日期周期
    String[] endTime = null;                                        //截取日期周期
    /**
     * Both hold yyyy-MM-dd strings copied from or into the order preferences and shown in the two
     * date views.
     */
    public String goTime, backTime;                                    //开始日期，结束日期
    private TextView tv_amap;                                     //导航
    /**
     * Set to 0 or 1 on a date tap, matching the hotelstart or hotelend value written under the
     * dataType preference.
     */
    public int dataType = 0;                                            //日历方式 0开始时间，1结束时间，
    /**
     * Read once in stepView from the stored user login data under the keys of the same names.
     */
    public String employeeAttributes = "";                                //差标内外宾
    public String isFreeTrial = "";                                        //是否免费试用
    /**
     * The presenter is given the fragment in its constructor, so the two point at each other
     * before any lifecycle call.
     */
    public static HotelDetailsFragment newInstance() {
        HotelDetailsFragment fragment = new HotelDetailsFragment();
        fragment.setPresenter(new HotelDetailsPresenter(fragment));
        return fragment;
    }

    public void setPresenter(HotelDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Reads the hotel source from the host activity, fixes the stay dates, fills the header and
     * sends the first details request, then wires the click and retry handlers.
     */
    @Override
    protected void stepView() {
        managerincl.setTitleName("酒店详情");
        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendBackBroadcast();
            }
        });
        // Hides the empty-content layout for the first load.
        ifLoadNullLay(false);
        // Only registers a listener; it reads detailsRequest when clicked, so creating the request
        // a few lines later is enough.
        initNetworkManager();

        employeeAttributes = SharedPreferencesUtils.getUserLogoData(mContext, "employeeAttributes");
        isFreeTrial = SharedPreferencesUtils.getUserLogoData(mContext, "isFreeTrial");

        // The cast requires the host to be a BranchActivity; any other host throws
        // ClassCastException here.
        hotelData = ((BranchActivity) mContext).getHotelData();
        hotelOrderDetailsResponse = ((BranchActivity) mContext).getHotelOrderDetailsResponse();
        hotelTip = ((BranchActivity) mContext).getHotelTip();

        tv_amap.setVisibility(View.VISIBLE);
        /*酒店图RecyclerView桥接initRecyclerView*/
        presenter.initRecyclerView(mRecyclerView);
        /*酒店图listView桥接图adapter*/
        adapter = new HotelDetailsAdapter(presenter);
        /*酒店request*/
        detailsRequest = new HotelDetailsRequest();

        /*  接收订单酒店入住日期 */
        if (hotelOrderDetailsResponse != null) {
            /* 入住日期 */
            goTime = TimeUtil.getNowDate();
            // Opening from an order always resets the stay to check-in today and check-out
            // tomorrow, ignoring dates saved earlier.
            strTime = TimeUtil.getNowDate().split("-");
            /* 离店日期 */
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();
            // Calendar rolls over month and year ends, so on the last day of a month the departure
            // becomes the first day of the next month.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            // The weekday text from DateUtils is shown and stored after the prefix 周.
            String backWeek = DateUtils.getWeek(sdf.format(calendar.getTime()));
            backTime = sdf.format(calendar.getTime());
            /* 保存当前入住 */
            detailsRequest.setArrivalDate(TimeUtil.getNowDate());
            // Arrival and departure strings are formatted the same way as the saved preference
            // dates, so getDataRes can later compare and parse them.
            detailsRequest.setDepartureDate(sdf.format(calendar.getTime()));

            /*头部刷新布局：酒店名称，酒店地址*/
            tv_hotel_details_hotel_name.setText(hotelOrderDetailsResponse.getHotelName());
            tv_hotelDetails_address.setText(hotelOrderDetailsResponse.getHotelAddress());
            /*入住周期*/
            tv_hotel_details_go_week.setText("今天");
            /*离去周期*/
            tv_hotel_details_back_week.setText("周" + backWeek);
            /*时间间隔*/
            tv_hotel_details_time.setText("共1晚");
            /* 暂存入住离店时间 */
            SharedPreferencesUtils.putOrderData(mContext, "interval", "1");

            SharedPreferencesUtils.putOrderData(mContext, "hoteldatastart", TimeUtil.getNowDate());
            SharedPreferencesUtils.putOrderData(mContext, "hoteldataend", sdf.format(calendar.getTime()));

            SharedPreferencesUtils.putOrderData(mContext, "hotelstartweeks", "今天");
            SharedPreferencesUtils.putOrderData(mContext, "hotelendweeks", "周" + backWeek);
        } else {
            /* 列表跳转 含天数周期 */
            if (hotelData != null) {
                tv_hotel_details_hotel_name.setText(hotelData.getHotelName());
            } else if (hotelTip != null) {
                tv_hotel_details_hotel_name.setText(hotelTip.getName());
            }

            // This path trusts the dates and weekday labels saved by the list or calendar screens,
            // so they must have been stored before navigating here.
            goTime = SharedPreferencesUtils.getOrderData(mContext, "hoteldatastart");//入住日期
            backTime = SharedPreferencesUtils.getOrderData(mContext, "hoteldataend"); //离店日期

            detailsRequest.setArrivalDate(SharedPreferencesUtils.getOrderData(mContext, "hoteldatastart"));
            detailsRequest.setDepartureDate(SharedPreferencesUtils.getOrderData(mContext, "hoteldataend"));

            tv_hotel_details_go_week.setText(SharedPreferencesUtils.getOrderData(mContext, "hotelstartweeks"));//入住周期
            tv_hotel_details_back_week.setText(SharedPreferencesUtils.getOrderData(mContext, "hotelendweeks"));//离店周期

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date fromDate = sdf.parse(SharedPreferencesUtils.getOrderData(mContext, "hoteldatastart"));//入住时间
                Date toDate = sdf.parse(SharedPreferencesUtils.getOrderData(mContext, "hoteldataend"));//离店时间
                long from = fromDate.getTime();
                long to = toDate.getTime();
                // Nights are whole days between the parsed midnights, using integer division: two
                // dates 172,800,000 ms apart give 2, shown as 共2晚.
                long days = (to - from) / (1000 * 60 * 60 * 24);
                /*时间间隔*/
                tv_hotel_details_time.setText("共" + days + "晚");
                /* 暂存入住离店时间 */
                SharedPreferencesUtils.putOrderData(mContext, "interval", days + "");
            } catch (Exception e) {
            }
        }

        // Both branches have set goTime and backTime by now, so the date views always match the
        // request dates.
        tv_hotel_details_go_date.setText(goTime);
        tv_hotel_details_back_date.setText(backTime);

        /*商品集合*/
        setHotelDetailsRequest(detailsRequest);

        /*详细信息*/
        rl_hotel_details_information.setOnClickListener(this);
        /*图片图集*/
        iv_hotel_details.setOnClickListener(this);
        /*入住日历*/
        tv_hotel_details_go_date.setOnClickListener(this);
        /*离店日历*/
        tv_hotel_details_back_date.setOnClickListener(this);
        /*地图*/
        tv_amap.setOnClickListener(this);

        // Shows the refresh control on the empty-content layout, whose handler below reloads with
        // the saved dates.
        noContentManager.nocontent_updates.setVisibility(View.VISIBLE);
        // The retry reads the dates saved in preferences, which stepView and the calendar screen
        // keep current.
        noContentManager.nocontent_tops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to the loading state before the request goes out again.
                initLayListEndsLoading(1, false, true, false);
                detailsRequest.setArrivalDate(SharedPreferencesUtils.getOrderData(mContext, "hoteldatastart"));
                detailsRequest.setDepartureDate(SharedPreferencesUtils.getOrderData(mContext, "hoteldataend"));
                setHotelDetailsRequest(detailsRequest);
            }
        });
        // Starts the page scrolled 20 pixels down rather than at the very top.
        scrollview_hotel_order_detail.smoothScrollTo(0, 20);
    }

    @Override
    protected void initView(View view) {
        ifVisableNet = true;
        scrollview_hotel_order_detail = (ScrollView) view.findViewById(R.id.scrollview_hotel_order_detail);
        expandableListView = (ExpandableListView) view.findViewById(R.id.expandable_listview);
        // Passing null removes the default expand arrow on each group row.
        expandableListView.setGroupIndicator(null);
        rl_head_image = (RelativeLayout) view.findViewById(R.id.rl_head_image);
        rl_hotel_details_address = (RelativeLayout) view.findViewById(R.id.rl_hotel_details_address);
        iv_hotel_details = (ImageView) view.findViewById(R.id.iv_hotel_details);
        iv_hotel_details_photo = (ImageView) view.findViewById(R.id.iv_hotel_details_photo);
        tv_hotel_details_photo_num = (TextView) view.findViewById(R.id.tv_hotel_details_photo_num);
        rl_hotel_details_information = (RelativeLayout) view.findViewById(R.id.rl_hotel_details_information);
        rl_return_data = (RelativeLayout) view.findViewById(R.id.rl_return_data);
        rl_hotel_details_details = (RelativeLayout) view.findViewById(R.id.rl_hotel_details_details);
        tv_hotel_details_hotel_name = (TextView) view.findViewById(R.id.tv_hotel_details_hotel_name);
        tv_hotelDetails_address = (TextView) view.findViewById(R.id.tv_hotelDetails_address);
        tv_hotel_details_go_date = (TextView) view.findViewById(R.id.tv_hotel_details_go_date);
        tv_hotel_details_back_date = (TextView) view.findViewById(R.id.tv_hotel_details_back_date);
        tv_hotel_details_go_week = (TextView) view.findViewById(R.id.tv_hotel_details_go_week);
        tv_hotel_details_back_week = (TextView) view.findViewById(R.id.tv_hotel_details_back_week);
        tv_hotel_details_time = (TextView) view.findViewById(R.id.tv_hotel_details_time);
        tv_booking_notes_name = (TextView) view.findViewById(R.id.tv_booking_notes_name);
        tv_leave_notice = (TextView) view.findViewById(R.id.tv_leave_notice);
        tv_opening_time = (TextView) view.findViewById(R.id.tv_opening_time);
        tv_decoration_time = (TextView) view.findViewById(R.id.tv_decoration_time);
        tv_booking_notes = (TextView) view.findViewById(R.id.tv_booking_notes);
        btn_hotel_details_wifi = (Button) view.findViewById(R.id.btn_hotel_details_wifi);
        btn_hotel_details_parking = (Button) view.findViewById(R.id.btn_hotel_details_parking);
        btn_hotel_details_assembly = (Button) view.findViewById(R.id.btn_hotel_details_assembly);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_hotel_details_hotel);
        tv_hotel_massage = (TextView) view.findViewById(R.id.tv_hotel_massage);
        gridview_facilities = (GridView) view.findViewById(R.id.gridview_facilities);
        ll_facilities = (LinearLayout) view.findViewById(R.id.ll_facilities);
        tv_nohotel = (TextView) view.findViewById(R.id.tv_nohotel);
        tv_facilities_one = (TextView) view.findViewById(R.id.tv_facilities_one);
        tv_facilities_two = (TextView) view.findViewById(R.id.tv_facilities_two);
        tv_facilities_three = (TextView) view.findViewById(R.id.tv_facilities_three);
        tv_facilities_four = (TextView) view.findViewById(R.id.tv_facilities_four);
        tv_amap = (TextView) view.findViewById(R.id.tv_amap);
    }

    /**
     * 酒店商品服务
     */
    public void setHotelDetailsRequest(HotelDetailsRequest detailsRequest) {
        if (hotelOrderDetailsResponse != null) {
            // An order response carries only a hotel code, which is used as both the id and the
            // code.
            detailsRequest.setHotelId(hotelOrderDetailsResponse.getHotelCode());
            detailsRequest.setHotelCode(hotelOrderDetailsResponse.getHotelCode());
            detailsRequest.setChannelId(hotelOrderDetailsResponse.getChannelId());
        } else if (hotelData != null) {
            detailsRequest.setHotelId(hotelData.getHotelId());
            detailsRequest.setHotelCode(hotelData.getHotelCode());
            detailsRequest.setChannelId(hotelData.getChannelId());
        } else if (hotelTip != null) {
            detailsRequest.setHotelId(hotelTip.getHotelId());
        }
        // These three fields are sent the same on every request.
        detailsRequest.setMergeFlag("1");
        detailsRequest.setVersion("1.0.0");
        detailsRequest.setPersonNumber("0");

        // The JSON copy reflects the request's state at this moment, so the dates must be set
        // before calling.
        String createGsonString = GsonTools.createGsonString(detailsRequest);
        presenter.getHotelDetailsListener(createGsonString, detailsRequest);

    }

    /**
     * Inflates without attaching to the container, leaving attachment to the fragment machinery.
     */
    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hotel_details, container, false);
    }

    /**
     * Dispatches taps on the detail panel, the photo, both dates and the map link, each by sending
     * a broadcast the activity turns into a screen change.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_hotel_details_information:
                ((BranchActivity) mContext).setHotelDetailsBean(hotelDetailsBean);
                sendGoBroadcast(BranchActivity.HOTELMESSAGE);
                break;
            case R.id.iv_hotel_details:
                /*有图片跳转 无图片不跳转*/
                if (hotel_image != null && hotel_image.size() != 0) {
                    ((BranchActivity) mContext).setHotelDetailsBean(hotelDetailsBean);
                    sendGoBroadcast(BranchActivity.HOTELROOMPHOTO);
                }
                break;
            case R.id.tv_hotel_details_go_date:
                dataType = 0;
                // The calendar screen tells which date is being edited from this preference value;
                // its result comes back through onActivityResult or onHiddenChanged.
                SharedPreferencesUtils.putOrderData(mContext, "dataType", "hotelstart");
                sendGoBroadcast(BranchActivity.HOTELDATE);
                break;
            case R.id.tv_hotel_details_back_date:
                dataType = 1;
                SharedPreferencesUtils.putOrderData(mContext, "dataType", "hotelend");
                sendGoBroadcast(BranchActivity.HOTELDATE);
                break;
            case R.id.tv_amap:
                // Stores 1 under OnClickType before opening the map screen.
                SharedPreferencesUtils.putOrderData(mContext, "OnClickType", "1");
                /*地图*/
                ((BranchActivity) mContext).setHotelDetailsBean(hotelDetailsBean);
                sendGoBroadcast(BranchActivity.AMAPDETAIL);
                break;
            default:
                break;
        }
    }

    /**
     * Rereads the dates the calendar screen saved and reloads before passing the result on.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getDataRes();
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * On becoming visible again, restores the title and back action and reloads with whatever
     * dates are now saved.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            managerincl.setTitleName("酒店详情");
            managerincl.setFinish(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendBackBroadcast();
                }
            });
            getDataRes();
        }
    }

    /**
     * Rereads the saved dates, forces a valid end date, updates the date views, resends the
     * request and recounts the nights. Any exception inside is only logged through FeibaLog and
     * skips every later step, so a failure before the request line leaves the old list on screen.
     */
    public void getDataRes() {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            goTime = SharedPreferencesUtils.getOrderData(mContext, "hoteldatastart");
            /**
             * 开始日期大于结束日期  开始日期改变  离店日期已日期+
             */
            if (!presenter.wayData(SharedPreferencesUtils.getOrderData(mContext, "hoteldatastart"), SharedPreferencesUtils.getOrderData(mContext, "hoteldataend"))) {
                String nextDay = TimeUtils.gonextDay(SharedPreferencesUtils.getOrderData(mContext, "hoteldatastart"));
                String week = DateUtils.getWeekTwos(nextDay);

                backTime = nextDay;
                SharedPreferencesUtils.putOrderData(mContext, "hoteldataend", nextDay);
                SharedPreferencesUtils.putOrderData(mContext, "hotelendweeks", week);

                tv_hotel_details_back_date.setText(backTime);
                tv_hotel_details_back_week.setText(week);
            } else {
                // Otherwise the saved end date and its weekday label are used as they are.
                backTime = SharedPreferencesUtils.getOrderData(mContext, "hoteldataend");

                tv_hotel_details_back_date.setText(backTime);
                tv_hotel_details_back_week.setText(SharedPreferencesUtils.getOrderData(mContext, "hotelendweeks"));
            }
            /*入住日期*/
            tv_hotel_details_go_date.setText(goTime);
            /*入住周期*/
            tv_hotel_details_go_week.setText(SharedPreferencesUtils.getOrderData(mContext, "hotelstartweeks"));

            // The dates are read again from preferences after any clamping above, so the request
            // never carries an end before its start.
            detailsRequest.setArrivalDate(SharedPreferencesUtils.getOrderData(mContext, "hoteldatastart"));
            detailsRequest.setDepartureDate(SharedPreferencesUtils.getOrderData(mContext, "hoteldataend"));
            initLayListEndsLoading(1, false, true, false);
            // Hides this layout before the reload starts.
            rl_return_data.setVisibility(View.GONE);
            setHotelDetailsRequest(detailsRequest);
            //获得间隔天数
            Date fromDate = sdf.parse(SharedPreferencesUtils.getOrderData(mContext, "hoteldatastart"));//入住时间
            Date toDate = sdf.parse(SharedPreferencesUtils.getOrderData(mContext, "hoteldataend"));//离店时间
            long from = fromDate.getTime();
            long to = toDate.getTime();
            long days = (to - from) / (1000 * 60 * 60 * 24);
            tv_hotel_details_time.setText("共" + days + "晚");
            SharedPreferencesUtils.putOrderData(mContext, "interval", days + "");
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }

    /**
     * 网络错误点击刷新
     */
    private void initNetworkManager() {
        netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {
            @Override
            public void onTitleManagerButonClick() {
                // The dates are taken from preferences, not from goTime and backTime, so a retry
                // after a calendar change uses the newest choice.
                detailsRequest.setArrivalDate(SharedPreferencesUtils.getOrderData(mContext, "hoteldatastart"));
                detailsRequest.setDepartureDate(SharedPreferencesUtils.getOrderData(mContext, "hoteldataend"));

                initLayListEndsLoading(1, false, true, false);
                rl_head_image.setVisibility(View.GONE);
                rl_return_data.setVisibility(View.GONE);
                rl_hotel_details_address.setVisibility(View.GONE);

                setHotelDetailsRequest(detailsRequest);
            }
        });
    }
}
