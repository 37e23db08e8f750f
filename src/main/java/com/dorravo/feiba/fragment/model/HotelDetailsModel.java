/*
 * Builds signed requests for a hotel detail screen. Each public method calls getCommonPar, reads
 * the saved login token, and stamps the common fields (token, timestamp, device id, app type, app
 * version) onto the request bean. It then hashes the endpoint path plus the bean's JSON with MD5
 * and posts to ConfigInterFace.Service plus that same path. The sign and token fields are shared
 * state that every call rewrites, so after a call they hold that call's values.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.HotelDetailsFragment;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsRequest;
import com.dorravo.feiba.fragment.model.bean.TravelByUseRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class HotelDetailsModel extends BaseModle {
    /**
     * Fragment whose mContext supplies the preferences store, the device id and the HTTP context
     * for every call.
     */
    private HotelDetailsFragment view;
    /**
     * Holds the MD5 digest of the most recent request; each method overwrites it.
     */
    public String sign = "";
    public String token = "";

    public HotelDetailsModel(HotelDetailsFragment view) {
        this.view = view;
    }

    /**
     * 获取房间详情数据
     *
     * @param listener 回调监听
     * @param bean     参数
     */
    public void getDetailsData(String tag, CommonResponseLogoListener listener, HotelDetailsRequest bean) {
        // Runs before the inherited nowTimeStr and VersionName are read in setCommon.
        getCommonPar(view.mContext);
        // Re-read on every call, so a token saved after this model was built is still picked up.
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        setCommon(bean);
        sign = "/hotel/detail" + JsonUtil.bean2jsonnew(bean);
        // setCommon must run before this, or the digest would cover a bean without token and
        // timestamp. The path in the digest matches the path in the URL below.
        sign = MD5.toMD5String("/hotel/detail" + JsonUtil.bean2jsonnew(bean));
        postHttpString(view.mContext, ConfigInterFace.Service + "/hotel/detail", sign, listener, tag);
    }
    /**
     * 获取房间详情数据  道旅
     *
     * @param listener 回调监听
     * @param bean     参数
     */
    public void getDetailsDaolv(String tag, CommonResponseLogoListener listener, HotelDetailsRequest bean) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        setCommon(bean);
        sign = "/hotel/search/detail" + JsonUtil.bean2jsonnew(bean);
        // Same scheme as getDetailsData; only the endpoint path differs, and it appears
        // identically in the digest and the URL.
        sign = MD5.toMD5String("/hotel/search/detail" + JsonUtil.bean2jsonnew(bean));
        postHttpString(view.mContext, ConfigInterFace.Service + "/hotel/search/detail", sign, listener, tag);
    }

    /**
     * 出行人
     *
     * @param listener 回调
     */
    public void travelByUser(CommonResponseLogoListener listener, String tag, TravelByUseRequest bean) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // Uses the overload for TravelByUseRequest, which stamps the same five common fields.
        setCommonByUser(bean);
        sign = "/corp/travel/travel/by/user" + JsonUtil.bean2jsonnew(bean);
        sign = MD5.toMD5String("/corp/travel/travel/by/user" + JsonUtil.bean2jsonnew(bean));
        postHttpString(view.mContext, ConfigInterFace.Service + "/corp/travel/travel/by/user", sign, listener, tag);
    }

    private void setCommonByUser(TravelByUseRequest bean) {
        bean.setToken(token);
        bean.setTs(nowTimeStr);
        bean.setAppId(DataBinding.getUUid(view.mContext));
        bean.setAppType(ConfigInterFace.appType);
        bean.setAppVersion(VersionName);
    }

    /**
     * 设置公共参数
     */
    private void setCommon(HotelDetailsRequest bean) {
        // Mutates the caller's bean in place. The token field must already be loaded, which is why
        // each caller reads it just before.
        bean.setToken(token);
        bean.setTs(nowTimeStr);
        bean.setAppId(DataBinding.getUUid(view.mContext));
        bean.setAppType(ConfigInterFace.appType);
        bean.setAppVersion(VersionName);
    }
}
