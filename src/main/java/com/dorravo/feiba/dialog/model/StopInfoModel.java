/*
 * Fetches the policy reason list for the stop-info dialog through the base model's HTTP helper.
 * getCommonPar runs first against the dialog's context, then a request bean is built from the
 * device UUID, app type, the inherited VersionName and nowTimeStr fields and the saved token, and
 * the response goes to the caller's listener.
 */
package com.dorravo.feiba.dialog.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.dialog.StopInfoDialog;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class StopInfoModel extends BaseModle {
    public StopInfoDialog view;
    String sign="";
    public StopInfoModel(StopInfoDialog view){
        this.view=view;
    }
    public void getReasonList(CommonResponseLogoListener li) {
        getCommonPar(view.context);
        token= SharedPreferencesUtils.getUserLogoData(view.context, "token");
        final AirListBeanString mAirListBeanString = new AirListBeanString(DataBinding.getUUid(view.context),  ConfigInterFace.appType,  VersionName,token, nowTimeStr);
        sign="/passenger/policy/reason"+ JsonUtil.bean2json(mAirListBeanString);
        // The signature is the MD5 of the endpoint path followed by the bean's JSON, and the path
        // is the same one the URL below ends with.
        sign = MD5.toMD5String("/passenger/policy/reason" + JsonUtil.bean2json(mAirListBeanString));
        getHttpString(view.context, "http://api.example:8091/passenger/policy/reason", sign, li);
    }
}
