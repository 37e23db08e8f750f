/*
 * Backs InternationalOrderDetailFragment with two signed GETs: the detail of one international
 * flight application and the service desk phone number. Each refreshes the common parameters,
 * reads the saved token and builds an AirListBeanString of device id, app type, version, token and
 * timestamp. It then hashes the request path plus that bean's JSON with MD5. Both methods write
 * the shared sign and token fields, so those fields hold whichever call ran last.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.InternationalOrderDetailFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class InternationalOrderDetailModel extends BaseModle {
    public InternationalOrderDetailFragment view;
    public String sign ="",token = "";

    public InternationalOrderDetailModel(InternationalOrderDetailFragment view) {
        this.view = view;
    }

    /**
     * 详情
     * @param listener
     */
    public void getOrderDetail(CommonResponseLogoListener listener,String orderId) {
        // The orderId is part of the signed path; for "42" the hash input starts with
        // "/flight/intl/apply/info/42". It is concatenated as given, so null becomes the text
        // "null".
        String url = "/flight/intl/apply/info/"+orderId;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        AirListBeanString bean = new AirListBeanString(DataBinding.getUUid(view.mContext),ConfigInterFace.appType,VersionName,token,nowTimeStr);
        sign = url+JsonUtil.bean2json(bean);
        sign = MD5.toMD5String(url+JsonUtil.bean2json(bean));
        getHttpString(view.mContext, ConfigInterFace.Service+"/flight/intl/apply/info/"+orderId,sign,listener);
    }

    public void getTmcTel(CommonResponseLogoListener listener){
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        AirListBeanString com = new AirListBeanString(DataBinding.getUUid(view.mContext),ConfigInterFace.appType,VersionName,token,nowTimeStr);
        sign = "/app/tmc/work/tel"+JsonUtil.bean2json(com);
        sign = MD5.toMD5String("/app/tmc/work/tel"+JsonUtil.bean2json(com));
        getHttpString(view.mContext, ConfigInterFace.Service+"/app/tmc/work/tel",sign,listener);
    }

}
