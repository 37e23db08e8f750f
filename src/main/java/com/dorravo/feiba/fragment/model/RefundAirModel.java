/*
 * Sends the refund-detail query, the refund application with attached images, and the service
 * phone lookup for the refund fragment. Each call reads the token, stamps token, timestamp, app
 * id, type and version onto the request through setCommonParament, and signs with the MD5 of the
 * path plus the bean's JSON. The refund application is sent through upLoadHttp as a multipart
 * form, built from the same bean and the fragment's listFile.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.RefundAirFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.fragment.model.bean.ChangeAirlistRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RefundAirModel extends BaseModle {
    public RefundAirFragment view;
    String sign = "";
    String token = "";

    public RefundAirModel(RefundAirFragment view) {
        this.view = view;
    }

    /**
     * @param tag
     * @param commonResponseListener
     * @功能描述 : 退票详情
     */
    public void searchRefundDetailPost(String tag, CommonResponseLogoListener commonResponseListener, ChangeAirlistRequest changeAirlistRequest) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        setCommonParament(changeAirlistRequest);
        sign = "/search/order/refund/detail" + JsonUtil.bean2jsonnew(changeAirlistRequest);
        sign = MD5.toMD5String("/search/order/refund/detail" + JsonUtil.bean2jsonnew(changeAirlistRequest));
        postHttpString(view.mContext, ConfigInterFace.Service + "/search/order/refund/detail", sign, commonResponseListener, tag);
    }

    /**
     * @功能描述 : 退票提交
     */
    public void postRefundFlightOrder(CommonResponseLogoListener commonResponseListener, ChangeAirlistRequest changeAirlistRequest) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // Must come before the digest, because the JSON hashed next includes the fields this call
        // sets.
        setCommonParament(changeAirlistRequest);
        sign = "/apply/refund/flight/order" + JsonUtil.bean2jsonnew(changeAirlistRequest);
        sign = MD5.toMD5String("/apply/refund/flight/order" + JsonUtil.bean2jsonnew(changeAirlistRequest));
        // The digest is taken over the bean's JSON, while the body is this form; both come from
        // the same changeAirlistRequest, so it should not change between the two steps.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // Each file in the fragment's listFile becomes one "files" part typed image/png with an
        // empty filename. With an empty list, no file parts are added and the form carries only
        // the fields below.
        for (File file : view.listFile) {
            builder.addFormDataPart("files", "",
                    RequestBody.create(MediaType.parse("image/png"), file));
        }
        // Seven text fields are copied from the request; the common fields set above are not added
        // as form parts here.
        builder.addFormDataPart("orderId", changeAirlistRequest.getOrderId())
                .addFormDataPart("flightId", changeAirlistRequest.getFlightId())
                .addFormDataPart("refundWay", changeAirlistRequest.getRefundWay())
                .addFormDataPart("refundReason", changeAirlistRequest.getRefundReason())
                .addFormDataPart("orderPassengerId", changeAirlistRequest.getOrderPassengerId())
                .addFormDataPart("memo", changeAirlistRequest.getMemo())
                .addFormDataPart("refundTotalMoney", changeAirlistRequest.getRefundTotalMoney().toPlainString());
        upLoadHttp(view.mContext, ConfigInterFace.Service + "/apply/refund/flight/order", sign, commonResponseListener, builder);
    }


    /**
     * @功能描述 : TMC客服电话
     */
    public void getTmcTel(CommonResponseLogoListener commonResponseListener) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString httpairports = new AirListBeanString(DataBinding.getUUid(view.mContext),
                ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = "/app/tmc/work/tel" + JsonUtil.bean2json(httpairports);
        sign = MD5.toMD5String("/app/tmc/work/tel" + JsonUtil.bean2json(httpairports));
        getHttpString(view.mContext, ConfigInterFace.Service + "/app/tmc/work/tel", sign, commonResponseListener);
    }

    /**
     * Fills the five common fields in place from the token field and the inherited timestamp and
     * version, so callers must read the token first.
     */
    private void setCommonParament(ChangeAirlistRequest changeAirlistRequest) {
        changeAirlistRequest.setToken(token);
        changeAirlistRequest.setTs(nowTimeStr);
        changeAirlistRequest.setAppId(DataBinding.getUUid(view.mContext));
        changeAirlistRequest.setAppType(ConfigInterFace.appType);
        changeAirlistRequest.setAppVersion(VersionName);
    }
}
