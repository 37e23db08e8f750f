/*
 * Places an order from the passenger-selection screen by posting the caller's data to the server
 * path held in the fragment's policyUrl. Each call reads the saved login token and builds a
 * PolicCheckSignString from the device id, version, app type, timestamp and token. It then signs
 * the request with an MD5 of the path plus that bean's JSON.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.SelectPassengerFrament;
import com.dorravo.feiba.fragment.model.bean.PolicCheckSignString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class SelectPassModel extends BaseModle {
    private SelectPassengerFrament view;
    String sign="";
    String token="";
    public SelectPassModel(SelectPassengerFrament view){
        this.view = view;
    }
    /*下单*/
    public void AddOrderFlight(String data, CommonResponseLogoListener listener) {
        String Resurl = view.policyUrl;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        PolicCheckSignString airListString = new PolicCheckSignString(DataBinding.getUUid(view.mContext), VersionName, ConfigInterFace.appType,"","",nowTimeStr,token);
        sign = Resurl+JsonUtil.bean2json(airListString);
        // Only the path and the common-parameter JSON are hashed; the posted data body is not part
        // of the signed text.
        sign = MD5.toMD5String(Resurl+JsonUtil.bean2json(airListString));
        postHttpString(view.mContext, ConfigInterFace.Service + Resurl, sign, listener,data);
    }

}
