/*
 * Sends car-service requests for CarAddressActivity: listing cities, reading and adding address
 * configuration, and fetching usual addresses. Every request reads the login token and fills or
 * builds a bean with the common fields. It then signs the endpoint path plus that bean's JSON with
 * MD5 and issues a GET or POST to ConfigInterFace.Service plus the same path. The sign and token
 * fields are shared between calls and overwritten on each one.
 */
package com.dorravo.feiba.activity.model;

import com.dorravo.feiba.activity.CarAddressActivity;
import com.dorravo.feiba.activity.model.bean.CarAddAddressConfigRequest;
import com.dorravo.feiba.activity.model.bean.CarUsualAddressBean;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class CarAddressModel extends BaseModle {
    String sign = "";//签名
    String token = "";
    private CarAddressActivity view;

    public CarAddressModel(CarAddressActivity view) {
        this.view = view;
    }

    /**
     * A GET with no request body: an AirListBeanString of the common fields is built only to feed
     * the signature, serialized with bean2json.
     */
    public void queryCity(CommonResponseLogoListener commonResponseLogoListener) {
        getCommonPar(view);
        token = SharedPreferencesUtils.getUserLogoData(view, "token");//usertoken
        AirListBeanString airListBeanString = new AirListBeanString(DataBinding.getUUid(view), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = "/car/caocao/getAllCities" + JsonUtil.bean2json(airListBeanString);
        sign = MD5.toMD5String("/car/caocao/getAllCities" + JsonUtil.bean2json(airListBeanString));
        getHttpString(view, ConfigInterFace.Service + "/car/caocao/getAllCities", sign, commonResponseLogoListener);
    }

    /**
     * The caller's bean receives the common fields through setCommonParament before it is
     * serialized, so the signature covers the token and timestamp. The signing uses bean2jsonnew,
     * unlike the GET requests.
     */
    public void addAddressConfig(final String TAG, CommonResponseLogoListener commonResponseLogoListener, CarAddAddressConfigRequest bean) {
        getCommonPar(view);
        token = SharedPreferencesUtils.getUserLogoData(view, "token");//usertoken
        setCommonParament(bean);
        sign = "/car/caocao/addAddressConfig" + JsonUtil.bean2jsonnew(bean);
        sign = MD5.toMD5String("/car/caocao/addAddressConfig" + JsonUtil.bean2jsonnew(bean));
        postHttpString(view, ConfigInterFace.Service + "/car/caocao/addAddressConfig", sign, commonResponseLogoListener, TAG);
    }

    /**
     * Follows the same GET pattern as queryCity and differs only in the path, which appears in
     * both the signed string and the URL and must match in both places.
     */
    public void getOrderCarAddressConfig(CommonResponseLogoListener commonResponseLogoListener) {
        getCommonPar(view);
        token = SharedPreferencesUtils.getUserLogoData(view, "token");//usertoken
        AirListBeanString airListBeanString = new AirListBeanString(DataBinding.getUUid(view), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = "/car/caocao/getOrderCarAddressConfig" + JsonUtil.bean2json(airListBeanString);
        sign = MD5.toMD5String("/car/caocao/getOrderCarAddressConfig" + JsonUtil.bean2json(airListBeanString));
        getHttpString(view, ConfigInterFace.Service + "/car/caocao/getOrderCarAddressConfig", sign, commonResponseLogoListener);
    }
    /**
     * 常用地址
     */
    public void getUsualAddress(final String TAG, CommonResponseLogoListener commonResponseLogoListener, CarUsualAddressBean bean) {
        // getCommonPar must run before setCommon reads the inherited nowTimeStr and VersionName,
        // and the token must be loaded before setCommon copies it onto the bean.
        getCommonPar(view);
        token = SharedPreferencesUtils.getUserLogoData(view, "token");//usertoken
        setCommon(bean);
        sign = "/car/caocao/getUsualAddress" + JsonUtil.bean2jsonnew(bean);
        sign = MD5.toMD5String("/car/caocao/getUsualAddress" + JsonUtil.bean2jsonnew(bean));
        postHttpString(view, ConfigInterFace.Service + "/car/caocao/getUsualAddress", sign, commonResponseLogoListener, TAG);
    }

    /**
     * Two helpers with identical bodies exist because CarAddAddressConfigRequest and
     * CarUsualAddressBean are separate types. A field added to the common set must be added to
     * both.
     */
    private void setCommonParament(CarAddAddressConfigRequest bean) {
        bean.setToken(token);
        bean.setTs(nowTimeStr);
        bean.setAppId(DataBinding.getUUid(view));
        bean.setAppType(ConfigInterFace.appType);
        bean.setAppVersion(VersionName);
    }
    private void setCommon(CarUsualAddressBean bean) {
        bean.setToken(token);
        bean.setTs(nowTimeStr);
        bean.setAppId(DataBinding.getUUid(view));
        bean.setAppType(ConfigInterFace.appType);
        bean.setAppVersion(VersionName);
    }
}
