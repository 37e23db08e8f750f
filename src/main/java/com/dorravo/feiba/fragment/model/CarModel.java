/*
 * Reports banner impressions for the car screen: bannerShow stamps the caller's EventBannerShow
 * with common parameters. It then signs "/marketEvent/banner/show" plus the bean's JSON and posts
 * with postHttpString.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.activity.model.bean.EventBannerShow;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.CarFragment;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class CarModel extends BaseModle {
    private CarFragment view;

    public CarModel(CarFragment view) {
        this.view = view;
    }

    String sign = "";
    String token = "";

    public void bannerShow(String type, CommonResponseLogoListener listener, EventBannerShow bean) {
        // This URL can be built before getCommonPar because it depends only on
        // ConfigInterFace.Service and the fixed path.
        String url = ConfigInterFace.Service + "/marketEvent/banner/show";
        getCommonPar(view.mContext);// 获取公共参数
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // Must follow the token read so that the stamped bean, and therefore the signature, carry
        // the current token.
        setCommon(bean);
        sign =  "/marketEvent/banner/show" + JsonUtil.bean2jsonnew(bean);
        sign = MD5.toMD5String("/marketEvent/banner/show" + JsonUtil.bean2jsonnew(bean));//生成签名
        postHttpString(view.mContext, url, sign, listener, type);
    }

    private void setCommon(EventBannerShow bean) {
        bean.setToken(token);
        bean.setTs(nowTimeStr);
        bean.setAppId(DataBinding.getUUid(view.mContext));
        bean.setAppType(ConfigInterFace.appType);
        bean.setAppVersion(VersionName);
    }
}
