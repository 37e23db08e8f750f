/*
 * Issues signed hotel-information requests. Hotel detail is a POST whose digest covers the path
 * plus the filled-in request bean. The map image is a GET whose digest covers the path with its
 * query string plus a JSON of the common fields. Both methods call getCommonPar and read the saved
 * token before the inherited timestamp and version values are used, and sign and token keep the
 * last call's values.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.HotelInformationFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class HotelInfoModel extends BaseModle {
    private HotelInformationFragment view;
    public String sign = "";
    public String token = "";

    public HotelInfoModel(HotelInformationFragment view) {
        this.view = view;
    }

    /**
     * 获取房间详情数据
     *
     * @param listener 回调监听
     * @param bean     参数
     */
    public void getDetailsData(String tag, CommonResponseLogoListener listener, HotelDetailsRequest bean) {
        String url = ConfigInterFace.Service + "/hotel/detail";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        setCommon(bean);
        sign = "/hotel/detail" + JsonUtil.bean2jsonnew(bean);
        // Taken after setCommon, so the stamped token and timestamp are part of the digest.
        sign = MD5.toMD5String("/hotel/detail" + JsonUtil.bean2jsonnew(bean));
        postHttpString(view.mContext, url, sign, listener, tag);
    }

    /**
     * 地图接口
     *
     * @param listener 回调监听
     * @param gaodeLat 纬度
     * @param gaodeLon 经度
     */
    public void getImage(CommonResponseLogoListener listener, String gaodeLat, String gaodeLon) {
        // The coordinates go into the path as given, so the digest depends on them: lat "31.2" and
        // lon "121.5" give "/hotel/mapImage?lat=31.2&lon=121.5" both in the digest and, after
        // ConfigInterFace.Service, in the URL.
        String url = "/hotel/mapImage?lat=" + gaodeLat + "&lon=" + gaodeLon;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // A GET has no body bean, so a fresh bean carrying only the common fields is built to feed
        // the digest.
        AirListBeanString bean = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = url + JsonUtil.bean2json(bean);
        sign = MD5.toMD5String(url + JsonUtil.bean2json(bean));
        getHttpString(view.mContext, ConfigInterFace.Service + url, sign, listener);
    }

    /**
     * 设置公共参数
     */
    private void setCommon(HotelDetailsRequest bean) {
        bean.setToken(token);
        bean.setTs(nowTimeStr);
        bean.setAppId(DataBinding.getUUid(view.mContext));
        bean.setAppType(ConfigInterFace.appType);
        bean.setAppVersion(VersionName);
    }
}
