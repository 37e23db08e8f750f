/*
 * Serves InternationAirTicketFragment with two signed calls: a GET for the service desk phone
 * number and a POST that submits an international flight order. Both follow the same pattern and
 * write the shared sign and token fields. Each refreshes the common parameters, reads the saved
 * token, puts device id, app type, version, token and timestamp into a bean, then MD5-hashes the
 * endpoint path joined with the bean's JSON. The GET builds a fresh AirListBeanString, while the
 * POST fills the caller's InternationAirTicketRequest through setCommon.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.InternationAirTicketFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.fragment.model.bean.InternationAirTicketRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class InternationAirTicketModel extends BaseModle {

    public InternationAirTicketFragment view;
    public String sign ="",token = "";


    public InternationAirTicketModel(InternationAirTicketFragment view){
        this.view = view;
    }


    public void getTmcTel(CommonResponseLogoListener listener){
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        // The GET carries no caller data, so only these common fields go into the hashed JSON,
        // serialized with bean2json as in the other GET calls.
        AirListBeanString com = new AirListBeanString(DataBinding.getUUid(view.mContext),ConfigInterFace.appType,VersionName,token,nowTimeStr);
        sign = "/app/tmc/work/tel"+JsonUtil.bean2json(com);
        sign = MD5.toMD5String("/app/tmc/work/tel"+JsonUtil.bean2json(com));
        getHttpString(view.mContext, ConfigInterFace.Service+"/app/tmc/work/tel",sign,listener);
    }


    public void postInterOrder(String TAG,CommonResponseLogoListener listener,InternationAirTicketRequest bean){
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        setCommon(bean);
        sign = "/flight/intl/order"+JsonUtil.bean2jsonnew(bean);
        sign = MD5.toMD5String("/flight/intl/order"+JsonUtil.bean2jsonnew(bean));
        postHttpString(view.mContext,ConfigInterFace.Service+"/flight/intl/order",sign,listener,TAG);
    }

    private void setCommon(InternationAirTicketRequest bean){
        bean.setToken(token);
        bean.setTs(nowTimeStr);
        bean.setAppId(DataBinding.getUUid(view.mContext));
        bean.setAppType(ConfigInterFace.appType);
        bean.setAppVersion(VersionName);
    }


}
