/*
 * Answer to the audit check made at booking. It carries a yes/no audit flag, a prompt message,
 * default approvers, policy-reason options and policy-check results. Lists may stay null when none
 * are sent, and nothing here replaces null with an empty list.
 */
package com.dorravo.feiba.fragment.model.bean;

import com.dorravo.feiba.utils.sqlite.bean.Resons;

import java.util.List;

/**
 * 立即预定时询问是否需要审核返回结构体
 */

public class FlightIsNeedAuditResponse extends BaseBean {
    private List<SelectApprovalResponse> auditingDefaultPersonDatas; //默认审核人集合（订单选择审核人时地才需要）
    private List<Resons> corpPolicyReasonDatas;//政策原因集合（当有原因选项时，才需要）
    /**
     * Because the flag is text, test it as "0".equals(isNeedAudit), which also handles a null
     * value without throwing.
     */
    private String isNeedAudit; //是否需要审核 0:需要，1不需要
    private String message;//弹框提示信息
    /**
     * Results are stored as received, with one entry for each item the response carries.
     */
    private List<PolicCheckResponse> userPolicyOverCheckDataList;

    public List<SelectApprovalResponse> getAuditingDefaultPersonDatas() {
        return auditingDefaultPersonDatas;
    }

    public void setAuditingDefaultPersonDatas(List<SelectApprovalResponse> auditingDefaultPersonDatas) {
        this.auditingDefaultPersonDatas = auditingDefaultPersonDatas;
    }

    public List<Resons> getCorpPolicyReasonDatas() {
        return corpPolicyReasonDatas;
    }

    public void setCorpPolicyReasonDatas(List<Resons> corpPolicyReasonDatas) {
        this.corpPolicyReasonDatas = corpPolicyReasonDatas;
    }

    public String getIsNeedAudit() {
        return isNeedAudit;
    }

    public void setIsNeedAudit(String isNeedAudit) {
        this.isNeedAudit = isNeedAudit;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<PolicCheckResponse> getUserPolicyOverCheckDataList() {
        return userPolicyOverCheckDataList;
    }

    public void setUserPolicyOverCheckDataList(List<PolicCheckResponse> userPolicyOverCheckDataList) {
        this.userPolicyOverCheckDataList = userPolicyOverCheckDataList;
    }
}
