/*
 * Holds one approver entry sent with an approval submission: who approves, how to reach them,
 * their department, and the level, method, right and position of this step in the chain. All
 * values, including the numeric level and sequence, are kept as strings and passed through
 * unchanged, so any formatting or validation falls to whoever fills the object.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 提交订单审批时的审批人参数（SubmitApprovalRequest.auditingPersonParams）。
 */
public class ApprovalRequestPerson {

    private String userId; //审批人id
    private String userName; //审批人姓名
    private String userPhone; //审批人手机
    private String userEmail; //审批人邮箱
    /**
     * Level and method are opaque codes here; this class does not restrict their values.
     */
    private String auditingLevel; //审批级别
    private String auditingMethod; //审批方式
    private String departmentId; //部门id
    private String departmentName; //部门名称
    private String right; //审批权限
    /**
     * Being text, it sorts as text: "10" comes before "2", so entries must be ordered numerically
     * when a chain has more than nine steps.
     */
    private String seq; //审批顺序，从1开始

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getAuditingLevel() {
        return auditingLevel;
    }

    public void setAuditingLevel(String auditingLevel) {
        this.auditingLevel = auditingLevel;
    }

    public String getAuditingMethod() {
        return auditingMethod;
    }

    public void setAuditingMethod(String auditingMethod) {
        this.auditingMethod = auditingMethod;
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

    public String getRight() {
        return right;
    }

    public void setRight(String right) {
        this.right = right;
    }

    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }
}
