/*
 * Sends passenger requests: create with a POST to /user/passenger, update with a PUT to
 * /user/passenger/{id}, and an id-card request with a POST to /user/idcard. Each method first
 * refreshes the common parameters, then reads the saved token, then stamps token, ts, appId,
 * appType and appVersion onto the caller's bean. It signs the MD5 of the path plus the bean's JSON
 * from bean2jsonnew and passes the caller's tag and listener on to the inherited HTTP helper. The
 * bean is changed in place, so the caller's object keeps the stamped fields afterwards.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.dialog.model.bean.AddPersonResponse;
import com.dorravo.feiba.fragment.AddPersonFragment;
import com.dorravo.feiba.fragment.model.bean.PassengerBeanPostString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class AddPersonModel extends BaseModle {
    private AddPersonFragment view;
    String sign = "";
    String token = "";

    public AddPersonModel(AddPersonFragment view) {
        this.view = view;
    }

    public void AddConstant(String tag, final CommonResponseLogoListener l, PassengerBeanPostString stringXml) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // Stamping happens before the JSON is built, so the signed text includes the token and
        // timestamp of this call.
        setCommonParament(stringXml);
        String url = "/user/passenger";
        sign = url + JsonUtil.bean2jsonnew(stringXml);
        sign = MD5.toMD5String(url + JsonUtil.bean2jsonnew(stringXml));
        postHttpString(view.mContext, ConfigInterFace.Service + url, sign, l, tag);
    }
    public void upodateConstant(String tag,final CommonResponseLogoListener l, PassengerBeanPostString stringXml, String id) {
        // The id is appended to the path as given and is therefore part of the signed string; for
        // example, id "7" signs "/user/passenger/7" followed by the JSON.
        String url = "/user/passenger/" + id;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        setCommonParament(stringXml);
        sign = url + JsonUtil.bean2jsonnew(stringXml);
        sign = MD5.toMD5String(url + JsonUtil.bean2jsonnew(stringXml));
        putHttpString(view.mContext, ConfigInterFace.Service + url, sign, l, tag);
    }
    /**
     * Unlike the passenger calls, the bean here is an AddPersonResponse, stamped by setCommon
     * rather than setCommonParament.
     */
    public void getIdcard(String tag,final CommonResponseLogoListener l, AddPersonResponse bean) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        setCommon(bean);
        String url = "/user/idcard";
        sign = url + JsonUtil.bean2jsonnew(bean);
        sign = MD5.toMD5String(url + JsonUtil.bean2jsonnew(bean));
        postHttpString(view.mContext, ConfigInterFace.Service + url , sign, l, tag);
    }

    /**
     * This copies the token field, so it must run after the token is read from preferences;
     * otherwise the bean would carry the previous call's token.
     */
    private void setCommonParament(PassengerBeanPostString stringXml) {
        stringXml.setToken(token);
        stringXml.setTs(nowTimeStr);
        stringXml.setAppId(DataBinding.getUUid(view.mContext));
        stringXml.setAppType(ConfigInterFace.appType);
        stringXml.setAppVersion(VersionName);
    }
    private void setCommon(AddPersonResponse bean) {
        bean.setToken(token);
        bean.setTs(nowTimeStr);
        bean.setAppId(DataBinding.getUUid(view.mContext));
        bean.setAppType(ConfigInterFace.appType);
        bean.setAppVersion(VersionName);
    }
}
