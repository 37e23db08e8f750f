/*
 * Serves the flight change screen with three signed requests: a POST for the amount to pay on a
 * change, a GET for the TMC work telephone, and a GET for the Alipay parameters of an order and
 * pay number. All reload the token first. The POST stamps the common fields onto the caller's
 * ChangeAirlistRequest before signing its JSON. The GETs sign an AirListBeanString built from the
 * same values.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.EndorsedSupplementFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.fragment.model.bean.ChangeAirlistRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

/**
 * 改签model层
 */
public class EndorsedSupplementModel extends BaseModle {


    public EndorsedSupplementFragment view;
    /**
     * Scratch fields overwritten by each call; setCommonParament reads token.
     */
    String sign = "", token = "";

    public EndorsedSupplementModel(EndorsedSupplementFragment view) {
        this.view = view;
    }


    /**
     * 获取改签支付金额
     *
     * @param code
     * @param click
     * @param changeAirlistRequest
     */
    public void searchFlightChangePayPost(String code, CommonResponseLogoListener click, ChangeAirlistRequest changeAirlistRequest) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        /**
         * 设置公共参数
         */
        setCommonParament(changeAirlistRequest);
        // bean2jsonnew runs after the common fields are set, so the token and timestamp are
        // covered by the hash.
        sign = "/search/flight/change/pay/money" + JsonUtil.bean2jsonnew(changeAirlistRequest);
        sign = "/search/flight/change/pay/money" + JsonUtil.bean2jsonnew(changeAirlistRequest);
        sign = MD5.toMD5String(sign);
        postHttpString(view.mContext, ConfigInterFace.Service + "/search/flight/change/pay/money", sign, click, code);
    }

    /**
     * 获取TMC工作电话
     */
    public void getTmcTel(CommonResponseLogoListener responseLogoListener) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString airListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        // No request parameters, so the hash depends only on the path and the common fields.
        sign = "/app/tmc/work/tel" + JsonUtil.bean2json(airListBeanString);
        sign = "/app/tmc/work/tel" + JsonUtil.bean2json(airListBeanString);
        sign = MD5.toMD5String(sign);
        getHttpString(view.mContext, ConfigInterFace.Service + "/app/tmc/work/tel", sign,responseLogoListener);
    }

    /**
     * 获取支付宝数据
     */
    public void getPays(CommonResponseLogoListener responseLogoListener, String orderNo, String payNumb) {
        String prefix = "/pay/alipay/params/";
        String orderId = orderNo;
        String separator = "/";
        String payNumber = payNumb;
        // For example, orderNo 'A1' and payNumb '2' give '/pay/alipay/params/A1/2', the same URL
        // shape as the checkout screen's Alipay call.
        String url = prefix + orderId + separator + payNumber;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString airListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = url + JsonUtil.bean2json(airListBeanString);
        sign = url + JsonUtil.bean2json(airListBeanString);
        sign = MD5.toMD5String(sign);
        getHttpString(view.mContext, ConfigInterFace.Service + url, sign,responseLogoListener);
    }

    private void setCommonParament(ChangeAirlistRequest trainOrderWriteRequest) {
        // Mutates the caller's request and reads token, so it runs only after the token is loaded.
        trainOrderWriteRequest.setToken(token);
        trainOrderWriteRequest.setTs(nowTimeStr);
        trainOrderWriteRequest.setAppId(DataBinding.getUUid(view.mContext));
        trainOrderWriteRequest.setAppType(ConfigInterFace.appType);
        trainOrderWriteRequest.setAppVersion(VersionName);
    }


}
