/*
 * Carries one approver entry as eleven String fields with getters and setters and no logic. Every
 * value stays a String, including ones that read like numbers or flags such as the level, sequence
 * and modify marker. Comparison and sorting are therefore up to the caller, and any field that is
 * never set stays null.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 审批人
 */
public class SelectApprovalResponse extends BaseBean {
    private String userId;
    private String userName;
    /**
     * The level is kept as text, so sorting it as a string puts "10" before "2"; parse it before
     * ordering numerically.
     */
    private String auditingLevel;
    private String auditingMethod;
    /**
     * This flag is a String rather than a boolean, so callers compare its text, and null means it
     * was never set.
     */
    private String isModify;
    private String phone;
    private String email;
    private String departmentId;
    private String departmentName;
    private String permission;
    /**
     * The sequence is also text, so the same string-ordering caveat as for auditingLevel applies.
     */
    private String seq;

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

    public String getIsModify() {
        return isModify;
    }

    public void setIsModify(String isModify) {
        this.isModify = isModify;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }
}
