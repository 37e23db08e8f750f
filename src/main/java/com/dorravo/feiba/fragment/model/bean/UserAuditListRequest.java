/*
 * Gathers the filters for an approver-list query: corporate id, department, auditing level and
 * method, plus a list of user ids. All of them are null until set.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

/**
 * 审批人列表查询参数
 */
public class UserAuditListRequest extends BaseBean {
    private String corpId;
    private String departmentId;
    private String auditingLevel;
    private String auditingMethod;
    /**
     * userIds is null, not empty, by default, and the setter keeps the caller's list, so later
     * changes to it alter this request.
     */
    private List<String> userIds;

    public String getCorpId() {
        return corpId;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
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

    public List<String> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }
}
