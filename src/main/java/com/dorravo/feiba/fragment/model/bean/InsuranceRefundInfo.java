/*
 * Carries the insurance refund figures for one orderPassengerId: a refundable fee and a list of
 * InsuranceRefundInfoDetails. The accessors only store and return the values, so the fee and list
 * stay null until set.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.math.BigDecimal;
import java.util.List;

public class InsuranceRefundInfo extends BaseBean {
    private String orderPassengerId;
    /**
     * BigDecimal keeps the fee as an exact decimal rather than a binary floating-point value; it
     * is still null until setPassengerInsuranceCouldRefundFee is called.
     */
    private BigDecimal passengerInsuranceCouldRefundFee;
    private List<InsuranceRefundInfoDetails> details;

    public String getOrderPassengerId() {
        return orderPassengerId;
    }

    public void setOrderPassengerId(String orderPassengerId) {
        this.orderPassengerId = orderPassengerId;
    }

    public BigDecimal getPassengerInsuranceCouldRefundFee() {
        return passengerInsuranceCouldRefundFee;
    }

    public void setPassengerInsuranceCouldRefundFee(BigDecimal passengerInsuranceCouldRefundFee) {
        this.passengerInsuranceCouldRefundFee = passengerInsuranceCouldRefundFee;
    }

    public List<InsuranceRefundInfoDetails> getDetails() {
        return details;
    }

    public void setDetails(List<InsuranceRefundInfoDetails> details) {
        this.details = details;
    }
}
