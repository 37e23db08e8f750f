/*
 * Holds one reimbursement form as plain data. It carries identity and ownership strings, reason,
 * type and status codes, BigDecimal amounts, times kept as text, and nested lists of invoice
 * details and approver entries, plus two linked travel-approval objects. Each private field is
 * reached only through its own getter and setter. None of them validates, defaults, converts or
 * copies anything, so an unset field reads back as null and a list or object passed in stays
 * shared with the caller.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 报销单info
 */


public class ReimbursableResponse extends BaseBean{

    /**
     * 报销单号
     */
    private String reimbursableNumber;

    /**
     * 出差人id
     */
    private String personId;
/**
     *   travel_approval_id
     */
    private String approvalId;


    /**
     * TMC Id
     */
    private String tmcId;

    /**
     * TMC名称
     */
    private String tmcName;

    /**
     * Corp Id
     */
    private String corpId;

    /**
     * 公司名
     */
    private String corpName;

    /**
     * 用户id
     */
    private String corpUserId;

    /**
     * 用户名
     */
    private String userName;

    /**
     * 部门
     */
    private String departmentId;

    /**
     * 部门名称
     */
    private String departmentName;

    /**
     * 报销原因
     */
    private String reimbursableReason;

    /**
     * 审批状态
     */
    private String approvalStatus;

    /**
     * 报销类型
     */
    private String reimbursableType;


    /**
     * 补助天数
     */
    private String subsidyDays;

    /**
     * 预借金额
     */
    private BigDecimal advanceAmount;

    /**
     * 报销总金额
     */
    private BigDecimal reimbursableAmount;

    /**
     * 员工已经支付总金额
     */
    private BigDecimal paidAmount;

    /**
     * 公司已经支付总金额
     */
    private BigDecimal corpPaidAmount;

    /**
     * 报销单备注
     */
    private String reimbursableRemark;

    /**
     * 审批备注
     */
    private String auditingRemark;

    /**
     * 当前审批人
     */
    private String nowAuditName;

    /**
     * 创建时间
     */
    private String createTime;

    /**
     * 更新时间
     */
    private String updateTime;

    /**
     * 多张发票单响应
     */

    private List<AddReimburseOrderListResponse> corpReimbursableDetailModelList;
    /**
     *  40 ：出差申请审批通过     32：可以报销
     *41 ：出差申请审批作废
     * 42 ：出差申请审批拒绝
     */

    private String auditingStatus;
/**
     *
     * 审批类型.
     */

    private String auditMin;

    /**
     * 报销申请审批流模版内容
     */
    private List<CorpTravelApprovalData.AuditingApprovalPersonDate> auditingReimbursablePersonDateList;

    /**
     * 审批人姓名
     */
    private String  auditingPersonName;


    /**
     * 补助出差规则
     */
    private CorpTravelApprovalData corpTravelApprovalData;

    /**
     * 勾单状态  10待勾单、20已勾单
     */
    private String checkState;
    /**
     * 勾单时间
     */
    private String checkTime;
    /**
    * 结算状态  10待结算、20已结算
     */
    private String settlementStatus;
    /**
     * 结算时间
     */
    private String settlementTime;


    /**
     *
     *  报销关联出差申请实体.
     */
    private  TravelApprovalListResponse   travelApprovalInfo;

    /**
     * Returns the linked travel application object stored by the setter, not a copy. It is kept
     * apart from approvalId and from corpTravelApprovalData. Nothing in this class keeps the three
     * consistent, so a caller that needs them to match must set each one itself.
     */
    public TravelApprovalListResponse getTravelApprovalInfo() {
        return travelApprovalInfo;
    }

    public void setTravelApprovalInfo(TravelApprovalListResponse travelApprovalInfo) {
        this.travelApprovalInfo = travelApprovalInfo;
    }

    /**
     * A plain identifier string. Setting it does not load, replace or clear travelApprovalInfo.
     */
    public String getApprovalId() {
        return approvalId;
    }

    public void setApprovalId(String approvalId) {
        this.approvalId = approvalId;
    }

    public String getTmcId() {
        return tmcId;
    }

    public void setTmcId(String tmcId) {
        this.tmcId = tmcId;
    }

    public String getTmcName() {
        return tmcName;
    }

    public void setTmcName(String tmcName) {
        this.tmcName = tmcName;
    }

    public String getCorpId() {
        return corpId;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    /**
     * corpUserId and personId are separate fields that are set independently. Neither one is
     * filled from the other.
     */
    public String getCorpUserId() {
        return corpUserId;
    }

    public void setCorpUserId(String corpUserId) {
        this.corpUserId = corpUserId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getReimbursableReason() {
        return reimbursableReason;
    }

    public void setReimbursableReason(String reimbursableReason) {
        this.reimbursableReason = reimbursableReason;
    }

    /**
     * approvalStatus and auditingStatus are two independent string codes. Changing one leaves the
     * other as it was.
     */
    public String getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public String getReimbursableType() {
        return reimbursableType;
    }

    public void setReimbursableType(String reimbursableType) {
        this.reimbursableType = reimbursableType;
    }

    /**
     * Returns the stored reference. Changes a caller makes to the returned object are seen by
     * every later reader of this form.
     */
    public CorpTravelApprovalData getCorpTravelApprovalData() {
        return corpTravelApprovalData;
    }

    public void setCorpTravelApprovalData(CorpTravelApprovalData corpTravelApprovalData) {
        this.corpTravelApprovalData = corpTravelApprovalData;
    }

    /**
     * 补助金
     */
    private BigDecimal subsidyAmount;

    /**
     * The amount is a BigDecimal but subsidyDays is a String. Any per-day figure therefore needs a
     * parse such as new BigDecimal(getSubsidyDays()), which throws NumberFormatException for
     * non-numeric text and NullPointerException when the days were never set.
     */
    public BigDecimal getSubsidyAmount() {
        return subsidyAmount;
    }

    public void setSubsidyAmount(BigDecimal subsidyAmount) {
        this.subsidyAmount = subsidyAmount;
    }

    public String getSubsidyDays() {
        return subsidyDays;
    }

    public void setSubsidyDays(String subsidyDays) {
        this.subsidyDays = subsidyDays;
    }

    public BigDecimal getAdvanceAmount() {
        return advanceAmount;
    }

    public void setAdvanceAmount(BigDecimal advanceAmount) {
        this.advanceAmount = advanceAmount;
    }

    /**
     * When comparing amounts, use compareTo, not equals, because BigDecimal.equals also compares
     * scale. For example, new BigDecimal("100.0").equals(new BigDecimal("100.00")) is false, while
     * compareTo returns 0.
     */
    public BigDecimal getReimbursableAmount() {
        return reimbursableAmount;
    }

    public void setReimbursableAmount(BigDecimal reimbursableAmount) {
        this.reimbursableAmount = reimbursableAmount;
    }

    /**
     * paidAmount, corpPaidAmount and reimbursableAmount are stored independently. No total or
     * balance is derived from them here.
     */
    public BigDecimal getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(BigDecimal paidAmount) {
        this.paidAmount = paidAmount;
    }

    public BigDecimal getCorpPaidAmount() {
        return corpPaidAmount;
    }

    public void setCorpPaidAmount(BigDecimal corpPaidAmount) {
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

    public String getNowAuditName() {
        return nowAuditName;
    }

    public void setNowAuditName(String nowAuditName) {
        this.nowAuditName = nowAuditName;
    }

    /**
     * Times are held as strings with no parsing, so their format is whatever the value that was
     * set used. Ordering them as text is only meaningful if every value shares one fixed-width
     * format.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Returns the same list instance the setter stored, or null if it was never set. Check for
     * null before iterating.
     */
    public List<AddReimburseOrderListResponse> getCorpReimbursableDetailModelList() {
        return corpReimbursableDetailModelList;
    }

    public void setCorpReimbursableDetailModelList(List<AddReimburseOrderListResponse> corpReimbursableDetailModelList) {
        this.corpReimbursableDetailModelList = corpReimbursableDetailModelList;
    }

    public String getAuditingPersonName() {
        return auditingPersonName;
    }

    public void setAuditingPersonName(String auditingPersonName) {
        this.auditingPersonName = auditingPersonName;
    }

    /**
     * The status is a String, so test it with String.equals against the code text. The == operator
     * compares references and can fail even when the text matches.
     */
    public String getAuditingStatus() {
        return auditingStatus;
    }

    public void setAuditingStatus(String auditingStatus) {
        this.auditingStatus = auditingStatus;
    }

    public String getAuditMin() {
        return auditMin;
    }

    public void setAuditMin(String auditMin) {
        this.auditMin = auditMin;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    /**
     * The element type is the nested AuditingApprovalPersonDate class of CorpTravelApprovalData.
     * The list is held by reference, so adding to or removing from the returned list changes this
     * form.
     */
    public List<CorpTravelApprovalData.AuditingApprovalPersonDate> getAuditingReimbursablePersonDateList() {
        return auditingReimbursablePersonDateList;
    }

    public void setAuditingReimbursablePersonDateList(List<CorpTravelApprovalData.AuditingApprovalPersonDate> auditingReimbursablePersonDateList) {
        this.auditingReimbursablePersonDateList = auditingReimbursablePersonDateList;
    }

    /**
     * checkState, checkTime, settlementStatus and settlementTime are four separate fields. Setting
     * a state does not stamp its time, so callers must set each pair themselves.
     */
    public String getCheckState() {
        return checkState;
    }

    public void setCheckState(String checkState) {
        this.checkState = checkState;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getSettlementStatus() {
        return settlementStatus;
    }

    public void setSettlementStatus(String settlementStatus) {
        this.settlementStatus = settlementStatus;
    }

    public String getSettlementTime() {
        return settlementTime;
    }

    public void setSettlementTime(String settlementTime) {
        this.settlementTime = settlementTime;
    }

    /**
     * Stored exactly as given, with no format or uniqueness check.
     */
    public String getReimbursableNumber() {
        return reimbursableNumber;
    }

    public void setReimbursableNumber(String reimbursableNumber) {
        this.reimbursableNumber = reimbursableNumber;
    }
}
