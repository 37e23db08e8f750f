/*
 * Reports a banner click: getList fills the caller's BannerClickResponse with token, timestamp,
 * app id, app type and version. It then signs the event-specific path plus the bean's JSON and
 * posts through postHttpString, passing the type string through.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.BannerFragment;
import com.dorravo.feiba.fragment.model.bean.BannerClickResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class BannerModel extends BaseModle {
    public BannerFragment view;

    public BannerModel(BannerFragment view) {
        this.view = view;
    }

    String sign = "";
    String token = "";

    public void getList(String type, CommonResponseLogoListener listener, BannerClickResponse bean) {
        // The event id is appended as is, e.g. id "12" gives "/event/banner/click/12"; the URL
        // below rebuilds the same suffix.
        String port = "/event/banner/click/" + bean.getEventId();
        getCommonPar(view.mContext);// 获取公共参数
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // Must run after the token read and before serialization, so the signed JSON carries the
        // current token and timestamp; it changes the caller's bean in place.
        setCommon(bean);
            sign =  port + JsonUtil.bean2jsonnew(bean);
            sign = MD5.toMD5String(port + JsonUtil.bean2jsonnew(bean));//生成签名
        String url = ConfigInterFace.Service + "/event/banner/click/" + bean.getEventId();
        postHttpString(view.mContext, url, sign, listener, type);
    }

    /**
     * Overwrites the five common fields on every call, so a reused bean is refreshed rather than
     * keeping old values.
     */
    private void setCommon(BannerClickResponse bean) {
        bean.setToken(token);
        bean.setTs(nowTimeStr);
        bean.setAppId(DataBinding.getUUid(view.mContext));
        bean.setAppType(ConfigInterFace.appType);
        bean.setAppVersion(VersionName);
    }
}
