/*
 * Holds one insurance policy on an order: insured name, policy number, status and unit price.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.math.BigDecimal;

/**
 * 一份保单：被保人、保单号、状态、单价
 */
public class InsuranceDetailsResponse extends BaseBean {
    private String name;
    private String channelPolicyNum;
    /**
     * insStatus is a String with no fixed values here. Compare it with equals.
     */
    private String insStatus;
    /**
     * unitPrice is a BigDecimal, unlike the String unitPrice in InsurLists. Compare values with
     * compareTo, because equals treats 30.0 and 30.00 as different.
     */
    private BigDecimal unitPrice;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getChannelPolicyNum() {
        return channelPolicyNum;
    }

    public void setChannelPolicyNum(String channelPolicyNum) {
        this.channelPolicyNum = channelPolicyNum;
    }

    public String getInsStatus() {
        return insStatus;
    }

    public void setInsStatus(String insStatus) {
        this.insStatus = insStatus;
    }

    public BigDecimal getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }
}
