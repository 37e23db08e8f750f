/*
 * Second step of a car-booking flow. It reads the trip chosen on the previous screen from Intent
 * extras, draws the trip end points on an AMap map and asks CarSecondPresenter for a price
 * estimate. It also lets the user open full-screen popups for the cost breakdown, the travel
 * policy and a contact list for picking a passenger. Most fields are public because the presenter
 * and the dialogs are built with this activity and read or write them. detailList,
 * estimatePriceWithDetailList and overDataList are never filled in this class, so the popups show
 * whatever outside code has stored there. onCreate must finish reading the extras before
 * showMarker and estimatePriceWithDetail run, because both dereference the stored points and
 * orderType.
 */
package com.dorravo.feiba.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.model.bean.CarCity;
import com.dorravo.feiba.activity.model.bean.CarCreateOrderRequset;
import com.dorravo.feiba.activity.model.bean.CarEstimatePriceDetail;
import com.dorravo.feiba.activity.model.bean.CarEstimatePriceParams;
import com.dorravo.feiba.activity.model.bean.CarPolicyDetailResponse;
import com.dorravo.feiba.activity.model.bean.EstimatePriceWithDetail;
import com.dorravo.feiba.activity.presenter.CarSecondPresenter;
import com.dorravo.feiba.adapter.CarAddressBookAdapter;
import com.dorravo.feiba.dialog.CarOrderNoteDialog;
import com.dorravo.feiba.dialog.ReplacePassengerDialog;
import com.dorravo.feiba.dialog.SelectCarTypeDialog;
import com.dorravo.feiba.dialog.ViolationsMsgDialog;
import com.dorravo.feiba.fragment.model.bean.CarPolicyOverData;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.widget.DialogProgress;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click listener, so every wired view lands in the single onClick switch
 * below. The presenter and the four dialogs all receive this instance, which is why their shared
 * state lives in public fields rather than being passed as arguments.
 */
public class CarSecondActivity extends Activity implements View.OnClickListener {
    private MapView mMapView;// 地图控件
    private AMap aMap;// 地图实例
    private UiSettings mUiSettings;
    public LinearLayout ll_destination,ll_origin,ll_bottom_msg,ll_make_an_appointment,ll_violations,ll_airport_pickup,ll_chartered_bus,ll_discount;
    public ImageView image_car_type;
    public TextView tv_car_type,tv_origin,tv_destination,tv_estimate,tv_flight_num,tv_flight_num_msg,tv_chartered_bus_time,tv_origin_price;
    public RelativeLayout rl_car_type,rl_order_node,rl_select_passenger,rl_violations_msg,rl_violations_input;
    public LinearLayout ll_cost_estimates;
    public Button btn_call_car;
    /**
     * Nothing in this class assigns or reads this request object; it is public so other code
     * holding the activity can use it.
     */
    public CarCreateOrderRequset requset;
    /**
     * Car type code sent as-is in every estimate request. It stays at this default until other
     * code changes the public field and calls estimatePriceWithDetail again.
     */
    public String carType="2";
    public CarSecondPresenter presenter;
    private SelectCarTypeDialog carTypeDialog;
    private CarOrderNoteDialog noteDialog;
    public ReplacePassengerDialog passengerDialog;
    private ViolationsMsgDialog msgDialog;
    /**
     * orderType is replaced in onCreate by the required Intent extra, and estimatePriceWithDetail
     * may rewrite "5" to "6". The three passenger fields are overwritten from the saved login
     * data, so by default the passenger is the logged-in user.
     */
    public String orderType="1",originAddressDetail="",destinationAddressDetail="",passengerName="",passanger_phone="",anotherPassengerUserId="";
    /**
     * Empty-string defaults keep the later TextUtils.isEmpty and contains calls from dereferencing
     * null for fields an order type never sets. The flight fields are filled only for order type
     * "3" and charteredBusTime only for "5".
     */
    public String extraInfo="",userCarTime="",illegalInstructions="",violationMsg="",flightNo="",flightTakeoffTime="",planDestinationTime="",charteredBusTime="";
    private ScrollView scroll_view,scroll_view_msg;
    public CarCity carCity;
    /**
     * Public flag that this class never reads or writes.
     */
    public boolean isInputViolation;
    /**
     * The origin point feeds both the markers and the estimate. The destination point is read only
     * when orderType is not "5" and otherwise stays null; positionLatLonPoint is read from the
     * Intent but not used further here.
     */
    public LatLonPoint positionLatLonPoint,originLatLonPoint,destinationLatLonPoint;
    /**
     * Fee lines read by showCostEstimates; the field stays null until outside code assigns it, and
     * the popup then shows only its fixed layout.
     */
    public List<CarEstimatePriceDetail> detailList;
    /**
     * The popup takes its total price from element 0 of this list. It must therefore hold at least
     * one entry whenever detailList is non-empty.
     */
    public List<EstimatePriceWithDetail> estimatePriceWithDetailList;
    /**
     * Policy details passed in through the Intent. It may be null, in which case showTravelPolicy
     * leaves every policy text at its layout default.
     */
    public CarPolicyDetailResponse detailResponse;
    public TextView tv_pay_type,tv_violations_msg,tv_use_car_time,tv_discount;
    /**
     * A new window replaces this field on each showAddressBook call. It is public so other code
     * can dismiss the window that is currently open.
     */
    public PopupWindow addressBookWindow;
    public RecyclerView recycler_address_book;
    public LinearLayout selectpass_lays;
    public CarAddressBookAdapter bookAdapter;
    /**
     * Starts as an empty list rather than null, so the size check in showTravelPolicy is safe
     * before anything has been added.
     */
    public List<CarPolicyOverData> overDataList=new ArrayList<CarPolicyOverData>();
    private ImageButton image_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_second);
        // The presenter is built before any view lookup and holds this activity, so it can reach
        // the public view and state fields once they are set below.
        presenter=new CarSecondPresenter(this);
        mMapView = (MapView) findViewById(R.id.map_view);
        // The AMap MapView needs its lifecycle calls forwarded, starting with onCreate here,
        // before getMap returns a usable map; the overrides at the end of the class forward the
        // rest.
        mMapView.onCreate(savedInstanceState);
        // On a fresh activity the field is always null here, so getMap is called exactly once per
        // onCreate.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        ll_origin=(LinearLayout)findViewById(R.id.ll_origin);
        ll_destination=(LinearLayout)findViewById(R.id.ll_destination);
        ll_bottom_msg=(LinearLayout)findViewById(R.id.ll_bottom_msg);
        ll_make_an_appointment=(LinearLayout)findViewById(R.id.ll_make_an_appointment);
        ll_violations=(LinearLayout)findViewById(R.id.ll_violations);
        ll_airport_pickup=(LinearLayout)findViewById(R.id.ll_airport_pickup);
        ll_chartered_bus=(LinearLayout)findViewById(R.id.ll_chartered_bus);
        rl_order_node=(RelativeLayout)findViewById(R.id.rl_order_node);
        rl_car_type=(RelativeLayout)findViewById(R.id.rl_car_type);
        rl_select_passenger=(RelativeLayout)findViewById(R.id.rl_select_passenger);
        rl_violations_msg=(RelativeLayout)findViewById(R.id.rl_violations_msg);
        rl_violations_input=(RelativeLayout)findViewById(R.id.rl_violations_input);
        ll_discount=(LinearLayout)findViewById(R.id.ll_discount);
        tv_discount=(TextView)findViewById(R.id.tv_discount);
        tv_origin_price=(TextView)findViewById(R.id.tv_origin_price);
        ll_cost_estimates=(LinearLayout)findViewById(R.id.ll_cost_estimates);
        btn_call_car=(Button)findViewById(R.id.btn_call_car);
        image_back=(ImageButton)findViewById(R.id.iv_return);
        tv_origin=(TextView)findViewById(R.id.tv_origin);
        tv_pay_type=(TextView)findViewById(R.id.tv_pay_type);
        tv_use_car_time=(TextView)findViewById(R.id.tv_use_car_time);
        tv_destination=(TextView)findViewById(R.id.tv_destination);
        tv_estimate=(TextView)findViewById(R.id.tv_estimate);
        tv_flight_num=(TextView)findViewById(R.id.tv_flight_num);
        tv_flight_num_msg=(TextView)findViewById(R.id.tv_flight_num_msg);
        tv_chartered_bus_time=(TextView)findViewById(R.id.tv_chartered_bus_time);
        image_car_type=(ImageView)findViewById(R.id.image_car_type);
        tv_car_type=(TextView)findViewById(R.id.tv_car_type);
        tv_violations_msg=(TextView)findViewById(R.id.tv_violations_msg);
        // The dialogs are created once and reused; onClick only calls show on them.
        carTypeDialog=new SelectCarTypeDialog(this,this);
        noteDialog=new CarOrderNoteDialog(this,this);
        passengerDialog=new ReplacePassengerDialog(this,this);
        msgDialog=new ViolationsMsgDialog(this,this);
        bookAdapter=new CarAddressBookAdapter(this);
        //车首页传入的值
        Intent intent=getIntent();
        // getStringExtra and getParcelableExtra return null when the previous screen did not put
        // the key, so a missing origin point surfaces later in showMarker and
        // estimatePriceWithDetail.
        tv_origin.setText(intent.getStringExtra("origin"));
        originLatLonPoint=intent.getParcelableExtra("originLatLonPoint");
        originAddressDetail=intent.getStringExtra("originAddressDetail");
        positionLatLonPoint=intent.getParcelableExtra("positionLatLonPoint");
        // Precondition: the caller must supply orderType, because it is dereferenced immediately
        // below and in both map and estimate code.
        orderType=intent.getStringExtra("orderType");
        detailResponse=(CarPolicyDetailResponse)intent.getSerializableExtra("carPolicyDetail");
        userCarTime=intent.getStringExtra("userCarTime");
        // For order type "5" the destination extras are skipped entirely, leaving
        // destinationLatLonPoint null. showMarker and estimatePriceWithDetail branch on orderType
        // before touching it.
        if(!orderType.equals("5")){
            tv_destination.setText(intent.getStringExtra("destination"));
            destinationAddressDetail=intent.getStringExtra("destinationAddressDetail");
            destinationLatLonPoint=intent.getParcelableExtra("destinationLatLonPoint");
        }
        //乘车人默认为自己
        passengerName= SharedPreferencesUtils.getUserLogoData(CarSecondActivity.this,"userName");
        passanger_phone= SharedPreferencesUtils.getUserLogoData(CarSecondActivity.this,"userPhone");
        anotherPassengerUserId=SharedPreferencesUtils.getUserLogoData(CarSecondActivity.this,"userId");
        setOnClick();
        //按订单类型显示用车时间等信息
        if(orderType.equals("1")){
            ll_make_an_appointment.setVisibility(View.GONE);
        }else  if(orderType.equals("2")||orderType.equals("4")){
            ll_make_an_appointment.setVisibility(View.VISIBLE);
            tv_use_car_time.setText(intent.getStringExtra("showCarTime"));
        }else if(orderType.equals("3")){
            flightNo=intent.getStringExtra("flightNo");
            flightTakeoffTime=intent.getStringExtra("flightTakeoffTime");
            planDestinationTime=intent.getStringExtra("planDestinationTime");
            tv_flight_num.setText(flightNo);
            // Builds the flight line from flightTakeoffTime: DateUtils.getlongTime turns it into a
            // millisecond value, TimeUtils.mMonthDay formats month and day, DateUtils.getWeek
            // supplies the weekday after "周", and the planned arrival time and "到达" follow.
            tv_flight_num_msg.setText(TimeUtils.mMonthDay(""+DateUtils.getlongTime(flightTakeoffTime))+" 周"+ DateUtils.getWeek(TimeUtils.subdate(""+DateUtils.getlongTime(flightTakeoffTime)))+" "+planDestinationTime+" 到达");
            ll_airport_pickup.setVisibility(View.VISIBLE);
            ll_origin.setVisibility(View.GONE);//接机时起点为机场
        }else if(orderType.equals("5")){
            // This string is checked later in estimatePriceWithDetail to decide whether the order
            // is sent as type "5" or "6".
            charteredBusTime=intent.getStringExtra("charteredBusTime");
            ll_chartered_bus.setVisibility(View.VISIBLE);
            ll_make_an_appointment.setVisibility(View.VISIBLE);
            ll_destination.setVisibility(View.GONE);
            tv_use_car_time.setText(intent.getStringExtra("showCarTime"));
            tv_chartered_bus_time.setText(charteredBusTime);
        }
        //显示支付方式
        String carPayType=SharedPreferencesUtils.getUserLogoData(CarSecondActivity.this,"carPayType");
        if(!TextUtils.isEmpty(carPayType)){
            if(carPayType.equals("1")){
                tv_pay_type.setText("个人支付");
            }else if(carPayType.equals("2")){
                tv_pay_type.setText("企业垫付");
            }else if(carPayType.equals("3")){
                tv_pay_type.setText("企业预付");
            }
        }
        //初始化地图
        mUiSettings = aMap.getUiSettings();
        mUiSettings.setRotateGesturesEnabled(false);// 设置地图是否可以旋转
        mUiSettings.setTiltGesturesEnabled(false);// 设置地图是否可以倾斜
        mUiSettings.setZoomControlsEnabled(false);// 设置地图默认的缩放按钮是否显示
        // This zoom is only the starting view; the animateCamera call in showMarker then fits the
        // camera to the marker bounds.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
        mUiSettings.setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        //在地图上添加Marker
        showMarker();
        // The city may be absent from preferences, so carCity can be null; estimatePriceWithDetail
        // then omits the city code.
        carCity = SharedPreferencesUtils.readObject(CarSecondActivity.this, "carObject",CarCity.class);
        //设置默认车型并获取默认车型预估价
        estimatePriceWithDetail();
    }

    /**
     * Builds the estimate parameters from the stored points, passenger phone, car type, time and
     * city, then hands both the JSON form and the object to the presenter. For order types "5" and
     * "6" there is no destination, so the origin is sent as both ends.
     */
    public void estimatePriceWithDetail(){
        // Any exception while building the request, such as a null origin point, is only logged,
        // and no estimate request is made.
        try {
            CarEstimatePriceParams car = new CarEstimatePriceParams();
            car.setFrom_latitude(originLatLonPoint.getLatitude());
            car.setFrom_longitude(originLatLonPoint.getLongitude());
            // Because orderType may already have been rewritten to "6" by an earlier call, both
            // "5" and "6" must take the origin-only branch.
            if(!orderType.equals("5")&&!orderType.equals("6")){
                car.setTo_latitude(destinationLatLonPoint.getLatitude());
                car.setTo_longitude(destinationLatLonPoint.getLongitude());
            }else{
                car.setTo_latitude(originLatLonPoint.getLatitude());
                car.setTo_longitude(originLatLonPoint.getLongitude());
            }
            car.setPassanger_phone(passanger_phone);
            car.setCar_type(carType);
            // The departure time is sent only when the previous screen supplied one; otherwise the
            // field is left unset.
            if(!TextUtils.isEmpty(userCarTime)){
                car.setDeparture_time(userCarTime);
            }
            if(carCity!=null)car.setCity_code(carCity.getCityCode());
            if(orderType.equals("5")){
                // The type is chosen by a substring test on charteredBusTime. Any value containing
                // the character "4" switches the public orderType field to "6", and any other
                // value keeps "5". Once it is "6", later calls take the else branch below and keep
                // sending "6".
                if(charteredBusTime.contains("4")){
                    orderType="6";
                    car.setOrder_type(orderType);
                }else{
                    orderType="5";
                    car.setOrder_type(orderType);
                }
            }else{
                car.setOrder_type(orderType);
            }
            // The progress dialog is registered just before the request; nothing in this class
            // dismisses it.
            DialogProgress.getInstance().registDialogProgress(CarSecondActivity.this);
            presenter.estimatePriceWithDetail(GsonTools.createGsonString(car), car);
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }

    /**
     * Each call resets the shared Resources to a default Configuration before returning it, so a
     * changed system font size does not affect this screen. This also covers the bitmap decoding
     * in showMarker and the color lookup in showTravelPolicy.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());// 防止改变字体大小
        return res;
    }

    /**
     * Adds a fixed start marker and, unless orderType is "5", an end marker. It then fits the
     * camera to a bounds box that also contains two helper points above and below the route, which
     * widens the visible area vertically. Example: origin latitude 30.0 and destination 30.1 at
     * longitudes 120.0 and 120.2 give a helper at 29.9 (below the lower end by the full
     * difference) and one at 30.12 (above the higher end by 20% of it), both at longitude 120.1.
     */
    private void showMarker() {
        MarkerOptions startMarker = new MarkerOptions();
        startMarker.draggable(false);//设置Marker不可拖动
        startMarker.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.car_origin_maplocation)));
        startMarker.setFlat(false);//不使用marker平贴地图效果
        startMarker.position(convertToLatLng(originLatLonPoint));
        aMap.addMarker(startMarker);

        MarkerOptions endMarker = new MarkerOptions();
        endMarker.draggable(false);//设置Marker不可拖动
        endMarker.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.car_destination_location)));
        endMarker.setFlat(false);//不使用marker平贴地图效果

        // These options are created for every order type but only positioned and added to the
        // bounds list when a destination exists.
        MarkerOptions clearSkyMarker = new MarkerOptions();
        MarkerOptions hazeMarker = new MarkerOptions();

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        int count;
        List<MarkerOptions> list = new ArrayList<MarkerOptions>();
        list.add(startMarker);
        if(!orderType.equals("5")){
            endMarker.position(convertToLatLng(destinationLatLonPoint));
            aMap.addMarker(endMarker);

            //天气标记点
            LatLonPoint clearSkyLatLonPoint=new LatLonPoint(0,0);
            // BigDecimal holds the exact binary value of each double; the later setScale and
            // divide calls round every helper coordinate to 6 decimal places, half up.
            BigDecimal start_lat = new BigDecimal(originLatLonPoint.getLatitude());
            BigDecimal end_lat = new BigDecimal(destinationLatLonPoint.getLatitude());
            BigDecimal start_lon = new BigDecimal(originLatLonPoint.getLongitude());
            BigDecimal end_lon = new BigDecimal(destinationLatLonPoint.getLongitude());
            LatLonPoint hazeLatLonPoint=new LatLonPoint(0,0);
            // Both branches place the point below the lower of the two latitudes by the full
            // latitude gap. With equal latitudes the else branch runs with a gap of 0, and the
            // point sits on the route's latitude at the midpoint longitude.
            if(start_lat.compareTo(end_lat)>0){
                BigDecimal diff=start_lat.subtract(end_lat);
                BigDecimal clearSkyLat=end_lat.subtract(diff).setScale(6, BigDecimal.ROUND_HALF_UP);
                BigDecimal clearSkyLon=start_lon.add(end_lon).divide(new BigDecimal(2),6,BigDecimal.ROUND_HALF_UP);
                clearSkyLatLonPoint.setLatitude(clearSkyLat.doubleValue());
                clearSkyLatLonPoint.setLongitude(clearSkyLon.doubleValue());
            }else{
                BigDecimal diff=end_lat.subtract(start_lat);
                BigDecimal clearSkyLat=start_lat.subtract(diff).setScale(6, BigDecimal.ROUND_HALF_UP);
                BigDecimal clearSkyLon=start_lon.add(end_lon).divide(new BigDecimal(2),6,BigDecimal.ROUND_HALF_UP);
                clearSkyLatLonPoint.setLatitude(clearSkyLat.doubleValue());
                clearSkyLatLonPoint.setLongitude(clearSkyLon.doubleValue());
            }

            clearSkyMarker.draggable(false);//设置Marker不可拖动
            clearSkyMarker.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.qingtian)));
            clearSkyMarker.setFlat(false);//不使用marker平贴地图效果
            clearSkyMarker.position(convertToLatLng(clearSkyLatLonPoint));
            // Only the options' position matters afterwards: it is still read by the bounds loop
            // even though the marker is removed from the map.
            aMap.addMarker(clearSkyMarker).remove();//不保留在地图上，仅用于扩大可视范围

            // The mirror case of the first helper: the point lies above the higher latitude by 0.2
            // times the gap, at the same midpoint longitude.
            if(start_lat.compareTo(end_lat)>0){
                BigDecimal clearSkyLat=start_lat.add((start_lat.subtract(end_lat)).multiply(new BigDecimal(0.2))).setScale(6, BigDecimal.ROUND_HALF_UP);
                BigDecimal clearSkyLon=start_lon.add(end_lon).divide(new BigDecimal(2),6,BigDecimal.ROUND_HALF_UP);
                hazeLatLonPoint.setLatitude(clearSkyLat.doubleValue());
                hazeLatLonPoint.setLongitude(clearSkyLon.doubleValue());
            }else{
                BigDecimal clearSkyLat=end_lat.add((end_lat.subtract(start_lat)).multiply(new BigDecimal(0.2))).setScale(6, BigDecimal.ROUND_HALF_UP);
                BigDecimal clearSkyLon=start_lon.add(end_lon).divide(new BigDecimal(2),6,BigDecimal.ROUND_HALF_UP);
                hazeLatLonPoint.setLatitude(clearSkyLat.doubleValue());
                hazeLatLonPoint.setLongitude(clearSkyLon.doubleValue());
            }

            hazeMarker.draggable(false);//设置Marker不可拖动
            hazeMarker.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.qingwu)));
            hazeMarker.setFlat(false);//不使用marker平贴地图效果
            hazeMarker.position(convertToLatLng(hazeLatLonPoint));
            aMap.addMarker(hazeMarker).remove();//不保留在地图上，仅用于扩大可视范围

            list.add(endMarker);

            list.add(clearSkyMarker);
            list.add(hazeMarker);
            // Both branches reset the counter, so the loop below always walks the whole list: one
            // entry for type "5", four otherwise.
            count=0;
        }else{
            count=0;
        }
        while(count<list.size()){
            MarkerOptions marker=list.get(count);
            builder.include(marker.getPosition());
            count++;
        }
        // 100 is the padding kept between the bounds box and the map edges. With only the origin
        // in the list, the bounds collapse to that single point.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
    }

    /**
     * Only these eight views are wired; other views declared above react to no clicks from this
     * class.
     */
    private void setOnClick() {
        rl_car_type.setOnClickListener(this);
        rl_order_node.setOnClickListener(this);
        rl_select_passenger.setOnClickListener(this);
        ll_cost_estimates.setOnClickListener(this);
        btn_call_car.setOnClickListener(this);
        image_back.setOnClickListener(this);
        rl_violations_input.setOnClickListener(this);
        rl_violations_msg.setOnClickListener(this);
    }

    /**
     * Detaching the listener makes taps on the call-car button do nothing until isEnable(true)
     * attaches the activity again. Other buttons are unaffected.
     */
    public void isEnable(boolean isEnable){
        if(isEnable){
            btn_call_car.setOnClickListener(this);
        }else{
            btn_call_car.setOnClickListener(null);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id. Unlisted ids fall to default and are ignored.
        switch (v.getId()) {
            case R.id.rl_car_type://选择车型
                carTypeDialog.show();
                break;
            case R.id.rl_order_node://下单备注
                noteDialog.show();
                break;
            case R.id.rl_select_passenger://更换乘车人
                passengerDialog.show();
                break;
            case R.id.ll_cost_estimates://费用预估
                showCostEstimates(ll_cost_estimates);
                break;
            case R.id.rl_violations_msg://显示出行规定
                showTravelPolicy(rl_violations_msg);
                break;
            case R.id.rl_violations_input://违章说明
                msgDialog.show();
                break;
            case R.id.btn_call_car://立即叫车
                // The progress dialog appears before the order is created; presenter.create reads
                // the order data from this activity's public fields.
                DialogProgress.getInstance().registDialogProgress(CarSecondActivity.this);
               presenter.create();
                break;
            case R.id.iv_return:
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * Opens a full-screen popup anchored at the bottom of ll_cost_estimates. It fills one row per
     * known fee code from detailList and shows the total from the first estimate. Unknown codes
     * are skipped, and rows other than the start fee only become visible when their code appears.
     * Precondition: each chargeCode must be non-null, because a switch on a null String throws.
     */
    private void showCostEstimates(View parent){
        final View popupView = getLayoutInflater().inflate(R.layout.dialog_cost_estimates, null);
        WindowManager wm = (WindowManager) this.getSystemService(WINDOW_SERVICE);
        // Width and height come from the whole display, so the popup covers the screen; the parent
        // argument is not used for sizing or anchoring.
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        final PopupWindow window = new PopupWindow(popupView,width,height, true);
        window.setAnimationStyle(R.style.Popup_Animation_DownToUp);
        window.setTouchable(true);
        // Returning false lets every touch continue to the popup's normal handling.
        window.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });
        window.setFocusable(true);//获取焦点
        // Outside touches are enabled together with the background drawable set below, so a tap
        // outside the content can dismiss the window.
        window.setOutsideTouchable(true);
        //设置半透明背景
        window.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        window.update();
        window.showAtLocation(ll_cost_estimates, Gravity.BOTTOM, 0, 0);//设置window显示的位置

        // Declared final so the anonymous listeners can capture it; the valuation-rules and
        // dismiss handlers toggle its visibility.
        final RelativeLayout rl_cancle=(RelativeLayout)popupView.findViewById(R.id.rl_cancle);
        //关闭
        rl_cancle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                window.dismiss();// 关闭
            }
        });
        RelativeLayout rl_dismiss=(RelativeLayout)popupView.findViewById(R.id.rl_dismiss);
        // These fields are overwritten on each opening, so the toggle listeners always act on the
        // views of the newest popup.
        scroll_view=(ScrollView)popupView.findViewById(R.id.scroll_view);
        scroll_view_msg=(ScrollView)popupView.findViewById(R.id.scroll_view_msg);
        LinearLayout ll_start_fee=(LinearLayout)popupView.findViewById(R.id.ll_start_fee);//起步价
        LinearLayout ll_travel_km_fee=(LinearLayout)popupView.findViewById(R.id.ll_travel_km_fee);//运营里程费
        LinearLayout ll_travel_minute_fee=(LinearLayout)popupView.findViewById(R.id.ll_travel_minute_fee);//运营时长费
        LinearLayout ll_night_fix=(LinearLayout)popupView.findViewById(R.id.ll_night_fix);//夜间固定费用
        LinearLayout ll_night_fee=(LinearLayout)popupView.findViewById(R.id.ll_night_fee);//夜间动态费用
        LinearLayout ll_long_km_fee=(LinearLayout)popupView.findViewById(R.id.ll_long_km_fee);//远途费
        LinearLayout ll_valuation_rules=(LinearLayout)popupView.findViewById(R.id.ll_valuation_rules);//计价规则
        LinearLayout ll_lowest_cost_fee=(LinearLayout)popupView.findViewById(R.id.ll_lowest_cost_fee);//保底费
        LinearLayout ll_discount_fee=(LinearLayout)popupView.findViewById(R.id.ll_discount_fee);//折扣
        LinearLayout ll_other_fee=(LinearLayout)popupView.findViewById(R.id.ll_other_fee);//其他费用
        LinearLayout ll_refund_fee=(LinearLayout)popupView.findViewById(R.id.ll_refund_fee);//退款
        LinearLayout ll_height_speed_fee=(LinearLayout)popupView.findViewById(R.id.ll_height_speed_fee);//高速费
        LinearLayout ll_park_fee=(LinearLayout)popupView.findViewById(R.id.ll_park_fee);//停车费
        LinearLayout ll_bridge_fee=(LinearLayout)popupView.findViewById(R.id.ll_bridge_fee);//路桥费
        TextView tv_start_fee=(TextView)popupView.findViewById(R.id.tv_start_fee);
        TextView tv_travel_km_fee=(TextView)popupView.findViewById(R.id.tv_travel_km_fee);
        TextView tv_travel_minute_fee=(TextView)popupView.findViewById(R.id.tv_travel_minute_fee);
        TextView tv_night_fix=(TextView)popupView.findViewById(R.id.tv_night_fix);
        TextView tv_night_fee=(TextView)popupView.findViewById(R.id.tv_night_fee);
        TextView tv_long_km_fee=(TextView)popupView.findViewById(R.id.tv_long_km_fee);
        TextView tv_price_estimates=(TextView)popupView.findViewById(R.id.tv_price_estimates);
        TextView tv_travel_km=(TextView)popupView.findViewById(R.id.tv_travel_km);
        TextView tv_travel_minute=(TextView)popupView.findViewById(R.id.tv_travel_minute);
        TextView tv_long_km=(TextView)popupView.findViewById(R.id.tv_long_km);
        TextView tv_is_policy=(TextView)popupView.findViewById(R.id.tv_is_policy);
        TextView tv_lowest_cost_fee=(TextView)popupView.findViewById(R.id.tv_lowest_cost_fee);
        TextView tv_discount_fee=(TextView)popupView.findViewById(R.id.tv_discount_fee);
        TextView tv_other_fee=(TextView)popupView.findViewById(R.id.tv_other_fee);
        TextView tv_refund_fee=(TextView)popupView.findViewById(R.id.tv_refund_fee);
        TextView tv_height_speed_fee=(TextView)popupView.findViewById(R.id.tv_height_speed_fee);
        TextView tv_park_fee=(TextView)popupView.findViewById(R.id.tv_park_fee);
        TextView tv_bridge_fee=(TextView)popupView.findViewById(R.id.tv_bridge_fee);
        // With a null or empty detailList the whole block is skipped, leaving every fee text and
        // the total at their layout values.
        if(detailList!=null&&detailList.size()>0){
            for(int i=0;i<detailList.size();i++){
                String chargeCode=detailList.get(i).getChargeCode();
                String amount=detailList.get(i).getAmount();
                switch (chargeCode){
                    case "start_fee"://起步价
                        tv_start_fee.setText(amount+"元");
                        break;
                    case "travel_km_fee"://运营里程费
                        ll_travel_km_fee.setVisibility(View.VISIBLE);
                        tv_travel_km_fee.setText(amount+"元");
                        break;
                    case "travel_minute_fee"://运营时长费
                        ll_travel_minute_fee.setVisibility(View.VISIBLE);
                        tv_travel_minute_fee.setText(amount+"元");
                        break;
                    case "long_km_fee"://远途费
                        ll_long_km_fee.setVisibility(View.VISIBLE);
                        tv_long_km_fee.setText(amount+"元");
                        break;
                    case "night_fix"://夜间固定费用
                        ll_night_fix.setVisibility(View.VISIBLE);
                        tv_night_fix.setText(amount+"元");
                        break;
                    case "night_fee"://夜间动态费用
                        ll_night_fee.setVisibility(View.VISIBLE);
                        tv_night_fee.setText(amount+"元");
                        break;
                    case "lowest_cost_fee"://保底费
                        ll_lowest_cost_fee.setVisibility(View.VISIBLE);
                        tv_lowest_cost_fee.setText(amount+"元");
                        break;
                    case "discount_fee":
                        ll_discount_fee.setVisibility(View.VISIBLE);
                        // The discount amount is shown with a leading minus, for example an amount
                        // of "5" displays as "-5元".
                        tv_discount_fee.setText("-"+amount+"元");//折扣
                        break;
                    case "park_fee"://停车费
                        ll_park_fee.setVisibility(View.VISIBLE);
                        tv_park_fee.setText(amount+"元");
                        break;
                    case "bridge_fee"://路桥费
                        ll_bridge_fee.setVisibility(View.VISIBLE);
                        tv_bridge_fee.setText(amount+"元");
                        break;
                    case "other_fee"://其他费用
                        ll_other_fee.setVisibility(View.VISIBLE);
                        tv_other_fee.setText(amount+"元");
                        break;
                    case "refund_fee"://退款
                        ll_refund_fee.setVisibility(View.VISIBLE);
                        tv_refund_fee.setText(amount+"元");
                        break;
                    case "height_speed_fee"://高速费
                        ll_height_speed_fee.setVisibility(View.VISIBLE);
                        tv_height_speed_fee.setText(amount+"元");
                        break;
                    default:
                        break;
                }
            }
            // Precondition: estimatePriceWithDetailList must be non-null and non-empty here, or
            // get(0) throws.
            tv_price_estimates.setText(estimatePriceWithDetailList.get(0).getPrice());//总费用
        }
        // Switches the popup to the rules view: the rules scroll shows, the fee detail scroll and
        // the close row hide. rl_dismiss reverses all three.
        ll_valuation_rules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scroll_view.setVisibility(View.VISIBLE);
                scroll_view_msg.setVisibility(View.GONE);
                rl_cancle.setVisibility(View.GONE);
            }
        });
        rl_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scroll_view.setVisibility(View.GONE);
                scroll_view_msg.setVisibility(View.VISIBLE);
                rl_cancle.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 出行规定
     */
    public void showTravelPolicy(View parent){
        // Fills a full-screen popup, anchored at the top of parent, with the policy from
        // detailResponse and marks each violated rule in overDataList with an icon. Everything is
        // guarded: a null response leaves all texts at layout defaults.
        final View popupView = getLayoutInflater().inflate(R.layout.dialog_travel_policy, null);
        WindowManager wm = (WindowManager) this.getSystemService(WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        final PopupWindow window = new PopupWindow(popupView,width,height, true);
        window.setAnimationStyle(R.style.Popup_Animation_DownToUp);
        window.setTouchable(true);
        window.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });
        window.setFocusable(true);//获取焦点
        window.setOutsideTouchable(true);
        //设置半透明背景
        window.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        window.update();
        window.showAtLocation(parent, Gravity.TOP, 0, 0);//设置window显示的位置

        // The close row is the only in-popup control that dismisses this window.
        RelativeLayout rl_cancle=(RelativeLayout)popupView.findViewById(R.id.rl_cancle);
        //关闭
        rl_cancle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                window.dismiss();// 关闭
            }
        });

        TextView tv_available_date=(TextView)popupView.findViewById(R.id.tv_available_date);
        TextView tv_transport_time=(TextView)popupView.findViewById(R.id.tv_transport_time);
        TextView tv_transport_type=(TextView)popupView.findViewById(R.id.tv_transport_type);
        TextView tv_vehicle_location=(TextView)popupView.findViewById(R.id.tv_vehicle_location);
        TextView tv_monthly_quota=(TextView)popupView.findViewById(R.id.tv_monthly_quota);
        TextView tv_month_balance=(TextView)popupView.findViewById(R.id.tv_month_balance);
        TextView tv_daily_limit=(TextView)popupView.findViewById(R.id.tv_daily_limit);
        TextView tv_day_balance=(TextView)popupView.findViewById(R.id.tv_day_balance);
        TextView tv_single_limit=(TextView)popupView.findViewById(R.id.tv_single_limit);
        TextView tv_weigui_msg=(TextView)popupView.findViewById(R.id.tv_weigui_msg);
        ImageView image_time=(ImageView)popupView.findViewById(R.id.image_time);
        ImageView image_address=(ImageView)popupView.findViewById(R.id.image_address);
        ImageView image_money=(ImageView)popupView.findViewById(R.id.image_money);
        LinearLayout ll_xiane_msg=(LinearLayout)popupView.findViewById(R.id.ll_xiane_msg);
        // Each text is set only when its source value is non-empty, so missing policy parts keep
        // whatever the layout shows.
        if(detailResponse!=null){
            CarPolicyDetailResponse.AvailableDateDetails date=detailResponse.getAvailableDateDetails();
            if(date!=null){
                tv_available_date.setText(date.getStartTime()+" 至 "+date.getEndTime());
            }
            List<CarPolicyDetailResponse.TransportTimeDetails> transportTimeDetails=detailResponse.getTransportTimeDetails();
            StringBuffer buffer=new StringBuffer();
            if(transportTimeDetails!=null&&transportTimeDetails.size()>0){
                for(int i=0;i<transportTimeDetails.size();i++){
                    buffer.append(transportTimeDetails.get(i).getDayOfTheWeek()+"   "+transportTimeDetails.get(i).getStartTime()+" - "+transportTimeDetails.get(i).getEndTime()+"\n");
                }
            }
            StringBuffer typeBuffer=new StringBuffer();
            // A flag equal to "1" adds its label. Both flags give "从公司到家/从家到公司"; only the first
            // gives "从公司到家/".
            if(!TextUtils.isEmpty(detailResponse.getCompanyToHome())&&detailResponse.getCompanyToHome().equals("1")){
                typeBuffer.append("从公司到家/");
            }
            if(!TextUtils.isEmpty(detailResponse.getHomeToCompany())&&detailResponse.getHomeToCompany().equals("1")){
                typeBuffer.append("从家到公司");
            }
            if(typeBuffer.length()>0){
                tv_transport_type.setText(typeBuffer);
            }
            List<CarPolicyDetailResponse.ComplanyAddressDetails> addressDetailsList=detailResponse.getComplanyAddressDetails();
            StringBuffer addressBuffer=new StringBuffer();
            if(addressDetailsList!=null&&addressDetailsList.size()>0){
                for(int i=0;i<addressDetailsList.size();i++){
                    // One line per company address: city, address and range in metres, each
                    // followed by a newline.
                    addressBuffer.append(addressDetailsList.get(i).getCityName()+" "+addressDetailsList.get(i).getAddress()+" "+addressDetailsList.get(i).getRange()+"米以内"+"\n");
                }
            }
            if(addressBuffer.length()>0){
                tv_vehicle_location.setText(addressBuffer);
            }
            // The monthly limit is shown only when its switch is "1" and an amount exists; the day
            // and single limits below follow the same rule.
            if(!TextUtils.isEmpty(detailResponse.getMonthQuota())&&detailResponse.getMonthQuota().equals("1")&&!TextUtils.isEmpty(detailResponse.getMonthQuotaMoney())){
                tv_monthly_quota.setText(detailResponse.getMonthQuotaMoney()+"元");
            }
            if(!TextUtils.isEmpty(detailResponse.getMonthQuotaResidue())){
                tv_month_balance.setText(detailResponse.getMonthQuotaResidue()+"元");
            }
            if(!TextUtils.isEmpty(detailResponse.getDayQuota())&&detailResponse.getDayQuota().equals("1")&&!TextUtils.isEmpty(detailResponse.getDayQuotaMoney())){
                tv_daily_limit.setText(detailResponse.getDayQuotaMoney()+"元");
            }
            if(!TextUtils.isEmpty(detailResponse.getDayQuotaResidue())){
                // Any minus sign in the remaining day amount counts as over the limit; the text
                // becomes "已超额" in the highlight color instead of an amount.
                if(detailResponse.getDayQuotaResidue().contains("-")){
                    tv_day_balance.setText("已超额");
                    tv_day_balance.setTextColor(getResources().getColor(R.color.train_order_time_table));
                }else{
                    tv_day_balance.setText(detailResponse.getDayQuotaResidue()+"元");
                }
            }
            if(!TextUtils.isEmpty(detailResponse.getSingleQuota())&&detailResponse.getSingleQuota().equals("1")&&!TextUtils.isEmpty(detailResponse.getSingleQuotaMoney())){
                tv_single_limit.setText(detailResponse.getSingleQuotaMoney()+"元");
            }
            // The item types are joined with commas. For example, types 3 and 4 give "3,4,". All
            // the following checks are substring tests on that string.
            if(overDataList.size()>0){
                String overs="";
                for(int i=0;i<overDataList.size();i++){
                    overs=overs+overDataList.get(i).getItemType()+",";
                }
                if(!TextUtils.isEmpty(overs)){
                    // Type 1 shows the time icon, type 2 the address icon, and any of 3, 4 or 5
                    // shows the money icon plus the limit message row.
                    if(overs.contains("1")){
                        image_time.setVisibility(View.VISIBLE);
                    }
                    if(overs.contains("2")){
                        image_address.setVisibility(View.VISIBLE);
                    }
                    if(overs.contains("3")||overs.contains("4")||overs.contains("5")){
                        image_money.setVisibility(View.VISIBLE);
                        ll_xiane_msg.setVisibility(View.VISIBLE);
                    }
                    //月，日，笔都超
                    if(overs.contains("3")&&overs.contains("4")&&overs.contains("5")){
                        tv_weigui_msg.setText("限额违规原因: "+"行程费用超出月、日、单次限额范围！");
                    }
                    //日，笔
                    if(overs.contains("3")&&overs.contains("4")&&!overs.contains("5")){
                        tv_weigui_msg.setText("限额违规原因: "+"行程费用超出日、单次限额范围！");
                    }
                    //月，笔
                    if(overs.contains("3")&&!overs.contains("4")&&overs.contains("5")){
                        tv_weigui_msg.setText("限额违规原因: "+"行程费用超出月、单次限额范围！");
                    }
                    //月，日
                    if(!overs.contains("3")&&overs.contains("4")&&overs.contains("5")){
                        tv_weigui_msg.setText("限额违规原因: "+"行程费用超出月、日范围！");
                    }
                    //笔
                    if(overs.contains("3")&&!overs.contains("4")&&!overs.contains("5")){
                        tv_weigui_msg.setText("限额违规原因: "+"行程费用超出单次限额范围！");
                    }
                    //日
                    if(!overs.contains("3")&&overs.contains("4")&&!overs.contains("5")){
                        tv_weigui_msg.setText("限额违规原因: "+"行程费用超出日限额范围！");
                    }
                    //月
                    if(!overs.contains("3")&&!overs.contains("4")&&overs.contains("5")){
                        tv_weigui_msg.setText("限额违规原因: "+"行程费用超出月限额范围！");
                    }
                }
            }
        }
    }

    /**
     * 从常用联系人中取乘车人
     */
    public void showAddressBook(View parent){
        // Shows a full-screen contact list for choosing a passenger and asks the presenter to load
        // it. A new PopupWindow replaces addressBookWindow on every call.
        final View popupView = getLayoutInflater().inflate(R.layout.dialog_address_book, null);
        WindowManager wm = (WindowManager) this.getSystemService(WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        // The height is MATCH_PARENT rather than the computed display height. Together with
        // disabled clipping below, this lets the window extend over the whole screen.
        addressBookWindow = new PopupWindow(popupView,width,ViewGroup.LayoutParams.MATCH_PARENT, true);
        addressBookWindow.setAnimationStyle(R.style.Popup_Animation_DownToUp);
        addressBookWindow.setTouchable(true);
        addressBookWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });
        addressBookWindow.setFocusable(true);//获取焦点
        addressBookWindow.setOutsideTouchable(true);
        //设置半透明背景
        addressBookWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // The window resizes when the soft keyboard appears, instead of being covered by it.
        addressBookWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        addressBookWindow.setClippingEnabled(false);//设置全屏
        addressBookWindow.update();
        // Anchored to the activity's decor view, so the parent argument plays no part in
        // positioning.
        addressBookWindow.showAtLocation(getWindow().getDecorView(), Gravity.TOP, 0, 0);//设置window显示的位置
        selectpass_lays=(LinearLayout)popupView.findViewById(R.id.selectpass_lays);
        recycler_address_book=(RecyclerView)popupView.findViewById(R.id.recycler_address_book);//常用联系人
        // The recycler is handed to the presenter before the list request below, so it is already
        // set up when the passenger list is requested.
        presenter.initRecyclerViewPassenger(recycler_address_book);
        //返回
        ImageButton iv_return=(ImageButton)popupView.findViewById(R.id.iv_return);
        iv_return.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                addressBookWindow.dismiss();// 关闭
            }
        });
        // The progress dialog is registered before the passenger list request; it is not dismissed
        // in this class.
        DialogProgress.getInstance().registDialogProgress(CarSecondActivity.this);
       presenter.listPassengerListEmplist();
    }
    /**
     * 把经纬度实例转换为 LatLng类型
     */
    public LatLng convertToLatLng(LatLonPoint latLonPoint) {
        // Precondition: latLonPoint must be non-null, or this throws a NullPointerException.
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded so the map resumes rendering together with the activity.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwarded so the map pauses rendering while the activity is not in the foreground.
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map save its own state into the same bundle that onCreate later passes to
        // mMapView.onCreate.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forwarded last so the map releases its resources when the activity is destroyed.
        mMapView.onDestroy();
    }
}
