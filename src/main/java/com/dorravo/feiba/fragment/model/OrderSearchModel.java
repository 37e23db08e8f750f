/*
 * Backs the search screen with two signed calls: a POST for the marketing banner and a GET for the
 * flight-ticket search switch. Both read the stored token and MD5 the relative path followed by
 * JSON of the common fields. The POST stamps those fields onto the caller's EventBannerShow first,
 * while the GET uses a throwaway AirListBeanString.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.activity.model.bean.EventBannerShow;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.OrderSearchFrament;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class OrderSearchModel extends BaseModle {
    private OrderSearchFrament view;

    String token = "";
    String sign = "";

    public OrderSearchModel(OrderSearchFrament view) {
        this.view = view;
    }


    public void bannerShow(String svg, CommonResponseLogoListener listener, EventBannerShow mEventBannerShow) {
        // Unlike the other methods, mPath here holds the full URL, while the signature below is
        // built from the relative path alone.
        String mPath = ConfigInterFace.Service + "/marketEvent/banner/show";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,
                "token");
        // Stamping happens before bean2jsonnew so the signed JSON includes the token, timestamp
        // and app fields.
        setCommon(mEventBannerShow);
        sign = "/marketEvent/banner/show" + JsonUtil.bean2jsonnew(mEventBannerShow);
        sign = MD5.toMD5String("/marketEvent/banner/show"
                + JsonUtil
                .bean2jsonnew(mEventBannerShow));
        postHttpString(view.mContext, mPath, sign, listener, svg);
    }


    /**
     * 获取机票是否可购票
     */
    public void getTicketSearch(CommonResponseLogoListener listener) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,
                "token");
        // Used only for the signature; getHttpString is not given the bean.
        AirListBeanString mAirListBean = new AirListBeanString(
                DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName,
                token, nowTimeStr);
        sign = "/tmc/flight/ticket/search/switch" + JsonUtil.bean2json(mAirListBean);
        sign = MD5.toMD5String("/tmc/flight/ticket/search/switch"
                + JsonUtil.bean2json(mAirListBean));
        getHttpString(view.mContext, ConfigInterFace.Service + "/tmc/flight/ticket/search/switch", sign, listener);
    }

    /**
     * Same fields as the other models' helpers, written in place on the banner request bean.
     */
    private void setCommon(EventBannerShow mEventBannerShow) {
        mEventBannerShow.setToken(token);
        mEventBannerShow.setTs(nowTimeStr);
        mEventBannerShow.setAppId(DataBinding.getUUid(view.mContext));
        mEventBannerShow.setAppType(ConfigInterFace.appType);
        mEventBannerShow.setAppVersion(VersionName);
    }
}
