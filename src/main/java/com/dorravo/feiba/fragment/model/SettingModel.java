/*
 * Sends the settings screen's two signed GET requests: the app-version check and logout. Each one
 * loads the common parameters, reads the saved token and turns a parameter bean into JSON. It then
 * sends the MD5 of the path plus that JSON as the sign, and the listener receives the result.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.SettingFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.fragment.model.bean.LogoutBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

/***
 * 配置
 */
public class SettingModel extends BaseModle {
    private SettingFragment view;
    String sign="";
    String token="";
    public SettingModel(SettingFragment view){
        this.view = view;
    }

    /*获取app版本*/
    public void getUpdate(CommonResponseLogoListener listener) {
        // The sign for this request is the MD5 of "/app/version" followed by the AirListBeanString
        // JSON.
        String Resurl = "/app/version";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        AirListBeanString airListString = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token,nowTimeStr);
        sign = Resurl+JsonUtil.bean2json(airListString);
        sign = MD5.toMD5String(Resurl+JsonUtil.bean2json(airListString));
        getHttpString(view.mContext, ConfigInterFace.Service + Resurl, sign, listener);
    }

    /*注销退出*/
    public void postLogOut(CommonResponseLogoListener listener) {
        String Resurl = "/auth/logout";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        // Logout uses LogoutBeanString rather than AirListBeanString, so its JSON, and with it the
        // sign, comes from that bean; the request still goes out through getHttpString, not a
        // POST.
        LogoutBeanString airListString = new LogoutBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token,nowTimeStr);
        sign = Resurl+JsonUtil.bean2json(airListString);
        sign = MD5.toMD5String(Resurl+JsonUtil.bean2json(airListString));
        getHttpString(view.mContext, ConfigInterFace.Service + Resurl, sign, listener);
    }
}
