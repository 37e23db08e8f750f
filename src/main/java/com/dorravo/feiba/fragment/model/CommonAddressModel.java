/*
 * Reads and deletes the user's saved passengers and addresses. Each method reloads the token, then
 * signs the request path plus the JSON of an AirListBeanString holding the common app fields. List
 * calls go through getHttpString with a fixed path. Delete calls append the caller's id to the
 * path and use getdeleteString, so the id is inside the signed path and the hash differs per
 * record.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.CommonAddressFrament;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class CommonAddressModel extends BaseModle {

    private CommonAddressFrament view;
    /**
     * Package-private scratch fields, overwritten by each call.
     */
    String sign = "", token = "";

    public CommonAddressModel(CommonAddressFrament view) {
        this.view = view;
    }

    /**
     * 获取常用联系人列表
     *
     * @param responseLogoListener
     */
    public void listPassenger(CommonResponseLogoListener responseLogoListener) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString airListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        // The list path carries no parameters, so only the common bean fields vary the hash.
        sign = "/user/passenger/list" + JsonUtil.bean2json(airListBeanString);
        sign = "/user/passenger/list" + JsonUtil.bean2json(airListBeanString);
        sign = MD5.toMD5String(sign);
        getHttpString(view.mContext, ConfigInterFace.Service + "/user/passenger/list",sign, responseLogoListener);
    }

    /**
     * 获取常用地址列表
     *
     * @param responseLogoListener
     */
    public void listAddress(CommonResponseLogoListener responseLogoListener) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString airListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        // Same signing as listPassenger, with '/user/address/list' as the path.
        sign="/user/address/list"+JsonUtil.bean2json(airListBeanString);
        sign="/user/address/list"+JsonUtil.bean2json(airListBeanString);
        sign= MD5.toMD5String(sign);
        getHttpString(view.mContext, ConfigInterFace.Service + "/user/address/list",sign, responseLogoListener);
    }


    /**
     * 删除常用地址
     *
     * @param responseLogoListener
     * @param id
     */
    public void deleteAddress(CommonResponseLogoListener responseLogoListener, String id) {
        String prefix = "/user/address/";
        String addressId = id;
        // For example, id '15' gives '/user/address/15', used both in the signed string and in the
        // URL. A null id is concatenated as 'null'.
        String url = prefix + addressId;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString airListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = url + JsonUtil.bean2json(airListBeanString);
        sign = url + JsonUtil.bean2json(airListBeanString);
        sign = MD5.toMD5String(sign);
        // Routed through getdeleteString, not getHttpString, with the same URL and signature
        // arguments.
        getdeleteString(view.mContext, ConfigInterFace.Service + url, sign,responseLogoListener);
    }
    /**
     * 删除常用联系人
     *
     * @param responseLogoListener
     * @param id
     */
    public void deletePassenger(CommonResponseLogoListener responseLogoListener, String id) {
        String prefix = "/user/passenger/";
        String passengerId = id;
        // Same pattern as deleteAddress under '/user/passenger/', e.g. id '7' gives
        // '/user/passenger/7'.
        String url = prefix + passengerId;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString airListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = url + JsonUtil.bean2json(airListBeanString);
        sign = url + JsonUtil.bean2json(airListBeanString);
        sign = MD5.toMD5String(sign);
        getdeleteString(view.mContext, ConfigInterFace.Service + url, sign,responseLogoListener);
    }
}
