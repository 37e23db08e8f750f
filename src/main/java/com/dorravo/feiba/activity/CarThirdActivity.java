/*
 * Shows the live progress of one car order on an AMap map, from waiting for a driver through the
 * trip to completion or cancellation. The order arrives as one of three intent extras. onCreate
 * fills the header and the start and end points from that extra, then channelOrderStatus() shows
 * the panels that match the current status code. The same method runs again whenever a broadcast
 * brings a new status. A one-second Handler loop counts elapsed seconds and periodically asks
 * CarThirdPresenter for the driver's location and the order's state, while a second Handler
 * animates radar circles as long as no driver is assigned. Drive-route results come back through
 * onDriveRouteSearched, which redraws the route and fits the camera. Many fields are public, so
 * the presenter, which is built with this activity, can reach them.
 */
package com.dorravo.feiba.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.dorravo.feiba.R;
import com.dorravo.feiba.Service.MyBroadCastReceiver;
import com.dorravo.feiba.activity.model.bean.CarCancleRequest;
import com.dorravo.feiba.activity.model.bean.CarCreateOrderRequset;
import com.dorravo.feiba.activity.model.bean.CarDriverResponse;
import com.dorravo.feiba.activity.model.bean.CarIsExistResponse;
import com.dorravo.feiba.activity.presenter.CarThirdPresenter;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.model.bean.CarOrderDidiData;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.utils.overlay.DrivingRouteOverlay;
import com.dorravo.feiba.widget.DialogProgress;
import com.hjq.toast.ToastUtils;
import com.umeng.message.PushAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * One screen that is the click handler, location listener, route-search listener and broadcast
 * listener at once, so all callbacks land on the main thread and share the fields below.
 */
public class CarThirdActivity extends Activity implements View.OnClickListener, AMap.OnMyLocationChangeListener, RouteSearch.OnRouteSearchListener, MyBroadCastReceiver.ActionListener {
    private MapView mMapView;
    public AMap aMap;
    private UiSettings mUiSettings;//定义一个UiSettings对象
    /**
     * Built in onCreate with this activity; driver info, driver location, order existence,
     * re-creation and cancellation all go through it.
     */
    private com.dorravo.feiba.activity.presenter.CarThirdPresenter presenter;
    /**
     * 出发起点
     */
    public LatLonPoint originLatLonPoint;
    /**
     * 出发终点
     */
    public LatLonPoint destinationLatLonPoint;
    private ImageButton image_back;
    private TextView tv_cancle_order;
    public TextView tv_pick_up;
    public TextView tv_chartered_bus_time;
    public TextView tv_baoche_date;
    public TextView tv_baoche_msg;
    public CarIsExistResponse carIsExist;
    private CarCreateOrderRequset requset;
    private com.dorravo.feiba.fragment.model.bean.CarOrderDidiData carOrderDidiData;
    public RouteSearch routeSearch;
    /**
     * Runs once from onCreate, right after the map is obtained. It locks rotation and tilt, hides
     * the zoom and my-location buttons, and starts at zoom level 17, so later camera moves only
     * change the centre or fit bounds.
     */
    private void setUpMap() {
        mUiSettings = aMap.getUiSettings();
        //禁用旋转手势
        mUiSettings.setRotateGesturesEnabled(false);
        //禁用倾斜手势
        mUiSettings.setTiltGesturesEnabled(false);
        //隐藏缩放按钮
        mUiSettings.setZoomControlsEnabled(false);
        //默认缩放大小
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
        mUiSettings.setMyLocationButtonEnabled(false);
    }

    /**
     * Driver-panel views are public, so code outside this class can fill them once driver data
     * arrives.
     */
    public ImageView image_driver_head;
    public ImageView image_110;
    public ImageView image_phone;
    public ImageView image_sign;
    private RelativeLayout rl_cancle_time;
    private DrivingRouteOverlay drivingRouteOverlay;
    /**
     * Handed on to CarFourthActivity when the trip ends; it stays null unless something outside
     * this class sets it.
     */
    public CarDriverResponse driverResponse;
    public TextView tv_driver_name;
    /**
     * Driver position used as the first point of showMarker for real-time orders. It must be set
     * before a route result for status "2", "3", "9" or "12" arrives, or converting it fails on
     * null.
     */
    public LatLonPoint driverLatLonPoint;
    public TextView tv_driver_car_num;
    public TextView tv_driver_color;
    public TextView tv_driver_star;
    public TextView tv_service_num;

    private LinearLayout ll_baoche;
    private LinearLayout ll_pick_up;
    private LinearLayout ll_shishi;
    private LinearLayout ll_yuyue_title;
    public LatLng latLng;

    private Button button_test;
    /**
     * Request code sent with the CALL_PHONE permission request and matched in
     * onRequestPermissionsResult so the call can be retried.
     */
    public final static int REQUEST_CALL_PERMISSION = 10111;

    /**
     * 定位权限请求码
     */
    public final static int PERMISSIONS_REQUEST_CODE = 30001;
    private LinearLayout ll_content;
    private LinearLayout ll_bottom_content;
    /**
     * Starts empty, and both polls in the runnable check for emptiness, so nothing is polled until
     * an order id is known.
     */
    public String carOrderId = "";
    public List<CarIsExistResponse> isExistResponseList = new ArrayList<>();
    /**
     * Radar ring radius bounds and step: each tick grows the outer ring by gap until it reaches
     * maxRadius, then snaps back to minRadius. radius is a field, so a second showRadar call
     * continues from the last size.
     */
    private int minRadius = 35;
    private int maxRadius = 70;
    private int radius = minRadius;
    private int gap = 8;
    /**
     * Circles currently drawn by showRadar, kept so clearCircle can take them off the map.
     */
    private List<Circle> listCircle = new ArrayList<>();
    /**
     * Drives only the radar animation, so clearing it with removeCallbacksAndMessages(null) never
     * stops the polling runnable on handler.
     */
    private Handler radarHandler = new Handler();
    private int test=0;
    public String driverPhone="";
    /**
     * Seconds since the order was created, shown in tv_seconds and used by the runnable to decide
     * when to poll. The entry paths that carry a create time seed it from the clock; the new-order
     * path leaves it at 0.
     */
    private int recLen = 0;
    public TextView tv_seconds;
    public TextView tv_yuyue_time;
    public TextView tv_jieji_msg;
    public TextView tv_state_of_car;
    private RelativeLayout rl_bottom;
    public TextView tv_yuyue_msg;
    public TextView tv_driver_msg;
    /**
     * Current order status code. It starts empty, so every comparison matches nothing until a
     * status is loaded or broadcast.
     */
    public String channelOrderStatus="";
    public int cancelType=0;
    /**
     * Kept in a field so onRequestPermissionsResult can dial the same number once permission is
     * granted.
     */
    private String telPhone = "";
    private String nowAddress = "";
    public PushAgent mPushAgent;
    public String carOrderType = "";
    /**
     * Held as a field, unlike the police popup, so the cancelled-order branch of
     * channelOrderStatus() can dismiss the cancel page.
     */
    private PopupWindow window;
    public String showYuYueTime = "";
    private int channe1=0,channe2=0,channe3=0,channe4=0,channe5=0,channe6=0,channe7=0,channe8=0;
    /**
     * Registered in onCreate for the action below and unregistered in onDestroy; its listener is
     * this activity's receive().
     */
    private MyBroadCastReceiver myBroadCastReceiver = new MyBroadCastReceiver();
    private String ACTION_TAG = "MY_BROADCAST";
    private Intent intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_third);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_TAG);
        // The listener is attached before registration, so the first broadcast already has
        // somewhere to go.
        myBroadCastReceiver.setListener(this);
        // Not exported, so only broadcasts from this app with action "MY_BROADCAST" reach
        // receive(). It is unregistered in onDestroy.
        // The flags form exists from API 26; below it the receiver is registered without them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(myBroadCastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myBroadCastReceiver, intentFilter);
        }

        //获取地图控件引用
        mMapView = findViewById(R.id.map_view);
        // 必须要写
        // 此方法必须重写
        mMapView.onCreate(savedInstanceState);
        // aMap starts null, so the map is fetched and setUpMap applied once per activity instance.
        if (aMap == null) {
            aMap = mMapView.getMap();
            setUpMap();
        }
        presenter = new CarThirdPresenter(this);
        button_test = findViewById(R.id.button_test);
        tv_cancle_order = findViewById(R.id.tv_cancle_order);
        image_back = findViewById(R.id.iv_return);
        image_driver_head = findViewById(R.id.image_driver_head);
        image_phone = findViewById(R.id.image_phone);
        image_110 = findViewById(R.id.image_110);
        image_sign = findViewById(R.id.image_sign);
        tv_seconds = findViewById(R.id.tv_seconds);
        tv_yuyue_time = findViewById(R.id.tv_yuyue_time);
        tv_jieji_msg = findViewById(R.id.tv_jieji_msg);
        tv_state_of_car = findViewById(R.id.tv_state_of_car);
        tv_driver_msg = findViewById(R.id.tv_driver_msg);
        tv_yuyue_msg = findViewById(R.id.tv_yuyue_msg);
        tv_pick_up = findViewById(R.id.tv_pick_up);
        tv_chartered_bus_time = findViewById(R.id.tv_chartered_bus_time);
        tv_baoche_date = findViewById(R.id.tv_baoche_date);
        tv_baoche_msg = findViewById(R.id.tv_baoche_msg);
        tv_driver_name = findViewById(R.id.tv_driver_name);
        tv_driver_star = findViewById(R.id.tv_driver_star);
        tv_driver_car_num = findViewById(R.id.tv_driver_car_num);
        tv_driver_color = findViewById(R.id.tv_driver_color);
        tv_service_num = findViewById(R.id.tv_service_num);
        rl_cancle_time = findViewById(R.id.rl_cancle_time);
        ll_baoche = findViewById(R.id.ll_baoche);
        rl_bottom = findViewById(R.id.rl_bottom);
        ll_content = findViewById(R.id.ll_content);
        ll_pick_up = findViewById(R.id.ll_pick_up);
        ll_shishi = findViewById(R.id.ll_shishi);
        ll_yuyue_title = findViewById(R.id.ll_yuyue_title);
        ll_bottom_content = findViewById(R.id.ll_bottom_content);
        initOnclick();


        // One RouteSearch per screen, with results delivered to onDriveRouteSearched; it is
        // public, so other code can start searches on it too.
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
        intent = getIntent();
        // Only one of the three extras drives the setup below, checked in this order: an existing
        // order, then a newly created request, then the Didi order data.
        carIsExist = (CarIsExistResponse) intent.getSerializableExtra("carIsExist");
        requset = (CarCreateOrderRequset) intent.getSerializableExtra("carRequest");
        carOrderDidiData = (CarOrderDidiData) intent.getSerializableExtra("carOrderDidiData");

        // Origin marker options are built once here and positioned inside whichever branch
        // applies.
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.draggable(false);//设置Marker不可拖动
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.car_origin_maplocation)));
        markerOption.setFlat(false);//设置marker不平贴地图
        if (carIsExist != null) {
            carOrderType = carIsExist.getOrderType();
            long nowDate = TimeUtils.getNowDates();
            String createTime = carIsExist.getCreateTime();
            // createTime is parsed as epoch milliseconds; for example now 1,000,000 and created
            // 940,000 give 60,000 ms, so recLen starts at 60 and the screen shows 61 after the
            // first tick.
            long diff = nowDate - Long.parseLong(createTime);
            int second = (int) (diff / 1000);
            recLen = second;
            // Types "2" and "4" hide the real-time row and show the booking title with the
            // departure time. "1" shows only the real-time row. "3" shows the flight number and
            // the arrival-time line. "5" and "6" show the charter panel with a fixed duration text
            // that depends on which of the two it is.
            if (carOrderType.equals("2")||carOrderType.equals("4")) {
                ll_shishi.setVisibility(View.GONE);
                image_sign.setBackgroundResource(R.mipmap.car_time);
                if(!TextUtils.isEmpty(carIsExist.getDepartureTime())){
                    tv_yuyue_time.setText(TimeUtils.msTodate(carIsExist.getDepartureTime()));
                }
                ll_yuyue_title.setVisibility(View.VISIBLE);
            } else if(carOrderType.equals("1")){
                ll_shishi.setVisibility(View.VISIBLE);
                ll_yuyue_title.setVisibility(View.GONE);
            }else if(carOrderType.equals("3")){
                image_sign.setBackgroundResource(R.mipmap.air_down);
                tv_jieji_msg.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(carIsExist.getDepartureTime())){
                    tv_jieji_msg.setText(TimeUtils.msTodate(carIsExist.getDepartureTime()));
                }
                tv_yuyue_time.setText(carIsExist.getFlightNo());
                ll_shishi.setVisibility(View.GONE);
                ll_yuyue_title.setVisibility(View.VISIBLE);
            }else if(carOrderType.equals("5")||carOrderType.equals("6")){
                ll_baoche.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(carIsExist.getDepartureTime())) {
                    tv_baoche_date.setText(TimeUtils.msTodate(carIsExist.getDepartureTime()));
                }

                if(carOrderType.equals("5")){
                    tv_chartered_bus_time.setText("8小时（含100公里）");
                }else {
                    tv_chartered_bus_time.setText("4小时（含50公里）");
                }

            }

            // Order id and status come from the existing order, so channelOrderStatus() below can
            // render the right panels straight away.
            carOrderId = carIsExist.getOrderId();

            channelOrderStatus = carIsExist.getChannelOrderStatus();
            originLatLonPoint = new LatLonPoint(carIsExist.getStartLatitude(), carIsExist.getStartLongitude());
            destinationLatLonPoint = new LatLonPoint(carIsExist.getEndLatitude(),carIsExist.getEndLongitude());

            markerOption.position(new LatLng(carIsExist.getStartLatitude(), carIsExist.getStartLongitude()));
            aMap.addMarker(markerOption);
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(carIsExist.getStartLatitude(), carIsExist.getStartLongitude())));
            // Polling starts one second out, before channelOrderStatus() runs, so the status
            // branches that stop it (trip ended or cancelled) remove a callback that is already
            // queued.
            handler.postDelayed(runnable, 1000);

            channelOrderStatus();
        } else if (requset != null) {
            carOrderType = requset.getOrderType();
            if (carOrderType.equals("2")||carOrderType.equals("4")) {
                ll_shishi.setVisibility(View.GONE);
                // For types "2" and "4" the departure time must be non-null and at least three
                // characters long, because the last three characters are cut off unchecked.
                tv_yuyue_time.setText(requset.getDepartureTime().substring(0, requset.getDepartureTime().length() - 3));
            } else if(carOrderType.equals("1")){
                ll_yuyue_title.setVisibility(View.GONE);
            }else if(carOrderType.equals("3")){
                image_sign.setBackgroundResource(R.mipmap.air_down);
                tv_jieji_msg.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(requset.getDepartureTime())){
                    tv_jieji_msg.setText(requset.getDepartureTime().substring(0, requset.getDepartureTime().length() - 3));
                }
                tv_yuyue_time.setText(requset.getFlightNo());
                ll_shishi.setVisibility(View.GONE);

            }else if(carOrderType.equals("5")||carOrderType.equals("6")){
                ll_baoche.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(requset.getDepartureTime())){
                    tv_baoche_date.setText(requset.getDepartureTime().substring(0, requset.getDepartureTime().length() - 3));
                }
                if(carOrderType.equals("5")){
                    tv_chartered_bus_time.setText("8小时（含100公里）");
                }else {
                    tv_chartered_bus_time.setText("4小时（含50公里）");
                }

            }
            // This branch does not call channelOrderStatus(); it shows the waiting panel directly
            // and leaves the status empty until a poll or broadcast fills it.
            ll_bottom_content.setVisibility(View.VISIBLE);
            // Points come from parcelable extras here, and the origin marker below needs
            // originLatLonPoint to be present.
            originLatLonPoint = intent.getParcelableExtra("originLatLonPoint");
            destinationLatLonPoint = intent.getParcelableExtra("destinationLatLonPoint");
            carOrderId = intent.getStringExtra("carOrderId");
            handler.postDelayed(runnable, 1000);

            markerOption.position(convertToLatLng(originLatLonPoint));
            aMap.addMarker(markerOption);
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(convertToLatLng(originLatLonPoint)));
        }else if (carOrderDidiData != null) {
            // Same layout as the existing-order branch, except that the header uses the request
            // time instead of the departure time.
            carOrderType = carOrderDidiData.getOrderType();
            long nowDate = TimeUtils.getNowDates();
            String createTime = carOrderDidiData.getCreateTime();
            long diff = nowDate - Long.parseLong(createTime);
            int second = (int) (diff / 1000);
            recLen = second;
            if (carOrderType.equals("2")||carOrderType.equals("4")) {
                ll_shishi.setVisibility(View.GONE);
                image_sign.setBackgroundResource(R.mipmap.car_time);
                if(!TextUtils.isEmpty(carOrderDidiData.getRequestTime())){
                    tv_yuyue_time.setText(TimeUtils.msTodate(carOrderDidiData.getRequestTime()));
                }
                ll_yuyue_title.setVisibility(View.VISIBLE);
            } else if(carOrderType.equals("1")){
                ll_shishi.setVisibility(View.VISIBLE);
                ll_yuyue_title.setVisibility(View.GONE);
            }else if(carOrderType.equals("3")){
                image_sign.setBackgroundResource(R.mipmap.air_down);
                tv_jieji_msg.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(carOrderDidiData.getRequestTime())){
                    tv_jieji_msg.setText(TimeUtils.msTodate(carOrderDidiData.getRequestTime()));
                }
                tv_yuyue_time.setText(carOrderDidiData.getFlightNo());
                ll_shishi.setVisibility(View.GONE);
                ll_yuyue_title.setVisibility(View.VISIBLE);
            }else if(carOrderType.equals("5")||carOrderType.equals("6")){
                ll_baoche.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(carOrderDidiData.getRequestTime())) {
                    tv_baoche_date.setText(TimeUtils.msTodate(carOrderDidiData.getRequestTime()));
                }

                if(carOrderType.equals("5")){
                    tv_chartered_bus_time.setText("8小时（含100公里）");
                }else {
                    tv_chartered_bus_time.setText("4小时（含50公里）");
                }

            }

            carOrderId = carOrderDidiData.getOrderId();

            channelOrderStatus = carOrderDidiData.getChannelOrderStatus();
            // Coordinates in this data are strings, parsed with Double.valueOf, so a non-numeric
            // value throws NumberFormatException.
            originLatLonPoint = new LatLonPoint(Double.valueOf(carOrderDidiData.getFromLatitude()), Double.valueOf(carOrderDidiData.getFromLongitude()));
            destinationLatLonPoint = new LatLonPoint(Double.valueOf(carOrderDidiData.getToLatitude()),Double.valueOf(carOrderDidiData.getToLongitude()));

            markerOption.position(new LatLng(Double.valueOf(carOrderDidiData.getFromLatitude()), Double.valueOf(carOrderDidiData.getFromLongitude())));
            aMap.addMarker(markerOption);
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(Double.valueOf(carOrderDidiData.getFromLatitude()), Double.valueOf(carOrderDidiData.getFromLongitude()))));
            handler.postDelayed(runnable, 1000);

            channelOrderStatus();
        }

    }

    /**
     * Every call resets the resource configuration to defaults, so values such as font scale stay
     * at 1.0 whatever the system setting.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();//设置默认
        resources.updateConfiguration(configuration,resources.getDisplayMetrics());
        return resources;
    }

    /**
     * Shows the panels for the current status code and may leave the screen. "1" waits with the
     * radar. "2", "9" and "12" show the driver panel, fetch driver info and allow cancellation.
     * "3" is the trip in progress. "4" asks whether to keep calling. "5" moves on to
     * CarFourthActivity. "20" confirms cancellation. Any other code changes nothing.
     */
    public void channelOrderStatus() {
        if (channelOrderStatus.equals("1")) {
            //待接单
            tv_state_of_car.setText("呼叫司机");
            ll_bottom_content.setVisibility(View.VISIBLE);
            ll_content.setVisibility(View.GONE);
            rl_bottom.setVisibility(View.GONE);
            // Radar only starts when originLatLonPoint is already set; showDriverInfo in the later
            // statuses clears it again.
            showRadar();
        } else if (channelOrderStatus.equals("2")) {
            showDriverInfo();
            setHeadMsg();
            tv_state_of_car.setText("等待接驾");
            tv_yuyue_msg.setText("请在约定时间到达上车地点等待司机");
            tv_pick_up.setText("请在约定时间到达上车地点等待司机");
            tv_baoche_msg.setText("请在约定时间到达上车地点等待司机");

            // Driver details are requested again each time one of these statuses is rendered,
            // including repeat broadcasts of the same status.
            presenter.driverInfo(carOrderId);
            tv_cancle_order.setVisibility(View.VISIBLE);
        } else if (channelOrderStatus.equals("9")) {
            setHeadMsg();
            showDriverInfo();
            presenter.driverInfo(carOrderId);
            tv_yuyue_msg.setText("司机正在开往起点，请路边等候");
            tv_pick_up.setText("司机正在开往起点，请路边等候");
            tv_baoche_msg.setText("司机正在开往起点，请路边等候");
            tv_state_of_car.setText("等待接驾");
            tv_cancle_order.setVisibility(View.VISIBLE);
        } else if (channelOrderStatus.equals("12")) {
            setHeadMsg();
            showDriverInfo();
            presenter.driverInfo(carOrderId);
            tv_driver_msg.setText("您的专车司机已到达起点，很高兴为您服务");
            tv_yuyue_msg.setText("您的专车司机已到达起点，很高兴为您服务");
            tv_pick_up.setText("您的专车司机已到达起点，很高兴为您服务");
            tv_baoche_msg.setText("您的专车司机已到达起点，很高兴为您服务");
            tv_state_of_car.setText("司机已到达");
            tv_cancle_order.setVisibility(View.VISIBLE);
        } else if (channelOrderStatus.equals("3")) {
            setHeadMsg();
            ll_shishi.setVisibility(View.GONE);
            ll_yuyue_title.setVisibility(View.GONE);
            presenter.driverInfo(carOrderId);
            showDriverInfo();
            // Only the existing-order entry path plans a route here, using that order's stored
            // coordinates; the other paths rely on route searches started elsewhere.
            if(carIsExist!=null){
                RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                        new LatLonPoint(carIsExist.getStartLatitude(), carIsExist.getStartLongitude()),
                        new LatLonPoint(carIsExist.getEndLatitude(), carIsExist.getEndLongitude()));
                // fromAndTo包含路径规划的起点和终点，第二个参数表示驾车模式
                // 第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
                RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 4, null, null, "");
                routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
            }

            // The cancel button is hidden once the trip is under way.
            ll_content.setVisibility(View.GONE);
            tv_state_of_car.setText("行程中");
            tv_cancle_order.setVisibility(View.GONE);
        } else if(channelOrderStatus.equals("4")){
            // A negative result stops polling and opens CarActivity without finishing this screen.
            // A positive result calls presenter.create(). The dialog cannot be dismissed any other
            // way.
            PublicDialog dialog = new PublicDialog(this, "提示", "附近暂无可用车辆,是否继续叫车?", null, new PublicDialog.AlertDialogUser() {
                @Override
                public void onResult(boolean confirm, Bundle bundle) {
                    if(confirm==false){
                        handler.removeCallbacks(runnable);
                        Intent intent = new Intent(CarThirdActivity.this, CarActivity.class);
                        startActivity(intent);
                    }else{
                        presenter.create();
                    }
                }
            }, true, "取消用车", "继续叫车");
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        }else if (channelOrderStatus.equals("5")) {
            //行程结束，跳转到下一页面
            handler.removeCallbacks(runnable);
            // Extras that were never filled on this entry path, such as carRequest for an existing
            // order, are passed as null.
            Intent intent = new Intent(this, com.dorravo.feiba.activity.CarFourthActivity.class);
            intent.putExtra("originLatLonPoint", originLatLonPoint);
            intent.putExtra("destinationLatLonPoint", destinationLatLonPoint);
            intent.putExtra("carRequest", requset);
            intent.putExtra("driverResponse", driverResponse);
            intent.putExtra("carOrderId", carOrderId);
            intent.putExtra("carIsExist", carIsExist);
            startActivity(intent);
            // Polling was removed just above, and finish() closes this screen so Back does not
            // return to a completed order.
            finish();
        } else if (channelOrderStatus.equals("20")) {
            // window is null if the cancel page was never opened, hence the null check before
            // dismissing.
            if(window!=null&&window.isShowing()){
                window.dismiss();
            }
            // Closes the progress dialog opened by the cancel page's confirm button, if one is
            // showing.
            DialogProgress.getInstance().unRegistDialogProgress();
            handler.removeCallbacks(runnable);
            ToastUtils.show("订单取消成功");
            Intent intent = new Intent(CarThirdActivity.this, com.dorravo.feiba.activity.CarActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * button_test is registered too, but onClick has no case for it, so its clicks do nothing.
     */
    private void initOnclick() {
        button_test.setOnClickListener(this);
        image_back.setOnClickListener(this);
        tv_cancle_order.setOnClickListener(this);
        rl_cancle_time.setOnClickListener(this);
        image_phone.setOnClickListener(this);
        image_110.setOnClickListener(this);
    }



    /**
     * Re-applies the header rows for the order type when the driver panel appears. Types "5" and
     * "6" are not handled here and keep what onCreate set.
     */
    public void setHeadMsg() {
        if (carOrderType.equals("2")||carOrderType.equals("4")) {
            ll_shishi.setVisibility(View.GONE);
            ll_yuyue_title.setVisibility(View.VISIBLE);
        } else if(carOrderType.equals("1")){
            ll_shishi.setVisibility(View.VISIBLE);
            ll_yuyue_title.setVisibility(View.GONE);
        }else if(carOrderType.equals("3")){
            image_sign.setBackgroundResource(R.mipmap.air_down);
            tv_jieji_msg.setVisibility(View.VISIBLE);
            // 从已有订单进入时没有下单请求，头部信息已在onCreate中设置
            if (requset != null) {
                if(!TextUtils.isEmpty(requset.getDepartureTime())){
                    tv_jieji_msg.setText(requset.getDepartureTime().substring(0, requset.getDepartureTime().length() - 3));
                }
                tv_yuyue_time.setText(requset.getFlightNo());
            }
            ll_shishi.setVisibility(View.GONE);
            ll_yuyue_title.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stops and removes the radar before switching from the waiting panel to the driver panel.
     */
    private void showDriverInfo() {
        clearCircle();
        ll_bottom_content.setVisibility(View.GONE);
        ll_content.setVisibility(View.VISIBLE);
        rl_bottom.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return://返回
                handler.removeCallbacks(runnable);
                finish();
                break;
            case R.id.tv_cancle_order://弹出取消订单页面
                showCanclePage(tv_cancle_order);
                break;
            // This row cancels at once, without the confirmation page that tv_cancle_order opens.
            case R.id.rl_cancle_time://取消订单
                cancelOrder();
                break;
            case R.id.image_phone:
                // driverPhone starts empty and is only dialled once something has filled it.
                if (!TextUtils.isEmpty(driverPhone)) {
                    telPhone = "tel:" + driverPhone;
                    call(telPhone);
                }
                break;
            case R.id.image_110:
                showPopWindow(image_110);
                break;
        }
    }
    /**
     * Opens a full-screen popup sized to the display and anchored at the bottom. One button just
     * closes it; the other shows a progress dialog and sends the cancellation. The progress dialog
     * is closed in the "20" branch of channelOrderStatus().
     */
    private void showCanclePage(View view) {
        View contentView = getLayoutInflater().inflate(
                R.layout.dialog_cancle_car_order, null);
        WindowManager wm =
                (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        window = new PopupWindow(contentView,
                width, height, true);
        window.setAnimationStyle(R.style.Popup_Animation_DownToUp);
        // 设置好参数之后再show
        window.setTouchable(true);
        window.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        // Semi-transparent black backdrop behind the popup content.
        window.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        window.update();
        window.showAtLocation(tv_cancle_order, Gravity.BOTTOM, 0, 0);
        Button btn_dengdeng = (Button) contentView.findViewById(R.id.btn_dengdeng);
        Button btn_cancle = (Button) contentView.findViewById(R.id.btn_cancle);

        btn_dengdeng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogProgress.getInstance().registDialogProgress(CarThirdActivity.this);
                cancelOrder();
            }
        });
    }

    /**
     * Polling stops before the request is sent, so no status poll runs while the cancellation is
     * pending. The request always uses code "8" with reason "其它", and the presenter receives both
     * the JSON string and the object.
     */
    public void cancelOrder() {
        handler.removeCallbacks(runnable);
        CarCancleRequest carCancleRequest = new CarCancleRequest();
        carCancleRequest.setOrderId(carOrderId);
        carCancleRequest.setCancelCode("8");
        carCancleRequest.setCancelReason("其它");
        presenter.cancel(GsonTools.createGsonString(carCancleRequest), carCancleRequest);
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    // clear() removes every overlay, radar circles and earlier markers included,
                    // so the origin marker is added again right after.
                    aMap.clear();
                    MarkerOptions markerOption = new MarkerOptions();
                    markerOption.draggable(false);//设置Marker不可拖动
                    markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.car_origin_maplocation)));
                    markerOption.setFlat(false);//设置marker不平贴地图
                    markerOption.position(convertToLatLng(originLatLonPoint));
                    aMap.addMarker(markerOption);

                    // Only the first suggested path is drawn.
                    final DrivePath drivePath = result.getPaths()
                            .get(0);
                    drivingRouteOverlay = new DrivingRouteOverlay(
                            this, aMap, drivePath,
                            result.getStartPos(),
                            result.getTargetPos(), null);
                    //清除已有的路线覆盖物
                    drivingRouteOverlay.removeFromMap();

                    //取消转向点显示
                    drivingRouteOverlay.setNodeIconVisibility(false);
                    //显示满地图
                    drivingRouteOverlay.zoomToSpan();
                    // The progress dialog is closed once a route has been drawn.
                    DialogProgress.getInstance().unRegistDialogProgress();
                    // Real-time orders draw the driver's leg: driver to origin while waiting for
                    // pickup ("2", "9"), driver to destination once the trip or arrival status
                    // applies ("3", "12"). Other order types only draw origin to destination, and
                    // only while the status is "3".
                    if (carOrderType.equals("1")) {//实时
                        if (channelOrderStatus.equals("2") || channelOrderStatus.equals("9")) {
                            drivingRouteOverlay.addToMap(R.mipmap.car_driver, R.mipmap.car_origin_maplocation);
                            showMarker(driverLatLonPoint, originLatLonPoint);
                        } else if (channelOrderStatus.equals("3") || channelOrderStatus.equals("12")) {
                            drivingRouteOverlay.addToMap(R.mipmap.car_driver, R.mipmap.car_destination_location);
                            showMarker(driverLatLonPoint, destinationLatLonPoint);
                        }
                    } else if (channelOrderStatus.equals("3")) {//预约
                        drivingRouteOverlay.addToMap(R.mipmap.car_origin_maplocation, R.mipmap.car_destination_location);
                        showMarker(originLatLonPoint, destinationLatLonPoint);
                    }
                }
            }
        }
    }


    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    /**
     * LatLonPoint类的坐标转aMap类型经纬度坐标
     *
     * @param point 传入LatLonPoint类的经纬度。
     * @return 返回高德地图坐标
     */
    public LatLng convertToLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /**
     * aMap类的坐标转LatLonPoint类型经纬度坐标
     *
     * @param latLng 传入高德地图经纬度坐标
     * @return 返回LatLonPoint类的坐标
     */
    public LatLonPoint convertToLatLonPoint(LatLng latLng) {
        return new LatLonPoint(latLng.latitude, latLng.longitude);
    }

    /**
     * Draws two concentric circles at the origin, the inner one 20 smaller. After 500 ms a loop on
     * radarHandler resizes them every 200 ms until clearCircle removes the callbacks.
     */
    private void showRadar() {
        if (originLatLonPoint != null) {
            // Clearing first keeps a repeated call from leaving an older pair of circles or a
            // second animation loop running.
            clearCircle();

            Circle circle = aMap.addCircle(
                    new CircleOptions().center(convertToLatLng(originLatLonPoint))
                            .radius(radius)
                            .strokeColor(Color.argb(0, 100, 149, 237))
                            .fillColor(Color.argb(100, 135, 206, 250))
                            .strokeWidth(1f));

            Circle circle1 = aMap.addCircle(
                    new CircleOptions().center(convertToLatLng(originLatLonPoint))
                            .radius(radius - 20)
                            .strokeColor(Color.argb(0, 100, 149, 237))
                            .fillColor(Color.argb(0, 81, 166, 240))
                            .strokeWidth(1f));
            listCircle.add(circle);
            listCircle.add(circle1);

            // A Handler separate from the polling handler. Stopping polling does not stop
            // this animation.
            Handler handler = radarHandler;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Starting at 35 with step 8 the outer radius runs 35, 43, 51, 59, 67, 75 and
                    // then resets to 35, because 67 is still below 70 and the next check sees 75.
                    // The inner ring follows from 15 to 55.
                    if (radius < maxRadius) {
                        radius = radius + gap;
                    } else {
                        radius = minRadius;
                    }
                    circle.setRadius(radius);
                    circle1.setRadius(radius - 20);
                    handler.postDelayed(this, 200);
                }
            }, 500);

        }
    }

    /**
     * Callbacks are removed before the circles, so no tick can resize a circle that has already
     * been removed.
     */
    private void clearCircle() {
        radarHandler.removeCallbacksAndMessages(null);
        for (int i = 0; i < listCircle.size(); i++) {
            listCircle.get(i).remove();
        }
        listCircle.clear();
    }

    /**
     * Fits the camera to four positions: the two given points plus two helper latitudes, all
     * markers being added and removed at once. Each helper sits at the midpoint longitude; one
     * lies below the lower latitude by the full latitude span, the other above the higher latitude
     * by a fifth of the span.
     */
    private void showMarker(LatLonPoint originLatLonPoint1, LatLonPoint destinationLatLonPoint1) {
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.draggable(false);//设置Marker不可拖动
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.car_origin_maplocation)));
        markerOption.setFlat(false);//设置marker不平贴地图
        markerOption.position(convertToLatLng(originLatLonPoint1));
        aMap.addMarker(markerOption).remove();

        MarkerOptions markerOption2 = new MarkerOptions();
        markerOption2.draggable(false);//设置Marker不可拖动
        markerOption2.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.car_destination_location)));
        markerOption2.setFlat(false);//设置marker不平贴地图
        markerOption2.position(convertToLatLng(destinationLatLonPoint1));
        aMap.addMarker(markerOption2).remove();

        BigDecimal bigDecimal = new BigDecimal(originLatLonPoint1.getLatitude());
        BigDecimal bigDecimal1 = new BigDecimal(destinationLatLonPoint1.getLatitude());
        BigDecimal bigDecimal2 = new BigDecimal(originLatLonPoint1.getLongitude());
        BigDecimal bigDecimal3 = new BigDecimal(destinationLatLonPoint1.getLongitude());
        LatLonPoint latLonPoint11 = new LatLonPoint(0, 0);
        // Example: latitudes 30.0 and 30.1 take the else branch with a span of 0.1, so the helper
        // latitude is 30.0 - 0.1 = 29.9, rounded half-up to six decimals.
        if (bigDecimal.compareTo(bigDecimal1) > 0) {
            BigDecimal bigDecimal5 = bigDecimal.subtract(bigDecimal1);
            BigDecimal bigDecimal6 = bigDecimal1.subtract(bigDecimal5);
            double i = bigDecimal6.setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
            BigDecimal bigDecimal7 = bigDecimal2.add(bigDecimal3);
            double j = bigDecimal7.divide(new BigDecimal(2), 6, BigDecimal.ROUND_HALF_UP).doubleValue();
            latLonPoint11 = new LatLonPoint(i, j);
        } else {
            BigDecimal bigDecimal5 = bigDecimal1.subtract(bigDecimal);
            BigDecimal bigDecimal6 = bigDecimal.subtract(bigDecimal5);
            double i = bigDecimal6.setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
            BigDecimal bigDecimal7 = bigDecimal2.add(bigDecimal3);
            double j = bigDecimal7.divide(new BigDecimal(2), 6, BigDecimal.ROUND_HALF_UP).doubleValue();
            latLonPoint11 = new LatLonPoint(i, j);
        }

        MarkerOptions markerOption3 = new MarkerOptions();
        markerOption3.draggable(false);//设置Marker不可拖动
        markerOption3.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.qingtian)));
        markerOption3.setFlat(false);//设置marker不平贴地图
        markerOption3.position(convertToLatLng(latLonPoint11));
        aMap.addMarker(markerOption3).remove();



        LatLonPoint latLonPoint = new LatLonPoint(0, 0);
        // With the same 30.0 and 30.1 the span is 0.1 and 0.1 × 0.2 = 0.02, giving latitude 30.12,
        // just above the higher point.
        if (bigDecimal.compareTo(bigDecimal1) > 0) {
            BigDecimal bigDecimal5 = bigDecimal.subtract(bigDecimal1);
            BigDecimal bigDecimal6 = bigDecimal5.multiply(new BigDecimal(0.2));
            BigDecimal bigDecimal7 = bigDecimal.add(bigDecimal6);
            double i = bigDecimal7.setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
            BigDecimal bigDecimal8 = bigDecimal2.add(bigDecimal3);
            double j = bigDecimal8.divide(new BigDecimal(2), 6, BigDecimal.ROUND_HALF_UP).doubleValue();
            latLonPoint = new LatLonPoint(i, j);
        } else {
            BigDecimal bigDecimal5 = bigDecimal1.subtract(bigDecimal);
            BigDecimal bigDecimal6 = bigDecimal5.multiply(new BigDecimal(0.2));
            BigDecimal bigDecimal7 = bigDecimal1.add(bigDecimal6);
            double i = bigDecimal7.setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
            BigDecimal bigDecimal8 = bigDecimal2.add(bigDecimal3);
            double j = bigDecimal8.divide(new BigDecimal(2), 6, BigDecimal.ROUND_HALF_UP).doubleValue();
            latLonPoint = new LatLonPoint(i, j);
        }
        MarkerOptions markerOption4 = new MarkerOptions();
        markerOption4.draggable(false);//设置Marker不可拖动
        markerOption4.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.qingwu)));
        markerOption4.setFlat(false);//设置marker不平贴地图
        markerOption4.position(convertToLatLng(latLonPoint));
        aMap.addMarker(markerOption4).remove();


        // Bounds come from the positions stored in the four option objects, so the camera frame
        // works even though the markers are already gone from the map.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        List<MarkerOptions> list = new ArrayList<>();
        list.add(markerOption);
        list.add(markerOption2);
        list.add(markerOption3);
        list.add(markerOption4);
        for (int i = 0; i < list.size(); i++) {
            builder.include(list.get(i).getPosition());
        }

        // 100 is the padding kept between the bounds and the map edge when the camera animates.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
        //位置变换

    }


    /**
     * 联网刷新界面
     */
    public Handler handler = new Handler();
    /**
     * Runs every second on handler. It increments recLen and shows it, asks for the driver
     * location when recLen is 1 or a multiple of 10 and the status is "2", "3", "9" or "12", and
     * polls order existence when recLen is 1 or a multiple of 30. Example: recLen 60 fires both
     * polls, 70 only the location.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            recLen++;

            tv_seconds.setText((recLen) + "秒");

            if (recLen == 1 || recLen % 10 == 0) {


                // An empty order id or an unlisted status skips the location request, but the loop
                // still runs on.
                if (!TextUtils.isEmpty(carOrderId) && (channelOrderStatus.equals("2")||channelOrderStatus.equals("3")||channelOrderStatus.equals("9")||channelOrderStatus.equals("12"))) {
                    presenter.driverLocation(carOrderId);
                } else if (channelOrderStatus.equals("5")) {
                    handler.removeCallbacks(runnable);
                }
            }
            if (recLen == 1 || recLen % 30 == 0) {
                if (!TextUtils.isEmpty(carOrderId) ) {
                    presenter.isExist();
                } else if (channelOrderStatus.equals("5")) {
                    handler.removeCallbacks(runnable);
                }
            }

            // The runnable reposts itself, so only removeCallbacks on this handler, as in onStop,
            // the status branches or cancelOrder, ends the chain.
            handler.postDelayed(this, 1000);
        }
    };


    @Override
    public void receive(Context context, Intent intent) {
        carOrderId = intent.getStringExtra("orderId");
        channelOrderStatus = intent.getStringExtra("orderStatus");
        channelOrderStatus();
    }




    @Override
    public void onMyLocationChange(Location location) {
        // 定位回调监听
        if (location != null) {
            Bundle bundle = location.getExtras();
            if (bundle != null) {
                nowAddress = bundle.getString("");
                latLng = new LatLng(location.getLatitude(), location.getLongitude());

            }
        }

    }

    /**
     * Opens the full-screen emergency popup from the top. Unlike the cancel page it is a local
     * variable, so only its own back button or an outside touch closes it.
     */
    private void showPopWindow(View view) {
        View contentView = getLayoutInflater().inflate(
                R.layout.dialog_call_the_police, null);
        WindowManager wm =
                (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        final PopupWindow window = new PopupWindow(contentView,
                width, height, true);
        window.setAnimationStyle(R.style.Popup_Animation_DownToUp);
        // 设置好参数之后再show
        window.setTouchable(true);
        window.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        window.update();

        window.showAtLocation(image_110, Gravity.TOP, 0, 0);

        TextView tv_address = contentView.findViewById(R.id.tv_address);
        LinearLayout ll_address = contentView.findViewById(R.id.ll_address);
        ImageView image_call_police = contentView.findViewById(R.id.image_call_police);
        // The address line is always set to empty text here.
        tv_address.setText("");

        ImageButton iv_return = contentView.findViewById(R.id.iv_return);
        iv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        image_call_police.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dialling goes through call(), so a missing permission triggers a request and the
                // call is retried from the permission callback.
                telPhone = "tel:110";
                call(telPhone);
            }
        });
    }

    /**
     * 拨打电话（直接拨打电话）
     *
     * @param telPhone 电话号码
     */
    public void call(String telPhone) {

        if (checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
            Uri uri = Uri.parse(telPhone);
            Intent intent = new Intent(Intent.ACTION_CALL, uri);
            startActivity(intent);
        }

    }

    /**
     * 权限判定
     *
     * @param permission  为权限名
     * @param mRequestCode 为申请码
     * @return 是否已授权
     */
    public boolean checkReadPermission(String permission, int mRequestCode) {
        // Returns true only if the permission is already granted. If not, it also starts the
        // system request, whose answer arrives in onRequestPermissionsResult with the given code.
        boolean result = true;
        int permissionResult = ContextCompat.checkSelfPermission(this, permission);
        if (permissionResult != PackageManager.PERMISSION_GRANTED) {
            result = false;
            // 没有授权，编写申请权限代码
            ActivityCompat.requestPermissions(this, new String[]{permission}, mRequestCode);
        }
        return result;
    }

    //    执行动态权限申请2／回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALL_PERMISSION:
                //验证是否许可权限
                if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.show("请允许拨号权限后再试");
                } else {
                    call(telPhone);
                }

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Polling stops when the screen is no longer visible and is restarted in onRestart.
        handler.removeCallbacks(runnable);
    }

    @Override
    protected void onRestart() {
        // The callback is removed before reposting, so coming back to the screen never leaves two
        // polling chains running at once.
        super.onRestart();
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration from onCreate and stops the radar loop; the map view is
        // destroyed last.
        super.onDestroy();
        unregisterReceiver(myBroadCastReceiver);
        radarHandler.removeCallbacksAndMessages(null);
        mMapView.onDestroy();
    }










    /**
     * Shows a confirmation dialog with the given text and cancels the order only when the user
     * confirms.
     */
    private void isCancelDialog(String text) {
        PublicDialog dialog = new PublicDialog(CarThirdActivity.this, "提示", text, null, new PublicDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean confirm, Bundle bundle) {
                if (confirm) {
                    //取消订单
                    cancelOrder();

                }
            }
        }, true, "取消", "确认");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
