/*
 * Requests the banner for the train screen with a signed POST. bannerShow fills the common fields
 * into the caller's EventBannerShow and signs the MD5 of the path plus that request's JSON from
 * bean2jsonnew. It posts the caller's data string as the body, and the listener gets the result.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.activity.model.bean.EventBannerShow;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.TrainFragment;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class TrainModel extends BaseModle {
    private TrainFragment view;
    String sign="";
    String token="";

    public TrainModel(TrainFragment view){
        this.view = view;
    }


    /**
     * 广告栏
     * @param data
     * @param listener
     */
    public void bannerShow(String data,CommonResponseLogoListener listener,EventBannerShow request){
        String Resurl = "/marketEvent/banner/show";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        // Runs after the token is read, since setCommon copies the token field; the request passed
        // in is modified and stays that way after the call.
        setCommon(request);
        sign = Resurl+JsonUtil.bean2jsonnew(request);
        sign = MD5.toMD5String(Resurl+JsonUtil.bean2jsonnew(request));
        postHttpString(view.mContext, ConfigInterFace.Service + Resurl, sign, listener,data);
    }


    /**
     * 设置公共参数
     * @param request
     */
    private void setCommon( EventBannerShow request){
        request.setToken(token);
        request.setTs(nowTimeStr);
        request.setAppId(DataBinding.getUUid(view.mContext));
        request.setAppType(ConfigInterFace.appType);
        request.setAppVersion(VersionName);
    }
}
