/*
 * Serves the main car screen with signed requests that list cities, look up airports and car
 * policy, check for a current order, find nearby drivers and list flight dynamics. Path-only
 * queries are GETs whose sign is the MD5 of the path plus an AirListBeanString of common app
 * values. The two POST methods instead fill those common values into the caller's own request bean
 * through a private helper. They sign the path plus that bean's JSON and pass a tag to
 * postHttpString. The token field links the steps: it is read from preferences first and then
 * copied into the bean.
 */
package com.dorravo.feiba.activity.model;

import com.dorravo.feiba.activity.CarActivity;
import com.dorravo.feiba.activity.model.bean.CarQueryNearByDriverParams;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.fragment.model.bean.FlightDynamicInfoRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

/**
 * 用车
 */
public class CarModel extends BaseModle {

    private CarActivity view;
    String sign = "", token = "";

    public CarModel(CarActivity view) {
        this.view = view;
    }

    /**
     * 城市查询
     *
     * @param commonResponseLongListener
     */
    public void queryCity(CommonResponseLogoListener commonResponseLongListener) {
        // getCommonPar comes first because VersionName and nowTimeStr are read right after it to
        // build the signed bean.
        getCommonPar(view);
        token = SharedPreferencesUtils.getUserLogoData(view, "token");
        AirListBeanString airListBeanString = new AirListBeanString(DataBinding.getUUid(view), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = "/car/caocao/getAllCities" + JsonUtil.bean2json(airListBeanString);
        sign = MD5.toMD5String("/car/caocao/getAllCities" + JsonUtil.bean2json(airListBeanString));
        // The path literal appears three times in this method; editing one copy without the others
        // makes the signed path differ from the requested path.
        getHttpString(view, ConfigInterFace.Service + "/car/caocao/getAllCities", sign, commonResponseLongListener);
    }

    /**
     * 用车差标详情
     *
     * @param commonResponseLongListener
     * @param airportCode
     */
    public void getCarPolicyDetail(CommonResponseLogoListener commonResponseLongListener, String airportCode) {
        String url = "/passenger/policy/getCarPolicyDetail/" + airportCode;
        getCommonPar(view);
        token = SharedPreferencesUtils.getUserLogoData(view, "token");
        AirListBeanString airListBeanString = new AirListBeanString(DataBinding.getUUid(view), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = url + JsonUtil.bean2json(airListBeanString);
        sign = MD5.toMD5String(url + JsonUtil.bean2json(airListBeanString));
        getHttpString(view, ConfigInterFace.Service + url, sign, commonResponseLongListener);
    }

    /**
     * 订单查询当前订单
     *
     * @param commonResponseLongListener
     */
    public void isExist(CommonResponseLogoListener commonResponseLongListener) {
        getCommonPar(view);
        token = SharedPreferencesUtils.getUserLogoData(view, "token");
        AirListBeanString airListBeanString = new AirListBeanString(DataBinding.getUUid(view), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = "/car/caocao/order/isExist" + JsonUtil.bean2json(airListBeanString);
        sign = MD5.toMD5String("/car/caocao/order/isExist" + JsonUtil.bean2json(airListBeanString));
        getHttpString(view, ConfigInterFace.Service + "/car/caocao/order/isExist", sign, commonResponseLongListener);
    }

    /**
     * 城市机场
     *
     * @param commonResponseLongListener
     */
    public void getAirPort(CommonResponseLogoListener commonResponseLongListener, String cityCode) {
        // The city code ends the path, e.g. "010" gives "/car/caocao/getAirports/010".
        String url = "/car/caocao/getAirports/" + cityCode;
        getCommonPar(view);
        token = SharedPreferencesUtils.getUserLogoData(view, "token");
        AirListBeanString airListBeanString = new AirListBeanString(DataBinding.getUUid(view), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = url + JsonUtil.bean2json(airListBeanString);
        sign = MD5.toMD5String(url + JsonUtil.bean2json(airListBeanString));
        getHttpString(view, ConfigInterFace.Service + url, sign, commonResponseLongListener);
    }

    /**
     * 查询附近司机
     *
     * @param tag
     * @param commonResponseLongListener
     */
    public void queryNearByDriver(String tag, CommonResponseLogoListener commonResponseLongListener, CarQueryNearByDriverParams carQueryNearByDriverParams) {
        getCommonPar(view);
        // The token must be stored in the field before setCommon runs, because setCommon copies
        // this field rather than reading preferences itself.
        token = SharedPreferencesUtils.getUserLogoData(view, "token");
        // Mutates the caller's params object: its token, timestamp, appId, appType and appVersion
        // are overwritten, and the caller sees these values after the call.
        setCommon(carQueryNearByDriverParams);
        sign = "/car/caocao/queryNearByDriver" + JsonUtil.bean2jsonnew(carQueryNearByDriverParams);
        sign = MD5.toMD5String("/car/caocao/queryNearByDriver" + JsonUtil.bean2jsonnew(carQueryNearByDriverParams));
        // Only the sign, listener and tag go to postHttpString; the params bean itself is not
        // passed here.
        postHttpString(view, ConfigInterFace.Service + "/car/caocao/queryNearByDriver", sign, commonResponseLongListener, tag);
    }

    /**
     * Posts a flight-dynamics query from the car screen, signing the path together with the
     * request bean's JSON.
     */
    public void postDynamicList(String tag, CommonResponseLogoListener commonResponseLongListener, FlightDynamicInfoRequest flightDynamicInfoRequest) {
        getCommonPar(view);
        token = SharedPreferencesUtils.getUserLogoData(view, "token");
        // Fills the request in place the same way setCommon does, but for the flight request type.
        setCommonParament(flightDynamicInfoRequest);
        sign = "/flight/dynamic/list" + JsonUtil.bean2jsonnew(flightDynamicInfoRequest);
        sign = MD5.toMD5String("/flight/dynamic/list" + JsonUtil.bean2jsonnew(flightDynamicInfoRequest));
        postHttpString(view, ConfigInterFace.Service + "/flight/dynamic/list", sign, commonResponseLongListener, tag);
    }

    /**
     * Copies the shared common values into the nearby-driver params; it reads the token field, so
     * callers load the token first.
     */
    private void setCommon(CarQueryNearByDriverParams carQueryNearByDriverParams) {
        carQueryNearByDriverParams.setToken(token);
        carQueryNearByDriverParams.setTs(nowTimeStr);
        carQueryNearByDriverParams.setAppId(DataBinding.getUUid(view));
        carQueryNearByDriverParams.setAppType(ConfigInterFace.appType);
        carQueryNearByDriverParams.setAppVersion(VersionName);
    }

    /**
     * Twin of setCommon for FlightDynamicInfoRequest; the appId is looked up from the view's UUID
     * on each call.
     */
    private void setCommonParament(FlightDynamicInfoRequest flightDynamicInfoRequest) {
        flightDynamicInfoRequest.setToken(token);
        flightDynamicInfoRequest.setTs(nowTimeStr);
        flightDynamicInfoRequest.setAppId(DataBinding.getUUid(view));
        flightDynamicInfoRequest.setAppType(ConfigInterFace.appType);
        flightDynamicInfoRequest.setAppVersion(VersionName);
    }
}
