/*
 * Serves TrainSeatSelectFragment with a signed GET for train info and a signed POST for the user's
 * travel. The GET MD5s the path, built from train code, date and cities, plus an
 * AirListBeanString's JSON. The POST stamps token, timestamp, app id, app type and version onto a
 * TravelByUseRequest, signs the path plus its bean2jsonnew JSON, and sends the caller's json
 * string as the body. Both read the token after getCommonPar and overwrite the shared sign and
 * token fields.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.TrainSeatSelectFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.fragment.model.bean.TravelByUseRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class TrainSeatSelectModel extends BaseModle
{
    public String sign = "";
    public String token = "";
    public TrainSeatSelectFragment view;

    public TrainSeatSelectModel(TrainSeatSelectFragment targetFragment)
    {
        this.view = targetFragment;
    }

    public void getTrainInfo(CommonResponseLogoListener listener, String trainCode, String departureDate, String departureCity, String arrivalCity)
    {
        // Same URL and signed path as TrainOrderWriteModel.getTrainInfo. For example, arguments A,
        // B, C, D give "/train/info/A/B/C/D", with no encoding of the values.
        String url = ConfigInterFace.Service + "/train/info/" + trainCode + "/" + departureDate + "/" + departureCity + "/" + arrivalCity;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString tempBean = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = "/train/info/" + trainCode + "/" + departureDate + "/" + departureCity + "/" + arrivalCity + JsonUtil.bean2json(tempBean);
        sign = MD5.toMD5String("/train/info/" + trainCode + "/" + departureDate + "/" + departureCity + "/" + arrivalCity + JsonUtil.bean2json(tempBean));
        getHttpString(view.mContext, url, sign, listener);
    }

    //行程详情
    public void travelByUser(CommonResponseLogoListener listener, String json, TravelByUseRequest request)
    {
        // The parameter order is listener, json, request, unlike the other POST methods in these
        // models, which take json first.
        String url = ConfigInterFace.Service + "/corp/travel/travel/by/user";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        setCommonByUser(request);
        sign = "/corp/travel/travel/by/user" + JsonUtil.bean2jsonnew(request);
        sign = MD5.toMD5String("/corp/travel/travel/by/user" + JsonUtil.bean2jsonnew(request));
        postHttpString(view.mContext, url, sign, listener, json);
    }

    //行程详情实体
    private void setCommonByUser(TravelByUseRequest request)
    {
        // Changes the caller's request in place, so these five values are part of the JSON that
        // gets signed.
        request.setToken(token);
        request.setTs(nowTimeStr);
        request.setAppId(DataBinding.getUUid(view.mContext));
        request.setAppType(ConfigInterFace.appType);
        request.setAppVersion(VersionName);
    }
}
