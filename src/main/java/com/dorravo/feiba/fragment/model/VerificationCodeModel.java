/*
 * Sends four signed POSTs: an SMS send, an email send and two check calls. Each one refreshes the
 * shared parameters, then stamps the caller's bean in place with timestamp, getUUid value, app
 * type and version. It then signs the path plus the bean2jsonnew JSON, so the stamping must come
 * first for those values to be covered. The helpers set no token, and results come back only
 * through the listener under the given tag.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.VerificationCodeFragment;
import com.dorravo.feiba.fragment.model.bean.VerficationSuccessBean;
import com.dorravo.feiba.fragment.model.bean.VerificationBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class VerificationCodeModel extends BaseModle {

    public VerificationCodeFragment view;

    public VerificationCodeModel(VerificationCodeFragment view) {
        this.view = view;
    }

    String sign = "";
    String token = "";

    /**
     * The caller's bean is changed in place, so any ts, appId, appType or appVersion values it
     * already holds are replaced.
     */
    public void postVerificationCode(String tag, CommonResponseLogoListener listener,VerificationBeanString bean) {
        getCommonPar(view.mContext);
        setCommonParament(bean);
        String methods = "/verifycode/sms";
        sign = methods + JsonUtil.bean2jsonnew(bean);
        // Only the MD5 is handed to postHttpString, so the signature must be built from the bean
        // after stamping.
        sign = MD5.toMD5String(methods + JsonUtil.bean2jsonnew(bean));
        postHttpString(view.mContext, ConfigInterFace.Service + methods, sign, listener, tag);
    }

    public void postVerEmailCode(String tag, CommonResponseLogoListener listener,VerificationBeanString bean) {
        getCommonPar(view.mContext);
        setCommonParament(bean);
        String methods = "/verifycode/email";
        sign = methods + JsonUtil.bean2jsonnew(bean);
        sign = MD5.toMD5String(methods + JsonUtil.bean2jsonnew(bean));
        postHttpString(view.mContext, ConfigInterFace.Service + methods, sign, listener, tag);
    }

    /**
     * Both check calls take a VerficationSuccessBean and both send calls take a
     * VerificationBeanString. Overload resolution picks the matching setCommonParament from the
     * static type.
     */
    public void postVerificationSuccess(String tag, CommonResponseLogoListener listener,VerficationSuccessBean bean) {
        getCommonPar(view.mContext);
        setCommonParament(bean);
        String methods = "/verifycode/check";
        sign = methods + JsonUtil.bean2jsonnew(bean);
        sign = MD5.toMD5String(methods + JsonUtil.bean2jsonnew(bean));
        postHttpString(view.mContext, ConfigInterFace.Service + methods, sign, listener, tag);
    }

    public void postVerEmailSuccess(String tag, CommonResponseLogoListener listener,VerficationSuccessBean bean) {
        getCommonPar(view.mContext);
        setCommonParament(bean);
        String methods = "/verifycode/checkByEmail";
        sign = methods + JsonUtil.bean2jsonnew(bean);
        sign = MD5.toMD5String(methods + JsonUtil.bean2jsonnew(bean));
        postHttpString(view.mContext, ConfigInterFace.Service + methods, sign, listener, tag);
    }

    /**
     * The two overloads set the same four fields, one per bean type. A change to the common fields
     * has to be made in both.
     */
    private void setCommonParament(VerficationSuccessBean request) {
        request.setTs(nowTimeStr);
        request.setAppId(DataBinding.getUUid(view.mContext));
        request.setAppType(ConfigInterFace.appType);
        request.setAppVersion(VersionName);
    }

    private void setCommonParament(VerificationBeanString request) {
        request.setTs(nowTimeStr);
        request.setAppId(DataBinding.getUUid(view.mContext));
        request.setAppType(ConfigInterFace.appType);
        request.setAppVersion(VersionName);
    }
}
