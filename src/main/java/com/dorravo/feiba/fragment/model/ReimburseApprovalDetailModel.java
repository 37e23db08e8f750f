/*
 * Queries, revokes and acts on travel reimbursement approvals for the approval detail fragment.
 * Detail and operation post the caller's bean after stamping token, timestamp, app id, type and
 * version on it, and sign the MD5 of the path plus its JSON. Revoke instead puts the id in the
 * path and signs an AirListBeanString. getCommonPar and the token read run first in each method
 * because the stamping helpers read the token field and the inherited timestamp and version.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.ReimburseApprovalDetailFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.fragment.model.bean.TravelApplyDetailRequest;
import com.dorravo.feiba.fragment.model.bean.ordersign.BusinessTripApplyRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class ReimburseApprovalDetailModel extends BaseModle {
    private ReimburseApprovalDetailFragment view;

    public ReimburseApprovalDetailModel(ReimburseApprovalDetailFragment view) {
        this.view = view;
    }
    /**
     * Per-call state, overwritten on every request; although declared after the constructor, these
     * fields are initialised before its body runs.
     */
    private String sign = "";
    private String token = "";

    /**
     * 差旅报销审批详情查询
     * @param tag
     * @param commonResponseListener
     * @param bean
     */
    public void getReimbursableDetail(String tag, CommonResponseLogoListener commonResponseListener, TravelApplyDetailRequest bean) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        setCommonDetail(bean);
        // The path keeps its trailing slash in both the digest and the URL; dropping it in only
        // one place would make them differ.
        sign = "/corp/reimbursable/detail/" + JsonUtil.bean2jsonnew(bean);
        sign = MD5.toMD5String("/corp/reimbursable/detail/" + JsonUtil.bean2jsonnew(bean));
        postHttpString(view.mContext, ConfigInterFace.Service + "/corp/reimbursable/detail/", sign, commonResponseListener, tag);
    }
    /**
     * 差旅报销审批撤销
     *
     * @param commonResponseListener
     */
    public void getRepeal(CommonResponseLogoListener commonResponseListener, String id) {
        // With id "9" the path is "/corp/reimbursable/repeal/9", used for both the URL and the
        // digest, and the revoke goes out as a GET.
        String deafultPerson = "/corp/reimbursable/repeal/" + id;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString httpairports = new AirListBeanString(DataBinding.getUUid(view.mContext),
                ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = deafultPerson + JsonUtil.bean2json(httpairports);
        sign = MD5.toMD5String(deafultPerson + JsonUtil.bean2json(httpairports));
        getHttpString(view.mContext, ConfigInterFace.Service + deafultPerson, sign, commonResponseListener);
    }
    /**
     * 差旅报销审批操作
     * @param tag
     * @param commonResponseListener
     * @param bean
     */
    public void operator(String tag, CommonResponseLogoListener commonResponseListener, BusinessTripApplyRequest bean) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        setCommon(bean);
        sign = "/corp/reimbursable/operation/" + JsonUtil.bean2jsonnew(bean);
        sign = MD5.toMD5String("/corp/reimbursable/operation/" + JsonUtil.bean2jsonnew(bean));
        postHttpString(view.mContext, ConfigInterFace.Service + "/corp/reimbursable/operation/", sign, commonResponseListener, tag);
    }
    /**
     * The two helpers differ only in bean type; both change the caller's object in place.
     */
    private void setCommonDetail(TravelApplyDetailRequest bean) {
        bean.setToken(token);
        bean.setTs(nowTimeStr);
        bean.setAppId(DataBinding.getUUid(view.mContext));
        bean.setAppType(ConfigInterFace.appType);
        bean.setAppVersion(VersionName);
    }
    private void setCommon(BusinessTripApplyRequest bean) {
        bean.setToken(token);
        bean.setTs(nowTimeStr);
        bean.setAppId(DataBinding.getUUid(view.mContext));
        bean.setAppType(ConfigInterFace.appType);
        bean.setAppVersion(VersionName);
    }
}
