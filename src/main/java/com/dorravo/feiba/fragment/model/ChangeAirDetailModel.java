/*
 * Supports the flight-change detail screen with two signed GETs and two signed POSTs. The GETs
 * fetch seat information for an order or for one passenger on an order, signing the path with a
 * freshly built common-parameter bean. The POSTs verify a fare and search change seats; each first
 * stamps the caller's request bean with token, timestamp, app id, app type and version through a
 * type-specific helper, then signs the path plus bean2jsonnew JSON. All calls share the sign and
 * token fields.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.ChangeAirDetailFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.fragment.model.bean.ChangeAirlistRequest;
import com.dorravo.feiba.fragment.model.bean.FlightPriceVerificationRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class ChangeAirDetailModel extends BaseModle {


    private ChangeAirDetailFragment view;

    public ChangeAirDetailModel(ChangeAirDetailFragment view) {
        this.view = view;
    }
    String sign = "";
    String token = "";


    public void getSeatsInfo(CommonResponseLogoListener listener,String OrderId){
        // Uses the government-ticket seat path with only the order id, e.g.
        // "/flight/government/ticket/seat/info/99".
        String port = "/flight/government/ticket/seat/info/" + OrderId;
        getCommonPar(view.mContext);// 获取公共参数
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString airListBean = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType,VersionName,token,nowTimeStr);
        sign = port+JsonUtil.bean2json(airListBean);
        sign = MD5.toMD5String(port+JsonUtil.bean2json(airListBean));//生成签名
        String url = ConfigInterFace.Service + port;
        getHttpString(view.mContext,url,sign,listener);

    }

    public void getSeats(CommonResponseLogoListener listener, String orderId, String passengerId) {
        // This path takes both ids, e.g. order "99" and passenger "3" give
        // "/flight/all/ticket/seat/info/99/3".
        String port = "/flight/all/ticket/seat/info/" + orderId + "/" + passengerId;
        getCommonPar(view.mContext);// 获取公共参数
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString airListBean = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType,VersionName,token,nowTimeStr);
        sign = port+JsonUtil.bean2json(airListBean);
        sign = MD5.toMD5String(port+JsonUtil.bean2json(airListBean));//生成签名
        String url = ConfigInterFace.Service + port;
        getHttpString(view.mContext,url,sign,listener);
    }

    /**
     * Stamps the verification request before signing, so the common fields are covered by the
     * signature; the type string is passed to postHttpString unchanged.
     */
    public void flightPriceVerification(String type, CommonResponseLogoListener listener, FlightPriceVerificationRequest bean) {
        getCommonPar(view.mContext);// 获取公共参数
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        setCommonVerification(bean);
        sign = "/flight/price/verification" + JsonUtil.bean2jsonnew(bean);
        sign = MD5.toMD5String("/flight/price/verification" + JsonUtil.bean2jsonnew(bean));//生成签名
        String url = ConfigInterFace.Service + "/flight/price/verification";
        postHttpString(view.mContext, url, sign, listener, type);
    }

    /**
     * Takes a ChangeAirlistRequest, the same request type the change-flight list search uses,
     * stamped by setCommonParament before signing.
     */
    public void searchFlightSeatPost(String type, CommonResponseLogoListener listener, ChangeAirlistRequest map) {
        getCommonPar(view.mContext);// 获取公共参数
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        setCommonParament(map);
        sign = "/search/change/flight/seat" + JsonUtil.bean2jsonnew(map);
        sign = MD5.toMD5String("/search/change/flight/seat" + JsonUtil.bean2jsonnew(map));//生成签名
        String url = ConfigInterFace.Service + "/search/change/flight/seat";
        postHttpString(view.mContext, url, sign, listener, type);
    }
    /**
     * The two helpers differ only in the bean type they accept; both set all five fields, because
     * the signed JSON is produced right after they return.
     */
    private void setCommonParament(ChangeAirlistRequest bean) {
        bean.setToken(token);
        bean.setTs(nowTimeStr);
        bean.setAppId(DataBinding.getUUid(view.mContext));
        bean.setAppType(ConfigInterFace.appType);
        bean.setAppVersion(VersionName);
    }
    private void setCommonVerification(FlightPriceVerificationRequest bean) {
        bean.setToken(token);
        bean.setTs(nowTimeStr);
        bean.setAppId(DataBinding.getUUid(view.mContext));
        bean.setAppType(ConfigInterFace.appType);
        bean.setAppVersion(VersionName);
    }
}
