/*
 * Holds one refundable insurance line, with insNum giving how many policies of that product are
 * combined into it.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.math.BigDecimal;

/**
 * 可退保险明细（同一保险合并后 insNum 为份数）
 */
public class InsuranceRefundInfoDetails extends BaseBean {
    private String tmcInsuranceId;
    private String insName;
    /**
     * unitPrice is per policy. A line's total is unitPrice.multiply(BigDecimal.valueOf(insNum));
     * for example, 30.00 times 2 gives 60.00.
     */
    private BigDecimal unitPrice;
    /**
     * insNum is a primitive int, so it reads 0 until set, and a line with 0 gives a total of zero.
     */
    private int insNum;
    /**
     * couldRefund is a String flag, not a boolean. Compare it with equals and expect null when
     * unset.
     */
    private String couldRefund;

    public String getTmcInsuranceId() {
        return tmcInsuranceId;
    }

    public void setTmcInsuranceId(String tmcInsuranceId) {
        this.tmcInsuranceId = tmcInsuranceId;
    }

    public String getInsName() {
        return insName;
    }

    public void setInsName(String insName) {
        this.insName = insName;
    }

    public BigDecimal getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }

    public int getInsNum() {
        return insNum;
    }

    public void setInsNum(int insNum) {
        this.insNum = insNum;
    }

    public String getCouldRefund() {
        return couldRefund;
    }

    public void setCouldRefund(String couldRefund) {
        this.couldRefund = couldRefund;
    }
}
