/*
 * Requests data for the hotel list screen. Two POST methods send a HotelListRequestBean stamped
 * with the common fields, and three GET methods build a bean of the common fields alone. In every
 * case the signature is the MD5 of an endpoint path followed by that bean's JSON, and the request
 * goes to ConfigInterFace.Service plus the path. Each method calls getCommonPar and reads the
 * saved token before the inherited timestamp and version fields are used, and the public view,
 * sign and token fields are overwritten by each call.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.HotelListFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.fragment.model.bean.HotelListRequestBean;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class HotelListModel extends BaseModle {
    /**
     * Public here, unlike in most sibling models; its mContext drives the preferences, the device
     * id and the HTTP calls.
     */
    public HotelListFragment view;
    public String sign = "";
    public String token = "";

    public HotelListModel(HotelListFragment view) {
        this.view = view;
    }

    /**
     * 获取房间数据
     *
     * @param listener 回调监听
     * @param bean     参数
     */
    public void getListData(String tag, CommonResponseLogoListener listener, HotelListRequestBean bean) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // Stamps the caller's bean in place before it is serialised, so the digest covers token
        // and timestamp.
        setCommon(bean);
        sign = "/hotel/list" + JsonUtil.bean2jsonnew(bean);
        sign = MD5.toMD5String("/hotel/list" + JsonUtil.bean2jsonnew(bean));
        postHttpString(view.mContext, ConfigInterFace.Service + "/hotel/list", sign, listener, tag);
    }
    /**
     * 获取道旅房间数据
     *
     * @param listener 回调监听
     * @param bean     参数
     */
    public void getListDaoLv(String tag, CommonResponseLogoListener listener, HotelListRequestBean bean) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        setCommon(bean);
        sign = "/hotel/searchnew/list" + JsonUtil.bean2jsonnew(bean);
        // Differs from getListData only in the path, which appears identically in the digest and
        // the URL.
        sign = MD5.toMD5String("/hotel/searchnew/list" + JsonUtil.bean2jsonnew(bean));
        postHttpString(view.mContext, ConfigInterFace.Service + "/hotel/searchnew/list", sign, listener, tag);
    }

    /**
     * 获取地址标签接口
     *
     * @param listener        回调监听
     * @param districtNameUrl 地理位置
     */
    public void getGEO(CommonResponseLogoListener listener, String districtNameUrl) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString bean = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        // The digest path leaves out the query string. For a district value d, the URL ends
        // "/hotel/geo/byname?districtName=d", but the digest covers only "/hotel/geo/byname" plus
        // the JSON, so the district does not change the digest.
        sign = "/hotel/geo/byname" + JsonUtil.bean2json(bean);
        sign = MD5.toMD5String("/hotel/geo/byname" + JsonUtil.bean2json(bean));
        // districtNameUrl is appended as given, with no encoding applied here.
        getHttpString(view.mContext, ConfigInterFace.Service + "/hotel/geo/byname?districtName=" + districtNameUrl, sign, listener);
    }

    /**
     * 获取品牌
     *
     * @param listener 回调
     */
    public void getBrand(CommonResponseLogoListener listener) {
        String url = ConfigInterFace.Service + "/hotel/brand";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // Brand and service lookups take no parameters, so their digest is just the fixed path
        // plus the common-field JSON.
        AirListBeanString bean = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = "/hotel/brand" + JsonUtil.bean2json(bean);
        sign = MD5.toMD5String("/hotel/brand" + JsonUtil.bean2json(bean));
        getHttpString(view.mContext, url, sign, listener);
    }

    /**
     * 获取服务接口
     *
     * @param listener 回调
     */
    public void getService(CommonResponseLogoListener listener) {
        String url = ConfigInterFace.Service + "/hotel/service";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString bean = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = "/hotel/service" + JsonUtil.bean2json(bean);
        sign = MD5.toMD5String("/hotel/service" + JsonUtil.bean2json(bean));
        getHttpString(view.mContext, url, sign, listener);
    }

    /**
     * 设置公共参数
     */
    private void setCommon(HotelListRequestBean bean) {
        // Requires token to be loaded into the field first; both public callers read it just
        // before.
        bean.setToken(token);
        bean.setTs(nowTimeStr);
        bean.setAppId(DataBinding.getUUid(view.mContext));
        bean.setAppType(ConfigInterFace.appType);
        bean.setAppVersion(VersionName);
    }
}
