/*
 * Posts a signed query for tickets through other stations on behalf of TrainTicketAfterFragment.
 * After getCommonPar, it reads the token, stamps token, timestamp, app id, app type and version
 * onto the TrainListRequest, and MD5s the path plus that request's bean2jsonnew JSON. It then
 * posts the caller's json string with the sign.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.TrainTicketAfterFragment;
import com.dorravo.feiba.fragment.model.bean.TrainListRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class TrainTicketAfterModel extends BaseModle
{
    String sign = "";
    String token = "";
    public TrainTicketAfterFragment view;

    public TrainTicketAfterModel(TrainTicketAfterFragment targetFragment)
    {
        this.view = targetFragment;
    }

    /*其它换乘查询*/
    public void postTrainList(String json, CommonResponseLogoListener listener, TrainListRequest request)
    {
        // Only the path "/train/otherStationTicket", without the service base, goes into the
        // signed text.
        String url = ConfigInterFace.Service + "/train/otherStationTicket";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        setCommon(request);
        sign = "/train/otherStationTicket" + JsonUtil.bean2jsonnew(request);
        sign = MD5.toMD5String("/train/otherStationTicket" + JsonUtil.bean2jsonnew(request));
        postHttpString(view.mContext, url, sign, listener, json);
    }

    private void setCommon(TrainListRequest request)
    {
        // Reads this.token, so it must run after the token is loaded in postTrainList.
        request.setToken(token);
        request.setTs(nowTimeStr);
        request.setAppId(DataBinding.getUUid(view.mContext));
        request.setAppType(ConfigInterFace.appType);
        request.setAppVersion(VersionName);
    }
}
