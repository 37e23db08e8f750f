/*
 * Shows one hotel on an AMap map view inside BranchActivity and, when the device's city matches
 * the stored hotel city, draws a driving route from the current position to the hotel.
 * onCreateView reads the hotel from the host activity, then setUpMap registers this fragment as
 * the map's listener, creates the route search and adds the hotel marker. Each location fix
 * reaches onMyLocationChange, which stores the coordinates and starts an asynchronous driving
 * query. onDriveRouteSearched then replaces the map contents with the route overlay. Marker and
 * map clicks show and hide the info window, and the navigation button opens a map selection
 * dialog.
 */
package com.dorravo.feiba.fragment;

import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.CustomInfoWindowAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.MapSelectDialog;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsBean;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.overlay.DrivingRouteOverlay;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店单个站点高德地图
 */
public class AMapDetailFragment extends BaseFragment implements
        AMap.OnMarkerClickListener,
        AMap.OnInfoWindowClickListener,
        AMap.OnMapClickListener,
        AMap.OnMyLocationChangeListener,
        RouteSearch.OnRouteSearchListener {
    /**
     * Hotel being shown, taken from the host activity in onCreateView; its latitude and longitude
     * are strings that are parsed to doubles for both the marker and the route end.
     */
    public HotelDetailsBean hotelDetailsBean;
    private TextureMapView mMapView = null;
    private AMap aMap;
    protected LatLonPoint mStartLatlng;
    protected LatLonPoint mEndLatlng;
    private DriveRouteResult mDriveRouteResult;
    private CustomInfoWindowAdapter windowAdapter;
    /**
     * Last device position set in onMyLocationChange; both stay null until the first fix with
     * extras arrives, and onDriveRouteSearched reuses them for its point list.
     */
    public Double latitude,longitude;
    /**
     * Marker whose info window was opened last, kept so that a map click can hide it.
     */
    private Marker curShowWindowMarker;
    private List<MarkerOptions> markerOptionsList = new ArrayList<MarkerOptions>();
    /**
     * Replaced by the markers the map returns in addMarkersToMap; onMarkerClick loops over its
     * size.
     */
    private List<Marker> markerList = new ArrayList<Marker>();
    /**
     * Created in setUpMap; onMyLocationChange uses it, so that setup must have run before the
     * first location fix.
     */
    private RouteSearch mRouteSearch;
    private ImageView tv_daohang;

    public AMapDetailFragment() {
        // Required empty public constructor
    }

    public static AMapDetailFragment newInstance() {
        AMapDetailFragment fragment = new AMapDetailFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_amap_detail, container, false);
        // The host must be BranchActivity or this cast throws; the bean must be read before
        // setUpMap, which uses it for the marker.
        hotelDetailsBean = ((BranchActivity) mContext).getHotelDetailsBean();
        tv_daohang = (ImageView) view.findViewById(R.id.tv_daohang);
        // Built before the map is set up, because setUpMap installs it as the info window adapter.
        windowAdapter = new CustomInfoWindowAdapter(mContext);
        mMapView = (TextureMapView) view.findViewById(R.id.map);
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
        // The map is set up once per map view, so a recreated view gets its own listeners and
        // hotel marker.
        if (aMap == null || aMap != mMapView.getMap()) {
            aMap = mMapView.getMap();
            setUpMap();
        }
        tv_daohang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMap();
            }
        });
        return view;
    }

    /**
     * Configures the map: zoom level 13, no built-in zoom or location buttons, the location dot
     * drawn with the app's own icon, and this fragment as every listener. The route search is
     * created here as well, and the hotel marker is added last.
     */
    private void setUpMap() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_SHOW);
        myLocationStyle.showMyLocation(true);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.map_position));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(13));
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);//是否显示默认的定位按钮
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        aMap.setOnMarkerClickListener(this);// 设置点击marker事件监听器
        aMap.setInfoWindowAdapter(windowAdapter);// 设置自定义InfoWindow样式
        aMap.setOnInfoWindowClickListener(this);// 设置点击infoWindow事件监听器
        aMap.setOnMapClickListener(this);// 设置点击map事件监听器
        aMap.setOnMyLocationChangeListener(this);
        mRouteSearch = new RouteSearch(mContext);
        mRouteSearch.setRouteSearchListener(this);
        addMarkersToMap();
    }
    /**
     * Parses the hotel's coordinate strings and adds a single marker titled with the hotel name; a
     * missing or non-numeric coordinate throws, is logged, and leaves the map without a marker.
     */
    private void addMarkersToMap() {
        try {
            double longitude = Double.valueOf(hotelDetailsBean.getLongitude());
            double latitude = Double.valueOf(hotelDetailsBean.getLatitude());
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(new LatLng(latitude, longitude));
            markerOption.title(hotelDetailsBean.getHotelName());
            markerOption.draggable(true);
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                    getResources(), R.mipmap.map_hotel)));
            markerOption.setFlat(false);
            // Cleared first so a setup on a new map view adds only the current hotel marker, not
            // the earlier options as well.
            markerOptionsList.clear();
            markerOptionsList.add(markerOption);
            // The returned markers replace markerList; the true flag asks the map to move its
            // camera to them.
            markerList = aMap.addMarkers((ArrayList) markerOptionsList, true);
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mMapView.onDestroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    protected void stepView() {

    }

    @Override
    protected void initView(View view) {

    }

    /**
     * Returns no view; this fragment inflates its layout directly in onCreateView.
     */
    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }


    /**
     * Stores the clicked marker, attaches the hotel bean for the custom info window adapter to
     * read and opens the window while markerList has entries; returning true marks the click as
     * handled, so the map's default marker handling does not run.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        curShowWindowMarker = marker;
        for (int i = 0; i < markerList.size(); i++) {
            if (aMap != null) {
                marker.setObject(hotelDetailsBean);
                marker.showInfoWindow();
            }
        }
        return true;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    /**
     * Any tap on the map closes the info window that was opened last, if there is one.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        if (curShowWindowMarker != null) {
            curShowWindowMarker.hideInfoWindow();
        }
    }

    @Override
    public void onMyLocationChange(Location location) {
        // 定位回调监听
        if (location != null) {
            // The city name comes from the location's extras; without extras nothing is stored and
            // no route is requested.
            Bundle bundle = location.getExtras();
            if (bundle != null) {
                String strCity = bundle.getString("City");
                // Drops the last character (the 市 suffix) so the name can match the stored city;
                // an empty or missing City value is left as is.
                if (strCity != null && strCity.length() > 0) {
                    strCity = strCity.substring(0, strCity.length() - 1);// 去掉 "市",  便于查找
                }
                // Stored before the city check, so these fields follow every fix with extras even
                // when no route is requested.
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                // A route is requested only when the trimmed city equals the value stored under
                // "hotelcitylist"; for example a located name with the 市 suffix becomes the bare
                // name, and only a stored bare name matches.
                if(strCity != null && strCity.equals(SharedPreferencesUtils.getOrderData(mContext, "hotelcitylist"))){
                    mStartLatlng = new LatLonPoint(Double.valueOf(latitude), Double.valueOf(longitude));
                    try {
                        // With an unparseable hotel coordinate the fix is logged and dropped, and
                        // no query is sent.
                        mEndLatlng = new LatLonPoint(Double.valueOf(hotelDetailsBean.getLatitude()), Double.valueOf(hotelDetailsBean.getLongitude()));
                    } catch (Exception e) {
                        FeibaLog.e(e.getMessage());
                        return;
                    }
                    RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartLatlng, mEndLatlng);
                    // 驾车
                    RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0,
                            null, null, "");// 参数依次为：起点和终点、驾车模式、途经点、避让区域、避让道路
                    // Every matching fix sends a new query; the answer arrives in
                    // onDriveRouteSearched.
                    mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
                }

            }
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    /**
     * Draws the first driving path of a successful search, using the route's own start and end
     * icons.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
        // Clears everything drawn on the map, the hotel marker included, before the result code is
        // checked.
        aMap.clear();
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                if (driveRouteResult.getPaths().size() > 0) {
                    mDriveRouteResult = driveRouteResult;
                    // Only the first returned path is drawn.
                    final DrivePath drivePath = mDriveRouteResult.getPaths().get(0);
                    List<LatLonPoint> pointList = new ArrayList<LatLonPoint>();
                    // Point list holds the hotel first, then the position stored by the last
                    // onMyLocationChange.
                    pointList.add(new LatLonPoint(Double.parseDouble(hotelDetailsBean.getLatitude()),
                            Double.parseDouble(hotelDetailsBean.getLongitude())));
                    pointList.add(new LatLonPoint(latitude, longitude));
                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                            mContext, aMap, drivePath,
                            driveRouteResult.getStartPos(),
                            driveRouteResult.getTargetPos(), pointList);
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.setNodeIconVisibility(false);
                    // The node icons along the path are hidden by the line above, so only the
                    // start and end icons mark the route.
                    drivingRouteOverlay.addToMap(R.mipmap.car_origin_maplocation,R.mipmap.car_destination_location);
                    // Moves the camera so the whole route fits on screen.
                    drivingRouteOverlay.zoomToSpan();
                }
            }
        }
    }
    /**
     * Opens the map selection dialog, passing this fragment to it.
     */
    private void setMap(){
        MapSelectDialog mapSelectDialog = new MapSelectDialog(mContext,this);
        mapSelectDialog.show();
    }
    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

}
