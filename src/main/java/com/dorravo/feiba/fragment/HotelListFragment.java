/*
 * Hotel search results screen that shows hotels either as a paged list or as price-labelled
 * markers on an AMap map, with tabs for sort order, price and star level, district, and brand and
 * facility filters. Filter state lives in two places. The first is requestBean, which getResult
 * serializes to JSON for every request. The second is SharedPreferences keys such as
 * hotelLocaltion, hotelType, district and the stay dates, which getResult rereads on each call.
 * The filter popups edit working checkbox lists and copy them into committed lists only on
 * confirm. isNetFinish gates most tab taps, and startAnimation flips between list and map, with
 * mapType recording which one is showing.
 */
package com.dorravo.feiba.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.CustomInfoWindowAdapter;
import com.dorravo.feiba.adapter.HotelGEODistrictAdapter;
import com.dorravo.feiba.adapter.HotelListAdapter;
import com.dorravo.feiba.adapter.HotelMapDetailAdapter;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.HotelBrandBean;
import com.dorravo.feiba.fragment.model.bean.HotelData;
import com.dorravo.feiba.fragment.model.bean.HotelGEOBean;
import com.dorravo.feiba.fragment.model.bean.HotelListRequestBean;
import com.dorravo.feiba.fragment.model.bean.HotelServiceBean;
import com.dorravo.feiba.fragment.presenter.HotelListPresenter;
import com.dorravo.feiba.manager.NetErrorManager;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.DynamicTimeFormat;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.Rotate3d;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;
import com.dorravo.feiba.widget.DialogProgress;
import com.dorravo.feiba.widget.FlowLayout;
import com.dorravo.feiba.widget.MySeekBar;
import com.dorravo.feiba.widget.RadioGroup;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

/**
 * Registered as the map's marker, info-window, map-click and my-location listener in
 * inflateLayout, and as the geocode listener in stepView. mContext, managerincl, noContentManager
 * and netErrorManager are not declared here and come from BaseFragment.
 */
public class HotelListFragment extends BaseFragment implements View.OnClickListener, AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener, AMap.OnMapClickListener, AMap.OnMyLocationChangeListener, GeocodeSearch.OnGeocodeSearchListener{
    /**
     * Smart-refresh container for list mode. Its pull-to-refresh reloads page 1 and its load-more
     * requests the next page (see stepView).
     */
    public RefreshLayout mRefreshLayout;
    public RecyclerView mRecyclerView;
    /**
     * Hotels plotted by addMarkersToMap. Entries without both a longitude and a latitude string
     * are skipped there.
     */
    public List<HotelData> getArraylist = new ArrayList<>();
    public HotelListAdapter adapter;
    public LinearLayout ll_refresh_layout;
    public View line_view_tab;
    public ImageView image_location;
    public LinearLayout hotel_detail;
    public HotelMapDetailAdapter detailAdapter;
    public RecyclerView lv_hotel_detail;
    public TextView tv_hotel_list_live;
    public TextView tv_hotel_list_leave;
    public TextView tv_hotel_list_hotelAddress;
    public TextView tv_Intelligent_ordering;
    public TextView tv_hotel_list_price_star;
    public TextView tv_hotel_list_location;
    public TextView tv_hotel_list_screen;
    public TextView tv_low_price;
    public TextView tv_high_price;
    public ImageView iv_Intelligent_ordering;
    public ImageView iv_hotel_list_price_star;
    public ImageView iv_hotel_list_location;
    public ImageView iv_hotel_list_screen;
    public ImageView iv_sort;
    public ImageView iv_low_price;
    public ImageView iv_high_price;
    public ImageView iv_distance;
    /**
     * Labels built by getDataRes from the stored stay dates, as the month part, then 月, then the
     * day part, then 号.
     */
    public String goTime, backTime;
    /**
     * Gate for the date, keyword and filter tabs. Their handlers act only while it equals 1, and
     * the date, keyword and confirm actions reset it to 0 when they start.
     */
    public int isNetFinish = 0;
    /**
     * Upper bound for the next-page button. Once page reaches it, paging wraps back to 1.
     */
    public int countPage = 0;
    /**
     * Which stay date is being picked: 0 for check-in, 1 for check-out. getDataRes uses it to
     * choose which label to refresh and turns 1 back into 0.
     */
    public int dataType = 0;
    /**
     * 1-based page number, copied into requestBean as a string before every request.
     */
    public int page = 1;
    public TextView tv_sort;
    public TextView tv_distance;
    public SwipeRefreshLayout refresh_layout;
    public boolean isLoading;
    /**
     * Single request object that every filter, sort and paging action mutates. getResult then
     * fills in the per-call fields and serializes it.
     */
    public HotelListRequestBean requestBean;
    public HotelListPresenter presenter;
    /**
     * Parts of the stored dates after splitting on '-'. Indices 1 and 2 are read as month and day.
     */
    String[] strTime = null;
    String[] endTime = null;
    //star评级
    public LinearLayout ll_content;
    /**
     * Refresh header of mRefreshLayout. stepView gives it the current time as its last update and
     * a relative time format.
     */
    private ClassicsHeader mClassicsHeader;
    /**
     * Star-tier codes picked in the price/star popup. The checkbox listeners keep them in a fixed
     * order, and confirm comma-joins them into the request.
     */
    List<String> starList = new ArrayList<>();
    /**
     * Star checkboxes committed by the last confirm. Each time the price/star popup opens, they
     * are checked again.
     */
    List<CheckBox> checkBoxList = new ArrayList<>();
    /**
     * Star checkboxes checked while the popup is being edited. Confirm copies them into
     * checkBoxList.
     */
    List<CheckBox> mCheckBoxList = new ArrayList<>();
    /**
     * Prices cached in preferences. The slider listener applies each one once and then empties it,
     * so later drags show the thumb's own value.
     */
    public  String lowPrice = "";
    public  String highPrice = "";
    /**
     * Cached star code. It is applied to the checkboxes the first time the price/star popup opens,
     * then cleared.
     */
    private String starRateCode = "";// 星级code
    /**
     * Created on the first open and reused afterwards.
     */
    public PopupWindow mWindowPriceStar = null;
    //区域/商圈
    List<RadioButton> radioButtonList = new ArrayList<>();
    List<RadioButton> mRadioList = new ArrayList<>();
    /**
     * Code of the brand or service chip toggled most recently.
     */
    String brandCode = "";
    String serviceCode = "";
    //品牌，服务设施
    List<String> brandCodeList ;
    /**
     * Working code lists for brands (brandCodeList, above) and services. These and the two working
     * chip lists below are created when the brand/service popup is first built. The m-prefixed
     * chip lists hold the chips committed by the last confirm and are created in stepView.
     */
    List<String> serviceCodeList ;
    List<CheckBox> checkBoxbrandList ;
    List<CheckBox> mCheckBoxbrandList ;
    List<CheckBox> checkBoxServiceList ;
    List<CheckBox> mCheckBoxServiceList ;
    public PopupWindow mWindowLocation = null;
    public List<HotelGEOBean.BusinessData> businessDataList =  new ArrayList<>();
    //筛选
    public PopupWindow mWindowScreen = null;
    //地图模式选择
    public String mapType = "1";
    /**
     * Map/list toggle in the page layout. onClick routes it straight to startAnimation.
     */
    public ImageView tv_amap;
    //地图模式
    public TextureMapView mMapView = null;
    private AMap aMap;
    //我的位置经纬度
    private LatLng latLng;
    //长按地图经纬度
    private LatLng longLatlng;
    /**
     * Reverse geocoder for long-press points. Results come back to onRegeocodeSearched.
     */
    private GeocodeSearch geocodeSearch;
    //长按获取的详细地址
    private String formatAddress = "";
    /**
     * Parallel lists: entry i of markerDataList is the hotel for entry i of markerOptionsList, and
     * null for the long-press destination. onMarkerClick reads markerDataList with the index it
     * finds in markerList.
     */
    private List<MarkerOptions> markerOptionsList = new ArrayList<>();
    private List<HotelData> markerDataList = new ArrayList<>();
    private CustomInfoWindowAdapter windowAdapter;
    /**
     * Marker whose info window was opened last, so a tap on the map can close it.
     */
    private Marker curShowWindowMarker;
    /**
     * Markers returned by the batch add in addMarkersToMap. onMarkerClick searches this list.
     */
    private List<Marker> markerList = new ArrayList<>();

    /**
     * Two-stage flip animations, built lazily by startAnimation on its first call.
     */
    private Rotate3d open_A;
    private Rotate3d close_A;
    public RelativeLayout rl_map;
    /**
     * Pivot of the flip: half of ll_content's size, captured when the animations are built.
     */
    private int centerX;
    private int centerY;
    /**
     * Depth passed to every Rotate3d stage.
     */
    private int depthZ = 700;
    /**
     * Length of each animation stage, in milliseconds.
     */
    private int duration = 300;
    /**
     * Decides which first stage startAnimation plays next. It is toggled on every accepted call.
     */
    private boolean isOpen = false;
    /**
     * Button that steps through result pages in map mode (see onClick).
     */
    public TextView tv_next_page;
    public RelativeLayout rl_error;
    /**
     * Snapshots of the preference values that getResult reads on each call.
     */
    private String localtion = "";
    private String hotelType ="";

    /**
     * Builds the fragment already wired to its presenter. stepView and getResult use that
     * presenter, so an instance built any other way must get setPresenter before those run.
     */
    public static HotelListFragment newInstance() {
        HotelListFragment fragment = new HotelListFragment();
        fragment.setPresenter(new HotelListPresenter(fragment));
        return fragment;
    }

    public void setPresenter(HotelListPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Wires the screen in this order: the title and date tabs, the list adapters, a request built
     * from cached filter values, refresh and load-more, the retry buttons, the brand, service and
     * district lookups, the starting list or map mode, and the long-press search. It calls aMap,
     * so inflateLayout must already have fetched the map.
     */
    @Override
    protected void stepView() {
        initTitleManager();
        ifLoadNullLay(false);
        // Restores the last list/map choice. Any value other than "1" starts in list mode (see
        // below).
        mapType = SharedPreferencesUtils.getOrderData(mContext,"selectType");
        // The title bar's date tabs repeat the logic of the in-page date tabs handled in onClick.
        managerincl.tv_hotel_list_live.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetFinish == 1) {
                    isNetFinish = 0;
                    dataType = 0;
                    SharedPreferencesUtils.putOrderData(mContext, "dataType", "hotelstart");
                    sendGoBroadcast(BranchActivity.HOTELDATE);
                }
            }
        });
        managerincl.tv_hotel_list_leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetFinish == 1) {
                    isNetFinish = 0;
                    dataType = 1;
                    SharedPreferencesUtils.putOrderData(mContext, "dataType", "hotelend");
                    sendGoBroadcast(BranchActivity.HOTELDATE);
                }
            }
        });
        // Sets the icon for the mode being left before the flip starts. The animation end handler
        // sets the icon again when the views swap.
        managerincl.tv_amap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mapType.equals("0")) {
                    managerincl.tv_amap.setBackgroundResource(R.mipmap.map_list_fff);
                }else{
                    managerincl.tv_amap.setBackgroundResource(R.mipmap.map_fff);
                }
                startAnimation();
            }
        });
        // Keyword search opens BranchActivity with the KWHOTELADDRESS type. The result returns
        // through onActivityResult.
        managerincl.tv_input_hotel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetFinish == 1) {
                    isNetFinish = 0;
                    openActivityResult(BranchActivity.class,"branchType",BranchActivity.KWHOTELADDRESS, BaseActivity.ANIM_WX);
                }
            }
        });
        // 请求
        requestBean = new HotelListRequestBean();
        // All of these share onClick, which dispatches on the view id.
        tv_Intelligent_ordering.setOnClickListener(this);
        tv_hotel_list_price_star.setOnClickListener(this);
        tv_hotel_list_location.setOnClickListener(this);
        tv_hotel_list_screen.setOnClickListener(this);
        tv_hotel_list_live.setOnClickListener(this);
        tv_hotel_list_leave.setOnClickListener(this);
        tv_hotel_list_hotelAddress.setOnClickListener(this);
        tv_next_page.setOnClickListener(this);
        tv_amap.setOnClickListener(this);
        image_location.setOnClickListener(this);
        //品牌设施
        mCheckBoxbrandList = new ArrayList<>();
        mCheckBoxServiceList = new ArrayList<>();

        // Both lists get the presenter's setup. The detail list shows only the single hotel picked
        // on the map.
        presenter.initRecyclerView(mRecyclerView);
        presenter.initRecyclerView(lv_hotel_detail);

        // Both adapters receive the presenter rather than a data list. The map detail list gets
        // its data later through setDatas in onMarkerClick.
        adapter = new HotelListAdapter(presenter);
        detailAdapter = new HotelMapDetailAdapter(presenter);
        mRecyclerView.setAdapter(adapter);
        lv_hotel_detail.setAdapter(detailAdapter);

        // Kept apart from the request so the price/star popup can pre-check the matching tiers
        // once.
        starRateCode = SharedPreferencesUtils.getOrderData(mContext,"starRateCode");
        //获取缓存的值
        //星级
        String sValue = SharedPreferencesUtils.getOrderData(mContext,"starRateCode");
        requestBean.setStarRateCode(sValue);
        // Type starts at "1". getResult recomputes it from the cached hotelType on every call.
        requestBean.setType("1");
        requestBean.setMergeFlag("1");

        // A cached district is applied only when it is non-empty. An empty value leaves the
        // request's district unset.
        String district = SharedPreferencesUtils.getOrderData(mContext,"district");
        if(!TextUtils.isEmpty(district)){
            requestBean.setDistrict(district);
        }
        //价格
        lowPrice = SharedPreferencesUtils.getOrderData(mContext,"lowPrice");
        highPrice = SharedPreferencesUtils.getOrderData(mContext,"highPrice");
        // The request gets the cached prices, while lowPrice and highPrice keep copies for the
        // slider to show.
        requestBean.setLowPrice(SharedPreferencesUtils.getOrderData(mContext,"lowPrice"));
        requestBean.setHighPrice(SharedPreferencesUtils.getOrderData(mContext,"highPrice"));
        String kwHotelAddress = SharedPreferencesUtils.getOrderData(mContext,"kwHotelAddress");
        requestBean.setKeyWord(kwHotelAddress);
        // First load: page 1 with the flag set to true.
        requestBean.setPage(page + "");
        getResult(requestBean,true);

        // The header shows when the list was last refreshed, formatted as a relative time.
        mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        // Pull-to-refresh always restarts at page 1 and passes true.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                requestBean.setPage(page + "");
                getResult(requestBean,true);

            }
        });
        //加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more advances the page and passes false, unlike the page-1 reloads.
                page++;
                requestBean.setPage(page + "");
                getResult(requestBean,false);
            }
        });
        // The empty-state retry resets the loading layout and reloads page 1.
        noContentManager.nocontent_updates.setVisibility(View.VISIBLE);
        noContentManager.nocontent_tops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLayListEndsLoading(1,false,true,false);
                page = 1;
                requestBean.setPage(page + "");
                getResult(requestBean,true);
            }
        });
        // Retry handler for the network error screen (see initNetworkManager).
        initNetworkManager();

        //请求品牌
        presenter.getBrandList();
        //请求服务
        presenter.getHotelService();
        // Requests the district list for the city stored under hotelcitylist.
        presenter.getGEOListListener(SharedPreferencesUtils.getOrderData(mContext,"hotelcitylist"));
        //切换地图模式
        if(mapType.equals("1")){
            managerincl.tv_amap.setBackgroundResource(R.mipmap.map_list_fff);
            // Exactly one of the list container and the map container is visible.
            ll_refresh_layout.setVisibility(View.GONE);
            rl_map.setVisibility(View.VISIBLE);
        }else{
            managerincl.tv_amap.setBackgroundResource(R.mipmap.map_fff);
            ll_refresh_layout.setVisibility(View.VISIBLE);
            rl_map.setVisibility(View.GONE);
        }
        // Created before the long-press listener below, which issues queries through it.
        geocodeSearch = new GeocodeSearch(mContext);
        geocodeSearch.setOnGeocodeSearchListener(this);
        //长按地图获取经纬度
        aMap.setOnMapLongClickListener(new AMap.OnMapLongClickListener() {
            //对地图进行监听，判断是否存在长按事件
            @Override
            public void onMapLongClick(LatLng latLng) {
                //latLng就是长按后，屏幕上长按点所描述的经纬度数据
                longLatlng = latLng;
                // A long press starts a search around the pressed point. It remembers the point,
                // hides the detail panel, asks for the address, stores the point and type "2" in
                // preferences, and reloads page 1 behind a progress dialog.
                LatLonPoint latLonPoint = convertToLatLonPoint(latLng);
                //latLonPoint就是屏幕上长按点所描述的经纬度数据
                hotel_detail.setVisibility(View.GONE);
                // Asks for the address near the pressed point within a radius of 200. The answer
                // arrives asynchronously in onRegeocodeSearched, which draws the destination
                // marker.
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,
                        GeocodeSearch.AMAP);
                geocodeSearch.getFromLocationAsyn(query);
                // A map search drops the keyword and starts again from page 1.
                requestBean.setKeyWord("");
                page = 1;
                requestBean.setPage(page + "");
                // getResult reads back the stored point and type "2". This and later requests are
                // made around the pressed point until the district popup clears these keys.
                SharedPreferencesUtils.putOrderData(mContext,"hotelLocaltion", latLonPoint.toString());//保存
                SharedPreferencesUtils.putOrderData(mContext,"hotelType", "2");
                // Shows a progress dialog, then requests with the flag set to false.
                DialogProgress.getInstance().registDialogProgress(mContext);
                getResult(requestBean,false);
            }
        });
    }
    /**
     * Completes requestBean from preferences and fixed values, serializes it, and hands both the
     * JSON and the bean to the presenter. Callers set keyword, filters, sort and page first. This
     * method overwrites location, type, dates, city, rows and person count on every call. The flag
     * is true from the first load, refresh, retries, returning screens, sorting and filter
     * confirms. It is false from load-more, next-page and long-press.
     */
    public void getResult(HotelListRequestBean requestBean, boolean boo){
        //从本地获取经纬度
        localtion = SharedPreferencesUtils.getOrderData(mContext,"hotelLocaltion");
        hotelType = SharedPreferencesUtils.getOrderData(mContext,"hotelType");
        // An empty cached location is sent as an empty string rather than left over from an
        // earlier request.
        if(!TextUtils.isEmpty(localtion)){
            requestBean.setLocaltion(localtion);
        }else{
            requestBean.setLocaltion("");
        }
        // Any non-empty cached hotelType, written as "2" by a long press, switches the type to
        // "2". Clearing that key in the district popup brings back "1".
        requestBean.setType("1");
        if(!TextUtils.isEmpty(hotelType)){
            requestBean.setType("2");
        }
        // Stay dates and city are always taken from preferences, so a date picked elsewhere
        // applies to the next request.
        requestBean.setArrivalDate(SharedPreferencesUtils.getOrderData(mContext,"hoteldatastart"));
        requestBean.setDepartureDate(SharedPreferencesUtils.getOrderData(mContext,"hoteldataend"));
        requestBean.setCityCode(SharedPreferencesUtils.getOrderData(mContext,"hotelcitycode"));
        // Ten hotels per page.
        requestBean.setRows("10");
        requestBean.setPersonNumber("0");//接口一直在参的字段
        // HTML escaping is disabled, so characters such as '<', '>', '=' and '&' in keywords stay
        // literal in the JSON instead of turning into Unicode escapes.
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        // The presenter receives both the JSON text and the live bean object.
        presenter.getListListListener(gson.toJson(requestBean), requestBean, boo);
    }

    /**
     * Binds the layout's views to fields and restores the keyword display. The views inside the
     * sort and filter popups are bound later, each time a popup opens.
     */
    @Override
    protected void initView(View view) {
        this.ifVisableNet = true;
        mRefreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        ll_refresh_layout = (LinearLayout) view.findViewById(R.id.ll_refresh_layout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.lv_hotel_list);

        line_view_tab = view.findViewById(R.id.line_view_tab);
        rl_map = (RelativeLayout) view.findViewById(R.id.rl_map);
        image_location = (ImageView) view.findViewById(R.id.image_location);
        hotel_detail = (LinearLayout)view.findViewById(R.id.hotel_detail);
        ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
        lv_hotel_detail = (RecyclerView)view.findViewById(R.id.lv_hotel_detail);

        tv_hotel_list_live = (TextView) view.findViewById(R.id.tv_hotel_list_live);
        tv_hotel_list_leave = (TextView) view.findViewById(R.id.tv_hotel_list_leave);

        tv_Intelligent_ordering = (TextView) view.findViewById(R.id.tv_Intelligent_ordering);
        tv_hotel_list_price_star = (TextView) view.findViewById(R.id.tv_hotel_list_price_star);
        tv_hotel_list_location = (TextView) view.findViewById(R.id.tv_hotel_list_location);
        tv_hotel_list_screen = (TextView) view.findViewById(R.id.tv_hotel_list_screen);
        tv_hotel_list_hotelAddress = (TextView) view.findViewById(R.id.tv_hotel_list_hotelAddress);
        tv_amap = (ImageView) view.findViewById(R.id.tv_amap);

        iv_Intelligent_ordering = (ImageView) view.findViewById(R.id.iv_Intelligent_ordering);
        iv_hotel_list_price_star = (ImageView) view.findViewById(R.id.iv_hotel_list_price_star);
        iv_hotel_list_location = (ImageView) view.findViewById(R.id.iv_hotel_list_location);
        iv_hotel_list_screen = (ImageView) view.findViewById(R.id.iv_hotel_list_screen);
        rl_error = (RelativeLayout)view.findViewById(R.id.rl_error);
        tv_next_page = (TextView) view.findViewById(R.id.tv_next_page);
        // Starting sort label. onClick compares this text to decide which option in the sort popup
        // gets the check mark.
        tv_Intelligent_ordering.setText("推荐排序");
        managerincl.tv_input_hotel.setText("地址/关键字");
        // The search field shows the stored kwShow text when there is one, otherwise the
        // placeholder set just above.
        if(!TextUtils.isEmpty(SharedPreferencesUtils.getOrderData(mContext,"kwShow"))){
            managerincl.tv_input_hotel.setText(SharedPreferencesUtils.getOrderData(mContext,"kwShow"));
        }
        // Info window adapter, installed on the map when a marker in markerList is clicked.
        windowAdapter = new CustomInfoWindowAdapter(mContext);
    }


    /**
     * Refreshes the check-in and check-out labels from the stored dates each time the fragment
     * resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        getDataRes();
    }

    //修改头部入住时间
    private void initTitleManager() {
        // Delegates the title bar text to managerincl.
        managerincl.setHotelListName();
    }

    /**
     * Converts the map's coordinate type into the type that GeocodeSearch queries take, keeping
     * latitude and longitude as they are.
     */
    public LatLonPoint convertToLatLonPoint(LatLng latLng) {
        return new LatLonPoint(latLng.latitude, latLng.longitude);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // Only a success code draws the destination. Any other code is ignored and formatAddress
        // keeps its previous value.
        if (i == AMapException.CODE_AMAP_SUCCESS) {
            formatAddress = regeocodeResult.getRegeocodeAddress().getFormatAddress();
            // Fixed "目的地" marker at the long-pressed point, drawn with the hoteldetails_position
            // image.
            MarkerOptions optionAll = new MarkerOptions();
            optionAll.position(longLatlng);
            optionAll.title("目的地");
            optionAll.draggable(false);
            optionAll.icon(BitmapDescriptorFactory
                    .fromBitmap(BitmapFactory.decodeResource(
                            getResources(), R.mipmap.hoteldetails_position)));
            optionAll.setFlat(false);

            // The marker carries a HotelData named "目的地" whose address is the geocoded text.
            // onMarkerClick builds the same object when this marker is tapped.
            HotelData data = new HotelData();
            data.setHotelName("目的地");
            data.setAddress(formatAddress);
            Marker marker_all = aMap.addMarker(optionAll);
            marker_all.setObject(data);
            // The info window opens at once, without waiting for a tap.
            marker_all.showInfoWindow();
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }
    /**
     * Network-error retry hides ll_content, turns on loading, resets the loading layout and
     * reloads page 1.
     */
    private void initNetworkManager() {
        netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {
            @Override
            public void onTitleManagerButonClick() {
                ll_content.setVisibility(View.GONE);
                isLoading(true);
                initLayListEndsLoading(1,true,true,false);
                page = 1;
                requestBean.setPage(page + "");
                getResult(requestBean,true);
            }
        });
    }

    /**
     * Inflates the layout and sets up the map. The map's location style, zoom, controls and
     * listeners are configured inside a try, so a map failure is logged instead of aborting
     * inflation.
     */
    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotel_list, null, false);
        mMapView = (TextureMapView) view.findViewById(R.id.map);
        // The map view gets onCreate with the saved state before its map is fetched.
        mMapView.onCreate(savedInstanceState);
        // The map is fetched only when none is held yet.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // Location updates come every 2000 ms. The rotate-no-center type does not move the camera
        // to the user, so location() does that on demand.
        myLocationStyle.interval(2000);
        try {
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
            aMap.setMyLocationStyle(myLocationStyle);
            myLocationStyle.showMyLocation(true);
            aMap.getUiSettings().setZoomControlsEnabled(false);
            // Starts at zoom level 13. The built-in zoom and my-location buttons are hidden, and
            // image_location takes the latter's role.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(13));
            aMap.getUiSettings().setMyLocationButtonEnabled(false);
            // Turns on the location layer, whose fixes arrive in onMyLocationChange.
            aMap.setMyLocationEnabled(true);
            aMap.setOnMarkerClickListener(this);
            aMap.setOnMyLocationChangeListener(this);
            aMap.setOnInfoWindowClickListener(this);
            aMap.setOnMapClickListener(HotelListFragment.this);
        } catch (Exception ex) {
            FeibaLog.e(ex.getMessage());
        }
        return view;
    }

    /**
     * Single dispatcher for the page's tabs and buttons. Each of the four filter tabs works only
     * while isNetFinish is 1. It turns itself blue with an up triangle, turns the other three
     * black with gray triangles, and opens its popup.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The location button recenters the map on the last recorded fix.
        if (i == R.id.image_location) {
            location();

        } else if (i == R.id.tv_Intelligent_ordering) {
            if (isNetFinish == 1) {
                tv_Intelligent_ordering.setTextColor(mContext.getResources().getColor(R.color.kw_hotel_address_blue));
                tv_hotel_list_price_star.setTextColor(mContext.getResources().getColor(R.color.kw_hotel_add_black));
                tv_hotel_list_location.setTextColor(mContext.getResources().getColor(R.color.kw_hotel_add_black));
                tv_hotel_list_screen.setTextColor(mContext.getResources().getColor(R.color.kw_hotel_add_black));

                DataBinding.loadImageUrl(iv_Intelligent_ordering, R.mipmap.triangle_blue_up, mContext);
                DataBinding.loadImageUrl(iv_hotel_list_price_star, R.mipmap.triangle_gray, mContext);
                DataBinding.loadImageUrl(iv_hotel_list_location, R.mipmap.triangle_gray, mContext);
                DataBinding.loadImageUrl(iv_hotel_list_screen, R.mipmap.triangle_gray, mContext);
                // The popup must be shown first. It assigns iv_sort, iv_low_price, iv_high_price
                // and iv_distance from its freshly inflated view, and the checks below then set
                // their visibility.
                showPopWindowSort(tv_Intelligent_ordering);

                // The tab text records the current sort, so it picks which option gets the check
                // mark. Any text other than the three listed falls through to the distance option.
                if(tv_Intelligent_ordering.getText().equals("推荐排序")){
                    iv_sort.setVisibility(View.VISIBLE);
                    iv_low_price.setVisibility(View.INVISIBLE);
                    iv_high_price.setVisibility(View.INVISIBLE);
                    iv_distance.setVisibility(View.INVISIBLE);
                }else if(tv_Intelligent_ordering.getText().equals("低价优先")){
                    iv_low_price.setVisibility(View.VISIBLE);
                    iv_sort.setVisibility(View.INVISIBLE);
                    iv_high_price.setVisibility(View.INVISIBLE);
                    iv_distance.setVisibility(View.INVISIBLE);
                }else if(tv_Intelligent_ordering.getText().equals("高价优先")){
                    iv_high_price.setVisibility(View.VISIBLE);
                    iv_sort.setVisibility(View.INVISIBLE);
                    iv_low_price.setVisibility(View.INVISIBLE);
                    iv_distance.setVisibility(View.INVISIBLE);
                }else{
                    iv_distance.setVisibility(View.VISIBLE);
                    iv_high_price.setVisibility(View.INVISIBLE);
                    iv_sort.setVisibility(View.INVISIBLE);
                    iv_low_price.setVisibility(View.INVISIBLE);
                }
            }

        } else if (i == R.id.tv_hotel_list_price_star) {
            if (isNetFinish == 1) {
                tv_hotel_list_price_star.setTextColor(mContext.getResources().getColor(R.color.kw_hotel_address_blue));
                DataBinding.loadImageUrl(iv_hotel_list_price_star, R.mipmap.triangle_blue_up, mContext);

                tv_Intelligent_ordering.setTextColor(mContext.getResources().getColor(R.color.kw_hotel_add_black));
                tv_hotel_list_location.setTextColor(mContext.getResources().getColor(R.color.kw_hotel_add_black));
                tv_hotel_list_screen.setTextColor(mContext.getResources().getColor(R.color.kw_hotel_add_black));

                DataBinding.loadImageUrl(iv_Intelligent_ordering, R.mipmap.triangle_gray, mContext);
                DataBinding.loadImageUrl(iv_hotel_list_location, R.mipmap.triangle_gray, mContext);
                DataBinding.loadImageUrl(iv_hotel_list_screen, R.mipmap.triangle_gray, mContext);
                // The price/star popup anchors itself under the tab bar and takes no view
                // argument.
                showPopWindowPrice();
            }

        } else if (i == R.id.tv_hotel_list_location) {
            if (isNetFinish == 1) {
                tv_hotel_list_location.setTextColor(mContext.getResources().getColor(R.color.kw_hotel_address_blue));
                DataBinding.loadImageUrl(iv_hotel_list_location, R.mipmap.triangle_blue_up, mContext);

                tv_Intelligent_ordering.setTextColor(mContext.getResources().getColor(R.color.kw_hotel_add_black));
                tv_hotel_list_price_star.setTextColor(mContext.getResources().getColor(R.color.kw_hotel_add_black));
                tv_hotel_list_screen.setTextColor(mContext.getResources().getColor(R.color.kw_hotel_add_black));

                DataBinding.loadImageUrl(iv_Intelligent_ordering, R.mipmap.triangle_gray, mContext);
                DataBinding.loadImageUrl(iv_hotel_list_price_star, R.mipmap.triangle_gray, mContext);
                DataBinding.loadImageUrl(iv_hotel_list_screen, R.mipmap.triangle_gray, mContext);
                showPopWindowLocation(tv_hotel_list_location);
            }

        } else if (i == R.id.tv_hotel_list_screen) {
            if (isNetFinish == 1) {
                tv_hotel_list_screen.setTextColor(mContext.getResources().getColor(R.color.kw_hotel_address_blue));
                DataBinding.loadImageUrl(iv_hotel_list_screen, R.mipmap.triangle_blue_up, mContext);

                tv_Intelligent_ordering.setTextColor(mContext.getResources().getColor(R.color.kw_hotel_add_black));
                tv_hotel_list_price_star.setTextColor(mContext.getResources().getColor(R.color.kw_hotel_add_black));
                tv_hotel_list_location.setTextColor(mContext.getResources().getColor(R.color.kw_hotel_add_black));

                DataBinding.loadImageUrl(iv_Intelligent_ordering, R.mipmap.triangle_gray, mContext);
                DataBinding.loadImageUrl(iv_hotel_list_price_star, R.mipmap.triangle_gray, mContext);
                DataBinding.loadImageUrl(iv_hotel_list_location, R.mipmap.triangle_gray, mContext);
                showPopWindowScreen(tv_hotel_list_screen);
            }

        } else if (i == R.id.tv_hotel_list_live) {
            // The date tabs store which end is being edited, in dataType and in the dataType
            // preference, then send the HOTELDATE broadcast. getDataRes later reads dataType to
            // refresh the matching label.
            if (isNetFinish == 1) {
                isNetFinish = 0;
                dataType = 0;
                SharedPreferencesUtils.putOrderData(mContext, "dataType", "hotelstart");
                sendGoBroadcast(BranchActivity.HOTELDATE);

            }

        } else if (i == R.id.tv_hotel_list_leave) {
            if (isNetFinish == 1) {
                isNetFinish = 0;
                dataType = 1;
                SharedPreferencesUtils.putOrderData(mContext, "dataType", "hotelend");
                sendGoBroadcast(BranchActivity.HOTELDATE);

            }

        } else if (i == R.id.tv_hotel_list_hotelAddress) {
            // Closes the gate before opening the keyword screen, so a second tap does nothing.
            if (isNetFinish == 1) {
                isNetFinish = 0;
                openActivityResult(BranchActivity.class,"branchType",BranchActivity.KWHOTELADDRESS, BaseActivity.ANIM_WX);
            }
        } else if(i == R.id.tv_amap){
            startAnimation();
        } else if(i == R.id.tv_next_page){
            page = page + 1;
            if(page>=countPage){
                page = 1;
            }
            requestBean.setPage(page + "");
            DialogProgress.getInstance().registDialogProgress(mContext);
            getResult(requestBean,false);
        }

    }
    /**
     * Runs when an activity started from here returns, whatever the result code. It rereads the
     * keyword, district and display text from preferences and reloads page 1 with the loading
     * layout.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        initTitleManager();
        String keyWord = SharedPreferencesUtils.getOrderData(mContext,"kwHotelAddress");
        String district = SharedPreferencesUtils.getOrderData(mContext,"district");
        String kwShow = SharedPreferencesUtils.getOrderData(mContext,"kwShow");
        // The search field keeps its previous text when kwShow is empty.
        if(!TextUtils.isEmpty(kwShow)){
            managerincl.tv_input_hotel.setText(kwShow);
        }
        localtion = SharedPreferencesUtils.getOrderData(mContext,"hotelLocaltion");
        requestBean.setKeyWord(keyWord);
        // The district is set even when empty, which clears a district left in the request.
        requestBean.setDistrict(district);
        page = 1;
        requestBean.setPage(page + "");
        initLayListEndsLoading(1, true, true, false);
        getResult(requestBean,true);
    }
    /**
     * Each time the fragment becomes visible again, it refreshes the title and date labels,
     * reloads page 1 with the loading layout, and makes the map view visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initTitleManager();
            page = 1;
            requestBean.setPage(page + "");
            getDataRes();
            initLayListEndsLoading(1, false, true, false);
            getResult(requestBean,true);
            if(mMapView!=null){
                mMapView.setVisibility(View.VISIBLE);
            }
        }

    }
    /**
     * Public entry for redrawing the map markers from getArraylist.
     */
    public void setUpMap() {
        //显示数据
        addMarkersToMap();
    }

    /**
     * Rebuilds every map marker from getArraylist. It clears the map and the parallel lists,
     * renders one price-label bitmap per hotel that has coordinates, and adds the long-press
     * destination if there is one. It then adds all options in one batch and keeps the resulting
     * markers in markerList. A null or empty list leaves the map and the lists untouched.
     */
    private void addMarkersToMap() {
        try {
            if (getArraylist != null && getArraylist.size() > 0) {
                markerOptionsList.clear();
                markerDataList.clear();

                // aMap.clear() removes every overlay, including a destination marker drawn earlier
                // by onRegeocodeSearched. That is why the destination is drawn again below.
                aMap.clear();
                for (HotelData data : getArraylist) {
                    if (!TextUtils.isEmpty(data.getLongitude()) && !TextUtils.isEmpty(data.getLatitude())) {
                        //获取绘制完成的marker图片
                        View layout = View.inflate(mContext, R.layout.item_map_market, null);
                        TextView tv_hotel_price = layout.findViewById(R.id.tv_hotel_price);
                        // Price label rounding. A whole value such as "258.00" prints as 258 after
                        // stripping zeros. A fraction such as "258.5" keeps the part before the
                        // dot and adds 1, printing 259. "300" prints as is. Each label reads ¥,
                        // the price, then 起.
                        String price = data.getMinPrice();
                        try {
                        BigDecimal bigDecimalePrice = new BigDecimal(price);
                        if(price.contains(".")){
                            //通过intValue()得到整数部分，通过doubleValue()得到带小数点的值
                            if (new BigDecimal(bigDecimalePrice.intValue()).compareTo(bigDecimalePrice) == 0){
                                price = bigDecimalePrice.stripTrailingZeros().toPlainString();//去掉末尾的零
                                tv_hotel_price.setText("¥" + price + "起");
                            }else{
                                price = price.substring(0,price.lastIndexOf("."));
                                price = (Integer.valueOf(price) + 1) + "";
                                tv_hotel_price.setText("¥" + price + "起");
                            }
                        }else {
                            tv_hotel_price.setText("¥" + bigDecimalePrice.stripTrailingZeros().toPlainString() + "起");
                        }
                        } catch (Exception e) {
                            // A null or unparsable price is logged, the label keeps the text from
                            // item_map_market, and the marker is still added.
                            FeibaLog.e(e.getMessage());
                        }

                        // The inflated label view is measured and drawn into a bitmap for the
                        // marker icon.
                        Bitmap bitmap = convertViewToBitmap(layout);
                        // Coordinates are stored as strings. A non-numeric value throws here, and
                        // the outer catch ends the whole rebuild.
                        double longitude = Double.valueOf(data.getLongitude());
                        double latitude = Double.valueOf(data.getLatitude());
                        MarkerOptions optionAll = new MarkerOptions();
                        optionAll.position(new LatLng(latitude, longitude));
                        optionAll.title(data.getHotelName());
                        optionAll.draggable(false);
                        optionAll.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                        optionAll.setFlat(false);
                        markerOptionsList.add(optionAll);
                        markerDataList.add(data);
                    }
                }
                // The destination goes into the batch with a null data slot, which keeps the lists
                // parallel. It is also added on its own as a marker whose info window opens at
                // once.
                if(longLatlng != null){
                    //长按获取到的目的地
                    MarkerOptions optionAll = new MarkerOptions();
                    optionAll.position(longLatlng);
                    optionAll.title("目的地");
                    optionAll.draggable(false);
                    optionAll.icon(BitmapDescriptorFactory
                            .fromBitmap(BitmapFactory.decodeResource(
                                    getResources(), R.mipmap.hoteldetails_position)));
                    optionAll.setFlat(false);
                    markerOptionsList.add(optionAll);
                    markerDataList.add(null);
                    Marker marker_all = aMap.addMarker(optionAll);
                    HotelData data = new HotelData();
                    data.setHotelName("目的地");
                    data.setAddress(formatAddress);
                    marker_all.setObject(data);
                    marker_all.showInfoWindow();
                }

                // markerList receives the markers created from markerOptionsList, and
                // onMarkerClick searches them.
                markerList = aMap.addMarkers((ArrayList<MarkerOptions>) markerOptionsList, true);
            }
        } catch (Exception ex) {
            FeibaLog.e(ex.getMessage());
        }
    }

    /**
     * View转化为bitmap
     *
     * @param view 需要被转换为bitmap的view
     *             return view转换后生成的bitmap
     */
    public static Bitmap convertViewToBitmap(View view) {
        // Measuring with UNSPECIFIED specs lets the view take its natural size. Laying it out at
        // that size is required before its drawing cache holds anything. The returned bitmap is
        // the view's drawing cache.
        Bitmap bitmap;
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        bitmap = view.getDrawingCache();
        return bitmap;
    }

    /**
     * Looks for the clicked marker in markerList. For a hotel marker, it shows that hotel in the
     * one-item detail list and reveals the panel. For the destination, it attaches a fresh
     * destination HotelData. It then opens the info window. Returns true once the marker is found.
     * A marker outside markerList returns false and leaves the click to the map.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Remembered even when the marker is not in markerList, so a later map tap can still hide
        // its window.
        curShowWindowMarker = marker;
        for (int i = 0; i < markerList.size(); i++) {
            if (marker.equals(markerList.get(i)) && aMap != null) {
                // OnClickType "0" is written to preferences before the custom info window adapter
                // is installed.
                SharedPreferencesUtils.putOrderData(mContext,"OnClickType", "0");
                aMap.setInfoWindowAdapter(windowAdapter);
                if (getArraylist != null && getArraylist.size() > 0) {
                    // The destination's data slot is null, so the title check sends it to the
                    // branch that builds its own HotelData.
                    if(!markerList.get(i).getTitle().equals("目的地")){
                        // The hotel is looked up with the same index i used for markerList, in
                        // markerDataList, which follows the marker order.
                        marker.setObject(markerDataList.get(i));
                        List<HotelData> list = new ArrayList<>();
                        list.add(markerDataList.get(i));
                        detailAdapter.setDatas(list);
                        // Assigning the adapter again after setDatas redraws the detail list with
                        // the single hotel.
                        lv_hotel_detail.setAdapter(detailAdapter);
                        hotel_detail.setVisibility(View.VISIBLE);

                    }else{
                        //长按获取到的目的地
                        HotelData data = new HotelData();
                        data.setHotelName("目的地");
                        data.setAddress(formatAddress);
                        marker.setObject(data);

                    }
                    // The info window opens only when getArraylist has hotels.
                    marker.showInfoWindow();
                }
                return true;
            }
        }
        return false;
    }
    @Override
    public void onInfoWindowClick(Marker marker) {
    }
    /**
     * Records the latest position for location(). Fixes whose extras are null are skipped, so
     * latLng keeps the previous value.
     */
    @Override
    public void onMyLocationChange(Location location) {
        // 定位回调监听
        if (location != null) {
            if (location.getExtras() != null) {
                latLng = new LatLng(location.getLatitude(), location.getLongitude());
            }
        }
    }

    /**
     * Moves the camera to the last recorded position without changing the zoom.
     */
    private void location() {
        CameraUpdate cameraUpdate = CameraUpdateFactory.changeLatLng(latLng);
        aMap.moveCamera(cameraUpdate);
    }

    /**
     * Tapping the map closes the last opened info window and the hotel detail panel. Before any
     * marker has been clicked, nothing happens.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        if(curShowWindowMarker != null){
            curShowWindowMarker.hideInfoWindow();
            hotel_detail.setVisibility(View.GONE);
        }

    }
    /**
     * Forwards the destroy lifecycle event to the map view. onDestroyView below forwards it as
     * well.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mMapView.onDestroy();
    }


    //排序
    private void showPopWindowSort(View view) {
        // Builds a new full-width sort popup under the tab bar on every call and binds its option
        // rows to the tv_sort through iv_distance fields. Each option resets to page 1, sets
        // sortType, hides the list behind the loading layout, requests, moves the check mark,
        // renames the tab and closes the popup. Exceptions are logged.
        try {
            View viewPop;
            PopupWindow window;
            viewPop = getActivity().getLayoutInflater().inflate(R.layout.window_pup_sort, null);
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();
            // Focusable, touchable and outside-touchable with a transparent background drawable,
            // so taps outside the popup dismiss it.
            window = new PopupWindow(viewPop, width,  ViewGroup.LayoutParams.WRAP_CONTENT, true);
            window.setTouchable(true);
            window.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            window.setFocusable(true);
            window.setOutsideTouchable(true);

            ColorDrawable dw = new ColorDrawable(0x00000000);
            window.setBackgroundDrawable(dw);
            window.update();
            // Anchored below line_view_tab with no offset, like the other popups.
            window.showAsDropDown(line_view_tab, 0, 0);

            tv_sort = (TextView) viewPop.findViewById(R.id.tv_sort);
            tv_low_price = (TextView) viewPop.findViewById(R.id.tv_low_price);
            tv_high_price = (TextView) viewPop.findViewById(R.id.tv_high_price);
            tv_distance = (TextView) viewPop.findViewById(R.id.tv_distance);

            iv_sort = (ImageView) viewPop.findViewById(R.id.iv_sort);
            iv_low_price = (ImageView)viewPop.findViewById(R.id.iv_low_price);
            iv_high_price = (ImageView)viewPop.findViewById(R.id.iv_high_price);
            iv_distance = (ImageView)viewPop.findViewById(R.id.iv_distance);

            tv_sort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    page = 1;
                    requestBean.setPage(page + "");
                    // Sort codes: "0" for the label 推荐排序, "1" for 低价优先, "2" for 高价优先, "3" for
                    // 距离优先. onClick reads back the label set here the next time the tab opens.
                    requestBean.setSortType("0");
                    // The list is hidden until the new results arrive, so the old order is not
                    // shown under the loading layout.
                    mRecyclerView.setVisibility(View.GONE);
                    initLayListEndsLoading(1,false,true,false);
                    getResult(requestBean,true);

                    iv_sort.setVisibility(View.VISIBLE);
                    iv_low_price.setVisibility(View.INVISIBLE);
                    iv_high_price.setVisibility(View.INVISIBLE);
                    iv_distance.setVisibility(View.INVISIBLE);

                    tv_Intelligent_ordering.setText("推荐排序");
                    // The tab arrow switches to the down triangle once a choice is made.
                    DataBinding.loadImageUrl(iv_Intelligent_ordering, R.mipmap.triangle_blue_down, mContext);
                    window.dismiss();
                }
            });
            tv_low_price.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    page = 1;
                    requestBean.setPage(page + "");
                    requestBean.setSortType("1");
                    mRecyclerView.setVisibility(View.GONE);
                    initLayListEndsLoading(1,false,true,false);
                    getResult(requestBean,true);
                    iv_low_price.setVisibility(View.VISIBLE);
                    iv_sort.setVisibility(View.INVISIBLE);
                    iv_high_price.setVisibility(View.INVISIBLE);
                    iv_distance.setVisibility(View.INVISIBLE);

                    tv_Intelligent_ordering.setText("低价优先");
                    DataBinding.loadImageUrl(iv_Intelligent_ordering, R.mipmap.triangle_blue_down, mContext);
                    window.dismiss();
                }
            });
            tv_high_price.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    page = 1;
                    requestBean.setPage(page + "");
                    requestBean.setSortType("2");
                    mRecyclerView.setVisibility(View.GONE);
                    initLayListEndsLoading(1,false,true,false);
                    getResult(requestBean,true);
                    iv_low_price.setVisibility(View.INVISIBLE);
                    iv_sort.setVisibility(View.INVISIBLE);
                    iv_high_price.setVisibility(View.VISIBLE);
                    iv_distance.setVisibility(View.INVISIBLE);

                    tv_Intelligent_ordering.setText("高价优先");
                    DataBinding.loadImageUrl(iv_Intelligent_ordering, R.mipmap.triangle_blue_down, mContext);
                    window.dismiss();
                }
            });
            tv_distance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    page = 1;
                    requestBean.setPage(page + "");
                    requestBean.setSortType("3");
                    mRecyclerView.setVisibility(View.GONE);
                    initLayListEndsLoading(1,false,true,false);
                    getResult(requestBean,true);
                    iv_low_price.setVisibility(View.INVISIBLE);
                    iv_sort.setVisibility(View.INVISIBLE);
                    iv_high_price.setVisibility(View.INVISIBLE);
                    iv_distance.setVisibility(View.VISIBLE);

                    tv_Intelligent_ordering.setText("距离优先");
                    DataBinding.loadImageUrl(iv_Intelligent_ordering, R.mipmap.triangle_blue_down, mContext);
                    window.dismiss();
                }
            });
        } catch (Exception ex) {
            FeibaLog.e(ex.getMessage());
        }
    }

    /**
     * Shows the price/star popup. The window is created once, with the first inflated view, and
     * reused. The slider, star checkboxes and price radio buttons are looked up in the view
     * inflated on this call. Each call then unchecks the working star boxes, re-checks the
     * committed ones, attaches the slider, reset, star and confirm listeners, and applies any
     * cached star code once.
     */
    private void showPopWindowPrice() {
        try {
            View viewPop;
            viewPop = getActivity().getLayoutInflater().inflate(R.layout.window_pop_price, null);
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();
            final MySeekBar mDoubleslideWithoutrule = viewPop.findViewById(R.id.doubleslide_withoutrule);
            final TextView mTvMinRule = viewPop.findViewById(R.id.tv_min_rule);
            final TextView mTvMaxRule = viewPop.findViewById(R.id.tv_max_rule);
            TextView btn_win_pup_empty = viewPop.findViewById(R.id.btn_win_pup_empty);
            TextView btn_popup_enter = (TextView) viewPop.findViewById(R.id.btn_popup_enter);

            final CheckBox cb_unlimited = viewPop.findViewById(R.id.cb_unlimited);
            final CheckBox cb_hostel = viewPop.findViewById(R.id.cb_hostel);
            final CheckBox cb_comfortable = viewPop.findViewById(R.id.cb_comfortable);
            final CheckBox cb_high = viewPop.findViewById(R.id.cb_high);
            final CheckBox cb_luxury = viewPop.findViewById(R.id.cb_luxury);
            final RadioGroup rg = viewPop.findViewById(R.id.radio_group);
            final RadioButton cb_price_unlimited = viewPop.findViewById(R.id.cb_price_unlimited);
            final RadioButton cb_price_first = viewPop.findViewById(R.id.cb_price_first);
            final RadioButton cb_price_second = viewPop.findViewById(R.id.cb_price_second);
            final RadioButton cb_price_third = viewPop.findViewById(R.id.cb_price_third);
            final RadioButton cb_price_fourth = viewPop.findViewById(R.id.cb_price_fourth);
            final RadioButton cb_price_fifth = viewPop.findViewById(R.id.cb_price_fifth);
            final RadioButton cb_price_sixth = viewPop.findViewById(R.id.cb_price_sixth);
            if (mWindowPriceStar == null) {
                mWindowPriceStar = new PopupWindow(viewPop, width,  ViewGroup.LayoutParams.WRAP_CONTENT, true);
                // cb_unlimited becomes the only committed star box, and only when the window is
                // created, so a first open with no cached code shows it checked.
                checkBoxList.add(cb_unlimited);
            } else {
                mWindowPriceStar.update();
            }
            mWindowPriceStar.setTouchable(true);
            mWindowPriceStar.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            mWindowPriceStar.setFocusable(true);
            mWindowPriceStar.setOutsideTouchable(true);
            ColorDrawable dw = new ColorDrawable(Color.parseColor("#00000000"));
            mWindowPriceStar.setBackgroundDrawable(dw);
            mWindowPriceStar.update();
            mWindowPriceStar.showAsDropDown(line_view_tab, 0, 0);

            // Iterates over a copy, because each setChecked(false) fires a listener that removes
            // boxes from mCheckBoxList.
            if (mCheckBoxList != null && mCheckBoxList.size() != 0) {
                List<CheckBox> mCheckBoxListData = new ArrayList<>();
                mCheckBoxListData.addAll(mCheckBoxList);
                for (int i = 0; i < mCheckBoxListData.size(); i++) {
                    mCheckBoxListData.get(i).setChecked(false);
                }
            }

            // Committed boxes are checked again, and their listeners add the matching codes back
            // into starList and the boxes into mCheckBoxList.
            if (checkBoxList != null && checkBoxList.size() != 0) {
                for (int i = 0; i < checkBoxList.size(); i++) {
                    checkBoxList.get(i).setChecked(true);
                }
            }

            //低价范围,双滑块拖动设置,
            mDoubleslideWithoutrule.setListener(new MySeekBar.OnSeekFinishListener() {
                @Override
                public void seekPos(MySeekBar.CircleIndicator leftCI, MySeekBar.CircleIndicator rightCI) {
                    // The first callback after opening applies the cached prices. A lowPrice of
                    // "200" sets the left mark to 200 and the thumb to mPoints[4] (200 / 50). A
                    // value such as "230" also lands on point 4. Each cached string is then
                    // emptied, so later callbacks only show the thumb's mark.
                    if (!TextUtils.isEmpty(lowPrice)) {
                        leftCI.getPoint().setMark(Integer.parseInt(lowPrice));
                        mTvMinRule.setText("¥" + lowPrice);
                        mDoubleslideWithoutrule.mLeftCI.setPoint(mDoubleslideWithoutrule.mPoints[Integer.parseInt(lowPrice)/50]);
                        mDoubleslideWithoutrule.invalidate();
                        lowPrice = "";
                    } else {
                        mTvMinRule.setText("¥" + leftCI.getPoint().getMark());
                    }
                    if (!TextUtils.isEmpty(highPrice)) {
                        // "100000" is the stored form of the open top end. It puts the right thumb
                        // on mPoints[20] (1000 / 50) and shows ¥1000+.
                        if (highPrice.equals("100000")) {
                            rightCI.getPoint().setMark(1000);
                            mTvMaxRule.setText("¥1000+");
                            mDoubleslideWithoutrule.mRightCI.setPoint(mDoubleslideWithoutrule.mPoints[20]);
                        }else{
                            mTvMaxRule.setText("¥" + highPrice);
                            rightCI.getPoint().setMark(Integer.parseInt(highPrice));
                            mDoubleslideWithoutrule.mRightCI.setPoint(mDoubleslideWithoutrule.mPoints[Integer.parseInt(highPrice)/50]);
                        }
                        mDoubleslideWithoutrule.invalidate();
                        highPrice = "";
                    } else {
                        // A mark of 1000 gets a trailing +, because confirm turns the ¥1000+ label
                        // into "100000".
                        if( rightCI.getPoint().getMark() == 1000){
                            mTvMaxRule.setText("¥" + rightCI.getPoint().getMark() + "+");
                        }else{
                            mTvMaxRule.setText("¥" + rightCI.getPoint().getMark());
                        }
                    }
                }
            });

            //重置
            btn_win_pup_empty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reset clears both the working and committed star sets, checks the two
                    // unlimited options and empties the cached prices. It moves the thumbs to the
                    // first and last points, labelled ¥0 and ¥1000+. It sends no request and keeps
                    // the popup open.
                    mCheckBoxList.clear();
                    checkBoxList.clear();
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
                    lowPrice = "";
                    highPrice = "";

                    mTvMinRule.setText("¥0");
                    mTvMaxRule.setText("¥1000+");
                    mDoubleslideWithoutrule.mLeftCI.setPoint(mDoubleslideWithoutrule.mPoints[0]);
                    mDoubleslideWithoutrule.invalidate();
                    mDoubleslideWithoutrule.mRightCI.setPoint(mDoubleslideWithoutrule.mPoints[mDoubleslideWithoutrule.mPoints.length - 1]);
                    mDoubleslideWithoutrule.invalidate();
                }
            });
            // Checking unlimited empties starList and unchecks every tier. The tiers' listeners
            // then try to remove their own entries.
            cb_unlimited.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        starList.clear();
                        mCheckBoxList.clear();
                        mCheckBoxList.add(cb_unlimited);
                        cb_hostel.setChecked(false);
                        cb_comfortable.setChecked(false);
                        cb_high.setChecked(false);
                        cb_luxury.setChecked(false);
                    } else {
                        mCheckBoxList.clear();
                    }
                }
            });
            // The tier listeners keep starList in the same order whatever the click order:
            // "0,1,2,A" first, then "3", then "4", with "5" appended last. Checking luxury then
            // hostel gives ["0,1,2,A", "5"]. Checking high next inserts at index 1, giving
            // ["0,1,2,A", "4", "5"]. Each tier also unchecks unlimited.
            cb_hostel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        if (mCheckBoxList.size() != 0 && mCheckBoxList.contains(cb_unlimited)) {
                            mCheckBoxList.remove(cb_unlimited);
                        }
                        mCheckBoxList.add(cb_hostel);
                        if (starList.size() != 0) {
                            starList.add(0, "0,1,2,A");
                        } else {
                            starList.add("0,1,2,A");
                        }
                        cb_unlimited.setChecked(false);
                    } else {
                        // remove(Object) drops the matching code string, not an index.
                        starList.remove("0,1,2,A");
                        mCheckBoxList.remove(cb_hostel);
                    }
                }
            });
            cb_comfortable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        if (mCheckBoxList.size() != 0 && mCheckBoxList.contains(cb_unlimited)) {
                            mCheckBoxList.remove(cb_unlimited);
                        }
                        mCheckBoxList.add(cb_comfortable);
                        if (starList.size() != 0) {
                            if (starList.contains("0,1,2,A")) {
                                // With hostel present, "3" goes right after it at index 1,
                                // otherwise at the front.
                                starList.add(1, "3");
                            } else {
                                starList.add(0, "3");
                            }

                        } else {
                            starList.add("3");
                        }
                        cb_unlimited.setChecked(false);
                    } else {
                        starList.remove("3");
                        mCheckBoxList.remove(cb_comfortable);
                    }
                }
            });
            cb_high.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        if (mCheckBoxList.size() != 0 && mCheckBoxList.contains(cb_unlimited)) {
                            mCheckBoxList.remove(cb_unlimited);
                        }
                        mCheckBoxList.add(cb_high);
                        if (starList.size() != 0) {
                            // The insert position counts how many lower tiers are present: both
                            // gives index 2, one gives index 1, none gives index 0.
                            if (starList.contains("0,1,2,A") && starList.contains("3")) {
                                starList.add(2, "4");
                            } else if ((starList.contains("0,1,2,A") && !starList.contains("3")) ||
                                    (!starList.contains("0,1,2,A") && starList.contains("3"))) {
                                starList.add(1, "4");
                            } else {
                                starList.add(0, "4");
                            }
                        } else {
                            starList.add("4");
                        }
                        cb_unlimited.setChecked(false);
                    } else {
                        starList.remove("4");
                        mCheckBoxList.remove(cb_high);
                    }
                }
            });
            cb_luxury.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        if (mCheckBoxList.size() != 0 && mCheckBoxList.contains(cb_unlimited)) {
                            mCheckBoxList.remove(cb_unlimited);
                        }
                        mCheckBoxList.add(cb_luxury);
                        // Luxury always goes last, so a plain append keeps the order.
                        starList.add("5");
                        cb_unlimited.setChecked(false);
                    } else {
                        starList.remove("5");
                        mCheckBoxList.remove(cb_luxury);
                    }
                }
            });

            // The listeners are attached first, so these setChecked calls fill starList. Tiers are
            // matched by substring, so a cached "3,4" checks comfortable and high. The cached code
            // is then cleared, so this runs on one open only.
            if (!TextUtils.isEmpty(starRateCode)) {
                cb_unlimited.setChecked(false);
                if (starRateCode.contains("0,1,2,A")) {
                    cb_hostel.setChecked(true);
                }
                if (starRateCode.contains("3")) {
                    cb_comfortable.setChecked(true);
                }
                if (starRateCode.contains("4")) {
                    cb_high.setChecked(true);
                }
                if (starRateCode.contains("5")) {
                    cb_luxury.setChecked(true);
                }
                starRateCode = "";
            }

            // Confirm builds the star code, reads both prices back from the ¥-prefixed labels,
            // requests, commits the working star boxes and closes the popup.
            btn_popup_enter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //星级
                    if (starList.size() != 0) {
                        String starStr = "";
                        for (String star : starList) {
                            starStr += star + ",";
                        }
                        // Tiers are comma-joined and the trailing comma dropped: ["3","4"] becomes
                        // "3,4". An empty starList ("不限") clears the star code.
                        requestBean.setStarRateCode(starStr.substring(0, starStr.length() - 1));
                    } else {
                        requestBean.setStarRateCode("");
                    }

                    // substring(1) drops the ¥ prefix, so ¥200 becomes "200".
                    requestBean.setLowPrice(mTvMinRule.getText().toString().substring(1));
                    // The open top end ¥1000+ is sent as "100000". Any other top price is also
                    // cached under highPrice.
                    if (mTvMaxRule.getText().toString().substring(1).equals("1000+")) {
                        requestBean.setHighPrice("100000");
                    } else {
                        requestBean.setHighPrice(mTvMaxRule.getText().toString().substring(1));
                        SharedPreferencesUtils.putOrderData(mContext, "highPrice", mTvMaxRule.getText().toString().substring(1));//缓存
                    }
                    // Blocks the filter tabs while this request is running.
                    isNetFinish = 0;
                    initLayListEndsLoading(1,false,true,false);
                    getResult(requestBean,true);
                    // The working set becomes the committed set that the next open restores.
                    checkBoxList.clear();
                    checkBoxList.addAll(mCheckBoxList);
                    mWindowPriceStar.dismiss();
                }
            });

        } catch (Exception ex) {
            FeibaLog.e(ex.getMessage());
        }
    }

    /**
     * Shows the district picker. It lists "不限" first, followed by the districts held by the host
     * BranchActivity. Picking an entry shows its name in the search field, drops the long-press
     * search type, updates district in the request and in preferences, and reloads page 1. The
     * host must be a BranchActivity. Any other context throws, and the exception is logged.
     */
    private void showPopWindowLocation(View view) {
        try {
            View viewPop;
            viewPop = getActivity().getLayoutInflater().inflate(R.layout.window_pop_location, null);
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();
            // Created once, at full width and half the screen height, then reused.
            if (mWindowLocation == null) {
                mWindowLocation = new PopupWindow(viewPop, width, height / 2, true);
            } else {
                mWindowLocation.update();
            }

            mWindowLocation.setTouchable(true);
            mWindowLocation.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            mWindowLocation.setFocusable(true);
            mWindowLocation.setOutsideTouchable(true);
            // Unlike the other popups, this one has an opaque white background.
            ColorDrawable dw = new ColorDrawable(Color.parseColor("#ffffff"));
            mWindowLocation.setBackgroundDrawable(dw);
            mWindowLocation.update();
            mWindowLocation.showAsDropDown(line_view_tab, 0, 0);

            ListView listView = (ListView) viewPop.findViewById(R.id.select_recycler_view_location);
            final HotelGEOBean.DistrictData districtData = new HotelGEOBean.DistrictData();
            final List<HotelGEOBean.DistrictData> districtDataList = new ArrayList<>();
            HotelGEODistrictAdapter hotelGEOLocationAdapter = new HotelGEODistrictAdapter(mContext);
            districtDataList.clear();
            districtData.setLocationName("不限");
            // The empty code stands for no district filter.
            districtData.setLocationCode("");
            districtDataList.add(0, districtData);
            // A null district list from the host leaves only the "不限" entry.
            if (((BranchActivity) view.getContext()).getDistrictDataList() != null) {
                districtDataList.addAll(((BranchActivity) view.getContext()).getDistrictDataList());
            }
            if (districtDataList.size() != 0) {
                hotelGEOLocationAdapter.setData(districtDataList);
                listView.setAdapter(hotelGEOLocationAdapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String location = districtDataList.get(position).getLocationName();
                        managerincl.tv_input_hotel.setText(location);
                        // Clearing hotelType makes getResult send type "1" again.
                        SharedPreferencesUtils.clear(mContext,"hotelType");
                        if(location.equals("不限")){
                            requestBean.setDistrict("");
                            SharedPreferencesUtils.clear(mContext,"district");
                        }else{
                            requestBean.setDistrict(location);
                            // A chosen district also drops the stored long-press point, so the
                            // request is no longer centred there.
                            SharedPreferencesUtils.clear(mContext,"hotelLocaltion");
                            SharedPreferencesUtils.putOrderData(mContext,"district", location);//保存
                        }
                        // Every pick restarts at page 1 with the gate closed.
                        page = 1;
                        requestBean.setPage(page + "");
                        isNetFinish = 0;
                        initLayListEndsLoading(1, false, true, false);
                        getResult(requestBean,true);
                        mWindowLocation.dismiss();
                    }
                });
            }
        } catch (Exception ex) {
            FeibaLog.e(ex.getMessage());
        }
    }

    /**
     * Shows the brand and facility filter. The window and the four working lists are created once.
     * Chips are built on every call from the brand and service lists held by the host
     * BranchActivity, and each set starts with a "不限" chip. Chip listeners maintain the code lists
     * and the checked-chip lists. Confirm joins the codes into the request and commits the checked
     * chips, and cancel clears every list.
     */
    private void showPopWindowScreen(View view) {
        try {
            View viewPop;
            viewPop = getActivity().getLayoutInflater().inflate(R.layout.window_pop_screen, null);
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();
            if (mWindowScreen == null) {
                mWindowScreen = new PopupWindow(viewPop, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                brandCodeList = new ArrayList<>();
                serviceCodeList = new ArrayList<>();
                checkBoxbrandList = new ArrayList<>();
                checkBoxServiceList = new ArrayList<>();
            } else {
                mWindowScreen.update();
            }
            // Measures the content so that its natural height can be read.
            mWindowScreen.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int popupHeight = mWindowScreen.getContentView().getMeasuredHeight();
            mWindowScreen.setTouchable(true);
            mWindowScreen.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            mWindowScreen.setFocusable(true);
            mWindowScreen.setOutsideTouchable(true);
            ColorDrawable dw = new ColorDrawable(Color.parseColor("#00000000"));
            mWindowScreen.setBackgroundDrawable(dw);
            mWindowScreen.update();
            mWindowScreen.showAsDropDown(line_view_tab, 0, 0);


            final LinearLayout ll_select_brand = (LinearLayout) viewPop.findViewById(R.id.ll_select_brand);
            ll_select_brand.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            final LinearLayout ll_select_service = (LinearLayout) viewPop.findViewById(R.id.ll_select_service);
            final RelativeLayout cancelLayout = (RelativeLayout) viewPop.findViewById(R.id.rl_brand_service_cancle);
            final RelativeLayout enterLayout = (RelativeLayout) viewPop.findViewById(R.id.rl_brand_service_enter);


            final FlowLayout mFlowLayout =  (FlowLayout) viewPop.findViewById(R.id.select_tablayout_view_screen);
            final FlowLayout mServiceLayout = (FlowLayout) viewPop.findViewById(R.id.select_tablayout_service);
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins in pixels around each chip inside the flow layouts.
            layoutParams.setMargins(15, 10, 15, 5);

            // Only the service flow layout is emptied before chips are added.
            mServiceLayout.removeAllViews();
            // Iterates over a copy, because unchecking a chip fires its listener, which removes
            // the chip from checkBoxbrandList. The committed chips are then checked again and
            // drawn white on blue.
            if (checkBoxbrandList != null && checkBoxbrandList.size() != 0) {
                List<CheckBox> checkBoxBrandListData = new ArrayList<>();
                checkBoxBrandListData.addAll(checkBoxbrandList);
                for (int i = 0; i < checkBoxBrandListData.size(); i++) {
                    checkBoxBrandListData.get(i).setChecked(false);
                    checkBoxBrandListData.get(i).setTextColor(mContext.getResources().getColor(R.color.train_list_black));
                    checkBoxBrandListData.get(i).setBackgroundResource(R.drawable.two_f0f2f5_gray_shape);
                }
            }
            if (mCheckBoxbrandList != null && mCheckBoxbrandList.size() != 0) {
                for (int i = 0; i < mCheckBoxbrandList.size(); i++) {
                    mCheckBoxbrandList.get(i).setChecked(true);

                    mCheckBoxbrandList.get(i).setTextColor(mContext.getResources().getColor(R.color.white));
                    mCheckBoxbrandList.get(i).setBackgroundResource(R.drawable.blue_two_shape);
                }
            }

            List<HotelBrandBean> list = ((BranchActivity) view.getContext()).getHotelBrandBeanList();
            // Without brand data from the host, no brand chips are built, not even "不限".
            if (list != null && list.size() != 0) {
                //创建checkBox
               final CheckBox brandNameCheckBox = new CheckBox(viewPop.getContext());
                //设置完成的样式
                //取消默认样式
                brandNameCheckBox.setButtonDrawable(null);
                // The brand "不限" chip starts drawn as selected, white on blue, and is added first.
                brandNameCheckBox.setText("不限");
                brandNameCheckBox.setPadding(10,5,10,5);
                brandNameCheckBox.setTextColor(mContext.getResources().getColor(R.color.white));
                brandNameCheckBox.setBackgroundResource(R.drawable.blue_two_shape);
                //添加到布局
                mFlowLayout.addView(brandNameCheckBox, layoutParams);
                brandNameCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Selecting brand "不限" unchecks every selected brand chip, iterating over
                        // a copy because their listeners remove them. It then sets brandCodeList
                        // to just the empty code and the checked list to just this chip.
                        if (isChecked) {
                            List<CheckBox> listCheckBox = new ArrayList<>();
                            listCheckBox.addAll(checkBoxbrandList);
                            for(int j = 0;j < listCheckBox.size();j++){
                                listCheckBox.get(j).setChecked(false);
                            }

                            brandCode = "";
                            brandCodeList.clear();
                            brandCodeList.add(brandCode);
                            removeDuplicate(brandCodeList);
                            checkBoxbrandList.clear();
                            checkBoxbrandList.add(brandNameCheckBox);
                            brandNameCheckBox.setTextColor(mContext.getResources().getColor(R.color.white));
                            brandNameCheckBox.setBackgroundResource(R.drawable.blue_two_shape);
                        } else {
                            brandCodeList.remove(brandCode);
                            removeDuplicate(brandCodeList);
                            brandNameCheckBox.setTextColor(mContext.getResources().getColor(R.color.train_list_black));
                            brandNameCheckBox.setBackgroundResource(R.drawable.two_f0f2f5_gray_shape);
                        }
                    }
                });
                // One chip per brand, showing its name and carrying its code through the final
                // bean reference captured by the listener.
                for (int i = 0;i < list.size();i++) {
                    //创建checkBox
                    final CheckBox checkBox = new CheckBox(viewPop.getContext());
                    //设置完成的样式
                    //取消默认样式
                    checkBox.setButtonDrawable(null);
                    final HotelBrandBean bean = list.get(i);
                    checkBox.setText(bean.getBrandName());
                    checkBox.setTextColor(mContext.getResources().getColor(R.color.train_list_black));
                    checkBox.setBackgroundResource(R.drawable.two_f0f2f5_gray_shape);
                    checkBox.setPadding(10,5,10,5);
                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Selecting a brand deselects and grays "不限", then adds the brand's
                            // code. removeDuplicate keeps each code at most once.
                            if (isChecked) {
                                brandNameCheckBox.setChecked(false);
                                brandNameCheckBox.setTextColor(mContext.getResources().getColor(R.color.train_list_black));
                                brandNameCheckBox.setBackgroundResource(R.drawable.two_f0f2f5_gray_shape);
                                brandCode = bean.getBrandCode();
                                brandCodeList.add(brandCode);
                                removeDuplicate(brandCodeList);
                                checkBox.setTextColor(mContext.getResources().getColor(R.color.white));
                                checkBox.setBackgroundResource(R.drawable.blue_two_shape);
                                checkBoxbrandList.add(checkBox);
                            } else {
                                brandCode = bean.getBrandCode();
                                brandCodeList.remove(brandCode);
                                removeDuplicate(brandCodeList);
                                // Deselecting removes both the code and the chip, so confirm no
                                // longer sends it.
                                checkBoxbrandList.remove(checkBox);
                                checkBox.setTextColor(mContext.getResources().getColor(R.color.train_list_black));
                                checkBox.setBackgroundResource(R.drawable.two_f0f2f5_gray_shape);
                            }
                        }
                    });
                    //添加到布局
                    mFlowLayout.addView(checkBox, layoutParams);
                }
            }

            // The tab headers switch between the brand and service flow layouts. The active header
            // is drawn white and the other gray.
            ll_select_brand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mFlowLayout.setVisibility(View.VISIBLE);
                    mServiceLayout.setVisibility(View.GONE);
                    ll_select_service.setBackgroundColor(mContext.getResources().getColor(R.color.hotel_gray));
                    ll_select_brand.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                }
            });
            // Services are restored the same way as brands: uncheck a copy of the working chips,
            // then check the committed ones again.
            if (checkBoxServiceList != null && checkBoxServiceList.size() != 0) {
                List<CheckBox> checkBoxServiceListData = new ArrayList<>();
                checkBoxServiceListData.addAll(checkBoxServiceList);
                for (int i = 0; i < checkBoxServiceListData.size(); i++) {
                    checkBoxServiceListData.get(i).setChecked(false);
                }
            }

            if (mCheckBoxServiceList != null && mCheckBoxServiceList.size() != 0) {
                for (int i = 0; i < mCheckBoxServiceList.size(); i++) {
                    mCheckBoxServiceList.get(i).setChecked(true);
                }
            }
            ll_select_service.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mFlowLayout.setVisibility(View.GONE);
                    mServiceLayout.setVisibility(View.VISIBLE);

                    ll_select_service.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    ll_select_brand.setBackgroundColor(mContext.getResources().getColor(R.color.hotel_gray));
                }
            });

            // The host's service list feeds the facility chips, built the same way as the brand
            // chips.
            List<HotelServiceBean> serviceBeanList = ((BranchActivity) view.getContext()).getHotelServiceBeanList();
            if (serviceBeanList != null && serviceBeanList.size() != 0) {
                //创建checkBox
                final CheckBox serviceNameCheckBox = new CheckBox(viewPop.getContext());
                //设置完成的样式
                //取消默认样式
                serviceNameCheckBox.setButtonDrawable(null);
                // The service "不限" chip also starts drawn as selected and comes first.
                serviceNameCheckBox.setText("不限");
                serviceNameCheckBox.setTextColor(mContext.getResources().getColor(R.color.white));
                serviceNameCheckBox.setBackgroundResource(R.drawable.blue_two_shape);
                serviceNameCheckBox.setPadding(10,5,10,5);
                //添加到布局
                mServiceLayout.addView(serviceNameCheckBox, layoutParams);
                serviceNameCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Service "不限" adds the empty code, then unchecks the other chips, whose
                        // listeners remove their own codes. This leaves it as the only chip in
                        // checkBoxServiceList.
                        if (isChecked) {
                            serviceCode = "";
                            serviceCodeList.add(serviceCode);
                            removeDuplicate(serviceCodeList);
                            serviceNameCheckBox.setTextColor(mContext.getResources().getColor(R.color.white));
                            serviceNameCheckBox.setBackgroundResource(R.drawable.blue_two_shape);
                            List<CheckBox> listCheckBox = new ArrayList<>();
                            listCheckBox.addAll(checkBoxServiceList);
                            for(int j = 0;j < listCheckBox.size();j++){
                                listCheckBox.get(j).setChecked(false);
                            }
                            checkBoxServiceList.clear();
                            checkBoxServiceList.add(serviceNameCheckBox);
                        } else {
                            serviceCodeList.remove(serviceCode);
                            removeDuplicate(serviceCodeList);
                            serviceNameCheckBox.setTextColor(mContext.getResources().getColor(R.color.train_list_black));
                            serviceNameCheckBox.setBackgroundResource(R.drawable.two_f0f2f5_gray_shape);
                            checkBoxServiceList.remove(serviceNameCheckBox);
                        }
                    }
                });
                for (int i = 0;i < serviceBeanList.size();i++) {
                    //创建checkBox
                    final CheckBox checkBox = new CheckBox(viewPop.getContext());
                    //设置完成的样式
                    //取消默认样式
                    checkBox.setButtonDrawable(null);
                    final HotelServiceBean serviceBean = serviceBeanList.get(i);
                    checkBox.setText(serviceBean.getServiceName());
                    checkBox.setTextColor(mContext.getResources().getColor(R.color.train_list_black));
                    checkBox.setBackgroundResource(R.drawable.two_f0f2f5_gray_shape);
                    checkBox.setPadding(10,5,10,5);
                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Works like the brand chips: picking a service deselects "不限" and
                            // adds the service's code.
                            if (isChecked) {
                                serviceNameCheckBox.setChecked(false);
                                serviceNameCheckBox.setTextColor(mContext.getResources().getColor(R.color.train_list_black));
                                serviceNameCheckBox.setBackgroundResource(R.drawable.two_f0f2f5_gray_shape);
                                serviceCode = serviceBean.getServiceCode();
                                serviceCodeList.add(serviceCode);
                                removeDuplicate(serviceCodeList);
                                checkBox.setTextColor(mContext.getResources().getColor(R.color.white));
                                checkBox.setBackgroundResource(R.drawable.blue_two_shape);
                                checkBoxServiceList.add(checkBox);
                            } else {
                                serviceCode = serviceBean.getServiceCode();
                                serviceCodeList.remove(serviceCode);
                                removeDuplicate(serviceCodeList);
                                checkBoxServiceList.remove(checkBox);
                                checkBox.setTextColor(mContext.getResources().getColor(R.color.train_list_black));
                                checkBox.setBackgroundResource(R.drawable.two_f0f2f5_gray_shape);
                            }
                        }
                    });
                    //添加到布局
                    mServiceLayout.addView(checkBox, layoutParams);
                }
            }
            // Cancel unchecks and grays every working and committed chip, then empties all chip
            // and code lists. It sends no request and leaves the popup open, so a confirm right
            // after it sends empty brand and service codes.
            cancelLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0;i < checkBoxServiceList.size();i++) {
                        CheckBox checkBox = checkBoxServiceList.get(i);
                        checkBox.setChecked(false);
                        checkBox.setTextColor(mContext.getResources().getColor(R.color.train_list_black));
                        checkBox.setBackgroundResource(R.drawable.two_f0f2f5_gray_shape);
                    }
                    for (int i = 0;i < checkBoxbrandList.size();i++) {
                        CheckBox checkBox = checkBoxbrandList.get(i);
                        checkBox.setChecked(false);
                        checkBox.setTextColor(mContext.getResources().getColor(R.color.train_list_black));
                        checkBox.setBackgroundResource(R.drawable.two_f0f2f5_gray_shape);
                    }

                    if (mCheckBoxbrandList != null && mCheckBoxbrandList.size() != 0) {
                        for (int i = 0; i < mCheckBoxbrandList.size(); i++) {
                            mCheckBoxbrandList.get(i).setChecked(false);
                            mCheckBoxbrandList.get(i).setTextColor(mContext.getResources().getColor(R.color.train_list_black));
                            mCheckBoxbrandList.get(i).setBackgroundResource(R.drawable.two_f0f2f5_gray_shape);
                        }
                    }
                    if (mCheckBoxServiceList != null && mCheckBoxServiceList.size() != 0) {
                        for (int i = 0; i < mCheckBoxServiceList.size(); i++) {
                            mCheckBoxServiceList.get(i).setChecked(false);
                            mCheckBoxServiceList.get(i).setTextColor(mContext.getResources().getColor(R.color.train_list_black));
                            mCheckBoxServiceList.get(i).setBackgroundResource(R.drawable.two_f0f2f5_gray_shape);
                        }
                    }
                    mCheckBoxbrandList.clear();
                    checkBoxServiceList.clear();
                    checkBoxbrandList.clear();
                    mCheckBoxServiceList.clear();
                    brandCodeList.clear();
                    serviceCodeList.clear();
                }
            });
            enterLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Codes are deduplicated through a HashSet, so the joined order follows the
                    // set's iteration, not click order. Joining adds a comma after each code and
                    // drops the last one: ["x", "y"] gives "x,y", and [""] from "不限" gives an
                    // empty string.
                    if(brandCodeList != null && brandCodeList.size() != 0){
                        removeDuplicate(brandCodeList);
                        //品牌
                        String brand = "";
                        for(String brandData : brandCodeList){
                            brand += brandData + ",";
                        }
                        requestBean.setBrandCode(brand.substring(0 , brand.length() - 1));
                    }else{
                        requestBean.setBrandCode("");
                    }

                    // Service codes are joined the same way. An empty or null list sends an empty
                    // code.
                    if(serviceCodeList != null && serviceCodeList.size() != 0){
                        removeDuplicate(serviceCodeList);
                        //服务
                        String service = "";
                        for(String serviceData : serviceCodeList){
                            service += serviceData + ",";
                        }
                        requestBean.setServiceCode(service.substring(0 , service.length() - 1));
                    }else{
                        requestBean.setServiceCode("");
                    }
                    // Page 1, gate closed, loading layout on, then the request.
                    page = 1;
                    requestBean.setPage(page+"");
                    isNetFinish = 0;
                    initLayListEndsLoading(1, false, true, false);
                    getResult(requestBean,true);
                    // The working chips become the committed chips that the next open restores.
                    mCheckBoxbrandList.clear();
                    mCheckBoxbrandList.addAll(checkBoxbrandList);
                    mCheckBoxServiceList.clear();
                    mCheckBoxServiceList.addAll(checkBoxServiceList);

                    mWindowScreen.dismiss();
                }
            });
        } catch (Exception ex) {
            FeibaLog.e(ex.getMessage());
        }
    }

    //修改入住时间
    public void getDataRes() {
        // Rebuilds the check-in and check-out labels from the stored dates. Both stored values
        // must split on '-' into at least three parts, since parts 1 and 2 are read directly.
        // While dataType is 0, the check-out date is kept if presenter.wayData accepts the pair.
        // Otherwise it is replaced with the day after check-in, and that day's weekday is stored
        // too. While dataType is 1, only the check-out label is refreshed and dataType returns to
        // 0.
        strTime = SharedPreferencesUtils.getOrderData(mContext,"hoteldatastart").split("-");
        goTime = strTime[1] + "月" + strTime[2] + "号";
        endTime = SharedPreferencesUtils.getOrderData(mContext,"hoteldataend").split("-");
        backTime = endTime[1] + "月" + endTime[2] + "号";
        if (SharedPreferencesUtils.getOrderData(mContext,"hoteldatastart").length() != 0 && dataType == 0) {
            String flag = SharedPreferencesUtils.getOrderData(mContext,"hoteldatastart");
            if (presenter.wayData(flag, SharedPreferencesUtils.getOrderData(mContext,"hoteldataend"))) {
                managerincl.tv_hotel_list_leave.setText("离 " + backTime);
            } else {
                // The replacement check-out date is written back to hoteldataend, so later
                // requests send it.
                String now_day = TimeUtils.gonextDay(SharedPreferencesUtils.getOrderData(mContext,"hoteldatastart"));
                String weekday1 = DateUtils.getWeekTwos(now_day);
                endTime = now_day.split("-");
                backTime = endTime[1] + "月" + endTime[2] + "号";
                SharedPreferencesUtils.putOrderData(mContext, "hoteldataend", now_day);
                SharedPreferencesUtils.putOrderData(mContext, "hotelendweeks", weekday1);
                managerincl.tv_hotel_list_leave.setText("离 " + backTime);
            }
            managerincl.tv_hotel_list_live.setText("入 " + goTime);
        }
        // Check-out edits skip the validation above and only refresh the label.
        if (SharedPreferencesUtils.getOrderData(mContext,"hoteldataend").length() != 0 && dataType == 1) {
            dataType = 0;
            managerincl.tv_hotel_list_leave.setText("离 " + backTime);
        }
    }
    //地图与列表之间的切换
    public void startAnimation() {
        // Flips ll_content between list and map in two stages. The pivot is read from ll_content's
        // current size, but the animations are built on the first call only, so they keep the
        // first pivot. Taps are ignored while either first stage is running. Otherwise isOpen
        // picks open_A or close_A and is then toggled.
        centerX = ll_content.getWidth() / 2;
        centerY = ll_content.getHeight() / 2;

        // Both animations are built together, so checking open_A alone is enough.
        if (open_A == null) {
            initOpenAnim();
            initCloseAnim();
        }

        if (open_A.hasStarted() && !open_A.hasEnded()) {
            return;
        }
        if (close_A.hasStarted() && !close_A.hasEnded()) {
            return;
        }
        if (isOpen) {
            ll_content.startAnimation(open_A);
        } else {
            ll_content.startAnimation(close_A);
        }
        isOpen = !isOpen;
    }
    /**
     * First stage constructed with 0 and 90, accelerating. At its end, the list and map containers
     * swap according to mapType, and a decelerating second stage constructed with 270 and 360
     * runs. fillAfter keeps each stage's final frame applied.
     */
    private void initOpenAnim() {
        open_A = new Rotate3d(0, 90, centerX,centerY, depthZ, true);
        open_A.setDuration(duration);
        open_A.setFillAfter(true);
        open_A.setInterpolator(new AccelerateInterpolator());
        open_A.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                FeibaLog.e("");
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
                FeibaLog.e("");
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // When mapType is "1" the map was showing, so the list is revealed and mapType
                // becomes "0"; otherwise the map is revealed and mapType becomes "1". The icon
                // pairing matches stepView.
                if(mapType.equals("1")){
                    managerincl.tv_amap.setBackgroundResource(R.mipmap.map_fff);
                    ll_refresh_layout.setVisibility(View.VISIBLE);
                    rl_map.setVisibility(View.GONE);
                    mapType = "0";

                }else{
                    managerincl.tv_amap.setBackgroundResource(R.mipmap.map_list_fff);
                    ll_refresh_layout.setVisibility(View.GONE);
                    rl_map.setVisibility(View.VISIBLE);
                    mapType = "1";
                }
                // The second stage starts only after the swap, so the content changes in the
                // middle of the flip.
                Rotate3d close_B = new Rotate3d(270, 360, centerX, centerY, depthZ, false);
                close_B.setDuration(duration);
                close_B.setFillAfter(true);
                close_B.setInterpolator(new DecelerateInterpolator());
                ll_content.startAnimation(close_B);

            }
        });
    }
    /**
     * Same shape as initOpenAnim, with 360 and 270 for the first stage and 90 and 0 for the
     * second. Its end handler makes the same swap.
     */
    private void initCloseAnim() {
        close_A = new Rotate3d(360, 270, centerX, centerY, depthZ, true);
        close_A.setDuration(duration);
        close_A.setFillAfter(true);
        close_A.setInterpolator(new AccelerateInterpolator());
        close_A.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                if(mapType.equals("1")){
                    managerincl.tv_amap.setBackgroundResource(R.mipmap.map_fff);
                    ll_refresh_layout.setVisibility(View.VISIBLE);
                    rl_map.setVisibility(View.GONE);
                    mapType = "0";
                }else{
                    managerincl.tv_amap.setBackgroundResource(R.mipmap.map_list_fff);
                    ll_refresh_layout.setVisibility(View.GONE);
                    rl_map.setVisibility(View.VISIBLE);
                    mapType = "1";
                }
                Rotate3d close_B = new Rotate3d(90, 0, centerX,centerY, depthZ, false);
                close_B.setDuration(duration);
                close_B.setFillAfter(true);
                close_B.setInterpolator(new DecelerateInterpolator());
                ll_content.startAnimation(close_B);
            }
        });
    }
    /**
     * Deduplicates the list in place through a HashSet and returns the same list. Afterwards the
     * element order follows the set's iteration, not insertion order, and repeated empty codes
     * collapse to one.
     */
    private List removeDuplicate(List list){
        HashSet set = new HashSet(list);
        list.clear();
        list.addAll(set);
        return list;
    }
}
