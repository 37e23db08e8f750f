/*
 * Builds signed GET requests for one flight's dynamic info, for adding or cancelling a follow on
 * that flight, and for the lowest ticket prices on a route. Every method runs the same steps. It
 * calls getCommonPar with the fragment's context and reads the saved token. It packs the device
 * id, app type, VersionName, token and nowTimeStr into an AirListBeanString, then hashes the
 * relative path plus that bean's JSON with MD5. The hash and the full URL, which is the path
 * prefixed with ConfigInterFace.Service, go to getHttpString, which reports through the caller's
 * listener.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.FlightDynamicQueryDetailFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class FlightDynamicQueryDetailModel extends BaseModle {

    /**
     * Fragment whose mContext supplies the context for common parameters, stored preferences, the
     * device id and the HTTP call, so it must be non-null before any request method runs.
     */
    public FlightDynamicQueryDetailFragment view;
    /**
     * Holds the signature of the most recent request; each call overwrites it, and token is
     * overwritten the same way.
     */
    public String sign = "";
    public String token = "";

    public FlightDynamicQueryDetailModel(FlightDynamicQueryDetailFragment view) {
        this.view = view;
    }

    /**
     * 查询航班详情
     *
     * @param listener
     * @param journeyNumber
     */
    public void getDetails(CommonResponseLogoListener listener, String journeyNumber) {
        String url = "/flight/dynamic/info/" + journeyNumber;
        // getCommonPar comes first in every method here, before the inherited VersionName and
        // nowTimeStr are read into the bean.
        getCommonPar(view.mContext);
        // The token is read from stored preferences on every call rather than cached, so a value
        // saved after this model was built is still used.
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mCommonParamsString = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = url + JsonUtil.bean2json(mCommonParamsString);
        // The signed text is the path without the ConfigInterFace.Service host, followed by the
        // bean's JSON; for journeyNumber AB123 it begins /flight/dynamic/info/AB123.
        sign = MD5.toMD5String(url + JsonUtil.bean2json(mCommonParamsString));
        getHttpString(view.mContext, ConfigInterFace.Service + "/flight/dynamic/info/" + journeyNumber, sign, listener);
    }

    /**
     * 添加关注
     *
     * @param listener
     * @param journeyNumber
     */
    public void getFocus(CommonResponseLogoListener listener, String journeyNumber) {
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
        String url = "/cancel/flight/dynamic/focus/" + journeyNumber;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mCommonParamsString = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = url + JsonUtil.bean2json(mCommonParamsString);
        sign = MD5.toMD5String(url + JsonUtil.bean2json(mCommonParamsString));
        getHttpString(view.mContext, ConfigInterFace.Service + "/cancel/flight/dynamic/focus/" + journeyNumber, sign, listener);
    }

    /**
     * 查询机票
     *
     * @param listener
     * @param carriercode 航班日期
     * @param fromcode
     * @param tocode
     */
    public void getFlightTicket(CommonResponseLogoListener listener, String carriercode, String fromcode, String tocode) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mCommonParamsString = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = "/flight/ticket/low/price/bycode" + JsonUtil.bean2json(mCommonParamsString);
        // Only the bare path is signed here; the query string with the date and city codes is left
        // out of the hashed text.
        sign = MD5.toMD5String("/flight/ticket/low/price/bycode" + JsonUtil.bean2json(mCommonParamsString));
        // carriercode is placed in flightDate, fromcode in fromCityCode and tocode in toCityCode;
        // a null argument is written into the URL as the text null.
        getHttpString(view.mContext, ConfigInterFace.Service + "/flight/ticket/low/price/bycode?flightDate=" + carriercode + "&fromCityCode=" + fromcode + "&toCityCode=" + tocode, sign, listener);
    }
}
