/*
 * Confirms or cancels an order by order number through signed GET requests. Both methods follow
 * the same order: call getCommonPar, read the saved token and build an AirListBeanString of common
 * parameters. They then take the MD5 of the relative path plus its JSON and call getHttpString
 * with the full ConfigInterFace.Service URL and the listener.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.GovernmentSeatFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class GovernmentSeatModel extends BaseModle {
    private String sign = "";
    public GovernmentSeatFragment view;
    private String token = "";

    public GovernmentSeatModel(GovernmentSeatFragment view) {
        this.view = view;
    }

    /**
     * 确定订单
     *
     * @param listener
     * @param orderNo
     */
    public void confirmOrder(CommonResponseLogoListener listener, String orderNo) {
        // orderNo is appended as the last path segment; for orderNo 1001 the signed text begins
        // /order/government/confirm/1001.
        String url = "/order/government/confirm/" + orderNo;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mCommonParamsString = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = url + JsonUtil.bean2json(mCommonParamsString);
        sign = MD5.toMD5String(url + JsonUtil.bean2json(mCommonParamsString));
        getHttpString(view.mContext, ConfigInterFace.Service + "/order/government/confirm/" + orderNo, sign, listener);
    }

    /**
     * 取消订单
     *
     * @param listener
     * @param orderNo
     */
    public void orderCancelDelete(CommonResponseLogoListener listener, String orderNo) {
        // Differs from confirmOrder only in the cancel path segment; signing and sending are the
        // same.
        String url = "/order/government/cancel/" + orderNo;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mCommonParamsString = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = url + JsonUtil.bean2json(mCommonParamsString);
        sign = MD5.toMD5String(url + JsonUtil.bean2json(mCommonParamsString));
        getHttpString(view.mContext, ConfigInterFace.Service + "/order/government/cancel/" + orderNo, sign, listener);
    }
}
