/*
 * Serves the in-trip car screen: driver info and location by order id, a check for a current
 * order, order cancellation and order creation. Path-only lookups are signed GETs over an
 * AirListBeanString of common app values. Cancel and create are signed POSTs that first copy the
 * common values into the caller's request bean. Each call reloads the token from preferences, so a
 * token changed between calls is picked up by the next request.
 */
package com.dorravo.feiba.activity.model;

import com.dorravo.feiba.activity.CarThirdActivity;
import com.dorravo.feiba.activity.model.bean.CarCancleRequest;
import com.dorravo.feiba.activity.model.bean.CarCreateOrderRequset;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

/**
 * 第三个界面
 */
public class CarThirdModel extends BaseModle {

    /**
     * Supplies the Context that the preference, UUID and HTTP helper calls below need.
     */
    private CarThirdActivity view;
    String sign = "", token = "";

    public CarThirdModel(CarThirdActivity view) {
        this.view = view;
    }

    /**
     * 司机信息
     *
     * @param commonResponseLongListener
     * @param orderid
     */
    public void driverInfo(CommonResponseLogoListener commonResponseLongListener, String orderid) {
        // The order id ends the path, e.g. "77" gives "/car/caocao/order/driverInfo/77".
        String url = "/car/caocao/order/driverInfo/" + orderid;
        getCommonPar(view);
        token = SharedPreferencesUtils.getUserLogoData(view, "token");
        AirListBeanString airListBeanString = new AirListBeanString(DataBinding.getUUid(view), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = url + JsonUtil.bean2json(airListBeanString);
        sign = MD5.toMD5String(url + JsonUtil.bean2json(airListBeanString));
        getHttpString(view, ConfigInterFace.Service + url, sign, commonResponseLongListener);
    }

    /**
     * 司机位置
     *
     * @param commonResponseLongListener
     * @param orderid
     */
    public void driverLocation(CommonResponseLogoListener commonResponseLongListener, String orderid) {
        // Location uses a different path family from the other order calls: the id follows
        // queryDriverLocationByOrderId rather than an order/ segment.
        String url = "/car/caocao/queryDriverLocationByOrderId/" + orderid;
        getCommonPar(view);
        token = SharedPreferencesUtils.getUserLogoData(view, "token");
        AirListBeanString airListBeanString = new AirListBeanString(DataBinding.getUUid(view), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = url + JsonUtil.bean2json(airListBeanString);
        sign = MD5.toMD5String(url + JsonUtil.bean2json(airListBeanString));
        getHttpString(view, ConfigInterFace.Service + url, sign, commonResponseLongListener);
    }

    /**
     * 订单详查询当前订单
     *
     * @param commonResponseLongListener
     */
    public void isExist(CommonResponseLogoListener commonResponseLongListener) {
        getCommonPar(view);
        token = SharedPreferencesUtils.getUserLogoData(view, "token");
        AirListBeanString airListBeanString = new AirListBeanString(DataBinding.getUUid(view), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        // Identical to CarModel.isExist: no order id is sent, only the token and app values inside
        // the signed bean.
        sign = "/car/caocao/order/isExist" + JsonUtil.bean2json(airListBeanString);
        sign = MD5.toMD5String("/car/caocao/order/isExist" + JsonUtil.bean2json(airListBeanString));
        getHttpString(view, ConfigInterFace.Service + "/car/caocao/order/isExist", sign, commonResponseLongListener);
    }

    /**
     * 取消
     *
     * @param tag
     * @param commonResponseLongListener
     */
    public void orderCancel(String tag, CommonResponseLogoListener commonResponseLongListener, CarCancleRequest carCancleRequest) {
        getCommonPar(view);
        token = SharedPreferencesUtils.getUserLogoData(view, "token");
        // Must follow the token load, because the helper copies the token field into the cancel
        // request and so changes the caller's object.
        setCommonParament(carCancleRequest);
        // The hashed text is the fixed cancel path followed by the bean2jsonnew form of the filled
        // request.
        sign = "/car/caocao/order/cancel" + JsonUtil.bean2jsonnew(carCancleRequest);
        sign = MD5.toMD5String("/car/caocao/order/cancel" + JsonUtil.bean2jsonnew(carCancleRequest));
        // The tag passed in goes to postHttpString unchanged, alongside the sign.
        postHttpString(view, ConfigInterFace.Service + "/car/caocao/order/cancel", sign, commonResponseLongListener, tag);
    }

    /**
     * 创建订单
     *
     * @param commonResponseStringListener
     * @param carCreateOrderRequset
     */
    public void createOrder(String tag, CommonResponseLogoListener commonResponseStringListener, CarCreateOrderRequset carCreateOrderRequset) {
        getCommonPar(view);
        token = SharedPreferencesUtils.getUserLogoData(view, "token");
        // Same create-order flow as in CarSecondModel, using this class's own copy of setCommon.
        setCommon(carCreateOrderRequset);
        sign = "/car/caocao/create/order" + JsonUtil.bean2jsonnew(carCreateOrderRequset);
        sign = MD5.toMD5String("/car/caocao/create/order" + JsonUtil.bean2jsonnew(carCreateOrderRequset));
        postHttpString(view, ConfigInterFace.Service + "/car/caocao/create/order", sign, commonResponseStringListener, tag);
    }

    /**
     * Sets token, ts, appId, appType and appVersion on the cancel request; appId comes from the
     * view's UUID at call time.
     */
    private void setCommonParament(CarCancleRequest carCancleRequest) {
        carCancleRequest.setToken(token);
        carCancleRequest.setTs(nowTimeStr);
        carCancleRequest.setAppId(DataBinding.getUUid(view));
        carCancleRequest.setAppType(ConfigInterFace.appType);
        carCancleRequest.setAppVersion(VersionName);
    }

    /**
     * Order-request twin of setCommonParament; any values the caller put in these five fields are
     * replaced.
     */
    private void setCommon(CarCreateOrderRequset carCreateOrderRequset) {
        carCreateOrderRequset.setToken(token);
        carCreateOrderRequset.setTs(nowTimeStr);
        carCreateOrderRequset.setAppId(DataBinding.getUUid(view));
        carCreateOrderRequset.setAppType(ConfigInterFace.appType);
        carCreateOrderRequset.setAppVersion(VersionName);
    }
}
