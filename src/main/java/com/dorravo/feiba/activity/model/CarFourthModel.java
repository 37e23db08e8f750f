/*
 * Builds signed GET requests for one car order screen: order detail, payment check, cost breakdown
 * and car policy detail. Every method runs the same steps. It calls getCommonPar, reloads the
 * token from shared preferences and wraps the device UUID, app type, version, token and timestamp
 * in an AirListBeanString. It then takes the MD5 of the relative path plus that bean's JSON and
 * hands the full URL, sign and listener to getHttpString. The sign and token fields are
 * overwritten on each call, so they only hold the latest request's values.
 */
package com.dorravo.feiba.activity.model;

import com.dorravo.feiba.activity.CarFourthActivity;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

/**
 * 第四个界面
 */
public class CarFourthModel extends BaseModle {

    /**
     * Activity used as the Context for preferences, the UUID lookup and the HTTP helpers; it is
     * set once in the constructor.
     */
    private CarFourthActivity view;
    String sign = "", token = "";

    public CarFourthModel(CarFourthActivity view) {
        this.view = view;
    }

    /**
     * 订单详情查询
     *
     * @param commonResponseLongListener
     * @param orderid
     */
    public void orderDetail(CommonResponseLogoListener commonResponseLongListener, String orderid) {
        // The order id goes straight into the path, e.g. "A1" gives "/car/caocao/order/detail/A1";
        // a null id becomes the text "null" through Java string concatenation.
        String url = "/car/caocao/order/detail/" + orderid;
        // Runs before VersionName and nowTimeStr are read below, so whatever it sets on those
        // inherited fields reaches the signed bean.
        getCommonPar(view);
        token = SharedPreferencesUtils.getUserLogoData(view, "token");
        AirListBeanString airListBeanString = new AirListBeanString(DataBinding.getUUid(view), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = url + JsonUtil.bean2json(airListBeanString);
        // The sign covers the relative path only, not ConfigInterFace.Service, so changing the
        // host does not change the hash.
        sign = MD5.toMD5String(url + JsonUtil.bean2json(airListBeanString));
        getHttpString(view, ConfigInterFace.Service + url, sign, commonResponseLongListener);
    }

    /**
     * 订单支付校验
     *
     * @param commonResponseLongListener
     * @param orderid
     */
    public void orderPay(CommonResponseLogoListener commonResponseLongListener, String orderid) {
        String url = "/car/caocao/order/pay/" + orderid;
        getCommonPar(view);
        token = SharedPreferencesUtils.getUserLogoData(view, "token");
        AirListBeanString airListBeanString = new AirListBeanString(DataBinding.getUUid(view), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = url + JsonUtil.bean2json(airListBeanString);
        sign = MD5.toMD5String(url + JsonUtil.bean2json(airListBeanString));
        getHttpString(view, ConfigInterFace.Service + url, sign, commonResponseLongListener);
    }

    /**
     * 用车消费明细
     *
     * @param commonResponseLongListener
     * @param orderid
     */
    public void orderCostInfo(CommonResponseLogoListener commonResponseLongListener, String orderid) {
        String url = "/car/caocao/order/costInfo/" + orderid;
        getCommonPar(view);
        token = SharedPreferencesUtils.getUserLogoData(view, "token");
        AirListBeanString airListBeanString = new AirListBeanString(DataBinding.getUUid(view), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = url + JsonUtil.bean2json(airListBeanString);
        sign = MD5.toMD5String(url + JsonUtil.bean2json(airListBeanString));
        getHttpString(view, ConfigInterFace.Service + url, sign, commonResponseLongListener);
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
}
