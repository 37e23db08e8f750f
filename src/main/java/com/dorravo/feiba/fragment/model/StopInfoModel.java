/*
 * Fetches stop-over information for one flight with a signed GET. It works from a plain Context
 * rather than a fragment, so any caller holding a Context can use it.
 */
package com.dorravo.feiba.fragment.model;

import android.content.Context;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

/***
 * 经停
 */
public class StopInfoModel extends BaseModle {
    private Context context;
    String sign="";
    String token="";
    public StopInfoModel(Context context){
        this.context = context;
    }

    /*经停信息*/
    public void getList(CommonResponseLogoListener listener,String data) {
        String Resurl = "/flight/stopover/";
        getCommonPar(context);
        token = SharedPreferencesUtils.getUserLogoData(context,"token");
        AirListBeanString airListString = new AirListBeanString(DataBinding.getUUid(context), ConfigInterFace.appType, VersionName, token,nowTimeStr);
        sign = Resurl+data+JsonUtil.bean2json(airListString);
        // data is appended to "/flight/stopover/" both in the hashed text and in the URL, so the
        // signed path matches the requested path; data "X" gives "/flight/stopover/X".
        sign = MD5.toMD5String(Resurl+data+JsonUtil.bean2json(airListString));
        getHttpString(context, ConfigInterFace.Service + Resurl+data, sign, listener);
    }
}
