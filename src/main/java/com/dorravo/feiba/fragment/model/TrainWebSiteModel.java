/*
 * Fetches /train/getcaptcha with a signed GET. The shared parameters are loaded and the stored
 * token is read first, and the response goes to the listener. The signature is the MD5 of the path
 * joined to the JSON of an AirListBeanString that holds the getUUid value, app type, version,
 * token and timestamp.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.TrainWebSiteFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class TrainWebSiteModel extends BaseModle {

    public TrainWebSiteFragment view;

    public TrainWebSiteModel(TrainWebSiteFragment view) {
        this.view = view;
    }

    /**
     * These public fields are overwritten on every getImage call, so between calls they hold the
     * values from the last request.
     */
    public String sign = "";
    public String token = "";

    public void getImage(CommonResponseLogoListener listener) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString model = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        String methods = "/train/getcaptcha";
        sign = methods + JsonUtil.bean2json(model);
        // The path signed here must match the one appended to Service below, or the signature will
        // describe a different request.
        sign = MD5.toMD5String(methods + JsonUtil.bean2json(model));
        getHttpString(view.mContext, ConfigInterFace.Service + "/train/getcaptcha", sign, listener);
    }
}
