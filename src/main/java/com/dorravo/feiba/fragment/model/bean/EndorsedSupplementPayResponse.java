/*
 * Holds one payment-parameter string for paying a ticket-change fee; the class only stores it.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 改签补差价支付参数。
 */
public class EndorsedSupplementPayResponse {

    private String payParams; //支付参数（支付宝订单串/微信参数JSON）

    public String getPayParams() {
        return payParams;
    }

    public void setPayParams(String payParams) {
        this.payParams = payParams;
    }
}
