/*
 * Fetches the country list. It loads the token, wraps the common app fields in an
 * AirListBeanString, and hashes '/app/country' plus its JSON with MD5.toMD5String. It sends the
 * hash with the URL through getHttpString, and the result reaches the listener.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.CountryFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class CountryModel extends BaseModle {
    private String sign = "", token = "";
    private CountryFragment view;

    public CountryModel(CountryFragment view) {
        this.view = view;
    }

    public void getList(CommonResponseLogoListener responseLogoListener) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString airListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = "/app/country" + JsonUtil.bean2json(airListBeanString);
        sign = "/app/country" + JsonUtil.bean2json(airListBeanString);
        // The path hashed here matches the one appended to ConfigInterFace.Service below.
        sign = MD5.toMD5String(sign);
        getHttpString(view.mContext, ConfigInterFace.Service + "/app/country", sign,responseLogoListener);
    }
}
