/*
 * Serializable value object holding a big-customer code and its description; it has no id field
 * and no table in DBHelper.
 */
package com.dorravo.feiba.utils.sqlite.bean;

import java.io.Serializable;

/**
 * 大客户协议
 */
public class BigCustomers implements Serializable {
    private String vipCode;    // 大客户编码
    private String description;    // 说明

    public BigCustomers() {
    }

    public String getVipCode() {
        return vipCode;
    }

    public void setVipCode(String vipCode) {
        this.vipCode = vipCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
