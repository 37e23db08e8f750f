/*
 * Supplies KwHotelAddFragment with three signed GETs for hotel search: location areas for a
 * district name, the hotel brand list and keyword hints for a city. Every method refreshes the
 * common parameters, reads the saved token and builds an AirListBeanString of device id, app type,
 * version, token and timestamp. It then MD5-hashes the bare endpoint path plus that bean's JSON.
 * Query values are appended to the URL after signing and never enter the hashed string.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.KwHotelAddFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.fragment.model.bean.HotelListRequestBean;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

import java.net.URLEncoder;

public class KwHotelAddModel extends BaseModle {

    public KwHotelAddFragment view;
    public  String sign ="",token = "";


    public KwHotelAddModel(KwHotelAddFragment view) {
        this.view = view;
    }

    public void getGEO(CommonResponseLogoListener listener,String DistrictName){
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        AirListBeanString com = new AirListBeanString(DataBinding.getUUid(view.mContext),ConfigInterFace.appType,VersionName,token,nowTimeStr);
        sign = "/hotel/geo/byname"+JsonUtil.bean2json(com);
        sign = MD5.toMD5String("/hotel/geo/byname"+JsonUtil.bean2json(com));
        // The district name is appended as given, without URL encoding; only the path without this
        // query is signed.
        getHttpString(view.mContext, ConfigInterFace.Service+"/hotel/geo/byname?districtName="+DistrictName,sign,listener);
    }

    public void getBrand(CommonResponseLogoListener listener){
        String url = ConfigInterFace.Service+"/hotel/brand";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        AirListBeanString com = new AirListBeanString(DataBinding.getUUid(view.mContext),ConfigInterFace.appType,VersionName,token,nowTimeStr);
        sign ="/hotel/brand"+JsonUtil.bean2json(com);
        sign = MD5.toMD5String("/hotel/brand"+JsonUtil.bean2json(com));
        getHttpString(view.mContext,url,sign,listener);
    }


    public void keywordHnt(CommonResponseLogoListener listener,String name,String id){
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        AirListBeanString com = new AirListBeanString(DataBinding.getUUid(view.mContext),ConfigInterFace.appType,VersionName,token,nowTimeStr);
        sign = "/hotel/keywordHint"+JsonUtil.bean2json(com);
        sign = MD5.toMD5String("/hotel/keywordHint"+JsonUtil.bean2json(com));
        // searchKey goes through the one-argument URLEncoder.encode, which uses the platform
        // default charset and turns spaces into "+"; cityCode is appended as given.
        getHttpString(view.mContext, ConfigInterFace.Service+"/hotel/keywordHint?searchKey="+ URLEncoder.encode(name)+"&cityCode="+id,sign,listener);
    }


    /**
     * Copies token, timestamp, device id, app type and version into a HotelListRequestBean in
     * place.
     */
    private void setCommon(HotelListRequestBean bean){
        bean.setToken(token);
        bean.setTs(nowTimeStr);
        bean.setAppId(DataBinding.getUUid(view.mContext));
        bean.setAppType(ConfigInterFace.appType);
        bean.setAppVersion(VersionName);
    }
}
