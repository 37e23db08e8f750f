/*
 * Collects what a reimbursement submission carries: approval references, reason and type, amounts
 * and subsidy figures as text, remarks, approver and detail lists, a status code, a draft flag and
 * attachment files. Every field is a private value with a plain getter and setter that store and
 * return references unchanged, so nothing is validated or defaulted. The amounts here are Strings,
 * whereas ReimbursableResponse holds them as BigDecimal, so values moved between the two must be
 * converted.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.io.File;
import java.util.List;

/**
 *  配置提交报销
 */

public class ReimburseSubmitRequest extends BaseBean {

    /**
     * 出差申请id
     */

    private String approvalId;



    /**
     * 报销原因
     */
    private String reimbursableReason;

    /**
     * 报销类型
     */
    private String reimbursableType;


    /**
     * 申请单id
     */
    private String travelApprovalId;

    /**
     * 关联出差申请信息
     */
    private TravelApprovalListResponse travelInfo;
    /**
     * 补助金
     */
    private String subsidyAmount;

    /**
     * 补助天数
     */
    private String subsidyDays;

    /**
     * 预借金额
     */
    private String advanceAmount;

    /**
     * 报销总金额
     */
    private String reimbursableAmount;

    /**
     * 员工已经支付总金额
     */
    private String paidAmount;

    /**
     * 公司已经支付总金额
     */
    private String corpPaidAmount;

    /**
     * 报销单备注
     */
    private String reimbursableRemark;

    /**
     * 审批备注
     */
    private String auditingRemark;
    /**
     * 审批人参数
     */
    private List<SelectApprovalResponse> auditingPersonParams;

    /**
     * 报销单详情参数
     */
    private List<AddReimburseOrderListResponse> corpReimbursableDetailModelParams;

    /**
     * 审批状态
     * 29：计划  30：审批中  31：审批通过  32：可报销  33：已报销
     * 34：报销中止  35：报销完结  41：作废  42：拒绝
     */

    private String approvalStatus;



    /**
     * 是否草稿
     */
    private String isDraft;

    /**
     * 附件文件
     */
    private List<File> files;

    /**
     * approvalId and travelApprovalId are two separate strings. Neither is copied into the other,
     * and neither is checked against travelInfo.
     */
    public String getApprovalId() {
        return approvalId;
    }

    public void setApprovalId(String approvalId) {
        this.approvalId = approvalId;
    }

    public String getReimbursableReason() {
        return reimbursableReason;
    }

    public void setReimbursableReason(String reimbursableReason) {
        this.reimbursableReason = reimbursableReason;
    }

    public String getReimbursableType() {
        return reimbursableType;
    }

    public void setReimbursableType(String reimbursableType) {
        this.reimbursableType = reimbursableType;
    }

    public String getTravelApprovalId() {
        return travelApprovalId;
    }

    public void setTravelApprovalId(String travelApprovalId) {
        this.travelApprovalId = travelApprovalId;
    }

    public TravelApprovalListResponse getTravelInfo() {
        return travelInfo;
    }

    public void setTravelInfo(TravelApprovalListResponse travelInfo) {
        this.travelInfo = travelInfo;
    }

    /**
     * When filling these String amounts from a BigDecimal, prefer toPlainString. For example, new
     * BigDecimal("1E+3").toString() gives "1E+3", while toPlainString() gives "1000".
     */
    public String getSubsidyAmount() {
        return subsidyAmount;
    }

    public void setSubsidyAmount(String subsidyAmount) {
        this.subsidyAmount = subsidyAmount;
    }

    public String getSubsidyDays() {
        return subsidyDays;
    }

    public void setSubsidyDays(String subsidyDays) {
        this.subsidyDays = subsidyDays;
    }

    public String getAdvanceAmount() {
        return advanceAmount;
    }

    public void setAdvanceAmount(String advanceAmount) {
        this.advanceAmount = advanceAmount;
    }

    public String getReimbursableAmount() {
        return reimbursableAmount;
    }

    public void setReimbursableAmount(String reimbursableAmount) {
        this.reimbursableAmount = reimbursableAmount;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    public String getCorpPaidAmount() {
        return corpPaidAmount;
    }

    public void setCorpPaidAmount(String corpPaidAmount) {
        this.corpPaidAmount = corpPaidAmount;
    }

    public String getReimbursableRemark() {
        return reimbursableRemark;
    }

    public void setReimbursableRemark(String reimbursableRemark) {
        this.reimbursableRemark = reimbursableRemark;
    }

    public String getAuditingRemark() {
        return auditingRemark;
    }

    public void setAuditingRemark(String auditingRemark) {
        this.auditingRemark = auditingRemark;
    }

    /**
     * The approver list is stored by reference. Later changes to the caller's list show up in this
     * request.
     */
    public List<SelectApprovalResponse> getAuditingPersonParams() {
        return auditingPersonParams;
    }

    public void setAuditingPersonParams(List<SelectApprovalResponse> auditingPersonParams) {
        this.auditingPersonParams = auditingPersonParams;
    }

    /**
     * Uses the same element type as ReimbursableResponse's detail list, so a list read from one
     * can be passed straight in. It is then shared rather than copied.
     */
    public List<AddReimburseOrderListResponse> getCorpReimbursableDetailModelParams() {
        return corpReimbursableDetailModelParams;
    }

    public void setCorpReimbursableDetailModelParams(List<AddReimburseOrderListResponse> corpReimbursableDetailModelParams) {
        this.corpReimbursableDetailModelParams = corpReimbursableDetailModelParams;
    }

    /**
     * The status is kept as text. Compare it with equals, not numerically.
     */
    public String getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    /**
     * The draft flag is a String, not a boolean. Test it with equals against the expected text,
     * and note that an unset flag is null.
     */
    public String getIsDraft() {
        return isDraft;
    }

    public void setIsDraft(String isDraft) {
        this.isDraft = isDraft;
    }

    /**
     * Holds File references only. Nothing here reads the files or checks that they exist.
     */
    public List<File> getFiles() {
        return files;
    }

    public void setFiles(List<File> files) {
        this.files = files;
    }
}
