/*
 * Requests the current user's trip list for the schedule screen, page by page and filtered by trip
 * type. Both methods call getCommonPar, read the stored token, sign the MD5 of the relative path
 * plus the JSON of an AirListBeanString with the common fields, and pass the signature and
 * listener to getHttpString. They differ only in how page, rows and tripType are placed in the
 * path.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.ScheduleFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

/**
 * 行程
 */
public class ScheduleModel  extends BaseModle{
    private ScheduleFragment view;
    public ScheduleModel(ScheduleFragment view){
        this.view =view;
    }
    String sign="",token="";
    /*我的行程列表*/
    public void getMyTrip(CommonResponseLogoListener commonResponseLogoListener, int page, int rows, String tripType) {
        // Parameters become path segments, e.g. page 1 and rows 10 give
        // /user/route/trip/1/10/<tripType>.
        String httpflights="/user/route/trip/"+page+"/"+rows+"/"+tripType;
        getCommonPar(view.mContext);
        token= SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        AirListBeanString airListBeanString=new AirListBeanString(DataBinding.getUUid(view.mContext),ConfigInterFace.appType,VersionName,token,nowTimeStr);
        sign=httpflights+JsonUtil.bean2json(airListBeanString);
        sign= MD5.toMD5String(httpflights+JsonUtil.bean2json(airListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service+httpflights,
                sign, commonResponseLogoListener);
    }
    /*我的行程列表新接口*/
    public void getMyNewTrip(CommonResponseLogoListener commonResponseLogoListener, int page, int rows, String tripType) {
        // Parameters go in a query string that is part of the signed path, so the signature covers
        // them; e.g. /user/route/trip?page=1&rows=10&tripType=<tripType>.
        String httpflights="/user/route/trip?page="+page+"&rows="+rows+"&tripType="+tripType;
        getCommonPar(view.mContext);
        token= SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        AirListBeanString airListBeanString=new AirListBeanString(DataBinding.getUUid(view.mContext),ConfigInterFace.appType,VersionName,token,nowTimeStr);
        sign=httpflights+JsonUtil.bean2json(airListBeanString);
        sign= MD5.toMD5String(httpflights+JsonUtil.bean2json(airListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service+httpflights,
                sign, commonResponseLogoListener);
    }
}
