/*
 * Serves the order-creation car screen: it estimates fares, checks car policy, asks whether a
 * remark is needed, creates orders, lists employees and fetches policy detail. Each call runs
 * getCommonPar, reloads the token from preferences and signs the relative path plus a JSON body
 * with MD5. GET calls sign a fresh AirListBeanString. POST calls either sign a
 * PolicCheckSignString or first copy the common values into the caller's request bean through a
 * private helper. The listener, and for POSTs a tag, are handed to the HTTP helpers.
 */
package com.dorravo.feiba.activity.model;

import com.dorravo.feiba.activity.CarSecondActivity;
import com.dorravo.feiba.activity.model.bean.CarCreateOrderRequset;
import com.dorravo.feiba.activity.model.bean.CarEstimatePriceParams;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.fragment.model.bean.PolicCheckSignString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

/**
 * 第二个界面
 */
public class CarSecondModel extends BaseModle {
    private CarSecondActivity view;
    String sign = "", token = "";

    public CarSecondModel(CarSecondActivity view) {
        this.view = view;
    }


    /**
     * 预估车费
     */
    public void estimatePriceWithDetail(String tag, CommonResponseLogoListener commonResponseStringListener, CarEstimatePriceParams carQueryNearByDriverParams) {
        getCommonPar(view);
        token = SharedPreferencesUtils.getUserLogoData(view, "token");
        // Overwrites the common fields on the caller's estimate params using the token just
        // loaded; running it before the preferences read would copy the token left over from an
        // earlier call.
        setCommonParament(carQueryNearByDriverParams);
        sign = "/car/caocao/estimatePriceWithDetail" + JsonUtil.bean2jsonnew(carQueryNearByDriverParams);
        // Serialization happens after setCommonParament, so it sees the params with the refreshed
        // values.
        sign = MD5.toMD5String("/car/caocao/estimatePriceWithDetail" + JsonUtil.bean2jsonnew(carQueryNearByDriverParams));
        postHttpString(view, ConfigInterFace.Service + "/car/caocao/estimatePriceWithDetail", sign, commonResponseStringListener, tag);
    }

    /**
     * 用车差标校验
     */
    public void AddOrderFlight(String taG, CommonResponseLogoListener commonResponseLongListener) {
        getCommonPar(view);
        token = SharedPreferencesUtils.getUserLogoData(view, "token");
        // Unlike the other calls, this sign is built from a PolicCheckSignString whose argument
        // order differs: version comes before app type, and the token is last.
        PolicCheckSignString orderPolicyParamsString = new PolicCheckSignString(DataBinding.getUUid(view), VersionName, ConfigInterFace.appType, "", "", nowTimeStr, token);
        sign = "/passenger/policy/check/car" + JsonUtil.bean2json(orderPolicyParamsString);
        sign = MD5.toMD5String("/passenger/policy/check/car" + JsonUtil.bean2json(orderPolicyParamsString));
        // A POST with no request bean argument: only the sign, listener and tag reach
        // postHttpString.
        postHttpString(view, ConfigInterFace.Service + "/passenger/policy/check/car", sign, commonResponseLongListener, taG);
    }

    /**
     * 查询是否需要用车备注
     *
     * @param commonResponseLongListener
     * @param airportCode
     */
    public void isNeedRemark(CommonResponseLogoListener commonResponseLongListener, String airportCode) {
        // The parameter named airportCode fills the path segment, e.g. "PEK" gives
        // "/passenger/policy/isNeedRemark/PEK".
        String url = "/passenger/policy/isNeedRemark/" + airportCode;
        getCommonPar(view);
        token = SharedPreferencesUtils.getUserLogoData(view, "token");
        AirListBeanString airListBeanString = new AirListBeanString(DataBinding.getUUid(view), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = url + JsonUtil.bean2json(airListBeanString);
        sign = MD5.toMD5String(url + JsonUtil.bean2json(airListBeanString));
        getHttpString(view, ConfigInterFace.Service + url, sign, commonResponseLongListener);
    }

    /**
     * 创建订单
     *
     * @param carCreateOrderRequset
     * @param commonResponseStringListener
     */
    public void createOrder(String tag, CommonResponseLogoListener commonResponseStringListener, CarCreateOrderRequset carCreateOrderRequset) {
        getCommonPar(view);
        token = SharedPreferencesUtils.getUserLogoData(view, "token");
        // Fills the order request in place from the token field, so the token must be loaded
        // first, as on the line above.
        setCommon(carCreateOrderRequset);
        sign = "/car/caocao/create/order" + JsonUtil.bean2jsonnew(carCreateOrderRequset);
        sign = MD5.toMD5String("/car/caocao/create/order" + JsonUtil.bean2jsonnew(carCreateOrderRequset));
        postHttpString(view, ConfigInterFace.Service + "/car/caocao/create/order", sign, commonResponseStringListener, tag);
    }

    /**
     * 获取员工列表
     *
     * @param commonResponseLongListener
     */
    public void listPassengerEmplist(CommonResponseLogoListener commonResponseLongListener) {
        getCommonPar(view);
        token = SharedPreferencesUtils.getUserLogoData(view, "token");
        AirListBeanString airListBeanString = new AirListBeanString(DataBinding.getUUid(view), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        // No arguments go into the path; the signed bean carries only the shared app values and
        // the token.
        sign = "/user/emplist" + JsonUtil.bean2json(airListBeanString);
        sign = MD5.toMD5String("/user/emplist" + JsonUtil.bean2json(airListBeanString));
        getHttpString(view, ConfigInterFace.Service + "/user/emplist", sign, commonResponseLongListener);
    }

    /**
     * 用车差标详情
     *
     * @param commonResponseLongListener
     * @param airportCode
     */
    public void getCarPolicyDetail(CommonResponseLogoListener commonResponseLongListener, String airportCode) {
        // Same policy-detail lookup as in the other car models, keyed by the code appended to the
        // path.
        String url = "/passenger/policy/getCarPolicyDetail/" + airportCode;
        getCommonPar(view);
        token = SharedPreferencesUtils.getUserLogoData(view, "token");
        AirListBeanString airListBeanString = new AirListBeanString(DataBinding.getUUid(view), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = url + JsonUtil.bean2json(airListBeanString);
        sign = MD5.toMD5String(url + JsonUtil.bean2json(airListBeanString));
        getHttpString(view, ConfigInterFace.Service + url, sign, commonResponseLongListener);
    }
    /**
     * Writes the token, timestamp, UUID, app type and version onto the estimate params; the
     * caller's object keeps these values afterwards.
     */
    private void setCommonParament(CarEstimatePriceParams flightDynamicInfoRequest) {
        flightDynamicInfoRequest.setToken(token);
        flightDynamicInfoRequest.setTs(nowTimeStr);
        flightDynamicInfoRequest.setAppId(DataBinding.getUUid(view));
        flightDynamicInfoRequest.setAppType(ConfigInterFace.appType);
        flightDynamicInfoRequest.setAppVersion(VersionName);
    }
    /**
     * Same copy as setCommonParament but for the order request type; both read the token field
     * rather than preferences.
     */
    private void setCommon(CarCreateOrderRequset carCreateOrderRequset) {
        carCreateOrderRequset.setToken(token);
        carCreateOrderRequset.setTs(nowTimeStr);
        carCreateOrderRequset.setAppId(DataBinding.getUUid(view));
        carCreateOrderRequset.setAppType(ConfigInterFace.appType);
        carCreateOrderRequset.setAppVersion(VersionName);
    }
}
