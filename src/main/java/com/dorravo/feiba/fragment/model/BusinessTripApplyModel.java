/*
 * Backs the business-trip application screen with five requests: signed GETs for cost centers,
 * departments and the /corp/auditing/default/person lookup for a user id, and signed POSTs to the
 * travel info and update paths. Every method follows the same order: getCommonPar, read the stored
 * token, attach common parameters, sign path plus JSON with MD5, then call the inherited HTTP
 * helper with the host-prefixed URL. The sign and token fields are shared by all methods and hold
 * only the last call's values.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.BusinessTripApplyFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.fragment.model.bean.TravelInfoRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class BusinessTripApplyModel extends BaseModle {

    private BusinessTripApplyFragment view;

    public BusinessTripApplyModel(BusinessTripApplyFragment view) {
        this.view = view;
    }

    String sign = "";
    String token = "";

    public void getCostCenterList(CommonResponseLogoListener listener) {
        getCommonPar(view.mContext);// 获取公共参数
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // The bean is built fresh on each call, so its timestamp comes from this call's
        // getCommonPar.
        AirListBeanString airListBean = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName,token,nowTimeStr);
        sign = "/user/cost/center"+JsonUtil.bean2json(airListBean);
        sign = MD5.toMD5String("/user/cost/center"+JsonUtil.bean2json(airListBean));//生成签名
        String url = ConfigInterFace.Service + "/user/cost/center";
        getHttpString(view.mContext, url, sign, listener);
    }

    public void getDepartmentList(CommonResponseLogoListener listener) {
        getCommonPar(view.mContext);// 获取公共参数
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // Same steps as getCostCenterList; only the path differs, and it appears in both the
        // signature and the URL.
        AirListBeanString airListBean = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName,token,nowTimeStr);
        sign = "/user/department/list"+JsonUtil.bean2json(airListBean);
        sign = MD5.toMD5String("/user/department/list"+JsonUtil.bean2json(airListBean));//生成签名
        String url = ConfigInterFace.Service + "/user/department/list";
        getHttpString(view.mContext, url, sign, listener);
    }

    public void getUserListInfo(CommonResponseLogoListener listener, String userId) {
        // userId is appended unescaped, e.g. "42" yields "/corp/auditing/default/person/42". One
        // port string feeds both the signature and the URL, so the two cannot drift apart.
        String port = "/corp/auditing/default/person/" + userId;
        getCommonPar(view.mContext);// 获取公共参数
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString airListBean = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName,token,nowTimeStr);
        sign = port + JsonUtil.bean2json(airListBean);
        sign = MD5.toMD5String(port + JsonUtil.bean2json(airListBean));//生成签名
        String url = ConfigInterFace.Service + port;
        getHttpString(view.mContext, url, sign, listener);
    }
    /**
     * Posts the caller's TravelInfoRequest after stamping it; unlike the GETs, the signature uses
     * bean2jsonnew over that request bean rather than a separate common-parameter bean.
     */
    public void travelIndo(String type, CommonResponseLogoListener listener, TravelInfoRequest bean) {
        getCommonPar(view.mContext);// 获取公共参数
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        setCommon(bean);
        sign = "/corp/travel/travel/info" + JsonUtil.bean2jsonnew(bean);
        sign = MD5.toMD5String( "/corp/travel/travel/info" + JsonUtil.bean2jsonnew(bean));//生成签名
        String url = ConfigInterFace.Service + "/corp/travel/travel/info";
        postHttpString(view.mContext, url, sign, listener, type);
    }
    /**
     * Same steps as travelIndo against the update path; setCommon modifies the bean passed in, so
     * the caller sees its token and ts replaced.
     */
    public void travelUpdate(String type, CommonResponseLogoListener listener, TravelInfoRequest bean) {
        getCommonPar(view.mContext);// 获取公共参数
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        setCommon(bean);
        sign = "/corp/travel/travel/update" + JsonUtil.bean2jsonnew(bean);
        sign = MD5.toMD5String( "/corp/travel/travel/update" + JsonUtil.bean2jsonnew(bean));//生成签名
        String url = ConfigInterFace.Service + "/corp/travel/travel/update";
        postHttpString(view.mContext, url, sign, listener, type);
    }

    /**
     * Copies the just-read token, the timestamp, the id from DataBinding.getUUid, the app type and
     * the version into the request, so they become part of the signed JSON.
     */
    private void setCommon(TravelInfoRequest bean) {
        bean.setToken(token);
        bean.setTs(nowTimeStr);
        bean.setAppId(DataBinding.getUUid(view.mContext));
        bean.setAppType(ConfigInterFace.appType);
        bean.setAppVersion(VersionName);
    }
}
