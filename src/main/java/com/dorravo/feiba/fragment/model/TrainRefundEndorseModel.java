/*
 * Posts two signed train refund requests for TrainRefundEndorseFragment: the refund itself and a
 * refund info query. Each call reads the token after getCommonPar and copies token, timestamp, app
 * id, app type and version onto the request object through a private helper. It then MD5s the path
 * plus that object's bean2jsonnew JSON and posts the caller's separate json string with the sign.
 * The token must be read before the helper runs, because the helper copies the field.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.TrainRefundEndorseFragment;
import com.dorravo.feiba.fragment.model.bean.TrainOrderRefundInfoRequest;
import com.dorravo.feiba.fragment.model.bean.TrainOrderRefundRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class TrainRefundEndorseModel extends BaseModle
{
    public String sign = "";
    public String token = "";
    public TrainRefundEndorseFragment view;

    public TrainRefundEndorseModel(TrainRefundEndorseFragment targetFragment)
    {
        this.view = targetFragment;
    }

    public void refundOrderPost(String json, CommonResponseLogoListener listener, TrainOrderRefundRequest requestdata)
    {
        String url = ConfigInterFace.Service + "/train/order/refunds";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // Relies on the token read just above, since setCommonParament copies this.token.
        setCommonParament(requestdata);
        sign = "/train/order/refunds" + JsonUtil.bean2jsonnew(requestdata);
        sign = MD5.toMD5String("/train/order/refunds" + JsonUtil.bean2jsonnew(requestdata));
        postHttpString(view.mContext, url, sign, listener, json);
    }

    /**
     * Identical to setCommon below apart from the parameter type. Both write the same five fields.
     */
    private void setCommonParament(TrainOrderRefundRequest rRefundRequest)
    {
        rRefundRequest.setToken(token);
        rRefundRequest.setTs(nowTimeStr);
        rRefundRequest.setAppId(DataBinding.getUUid(view.mContext));
        rRefundRequest.setAppType(ConfigInterFace.appType);
        rRefundRequest.setAppVersion(VersionName);
    }

    public void refundInfoPost(String json, CommonResponseLogoListener listener, TrainOrderRefundInfoRequest requestdata)
    {
        // The path "/train/order/refund/info" differs from refundOrderPost's
        // "/train/order/refunds". The signed prefix must stay equal to the path in the URL.
        String url = ConfigInterFace.Service + "/train/order/refund/info";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        setCommon(requestdata);
        sign = "/train/order/refund/info" + JsonUtil.bean2jsonnew(requestdata);
        sign = MD5.toMD5String("/train/order/refund/info" + JsonUtil.bean2jsonnew(requestdata));
        postHttpString(view.mContext, url, sign, listener, json);
    }


    private void setCommon(TrainOrderRefundInfoRequest pRefundRequest)
    {
        // Changes requestdata in place before it is serialized for the sign, so these values are
        // part of the hashed JSON.
        pRefundRequest.setToken(token);
        pRefundRequest.setTs(nowTimeStr);
        pRefundRequest.setAppId(DataBinding.getUUid(view.mContext));
        pRefundRequest.setAppType(ConfigInterFace.appType);
        pRefundRequest.setAppVersion(VersionName);
    }
}
