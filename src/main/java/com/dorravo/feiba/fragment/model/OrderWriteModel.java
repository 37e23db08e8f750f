/*
 * Builds signed requests for the order-writing screen: session refresh, service phone, insurance,
 * over-policy reasons, business codes, booking info, cost centres, departments, default contacts,
 * approval submit and resubmit, flight order creation, policy check and the travel-application
 * list. Each public method first calls getCommonPar with the fragment's context and reads the
 * token from shared preferences. It then either builds an AirListBeanString or
 * PolicCheckSignString, or fills the caller's request bean with token, timestamp, app id, app type
 * and version. The signature is the MD5 of the path followed by that bean's JSON, and it is passed
 * with the full URL to the inherited getHttpString or postHttpString, which hand the response to
 * the caller's listener.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.OrderWriteFrament;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.fragment.model.bean.PolicCheckSignString;
import com.dorravo.feiba.fragment.model.bean.SubmitApprovalRequest;
import com.dorravo.feiba.fragment.model.bean.UserbookInfoRequest;
import com.dorravo.feiba.fragment.model.bean.VipCodeRequest;
import com.dorravo.feiba.fragment.model.bean.ordersign.OrderFlightPost;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class OrderWriteModel extends BaseModle {
    private OrderWriteFrament view;
    /**
     * Holds the signature of the latest request; every public method overwrites it, so it reflects
     * only the most recent call on this instance.
     */
    String sign = "";
    /**
     * Read from shared preferences at the start of each call; the private setters below copy this
     * field into request beans, so it must be refreshed before they run.
     */
    String token = "";

    public OrderWriteModel(OrderWriteFrament view) {
        this.view = view;
    }

    //登录实效验证
    public void sessionUpdate(CommonResponseLogoListener logoListener) {
        // The same path string feeds both the URL here and the hashed string below, so a change
        // must be made in both places.
        String ss = ConfigInterFace.Service + "/auth/refresh/session";
        // Called before VersionName and nowTimeStr are read, so the bean built below sees whatever
        // it sets on the base class for this call.
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // Carries device id, app type, version, token and timestamp in this constructor order; in
        // this method it is used only to compute the digest, since the GET has no body.
        AirListBeanString httpairports = new AirListBeanString(DataBinding.getUUid(view.mContext),
                ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = "/auth/refresh/session" + JsonUtil.bean2json(httpairports);
        // The signature is the MD5 of the path followed by the bean's JSON, hashed as one string.
        sign = MD5.toMD5String("/auth/refresh/session" + JsonUtil.bean2json(httpairports));
        getHttpString(view.mContext, ss, sign, logoListener);
    }

    /**
     * 获取tmc电话
     */
    public void getTmcTel(CommonResponseLogoListener commonResponseListener) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString httpairports = new AirListBeanString(DataBinding.getUUid(view.mContext),
                ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = "/app/tmc/work/tel" + JsonUtil.bean2json(httpairports);
        sign = MD5.toMD5String("/app/tmc/work/tel" + JsonUtil.bean2json(httpairports));
        // The path literal appears on each of the three lines above, so an endpoint change has to
        // touch all of them or the digest covers a different path than the one requested.
        getHttpString(view.mContext, ConfigInterFace.Service + "/app/tmc/work/tel", sign, commonResponseListener);
    }

    /**
     * 保险产品获取
     *
     * @param commonResponseListener
     */
    public void getInsurance(CommonResponseLogoListener commonResponseListener, String channelId) {
        // The query string is part of both the URL and the digest: with channelId "7", ss is
        // "/insurances/1?channelId=7", the request goes to Service + ss, and the MD5 covers that
        // string plus the bean JSON. A null channelId is concatenated as "null".
        String ss = "/insurances/1" + "?channelId=" + channelId;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString httpairports = new AirListBeanString(DataBinding.getUUid(view.mContext),
                ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = ss + JsonUtil.bean2json(httpairports);
        sign = MD5.toMD5String(ss + JsonUtil.bean2json(httpairports));
        getHttpString(view.mContext, ConfigInterFace.Service + ss, sign, commonResponseListener);
    }

    /**
     * 超标原因选择列表获取
     *
     * @param commonResponseListener
     */
    public void getReasonList(CommonResponseLogoListener commonResponseListener) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString httpairports = new AirListBeanString(DataBinding.getUUid(view.mContext),
                ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = "/passenger/policy/reason" + JsonUtil.bean2json(httpairports);
        sign = MD5.toMD5String("/passenger/policy/reason" + JsonUtil.bean2json(httpairports));
        getHttpString(view.mContext, ConfigInterFace.Service + "/passenger/policy/reason", sign, commonResponseListener);
    }

    /**
     * @param tag
     * @param commonResponseListener
     * @功能描述 : 商旅码
     */
    public void getVipCode(String tag, CommonResponseLogoListener commonResponseListener, VipCodeRequest vipCodeRequest) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // Must follow the token read above, because setVipCode copies the token field into the
        // request; called earlier, it would carry the previous call's token or the initial empty
        // value.
        setVipCode(vipCodeRequest);
        sign = "/vip/code/search" + JsonUtil.bean2jsonnew(vipCodeRequest);
        // Unlike the GET methods, the digest is over the caller's own bean serialized with
        // bean2jsonnew, so every field the caller set, plus the five common ones just added, is
        // covered.
        sign = MD5.toMD5String("/vip/code/search" + JsonUtil.bean2jsonnew(vipCodeRequest));
        postHttpString(view.mContext, ConfigInterFace.Service + "/vip/code/search", sign, commonResponseListener, tag);
    }

    /**
     * @param tag
     * @param commonResponseListener
     * @功能描述 : 用户预定信息
     */
    public void userBookInfo(String tag, CommonResponseLogoListener commonResponseListener, UserbookInfoRequest userbookInfoRequest) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // Same order as getVipCode: token first, then the common fields, then the digest over the
        // filled bean.
        setUserBookInfo(userbookInfoRequest);
        sign = "/user/book/info" + JsonUtil.bean2jsonnew(userbookInfoRequest);
        sign = MD5.toMD5String("/user/book/info" + JsonUtil.bean2jsonnew(userbookInfoRequest));
        postHttpString(view.mContext, ConfigInterFace.Service + "/user/book/info", sign, commonResponseListener, tag);
    }

    /**
     * @param commonResponseListener
     * @功能描述 : 成本中心获取
     */
    public void getCostCenterList(CommonResponseLogoListener commonResponseListener) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString httpairports = new AirListBeanString(DataBinding.getUUid(view.mContext),
                ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = "/user/cost/center" + JsonUtil.bean2json(httpairports);
        sign = MD5.toMD5String("/user/cost/center" + JsonUtil.bean2json(httpairports));
        getHttpString(view.mContext, ConfigInterFace.Service + "/user/cost/center", sign, commonResponseListener);
    }

    /**
     * @param commonResponseListener
     * @功能描述 : 获取部门列表
     */
    public void getDepartmentList(CommonResponseLogoListener commonResponseListener) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString httpairports = new AirListBeanString(DataBinding.getUUid(view.mContext),
                ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = "/user/department/list" + JsonUtil.bean2json(httpairports);
        sign = MD5.toMD5String("/user/department/list" + JsonUtil.bean2json(httpairports));
        getHttpString(view.mContext, ConfigInterFace.Service + "/user/department/list", sign, commonResponseListener);
    }

    /**
     * @param commonResponseListener
     * @功能描述 : 获取默认联系人
     */
    public void getDefaultPerson(CommonResponseLogoListener commonResponseListener, String id) {
        // With id "42" the path is "/order/sms/default/person/42"; it is used both in the URL and
        // at the head of the hashed string.
        String deafultPerson = "/order/sms/default/person/" + id;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString httpairports = new AirListBeanString(DataBinding.getUUid(view.mContext),
                ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = deafultPerson + JsonUtil.bean2json(httpairports);
        sign = MD5.toMD5String(deafultPerson + JsonUtil.bean2json(httpairports));
        getHttpString(view.mContext, ConfigInterFace.Service + deafultPerson, sign, commonResponseListener);
    }

    /**
     * Stamps the five common fields onto the caller's bean in place. It reads the token field and
     * the inherited nowTimeStr and VersionName, so it must run after the token read and
     * getCommonPar in the calling method.
     */
    private void setVipCode(VipCodeRequest vipCodeRequest) {
        vipCodeRequest.setToken(token);
        vipCodeRequest.setTs(nowTimeStr);
        vipCodeRequest.setAppId(DataBinding.getUUid(view.mContext));
        vipCodeRequest.setAppType(ConfigInterFace.appType);
        vipCodeRequest.setAppVersion(VersionName);
    }

    private void setUserBookInfo(UserbookInfoRequest userbookInfoRequest) {
        userbookInfoRequest.setToken(token);
        userbookInfoRequest.setTs(nowTimeStr);
        userbookInfoRequest.setAppId(DataBinding.getUUid(view.mContext));
        userbookInfoRequest.setAppType(ConfigInterFace.appType);
        userbookInfoRequest.setAppVersion(VersionName);
    }

    /**
     * Same five fields as setVipCode, for the approval submit and resubmit requests.
     */
    private void setCommonParament(SubmitApprovalRequest submitApprovalRequest) {
        submitApprovalRequest.setToken(token);
        submitApprovalRequest.setTs(nowTimeStr);
        submitApprovalRequest.setAppId(DataBinding.getUUid(view.mContext));
        submitApprovalRequest.setAppType(ConfigInterFace.appType);
        submitApprovalRequest.setAppVersion(VersionName);
    }

    private void setCommon(OrderFlightPost orderFlightPost) {
        orderFlightPost.setToken(token);
        orderFlightPost.setTs(nowTimeStr);
        orderFlightPost.setAppId(DataBinding.getUUid(view.mContext));
        orderFlightPost.setAppType(ConfigInterFace.appType);
        orderFlightPost.setAppVersion(VersionName);
    }

    /**
     * @param tag
     * @param commonResponseListener
     * @功能描述 : 审批单提交
     */
    public void AddOrderFlight(String tag, CommonResponseLogoListener commonResponseListener, String s, SubmitApprovalRequest submitApprovalRequest) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // The bean is filled before hashing because the digest includes its JSON; hashing first
        // would cover a bean without this call's token and timestamp.
        setCommonParament(submitApprovalRequest);
        sign = "/corp/auditing/order/submit" + JsonUtil.bean2jsonnew(submitApprovalRequest);
        sign = MD5.toMD5String("/corp/auditing/order/submit" + JsonUtil.bean2jsonnew(submitApprovalRequest));
        postHttpString(view.mContext, ConfigInterFace.Service + "/corp/auditing/order/submit", sign, commonResponseListener, tag);
    }

    /**
     * @param tag
     * @param commonResponseListener
     * @功能描述 : 审批单重新提交
     */
    public void auditOrderResumit(String tag, CommonResponseLogoListener commonResponseListener, SubmitApprovalRequest submitApprovalRequest) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        setCommonParament(submitApprovalRequest);
        // Differs from AddOrderFlight only in the path; both use setCommonParament on the same
        // request type.
        sign = "/corp/auditing/order/resubmit" + JsonUtil.bean2jsonnew(submitApprovalRequest);
        sign = MD5.toMD5String("/corp/auditing/order/resubmit" + JsonUtil.bean2jsonnew(submitApprovalRequest));
        postHttpString(view.mContext, ConfigInterFace.Service + "/corp/auditing/order/resubmit", sign, commonResponseListener, tag);
    }

    /**
     * @功能描述 : 机票订单创建
     */
    public void postOrderFlight(String tag, CommonResponseLogoListener commonResponseListener, String s, OrderFlightPost orderFlightPost) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // setCommon fills the OrderFlightPost with the same fields before it is serialized into
        // the digest.
        setCommon(orderFlightPost);
        sign = "/order/flight" + JsonUtil.bean2jsonnew(orderFlightPost);
        sign = MD5.toMD5String("/order/flight" + JsonUtil.bean2jsonnew(orderFlightPost));
        postHttpString(view.mContext, ConfigInterFace.Service + "/order/flight", sign, commonResponseListener, tag);
    }

    /**
     * @功能描述 : 政策校验
     */
    public void addPolicFlight(String tag, CommonResponseLogoListener commonResponseListener) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // This constructor takes version before app type and the token last, unlike
        // AirListBeanString, so the arguments follow its own order.
        PolicCheckSignString policCheckSignString = new PolicCheckSignString(DataBinding.getUUid(view.mContext),
                VersionName, ConfigInterFace.appType, "", "", nowTimeStr, token);
        sign = "/passenger/policy/check" + JsonUtil.bean2json(policCheckSignString);
        sign = MD5.toMD5String("/passenger/policy/check" + JsonUtil.bean2json(policCheckSignString));
        // Only the URL, signature and tag are passed; the policy-check bean above feeds the digest
        // alone.
        postHttpString(view.mContext, ConfigInterFace.Service + "/passenger/policy/check", sign, commonResponseListener, tag);
    }

    /**
     * @功能描述 : 获取当前用户信息以及差旅申请单列表
     */
    public void getUserListInfo(CommonResponseLogoListener commonResponseListener, String id) {
        // Same shape as getDefaultPerson but under /corp/auditing; with id "42" the path is
        // "/corp/auditing/default/person/42".
        String deafultPerson = "/corp/auditing/default/person/" + id;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString httpairports = new AirListBeanString(DataBinding.getUUid(view.mContext),
                ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = deafultPerson + JsonUtil.bean2json(httpairports);
        sign = MD5.toMD5String(deafultPerson + JsonUtil.bean2json(httpairports));
        getHttpString(view.mContext, ConfigInterFace.Service + deafultPerson, sign, commonResponseListener);
    }
}
