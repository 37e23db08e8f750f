/*
 * Presenter for CarActivity that sends each backend request through CarModel and, in the matching
 * CommonResponseLogoListener, parses the JSON body with Gson and writes the result straight into
 * the activity's public fields and views. The lookups share that activity state: the city list
 * stored by queryCity is scanned later when a flight is looked up, the policy detail from
 * getCarPolicyDetail is forwarded to the next booking screen, and isExist fills the ongoing-order
 * list that msgDialog reads. The listeners for the city, order, policy and flight lookups dismiss
 * the shared DialogProgress on every outcome. Nearby-driver results redraw the map markers and an
 * arrival estimate.
 */
package com.dorravo.feiba.activity.presenter;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.poisearch.PoiSearch;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.CarActivity;
import com.dorravo.feiba.activity.CarFourthActivity;
import com.dorravo.feiba.activity.CarSecondActivity;
import com.dorravo.feiba.activity.CarThirdActivity;
import com.dorravo.feiba.activity.model.CarModel;
import com.dorravo.feiba.activity.model.bean.CarAirPortResponse;
import com.dorravo.feiba.activity.model.bean.CarCity;
import com.dorravo.feiba.activity.model.bean.CarIsExistResponse;
import com.dorravo.feiba.activity.model.bean.CarPolicyDetailResponse;
import com.dorravo.feiba.activity.model.bean.CarQueryNearByDriverParams;
import com.dorravo.feiba.activity.model.bean.CarQueryNearByDriverResponse;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.model.bean.FlightDynamicBean;
import com.dorravo.feiba.fragment.model.bean.FlightDynamicInfoRequest;
import com.dorravo.feiba.fragment.model.bean.FlightDynamicListResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.lang.reflect.Type;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CarPresenter {

    /**
     * Created once in the constructor from the same activity, so every request in this class goes
     * through one model instance.
     */
    private CarModel model;
    /**
     * The activity whose public fields and widgets every callback reads and writes; callbacks
     * reach it directly, so they touch its views whenever a response arrives.
     */
    private CarActivity view;

    public CarPresenter(CarActivity view) {
        this.view = view;
        model = new CarModel(view);
    }

    public void queryCity() {
        model.queryCity(queryCityListener());
    }

    /**
     * Parses the body as a JSON array of CarCity and replaces view.cityList with it;
     * postDynamicListener later scans that list, so the city lookup has to finish before a flight
     * lookup.
     */
    private CommonResponseLogoListener queryCityListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                FeibaLog.e(response);
                // The progress dialog is dismissed before parsing, so it closes even if the body
                // cannot be turned into a city list.
                DialogProgress.getInstance().unRegistDialogProgress();
                Type type = new TypeToken<List<CarCity>>() {
                }.getType();
                Gson gson = new Gson();
                view.cityList = gson.fromJson(response,type);
            }

            public void onError(String message) {
                FeibaLog.e(message);
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            public void onFailure(String message) {
                FeibaLog.e(message);
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
    }

    public void isExist() {
        model.isExist(isExistListener());
    }

    /**
     * Decides whether an existing order blocks a new one: an empty body or an empty list hides the
     * ongoing-order banner, and a non-empty list either shows the banner or a waiting dialog,
     * depending on the first order's status.
     */
    private CommonResponseLogoListener isExistListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                DialogProgress.getInstance().unRegistDialogProgress();
                if (!TextUtils.isEmpty(response)) {
                    Type type = new TypeToken<List<CarIsExistResponse>>() {
                    }.getType();
                    Gson gson = new Gson();
                    // Stored on the activity so that msgDialog can read the first entry's status
                    // and pass that entry on to the next screen.
                    view.isExistResponseList = gson.fromJson(response, type);
                    if (view.isExistResponseList != null && view.isExistResponseList.size() > 0) {
                        // Status "5" is treated as a cancellation in progress: a dialog with a
                        // single acknowledge button is shown, its callback does nothing, and the
                        // banner is left untouched.
                        if (view.isExistResponseList.get(0).getLocalOrderStatus().equals("5")) {
                            NotCancelDialog dialog = new NotCancelDialog(view, "提示", "您的订单正在取消中，请稍等。", null, new NotCancelDialog.AlertDialogUser() {
                                @Override
                                public void onResult(boolean isLeftBtn, Bundle data) {

                                }
                            }, true, "知道了");
                            // Tapping outside the dialog does not close it, so the user must press
                            // the button.
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();
                        } else {
                            // Any other status of the first order shows the ongoing-order banner;
                            // only index 0 is examined, even if the list holds several orders.
                            view.rl_order_ing.setVisibility(View.VISIBLE);
                        }
                    } else {
                        view.rl_order_ing.setVisibility(View.GONE);
                    }
                } else {
                    view.rl_order_ing.setVisibility(View.GONE);
                }
            }

            public void onError(String message) {
                FeibaLog.e(message);
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            public void onFailure(String message) {
                FeibaLog.e(message);
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
    }


    public void getCarPolicyDetail(String corporationUserId) {
        model.getCarPolicyDetail(getCarPolicyDetailListener(), corporationUserId);
    }

    /**
     * Parses the corporate car policy into view.detailResponse and uses its two flags to show or
     * hide the order-type buttons; an empty body leaves the buttons and the stored policy
     * unchanged.
     */
    private CommonResponseLogoListener getCarPolicyDetailListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                DialogProgress.getInstance().unRegistDialogProgress();
                if (!TextUtils.isEmpty(response)) {

                    Gson gson = new Gson();
                    view.detailResponse = gson.fromJson(response, CarPolicyDetailResponse.class);
                    String isAirportTransportOpen = view.detailResponse.getIsAirportTransportOpen();
                    String isCharteredBusOpen = view.detailResponse.getIsCharteredBusOpen();
                    // Only the exact string "1" enables airport service, and then the pickup and
                    // drop-off buttons appear together; null, empty or any other value hides both.
                    if (!TextUtils.isEmpty(isAirportTransportOpen) && isAirportTransportOpen.equals("1")) {
                        view.rb_airport_pickup.setVisibility(View.VISIBLE);
                        view.rb_airport_drop_off.setVisibility(View.VISIBLE);
                    } else {
                        view.rb_airport_pickup.setVisibility(View.GONE);
                        view.rb_airport_drop_off.setVisibility(View.GONE);
                    }
                    // The chartered-bus button follows the same rule with its own flag,
                    // independently of the airport flag.
                    if (!TextUtils.isEmpty(isCharteredBusOpen) && isCharteredBusOpen.equals("1")) {
                        view.rb_chartered_bus.setVisibility(View.VISIBLE);
                    } else {
                        view.rb_chartered_bus.setVisibility(View.GONE);
                    }
                }
            }

            public void onError(String message) {
                FeibaLog.e(message);
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            public void onFailure(String message) {
                FeibaLog.e(message);
                DialogProgress.getInstance().unRegistDialogProgress();
                message.equals("404");
            }
        };
    }

    /**
     * nearbyType and params are passed through unchanged; the answer is handled by
     * queryNearByDriverListener.
     */
    public void queryNearByDriver(String nearbyType, CarQueryNearByDriverParams params) {
        model.queryNearByDriver(nearbyType, queryNearByDriverListener(), params);
    }

    /**
     * Draws nearby drivers and an arrival estimate measured from the current map centre; on
     * failure it only logs, so markers and text from the previous response stay on screen.
     */
    private CommonResponseLogoListener queryNearByDriverListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    CarQueryNearByDriverResponse carQueryNearByDriver = gson.fromJson(response, CarQueryNearByDriverResponse.class);
                    if (carQueryNearByDriver != null) {
                        List<CarQueryNearByDriverResponse.DriverDetail> detail = carQueryNearByDriver.getDetail();
                        // Markers and the estimate are updated only when view.number is above
                        // zero, and any parsed non-null response then sets it to 1, so a response
                        // that arrives while it is zero or below only makes later responses
                        // visible.
                        if (view.number > 0) {
                            if (detail != null && detail.size() > 0) {
                                addDriverMarkers(detail);
                                List<Float> distanceList = new ArrayList<>();
                                for (int i = 0; i < detail.size(); i++) {
                                    // Straight-line distance in metres from each driver to
                                    // view.getMapCenterPoint(), not a road distance; after
                                    // sorting, index 0 is the nearest driver.
                                    float distance = AMapUtils.calculateLineDistance(new LatLng(detail.get(i).getLatitude(), detail.get(i).getLongitude()), view.getMapCenterPoint());
                                    distanceList.add(distance);
                                }
                                Collections.sort(distanceList);
                                float minDistance = distanceList.get(0);
                                // For example, a nearest driver 1234 m away gives 1234 / 500 =
                                // 2.468, rounded up to 3, so the text reads about 3 minutes;
                                // anything under 500 m is fixed at about 1 minute.
                                if (minDistance < 500) {
                                    view.tv_time.setText("约1分钟后");
                                } else {
                                    NumberFormat numberFormat = NumberFormat.getInstance();
                                    // Estimated at one minute per 500 metres
                                    float minute = (float) Math.ceil(minDistance / 500);
                                    // NumberFormat prints the float 3.0 as "3", so no decimal part
                                    // appears in the text.
                                    view.tv_time.setText("约" + numberFormat.format(minute) + "分钟后");
                                }
                                // The extra label is shown only while drivers exist and is hidden
                                // in the empty branch below.
                                view.tv_aaaaa.setVisibility(View.VISIBLE);
                            } else {
                                view.tv_time.setText("附近暂无车辆");
                                view.tv_aaaaa.setVisibility(View.GONE);
                                // With no drivers, the old markers are removed from the map and
                                // the options list is cleared, so stale cars do not stay visible;
                                // markerList itself keeps the removed Marker objects until the
                                // next redraw replaces it.
                                if (view.markerList != null && view.markerList.size() > 0) {
                                    for (int i = 0; i < view.markerList.size(); i++) {
                                        view.markerList.get(i).remove();
                                    }
                                }
                                if (view.markerOptionsList != null && view.markerOptionsList.size() > 0) {
                                    view.markerOptionsList.clear();
                                }
                            }
                            // The time row is made visible in both branches, with either an
                            // estimate or the no-vehicles text.
                            view.ll_driver_time.setVisibility(View.VISIBLE);
                        }
                        view.number = 1;
                    }
                }
            }

            public void onError(String message) {
                FeibaLog.e(message);
            }

            public void onFailure(String message) {
                FeibaLog.e(message);
            }
        };
    }

    /**
     * Replaces every driver marker: it removes the current markers, rebuilds
     * view.markerOptionsList with one non-draggable car icon per driver, then adds them all in one
     * call and keeps the returned markers so the next redraw can remove them.
     */
    private void addDriverMarkers(List<CarQueryNearByDriverResponse.DriverDetail> detail) {
        if (view.markerList != null && view.markerList.size() > 0) {
            for (int i = 0; i < view.markerList.size(); i++) {
                view.markerList.get(i).remove();
            }
        }
        if (view.markerOptionsList != null && view.markerOptionsList.size() > 0)
            view.markerOptionsList.clear();
        for (CarQueryNearByDriverResponse.DriverDetail driverDetail : detail) {
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(new LatLng(driverDetail.getLatitude(), driverDetail.getLongitude()));
            markerOption.draggable(false);

            // The car bitmap is decoded from resources again for each driver in the loop.
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(view.getResources(), R.mipmap.car_driver)));
            markerOption.setFlat(false);
            view.markerOptionsList.add(markerOption);
        }
        // markerOptionsList must be an ArrayList at runtime because it is cast for addMarkers; the
        // false argument asks the map not to move the camera to fit the new markers.
        view.markerList = view.aMap.addMarkers((ArrayList<MarkerOptions>) view.markerOptionsList, false);
    }

    public void postDynamicList(String corporationUserId, FlightDynamicInfoRequest flightDynamicInfoRequest) {
        model.postDynamicList(corporationUserId, postDynamicListener(), flightDynamicInfoRequest);
    }

    /**
     * Turns a flight lookup into a booking: exactly one matching flight whose destination city is
     * served and that has not yet landed closes the flight window, fills in the flight text,
     * starts an airport POI search and, if a destination is already chosen, opens
     * CarSecondActivity.
     */
    private CommonResponseLogoListener postDynamicListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                // Any exception inside, such as a null body or a null view.cityList, ends in the
                // catch below, which dismisses the progress dialog and shows the flight-not-found
                // toast.
                try {
                    DialogProgress.getInstance().unRegistDialogProgress();
                    // An empty JSON array or an empty body counts as no flight found, with no
                    // parsing done.
                    if (!response.equals("[]") && !response.equals("")) {
                        Gson gson = new Gson();
                        FlightDynamicListResponse flightDynamicListResponse = gson.fromJson(response, FlightDynamicListResponse.class);
                        if (flightDynamicListResponse != null) {
                            List<FlightDynamicBean> rows = flightDynamicListResponse.getRows();
                            if (rows != null && rows.size() > 0) {
                                view.dynamicBeanList = rows;
                                FlightDynamicBean dynamicBean = rows.get(0);
                                // Several rows make the user choose from flightMsgDialog;
                                // view.dynamicBeanList keeps all rows for that choice.
                                if (rows.size() == 1) {
                                    boolean isIn = false;
                                    for (int i = 0; i < view.cityList.size(); i++) {
                                        String cityName = view.cityList.get(i).getCityName();
                                        // A city matches if its name contains the flight's
                                        // destination city name, so a list entry such as "Shanghai
                                        // City" matches a destination of "Shanghai"; one match
                                        // anywhere in the list is enough.
                                        if (cityName.equals(dynamicBean.getDestinationCityName()) || cityName.contains(dynamicBean.getDestinationCityName())) {
                                            isIn = true;
                                        }
                                    }
                                    if (isIn) {
                                        view.dynamicBean = dynamicBean;
                                        // The planned arrival instant is built from the flight
                                        // date plus the planned arrival time and compared with the
                                        // current time; if now is later, the flight is taken as
                                        // already landed and booking is refused.
                                        long time = DateUtils.getTime(dynamicBean.getFlightDate() + " " + dynamicBean.getPlanDestinationTime());
                                        if (TimeUtils.getNowDates()>time) {
                                            ToastUtils.show("该航班已降落,无法预约用车");
                                        } else {
                                            view.flightMsgWindow.dismiss();
                                            // The displayed date comes from
                                            // view.flightNumTimeDialog.date rather than from the
                                            // flight row, while the arrival time and airport name
                                            // come from the row.
                                            view.tv_flight_msg.setText(dynamicBean.getFlightNumber() + "\n" + view.flightNumTimeDialog.date + " " + dynamicBean.getPlanDestinationTime() + "到达 " + dynamicBean.getDestinationAirportName());
                                            // Searches for the destination airport by name within
                                            // the destination city, with an empty category; the
                                            // asynchronous result goes to the activity, which is
                                            // registered as the POI listener.
                                            view.query = new PoiSearch.Query(dynamicBean.getDestinationAirportName(), "", dynamicBean.getDestinationCityName());
                                            view.poiSearch = new PoiSearch(view, view.query);
                                            view.poiSearch.setOnPoiSearchListener(view);
                                            view.poiSearch.searchPOIAsyn();
                                            // The placeholder prompt text means no destination has
                                            // been chosen yet; only when another destination is
                                            // shown does the flow jump straight to
                                            // CarSecondActivity with the route points, order type
                                            // and flight details.
                                            if (!view.tv_destination.getText().toString().equals("您想去哪儿？")) {
                                                Intent intent = new Intent(view, CarSecondActivity.class);
                                                intent.putExtra("destination", view.tv_destination.getText().toString());
                                                intent.putExtra("originLatLonPoint", view.originLatLonPoint);
                                                intent.putExtra("destinationLatLonPoint", view.destinationLatLonPoint);
                                                intent.putExtra("positionLatLonPoint", view.positionLatLonPoint);
                                                intent.putExtra("orderType", view.orderType);
                                                // The policy is attached only if getCarPolicyDetail
                                                // has already stored one.
                                                if (view.detailResponse != null)
                                                    intent.putExtra("carPolicyDetail", view.detailResponse);
                                                intent.putExtra("flightNo", dynamicBean.getFlightNumber());
                                                intent.putExtra("planDestinationTime", dynamicBean.getPlanDestinationTime());
                                                // The planned departure time gets ":00" appended for
                                                // seconds, so "08:30" becomes "08:30:00" after the
                                                // flight date.
                                                intent.putExtra("flightTakeoffTime", dynamicBean.getFlightDate() + " " + dynamicBean.getPlanDepartureTime() + ":00");
                                                view.startActivity(intent);
                                            }
                                        }
                                    } else {
                                        ToastUtils.show("用车城市暂未开通");
                                    }
                                } else {
                                    view.flightMsgDialog.show();
                                }
                            } else {
                                ToastUtils.show("航班信息未找到");
                            }
                        } else {
                            ToastUtils.show("航班信息未找到");
                        }
                    } else {
                        ToastUtils.show("航班信息未找到");
                    }
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                    DialogProgress.getInstance().unRegistDialogProgress();
                    ToastUtils.show("航班信息未找到");
                }
            }

            public void onError(String message) {
                FeibaLog.e(message);
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            public void onFailure(String message) {
                FeibaLog.e(message);
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
    }

    public void getAirPort(String productNo) {
        model.getAirPort(getAirPortListener(), productNo);
    }

    /**
     * When order type "4" is active, the first airport in the returned list is written into the
     * destination text; other order types and empty lists leave it unchanged.
     */
    private CommonResponseLogoListener getAirPortListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                if (!TextUtils.isEmpty(response)) {
                    Type type = new TypeToken<List<CarAirPortResponse>>() {
                    }.getType();
                    Gson gson = new Gson();
                    List<CarAirPortResponse> carAirPortResponseList = gson.fromJson(response, type);
                    if (carAirPortResponseList != null && carAirPortResponseList.size() > 0) {
                        if (view.orderType.equals("4")) {
                            view.tv_destination.setText(carAirPortResponseList.get(0).getAirPort());
                        }
                    }
                }
            }

            public void onError(String message) {
                FeibaLog.e(message);
            }

            public void onFailure(String message) {
                FeibaLog.e(message);
            }
        };
    }

    /**
     * Asks what to do about an order already in progress: the non-left button finishes the
     * activity, and the left one opens the screen for the first entry of view.isExistResponseList,
     * which must already have been filled by isExist.
     */
    private void msgDialog() {
        PublicDialog publicDialog = new PublicDialog(view, "提示", "您有一个正在行程中的订单", null, new PublicDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean isLeftBtn, Bundle data) {
                if (!isLeftBtn) {
                    view.finish();
                } else {
                    // Status "1" opens CarThirdActivity and "3" opens CarFourthActivity, each
                    // given that order; any other status leaves the dialog's choice without
                    // effect.
                    String localOrderStatus = view.isExistResponseList.get(0).getLocalOrderStatus();
                    if (localOrderStatus.equals("1")) {
                        Intent intent = new Intent(view, CarThirdActivity.class);
                        intent.putExtra("carIsExist", view.isExistResponseList.get(0));
                        view.startActivity(intent);
                    } else if (localOrderStatus.equals("3")) {
                        Intent intent = new Intent(view, CarFourthActivity.class);
                        intent.putExtra("carIsExist", view.isExistResponseList.get(0));
                        view.startActivity(intent);
                    }
                }
            }
        }, true, "退出", "进入");
        // The dialog can be closed neither by tapping outside nor with the back key, so one of its
        // two buttons must be chosen.
        publicDialog.setCanceledOnTouchOutside(false);
        publicDialog.setCancelable(false);
        publicDialog.show();
    }
}
