/*
 * Serves the home screen's requests: refreshing the session, finding an unfinished DiDi order,
 * counting users of an event, loading company events, registering the push device token, paging
 * the user's trips and fetching the unread message count. Six methods are signed GETs:
 * getCommonPar runs first, then the saved token is read, then an AirListBeanString of common
 * parameters is built, whose JSON follows the relative path in the MD5 input. getListData instead
 * fills the DeviceToken with the same common values through setCommon, signs its bean2jsonnew JSON
 * and posts through postHttpString. The token field is shared and rewritten on every call.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.application.bean.DeviceToken;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.HomeFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class HomeModel extends BaseModle {

    public HomeFragment view;
    /**
     * Package-private; holds the signature of the latest call, just as the token field below holds
     * its token.
     */
    String sign = "";
    String token = "";

    public HomeModel(HomeFragment view) {
        this.view = view;
    }

    /**
     * 会话更新
     *
     * @param listener
     */
    public void sessionUpdate(CommonResponseLogoListener listener) {
        // Here url holds the full address, while the signed text below uses only the path
        // /auth/refresh/session.
        String url = ConfigInterFace.Service + "/auth/refresh/session";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mCommonParamsString = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = "/auth/refresh/session" + JsonUtil.bean2json(mCommonParamsString);
        sign = MD5.toMD5String("/auth/refresh/session" + JsonUtil.bean2json(mCommonParamsString));
        getHttpString(view.mContext, url, sign, listener);
    }

    /**
     * 未完成的滴滴订单
     *
     * @param listener
     */
    public void getDiDiOrder(CommonResponseLogoListener listener) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mCommonParamsString = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = "/didi/order/unfinished" + JsonUtil.bean2json(mCommonParamsString);
        sign = MD5.toMD5String("/didi/order/unfinished" + JsonUtil.bean2json(mCommonParamsString));
        getHttpString(view.mContext, ConfigInterFace.Service + "/didi/order/unfinished", sign, listener);
    }

    /**
     * 活动用户数
     *
     * @param listener
     * @param eventid
     */
    public void getEventUserCount(CommonResponseLogoListener listener, String eventid) {
        // eventid becomes the last path segment in both the signed text and the request URL.
        String url = "/event/user/count/" + eventid;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mCommonParamsString = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = url + JsonUtil.bean2json(mCommonParamsString);
        sign = MD5.toMD5String(url + JsonUtil.bean2json(mCommonParamsString));
        getHttpString(view.mContext, ConfigInterFace.Service + "/event/user/count/" + eventid, sign, listener);
    }

    /**
     * 企业活动
     *
     * @param listener
     */
    public void getCorpEvents(CommonResponseLogoListener listener) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mCommonParamsString = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = "/marketEvent/getCorpEvents" + JsonUtil.bean2json(mCommonParamsString);
        sign = MD5.toMD5String("/marketEvent/getCorpEvents" + JsonUtil.bean2json(mCommonParamsString));
        getHttpString(view.mContext, ConfigInterFace.Service + "/marketEvent/getCorpEvents", sign, listener);
    }

    /**
     * 推送注册接口
     *
     * @param code
     * @param listener
     * @param deviceToken
     */
    public void getListData(String code, CommonResponseLogoListener listener, DeviceToken deviceToken) {
        // url is the full address for the POST; the signed text keeps only /auth/devicetoken.
        String url = ConfigInterFace.Service + "/auth/devicetoken";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // Must follow getCommonPar and the token read, since setCommon copies token, nowTimeStr
        // and VersionName into deviceToken, overwriting whatever the caller had put in those
        // fields.
        setCommon(deviceToken);
        sign = "/auth/devicetoken" + JsonUtil.bean2jsonnew(deviceToken);
        // The signature covers the whole DeviceToken JSON from bean2jsonnew, so fields the caller
        // set before this call also change it.
        sign = MD5.toMD5String("/auth/devicetoken" + JsonUtil.bean2jsonnew(deviceToken));
        // code is passed through unchanged as postHttpString's last argument.
        postHttpString(view.mContext, url, sign, listener, code);
    }

    /**
     * 我的行程
     */
    public void getMyNewTrip(CommonResponseLogoListener listener, int page, int rows, String tripType) {
        // Unlike the other methods here, the query string is part of the signed text: page 1, rows
        // 10 and tripType A give /user/route/trip?page=1&rows=10&tripType=A, and that same string
        // is appended to ConfigInterFace.Service for the request; a null tripType is written as
        // null.
        String url = "/user/route/trip?page=" + page + "&rows=" + rows + "&tripType=" + tripType;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mCommonParamsString = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = url + JsonUtil.bean2json(mCommonParamsString);
        sign = MD5.toMD5String(url + JsonUtil.bean2json(mCommonParamsString));
        getHttpString(view.mContext, ConfigInterFace.Service + url, sign, listener);
    }

    /**
     * 获取未读条数
     *
     * @param listener
     */
    public void getList(CommonResponseLogoListener listener) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mCommonParamsString = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        // The signed text is the fixed path /user/message/num plus the common-parameter JSON, so
        // only the token, time and other common values vary between calls.
        sign = "/user/message/num" + JsonUtil.bean2json(mCommonParamsString);
        sign = MD5.toMD5String("/user/message/num" + JsonUtil.bean2json(mCommonParamsString));
        getHttpString(view.mContext, ConfigInterFace.Service + "/user/message/num", sign, listener);
    }

    /**
     * Called only by getListData; it reads the token field, so it must run after that field is
     * refreshed.
     */
    private void setCommon(DeviceToken source) {
        source.setToken(token);
        source.setTs(nowTimeStr);
        source.setAppId(DataBinding.getUUid(view.mContext));
        source.setAppType(ConfigInterFace.appType);
        source.setAppVersion(VersionName);
    }
}
