/*
 * Requests the hotel history list and the hotel recommend list for a longitude and latitude pair,
 * on behalf of TrainPayStateFragment. Both methods run getCommonPar, read the stored token, MD5
 * the endpoint path plus an AirListBeanString's JSON, and issue a GET through the inherited
 * helper. token and sign are private fields overwritten on every call.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.TrainPayStateFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class TrainPayStateModel extends BaseModle
{
    private String token = "";
    private String sign = "";
    public TrainPayStateFragment view;

    public TrainPayStateModel(TrainPayStateFragment targetFragment)
    {
        this.view = targetFragment;
    }

    public void getHotelHistoryList(CommonResponseLogoListener listener, String longitude, String latitude)
    {
        // Coordinates enter the URL and the signed path exactly as the caller formatted them. For
        // example, "116.4" and "39.9" give "/hotel/history/list/116.4/39.9", so a different
        // decimal format gives a different URL and sign.
        String url = ConfigInterFace.Service + "/hotel/history/list/" + longitude + "/" + latitude;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString tempBean = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = "/hotel/history/list/" + longitude + "/" + latitude + JsonUtil.bean2json(tempBean);
        sign = MD5.toMD5String("/hotel/history/list/" + longitude + "/" + latitude + JsonUtil.bean2json(tempBean));
        getHttpString(view.mContext, url, sign, listener);
    }


    public void getRecommendList(CommonResponseLogoListener listener, String longitude, String latitude)
    {
        // Differs from getHotelHistoryList only in the recommend path segment, which appears in
        // both the URL and the signed text.
        String url = ConfigInterFace.Service + "/hotel/recommend/list/" + longitude + "/" + latitude;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString tempBean = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = "/hotel/recommend/list/" + longitude + "/" + latitude + JsonUtil.bean2json(tempBean);
        sign = MD5.toMD5String("/hotel/recommend/list/" + longitude + "/" + latitude + JsonUtil.bean2json(tempBean));
        getHttpString(view.mContext, url, sign, listener);
    }
}
