/*
 * Backs the hotel order detail screen with three signed requests: a GET of one order's details, a
 * POST that files a refund, and a GET of a contact telephone. The GET requests sign the path plus
 * the JSON of a bean holding only the common fields. The POST signs the path plus the stamped
 * HotelOrderCancleBean. Each call runs getCommonPar and reads the saved token first, and the
 * public sign and token fields keep the last call's values.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.HotelOrderDetalisFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.fragment.model.bean.HotelOrderCancleBean;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class HotelOrderDetailsModel extends BaseModle {
    public HotelOrderDetalisFragment view;
    public String sign = "";
    public String token = "";

    public HotelOrderDetailsModel(HotelOrderDetalisFragment view) {
        this.view = view;
    }

    /**
     * 订单详情接口
     *
     * @param listener      回调监听
     * @param orderNumberUrl 订单号
     */
    public void getDetailsDaoLv(CommonResponseLogoListener listener, String orderNumberUrl) {
        // The order number is part of the signed path. For "H100", both the digest and the URL use
        // "/hotel/order/details/H100", so the digest differs per order.
        String url = "/hotel/order/details/" + orderNumberUrl;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString bean = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = url + JsonUtil.bean2json(bean);
        sign = MD5.toMD5String(url + JsonUtil.bean2json(bean));
        getHttpString(view.mContext, ConfigInterFace.Service + url, sign, listener);
    }

    /**
     * 订单退单
     *
     * @param listener 回调监听
     * @param bean     参数
     */
    public void orderRefund(String tag, CommonResponseLogoListener listener, HotelOrderCancleBean bean) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // Fills the caller's cancel bean in place; this must come before serialisation so the
        // refund digest includes token and timestamp.
        setCommon(bean);
        sign = "/hotel/order/refund" + JsonUtil.bean2jsonnew(bean);
        sign = MD5.toMD5String("/hotel/order/refund" + JsonUtil.bean2jsonnew(bean));
        postHttpString(view.mContext, ConfigInterFace.Service + "/hotel/order/refund", sign, listener, tag);
    }

    /**
     * 获取电话
     *
     * @param listener 回调
     */
    public void getTmcTel(CommonResponseLogoListener listener) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString bean = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        // Takes no parameters, so the digest is the fixed path plus the common-field JSON.
        sign = "/app/tmc/work/tel" + JsonUtil.bean2json(bean);
        sign = MD5.toMD5String("/app/tmc/work/tel" + JsonUtil.bean2json(bean));
        getHttpString(view.mContext, ConfigInterFace.Service + "/app/tmc/work/tel", sign, listener);
    }

    /**
     * 设置公共参数
     */
    private void setCommon(HotelOrderCancleBean bean) {
        // Needs token loaded into the field first; orderRefund reads it immediately before
        // calling.
        bean.setToken(token);
        bean.setTs(nowTimeStr);
        bean.setAppId(DataBinding.getUUid(view.mContext));
        bean.setAppType(ConfigInterFace.appType);
        bean.setAppVersion(VersionName);
    }
}
