/*
 * Serializable department value holding an id and a name as strings; unlike most beans here, it
 * has no local row id and no table in DBHelper.
 */
package com.dorravo.feiba.utils.sqlite.bean;

import java.io.Serializable;

/**
 * 费用归属部门
 */
public class DepartmentBean implements Serializable {
    private String departmentId;
    private String departmentName;

    public DepartmentBean() {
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
}
