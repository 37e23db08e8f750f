/*
 * Sends the signed GET requests behind a list of followed flights: it fetches a page of followed
 * flights and adds or cancels a follow by journey number. Each method calls getCommonPar, reads
 * the saved token and builds an AirListBeanString. It signs the relative path plus that bean's
 * JSON with MD5, then hands the full ConfigInterFace.Service URL and the signature to
 * getHttpString with the caller's listener.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.FlightDynamicQueryPageFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

/**
 * 关注航班 列表
 *
 */
public class FlightDynamicQueryPageModel extends BaseModle {
    /**
     * Provides mContext for every call; the public sign and token fields keep only the values from
     * the last request.
     */
    public FlightDynamicQueryPageFragment view;
    public String sign = "";
    public String token = "";

    public FlightDynamicQueryPageModel(FlightDynamicQueryPageFragment view) {
        this.view = view;
    }

    /**
     * 我的航班
     *
     * @param listener
     * @param tace_page
     * @param type
     */
    public void getFocusDynamicList(CommonResponseLogoListener listener, String tace_page, String type) {
        // Both arguments become path segments in the given order: tace_page 2 and type 1 give
        // /flight/focus/dynamic/list/2/1, and the same string starts the signed text.
        String url = "/flight/focus/dynamic/list/" + tace_page + "/" + type;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mCommonParamsString = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = url + JsonUtil.bean2json(mCommonParamsString);
        // The MD5 covers the path without the host, then the JSON of the common-parameter bean, so
        // the signature changes with page, type, token and nowTimeStr.
        sign = MD5.toMD5String(url + JsonUtil.bean2json(mCommonParamsString));
        getHttpString(view.mContext, ConfigInterFace.Service + "/flight/focus/dynamic/list/" + tace_page + "/" + type, sign, listener);
    }

    /**
     * 添加关注航班
     *
     * @param listener
     * @param journeyNumber
     */
    public void getFocus(CommonResponseLogoListener listener, String journeyNumber) {
        // Matches getFocus in FlightDynamicQueryDetailModel step for step; only the journey number
        // varies the path and the signed text.
        String url = "/add/flight/dynamic/focus/" + journeyNumber;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mCommonParamsString = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = url + JsonUtil.bean2json(mCommonParamsString);
        sign = MD5.toMD5String(url + JsonUtil.bean2json(mCommonParamsString));
        getHttpString(view.mContext, ConfigInterFace.Service + "/add/flight/dynamic/focus/" + journeyNumber, sign, listener);
    }

    /**
     * 取消关注
     *
     * @param listener
     * @param journeyNumber
     */
    public void getCancle(CommonResponseLogoListener listener, String journeyNumber) {
        // The cancel path is built like the follow path, so a journey number that has been
        // followed is cancelled with the same segment value.
        String url = "/cancel/flight/dynamic/focus/" + journeyNumber;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mCommonParamsString = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = url + JsonUtil.bean2json(mCommonParamsString);
        sign = MD5.toMD5String(url + JsonUtil.bean2json(mCommonParamsString));
        getHttpString(view.mContext, ConfigInterFace.Service + "/cancel/flight/dynamic/focus/" + journeyNumber, sign, listener);
    }
}
