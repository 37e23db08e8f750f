/*
 * Runs the car-booking home screen: an AMap map whose centre picks the pickup point, with mode
 * tabs, address pickers, popups and a hand-off to the next booking screen. On create it starts
 * presenter queries for open cities, any order in progress and the company policy, then turns on
 * continuous location. Each time the camera stops moving, a POI search runs around the map centre.
 * Its callback sets the origin text and marker, checks the city against the open-city list, and
 * either shows the not-open banner or asks the presenter for nearby drivers. A destination chosen
 * in the address screen comes back through onActivityResult, which builds the intent for the next
 * step from the shared origin, destination, mode and time fields. The same POI callback also takes
 * airport searches from the drop-off mode, and tells them apart by the query category.
 */
package com.dorravo.feiba.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.model.bean.CarCity;
import com.dorravo.feiba.activity.model.bean.CarIsExistResponse;
import com.dorravo.feiba.activity.model.bean.CarPolicyDetailResponse;
import com.dorravo.feiba.activity.model.bean.CarQueryNearByDriverParams;
import com.dorravo.feiba.activity.presenter.CarPresenter;
import com.dorravo.feiba.adapter.CarAirPortAdapter;
import com.dorravo.feiba.adapter.CarOpenCityAdapter;
import com.dorravo.feiba.dialog.CarSelectAirPortDialog;
import com.dorravo.feiba.dialog.CarSelectFlightMsgDialog;
import com.dorravo.feiba.dialog.CarSelectFlightNumTimeDialog;
import com.dorravo.feiba.dialog.CharteredBusTimeDialog;
import com.dorravo.feiba.dialog.UserCarTimeDialog;
import com.dorravo.feiba.fragment.model.bean.FlightDynamicBean;
import com.dorravo.feiba.utils.BitmapUtils;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.StatusBarUtils;
import com.dorravo.feiba.utils.Utils;
import com.dorravo.feiba.widget.DialogProgress;
import com.hjq.toast.ToastUtils;
import com.umeng.message.PushAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * One activity is the listener for clicks, mode tabs, location fixes, geocoding and POI searches,
 * so each callback tells its sources apart by view id, request code or query category.
 */
public class CarActivity extends Activity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, AMap.OnMyLocationChangeListener, GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener{
    /**
     * Request code for the coarse-location request in onCreate; onRequestPermissionsResult does
     * not act on it.
     */
    public static final int PERMISSIONS_REQUEST_CODE = 30001;
    /**
     * Request code shared by checkReadPermission and onRequestPermissionsResult, so a call blocked
     * for lack of permission is retried once the user answers.
     */
    public static final int REQUEST_CALL_PERMISSION = 10111;
    public AMap aMap;
    private MapView mMapView;
    public RelativeLayout rl_map;
    public RelativeLayout rl_order_ing;
    private RadioGroup radio_group;
    public RadioButton rb_airport_pickup, rb_airport_drop_off, rb_chartered_bus;
    public ImageView image_back, image_location, image_110;
    public LinearLayout ll_origin, ll_destination, ll_no_open;
    public LinearLayout ll_historical_journey, ll_travel_policy, ll_bottom;
    public LinearLayout ll_make_an_appointment, ll_airport_transportation, ll_chartered_bus, ll_driver_time;
    public TextView tv_origin, tv_destination, tv_time, tv_flight_msg, tv_departure_time;
    public TextView tv_make_an_appointment_time, tv_chartered_bus_time, address, tv_aaaaa;
    public EditText edit_flight_mum;
    public FlightDynamicBean dynamicBean;
    public List<FlightDynamicBean> dynamicBeanList;
    public CarPolicyDetailResponse detailResponse;
    private UiSettings mUiSettings;//定义一个UiSettings对象
    public CarSelectFlightMsgDialog flightMsgDialog;
    public CarSelectFlightNumTimeDialog flightNumTimeDialog;
    private CarSelectAirPortDialog airPortDialog;
    private CharteredBusTimeDialog busTimeDialog;
    private UserCarTimeDialog timeDialog;
    public PoiSearch.Query query;
    private GeocodeSearch geocoderSearch;
    private LatLng latLng;
    public PoiSearch poiSearch;
    public List<MarkerOptions> markerOptionsList = new ArrayList<MarkerOptions>();
    public List<Marker> markerList = new ArrayList<Marker>();
    private MyLocationStyle myLocationStyle;
    private MarkerOptions markerOption;
    public String cityName;
    /**
     * Booking mode as a string, "1" to "5", set by the tab handler; onClick, onRestart and
     * onActivityResult all branch on it.
     */
    public String orderType = "1";
    /**
     * The single pickup marker, removed and redrawn on every map-centre POI result so that only
     * one is ever on the map.
     */
    private Marker marker;
    public CarOpenCityAdapter openCityAdapter;
    public CarAirPortAdapter airPortAdapter;
    public CarPresenter presenter;
    public List<CarCity> cityList;
    /**
     * Origin comes from the map-centre POI or the address screen, destination from the address
     * screen, and position from the latest location fix; all three go into the next screen's
     * intent.
     */
    public LatLonPoint originLatLonPoint, destinationLatLonPoint, positionLatLonPoint;
    public List<CarIsExistResponse> isExistResponseList;
    /**
     * Start empty rather than null, so the intent extras are empty strings until a POI result or a
     * returned address fills them.
     */
    public String originAddressDetail = "", destinationAddressDetail = "";
    public PushAgent mPushAgent;
    public PopupWindow flightMsgWindow;

    public PoiSearch.Query airPortQuery;
    public PoiSearch airPortPoiSearch;
    /**
     * City chosen in the city list for airport searches; while it is empty, the airport search
     * falls back to cityName.
     */
    public String airPortCity = "";
    private int flag = 0;
    public int number = 0;
    /**
     * Set to 1 when an immediate-mode booking opens the next screen, so that onRestart knows to
     * clear the destination once, and is then reset to 0.
     */
    private int nextPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both flags let the window draw under the system bars; the navigation-bar margins set
        // later keep the bottom panel clear of the bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR);
        setContentView(R.layout.activity_car);
        mMapView = (MapView) findViewById(R.id.map_car);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，创建地图
        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap =  mMapView.getMap();
        }
        // Registered before the presenter is built, so that the presenter's requests can show the
        // shared progress dialog against this activity.
        DialogProgress.getInstance().registDialogProgress(CarActivity.this);

        // The three queries are asynchronous; the open-city list and the policy detail are
        // expected back in cityList and detailResponse, and both may still be null when the first
        // POI result arrives.
        presenter = new CarPresenter(CarActivity.this);
        //查询城市
        presenter.queryCity();
        //查询是否存在进行中的订单
        presenter.isExist();
        //查询用车企业策略
        presenter.getCarPolicyDetail(SharedPreferencesUtils.getUserLogoData(CarActivity.this, "userId"));
        StatusBarUtils.setStatusBarLightMode(CarActivity.this, R.color.train_list_black);
        //实例化控件
        rl_map = findViewById(R.id.rl_map);
        rl_order_ing = findViewById(R.id.rl_order_ing);
        radio_group = findViewById(R.id.radio_group);
        rb_airport_pickup = findViewById(R.id.rb_airport_pickup);
        rb_airport_drop_off = findViewById(R.id.rb_airport_drop_off);
        rb_chartered_bus = findViewById(R.id.rb_chartered_bus);
        image_back = findViewById(R.id.image_back);
        image_location = findViewById(R.id.image_location);
        image_110 = findViewById(R.id.image_110);
        tv_time = findViewById(R.id.tv_time);
        tv_aaaaa = findViewById(R.id.tv_aaaaa);
        ll_bottom = findViewById(R.id.ll_bottom);
        ll_driver_time = findViewById(R.id.ll_driver_time);
        ll_historical_journey = findViewById(R.id.ll_historical_journey);
        ll_travel_policy = findViewById(R.id.ll_travel_policy);
        ll_airport_transportation = findViewById(R.id.ll_airport_transportation);
        ll_make_an_appointment = findViewById(R.id.ll_make_an_appointment);
        ll_chartered_bus = findViewById(R.id.ll_chartered_bus);
        ll_origin = findViewById(R.id.ll_origin);
        tv_destination = findViewById(R.id.tv_destination);
        ll_destination = findViewById(R.id.ll_destination);
        ll_no_open = findViewById(R.id.ll_no_open);
        tv_chartered_bus_time = findViewById(R.id.tv_chartered_bus_time);
        tv_make_an_appointment_time = findViewById(R.id.tv_make_an_appointment_time);
        tv_origin = findViewById(R.id.tv_origin);
        tv_flight_msg = findViewById(R.id.tv_flight_msg);

        // Reverse-geocoding client; onMyLocationChange sends it queries and onRegeocodeSearched
        // receives the answers.
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        //设置监听
        radio_group.setOnCheckedChangeListener(this);
        ll_origin.setOnClickListener(this);
        ll_destination.setOnClickListener(this);
        image_back.setOnClickListener(this);
        image_location.setOnClickListener(this);
        image_110.setOnClickListener(this);
        rl_order_ing.setOnClickListener(this);
        ll_historical_journey.setOnClickListener(this);
        ll_travel_policy.setOnClickListener(this);
        ll_make_an_appointment.setOnClickListener(this);
        ll_chartered_bus.setOnClickListener(this);
        ll_airport_transportation.setOnClickListener(this);

        // Built once and reused, except the appointment-time dialog, which onClick builds fresh on
        // each tap.
        busTimeDialog = new CharteredBusTimeDialog(CarActivity.this, CarActivity.this);
        flightNumTimeDialog = new CarSelectFlightNumTimeDialog(CarActivity.this, CarActivity.this);
        flightMsgDialog = new CarSelectFlightMsgDialog(CarActivity.this, CarActivity.this);
        airPortDialog = new CarSelectAirPortDialog(CarActivity.this, CarActivity.this);
        openCityAdapter = new CarOpenCityAdapter(CarActivity.this);
        airPortAdapter = new CarAirPortAdapter(CarActivity.this);

        //定位统筹
        //动态权限，安卓6.0
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSIONS_REQUEST_CODE);
        }

        mUiSettings = aMap.getUiSettings();
        mUiSettings.setRotateGesturesEnabled(false);//禁用手势旋转功能
        mUiSettings.setTiltGesturesEnabled(false);//禁用手势倾斜功能
        //定位蓝点（初始显示到我的位置）
        myLocationStyle = new MyLocationStyle();
        // 600000 ms is one fix every 10 minutes in continuous mode.
        myLocationStyle.interval(600000);//设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE);//连续定位、且将视角移动到地图中心点，定位点依照设备方向旋转
        // Both colours have alpha 0, which hides the accuracy circle and leaves only the custom
        // icon.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));//设置定位蓝点精度圆圈的边框颜色的方法。
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));//设置定位蓝点精度圆圈的填充颜色的方法。
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.group));
        myLocationStyle.showMyLocation(true);//设置是否显示定位小蓝点，用于满足只想让地图显示地图移动效果而不现实定位蓝点的需求，如果不设置使用amap.setMyLocationEnabled(true);亦可以显示小蓝点。
        aMap.setMyLocationStyle(myLocationStyle);

        aMap.getUiSettings().setZoomControlsEnabled( false );// 设置缩放按钮是否显示
        aMap.moveCamera( CameraUpdateFactory.zoomTo(17));// 设定默认缩放级别
        // 自定义显示我的位置
        aMap.getUiSettings().setMyLocationButtonEnabled(false);//设置默认定位按钮是否显示:true显示,false不显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

        //监听定位变化
        aMap.setOnMyLocationChangeListener(this);
        //判断是否有底部导航栏，有的话则调整底部布局和地图的边距
        if (Utils.checkDeviceHasNavigationBar(CarActivity.this)) {
            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams3.setMargins(10, 0, 10, 120);
            ll_bottom.setLayoutParams(layoutParams3);

            RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams4.setMargins(0, 0, 0, 100);
            rl_map.setLayoutParams(layoutParams4);
        }
        // The same query object serves every map-centre search; only its bound changes, in the
        // camera listener and in onActivityResult.
        query = new PoiSearch.Query("", "1904|1903|99|1502|1505|1507", "");// 第一个参数表示搜索字符串，第二个参数表示POI搜索类型，第三个参数表示POI搜索区域（空字符串代表全国）
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        markerOption = new MarkerOptions();
        //地图可视区域重新设置监听
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // The bound is a radius of 1000 around the screen point at the map view's centre;
                // the result then arrives in onPoiSearched.
                poiSearch.setBound(new PoiSearch.SearchBound(convertToLatLonPoint(getMapCenterPoint()), 1000));
                poiSearch.searchPOIAsyn();
            }
        });
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();//设置默认
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back://返回
                this.finish();
                break;
            case R.id.image_location://定位
                // Switching to the no-centre type stops later fixes from pulling the camera back,
                // so the recentre below is a one-off and the user can pan afterwards.
                myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);//连续定位、蓝点不移动到地图中心点，定位点依照设备方向旋转
                location();
                break;
            case R.id.image_110://弹出警察弹窗
                showPopWindow(image_110);
                break;
            case R.id.rl_order_ing://返回进行中的订单页面
                // Reads only the first order in the list: status "1" opens CarThirdActivity and
                // status "3" opens CarFourthActivity; any other status does nothing.
                if (isExistResponseList.get(0).getLocalOrderStatus().equals("1")) {
                    Intent intent = new Intent(CarActivity.this, CarThirdActivity.class);
                    intent.putExtra("carIsExist", isExistResponseList.get(0));
                    startActivity(intent);
                } else if (isExistResponseList.get(0).getLocalOrderStatus().equals("3")) {
                    Intent intent = new Intent(CarActivity.this, CarFourthActivity.class);
                    intent.putExtra("carIsExist", isExistResponseList.get(0));
                    startActivity(intent);
                }
                break;
            case R.id.ll_origin://出发地选择
                Intent intent = new Intent(CarActivity.this, CarAddressActivity.class);
                intent.putExtra("type", "1");
                // Request code 1 ties this to the first case of onActivityResult, which only acts
                // on result code 100.
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_destination://目的地选择
                // In mode "4" the destination is an airport, picked in the dialog from an in-app
                // POI search, instead of from the address screen.
                if (orderType.equals("4")) {
                    // The dialog is shown before the search starts, because onPoiSearched only
                    // applies airport results while the dialog is showing.
                    airPortDialog.show();

                    // The city from the city list wins; before one is picked, the current location
                    // city is used.
                    if (TextUtils.isEmpty(airPortCity)) {
                        airPortQuery = new PoiSearch.Query("机场", "150105", cityName);
                    } else {
                        airPortQuery = new PoiSearch.Query("机场", "150105", airPortCity);
                    }
                    airPortPoiSearch = new PoiSearch(CarActivity.this, airPortQuery);
                    airPortPoiSearch.setOnPoiSearchListener(this);
                    airPortPoiSearch.searchPOIAsyn();

                } else {
                    Intent intent13 = new Intent(CarActivity.this, CarAddressActivity.class);
                    intent13.putExtra("type", "2");
                    // Request code 2 ties this to the second case of onActivityResult, which only
                    // acts on result code 200.
                    startActivityForResult(intent13, 2);
                }
                break;
            case R.id.ll_historical_journey://查看历史行程
                startActivity(new Intent(CarActivity.this, CarHistoryTripActivity.class));
                break;
            case R.id.ll_travel_policy://查看商旅政策
                showTravelPolicy(ll_travel_policy);
                break;
            case R.id.ll_make_an_appointment://选择预约用车时间
                // Built fresh on each tap, unlike the dialogs created in onCreate.
                timeDialog = new UserCarTimeDialog(CarActivity.this, CarActivity.this);
                timeDialog.show();
                break;
            case R.id.ll_chartered_bus:
                busTimeDialog.show();
                break;
            case R.id.ll_airport_transportation://航班号查询弹窗
                showFlyNum(ll_airport_transportation);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_now:
                orderType = "1";
                tv_destination.setText("您想去哪儿？");
                tv_make_an_appointment_time.setText("请选择您的上车时间");
                // Argument order is origin, destination, appointment time, flight, chartered bus.
                // For example, mode "3" hides the origin because the pickup
                // comes from the flight, and mode "5" hides the destination.
                setVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
                break;
            case R.id.rb_appointment:
                orderType = "2";
                tv_destination.setText("您想去哪儿？");
                tv_make_an_appointment_time.setText("请选择您的上车时间");
                // Mode "2" is mode "1" plus the appointment-time row.
                setVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
                break;
            case R.id.rb_airport_pickup:
                orderType = "3";
                tv_destination.setText("您想去哪儿？");
                tv_make_an_appointment_time.setText("请选择您的上车时间");
                setVisibility(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE);
                break;
            case R.id.rb_airport_drop_off:
                orderType = "4";
                tv_destination.setText("您想去哪儿？");
                tv_make_an_appointment_time.setText("请选择您的上车时间");
                // Mode "4" shows the same rows as mode "2"; the difference is in how the
                // destination is picked in onClick.
                setVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
                break;
            case R.id.rb_chartered_bus:
                orderType = "5";
                tv_destination.setText("您想去哪儿？");
                tv_make_an_appointment_time.setText("请选择您的上车时间");
                setVisibility(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Sets the five input rows in a fixed order: origin, destination, appointment time, flight and
     * chartered bus. Callers pass View constants such as VISIBLE or GONE.
     */
    private void setVisibility(int ll_origin_visibility, int ll_destination_visibility, int ll_make_an_appointment_visibility, int ll_airport_transportation_visibility, int ll_chartered_bus_visibility) {
        ll_origin.setVisibility(ll_origin_visibility);
        ll_destination.setVisibility(ll_destination_visibility);
        ll_make_an_appointment.setVisibility(ll_make_an_appointment_visibility);
        ll_airport_transportation.setVisibility(ll_airport_transportation_visibility);
        ll_chartered_bus.setVisibility(ll_chartered_bus_visibility);
    }

    @Override
    public void onMyLocationChange(Location location) {
        if (location != null) {
            Bundle bundle = location.getExtras();
            if (bundle != null) {
                cityName = bundle.getString("City");
                // Stored as soon as a fix arrives; onPoiSearched overwrites it with the city of
                // the first POI found.
                SharedPreferencesUtils.putOrderData(CarActivity.this, "carCityName", cityName);
                // latLng is only used by location() to recentre; positionLatLonPoint goes into the
                // next screen's intent.
                latLng = new LatLng(location.getLatitude(), location.getLongitude());
                positionLatLonPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
                // Radius 10 in the AMap coordinate system; the answer arrives in
                // onRegeocodeSearched.
                RegeocodeQuery query = new RegeocodeQuery(positionLatLonPoint, 10, GeocodeSearch.AMAP);//设置逆地理编码请求
                geocoderSearch.getFromLocationAsyn(query);
            }
        }
    }

    /**
     * Animates the camera back to the last fix. It does nothing before the first fix, and the
     * camera move then fires a new centre POI search.
     */
    private void location() {
        if (latLng == null) {
            return;
        }
        aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CALL_PERMISSION) {
            if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(CarActivity.this, "请允许拨号权限后再试", Toast.LENGTH_SHORT).show();
            } else {
                call("tel:110");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The map view follows the activity lifecycle in each of the overrides below; leaving one
        // out stops the map from pausing, resuming or releasing its resources.
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
        mMapView.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，重新绘制加载地图
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，暂停地图的绘制
        mMapView.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-checked on every return to this screen, so the in-progress banner reflects orders
        // started or finished elsewhere.
        presenter.isExist();
        // In mode "2" the destination prompt is restored only when a time has been chosen; in mode
        // "1" it is restored only once after the hand-off marked by nextPage.
        if (orderType.equals("2")) {
            if (!tv_make_an_appointment_time.getText().toString().equals("请选择您的上车时间")) {
                tv_destination.setText("您想去哪儿？");
            }
        } else if (orderType.equals("1")) {
            if (nextPage == 1) {
                nextPage = 0;
                tv_destination.setText("您想去哪儿？");
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map view restore its state from the bundle passed to mMapView.onCreate.
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * POI信息查询回调方法
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // This callback serves both the map-center search and the airport search. Results of a
        // query with the airport category are airport results; all others are center searches.
        // Failed searches and searches with no result are ignored.
        if (rCode != AMapException.CODE_AMAP_SUCCESS || result == null || result.getPois() == null || result.getPois().isEmpty()) {
            return;
        }
        // From here on the list is non-empty, so index 0 is always valid; the first POI is taken
        // as the best match in both branches.
        List<PoiItem> poiItemList = result.getPois();
        boolean isAirPort = result.getQuery() != null && "150105".equals(result.getQuery().getCategory());
        // Only a centre search replaces the pickup marker; an airport result leaves it where it
        // is.
        if (marker != null && !isAirPort) {
            marker.remove();
        }
        if (isAirPort) {
            // A result that arrives after the dialog is closed is dropped, so a late search cannot
            // overwrite a destination the user has already left.
            if (airPortDialog.isShowing()) {
                airPortDialog.setPoiItemList(poiItemList);
                airPortAdapter.setData(poiItemList);
                airPortDialog.lv_air_port.setAdapter(airPortAdapter);
                // The first airport is pre-filled as the destination; the dialog's own list holds
                // the rest for the user to pick from.
                tv_destination.setText(poiItemList.get(0).toString());
                destinationAddressDetail = poiItemList.get(0).getCityName() + poiItemList.get(0).getAdName() + poiItemList.get(0).getSnippet();
            }

        } else {
            // The first POI near the centre becomes both the origin text and the city used for the
            // open-city check below.
            tv_origin.setText(poiItemList.get(0).toString());
            cityName = poiItemList.get(0).getCityName();
            originAddressDetail = poiItemList.get(0).getCityName() + poiItemList.get(0).getAdName() + poiItemList.get(0).getSnippet();
            // The marker icon is the label layout drawn into a bitmap, so the pickup address shows
            // as text on the map.
            View view1 = View.inflate(CarActivity.this, R.layout.item_get_on_the_car_point, null);
            address = view1.findViewById(R.id.tv_go_address);
            address.setText(poiItemList.get(0).toString());
            Bitmap bitmap = BitmapUtils.convertViewToBitmap(view1);
            markerOption.draggable(false);//设置Marker不可拖动
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
            markerOption.setFlat(false);//设置marker不平贴地图
            LatLonPoint lp = poiItemList.get(0).getLatLonPoint();
            // Replaces any origin the address screen set earlier; the next camera stop moves the
            // origin back to the map centre.
            originLatLonPoint = poiItemList.get(0).getLatLonPoint();
            markerOption.position(convertToLatLng(lp));
            marker = aMap.addMarker(markerOption);
            // The camera follows the origin only after flight data is set.
            if (dynamicBean != null) {
                aMap.animateCamera(CameraUpdateFactory.changeLatLng(convertToLatLng(originLatLonPoint)));
            }
        }
        // Stored after both kinds of result; an airport result leaves cityName as it was, so the
        // same value is written again.
        SharedPreferencesUtils.putOrderData(CarActivity.this, "carCityName", cityName);
        if (cityList != null && cityList.size() > 0) {
            String cityId = "";
            boolean is_open = false;//标记该地区是否开通用车
            // The loop does not break, so when several cities match, the last one in the list sets
            // cityId and the saved object. A contains match lets a longer name match its list
            // entry, e.g. "AB" matches the entry "A".
            for (int i = 0; i < cityList.size(); i++) {
                if (cityName.equals(cityList.get(i).getCityName())) {
                    cityId = cityList.get(i).getCityCode();
                    SharedPreferencesUtils.saveObject(CarActivity.this, "carObject", cityList.get(i));
                    is_open = true;
                } else if (cityName.contains(cityList.get(i).getCityName())) {
                    cityId = cityList.get(i).getCityCode();
                    SharedPreferencesUtils.saveObject(CarActivity.this, "carObject", cityList.get(i));
                    is_open = true;
                }
            }
            // The banner's visibility is also the gate in onActivityResult: while it shows, no
            // next screen is opened.
            if (!is_open) {
                ll_no_open.setVisibility(View.VISIBLE);
            } else {
                ll_no_open.setVisibility(View.GONE);
                // Drivers are searched around the current map centre, not the POI position, with
                // radius "3000" passed as a string.
                CarQueryNearByDriverParams queryNearByDriverParams = new CarQueryNearByDriverParams();
                queryNearByDriverParams.setCity_code(cityId);
                queryNearByDriverParams.setRadius("3000");
                queryNearByDriverParams.setOrder_latitude(getMapCenterPoint().latitude);
                queryNearByDriverParams.setOrder_longitude(getMapCenterPoint().longitude);
                // The parameters go both as a JSON string and as the object itself; the presenter
                // decides what to do with each.
                presenter.queryNearByDriver(GsonTools.createGsonString(queryNearByDriverParams), queryNearByDriverParams);
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * 逆地理编码回调方法
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // On success only the formatted address is read, and nothing else uses it; on any failure
        // a toast is shown.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            String addressName = result.getRegeocodeAddress().getFormatAddress();
        } else {
            ToastUtils.show("地址解析失败");
        }
    }

    /**
     * 地理编码回调方法
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
    }

    /**
     * 查找地图中心点
     */
    public LatLng getMapCenterPoint() {
        int left = mMapView.getLeft();
        int top = mMapView.getTop();
        int right = mMapView.getRight();
        int bottom = mMapView.getBottom();
        // 地图中心的屏幕坐标
        int x = (int) (mMapView.getX() + (right - left) / 2);
        int y = (int) (mMapView.getY() + (bottom - top) / 2);
        LatLng centerLatLng = aMap.getProjection().fromScreenLocation(new Point(x, y));
        return centerLatLng;
    }

    /**
     * 经纬度转换成poi类型坐标
     */
    public LatLonPoint convertToLatLonPoint(LatLng latlon) {
        // Moves coordinates between the map type LatLng and the search type LatLonPoint, which the
        // POI and geocode APIs need.
        return new LatLonPoint(latlon.latitude, latlon.longitude);
    }

    /**
     * poi类型坐标转换成经纬度
     */
    public LatLng convertToLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    /**
     * Full-screen popup pre-filled with the current origin text and a button that dials the fixed
     * tel: URI through call(). The anchor parameter is ignored; image_110 is always used.
     */
    private void showPopWindow(View view) {
        View contentView = getLayoutInflater().inflate(R.layout.dialog_call_the_police, null);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        // Width and height are the raw display size, so the popup covers the screen; passing true
        // makes it focusable, so the back key closes it.
        PopupWindow popupWindow = new PopupWindow(contentView, width, height, true); //第一个参数为要显示的View，第二个和第三个为int值，显示View的宽高，第四个参数为是否获得焦点。
        popupWindow.setAnimationStyle(R.style.Popup_Animation_DownToUp); //设置popWindow的显示和消失动画
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false passes every touch on to the popup's own views.
                return false;
            }
        });
        popupWindow.setFocusable(true); //设置PopupWindow获得焦点
        popupWindow.setOutsideTouchable(true); //设置PopupWindow外部区域是否可触摸
        // Alpha 0xb0 is 176 of 255, about 69% opaque black behind the content. A background
        // drawable is also what lets an outside touch close the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000)); //设置PopupWindow外部区域背景颜色
        popupWindow.update();
        popupWindow.showAtLocation(image_110, Gravity.TOP, 0, 0); //在窗口顶部显示。x,y是坐标偏移。

         /*对于popupWindow中的控件，就与接触一般的Activity中的控件一样了，正常编写就好了*/

        TextView tv_address = contentView.findViewById(R.id.tv_address);
        LinearLayout ll_address = contentView.findViewById(R.id.ll_address);
        // Copies the origin text as it is at opening time; it does not follow later changes.
        tv_address.setText(tv_origin.getText().toString());
        ImageView iv_call_police = contentView.findViewById(R.id.image_call_police);
        ImageButton iv_return = contentView.findViewById(R.id.iv_return);
        iv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        iv_call_police.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through call(), so without the phone permission the first tap only asks for
                // it, and onRequestPermissionsResult dials.
                call("tel:110");
            }
        });
    }

    /**
     * 弹出航班号、出发时间Dialog
     */
    private void showFlyNum(View parent) {
        //获取自定义布局的视图
        View layout = getLayoutInflater().inflate(R.layout.dialog_fly_num_msg, null);
        //窗口管理器，获取屏幕宽高
        //创建一个PopupWindow实例
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        // Kept in a field, unlike the other popups, together with the flight-number and
        // departure-time views below, so they stay reachable after this method returns.
        flightMsgWindow = new PopupWindow(layout, width, height, true); //第一个参数为要显示的View，第二个和第三个为int值，显示View的宽高，第四个参数为是否获得焦点。
        //设置动画
        flightMsgWindow.setAnimationStyle(R.style.Popup_Animation_DownToUp); //设置popWindow的显示和消失动画
        flightMsgWindow.setTouchable(true);
        flightMsgWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        flightMsgWindow.setFocusable(true); //设置PopupWindow获得焦点
        flightMsgWindow.setOutsideTouchable(true); //设置PopupWindow外部区域是否可触摸
        flightMsgWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000)); //设置PopupWindow外部区域背景颜色
        flightMsgWindow.update();
        //设置Popupwindow显示的方向
        flightMsgWindow.showAtLocation(image_110, Gravity.TOP, 0, 0); //在窗口顶部显示。x,y是坐标偏移。
        //控件处理
        ImageButton iv_return = layout.findViewById(R.id.iv_return);
        //关闭窗口
        iv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flightMsgWindow.dismiss();//使popWindow消失
            }
        });
        // These fields are replaced each time the popup opens, so they always point at the newest
        // instance.
        edit_flight_mum = layout.findViewById(R.id.edit_flight_mum);
        tv_departure_time = layout.findViewById(R.id.tv_departure_time);
        LinearLayout ll_select_departure_time = layout.findViewById(R.id.ll_select_departure_time);
        ll_select_departure_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flight time dialog was built once in onCreate and is reused here.
                flightNumTimeDialog.show();
            }
        });
    }

    /**
     * 显示企业差旅政策的弹窗
     */
    private void showTravelPolicy(View view) {
        // Full-screen popup filled from detailResponse. If the policy has not arrived yet, the
        // layout's default texts stay as they are.
        View contentView = getLayoutInflater().inflate(R.layout.dialog_travel_policy, null);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        final PopupWindow popupWindow = new PopupWindow(contentView, width, height, true); //第一个参数为要显示的View，第二个和第三个为int值，显示View的宽高，第四个参数为是否获得焦点。
        popupWindow.setAnimationStyle(R.style.Popup_Animation_DownToUp); //设置popWindow的显示和消失动画
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popupWindow.setFocusable(true); //设置PopupWindow获得焦点
        popupWindow.setOutsideTouchable(true); //设置PopupWindow外部区域是否可触摸
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000)); //设置PopupWindow外部区域背景颜色
        popupWindow.update();
        popupWindow.showAtLocation(image_110, Gravity.TOP, 0, 0); //在窗口顶部显示。x,y是坐标偏移。
        RelativeLayout rc_cancle = contentView.findViewById(R.id.rl_cancle);
        rc_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        TextView tv_available_date = contentView.findViewById(R.id.tv_available_date);
        TextView tv_transport_time = contentView.findViewById(R.id.tv_transport_time);
        TextView tv_transport_type = contentView.findViewById(R.id.tv_transport_type);
        TextView tv_vehicle_location = contentView.findViewById(R.id.tv_vehicle_location);
        TextView tv_monthly_quota = contentView.findViewById(R.id.tv_monthly_quota);
        TextView tv_month_balance = contentView.findViewById(R.id.tv_month_balance);
        TextView tv_daily_limit = contentView.findViewById(R.id.tv_daily_limit);
        TextView tv_day_balance = contentView.findViewById(R.id.tv_day_balance);
        TextView tv_single_limit = contentView.findViewById(R.id.tv_single_limit);
        //数据展示
        if (detailResponse != null) {
            //可用日期
            CarPolicyDetailResponse.AvailableDateDetails availableDateDetails = detailResponse.getAvailableDateDetails();
            if (availableDateDetails != null) {
                tv_available_date.setText(availableDateDetails.getStartTime() + " 至 " + availableDateDetails.getEndTime());
            }
            // The week-time lines are collected into their own buffer, one "day start - end" line
            // per entry.
            List<CarPolicyDetailResponse.TransportTimeDetails> transportTimeDetailsList = detailResponse.getTransportTimeDetails();
            StringBuffer transportTimeBuffer = new StringBuffer();
            if (transportTimeDetailsList != null && transportTimeDetailsList.size() > 0) {
                for (int i = 0; i < transportTimeDetailsList.size(); i++) {
                    transportTimeBuffer.append(transportTimeDetailsList.get(i).getDayOfTheWeek() + " " + transportTimeDetailsList.get(i).getStartTime() + " - " + transportTimeDetailsList.get(i).getEndTime() + "\n");
                }
            }
            //出行方式
            StringBuffer transportTypeBuffer = new StringBuffer();
            // Each trip direction adds its label only when its flag is exactly "1"; with both set,
            // the labels are joined by the slash after the first.
            if (!TextUtils.isEmpty(detailResponse.getCompanyToHome())) {
                if (detailResponse.getCompanyToHome().equals("1")) {
                    transportTypeBuffer.append("从公司到家/");
                }
            }
            if (!TextUtils.isEmpty(detailResponse.getHomeToCompany())) {
                if (detailResponse.getHomeToCompany().equals("1")) {
                    transportTypeBuffer.append("从家到公司");
                }
            }
            // A text is set only when there is something to show, so an empty policy keeps the
            // layout default instead of showing a blank.
            if (transportTypeBuffer.length() > 0) {
                tv_transport_type.setText(transportTypeBuffer);
            }
            //车辆部署地点
            List<CarPolicyDetailResponse.ComplanyAddressDetails> complanyAddressDetailsList = detailResponse.getComplanyAddressDetails();
            StringBuffer vehicleLocationBuffer = new StringBuffer();
            if (complanyAddressDetailsList != null && complanyAddressDetailsList.size() > 0) {
                for (int i = 0; i < complanyAddressDetailsList.size(); i++) {
                    // One line per deployment address: city, address and range followed by the
                    // metres label.
                    vehicleLocationBuffer.append(complanyAddressDetailsList.get(i).getCityName() + " " + complanyAddressDetailsList.get(i).getAddress() + " " + complanyAddressDetailsList.get(i).getRange() + "米以内\n");
                }
            }
            if (vehicleLocationBuffer.length() > 0) {
                tv_vehicle_location.setText(vehicleLocationBuffer);
            }
            //月度配额
            if (!TextUtils.isEmpty(detailResponse.getMonthQuota())) {
                if (detailResponse.getMonthQuota().equals("1")) {
                    if (!TextUtils.isEmpty(detailResponse.getMonthQuotaMoney())) {
                        tv_monthly_quota.setText(detailResponse.getMonthQuotaMoney() + "元");
                    }
                }
            }
            //月度余额
            if (!TextUtils.isEmpty(detailResponse.getMonthQuotaResidue())) {
                tv_month_balance.setText(detailResponse.getMonthQuotaResidue() + "元");
            }
            //每日限额
            if (!TextUtils.isEmpty(detailResponse.getDayQuota())) {
                if (detailResponse.getDayQuota().equals("1")) {
                    if (!TextUtils.isEmpty(detailResponse.getDayQuotaMoney())) {
                        tv_daily_limit.setText(detailResponse.getDayQuotaMoney() + "元");
                    }
                }
            }
            //日余额
            if (!TextUtils.isEmpty(detailResponse.getDayQuotaResidue())) {
                // Any "-" in the remaining amount counts as over the limit, e.g. "-12.5" shows the
                // over-limit text in the warning colour instead of an amount.
                if (detailResponse.getDayQuotaResidue().contains("-")) {
                    tv_day_balance.setText("已超额");
                    tv_day_balance.setTextColor(getResources().getColor(R.color.train_order_time_table));
                } else {
                    tv_day_balance.setText(detailResponse.getDayQuotaResidue() + "元");
                }
            }
            //单次限额
            if (!TextUtils.isEmpty(detailResponse.getSingleQuota())) {
                if (detailResponse.getSingleQuota().equals("1")) {
                    if (!TextUtils.isEmpty(detailResponse.getSingleQuotaMoney())) {
                        tv_single_limit.setText(detailResponse.getSingleQuotaMoney() + "元");
                    }
                }
            }
        }
    }

    /**
     * Full-height list of open cities for the airport search. Picking one records airPortCity,
     * reopens the airport dialog and searches that city, whose results reach onPoiSearched.
     */
    public void selectCity(View view) {
        View contentView = getLayoutInflater().inflate(R.layout.dialog_car_select_city, null);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        // Height is MATCH_PARENT, and with clipping turned off and the decor view as anchor, the
        // popup can extend over the status bar.
        final PopupWindow popupWindow = new PopupWindow(contentView, width, ViewGroup.LayoutParams.MATCH_PARENT, true); //第一个参数为要显示的View，第二个和第三个为int值，显示View的宽高，第四个参数为是否获得焦点。
        popupWindow.setAnimationStyle(R.style.Popup_Animation_DownToUp); //设置popWindow的显示和消失动画
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popupWindow.setFocusable(true); //设置PopupWindow获得焦点
        popupWindow.setOutsideTouchable(true); //设置PopupWindow外部区域是否可触摸
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000)); //设置PopupWindow外部区域背景颜色
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setClippingEnabled(false);
        popupWindow.update();
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.TOP, 0, 0); //在窗口顶部显示。x,y是坐标偏移。
        RelativeLayout ll_select_content = contentView.findViewById(R.id.ll_select_content);
        ListView lv_city = contentView.findViewById(R.id.lv_city);
        LinearLayout ll_loading = contentView.findViewById(R.id.ll_loading);
        // The city list already sits in cityList, so the loading row is hidden at once.
        ll_loading.setVisibility(View.GONE);
        RelativeLayout rl_cancle = contentView.findViewById(R.id.rl_cancle);
        RelativeLayout rl_return = contentView.findViewById(R.id.rl_return);
        rl_cancle.setBackgroundColor(getResources().getColor(R.color.white));
        TextView tv_title = contentView.findViewById(R.id.tv_title);
        tv_title.setTextColor(getResources().getColor(R.color.train_list_black));
        TextView tv_zhanwei = contentView.findViewById(R.id.tv_zhanwei);
        View view_head = contentView.findViewById(R.id.view_head);
        view_head.setVisibility(View.VISIBLE);
        // With a navigation bar present, the spacer gets the action-bar height.
        if (Utils.checkDeviceHasNavigationBar(CarActivity.this)) {
            int actionBarSize = Utils.getActionBarHeight(CarActivity.this);
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) tv_zhanwei.getLayoutParams();
            params2.height = actionBarSize;//设置当前控件布局的高度
            tv_zhanwei.setLayoutParams(params2);
            tv_zhanwei.setVisibility(View.VISIBLE);
        }
        ImageView iv_return = contentView.findViewById(R.id.iv_return);
        iv_return.setBackgroundResource(R.mipmap.one_arrow_797f85);
        rl_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Going back reopens the airport dialog, which the picker had replaced.
                airPortDialog.show();
            }
        });
        // Before the presenter has returned the cities, the list stays empty, and no item click
        // can fire.
        if (cityList != null && cityList.size() > 0) {
            openCityAdapter.setData(cityList);
            lv_city.setAdapter(openCityAdapter);
        }

        lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes cityList directly, so the adapter must hold that same list
                // in that same order.
                airPortDialog.tv_city_name.setText(cityList.get(position).getCityName());
                airPortCity = cityList.get(position).getCityName();
                popupWindow.dismiss();
                // The dialog is shown before searching so that onPoiSearched accepts the airport
                // result.
                airPortDialog.show();
                airPortQuery = new PoiSearch.Query("机场", "150105", airPortCity);
                airPortPoiSearch = new PoiSearch(CarActivity.this, airPortQuery);
                airPortPoiSearch.setOnPoiSearchListener(CarActivity.this);
                airPortPoiSearch.searchPOIAsyn();
            }
        });
    }

    /**
     * 检查权限      自定义
     */
    public boolean checkReadPermission(String permission, int requestCode) {
        // Returns true only if the permission is already held; otherwise it asks for it and
        // returns false, and the answer comes back through onRequestPermissionsResult with the
        // given request code.
        boolean flag = true;
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    permission
            }, requestCode);
            flag = false;
        }
        return flag;
    }

    /***
     * 打电话
     */
    public void call(String str) {
        //检测是否有电话权限
        if (checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
            //创建系统拨号的Intent意图
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(str));
            // ACTION_CALL dials at once, without the dialer screen, which is why CALL_PHONE must
            // be held first.
            startActivity(intent);
        }
    }

    /**
     * Today's date moved by addDay days, as yyyy-MM-dd, followed by a space, the given text and
     * ":00". With addDay 1 and time "T", it returns tomorrow's date + " T:00". Callers pass the
     * full time label and then strip the day word from the result.
     */
    public String departureTime(int addDay, String time) {
        Date dt = new Date();
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(dt);
        // Calendar.add rolls over months and years, so adding one day at the end of a month gives
        // the first of the next.
        calendar.add(Calendar.DATE, addDay);//把日期往后增加几天.整数往后推,负数往前移动
        dt = calendar.getTime();
        SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd");//这里可以更改时间返回格式
        String timeStr = sim.format(dt);//格式话后的时间
        timeStr = timeStr + " " + time + ":00";
        return timeStr;
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode == 100) {
                    originLatLonPoint = data.getParcelableExtra("originLatLonPoint");
                    tv_origin.setText(data.getStringExtra("origin"));
                    // The search around the returned point replaces the origin text with its first
                    // POI, and the camera move then triggers another centre search.
                    poiSearch.setBound(new PoiSearch.SearchBound(originLatLonPoint, 1000));
                    poiSearch.searchPOIAsyn();
                    aMap.animateCamera(CameraUpdateFactory.changeLatLng(convertToLatLng(originLatLonPoint)));
                }
                break;
            case 2:
                if (resultCode == 200) {
                    tv_destination.setText(data.getStringExtra("destination"));
                    destinationLatLonPoint = data.getParcelableExtra("destinationLatLonPoint");
                    destinationAddressDetail = data.getStringExtra("destinationAddressDetail");
                    Intent intent = new Intent(CarActivity.this, CarSecondActivity.class);
                    intent.putExtra("origin", tv_origin.getText().toString());
                    intent.putExtra("originAddressDetail", originAddressDetail);
                    intent.putExtra("destination", tv_destination.getText().toString());
                    intent.putExtra("originLatLonPoint", originLatLonPoint);
                    intent.putExtra("destinationLatLonPoint", destinationLatLonPoint);
                    intent.putExtra("positionLatLonPoint", positionLatLonPoint);
                    intent.putExtra("destinationAddressDetail", destinationAddressDetail);
                    intent.putExtra("orderType", orderType);
                    if (detailResponse != null) {
                        intent.putExtra("carPolicyDetail", detailResponse);
                    }
                    // The label goes as showCarTime for display; the day word is turned into an
                    // offset of 0, 1 or 2 days by departureTime to build userCarTime. A label with
                    // none of the three words is passed on unchanged.
                    String time = tv_make_an_appointment_time.getText().toString();
                    if (!TextUtils.isEmpty(time) && !time.equals("请选择您的上车时间")) {
                        intent.putExtra("showCarTime", tv_make_an_appointment_time.getText().toString());
                        if (time.contains("今天")) {
                            time = departureTime(0, time);//i天后
                            time = time.replace("今天", "");
                        } else if (time.contains("明天")) {
                            time = departureTime(1, time);//i天后
                            time = time.replace("明天", "");
                        } else if (time.contains("后天")) {
                            time = departureTime(2, time);//i天后
                            time = time.replace("后天", "");
                        }
                        intent.putExtra("userCarTime", time);
                    }
                    // Nothing is opened while the not-open banner shows. Only modes "1", "2" and
                    // "3" start the next screen here; modes "4" and "5" return without navigating.
                    if (ll_no_open.getVisibility() != View.VISIBLE) {
                        if (orderType.equals("1")) {
                            // Marks the hand-off so that onRestart clears the destination once on
                            // return.
                            nextPage = 1;
                            startActivity(intent);
                        } else if (orderType.equals("2")) {
                            // Here time has already been rewritten when a time was chosen, so the
                            // placeholder test only stops mode "2" without a chosen time.
                            if (!TextUtils.isEmpty(time) && !time.equals("请选择您的上车时间")) {
                                startActivity(intent);
                            }
                        } else if (orderType.equals("3")) {
                            // Mode "3" needs flight data; its userCarTime is replaced by the
                            // flight's planned arrival date and time, with ":00" added.
                            if (!tv_flight_msg.getText().toString().equals("请输入您的航班号")) {
                                intent.putExtra("flightNo", dynamicBean.getFlightNumber());
                                intent.putExtra("planDestinationTime", dynamicBean.getPlanDestinationTime());
                                intent.putExtra("flightTakeoffTime", dynamicBean.getFlightDate() + " " + dynamicBean.getPlanDepartureTime() + ":00");
                                intent.putExtra("userCarTime", dynamicBean.getFlightDate() + " " + dynamicBean.getPlanDestinationTime() + ":00");
                                startActivity(intent);
                            }
                        }
                    }
                }
                break;
        }
    }
}
