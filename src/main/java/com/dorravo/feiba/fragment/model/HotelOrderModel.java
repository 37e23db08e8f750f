/*
 * Drives the hotel order-writing screen. It refreshes the session, loads reason, cost-centre,
 * department, person and SMS-recipient data, checks hotel policy, submits for approval or books,
 * and fetches payment parameters and a contact phone. Every method follows one sequence: call
 * getCommonPar, read the saved token, fill the common fields on a request bean or a fresh bean,
 * compute an MD5 over the endpoint path plus that bean's JSON, then GET or POST to
 * ConfigInterFace.Service plus the same path. Path segments such as a person id or order number
 * are part of the digest.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.HotelOrderWriteFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.fragment.model.bean.HodelOrderPostBean;
import com.dorravo.feiba.fragment.model.bean.PolicCheckSignString;
import com.dorravo.feiba.fragment.model.bean.SubmitApprovalRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class HotelOrderModel extends BaseModle {
    /**
     * Its mContext is used for the preferences, the device id and every HTTP call.
     */
    private HotelOrderWriteFragment view;
    /**
     * Digest of the latest request; shared by all methods and replaced on each call.
     */
    public String sign = "";
    public String token = "";

    public HotelOrderModel(HotelOrderWriteFragment view) {
        this.view = view;
    }

    /**
     * 信息更新接口
     *
     * @param listener 回调
     */
    public void sessionUpdate(CommonResponseLogoListener listener) {
        // Built before getCommonPar, but it only reads the static ConfigInterFace.Service, so that
        // order has no effect here.
        String url = ConfigInterFace.Service + "/auth/refresh/session";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // A GET carries no body bean, so this bean of device id, app type, version, token and
        // timestamp exists only to feed the digest.
        AirListBeanString bean = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = "/auth/refresh/session" + JsonUtil.bean2json(bean);
        sign = MD5.toMD5String("/auth/refresh/session" + JsonUtil.bean2json(bean));
        getHttpString(view.mContext, url, sign, listener);
    }

    /**
     * 理由单
     *
     * @param listener 回调
     */
    public void getReasonList(CommonResponseLogoListener listener) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString bean = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        // Parameterless lookups like this one sign just the fixed path plus the common-field JSON.
        sign = "/passenger/policy/reason/hotel" + JsonUtil.bean2json(bean);
        sign = MD5.toMD5String("/passenger/policy/reason/hotel" + JsonUtil.bean2json(bean));
        getHttpString(view.mContext, ConfigInterFace.Service + "/passenger/policy/reason/hotel", sign, listener);
    }

    /**
     * 用户信息
     *
     * @param listener 回调
     * @param person   人id
     */
    public void getUserListInfo(CommonResponseLogoListener listener, String person) {
        // person goes into the signed path as given: for "p1", both the digest and the URL use
        // "/corp/auditing/default/person/p1".
        String url = "/corp/auditing/default/person/" + person;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString bean = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = url + JsonUtil.bean2json(bean);
        sign = MD5.toMD5String(url + JsonUtil.bean2json(bean));
        getHttpString(view.mContext, ConfigInterFace.Service + url, sign, listener);
    }

    /**
     * 成本中心
     *
     * @param listener 回调
     */
    public void getCostCenterList(CommonResponseLogoListener listener) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString bean = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = "/user/cost/center" + JsonUtil.bean2json(bean);
        sign = MD5.toMD5String("/user/cost/center" + JsonUtil.bean2json(bean));
        getHttpString(view.mContext, ConfigInterFace.Service + "/user/cost/center", sign, listener);
    }

    /**
     * 部门接口
     *
     * @param listener 回调
     */
    public void getDepartmentList(CommonResponseLogoListener listener) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString bean = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = "/user/department/list" + JsonUtil.bean2json(bean);
        sign = MD5.toMD5String("/user/department/list" + JsonUtil.bean2json(bean));
        getHttpString(view.mContext, ConfigInterFace.Service + "/user/department/list", sign, listener);
    }

    /**
     * 默认短信接收人信息
     *
     * @param listener 回调
     */
    public void getDefaultPerson(CommonResponseLogoListener listener, String person) {
        // Same scheme as getUserListInfo with a different path prefix; person is not encoded here.
        String url = "/order/sms/default/person/" + person;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString bean = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = url + JsonUtil.bean2json(bean);
        sign = MD5.toMD5String(url + JsonUtil.bean2json(bean));
        getHttpString(view.mContext, ConfigInterFace.Service + url, sign, listener);
    }

    /**
     * 订单提交审批接口
     *
     * @param listener 回调监听
     * @param bean     参数
     */
    public void addOrderHotel(String tag, CommonResponseLogoListener listener, SubmitApprovalRequest bean) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // SubmitApprovalRequest has its own stamping helper. It must run before the JSON below is
        // taken so the digest covers token and timestamp.
        setCommonParament(bean);
        sign = "/corp/auditing/order/submit" + JsonUtil.bean2jsonnew(bean);
        sign = MD5.toMD5String("/corp/auditing/order/submit" + JsonUtil.bean2jsonnew(bean));
        postHttpString(view.mContext, ConfigInterFace.Service + "/corp/auditing/order/submit", sign, listener, tag);
    }

    /**
     * 预定接口
     *
     * @param listener 回调监听
     * @param bean     参数
     */
    public void addOrder(String tag, CommonResponseLogoListener listener, HodelOrderPostBean bean) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // Stamps the booking bean in place, so the caller's HodelOrderPostBean carries these
        // fields afterwards.
        setCommon(bean);
        sign = "/hotel/order/add" + JsonUtil.bean2jsonnew(bean);
        sign = MD5.toMD5String("/hotel/order/add" + JsonUtil.bean2jsonnew(bean));
        postHttpString(view.mContext, ConfigInterFace.Service + "/hotel/order/add", sign, listener, tag);
    }

    /**
     * 第三方支付接口
     *
     * @param listener   回调监听
     * @param number     订单号
     * @param paymentMod 支付方式
     */
    public void getPays(CommonResponseLogoListener listener, String number, String paymentMod) {
        // Both segments are signed: number "A1" and paymentMod "2" yield
        // "/pay/alipay/params/by/number/A1/2" for the digest and the URL.
        String url = "/pay/alipay/params/by/number/" + number + "/" + paymentMod;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString bean = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = url + JsonUtil.bean2json(bean);
        sign = MD5.toMD5String(url + JsonUtil.bean2json(bean));
        getHttpString(view.mContext, ConfigInterFace.Service + url, sign, listener);
    }

    /**
     * 获取电话
     *
     * @param listener 回调
     */
    public void getTmcTel(CommonResponseLogoListener listener) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString bean = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        // Same request as getTmcTel in the order-details model: a fixed path and a common-field
        // digest.
        sign = "/app/tmc/work/tel" + JsonUtil.bean2json(bean);
        sign = MD5.toMD5String("/app/tmc/work/tel" + JsonUtil.bean2json(bean));
        getHttpString(view.mContext, ConfigInterFace.Service + "/app/tmc/work/tel", sign, listener);
    }

    /**
     * 酒店政策检查
     *
     * @param listener 回调
     */
    public void addPolicHotel(String tag, CommonResponseLogoListener listener) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // Built here with its fourth and fifth arguments empty rather than taken from the caller.
        // The digest covers this bean serialised with bean2json, although the request is a POST.
        PolicCheckSignString bean = new PolicCheckSignString(DataBinding.getUUid(view.mContext), VersionName, ConfigInterFace.appType, "", "", nowTimeStr, token);
        sign = "/passenger/policy/check/hotel" + JsonUtil.bean2json(bean);
        sign = MD5.toMD5String("/passenger/policy/check/hotel" + JsonUtil.bean2json(bean));
        postHttpString(view.mContext, ConfigInterFace.Service + "/passenger/policy/check/hotel", sign, listener, tag);
    }

    /**
     * 设置公共参数
     */
    private void setCommon(HodelOrderPostBean bean) {
        // Needs token loaded into the field first; addOrder reads it immediately before calling.
        bean.setToken(token);
        bean.setTs(nowTimeStr);
        bean.setAppId(DataBinding.getUUid(view.mContext));
        bean.setAppType(ConfigInterFace.appType);
        bean.setAppVersion(VersionName);
    }

    /**
     * 设置公共参数
     */
    private void setCommonParament(SubmitApprovalRequest bean) {
        // A separate method is needed since SubmitApprovalRequest and HodelOrderPostBean are
        // distinct types; the five fields stamped are the same.
        bean.setToken(token);
        bean.setTs(nowTimeStr);
        bean.setAppId(DataBinding.getUUid(view.mContext));
        bean.setAppType(ConfigInterFace.appType);
        bean.setAppVersion(VersionName);
    }

}
