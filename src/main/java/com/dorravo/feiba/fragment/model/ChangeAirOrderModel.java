/*
 * Builds and signs the requests behind the air ticket change screen: the fee check, the insurance
 * info, the change submit, the audit check, the audit submit and resubmit, and three GET lookups.
 * Each public method follows the same order. It calls getCommonPar on the fragment's context,
 * rereads the token from shared preferences, copies the common fields into the request, then signs
 * with the MD5 of the endpoint path directly followed by the request's JSON. JSON calls go through
 * postHttpString, the three submits send a multipart form with the fragment's image files through
 * upLoadHttp, and the lookups use getHttpString. The fields sign and token are overwritten on
 * every call and hold the values of the latest request.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.ChangeAirOrderWriteFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.fragment.model.bean.ChangeAirlistRequest;
import com.dorravo.feiba.fragment.model.bean.ChangeInsurInfoRequest;
import com.dorravo.feiba.fragment.model.bean.ChangeOrderAuditSubmitRequest;
import com.dorravo.feiba.fragment.model.bean.FlightIsNeedAuditRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

import java.io.File;
import java.util.Iterator;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 改签申请页面的model
 */
public class ChangeAirOrderModel extends BaseModle {
    /**
     * The owning fragment: its mContext feeds every request, and its listFile supplies the images
     * attached to the multipart submits.
     */
    public ChangeAirOrderWriteFragment view;
    /**
     * Signature of the most recent request, replaced by each call and shared by all methods of
     * this instance.
     */
    String sign = "";
    /**
     * Login token, reread from shared preferences at the start of each call so that a token
     * changed after construction is picked up; the setCommon helpers copy it into the request.
     */
    String token = "";

    public ChangeAirOrderModel(ChangeAirOrderWriteFragment view) {
        this.view = view;
    }

    /**
     * 国内机票改签申请之 前验证
     *
     * @param putReturnTypeJSONObject
     * @param loadingPostListener
     * @param changeAirlistRequest
     */
    public void searchOrderFeePost(String putReturnTypeJSONObject, CommonResponseLogoListener loadingPostListener, ChangeAirlistRequest changeAirlistRequest) {
        // getCommonPar comes first in every method, ahead of the token read and of reading
        // nowTimeStr and VersionName inherited from BaseModle; keep that order when adding calls.
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils
                .getUserLogoData(view.mContext, "token");
        //设置token等公共参数
        setCommonParament(changeAirlistRequest);

        sign = "/search/order/change/fee" + (JsonUtil.bean2jsonnew(changeAirlistRequest));
        // The common fields must be set before this line because they are part of the hashed JSON.
        // The input is the path text with the JSON appended and no separator, as in
        // "/search/order/change/fee" + "{...}", so this path must match the URL path below
        // exactly.
        sign = MD5.toMD5String("/search/order/change/fee" + (JsonUtil.bean2jsonnew(changeAirlistRequest)));
        // The URL is the configured service base plus the same path that was signed;
        // putReturnTypeJSONObject is passed through unchanged.
        postHttpString(view.mContext, ConfigInterFace.Service + "/search/order/change/fee", sign, loadingPostListener, putReturnTypeJSONObject);

    }

    /**
     * 航空险保险 发起保险请求
     *
     * @param putReturnTypeJSONObject
     * @param loadingPostListener
     * @param changeInsurInfoRequest
     */
    public void postInsurInfo(String putReturnTypeJSONObject, CommonResponseLogoListener loadingPostListener, ChangeInsurInfoRequest changeInsurInfoRequest) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils
                .getUserLogoData(view.mContext, "token");
        //设置token等公共参数
        setCommon(changeInsurInfoRequest);
        sign = "/insurances/change/info" + (JsonUtil.bean2jsonnew(changeInsurInfoRequest));
        // Same signing rule as the fee check, applied to the insurance request after setCommon has
        // filled its common fields.
        sign = MD5.toMD5String("/insurances/change/info" + (JsonUtil.bean2jsonnew(changeInsurInfoRequest)));
        postHttpString(view.mContext, ConfigInterFace.Service + "/insurances/change/info", sign, loadingPostListener, putReturnTypeJSONObject);

    }

    /**
     * 国内机票改签  提交信息
     *
     * @param loadingPostListener
     * @param changeAirlistRequest
     */
    public void postChangeFlightOrder(CommonResponseLogoListener loadingPostListener, ChangeAirlistRequest changeAirlistRequest) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils
                .getUserLogoData(view.mContext, "token");
        //设置token等公共参数
        setCommonParament(changeAirlistRequest);
        sign = "/apply/change/flight/order" + (JsonUtil.bean2jsonnew(changeAirlistRequest));
        sign = MD5.toMD5String("/apply/change/flight/order" + (JsonUtil.bean2jsonnew(changeAirlistRequest)));
        // The signature covers the whole request serialized by bean2jsonnew, while the server
        // receives the chosen fields below as separate form parts instead of that JSON.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        //把listFile中的所有图片以key“files”加入builder
        for (File file : view.listFile) {
            // Each file becomes its own part under the repeated key "files", with an empty file
            // name and an image/png type whatever its real format. An empty listFile sends no file
            // parts, and listFile must not be null.
            RequestBody imageBody = RequestBody.create(MediaType.parse("image/png"), file);
            builder.addFormDataPart("files", "", imageBody);
        }
        // Channel params travel as one JSON string; when they are null the part is still sent,
        // with an empty value.
        String applyChangeChannelString = "";
        if (changeAirlistRequest.getApplyChangeChannelParams() != null) {
            applyChangeChannelString = GsonTools.createGsonString(changeAirlistRequest.getApplyChangeChannelParams());
        }
        // Only these fields and the channel string go into the form. Token, ts, appId, appType and
        // appVersion, set above, are in the signed JSON but are not among these parts.
        builder.addFormDataPart("orderId", changeAirlistRequest.getOrderId())
                .addFormDataPart("orderFlightId", changeAirlistRequest.getOrderFlightId())
                .addFormDataPart("flightId", changeAirlistRequest.getFlightId())
                .addFormDataPart("ticketId", changeAirlistRequest.getTicketId()).addFormDataPart("ticketPrice", changeAirlistRequest.getTicketPrice())
                .addFormDataPart("channelInfoId", changeAirlistRequest.getChannelInfoId())
                .addFormDataPart("changeWay", changeAirlistRequest.getChangeWay())
                .addFormDataPart("changeReason", changeAirlistRequest.getChangeReason())
                .addFormDataPart("orderPassengerId", changeAirlistRequest.getOrderPassengerId())
                .addFormDataPart("memo", changeAirlistRequest.getMemo()).addFormDataPart("applyChangeChannelString", applyChangeChannelString);

        // Sends the form with the signature through upLoadHttp; unlike the JSON calls, there is no
        // return-type string.
        upLoadHttp(view.mContext, ConfigInterFace.Service + "/apply/change/flight/order", sign, loadingPostListener, builder);
    }

    /**
     * 国内机票改签退票 是否需要审批
     *
     * @param putReturnTypeJSONObject
     * @param loadingPostListener
     * @param flightIsNeedAuditRequest 是否需要走审批
     */
    public void postIsNeedAudit(String putReturnTypeJSONObject, CommonResponseLogoListener loadingPostListener, FlightIsNeedAuditRequest flightIsNeedAuditRequest) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils
                .getUserLogoData(view.mContext, "token");
        //设置token等公共参数
        setCommonAudit(flightIsNeedAuditRequest);

        sign = "/change/order/isNeedAudit/flight" + (JsonUtil.bean2jsonnew(flightIsNeedAuditRequest));
        // The audit check and both audit submits sign a FlightIsNeedAuditRequest filled by
        // setCommonAudit, each under its own path.
        sign = MD5.toMD5String("/change/order/isNeedAudit/flight" + (JsonUtil.bean2jsonnew(flightIsNeedAuditRequest)));
        postHttpString(view.mContext, ConfigInterFace.Service + "/change/order/isNeedAudit/flight", sign, loadingPostListener, putReturnTypeJSONObject);

    }

    /**
     * 国内机票改签退票申请 提交审批信息
     *
     * @param putReturnTypeJSONObject
     * @param loadingPostListener
     * @param flightIsNeedAuditRequest
     */
    public void postAuditSubmit(String putReturnTypeJSONObject, CommonResponseLogoListener loadingPostListener, FlightIsNeedAuditRequest flightIsNeedAuditRequest) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils
                .getUserLogoData(view.mContext, "token");
        //设置token等公共参数
        setCommonAudit(flightIsNeedAuditRequest);

        sign = "/change/order/audit/submit/flight" + (JsonUtil.bean2jsonnew(flightIsNeedAuditRequest));
        sign = MD5.toMD5String("/change/order/audit/submit/flight" + (JsonUtil.bean2jsonnew(flightIsNeedAuditRequest)));
        // Same multipart layout as the change submit: the signature is over the JSON, and the data
        // goes as form parts with every listFile image under "files".
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        //把listFile中的所有图片以key“files”加入builder
        for (File file : view.listFile) {
            RequestBody imageBody = RequestBody.create(MediaType.parse("image/png"), file);
            builder.addFormDataPart("files", "", imageBody);
        }

        String applyChangeChannelString = "";
        String passengersString = "";
        String policyOversString = "";
        String auditingPersonString = "";
        // Each optional nested value becomes a JSON string, or stays empty when null, so every
        // string part below is always present.
        if (flightIsNeedAuditRequest.getApplyChangeChannelParams() != null) {
            applyChangeChannelString = GsonTools.createGsonString(flightIsNeedAuditRequest.getApplyChangeChannelParams());
        }

        if (flightIsNeedAuditRequest.getPassengers() != null) {
            passengersString = GsonTools.createGsonString(flightIsNeedAuditRequest.getPassengers());
        }
        if (flightIsNeedAuditRequest.getPolicyOvers() != null) {
            policyOversString = GsonTools.createGsonString(flightIsNeedAuditRequest.getPolicyOvers());
        }
        if (flightIsNeedAuditRequest.getAuditingPersonString() != null) {
            auditingPersonString = GsonTools.
                    createGsonString(flightIsNeedAuditRequest.getAuditingPersonString());
        }

        // Compared with the plain change submit, this form adds auditOrderId, the change, upgrade
        // and service fees, the policy-over and auditing-person strings, and operateUserType fixed
        // to "1" rather than read from the request.
        builder.addFormDataPart("orderId", flightIsNeedAuditRequest.getOrderId())
                .addFormDataPart("auditOrderId", flightIsNeedAuditRequest.getAuditOrderId())

                .addFormDataPart("orderFlightId", flightIsNeedAuditRequest.getOrderFlightId())
                .addFormDataPart("flightId", flightIsNeedAuditRequest.getFlightId())
                .addFormDataPart("ticketId", flightIsNeedAuditRequest.getTicketId())

                .addFormDataPart("channelInfoId", flightIsNeedAuditRequest.getChannelInfoId())
                .addFormDataPart("changeWay", flightIsNeedAuditRequest.getChangeWay())
                .addFormDataPart("changeReason", flightIsNeedAuditRequest.getChangeReason())
                .addFormDataPart("orderPassengerId", flightIsNeedAuditRequest.getOrderPassengerId())
                .addFormDataPart("memo", flightIsNeedAuditRequest.getMemo())
                .addFormDataPart("changeFee", flightIsNeedAuditRequest.getChangeFee())

                .addFormDataPart("upgradeFee", flightIsNeedAuditRequest.getUpgradeFee())
                .addFormDataPart("serviceFee", flightIsNeedAuditRequest.getServiceFee())
                .addFormDataPart("operateUserType", "1")
                .addFormDataPart("ticketPrice", flightIsNeedAuditRequest.getTicketPrice())

                .addFormDataPart("policyOversString", policyOversString)
                .addFormDataPart("auditingPersonString", auditingPersonString)

                .addFormDataPart("applyChangeChannelString", applyChangeChannelString);
        // The URL path matches the signed path exactly.
        upLoadHttp(view.mContext, ConfigInterFace.Service + "/change/order/audit/submit/flight", sign, loadingPostListener, builder);
    }

    /**
     * 国内机票改签退票 重新申请 提交审批信息
     *
     * @param loadingPostListener
     * @param flightIsNeedAuditRequest
     */
    public void postAuditReSubmit(CommonResponseLogoListener loadingPostListener, FlightIsNeedAuditRequest flightIsNeedAuditRequest) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils
                .getUserLogoData(view.mContext, "token");
        //设置token等公共参数
        setCommonAudit(flightIsNeedAuditRequest);
        // Identical to postAuditSubmit except for the /resubmit/ path, which is used both in the
        // signature and in the URL, so keep the two forms in step when changing either.
        sign = "/change/order/audit/resubmit/flight" + (JsonUtil.bean2jsonnew(flightIsNeedAuditRequest));
        sign = MD5.toMD5String("/change/order/audit/resubmit/flight" + (JsonUtil.bean2jsonnew(flightIsNeedAuditRequest)));
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        //把listFile中的所有图片以key“files”加入builder
        for (File file : view.listFile) {
            RequestBody imageBody = RequestBody.create(MediaType.parse("image/png"), file);
            builder.addFormDataPart("files", "", imageBody);
        }

        String applyChangeChannelString = "";
        String passengersString = "";
        String policyOversString = "";
        String auditingPersonString = "";
        if (flightIsNeedAuditRequest.getApplyChangeChannelParams() != null) {
            applyChangeChannelString = GsonTools.createGsonString(flightIsNeedAuditRequest.getApplyChangeChannelParams());
        }

        if (flightIsNeedAuditRequest.getPassengers() != null) {
            passengersString = GsonTools.createGsonString(flightIsNeedAuditRequest.getPassengers());
        }
        if (flightIsNeedAuditRequest.getPolicyOvers() != null) {
            policyOversString = GsonTools.createGsonString(flightIsNeedAuditRequest.getPolicyOvers());
        }
        if (flightIsNeedAuditRequest.getAuditingPersonString() != null) {
            auditingPersonString = GsonTools.
                    createGsonString(flightIsNeedAuditRequest.getAuditingPersonString());
        }

        // Same parts in the same order as in postAuditSubmit.
        builder.addFormDataPart("orderId", flightIsNeedAuditRequest.getOrderId())
                .addFormDataPart("auditOrderId", flightIsNeedAuditRequest.getAuditOrderId())

                .addFormDataPart("orderFlightId", flightIsNeedAuditRequest.getOrderFlightId())
                .addFormDataPart("flightId", flightIsNeedAuditRequest.getFlightId())
                .addFormDataPart("ticketId", flightIsNeedAuditRequest.getTicketId())

                .addFormDataPart("channelInfoId", flightIsNeedAuditRequest.getChannelInfoId())
                .addFormDataPart("changeWay", flightIsNeedAuditRequest.getChangeWay())
                .addFormDataPart("changeReason", flightIsNeedAuditRequest.getChangeReason())
                .addFormDataPart("orderPassengerId", flightIsNeedAuditRequest.getOrderPassengerId())
                .addFormDataPart("memo", flightIsNeedAuditRequest.getMemo())
                .addFormDataPart("changeFee", flightIsNeedAuditRequest.getChangeFee())

                .addFormDataPart("upgradeFee", flightIsNeedAuditRequest.getUpgradeFee())
                .addFormDataPart("serviceFee", flightIsNeedAuditRequest.getServiceFee())
                .addFormDataPart("operateUserType", "1")
                .addFormDataPart("ticketPrice", flightIsNeedAuditRequest.getTicketPrice())

                .addFormDataPart("policyOversString", policyOversString)
                .addFormDataPart("auditingPersonString", auditingPersonString)

                .addFormDataPart("applyChangeChannelString", applyChangeChannelString);
        // Posts to the resubmit path with the same signature rule.
        upLoadHttp(view.mContext, ConfigInterFace.Service + "/change/order/audit/resubmit/flight", sign, loadingPostListener, builder);
    }

    /**
     * 获取TMC电话信息
     **/
    public void getTmcTel(CommonResponseLogoListener putReturnTypeJSONObject) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils
                .getUserLogoData(view.mContext, "token");
        // GET calls take no request bean, so a bean holding only the device id, app type, version,
        // token and timestamp is built and signed. It is serialized with bean2json, not the
        // bean2jsonnew used by the POST calls.
        AirListBeanString airListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = "/app/tmc/work/tel" + (JsonUtil.bean2json(airListBeanString));
        sign = MD5.toMD5String("/app/tmc/work/tel" + (JsonUtil.bean2json(airListBeanString)));
        // Only the signature and listener are passed; the common bean serves just for signing
        // here.
        getHttpString(view.mContext, ConfigInterFace.Service + "/app/tmc/work/tel", sign, putReturnTypeJSONObject);
    }

    /**
     * 改签退票查询被指定人员信息
     *
     * @param putReturnTypeJSONObject
     * @param personId
     */
    public void getUserListInfo(CommonResponseLogoListener putReturnTypeJSONObject, String personId) {
        // personId is appended raw to the path, and that full path is both signed and requested.
        // For example, "42" signs "/corp/auditing/default/person/42" followed by the bean JSON,
        // and a null personId becomes the text "null".
        String url = "/corp/auditing/default/person/" + personId;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils
                .getUserLogoData(view.mContext, "token");
        AirListBeanString airListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = url + (JsonUtil.bean2json(airListBeanString));
        sign = MD5.toMD5String(url + (JsonUtil.bean2json(airListBeanString)));
        getHttpString(view.mContext, ConfigInterFace.Service + url, sign, putReturnTypeJSONObject);
    }


    /**
     * 获取改签原因列表
     *
     * @param putReturnTypeJSONObject
     */
    public void getReasonList(CommonResponseLogoListener putReturnTypeJSONObject) {// /passenger/policy/reason

        getCommonPar(view.mContext);
        token = SharedPreferencesUtils
                .getUserLogoData(view.mContext, "token");
        // Same GET signing as the other lookups, under the reason path.
        AirListBeanString airListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = "/passenger/policy/reason" + (JsonUtil.bean2json(airListBeanString));
        sign = MD5.toMD5String("/passenger/policy/reason" + (JsonUtil.bean2json(airListBeanString)));
        getHttpString(view.mContext, ConfigInterFace.Service + "/passenger/policy/reason", sign, putReturnTypeJSONObject);
    }

    /**
     * 公共参数设置
     */
    private void setCommonParament(ChangeAirlistRequest changeAirlistRequest) {
        // Copies the five common fields into the request; token must already hold this call's
        // value, so run it after the token read.
        changeAirlistRequest.setToken(token);
        changeAirlistRequest.setTs(nowTimeStr);
        changeAirlistRequest.setAppId(DataBinding.getUUid(view.mContext));
        changeAirlistRequest.setAppType(ConfigInterFace.appType);
        changeAirlistRequest.setAppVersion(VersionName);
    }

    /**
     * The same five common fields, for the insurance request type.
     */
    private void setCommon(ChangeInsurInfoRequest changeInsurInfoRequest) {
        changeInsurInfoRequest.setToken(token);
        changeInsurInfoRequest.setTs(nowTimeStr);
        changeInsurInfoRequest.setAppId(DataBinding.getUUid(view.mContext));
        changeInsurInfoRequest.setAppType(ConfigInterFace.appType);
        changeInsurInfoRequest.setAppVersion(VersionName);
    }

    /**
     * 公共参数设置
     */
    private void setCommonAudit(FlightIsNeedAuditRequest flightIsNeedAuditRequest) {
        // The same five common fields, for the audit request used by the check, submit and
        // resubmit calls.
        flightIsNeedAuditRequest.setToken(token);
        flightIsNeedAuditRequest.setTs(nowTimeStr);
        flightIsNeedAuditRequest.setAppId(DataBinding.getUUid(view.mContext));
        flightIsNeedAuditRequest.setAppType(ConfigInterFace.appType);
        flightIsNeedAuditRequest.setAppVersion(VersionName);
    }

    /**
     * 公共参数设置
     */
    private void setCommonAuditSubmit(ChangeOrderAuditSubmitRequest changeOrderAuditSubmitRequest) {
        changeOrderAuditSubmitRequest.setToken(token);
        changeOrderAuditSubmitRequest.setTs(nowTimeStr);
        changeOrderAuditSubmitRequest.setAppId(DataBinding.getUUid(view.mContext));
        changeOrderAuditSubmitRequest.setAppType(ConfigInterFace.appType);
        changeOrderAuditSubmitRequest.setAppVersion(VersionName);
    }

}
