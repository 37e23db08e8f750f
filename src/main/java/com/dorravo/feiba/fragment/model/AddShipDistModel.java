/*
 * Handles shipping-address requests: a GET to /app/district for district data, a POST to
 * /user/address to add an address, and a PUT to /user/address/{id} to update one. Each call
 * refreshes the common parameters and reads the saved token. The GET builds its own bean from
 * those values, while the POST and PUT stamp them onto the caller's AddressBeanSignString. The
 * signature is the MD5 of the path plus the bean's JSON and covers only the path, not
 * ConfigInterFace.Service.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.AddShipDistFrament;
import com.dorravo.feiba.fragment.model.bean.AddressBeanSignString;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class AddShipDistModel extends BaseModle {
    private AddShipDistFrament view;
    String sign = "";
    String token = "";

    public AddShipDistModel(AddShipDistFrament view) {
        this.view = view;
    }

    public void getDistrict(final CommonResponseLogoListener l) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString airListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        String url = "/app/district";
        // The district bean is serialized with bean2json, while the address calls use
        // bean2jsonnew, so the signed text is built differently for these two kinds of request.
        sign = url + JsonUtil.bean2json(airListBeanString);
        sign = MD5.toMD5String(url + JsonUtil.bean2json(airListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service + url, sign, l);
    }

    public void addAddress(String tag,final CommonResponseLogoListener l, AddressBeanSignString stringXml) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // The caller's bean gets this call's token and timestamp before serialization, so the
        // signature covers them.
        setCommonParament(stringXml);
        String url = "/user/address";
        sign = url + JsonUtil.bean2jsonnew(stringXml);
        sign = MD5.toMD5String(url + JsonUtil.bean2jsonnew(stringXml));
        postHttpString(view.mContext,  ConfigInterFace.Service + url, sign, l, tag);
    }

    private void setCommonParament(AddressBeanSignString stringXml) {
        stringXml.setToken(token);
        stringXml.setTs(nowTimeStr);
        stringXml.setAppId(DataBinding.getUUid(view.mContext));
        stringXml.setAppType(ConfigInterFace.appType);
        stringXml.setAppVersion(VersionName);
    }

    public void upodateAddress(String tag,final CommonResponseLogoListener l, AddressBeanSignString stringXml, String id) {
        // The id goes straight into the path and therefore into the signature; for example, id "3"
        // signs "/user/address/3" followed by the JSON.
        String url = "/user/address/" + id;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // This must follow the preferences read above, because setCommonParament copies the token
        // field.
        setCommonParament(stringXml);
        sign = url + JsonUtil.bean2jsonnew(stringXml);
        sign = MD5.toMD5String(url + JsonUtil.bean2jsonnew(stringXml));
        putHttpString(view.mContext, ConfigInterFace.Service + url, sign, l, tag);
    }
}
