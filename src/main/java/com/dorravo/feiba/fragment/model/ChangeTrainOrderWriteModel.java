/*
 * Sends the train change requests: the change order submit, the audit check and the audit submit.
 * Each method calls getCommonPar, rereads the token, copies token, timestamp, device id, app type
 * and version into its request, and signs with the MD5 of the endpoint path followed by the
 * request's JSON before posting to the same path. The change submit and the audit check share
 * ChangeTrainRequest and its setter, while the audit submit uses ChangeOrderAuditSubmitRequest.
 * The public fields sign and token hold the values of the latest call.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.ChangeTrainOrderWriteFragment;
import com.dorravo.feiba.fragment.model.bean.ChangeOrderAuditSubmitRequest;
import com.dorravo.feiba.fragment.model.bean.ChangeTrainRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class ChangeTrainOrderWriteModel extends BaseModle {
    public ChangeTrainOrderWriteFragment view;
    /**
     * Public and overwritten on each call, so outside code reading it sees only the last request's
     * signature.
     */
    public String sign = "";
    /**
     * Reread from shared preferences at the start of each call.
     */
    public String token = "";

    public ChangeTrainOrderWriteModel(ChangeTrainOrderWriteFragment view) {
        this.view = view;
    }

    /**
     * 描述：改签订单提交
     */
    public void postOrderTrain(String putReturnTypeJSONObject,
                               CommonResponseLogoListener loadingPostListener,
                               ChangeTrainRequest changeTrainRequest) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils
                .getUserLogoData(view.mContext, "token");
        //设置token等公共参数
        setCommonParament(changeTrainRequest);

        sign = "/train/order/changes" + (JsonUtil.bean2jsonnew(changeTrainRequest));
        // The signature covers the request after its common fields are set; the path inside the
        // hash must match the URL path below.
        sign = MD5.toMD5String("/train/order/changes" + (JsonUtil.bean2jsonnew(changeTrainRequest)));
        postHttpString(view.mContext, ConfigInterFace.Service + "/train/order/changes", sign, loadingPostListener, putReturnTypeJSONObject);
    }

    /**
     * 描述：改签订单提交审核
     */
    public void postAuditSubmit(String putReturnTypeJSONObject,
                                CommonResponseLogoListener loadingPostListener,
                                ChangeOrderAuditSubmitRequest changeOrderAuditSubmitRequest) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils
                .getUserLogoData(view.mContext, "token");
        //设置token等公共参数
        setCommonAuditSubmit(changeOrderAuditSubmitRequest);

        sign = "/change/order/audit/submit/train" + (JsonUtil.bean2jsonnew(changeOrderAuditSubmitRequest));
        // Same signing rule over the audit submit request, under the train audit path.
        sign = MD5.toMD5String("/change/order/audit/submit/train" + (JsonUtil.bean2jsonnew(changeOrderAuditSubmitRequest)));
        postHttpString(view.mContext, ConfigInterFace.Service + "/change/order/audit/submit/train", sign, loadingPostListener, putReturnTypeJSONObject);
    }

    /**
     * 描述：改签订单是否需要审批
     */
    public void isNeedAuditTrain(String putReturnTypeJSONObject,
                                 CommonResponseLogoListener loadingPostListener,
                                 ChangeTrainRequest changeTrainRequest) {
        // Uses the same ChangeTrainRequest as postOrderTrain, so one filled request can be checked
        // for audit and then submitted; the common fields are rewritten each time.
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils
                .getUserLogoData(view.mContext, "token");
        //设置token等公共参数
        setCommonParament(changeTrainRequest);

        sign = "/change/order/isNeedAudit/train" + (JsonUtil.bean2jsonnew(changeTrainRequest));
        sign = MD5.toMD5String("/change/order/isNeedAudit/train" + (JsonUtil.bean2jsonnew(changeTrainRequest)));
        // Posts the check under its own path, signed the same way.
        postHttpString(view.mContext, ConfigInterFace.Service + "/change/order/isNeedAudit/train", sign, loadingPostListener, putReturnTypeJSONObject);

    }

    /**
     * 公共参数设置
     */
    private void setCommonParament(ChangeTrainRequest changeTrainRequest) {
        // Fills the five common fields; it runs after the token read so that this call's token is
        // used.
        changeTrainRequest.setToken(token);
        changeTrainRequest.setTs(nowTimeStr);
        changeTrainRequest.setAppId(DataBinding.getUUid(view.mContext));
        changeTrainRequest.setAppType(ConfigInterFace.appType);
        changeTrainRequest.setAppVersion(VersionName);
    }

    /**
     * 公共参数设置
     */
    private void setCommonAuditSubmit(ChangeOrderAuditSubmitRequest changeOrderAuditSubmitRequest) {
        // The same five common fields, for the audit submit request type.
        changeOrderAuditSubmitRequest.setToken(token);
        changeOrderAuditSubmitRequest.setTs(nowTimeStr);
        changeOrderAuditSubmitRequest.setAppId(DataBinding.getUUid(view.mContext));
        changeOrderAuditSubmitRequest.setAppType(ConfigInterFace.appType);
        changeOrderAuditSubmitRequest.setAppVersion(VersionName);
    }
}
