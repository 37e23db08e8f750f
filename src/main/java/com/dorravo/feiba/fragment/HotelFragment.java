/*
 * Drives a hotel search form: city, check-in and check-out dates, keyword, and price and star
 * filters, with almost every choice kept as order data in SharedPreferencesUtils so that other
 * screens and the search broadcast can read it. newInstance attaches the presenter, initView binds
 * the views, and stepView wires the listeners, clears the previous search keys, starts a one-shot
 * AMap location and fills the banner from cached events. The location callback stores the city
 * name, city code and coordinates. onResume and onHiddenChanged call getDataRes to redraw the
 * dates and night count from the stored values. The price/star popup builds its selection in
 * starList, starCodeList and mCheckBoxList and only copies it into checkBoxList and the stored
 * starRateCode, lowPrice and highPrice when the user confirms.
 */
package com.dorravo.feiba.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.activity.WebViewActivity;
import com.dorravo.feiba.activity.model.bean.EventBannerShow;
import com.dorravo.feiba.activity.model.bean.EventBean;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.HotelPriceStarDialog;
import com.dorravo.feiba.fragment.presenter.HotelPresenter;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.GlideImageLoader;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.LocationUtils;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.utils.overlay.AMapUtil;
import com.dorravo.feiba.widget.MySeekBar;
import com.hjq.toast.ToastUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The fragment is its own listener for view clicks, banner clicks and both forward and reverse
 * geocoding results, so every such callback lands in the methods below.
 */
public class HotelFragment extends BaseFragment implements View.OnClickListener, OnBannerListener, GeocodeSearch.OnGeocodeSearchListener {
    //Hotel
    public RelativeLayout ll_fragment_hotel;
    public RelativeLayout rl_hotel_location;
    private HotelPriceStarDialog priceStarDialog;
    public TextView tv_hotel_location, tv_hotel_go_date, tv_hotel_go_week, tv_hotel_time, tv_hotel_back_date;
    public TextView tv_hotel_back_week, tv_keyword_hotel_address, tv_price_star_level, tv_hotel_query;
    public LinearLayout ll_hotel_go_date, ll_hotel_back_date;
    /**
     * Attached by newInstance before any lifecycle callback runs; it supplies initDataWay,
     * bannerShow and wayData.
     */
    public HotelPresenter presenter;
    public RelativeLayout rl_the_ticket_order, rl_imap;
    public RadioGroup rg_business_private;

    private Banner banner;
    private ImageView image_hotel;
    private boolean isData = true;

    /**
     * Builds the fragment and a HotelPresenter that holds a reference back to it, so the two are
     * paired before the fragment is shown.
     */
    public static HotelFragment newInstance() {
        HotelFragment fragment = new HotelFragment();
        //create P
        fragment.setPresenter(new HotelPresenter(fragment));
        return fragment;
    }

    public void setPresenter(HotelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_hotel, container, false);
    }

    @Override
    protected void initView(View view) {
        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendBackBroadcast();
            }
        });

        banner = (Banner) view.findViewById(R.id.banner);
        image_hotel = (ImageView) view.findViewById(R.id.image_hotel);
        rg_business_private = (RadioGroup) view.findViewById(R.id.rg_business_private);
        tv_hotel_location = (TextView) view.findViewById(R.id.tv_hotel_location);                                      //出发城市
        tv_hotel_go_date = (TextView) view.findViewById(R.id.tv_hotel_go_date);                                             //入住日期
        tv_hotel_go_week = (TextView) view.findViewById(R.id.tv_hotel_go_week);                                         //入住星期
        tv_hotel_time = (TextView) view.findViewById(R.id.tv_hotel_time);                                                   //入住晚数
        tv_hotel_back_date = (TextView) view.findViewById(R.id.tv_hotel_back_date);                                     //离店日期
        tv_hotel_back_week = (TextView) view.findViewById(R.id.tv_hotel_back_week);                                     //离店星期
        tv_keyword_hotel_address = (TextView) view.findViewById(R.id.tv_keyword_hotel_address);             //关键字
        tv_price_star_level = (TextView) view.findViewById(R.id.tv_price_star_level);                                   //价格/星级
        tv_hotel_query = (TextView) view.findViewById(R.id.tv_hotel_query);                                           //查询
        rl_imap = (RelativeLayout) view.findViewById(R.id.rl_imap);                                                           //地图
        rl_hotel_location = (RelativeLayout) view.findViewById(R.id.rl_hotel_location);                             //定位
        ll_hotel_go_date = (LinearLayout) view.findViewById(R.id.ll_hotel_go_date);                                    //入住日期
        ll_hotel_back_date = (LinearLayout) view.findViewById(R.id.ll_hotel_back_date);                             //离店日期
        ll_fragment_hotel = (RelativeLayout) view.findViewById(R.id.ll_fragment_hotel);                             //默认点击背景
        rl_the_ticket_order = (RelativeLayout) view.findViewById(R.id.rl_the_ticket_order);                   //订单
        // Defaults the trip type to "0", which matches the business radio that stepView checks
        // first.
        SharedPreferencesUtils.putOrderData(mContext, "typeStyle", "0");

    }

    @Override
    protected void stepView() throws Exception {
        // Each of these views is dispatched by id in onClick(View) below.
        ll_hotel_go_date.setOnClickListener(this);              //跳转日历
        ll_hotel_back_date.setOnClickListener(this);
        tv_keyword_hotel_address.setOnClickListener(this);
        tv_price_star_level.setOnClickListener(this);               //价格
        tv_hotel_query.setOnClickListener(this);
        rl_hotel_location.setOnClickListener(this);
        tv_hotel_location.setOnClickListener(this);
        rl_the_ticket_order.setOnClickListener(this);
        rl_imap.setOnClickListener(this);

        // Wipes the previous search's city, keyword, filters and location so a newly set-up form
        // starts empty; the location callback later refills hotelcitylist, hotelcitycode,
        // hotelLocaltion and hotelType.
        SharedPreferencesUtils.clear(mContext, "kwHotelAddress");
        SharedPreferencesUtils.clear(mContext, "hotelcitycode");
        SharedPreferencesUtils.clear(mContext, "starRateCode");
        SharedPreferencesUtils.clear(mContext, "lowPrice");
        SharedPreferencesUtils.clear(mContext, "highPrice");
        SharedPreferencesUtils.clear(mContext, "hotelcitylist");
        SharedPreferencesUtils.clear(mContext, "hotelLocaltion");
        SharedPreferencesUtils.clear(mContext, "hotelType");
        SharedPreferencesUtils.clear(mContext, "district");
        SharedPreferencesUtils.clear(mContext, "kwShow");

        if (presenter != null) {
            // Runs after the clearing above, so nothing the presenter writes here is erased by it.
            presenter.initDataWay();
        }

        //返回首页打开定位并获取定位地
        try {
            // A failure to start location is only printed; the city can still be picked by hand
            // through tv_hotel_location.
            startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }

        //banner图片加载
        eventBeanList = SharedPreferencesUtils.getBannerList(mContext, EventBean.class, "eventResponseList");
        // list gets the image URLs, beanList the matching beans in the same order, and stringList
        // their event ids, all for entries whose advertisement type is "4"; keeping list and
        // beanList aligned lets OnBannerClick use the banner position as a beanList index.
        List<String> list = new ArrayList<>();
        List<String> stringList = new ArrayList<>();

        if (eventBeanList != null && eventBeanList.size() > 0) {
            for (int i = 0; i < eventBeanList.size(); i++) {
                if (eventBeanList.get(i).getAdvertisementType().equals("4")) {
                    list.add(eventBeanList.get(i).getImgUrl());
                    beanList.add(eventBeanList.get(i));
                    stringList.add(eventBeanList.get(i).getEventId());
                }
            }
            // With cached events but none of type "4", the static image replaces the banner; with
            // no cached events at all, neither visibility is changed and the layout defaults stay.
            if (list.size() > 0) {
                image_hotel.setVisibility(View.GONE);
                banner.setVisibility(View.VISIBLE);
                // Slides change every 3000 ms.
                banner.setDelayTime(3000);
                banner.setImages(list).setBannerStyle(2).setImageLoader(new GlideImageLoader()).setOnBannerListener(this).start();

                // Reports the ids of the events actually shown, passing the presenter both the
                // JSON text and the object.
                EventBannerShow show = new EventBannerShow();
                show.setEventIds(stringList);
                presenter.bannerShow(GsonTools.createGsonString(show), show);
            } else {
                image_hotel.setVisibility(View.VISIBLE);
                banner.setVisibility(View.GONE);
            }
        }

        ((RadioButton) rg_business_private.getChildAt(0)).setChecked(true);
        //切换私人旅游和公务出行页面
        rg_business_private.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The first radio is checked before this listener is attached, so it does not fire
                // at startup and typeStyle keeps the "0" written in initView; afterwards business
                // writes "0" and private travel writes "1", and the query button's label follows.
                switch (checkedId) {
                    case R.id.radio_business:   //公务
                        tv_hotel_query.setText("公务出行");
                        SharedPreferencesUtils.putOrderData(mContext, "typeStyle", "0");
                        break;
                    case R.id.radio_private:    //私人旅游
                        tv_hotel_query.setText("私人旅游");
                        SharedPreferencesUtils.putOrderData(mContext, "typeStyle", "1");
                        break;
                }
            }
        });
    }

    //逆地理编码
    private void setCurrentLocationDetails(AMapLocation amapLocation) {
        // Starts an asynchronous reverse geocode of the fix with a search radius of 10 in AMap
        // coordinates; the answer arrives in onRegeocodeSearched, which writes the address into
        // the keyword field.
        geocoderSearch = new GeocodeSearch(mContext);
        geocoderSearch.setOnGeocodeSearchListener(this);
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude()), 10, "autonavi");
        geocoderSearch.getFromLocationAsyn(query);
    }

    /**
     * starList holds the star labels shown on tv_price_star_level, kept sorted from low to high by
     * the checkbox listeners; starCodeList holds the codes joined into starRateCode on confirm.
     */
    public List<String> starList = new ArrayList<String>();
    public List<String> starCodeList = new ArrayList<String>();
    /**
     * Both are reset to empty only by the popup's clear button.
     */
    public String lowPrice                        ,       //最低价格
            highPrice;                      //最高价格

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible again, a stored keyword takes priority over the stored district; if
        // both are empty the keyword field keeps its current text. The dates are then redrawn.
        if (!hidden) {
            String kw = SharedPreferencesUtils.getOrderData(mContext, "kwHotelAddress");
            String dict = SharedPreferencesUtils.getOrderData(mContext, "district");
            if (!TextUtils.isEmpty(kw)) {
                tv_keyword_hotel_address.setText(kw);
            } else if (!TextUtils.isEmpty(dict)) {
                tv_keyword_hotel_address.setText(dict);
            }
            getDataRes();
        }
    }

    /**
     * Check-out and check-in dates as last read or computed by getDataRes.
     */
    public String backTime, goTime;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String hotelcitylist = SharedPreferencesUtils.getOrderData(mContext, "hotelcitylist");
        kwHotelAddress = SharedPreferencesUtils.getOrderData(mContext, "kwHotelAddress");
        if (isFlagCity == 1) {
            if (!TextUtils.isEmpty(hotelcitylist)) {
                // A new city invalidates the old keyword, so the field goes back to its
                // placeholder text.
                tv_keyword_hotel_address.setText("关键字/酒店/地址");
                tv_hotel_location.setText(hotelcitylist);
                // Choosing the city the device was located in restarts location so the search
                // centre is the real position; any other city is forward-geocoded by name through
                // addressChangeLat.
                if (!TextUtils.isEmpty(locationCity)) {
                    SharedPreferencesUtils.clear(mContext, "district");
                    if (locationCity.equals(hotelcitylist)) {
                        try {
                            startLocation();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        addressChangeLat();
                    }
                } else {
                    addressChangeLat();
                    SharedPreferencesUtils.clear(mContext, "district");
                }
            }
        } else if (isFlagCity == 0) {
            // Keyword picker result: the keyword wins over the district, and the stored search
            // point is reloaded into localtion.
            String hotelAddress = SharedPreferencesUtils.getOrderData(mContext, "district");
            if (!TextUtils.isEmpty(kwHotelAddress)) {
                tv_keyword_hotel_address.setText(kwHotelAddress);
            } else if (!TextUtils.isEmpty(hotelAddress)) {
                tv_keyword_hotel_address.setText(hotelAddress);
            }
            localtion = SharedPreferencesUtils.getOrderData(mContext, "hotelLocaltion");
        }
    }

    /**
     * Year, month and day parts of the check-in and check-out strings, which are split on "-".
     */
    String[] strTime = null, endTime = null;                                       //分割字符串
    public String kwHotelAddress = "";                                         //关键字输入内容
    private String localtion = "";
    @Override
    public void onResume() {
        // Refreshes the date fields every time the fragment resumes, for example after returning
        // from the calendar.
        super.onResume();
        getDataRes();
    }

    /**
     * dataType is 0 after opening the check-in calendar and 1 after the check-out one; isFlagCity
     * is 0 for the keyword picker and 1 for the city picker.
     */
    public int dataType = 0,
            searchStype = 0,
            isFlagCity = 0;      //0-关键字  1-城市

    /**
     * Redraws both dates, their weekdays and the night count from the stored yyyy-MM-dd strings;
     * any exception, such as a parse failure when a date is missing, is only logged and leaves the
     * remaining fields with their old text.
     */
    private void getDataRes() {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");   //日期转换类
            strTime = SharedPreferencesUtils.getOrderData(mContext, "hoteldatastart").split("-");           //去时间
            goTime = SharedPreferencesUtils.getOrderData(mContext, "hoteldatastart");                                             //去时间字符串
            endTime = SharedPreferencesUtils.getOrderData(mContext, "hoteldataend").split("-");            //返时间
            backTime = SharedPreferencesUtils.getOrderData(mContext, "hoteldataend");            //返时间字符串
            // After a check-in edit: if presenter.wayData accepts the stored pair, the stored
            // check-out is shown; when it returns false, check-out is moved to the day after
            // check-in and that date and its weekday are written back to storage.
            if (SharedPreferencesUtils.getOrderData(mContext, "hoteldatastart").length() != 0 && dataType == 0) {
                if (presenter.wayData(SharedPreferencesUtils.getOrderData(mContext, "hoteldatastart"), SharedPreferencesUtils.getOrderData(mContext, "hoteldataend"))) {
                    //根据选择的时间更新离店星期
                    tv_hotel_back_date.setText(backTime);
                    tv_hotel_back_week.setText(SharedPreferencesUtils.getOrderData(mContext, "hotelendweeks"));
                } else {
                    String goTime = SharedPreferencesUtils.getOrderData(mContext, "hoteldatastart");                //入住时间
                    String returnTime = TimeUtils.gonextDay(goTime);                                                                                            //入住时间的下一天
                    String weekTwoss = DateUtils.getWeekTwos(returnTime);                                                                              //离店星期
                    endTime = returnTime.split("-");
                    backTime = returnTime;
                    SharedPreferencesUtils.putOrderData(mContext, "hoteldataend", returnTime);
                    SharedPreferencesUtils.putOrderData(mContext, "hotelendweeks", weekTwoss);
                    tv_hotel_back_date.setText(backTime);
                    tv_hotel_back_week.setText(weekTwoss);
                }
                tv_hotel_go_date.setText(goTime);
                tv_hotel_go_week.setText(SharedPreferencesUtils.getOrderData(mContext, "hotelstartweeks"));
            }

            // After a check-out edit only the check-out fields change, and dataType goes back to 0
            // so later refreshes take the check-in path again.
            if (SharedPreferencesUtils.getOrderData(mContext, "hoteldataend").length() != 0 && dataType == 1) {
                dataType = 0;
                tv_hotel_back_date.setText(backTime);
                tv_hotel_back_week.setText(SharedPreferencesUtils.getOrderData(mContext, "hotelendweeks"));
            }
            // Both dates parse to midnight local time, and the millisecond difference is divided
            // by 86,400,000; for example dates three days apart give 259,200,000 ms, which is 3
            // nights.
            Date dateStart = simpleDateFormat.parse(SharedPreferencesUtils.getOrderData(mContext, "hoteldatastart"));
            Date dateEnd = simpleDateFormat.parse(SharedPreferencesUtils.getOrderData(mContext, "hoteldataend"));
            long StartTime = dateStart.getTime();
            long millisEnd = dateEnd.getTime() - StartTime;
            long timeDays = millisEnd / (24 * 60 * 60 * 1000);
            tv_hotel_time.setText("共" + timeDays + "晚");                                                     //入住晚数
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }

    /**
     * A new client is created on every startLocation call; latLngCity is set by a location fix or
     * by forward geocoding, and locationCity keeps the last located city name for comparison in
     * onActivityResult.
     */
    private AMapLocationClient locationClient = null;
    private LatLng latLngCity = null;
    private String locationCity = "";
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();        //高德地图定位
    private GeocodeSearch geocoderSearch;

    /**
     * 开始定位。
     */
    private void startLocation() throws Exception {
        // The district is cleared first so an earlier location's district cannot be shown as the
        // keyword after this fix arrives.
        SharedPreferencesUtils.clear(mContext, "district");
        // 初始化定位
        locationClient = new AMapLocationClient(mContext.getApplicationContext());
        locationClient.setLocationOption(getDefaultOption());
        locationClient.setLocationListener(locationListener);
        locationClient.startLocation();
    }

    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A successful fix fills the keyword field with district, street and number, and
            // stores the city name, city code, coordinates and hotelType "2". An error code is
            // only logged and the fields are left as they were, while a null result shows the
            // failure text in the city field.
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    String address = amapLocation.getDistrict() + amapLocation.getStreet() + amapLocation.getStreetNum();
                    tv_keyword_hotel_address.setText(address);
                    //解析定位结果
                    String result = LocationUtils.getLocation(mContext, amapLocation);
                    //保存定位城市和定位点经纬度
                    locationCity = result.substring(0, result.length() - 1);
                    // The city name is the LocationUtils result without its final character; a
                    // result of n characters keeps its first n-1.
                    SharedPreferencesUtils.putOrderData(mContext, "hotelcitylist", result.substring(0, result.length() - 1));
                    SharedPreferencesUtils.putOrderData(mContext, "hotelcitycode", LocationUtils.getLocationCityCode(mContext, amapLocation));
                    tv_hotel_location.setText(result.substring(0, result.length() - 1));
                    latLngCity = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                    // The coordinates are stored as the LatLonPoint's string form, and
                    // onGeocodeSearched clears this key and hotelType together.
                    SharedPreferencesUtils.putOrderData(mContext, "hotelLocaltion", AMapUtil.convertToLatLonPoint(latLngCity).toString());
                    SharedPreferencesUtils.putOrderData(mContext, "hotelType", "2");
                } else {
                    FeibaLog.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            } else {
                tv_hotel_location.setText("定位失败");
            }
        }
    };

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // High-accuracy mode with a 30000 ms network timeout; once-location makes the client
        // deliver a single fix, and once-latest asks it to return the most recent fix for that
        // single request.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mOption.setHttpTimeOut(30000);// 设置网络请求超时时间
        mOption.setOnceLocation(true);
        mOption.setOnceLocationLatest(true);
        return mOption;
    }

    /**
     * Price label built by the seek bar listener; it stays empty while the full price range is
     * selected.
     */
    public String priceString = "";
    /**
     * Created on the first showPopupWindow call and reused on later calls; checkBoxList receives
     * the unlimited box at that point so the popup first opens with it checked.
     */
    public PopupWindow mWindow = null;
    //多选星级
    public List<CheckBox> checkBoxList = new ArrayList<CheckBox>();
    public List<CheckBox> mCheckBoxList = new ArrayList<CheckBox>();

    //全部价格单选
    List<RadioButton> radioButtonList = new ArrayList<>();
    List<RadioButton> mRadioList = new ArrayList<>();

    @Override
    public void onClick(View v) {
        // dataType and the stored "dataType" tell the calendar and getDataRes which date is being
        // edited; isFlagCity tells onActivityResult which picker was opened; selectType is "0" for
        // the list search and "1" for the map search.
        switch (v.getId()) {
            case R.id.ll_hotel_go_date:     //入住时间
                dataType = 0;
                SharedPreferencesUtils.putOrderData(mContext, "dataType", "hotelstart");
                sendGoBroadcast(BranchActivity.HOTELDATE);
                break;
            case R.id.ll_hotel_back_date:
                dataType = 1;
                SharedPreferencesUtils.putOrderData(mContext, "dataType", "hotelend");
                sendGoBroadcast(BranchActivity.HOTELDATE);
                break;
            case R.id.tv_keyword_hotel_address:      //输入关键字
                isFlagCity = 0;
                openActivityResult(BranchActivity.class, "branchType", BranchActivity.KWHOTELADDRESS, BaseActivity.ANIM_WX);
                break;
            case R.id.tv_price_star_level:            //价格/星级
                showPopupWindow(tv_price_star_level);
                break;
            case R.id.tv_hotel_query:                 //条件查询
                SharedPreferencesUtils.putOrderData(mContext, "selectType", "0");
                selectHotel();
                break;
            case R.id.rl_hotel_location:               //定位
                // Clearing the city keys makes selectHotel refuse to search until the new fix
                // stores a city code again.
                tv_hotel_location.setText("定位中");
                SharedPreferencesUtils.clear(mContext, "hotelcitylist");
                SharedPreferencesUtils.clear(mContext, "hotelcitycode");
                SharedPreferencesUtils.clear(mContext, "district");
                try {
                    startLocation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_hotel_location:
                isFlagCity = 1;
                SharedPreferencesUtils.putOrderData(mContext, "hotelVoyage", "0");
                openActivityResult(BranchActivity.class, "branchType", BranchActivity.HOTELCITYLIST, BaseActivity.ANIM_WX);
                break;
            case R.id.rl_the_ticket_order:
                // Opens the order list through MainActivity with "orderListHome" set to "3" and
                // then finishes the current host activity.
                Intent intent1 = new Intent(mContext, MainActivity.class);
                intent1.putExtra("orderListHome", "3");
                startActivity(intent1);
                mContext.finish();
                break;
            case R.id.rl_imap:
                SharedPreferencesUtils.putOrderData(mContext, "selectType", "1");
                // If no search point is stored, for example after onGeocodeSearched cleared it,
                // the last known coordinates are stored with hotelType "2" so the map search has a
                // centre.
                if (TextUtils.isEmpty(SharedPreferencesUtils.getOrderData(mContext, "hotelLocaltion")) && latLngCity != null) {
                    SharedPreferencesUtils.putOrderData(mContext, "hotelLocaltion", AMapUtil.convertToLatLonPoint(latLngCity).toString());
                    SharedPreferencesUtils.putOrderData(mContext, "hotelType", "2");
                }
                selectHotel();
                break;
        }
    }

    /**
     * The keyword label is saved as kwShow before validation. The displayed check-in and check-out
     * texts are compared first, then a city code is required, and only when both checks pass is
     * the list broadcast sent.
     */
    private void selectHotel() {
        SharedPreferencesUtils.putOrderData(mContext, "kwShow", tv_keyword_hotel_address.getText().toString());
        String hotelcitycode = SharedPreferencesUtils.getOrderData(mContext, "hotelcitycode");
        if (tv_hotel_go_date.getText().toString().equals(tv_hotel_back_date.getText().toString())) {
            ToastUtils.show("到店时间和离店时间不能相同");
        } else if (TextUtils.isEmpty(hotelcitycode)) {
            ToastUtils.show("城市不能为空");
        } else {
            sendGoBroadcast(BranchActivity.HOTELLIST);
        }
    }

    public List<EventBean> eventBeanList = new ArrayList<>();
    private List<EventBean> beanList = new ArrayList<>();

    @Override
    public void OnBannerClick(int position) {
        // position indexes beanList, which was filled in the same order as the banner images;
        // banners without an event URL do nothing, and for the others the URL, event id and
        // jumpWhere "1" are passed to WebViewActivity through stored order data.
        if (!TextUtils.isEmpty(beanList.get(position).getEventUrl())) {
            SharedPreferencesUtils.putOrderData(mContext, "eventUrl", beanList.get(position).getEventUrl());
            SharedPreferencesUtils.putOrderData(mContext, "eventId", beanList.get(position).getEventId());
            SharedPreferencesUtils.putOrderData(mContext, "jumpWhere", "1");
            Intent intent = new Intent(mContext, WebViewActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Shows the price/star popup at full screen width. The star checkboxes keep their state
     * through the shared lists above, the seek bar sets priceString, enter stores the confirmed
     * filters, and clear resets everything.
     */
    private void showPopupWindow(View view) {
        //加载弹窗的布局文件
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.window_pup_price, null);
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int Width = wm.getDefaultDisplay().getWidth();          //获取屏幕的宽度
        int Height = wm.getDefaultDisplay().getHeight();        //获取屏幕的高度

        TextView btn_win_pup_empty = (TextView) contentView.findViewById(R.id.btn_win_pup_empty);       //清空按钮
        TextView btn_popup_enter = (TextView) contentView.findViewById(R.id.btn_popup_enter);           //确定按钮

        CheckBox cb_unlimited = (CheckBox) contentView.findViewById(R.id.cb_unlimited);        //不限
        CheckBox cb_hostel = (CheckBox) contentView.findViewById(R.id.cb_hostel);              //二星/经济型
        CheckBox cb_comfortable = (CheckBox) contentView.findViewById(R.id.cb_comfortable);   //舒适型
        CheckBox cb_high = (CheckBox) contentView.findViewById(R.id.cb_high);
        CheckBox cb_luxury = (CheckBox) contentView.findViewById(R.id.cb_luxury);

        com.dorravo.feiba.widget.RadioGroup radioGroup = (com.dorravo.feiba.widget.RadioGroup) contentView.findViewById(R.id.radio_group);
        RadioButton cb_price_unlimited = (RadioButton) contentView.findViewById(R.id.cb_price_unlimited);
        RadioButton cb_price_first = (RadioButton) contentView.findViewById(R.id.cb_price_first);
        RadioButton cb_price_second = (RadioButton) contentView.findViewById(R.id.cb_price_second);
        RadioButton cb_price_third = (RadioButton) contentView.findViewById(R.id.cb_price_third);
        RadioButton cb_price_fourth = (RadioButton) contentView.findViewById(R.id.cb_price_fourth);
        RadioButton cb_price_fifth = (RadioButton) contentView.findViewById(R.id.cb_price_fifth);
        RadioButton cb_price_sixth = (RadioButton) contentView.findViewById(R.id.cb_price_sixth);
        MySeekBar mDoubleslideWithoutrule = (MySeekBar) contentView.findViewById(R.id.doubleslide_withoutrule);
        final TextView mTvMinRule = (TextView) contentView.findViewById(R.id.tv_min_rule);
        final TextView mTvMaxRule = (TextView) contentView.findViewById(R.id.tv_max_rule);

        //初始化弹出框长度和宽度
        if (mWindow == null) {
            mWindow = new PopupWindow(contentView, Width, RadioGroup.LayoutParams.WRAP_CONTENT, true);
            checkBoxList.add(cb_unlimited);
        }
        // Measuring with unspecified size gives the popup's natural height, which is needed for
        // the offset. The window is anchored to ll_fragment_hotel, and since showAsDropDown places
        // it below the anchor, a y offset of minus that height minus 110 px moves it up so its
        // bottom ends 110 px above the anchor's bottom; for an 800 px popup the offset is -910.
        mWindow.getContentView().measure(0, 0);
        // 获取弹窗的高度
        int aimHeight = mWindow.getContentView().getMeasuredHeight();
        mWindow.setAnimationStyle(R.style.Popup_Animation_DownToUp);
        mWindow.setTouchable(true);
        // Returning false lets every touch go on to normal handling, and together with
        // outside-touchable and a background drawable, a tap outside dismisses the window.
        mWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        mWindow.setFocusable(true);
        // A solid background is set so the outside-touch setting can dismiss the window.
        mWindow.setOutsideTouchable(true);
        //设置背景
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
        //设置弹窗位置
        mWindow.showAsDropDown(ll_fragment_hotel, 0, -aimHeight - 110);

        //初始化弹出框之前先清空所有已经赋值的状态，再恢复上次确定的选中状态
        if (mCheckBoxList != null && mCheckBoxList.size() != 0) {
            // The loop works on a copy because unchecking a box fires its listener, which removes
            // it from mCheckBoxList while the loop would still be reading that list. The boxes in
            // checkBoxList are then re-checked, and their listeners rebuild starList, starCodeList
            // and mCheckBoxList for the last confirmed state.
            List<CheckBox> lists = new ArrayList<>();
            lists.addAll(mCheckBoxList);
            for (int i = 0; i < lists.size(); i++) {
                CheckBox checkBox = lists.get(i);
                checkBox.setChecked(false);
            }
        }
        if (checkBoxList != null && checkBoxList.size() != 0) {
            for (int i = 0; i < checkBoxList.size(); i++) {
                CheckBox checkBox = checkBoxList.get(i);
                checkBox.setChecked(true);
            }
        }

        mDoubleslideWithoutrule.setListener(new MySeekBar.OnSeekFinishListener() {
            @Override
            public void seekPos(MySeekBar.CircleIndicator left, MySeekBar.CircleIndicator right) {
                // 1000 is the top mark and means open-ended, so it shows as "¥1000+". The full
                // range 0 to 1000 gives an empty priceString, a raised minimum with the top mark
                // gives "¥L以上", and any other range gives "¥L-R"; for example 200 and 500 give
                // "¥200-500", and 0 and 500 give "¥0-500".
                mTvMinRule.setText("¥" + left.getPoint().getMark());
                if (right.getPoint().getMark() == 1000) {
                    mTvMaxRule.setText("¥" + right.getPoint().getMark() + "+");
                } else {
                    mTvMaxRule.setText("¥" + right.getPoint().getMark());
                }
                if (left.getPoint().getMark() == 0 && right.getPoint().getMark() == 1000) {
                    priceString = "";
                } else if (left.getPoint().getMark() != 0 && right.getPoint().getMark() == 1000) {
                    priceString = "¥" + left.getPoint().getMark() + "以上";
                } else {
                    priceString = "¥" + left.getPoint().getMark() + "-" + right.getPoint().getMark();
                }
            }
        });

        /**
         * 不限选中状态改变，默认选中，并且清空其他所有状态
         */
        cb_unlimited.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking unlimited empties the codes and labels, leaves only "不限" as the label
                // and itself as the selected box, and unchecks the four star boxes, whose
                // listeners then find nothing left to remove. Unchecking unlimited does nothing
                // here.
                if (isChecked) {
                    starCodeList.clear();
                    mCheckBoxList.clear();
                    mCheckBoxList.add(cb_unlimited);
                    if (starList.size() != 0) {
                        starList.clear();
                    }
                    starList.add("不限");
                    cb_hostel.setChecked(false);
                    cb_comfortable.setChecked(false);
                    cb_high.setChecked(false);
                    cb_luxury.setChecked(false);
                }
            }
        });


        /**
         * 二星/经济型选中，并且取消不限的选中状态
         */
        cb_hostel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Code "0,1,2,A" and label "二星" go to the front because this is the lowest level,
                // and a "不限" label is replaced by it. Unchecking removes the label, code and box;
                // removing an absent item just returns false.
                if (isChecked) {
                    if (mCheckBoxList.size() != 0 && mCheckBoxList.contains(cb_unlimited)) {
                        mCheckBoxList.remove(cb_unlimited);
                    }
                    mCheckBoxList.add(cb_hostel);
                    if (starCodeList.size() != 0) {
                        starCodeList.add(0, "0,1,2,A");
                    } else {
                        starCodeList.add("0,1,2,A");
                    }
                    if (starList.size() != 0) {
                        if (starList.contains("不限")) {         //如果选中二星值就将不限去掉，保留二星
                            starList.remove("不限");
                            starList.add("二星");
                        } else {                                //如果没有不限，添加二星
                            starList.add(0, "二星");
                        }
                    } else {
                        starList.add("二星");
                    }
                    cb_unlimited.setChecked(false);
                } else {                                        //取消选中状态，将二星移除状态值
                    try {
                        starList.remove("二星");
                        starCodeList.remove("0,1,2,A");
                        mCheckBoxList.remove(cb_hostel);
                    } catch (Exception e) {
                        FeibaLog.e(e.getMessage());
                    }
                }

            }
        });

        /**
         * 舒适型选中，并且取消不限的选中状态
         */
        cb_comfortable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The label and code are placed after the two-star entry when that entry is
                // present and at the front otherwise; for example [二星, 四星] becomes [二星, 三星, 四星].
                if (isChecked) {
                    if (mCheckBoxList.size() != 0 && mCheckBoxList.contains(cb_unlimited)) {
                        mCheckBoxList.remove(cb_unlimited);
                    }
                    mCheckBoxList.add(cb_comfortable);
                    if (starList.size() != 0) {
                        if (starList.contains("不限")) {
                            starList.remove("不限");
                            starList.add("三星");
                        } else if (starList.contains("二星")) {
                            starList.add(1, "三星");
                        } else {
                            starList.add(0, "三星");
                        }
                    } else {
                        starList.add("三星");
                    }

                    if (starCodeList.size() != 0) {
                        if (starCodeList.contains("0,1,2,A")) {
                            starCodeList.add(1, "3");
                        } else {
                            starCodeList.add(0, "3");
                        }
                    } else {
                        starCodeList.add("3");
                    }
                    cb_unlimited.setChecked(false);
                } else {
                    starList.remove("三星");
                    starCodeList.remove("3");
                    mCheckBoxList.remove(cb_comfortable);
                }
            }
        });

        cb_high.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The insert index is the number of lower levels already present (0, 1 or 2), so
                // both lists stay sorted; for example [三星] becomes [三星, 四星], and [五星] becomes [四星,
                // 五星].
                if (isChecked) {
                    if (mCheckBoxList.size() != 0 && mCheckBoxList.contains(cb_unlimited)) {
                        mCheckBoxList.remove(cb_unlimited);
                    }
                    mCheckBoxList.add(cb_high);
                    if (starList.size() != 0) {
                        if (starList.contains("不限")) {
                            starList.remove("不限");
                            starList.add("四星");
                        } else if (starList.contains("二星") && starList.contains("三星")) {
                            starList.add(2, "四星");
                        } else if (starList.contains("二星") && !starList.contains("三星") || !starList.contains("二星") && starList.contains("三星")) {
                            starList.add(1, "四星");
                        } else {
                            starList.add(0, "四星");
                        }
                    } else {
                        starList.add("四星");
                    }

                    if (starCodeList.size() != 0) {
                        if (starCodeList.contains("0,1,2,A") && starCodeList.contains("3")) {
                            starCodeList.add(2, "4");
                        } else if (starCodeList.contains("0,1,2,A") && !starCodeList.contains("3") || !starCodeList.contains("0,1,2,A") && starCodeList.contains("3")) {
                            starCodeList.add(1, "4");
                        } else {
                            starCodeList.add(0, "4");
                        }
                    } else {
                        starCodeList.add("4");
                    }
                    cb_unlimited.setChecked(false);
                } else {
                    starList.remove("四星");
                    starCodeList.remove("4");
                    mCheckBoxList.remove(cb_high);
                }
            }
        });

        cb_luxury.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // As the highest level, five-star is always appended at the end of both the labels
                // and the codes.
                if (isChecked) {
                    if (mCheckBoxList.size() != 0 && mCheckBoxList.contains(cb_unlimited)) {
                        mCheckBoxList.remove(cb_unlimited);
                    }
                    mCheckBoxList.add(cb_luxury);
                    if (starList.size() != 0) {
                        if (starList.contains("不限")) {
                            starList.remove("不限");
                            starList.add("五星");
                        } else {
                            starList.add("五星");
                        }
                    } else {
                        starList.add("五星");
                    }
                    cb_unlimited.setChecked(false);
                    starCodeList.add("5");
                } else {
                    starList.remove("五星");
                    starCodeList.remove("5");
                    mCheckBoxList.remove(cb_luxury);
                }
            }
        });


        /**
         * 确定按钮，点击赋值，取消弹出框
         */
        btn_popup_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Labels are joined with a trailing comma that is trimmed before display. Price
                // and stars combine as, for example, "¥200-500" with [三星, 四星] giving
                // "¥200-500,三星,四星", and with neither set the placeholder "价格/星级" is shown.
                String starReplaceAll = "";
                String priceStarLevel = "";

                if (starList.size() != 0) {
                    for (String list : starList) {
                        priceStarLevel += list + ",";
                    }
                    starReplaceAll = priceStarLevel;
                }

                if (priceString.equals("") && starReplaceAll.equals("")) {
                    tv_price_star_level.setText("价格/星级");
                } else if (priceString.equals("") && !starReplaceAll.equals("")) {
                    String replaceAll = starReplaceAll.substring(0, starReplaceAll.length() - 1);
                    tv_price_star_level.setText(replaceAll);
                } else if (!priceString.equals("") && starReplaceAll.equals("")) {
                    String price = priceString;
                    tv_price_star_level.setText(price);
                } else {
                    String replaceAll = priceString + "," + starReplaceAll.substring(0, starReplaceAll.length() - 1);
                    tv_price_star_level.setText(replaceAll);
                }
                // Copies the open selection into checkBoxList so the next opening restores exactly
                // what was confirmed.
                checkBoxList.clear();
                checkBoxList.addAll(mCheckBoxList);

                // The prices are read back from the rule labels without the leading "¥"; "1000+"
                // is stored as "100000" so the upper bound is effectively open, and any other
                // maximum is stored as its number.
                SharedPreferencesUtils.putOrderData(mContext, "lowPrice", mTvMinRule.getText().toString().substring(1));
                if (mTvMaxRule.getText().toString().substring(1).equals("1000+")) {
                    SharedPreferencesUtils.putOrderData(mContext, "highPrice", "100000");
                } else {
                    SharedPreferencesUtils.putOrderData(mContext, "highPrice", mTvMaxRule.getText().toString().substring(1));
                }
                String starCodeStr = "";
                // Codes are joined with commas, so ["0,1,2,A", "3"] becomes "0,1,2,A,3"; with no
                // star level, or only "不限", an empty string is stored.
                if (starCodeList.size() != 0) {
                    for (String list : starCodeList) {
                        starCodeStr += list + ",";
                    }
                    starCodeStr = starCodeStr.substring(0, starCodeStr.length() - 1);
                }
                SharedPreferencesUtils.putOrderData(mContext, "starRateCode", starCodeStr);
                mWindow.dismiss();
            }
        });

        /**
         * 清空按钮，清空所有已选
         */
        btn_win_pup_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking unlimited can make its listener add "不限" back to starList, so starList
                // is cleared afterwards to leave no star label. The slider's left and right
                // indicators go back to the first and last points, and the stored prices become
                // empty; the button shown by tv_price_star_level is not updated until enter is
                // pressed.
                mCheckBoxList.clear();
                checkBoxList.clear();
                starCodeList.clear();
                cb_unlimited.setChecked(true);
                cb_hostel.setChecked(false);
                cb_comfortable.setChecked(false);
                cb_high.setChecked(false);
                cb_luxury.setChecked(false);

                cb_price_unlimited.setChecked(true);
                cb_price_first.setChecked(false);
                cb_price_second.setChecked(false);
                cb_price_third.setChecked(false);
                cb_price_fourth.setChecked(false);
                cb_price_fifth.setChecked(false);
                cb_price_sixth.setChecked(false);

                starList.clear();
                priceString = "";
                lowPrice = "";
                highPrice = "";

                mTvMinRule.setText("¥0");
                mTvMaxRule.setText("¥1000+");
                mDoubleslideWithoutrule.mLeftCI.setPoint(mDoubleslideWithoutrule.mPoints[0]);
                mDoubleslideWithoutrule.invalidate();
                mDoubleslideWithoutrule.mRightCI.setPoint(mDoubleslideWithoutrule.mPoints[mDoubleslideWithoutrule.mPoints.length - 1]);
                mDoubleslideWithoutrule.invalidate();
                SharedPreferencesUtils.putOrderData(mContext, "lowPrice", "");
                SharedPreferencesUtils.putOrderData(mContext, "highPrice", "");
            }
        });
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // Builds the address from the district, street and street number of the reverse-geocoded
        // place and shows it as the keyword.
        String address = regeocodeResult.getRegeocodeAddress().getDistrict()
                + regeocodeResult.getRegeocodeAddress().getStreetNumber().getStreet()
                + regeocodeResult.getRegeocodeAddress().getStreetNumber().getNumber();
        tv_keyword_hotel_address.setText(address);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        // On success the first match's coordinates become latLngCity, and the stored search point
        // and hotelType are cleared so the map button re-stores the point from latLngCity.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            double lat = geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLatitude();
            double lng = geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLongitude();
            SharedPreferencesUtils.clear(mContext, "hotelLocaltion");
            SharedPreferencesUtils.clear(mContext, "hotelType");
            latLngCity = new LatLng(lat, lng);
        }

    }

    private void addressChangeLat() {
        // Forward-geocodes the displayed city name, the result arriving in onGeocodeSearched.
        String cityName = tv_hotel_location.getText().toString();
        geocoderSearch = new GeocodeSearch(mContext);
        geocoderSearch.setOnGeocodeSearchListener(this);
        //name表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode
        GeocodeQuery query = new GeocodeQuery(cityName, cityName);
        // The same city name is passed as both the address and the city that limits the search.
        geocoderSearch.getFromLocationNameAsyn(query);//异步地理编码请求
    }
}
