/*
 * Handles the verification-code steps of LogoBackFrament: asking for a code by SMS or by email,
 * and checking a code received either way. Each method refreshes the common parameters and stamps
 * the bean with timestamp, device id, app type and version through the matching setCommonParament
 * overload. It then MD5-hashes the endpoint path plus the bean's JSON and posts with
 * postHttpString under the caller's TAG. No saved token is read or set here, so these requests
 * carry none.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.LogoBackFrament;
import com.dorravo.feiba.fragment.model.bean.VerficationSuccessBean;
import com.dorravo.feiba.fragment.model.bean.VerificationBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.databinding.DataBinding;

import okhttp3.OkHttpClient;

public class LogoBackModel extends BaseModle {
    public LogoBackFrament view;
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Package-private; token stays empty because no method here assigns it.
     */
    String sign ="",token = "";



    public LogoBackModel(LogoBackFrament view){
        this.view = view;
    }

    /**
     * 获取验证码
     * @param listener
     */
    public void postVerificationCode(String TAG,CommonResponseLogoListener listener, VerificationBeanString bean){
        getCommonPar(view.mContext);
        // Stamps the bean before signing so the hash covers ts and the app fields; the overload is
        // picked by the bean's static type.
        setCommonParament(bean);
        sign = "/verifycode/sms"+ JsonUtil.bean2jsonnew(bean);
        sign = MD5.toMD5String("/verifycode/sms"+ JsonUtil.bean2jsonnew(bean));
        postHttpString(view.mContext, ConfigInterFace.Service+"/verifycode/sms",sign,listener,TAG);
    }

    /**
     * 发送邮箱获取验证码
     * @param listener
     * @param bean
     */
    public void postVerEmailCode(String TAG,CommonResponseLogoListener listener, VerificationBeanString bean){
        getCommonPar(view.mContext);
        setCommonParament(bean);
        // Same bean type as the SMS request; only the signed and posted path differ.
        sign = "/verifycode/email"+JsonUtil.bean2jsonnew(bean);
        sign = MD5.toMD5String("/verifycode/email"+JsonUtil.bean2jsonnew(bean));
        postHttpString(view.mContext, ConfigInterFace.Service+"/verifycode/email",sign,listener,TAG);
    }

    /**
     * 效验短信验证码
     * @param listener
     */
    public void postVerificationSuccess(String TAG,CommonResponseLogoListener listener, VerficationSuccessBean bean){
        getCommonPar(view.mContext);
        // Resolves to the VerficationSuccessBean overload; both overloads set the same four fields
        // and no token.
        setCommonParament(bean);
        sign = "/verifycode/check"+JsonUtil.bean2jsonnew(bean);
        sign = MD5.toMD5String("/verifycode/check"+JsonUtil.bean2jsonnew(bean));
        postHttpString(view.mContext, ConfigInterFace.Service+"/verifycode/check",sign,listener,TAG);
    }

    /**
     * 效验邮箱验证码
     * @param listener
     */
    public void postVerEmailSuccess(String TAG,CommonResponseLogoListener listener, VerficationSuccessBean bean){
        getCommonPar(view.mContext);
        setCommonParament(bean);
        sign = "/verifycode/checkByEmail"+JsonUtil.bean2jsonnew(bean);
        sign = MD5.toMD5String("/verifycode/checkByEmail"+JsonUtil.bean2jsonnew(bean));
        // Only the path differs from the SMS check; the same bean type is signed and posted.
        postHttpString(view.mContext, ConfigInterFace.Service+"/verifycode/checkByEmail",sign,listener,TAG);
    }



    private void setCommonParament(VerificationBeanString bean){
        bean.setTs(nowTimeStr);
        bean.setAppId(DataBinding.getUUid(view.mContext));
        bean.setAppType(ConfigInterFace.appType);
        bean.setAppVersion(VersionName);
    }

    private void setCommonParament(VerficationSuccessBean bean){
        bean.setTs(nowTimeStr);
        bean.setAppId(DataBinding.getUUid(view.mContext));
        bean.setAppType(ConfigInterFace.appType);
        bean.setAppVersion(VersionName);
    }
}
