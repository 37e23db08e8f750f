/*
 * Asks the server for app version information with a GET to /app/version. The request is described
 * by a bean holding the device id from DataBinding, the app type, VersionName, the token saved in
 * preferences and nowTimeStr. The signature sent with the request is the MD5 of the path followed
 * by that bean's JSON.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.AboutMeFrament;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class AboutMeModel extends BaseModle {
    /**
     * The fragment supplies the Context used for preferences, the device id and the HTTP call.
     */
    public AboutMeFrament view;

    String sign = "";
    String token = "";

    public AboutMeModel(AboutMeFrament view) {
        this.view = view;
    }

    public void getUpdate(final CommonResponseLogoListener l) {
            // VersionName and nowTimeStr are read into the bean only after getCommonPar has run,
            // so keep this call first.
            getCommonPar(view.mContext);
            token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
            AirListBeanString airListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
            String url = "/app/version";
            sign = url + JsonUtil.bean2json(airListBeanString);
            // Only the path is signed, not ConfigInterFace.Service. For example, "/app/version" is
            // concatenated with the bean JSON and the whole string is hashed.
            sign = MD5.toMD5String(url + JsonUtil.bean2json(airListBeanString));
            getHttpString(view.mContext, ConfigInterFace.Service + url, sign, l);
    }

}
