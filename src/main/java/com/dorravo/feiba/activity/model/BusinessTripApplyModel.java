/*
 * Sends the business-trip requests of BusinessTripApplyActivity to the corporate travel service:
 * fetching a trip's detail, cancelling a trip by id and submitting an application. Each call
 * follows the same order: getCommonPar(view) first, then the stored login token, then the common
 * fields, then an MD5 signature over the endpoint path plus the request JSON, and finally the HTTP
 * call with the supplied listener. The sign and token fields are shared between calls and
 * overwritten on every call.
 */
package com.dorravo.feiba.activity.model;

import com.dorravo.feiba.activity.BusinessTripApplyActivity;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.fragment.model.bean.TravelApplyDetailRequest;
import com.dorravo.feiba.fragment.model.bean.ordersign.BusinessTripApplyRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class BusinessTripApplyModel extends BaseModle {
    /**
     * Holds only the signature of the most recent request. Each method rebuilds it before sending,
     * so its value between calls carries no meaning.
     */
    String sign = "";//签名
    String token = "";
    private BusinessTripApplyActivity view;

    public BusinessTripApplyModel(BusinessTripApplyActivity view) {
        this.view = view;
    }

    /**
     * 行程单详情
     *
     */
    public void travelDetail(final String TAG, CommonResponseLogoListener commonResponseLogoListener, TravelApplyDetailRequest bean) {
        // Called first in every request, before the inherited nowTimeStr and VersionName are read
        // below.
        getCommonPar(view);
        token = SharedPreferencesUtils.getUserLogoData(view, "token");//usertoken
        // The bean must be filled before it is serialized for the signature, so that the signed
        // JSON includes the token and timestamp.
        setCommonDetail(bean);
        sign = "/corp/travel/travel/detail"+ JsonUtil.bean2jsonnew(bean);
        // The signature is the MD5 of the path string followed by the bean's JSON. The path here
        // and the path in the URL below must stay identical.
        sign = MD5.toMD5String("/corp/travel/travel/detail"+JsonUtil.bean2jsonnew(bean));
        postHttpString(view, ConfigInterFace.Service+"/corp/travel/travel/detail", sign, commonResponseLogoListener, TAG);
    }
    /**
     * 取消请求行程单
     * @param commonResponseLogoListener
     * @param id
     */
    public void travelCancle(CommonResponseLogoListener commonResponseLogoListener,String id) {
        // The id becomes part of the path, so it is covered by the signature as well as the URL. A
        // null id would put the text null into both.
        String url="/corp/travel/travel/cancel/"+id;
        getCommonPar(view);
        token = SharedPreferencesUtils.getUserLogoData(view, "token");//usertoken
        // This bean exists only to be serialized into the signature; it is not passed to
        // getHttpString. It is serialized with bean2json, while the POST requests use
        // bean2jsonnew.
        AirListBeanString airListBeanString = new AirListBeanString(DataBinding.getUUid(view), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = url + JsonUtil.bean2json(airListBeanString);
        sign = MD5.toMD5String(url+JsonUtil.bean2json(airListBeanString));
        getHttpString(view, ConfigInterFace.Service+url, sign, commonResponseLogoListener);
    }
    /**
     * 申请
     *
     */
    public void operator(final String TAG, CommonResponseLogoListener commonResponseLogoListener, BusinessTripApplyRequest bean) {
        getCommonPar(view);
        token = SharedPreferencesUtils.getUserLogoData(view, "token");//usertoken
        setCommon(bean);
        sign = "/corp/travel/travel/operation"+ JsonUtil.bean2jsonnew(bean);
        sign = MD5.toMD5String("/corp/travel/travel/operation"+JsonUtil.bean2jsonnew(bean));
        postHttpString(view, ConfigInterFace.Service+"/corp/travel/travel/operation", sign, commonResponseLogoListener, TAG);
    }

    /**
     * setCommon and setCommonDetail copy the same five fields onto two different request types.
     * Both read the token field, so the token must be loaded first, as every caller does.
     */
    private void setCommon(BusinessTripApplyRequest bean) {
        bean.setToken(token);
        bean.setTs(nowTimeStr);
        bean.setAppId(DataBinding.getUUid(view));
        bean.setAppType(ConfigInterFace.appType);
        bean.setAppVersion(VersionName);
    }
    private void setCommonDetail(TravelApplyDetailRequest bean) {
        bean.setToken(token);
        bean.setTs(nowTimeStr);
        bean.setAppId(DataBinding.getUUid(view));
        bean.setAppType(ConfigInterFace.appType);
        bean.setAppVersion(VersionName);
    }
}
