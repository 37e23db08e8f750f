/*
 * Resets the password for LogoReSetFrament with a signed POST to "/auth/retrieve". resetPassWord
 * refreshes the common parameters, reads the saved token and copies token, timestamp, device id,
 * app type and version into the caller's LogoSetPassWordString. It sends the MD5 of the path plus
 * that bean's JSON as the sign.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.LogoReSetFrament;
import com.dorravo.feiba.fragment.model.bean.LogoSetPassWordString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

import okhttp3.OkHttpClient;

public class LogoSetModel extends BaseModle {

    /**
     * Package-private and rewritten on every call.
     */
    String sign ="",token = "";
    private LogoReSetFrament view;
    private final OkHttpClient client = new OkHttpClient();

    public LogoSetModel(LogoReSetFrament view){
        this.view = view;
    }


    /**
     * 重新赋值密码
     * @param listener
     * @param bean
     */
    public void resetPassWord(String TAG,CommonResponseLogoListener listener, LogoSetPassWordString bean){
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        // Must run after the token read, since setCommonParament copies the token field, and
        // before hashing so the sign includes it.
        setCommonParament(bean);
        sign = "/auth/retrieve/"+JsonUtil.bean2jsonnew(bean);
        sign = MD5.toMD5String("/auth/retrieve"+JsonUtil.bean2jsonnew(bean));
        postHttpString(view.mContext,ConfigInterFace.Service+"/auth/retrieve",sign,listener,TAG);
    }


    private void setCommonParament(LogoSetPassWordString bean){
        bean.setToken(token);
        bean.setTs(nowTimeStr);
        bean.setAppId(DataBinding.getUUid(view.mContext));
        bean.setAppType(ConfigInterFace.appType);
        bean.setAppVersion(VersionName);
    }
}
