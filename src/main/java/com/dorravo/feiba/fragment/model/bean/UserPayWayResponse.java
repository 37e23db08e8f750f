/*
 * Wraps one raw string, paramValue; the class does no parsing, so readers interpret its contents
 * themselves.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 企业开通的支付方式（paramValue 中含 1/2/3…）
 */
public class UserPayWayResponse extends BaseBean {
    private String paramValue;

    public String getParamValue() {
        return paramValue;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }
}
