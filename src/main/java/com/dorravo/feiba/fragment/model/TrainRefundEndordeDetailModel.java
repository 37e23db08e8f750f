/*
 * Fetches, for TrainRefundEndordeDetailFragment, a train order's refund detail by order id and the
 * TMC phone number, both as signed GETs. Each call runs getCommonPar, reads the stored token, MD5s
 * the endpoint path plus an AirListBeanString's JSON into sign, and passes URL, sign and listener
 * to the inherited GET helper.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.TrainRefundEndordeDetailFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class TrainRefundEndordeDetailModel extends BaseModle
{
    public String sign = "";
    public String token = "";
    public TrainRefundEndordeDetailFragment view;

    public TrainRefundEndordeDetailModel(TrainRefundEndordeDetailFragment targetFragment)
    {
        this.view = targetFragment;
    }


    public void getRefundChangeDetail(CommonResponseLogoListener listener, String orderId)
    {
        // orderId is appended unchanged. For example, "123" gives "/train/order/refundDetail/123"
        // in both the URL and the signed text, and null becomes "null" in both.
        String url = ConfigInterFace.Service + "/train/order/refundDetail/" + orderId;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString tempBean = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = "/train/order/refundDetail/" + orderId + JsonUtil.bean2json(tempBean);
        sign = MD5.toMD5String("/train/order/refundDetail/" + orderId + JsonUtil.bean2json(tempBean));
        getHttpString(view.mContext, url, sign, listener);
    }

    //获取TMC电话
    public void getTmcTel(CommonResponseLogoListener listener)
    {
        // Same request as getTmcTel in TrainOrderWriteModel and TrainRefundConfirmModel.
        String url = ConfigInterFace.Service + "/app/tmc/work/tel";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString tempBean = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = "/app/tmc/work/tel" + JsonUtil.bean2json(tempBean);
        sign = MD5.toMD5String("/app/tmc/work/tel" + JsonUtil.bean2json(tempBean));
        getHttpString(view.mContext, url, sign, listener);
    }

}
