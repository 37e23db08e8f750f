/*
 * Backs the train order detail screen with four signed GET requests: order detail, cancel or
 * delete, refund or change, and the service hotline number. Each one builds an AirListBeanString
 * from the saved token and the common parameters. It hashes the path, with the order id appended
 * where there is one, plus that JSON. It then sends the request through getHttpString to the same
 * path under ConfigInterFace.Service. All calls share the sign and token fields, which each call
 * overwrites.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.TrainOrderDetailFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class TrainOrderDetailModel extends BaseModle {
    public TrainOrderDetailFragment view;
    String sign="";
    String token="";
    /**
     * Every request reads view.mContext, so the fragment passed in must have its mContext set.
     */
    public TrainOrderDetailModel(TrainOrderDetailFragment view){
        this.view = view;
    }

    /***
     *订单详情
     */
    public void getOrderDetails(CommonResponseLogoListener listener, String ordId){
        String Resurl = "/train/order/detail/";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        AirListBeanString airListString = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token,nowTimeStr);
        // The order id is part of both the signed text and the URL: ordId "100" gives
        // "/train/order/detail/100", followed by the JSON for hashing.
        sign = Resurl+ordId+JsonUtil.bean2json(airListString);
        sign = MD5.toMD5String(Resurl+ordId+JsonUtil.bean2json(airListString));
        getHttpString(view.mContext, ConfigInterFace.Service + Resurl+ordId, sign, listener);
     }


    /**
     * 取消订单/删除订单
     * @param listener
     * @param ordId
     */
    public void orderCancelDelete(CommonResponseLogoListener listener, String ordId){
        // Cancel and delete share this one path, and nothing here chooses between them; it goes
        // out as a GET like the detail call.
        String Resurl = "/train/order/cancel/";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        AirListBeanString airListString = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token,nowTimeStr);
        sign = Resurl+ordId+JsonUtil.bean2json(airListString);
        sign = MD5.toMD5String(Resurl+ordId+JsonUtil.bean2json(airListString));
        getHttpString(view.mContext, ConfigInterFace.Service + Resurl+ordId, sign, listener);
    }
   /***
     *退改签
     */
    public void orderCancelChange(CommonResponseLogoListener listener, String ordId){
        // The path ends with a slash before ordId, so an empty ordId signs and requests
        // "/train/order/cancel/change/" as it stands.
        String Resurl = "/train/order/cancel/change/";

        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        AirListBeanString airListString = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token,nowTimeStr);
        sign = Resurl+ordId+JsonUtil.bean2json(airListString);
        sign = MD5.toMD5String(Resurl+ordId+JsonUtil.bean2json(airListString));
        getHttpString(view.mContext, ConfigInterFace.Service + Resurl+ordId, sign, listener);
    }
    /***
     *空铁热线
     */
    public void getTmcTel(CommonResponseLogoListener listener){
        // There is no order id here: only the fixed path and the bean JSON are signed.
        String Resurl = "/app/tmc/work/tel";

        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        AirListBeanString airListString = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token,nowTimeStr);
        sign = Resurl+JsonUtil.bean2json(airListString);
        sign = MD5.toMD5String(Resurl+ JsonUtil.bean2json(airListString));
        getHttpString(view.mContext, ConfigInterFace.Service + Resurl, sign, listener);
    }
}
