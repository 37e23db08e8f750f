/*
 * Loads the list of flight dynamics and adds or cancels follows on a flight. The list call is a
 * POST. It copies the token, nowTimeStr, device id, app type and VersionName into the caller's
 * FlightDynamicInfoRequest and signs /flight/dynamic/list plus that request's JSON from
 * bean2jsonnew. It then passes tace_page on to postHttpString. The follow calls are GETs signed
 * over the path plus the JSON of an AirListBeanString. All three first call getCommonPar and read
 * the saved token, and the later steps depend on both.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.FlightdDynamicListFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.fragment.model.bean.FlightDynamicInfoRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

/**
 * 关注列表
 *
 */
public class FlightdDynamicListModel extends BaseModle {
    private String sign = "";
    public FlightdDynamicListFragment view;
    private String token = "";

    public FlightdDynamicListModel(FlightdDynamicListFragment view) {
        this.view = view;
    }

    /**
     * 关注航班列表
     *
     * @param tace_page
     * @param listener
     * @param dynamicRequest
     */
    public void postDynamicList(String tace_page, CommonResponseLogoListener listener, FlightDynamicInfoRequest dynamicRequest) {
        // getCommonPar and the token read must come before setCommonParament, which copies the
        // token field and nowTimeStr into the request.
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // Mutates dynamicRequest in place, overwriting any token, ts, appId, appType or appVersion
        // the caller set; a null request throws here.
        setCommonParament(dynamicRequest);
        sign = "/flight/dynamic/list" + JsonUtil.bean2jsonnew(dynamicRequest);
        // Signs with bean2jsonnew over the filled request, so every field the caller set counts
        // toward the signature, not only the common ones.
        sign = MD5.toMD5String("/flight/dynamic/list" + JsonUtil.bean2jsonnew(dynamicRequest));
        // tace_page goes through to postHttpString unchanged as its last argument.
        postHttpString(view.mContext, ConfigInterFace.Service + "/flight/dynamic/list", sign, listener, tace_page);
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
     * Called only by postDynamicList; it relies on the token field and the inherited nowTimeStr
     * and VersionName already being set by that method's earlier steps.
     */
    private void setCommonParament(FlightDynamicInfoRequest source) {
        source.setToken(token);
        source.setTs(nowTimeStr);
        source.setAppId(DataBinding.getUUid(view.mContext));
        source.setAppType(ConfigInterFace.appType);
        source.setAppVersion(VersionName);
    }
}
