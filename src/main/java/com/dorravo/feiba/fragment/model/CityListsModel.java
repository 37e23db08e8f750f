/*
 * Fetches the city list. It loads the token and builds an AirListBeanString of the common app
 * fields. It then hashes '/app/city' plus that bean's JSON with MD5.toMD5String and passes the
 * hash and URL to getHttpString, which reports to the listener.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.CityListFrament;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class CityListsModel extends BaseModle {
     String sign = "", token = "";
    private CityListFrament view;

    public CityListsModel(CityListFrament view) {
        this.view = view;
    }
    public void getList(CommonResponseLogoListener responseLogoListener) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString airListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = "/app/city" + JsonUtil.bean2json(airListBeanString);
        sign = "/app/city" + JsonUtil.bean2json(airListBeanString);
        // The hash covers the path and the common fields only, since the request has no other
        // parameters.
        sign = MD5.toMD5String(sign);
        getHttpString(view.mContext, ConfigInterFace.Service + "/app/city",sign, responseLogoListener);
    }
}
