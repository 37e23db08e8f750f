/*
 * Fetches the full hotel city list with one signed GET for the fragment held in view, with no
 * paging or filter parameters.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.HotelCityListFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class HotelCityListsModel extends BaseModle {

    String sign = "";

    String token = "";

    /**
     * Private, unlike the view fields of the other models; the constructor is its only setter, and
     * a null view makes getCityList throw.
     */
    private HotelCityListFragment view;


    public HotelCityListsModel(HotelCityListFragment view) {
        this.view = view;
    }


    /**
     * 获取所有城市
     *
     * @param listener
     */
    public void getCityList(CommonResponseLogoListener listener) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mCommonParamsString = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = "/hotel/city/list" + JsonUtil.bean2json(mCommonParamsString);
        // With no path arguments, the signed text is the fixed path /hotel/city/list plus the
        // common-parameter JSON, so only the token, nowTimeStr and the other common values vary
        // between calls.
        sign = MD5.toMD5String("/hotel/city/list" + JsonUtil.bean2json(mCommonParamsString));
        getHttpString(view.mContext, ConfigInterFace.Service + "/hotel/city/list", sign, listener);
    }


}
