/*
 * Runs the hotel booking form: the city, check-in and check-out dates with their weekdays, the
 * number of nights and the room count, and on search it hands a filled HotelAccommodationBean to
 * BranchActivity. Cities and dates are picked on other screens, so onClick writes a marker into
 * order preferences and broadcasts to BranchActivity to show that screen. When this fragment
 * becomes visible again, onHiddenChanged reads back what the picker stored. isFlagCity and
 * dateType remember which picker was opened, so only the matching values are read. The order
 * preference keys hotelcitylist, hotelcitycode, hoteldatastart, hoteldataend, hotelstartweeks and
 * hotelendweeks are the state this form shares with the picker screens.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.SelectRoomCountDialog;
import com.dorravo.feiba.fragment.model.bean.HotelAccommodationBean;
import com.dorravo.feiba.fragment.presenter.HotelAccommodationPresenter;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 酒店申请单
 *
 */
public class HotelAccommodationFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set only through newInstance; stepView checks for null, so a fragment built any other way
     * skips presenter.initDataWay.
     */
    private HotelAccommodationPresenter presenter;

    /** 城市 */
    public TextView tv_city;
    /** 入住日期 */
    public TextView tv_hotel_go_date;
    /** 入住星期 */
    public TextView tv_hotel_go_week;
    /** 一共几晚 */
    public TextView tv_hotel_time;
    /** 离店日期 */
    public TextView tv_hotel_back_date;
    /** 离店星期 */
    public TextView tv_hotel_back_week;
    /** 房间 */
    public TextView tv_room_count;
    /** 搜索 */
    public TextView ordersearch_datasearch;
    /** 入住整个布局 */
    private LinearLayout ll_hotel_go_date;
    /** 离店 */
    private LinearLayout ll_hotel_back_date;
    /** 间隔天数 */
    public long intervalTime;
    /** 判断是否是选择城市 */
    public int isFlagCity = 0;
    /** 入住 || 离店日期选择 */
    public int dateType = 0;
    /** 入住日期 */
    private String[] strTime = null;
    /**
     * Check-in string as read from preferences in getDataRes, in the yyyy-MM-dd form that
     * getDataRes parses.
     */
    public String goTime;
    /** 离店日期 */
    private String[] endTime = null;
    /**
     * Check-out string; getDataRes replaces it with the day after check-in when the stored pair is
     * rejected.
     */
    public String backTime;

    /**
     * Created in stepView with this fragment passed in; a tap on tv_room_count shows it.
     */
    private SelectRoomCountDialog dialog;

    /** 城市code */
    public String hotelcitycode = "";
    /**
     * 实例话当前fragment
     */
    public static HotelAccommodationFragment newInstance(){
        // The presenter is attached before any lifecycle call, so callers should use this factory
        // rather than the constructor.
        HotelAccommodationFragment fragment = new HotelAccommodationFragment();
        HotelAccommodationPresenter presenter = new HotelAccommodationPresenter(fragment);
        fragment.setPresenter(presenter);
        return fragment;
    }

    private void setPresenter(HotelAccommodationPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    protected void stepView() {
        // Uses the view fields assigned in initView, so initView must have run before stepView.
        initOnclick();
        if(presenter != null){
            presenter.initDataWay();
        }
        dialog = new SelectRoomCountDialog(mContext,this);
    }

    private void initOnclick() {
        tv_city.setOnClickListener(this);
        tv_room_count.setOnClickListener(this);
        ordersearch_datasearch.setOnClickListener(this);
        ll_hotel_go_date.setOnClickListener(this);
        ll_hotel_back_date.setOnClickListener(this);
    }

    @Override
    protected void initView(View view) {
        tv_city = (TextView) view.findViewById(R.id.tv_city);
        tv_room_count = (TextView) view.findViewById(R.id.tv_room_count);
        tv_hotel_go_date = (TextView) view.findViewById(R.id.tv_hotel_go_date);
        tv_hotel_go_week = (TextView) view.findViewById(R.id.tv_hotel_go_week);
        tv_hotel_time = (TextView) view.findViewById(R.id.tv_hotel_time);
        tv_hotel_back_date = (TextView) view.findViewById(R.id.tv_hotel_back_date);
        tv_hotel_back_week = (TextView) view.findViewById(R.id.tv_hotel_back_week);
        ordersearch_datasearch = (TextView) view.findViewById(R.id.ordersearch_datasearch);
        ll_hotel_go_date = (LinearLayout) view.findViewById(R.id.ll_hotel_go_date);
        ll_hotel_back_date = (LinearLayout) view.findViewById(R.id.ll_hotel_back_date);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hotel_accommodation,container,false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_city:
                // A value of 1 makes the next show of this fragment read the city rather than
                // dates. hotelVoyage "0" makes HotelCityListFragment.back skip both of its
                // duplicate checks, which only run for "1" and "2".
                isFlagCity = 1;
                SharedPreferencesUtils.putOrderData(mContext,"hotelVoyage","0");
                sendGoBroadcast(BranchActivity.HOTELCITYLIST);
                break;
            case R.id.ll_hotel_go_date:
                // HotelDateFragment reads the "dataType" preference in stepView to choose between
                // check-in and check-out, while dateType tells getDataRes here which labels to
                // refresh.
                dateType = 1;
                SharedPreferencesUtils.putOrderData(mContext,"dataType","hotelstart");
                sendGoBroadcast(BranchActivity.HOTELDATE);
                break;
            case R.id.ll_hotel_back_date:
                dateType = 2;
                SharedPreferencesUtils.putOrderData(mContext,"dataType","hotelend");
                sendGoBroadcast(BranchActivity.HOTELDATE);
                break;
            case R.id.tv_room_count:
                dialog.show();
                break;
            case R.id.ordersearch_datasearch:
                // Every field except cityCode is copied from the visible labels, so the bean holds
                // whatever they show, including the initial values. intervalTime becomes text, for
                // example 2 gives "2".
                HotelAccommodationBean accommodationBean = new HotelAccommodationBean();
                accommodationBean.setCityName(tv_city.getText().toString());
                accommodationBean.setHotelGoDate(tv_hotel_go_date.getText().toString());
                accommodationBean.setHotelBackDate(tv_hotel_back_date.getText().toString());
                accommodationBean.setIntervalTime(intervalTime+"");
                accommodationBean.setRoomCount(tv_room_count.getText().toString());
                accommodationBean.setCityCode(hotelcitycode);
                ((BranchActivity)mContext).setAccommodationBean(accommodationBean);
                sendBackBroadcast();
                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reads back picker results only when the fragment becomes visible, and does so before the
        // base class handles the change.
        if(hidden == false){
            initTitleManagerBaseFrament("酒店住宿");
            managerincl.rl_search.setVisibility(View.GONE);
            // The flag is cleared so later shows do not re-read the city. The name is kept if the
            // stored one is empty, but the code is overwritten with whatever is stored.
            if(isFlagCity == 1){
                isFlagCity = 0;
                String hotelcity = SharedPreferencesUtils
                        .getOrderData(mContext,"hotelcitylist");
                if(!TextUtils.isEmpty(hotelcity)){
                    tv_city.setText(hotelcity);
                }
                hotelcitycode=SharedPreferencesUtils
                        .getOrderData(mContext,"hotelcitycode");
            }else {
                // Both values lead to the same call; getDataRes checks dateType itself to decide
                // which labels to update.
                if(dateType ==1){
                    getDataRes();
                }else if(dateType ==2){
                    getDataRes();
                }

            }
        }
        super.onHiddenChanged(hidden);

    }
    private void getDataRes(){

        try {
            SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
            strTime = SharedPreferencesUtils.getOrderData(mContext, "hoteldatastart").split("-");
            goTime = SharedPreferencesUtils.getOrderData(mContext, "hoteldatastart");
            endTime = SharedPreferencesUtils.getOrderData(mContext, "hoteldataend").split("-");
            backTime=SharedPreferencesUtils.getOrderData(mContext, "hoteldataend");
            // Check-in case: when DateUtils.wayData rejects the stored start and end pair,
            // check-out is moved to the day after check-in. The new value is written back to
            // preferences, so the date screen and this form agree.
            if (SharedPreferencesUtils.getOrderData(mContext, "hoteldatastart").length()
                    != 0 && dateType ==1 ) {
                if (!DateUtils.wayData(SharedPreferencesUtils.getOrderData(mContext,"hoteldatastart")
                        ,SharedPreferencesUtils.getOrderData(mContext,"hoteldataend"))){
                    String s = TimeUtils.gonextDay(SharedPreferencesUtils.getOrderData(mContext,"hoteldatastart"));
                    String string = DateUtils.getWeekTwos(s);
                    String[] time = s.split("-");
                    endTime = time;
                    backTime=s;
                    SharedPreferencesUtils.putOrderData(mContext,"hoteldataend",s);
                    SharedPreferencesUtils.putOrderData(mContext,"hotelendweeks",string);
                    tv_hotel_back_date.setText(backTime);
                    tv_hotel_back_week.setText(string);

                }else {
                    tv_hotel_back_date.setText(backTime);
                    tv_hotel_back_week.setText(SharedPreferencesUtils.getOrderData(mContext,"hotelendweeks"));
                }
                tv_hotel_go_date.setText(goTime);
                tv_hotel_go_week.setText(SharedPreferencesUtils.getOrderData(mContext,"hotelstartweeks"));

            }
            // Check-out case: only the check-out labels change; the check-in labels keep their
            // values.
            if (SharedPreferencesUtils.getOrderData(mContext, "hoteldataend").length() != 0
                    && dateType ==2) {
                tv_hotel_back_date.setText(backTime);
                tv_hotel_back_week.setText(SharedPreferencesUtils.getOrderData(mContext,"hotelendweeks"));

            }

            // Both dates are parsed as yyyy-MM-dd and the millisecond difference is divided by
            // 86,400,000. For example, dates three days apart give 259,200,000 / 86,400,000 = 3,
            // shown as "共3晚".
            Date dStart=simpleDateFormat.parse(SharedPreferencesUtils.getOrderData(mContext,"hoteldatastart"));
            Date dEnd=simpleDateFormat.parse(SharedPreferencesUtils.getOrderData(mContext,"hoteldataend"));
            long lStart=dStart.getTime();
            long lEnd=dEnd.getTime();
            intervalTime=(lEnd-lStart)/(1000 * 60 * 60 * 24);
            tv_hotel_time.setText("共"+intervalTime+"晚");
            // Reached only when parsing succeeded. If a stored date is empty or unparsable, the
            // exception is logged and dateType stays set, so the next show calls getDataRes again.
            dateType=0;
        }catch (Exception e){
            FeibaLog.e(e.getMessage());
        }
    }


}
