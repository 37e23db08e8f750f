/*
 * Serves the train-list fragment with a signed POST for train tickets and a signed GET for low
 * flight prices. The POST signs the JSON of the caller's TrainListRequest after setCommon has
 * written the common parameters into it, so that request object is changed in place. The GET signs
 * an AirListBeanString instead and adds its search terms after the path as a query string.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.TrainListFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.fragment.model.bean.TrainListRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class TrainListModel extends BaseModle {
    public TrainListFragment view;
    String sign="";
    String token="";
    public TrainListModel(TrainListFragment view){
        this.view = view;
    }
    /***
     *列车列表
     */
    public void getList(String data, CommonResponseLogoListener listener,TrainListRequest request){
        String Resurl = "/train/ticket";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        // Must come after the token is read above: setCommon copies the token field into the
        // request, so running it first would copy the previous call's token or the initial empty
        // string.
        setCommon(request);
        sign = Resurl+JsonUtil.bean2jsonnew(request);
        sign = MD5.toMD5String(Resurl+JsonUtil.bean2jsonnew(request));
        postHttpString(view.mContext, ConfigInterFace.Service + Resurl, sign, listener,data);
    }

    /***
     * 飞机低价
     */
    public void getFlightTicket(CommonResponseLogoListener listener,String flightDate, String fromCity, String toCity){
        String Resurl = "/flight/ticket/low/price";

        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        AirListBeanString airListString = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token,nowTimeStr);
        sign = Resurl+JsonUtil.bean2json(airListString);
        sign = MD5.toMD5String(Resurl+JsonUtil.bean2json(airListString));
        // The flightDate, fromCity and toCity query is added only to the URL; the signed text
        // covers just the path and the bean JSON.
        getHttpString(view.mContext,ConfigInterFace.Service + Resurl+"?flightDate="+flightDate+"&fromCity="+fromCity+"&toCity="+toCity, sign, listener);
    }

    /**
     * 设置公共参数
     * @param request
     */
    private void setCommon( TrainListRequest request){
        request.setToken(token);
        request.setTs(nowTimeStr);
        request.setAppId(DataBinding.getUUid(view.mContext));
        request.setAppType(ConfigInterFace.appType);
        request.setAppVersion(VersionName);
    }
}
