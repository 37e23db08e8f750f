/*
 * Holds two independent lists from one response, departments as DepatartMentBean entries and users
 * as ApprovalPersonBean entries; the class keeps no link between a user and a department.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 审批人列表：部门与可选审批人
 */
public class UserAuditListResponse extends BaseBean {
    /**
     * Both lists are null until set rather than empty, and the getters return the stored lists
     * themselves.
     */
    private List<DepatartMentBean> departmentList;
    private List<ApprovalPersonBean> auditUserList;

    public List<DepatartMentBean> getDepartmentList() {
        return departmentList;
    }

    public void setDepartmentList(List<DepatartMentBean> departmentList) {
        this.departmentList = departmentList;
    }

    public List<ApprovalPersonBean> getAuditUserList() {
        return auditUserList;
    }

    public void setAuditUserList(List<ApprovalPersonBean> auditUserList) {
        this.auditUserList = auditUserList;
    }

    /**
     * 部门
     */
    public static class DepatartMentBean implements Serializable {
        /**
         * Id and name are plain Strings, and one may be set without the other.
         */
        private String departmentId;
        private String departmentName;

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
    }
}
