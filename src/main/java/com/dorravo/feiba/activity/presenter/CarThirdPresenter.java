/*
 * Backs CarThirdActivity's order screen: each public method hands a request to CarThirdModel with
 * a new listener, and that listener writes the parsed reply straight into public fields and
 * widgets of CarThirdActivity. isExist stores carOrderId and channelOrderStatus from the first
 * returned order. driverLocation reads channelOrderStatus to pick the route end point, and create
 * reads carOrderId, so both rely on those fields being set first. Every reply is parsed from JSON
 * with Gson and errors and failures are logged; the isExist, cancel and create listeners also
 * close the shared DialogProgress.
 */
package com.dorravo.feiba.activity.presenter;

import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;
import com.dorravo.feiba.activity.CarThirdActivity;
import com.dorravo.feiba.activity.model.CarThirdModel;
import com.dorravo.feiba.activity.model.bean.CarCancleRequest;
import com.dorravo.feiba.activity.model.bean.CarCreateOrderRequset;
import com.dorravo.feiba.activity.model.bean.CarDriverLocationResponse;
import com.dorravo.feiba.activity.model.bean.CarDriverResponse;
import com.dorravo.feiba.activity.model.bean.CarIsExistResponse;
import com.dorravo.feiba.activity.model.bean.CarOrderIdBean;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.ImageLoaderUtil;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class CarThirdPresenter {

	/**
	 * Screen whose public fields and widgets every listener here reads or writes directly; it is
	 * also passed to the model.
	 */
	private CarThirdActivity view;
	/**
	 * Built from the same activity; it sends each request and calls back the listener given to it.
	 */
	private CarThirdModel model;

	public CarThirdPresenter(CarThirdActivity view) {
		this.view = view;
		model = new CarThirdModel(view);
	}

    /**
     * Requests driver and car details for orderId; the reply fills the driver card and keeps the
     * phone number on the activity.
     */
    public void driverInfo(String orderId) {
    	model.driverInfo(driverInfoListener(), orderId);
    }

    private CommonResponseLogoListener driverInfoListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String result) {
                // A null or empty reply leaves the card as it was.
                if (!TextUtils.isEmpty(result)) {
                    CarDriverResponse driverResponse = new Gson().fromJson(result, CarDriverResponse.class);
                    view.driverResponse = driverResponse;
                    ImageLoaderUtil.loadImg(view.image_driver_head, driverResponse.getDriverAvatar());
                    view.tv_driver_name.setText(driverResponse.getDriverName());
                    view.tv_driver_star.setText(driverResponse.getDriverLevel());
                    view.tv_driver_car_num.setText(driverResponse.getCarCard());
                    // Colour and car type share one label joined by a middle dot, e.g. white and
                    // sedan give white·sedan.
                    view.tv_driver_color.setText(driverResponse.getCarColor() + "·" + driverResponse.getCarType());
                    view.tv_service_num.setText(driverResponse.getDriverOrderCount());
                    view.driverPhone = driverResponse.getDriverPhone();
                }
            }

            @Override
            public void onError(String result) {
            	FeibaLog.e(result);
            }

            @Override
            public void onFailure(String result) {
            	FeibaLog.e(result);
            }

        };
    }

    /**
     * Requests the driver's position for orderId, then starts an asynchronous drive-route search
     * on the activity's routeSearch, whose result goes to whatever listener that object carries.
     */
    public void driverLocation(String orderId) {
    	model.driverLocation(driverLocationListener(), orderId);
    }

    private CommonResponseLogoListener driverLocationListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String result) {
                if (!TextUtils.isEmpty(result)) {
                    final CarDriverLocationResponse driverLocation = new Gson().fromJson(result, CarDriverLocationResponse.class);
                    if (driverLocation != null) {
                        // Kept on the activity so the route below and any other code of the
                        // activity use the same driver point.
                        LatLonPoint latLonPoint = new LatLonPoint(driverLocation.getLatitude(), driverLocation.getLongitude());
                        view.driverLatLonPoint = latLonPoint;
                        // Status "2" or "9" routes from the driver to originLatLonPoint, and any
                        // other status from the driver to destinationLatLonPoint;
                        // channelOrderStatus must be non-null here because equals is called on it.
                        if (view.channelOrderStatus.equals("2") || view.channelOrderStatus.equals("9")) {
                            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                            		view.driverLatLonPoint,
                            		view.originLatLonPoint);
                            // Route mode 4 is passed as is, with no pass-through points, no avoid
                            // areas and an empty avoid road.
                            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 4, null, null, "");
                            view.routeSearch.calculateDriveRouteAsyn(query);
                        } else {
                            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                            		view.driverLatLonPoint,
                            		view.destinationLatLonPoint);
                            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 4, null, null, "");
                            view.routeSearch.calculateDriveRouteAsyn(query);
                        }
                    }
                } else {
                    // With an empty reply, order type "2" still gets an origin-to-destination
                    // route, so a line can be drawn without a driver point; other types start no
                    // search.
                    if (view.carOrderType.equals("2")) {
                        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                        		view.originLatLonPoint,
                        		view.destinationLatLonPoint);
                        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo,
                        		4, null, null, "");
                        view.routeSearch.calculateDriveRouteAsyn(query);
                    }
                }
            }

            @Override
            public void onError(String result) {
            	FeibaLog.e(result);
            }

            @Override
            public void onFailure(String result) {
            	FeibaLog.e(result);
            }

        };
    }


    /**
     * Requests the order list; its listener closes DialogProgress on every outcome, whether or not
     * an order comes back.
     */
    public void isExist() {
    	model.isExist(isExistListener());
    }

    private CommonResponseLogoListener isExistListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String result) {
            	// Closed first so the dialog goes away even when the reply is empty or holds no
            	// entries.
            	DialogProgress.getInstance().unRegistDialogProgress();
                if (!TextUtils.isEmpty(result)) {
                    // The reply is a JSON array; the TypeToken keeps the element type so Gson
                    // builds CarIsExistResponse objects rather than maps.
                    Type type = new TypeToken<List<CarIsExistResponse>>(){}.getType();
                    view.isExistResponseList = new Gson().fromJson(result, type);
                    // Only the first entry is used: its id and status become the current order,
                    // then the activity's channelOrderStatus() is called to act on the new status;
                    // an empty list leaves both fields unchanged.
                    if (view.isExistResponseList != null && view.isExistResponseList.size() > 0) {
                        view.carOrderId = view.isExistResponseList.get(0).getOrderId();
                        view.channelOrderStatus = view.isExistResponseList.get(0).getChannelOrderStatus();
                        view.channelOrderStatus();
                    }
                }
            }

            @Override
            public void onError(String result) {
                FeibaLog.e(result);
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String result) {
                FeibaLog.e(result);
                DialogProgress.getInstance().unRegistDialogProgress();
            }

        };
    }

    /**
     * The JSON body and the request object are both passed to the model unchanged.
     */
    public void cancel(String json, CarCancleRequest requestBean) {
    	model.orderCancel(json, cancelListener(), requestBean);
    }

    /**
     * A successful reply is only logged; the dialog is closed in onError and onFailure.
     */
    private CommonResponseLogoListener cancelListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String result) {
            	FeibaLog.e(result);
            }

            @Override
            public void onError(String result) {
            	DialogProgress.getInstance().unRegistDialogProgress();
                FeibaLog.e(result);
            }

            @Override
            public void onFailure(String result) {
            	DialogProgress.getInstance().unRegistDialogProgress();
                FeibaLog.e(result);
            }

        };
    }

    /**
     * 创建订单
     */
    public void create() {
        CarCreateOrderRequset carCreateOrderRequset = new CarCreateOrderRequset();
        // The JSON string and the bean carry the same order id, and createOrder forwards both.
        carCreateOrderRequset.setOrderId(view.carOrderId);
        String catCreateGson = GsonTools.createGsonString(carCreateOrderRequset);
        createOrder(catCreateGson, carCreateOrderRequset);
    }

    /**
     * 创建订单
     *
     * @param carCreateOrderRequset
     */
    public void createOrder(String orderId, CarCreateOrderRequset carCreateOrderRequset) {
    	// The first argument is the JSON body built in create, passed on to the model unchanged.
    	model.createOrder(orderId, createOrderLisetener(), carCreateOrderRequset);
    }

    private CommonResponseLogoListener createOrderLisetener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String result) {
                FeibaLog.e(result);
                if (!TextUtils.isEmpty(result)) {
                    CarOrderIdBean orderres = new Gson().fromJson(result, CarOrderIdBean.class);
                }
                // The dialog is closed after every successful reply, empty or not.
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onError(String result) {
            	FeibaLog.e(result);
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String result) {
            	FeibaLog.e(result);
                DialogProgress.getInstance().unRegistDialogProgress();
            }

        };
    }
}
