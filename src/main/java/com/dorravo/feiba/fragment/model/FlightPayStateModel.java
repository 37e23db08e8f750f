/*
 * Requests paged hotel lists, both browsing history and recommendations, for the fragment held in
 * view. Both methods take rows and page as strings and place them into the path. Each then calls
 * getCommonPar, reads the saved token and signs the path plus the JSON of an AirListBeanString
 * with MD5. Finally it calls getHttpString with the full ConfigInterFace.Service URL.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.PayStateFrament;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class FlightPayStateModel extends BaseModle {
    /**
     * Private, unlike the public sign and token of the flight models; holds the last signature
     * computed.
     */
    private String sign = "";
    public PayStateFrament view;
    private String token = "";

    public FlightPayStateModel(PayStateFrament view) {
        this.view = view;
    }

    //酒店浏览历史列表
    public void getHotelHistoryList(CommonResponseLogoListener listener, String rows, String page) {
        // rows comes before page in the path: rows 10 and page 1 give /hotel/history/list/10/1,
        // which is also the start of the signed text.
        String url = "/hotel/history/list/" + rows + "/" + page;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mCommonParamsString = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = url + JsonUtil.bean2json(mCommonParamsString);
        sign = MD5.toMD5String(url + JsonUtil.bean2json(mCommonParamsString));
        getHttpString(view.mContext, ConfigInterFace.Service + "/hotel/history/list/" + rows + "/" + page, sign, listener);
    }

    /**
     * 酒店推荐列表
     *
     * @param listener
     * @param rows
     * @param page
     */
    public void getRecommendList(CommonResponseLogoListener listener, String rows, String page) {
        // Uses the same segment order as the history list, rows then page, so swapping the
        // arguments requests a different page size.
        String url = "/hotel/recommend/list/" + rows + "/" + page;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mCommonParamsString = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = url + JsonUtil.bean2json(mCommonParamsString);
        sign = MD5.toMD5String(url + JsonUtil.bean2json(mCommonParamsString));
        getHttpString(view.mContext, ConfigInterFace.Service + "/hotel/recommend/list/" + rows + "/" + page, sign, listener);
    }
}
