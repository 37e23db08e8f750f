/*
 * Serves TrainRefundConfirmFragment with a GET for the TMC phone number and a POST that submits a
 * train refund. Both read the stored token after getCommonPar. The GET signs the path plus an
 * AirListBeanString. The POST first stamps token, timestamp, app id, app type and version onto the
 * TrainOrderRefundRequest and signs the path plus its bean2jsonnew JSON, while the body sent is
 * the caller's json string.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.TrainRefundConfirmFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.fragment.model.bean.TrainOrderRefundRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class TrainRefundConfirmModel extends BaseModle
{
    /**
     * Private here, whereas sign and token are package-private and reachable from other classes in
     * this package.
     */
    private TrainRefundConfirmFragment view;
    String sign = "";
    String token = "";

    public TrainRefundConfirmModel(TrainRefundConfirmFragment targetFragment)
    {
        view = targetFragment;
    }

    //获取TMC电话
    public void getTmcTel(CommonResponseLogoListener listener)
    {
        String url = ConfigInterFace.Service + "/app/tmc/work/tel";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString tempBean = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = "/app/tmc/work/tel" + JsonUtil.bean2json(tempBean);
        sign = MD5.toMD5String("/app/tmc/work/tel" + JsonUtil.bean2json(tempBean));
        getHttpString(view.mContext, url, sign, listener);
    }

    //退票
    public void refundOrderPost(String json, CommonResponseLogoListener listener, TrainOrderRefundRequest request)
    {
        String url = ConfigInterFace.Service + "/train/order/refunds";
        getCommonPar(view.mContext);
        // Must come before setCommonParament, which copies this.token into the request.
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        setCommonParament(request);
        sign = "/train/order/refunds" + JsonUtil.bean2jsonnew(request);
        sign = MD5.toMD5String("/train/order/refunds" + JsonUtil.bean2jsonnew(request));
        postHttpString(view.mContext, url, sign, listener, json);
    }

    /**
     * Same endpoint and field stamping as TrainRefundEndorseModel.refundOrderPost. The two copies
     * must change together, or the same refund would be signed differently from the two screens.
     */
    private void setCommonParament(TrainOrderRefundRequest rRefundRequest)
    {
        rRefundRequest.setToken(token);
        rRefundRequest.setTs(nowTimeStr);
        rRefundRequest.setAppId(DataBinding.getUUid(view.mContext));
        rRefundRequest.setAppType(ConfigInterFace.appType);
        rRefundRequest.setAppVersion(VersionName);
    }

}
