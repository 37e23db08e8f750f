/*
 * Pairs one charge code with its amount, both as Strings with plain accessors.
 */
package com.dorravo.feiba.activity.model.bean;

import com.dorravo.feiba.fragment.model.bean.BaseBean;

/**
 * 预估价明细的一项
 */
public class CarEstimatePriceDetail extends BaseBean {
    private String chargeCode;
    /**
     * amount is a String, so summing items means parsing each one first.
     */
    private String amount;

    public String getChargeCode() {
        return chargeCode;
    }

    public void setChargeCode(String chargeCode) {
        this.chargeCode = chargeCode;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
