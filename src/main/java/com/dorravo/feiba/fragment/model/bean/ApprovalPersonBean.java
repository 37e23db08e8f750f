/*
 * Describes one person who can be picked as an approver, holding identity, contact details,
 * department and a permission string; every value is stored and returned unchanged, with no
 * checks.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 可选审批人（/corp/auditing/user 列表项）。
 */
public class ApprovalPersonBean {

    private String userId; //用户id
    private String userName; //姓名
    private String pinyinName; //姓名拼音（搜索用）
    /**
     * Contact details may be absent, and each getter returns null when its field was never set.
     */
    private String phone; //手机号
    private String email; //邮箱
    private String departmentName; //部门
    /**
     * The class does no parsing, so a caller looking for a particular id must search or split the
     * text itself; the field is null until set.
     */
    private String permission; //权限id串，含1002表示可审批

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

    public String getPinyinName() {
        return pinyinName;
    }

    public void setPinyinName(String pinyinName) {
        this.pinyinName = pinyinName;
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
}
