/*
 * Builds and sends the signed requests behind the reimbursement form: approval orders, order
 * details, cost centres, departments, default approvers, reimbursement details and the final
 * submit. Every call first runs getCommonPar, reads the stored login token into the shared token
 * field, then computes sign as the MD5 of the relative request path followed by a JSON form of the
 * common fields. GET calls sign a throwaway AirListBeanString. POST calls stamp the common fields
 * onto the caller's request bean before signing it, and submit also adds a multipart body with the
 * fragment's files. Results go back through the supplied listener.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.NewReimburseFragment;
import com.dorravo.feiba.fragment.model.bean.AddReimburseOrderListRequest;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.fragment.model.bean.ReimburseSubmitRequest;
import com.dorravo.feiba.fragment.model.bean.TravelApplyDetailRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class NewReimburseModel extends BaseModle {
    /**
     * Fragment that supplies mContext for every call and, in submitReimburse, the orderFile list
     * to upload.
     */
    private NewReimburseFragment view;

    /**
     * Overwritten by each request from the stored "token" entry; the set* helpers copy it into
     * request beans, so it must be read before they run.
     */
    String token = "";
    /**
     * MD5 signature of the latest request, rebuilt on every call and handed to the HTTP helper.
     */
    String sign = "";

    public NewReimburseModel(NewReimburseFragment view) {
        this.view = view;
    }

    public void getApprovalOrder(CommonResponseLogoListener listener, String id) {
        // The id becomes the last path segment and is part of the signed string, e.g. id 7 signs
        // "/corp/reimbursable/travel/approval/order/7" followed by the bean JSON.
        String mPath = "/corp/reimbursable/travel/approval/order/" + id;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // The bean is not passed to getHttpString; it only supplies the device id, app type,
        // version, token and timestamp whose JSON enters the signature.
        AirListBeanString mAirListBean = new AirListBeanString(
                DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName,
                token, nowTimeStr);
        sign = mPath + JsonUtil.bean2json(mAirListBean);
        // The signature covers the relative path only; ConfigInterFace.Service is prepended just
        // for the URL.
        sign = MD5.toMD5String(mPath + JsonUtil.bean2json(mAirListBean));
        getHttpString(view.mContext, ConfigInterFace.Service + mPath, sign, listener);
    }


    public void orderDetail(String svg, CommonResponseLogoListener listener, AddReimburseOrderListRequest mAddReimburseOrderListRequest) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,
                "token");
        // Stamp the common fields onto the caller's bean before serialising it, so the signed JSON
        // includes them.
        setCommonParament(mAddReimburseOrderListRequest);
        sign = "/corp/reimbursable/business/order/detail" + JsonUtil.bean2jsonnew(mAddReimburseOrderListRequest);
        sign = MD5.toMD5String("/corp/reimbursable/business/order/detail"
                + JsonUtil
                .bean2jsonnew(mAddReimburseOrderListRequest));
        // svg is handed through unchanged to postHttpString along with the URL, signature and
        // listener.
        postHttpString(view.mContext, ConfigInterFace.Service + "/corp/reimbursable/business/order/detail", sign, listener, svg);
    }


    /**
     * Same GET signing scheme as getApprovalOrder, with a fixed path and no parameters.
     */
    public void getCostCenterList(CommonResponseLogoListener listener) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBean = new AirListBeanString(
                DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName,
                token, nowTimeStr);
        sign = "/user/cost/center" + JsonUtil.bean2json(mAirListBean);
        sign = MD5.toMD5String("/user/cost/center" + JsonUtil.bean2json(mAirListBean));
        getHttpString(view.mContext, ConfigInterFace.Service + "/user/cost/center", sign, listener);
    }

    /**
     * Same GET signing scheme as getCostCenterList, only the path differs.
     */
    public void getDepartmentList(CommonResponseLogoListener listener) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBean = new AirListBeanString(
                DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName,
                token, nowTimeStr);
        sign = "/user/department/list" + JsonUtil.bean2json(mAirListBean);
        sign = MD5.toMD5String("/user/department/list" + JsonUtil.bean2json(mAirListBean));
        getHttpString(view.mContext, ConfigInterFace.Service + "/user/department/list", sign, listener);
    }

    /**
     * 获取默认审批人
     */
    public void getUserListInfo(CommonResponseLogoListener listener, String num) {
        // num is appended as a path segment and so becomes part of the signed string as well as
        // the URL.
        String mPath = "/corp/auditing/default/person/" + num;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString mAirListBean = new AirListBeanString(
                DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName,
                token, nowTimeStr);
        sign = mPath + JsonUtil.bean2json(mAirListBean);
        sign = MD5.toMD5String(mPath + JsonUtil.bean2json(mAirListBean));
        getHttpString(view.mContext, ConfigInterFace.Service + mPath, sign, listener);
    }

    /**
     * The path ends with a slash in both the signed string and the URL, so the two must change
     * together.
     */
    public void getReimbursableDetail(String svg, CommonResponseLogoListener listener, TravelApplyDetailRequest mTravelApplyDetailRequest) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,
                "token");
        setCommonDetail(mTravelApplyDetailRequest);
        sign = "/corp/reimbursable/detail/" + JsonUtil.bean2jsonnew(mTravelApplyDetailRequest);
        sign = MD5.toMD5String("/corp/reimbursable/detail/"
                + JsonUtil
                .bean2jsonnew(mTravelApplyDetailRequest));
        postHttpString(view.mContext, ConfigInterFace.Service + "/corp/reimbursable/detail/", sign, listener, svg);
    }

    /**
     * Multipart POST: the signature covers the JSON of the stamped request bean, while upLoadHttp
     * gets the files and form fields built below.
     */
    public void submitReimburse(CommonResponseLogoListener listener, ReimburseSubmitRequest mReimburseSubmitRequest) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,
                "token");
        // Must follow the token read and precede bean2jsonnew, otherwise the signed JSON would
        // carry stale or empty common fields.
        setCommonAudit(mReimburseSubmitRequest);
        sign = "/corp/reimbursable/submit" + JsonUtil.bean2jsonnew(mReimburseSubmitRequest);
        sign = MD5.toMD5String("/corp/reimbursable/submit"
                + JsonUtil
                .bean2jsonnew(mReimburseSubmitRequest));
        // Each file in view.orderFile becomes a part named "files" typed image/png whatever its
        // real format; an empty list adds no file parts.
        MultipartBody.Builder mMultipartBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (File file : view.orderFile) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            mMultipartBodyBuilder.addFormDataPart("files", file.getName(), requestBody);
        }
        // Nested objects are sent as JSON strings; a null one is sent as an empty string rather
        // than omitted, so these three parts are present in every submit.
        String travelInfoStr = "";
        if (mReimburseSubmitRequest.getTravelInfo() != null) {
            travelInfoStr = GsonTools.createGsonString(mReimburseSubmitRequest.getTravelInfo());
        }
        String auditingPersonParamsStr = "";
        if (mReimburseSubmitRequest.getAuditingPersonParams() != null) {
            auditingPersonParamsStr = GsonTools.createGsonString(mReimburseSubmitRequest.getAuditingPersonParams());
        }
        String corpReimbursableDetailModelParamsStr = "";
        if (mReimburseSubmitRequest.getCorpReimbursableDetailModelParams() != null) {
            corpReimbursableDetailModelParamsStr = GsonTools.createGsonString(mReimburseSubmitRequest.getCorpReimbursableDetailModelParams());
        }
        // Scalar values are copied straight from the request bean; the three *Str parts carry the
        // JSON strings built above.
        mMultipartBodyBuilder.addFormDataPart("approvalId", mReimburseSubmitRequest.getApprovalId())
                .addFormDataPart("reimbursableReason", mReimburseSubmitRequest.getReimbursableReason())
                .addFormDataPart("reimbursableType", mReimburseSubmitRequest.getReimbursableType())
                .addFormDataPart("travelApprovalId", mReimburseSubmitRequest.getTravelApprovalId())
                .addFormDataPart("travelInfoStr", travelInfoStr)
                .addFormDataPart("subsidyAmount", mReimburseSubmitRequest.getSubsidyAmount())
                .addFormDataPart("subsidyDays", mReimburseSubmitRequest.getSubsidyDays())
                .addFormDataPart("advanceAmount", mReimburseSubmitRequest.getAdvanceAmount())
                .addFormDataPart("reimbursableAmount", mReimburseSubmitRequest.getReimbursableAmount())//添加参数
                .addFormDataPart("paidAmount", mReimburseSubmitRequest.getPaidAmount())//添加参数
                .addFormDataPart("corpPaidAmount", mReimburseSubmitRequest.getCorpPaidAmount())
                .addFormDataPart("auditingRemark", mReimburseSubmitRequest.getAuditingRemark())
                .addFormDataPart("auditingPersonParamsStr", auditingPersonParamsStr)
                .addFormDataPart("corpReimbursableDetailModelParamsStr", corpReimbursableDetailModelParamsStr)
                .addFormDataPart("isDraft", mReimburseSubmitRequest.getIsDraft())//添加参数
        ;//添加参数
        // The builder is passed unbuilt, together with the full URL, signature and listener.
        upLoadHttp(view.mContext, ConfigInterFace.Service + "/corp/reimbursable/submit", sign, listener,
                mMultipartBodyBuilder);
    }

    /**
     * Copies token, timestamp, device id, app type and version into the submit bean in place; the
     * two helpers below do the same for the other bean types.
     */
    private void setCommonAudit(ReimburseSubmitRequest mReimburseSubmitRequest) {
        mReimburseSubmitRequest.setToken(token);
        mReimburseSubmitRequest.setTs(nowTimeStr);
        mReimburseSubmitRequest.setAppId(DataBinding.getUUid(view.mContext));
        mReimburseSubmitRequest.setAppType(ConfigInterFace.appType);
        mReimburseSubmitRequest.setAppVersion(VersionName);
    }

    private void setCommonDetail(TravelApplyDetailRequest mTravelApplyDetailRequest) {
        mTravelApplyDetailRequest.setToken(token);
        mTravelApplyDetailRequest.setTs(nowTimeStr);
        mTravelApplyDetailRequest.setAppId(DataBinding.getUUid(view.mContext));
        mTravelApplyDetailRequest.setAppType(ConfigInterFace.appType);
        mTravelApplyDetailRequest.setAppVersion(VersionName);
    }

    private void setCommonParament(AddReimburseOrderListRequest bean) {
        bean.setToken(token);
        bean.setTs(nowTimeStr);
        bean.setAppId(DataBinding.getUUid(view.mContext));
        bean.setAppType(ConfigInterFace.appType);
        bean.setAppVersion(VersionName);
    }

}
