/*
 * Reports a banner display event. bannerShow reads the saved token, stamps the common fields onto
 * the EventBannerShow bean, signs the path plus the bean's JSON with MD5, and posts it under the
 * caller's tag. The package-private sign and token fields are overwritten on each call.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.activity.model.bean.EventBannerShow;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.HotelFragment;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class HotelModel extends BaseModle {
    private HotelFragment view;
    String sign = "";
    String token = "";

    public HotelModel(HotelFragment view) {
        this.view = view;
    }

    /**
     * banner上报接口
     *
     * @param listener 回调监听
     * @param bean     参数
     */
    public void bannerShow(String tag, CommonResponseLogoListener listener, EventBannerShow bean) {
        String url = ConfigInterFace.Service + "/marketEvent/banner/show";
        // Runs before the inherited nowTimeStr and VersionName are read in setCommon.
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        setCommon(bean);
        sign = "/marketEvent/banner/show" + JsonUtil.bean2jsonnew(bean);
        // Taken after setCommon, so the digest covers the stamped fields.
        sign = MD5.toMD5String("/marketEvent/banner/show" + JsonUtil.bean2jsonnew(bean));
        postHttpString(view.mContext, url, sign, listener, tag);
    }

    /**
     * 设置公共参数
     */
    private void setCommon(EventBannerShow bean) {
        // Fills the caller's bean in place and depends on token having been read just before.
        bean.setToken(token);
        bean.setTs(nowTimeStr);
        bean.setAppId(DataBinding.getUUid(view.mContext));
        bean.setAppType(ConfigInterFace.appType);
        bean.setAppVersion(VersionName);
    }
}
