/*
 * Holds one reimbursement line: a detailType, the order amount and the amount already reimbursed,
 * both as BigDecimal, an int number and a list of AddReimburseOrderListResponse entries. Accessors
 * only store and return the values.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.math.BigDecimal;
import java.util.List;

public class   NewReimburseBean extends BaseBean {
    //报销类型
    private String detailType;
    //金额
    private BigDecimal orderPay;
    //之前报销过的金额
    private BigDecimal hasPaid;
    /**
     * A plain int, so it reads 0 until setNumber is called.
     */
    private int number;
    //报销集合
    private List<AddReimburseOrderListResponse> orderListResponses;

    public String getDetailType() {
        return detailType;
    }

    public void setDetailType(String detailType) {
        this.detailType = detailType;
    }

    /**
     * Returns null until setOrderPay is called, because BigDecimal fields have no zero default;
     * the same holds for hasPaid, so arithmetic on either needs a null check first.
     */
    public BigDecimal getOrderPay() {
        return orderPay;
    }

    public void setOrderPay(BigDecimal orderPay) {
        this.orderPay = orderPay;
    }

    public BigDecimal getHasPaid() {
        return hasPaid;
    }

    public void setHasPaid(BigDecimal hasPaid) {
        this.hasPaid = hasPaid;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public List<AddReimburseOrderListResponse> getOrderListResponses() {
        return orderListResponses;
    }

    public void setOrderListResponses(List<AddReimburseOrderListResponse> orderListResponses) {
        this.orderListResponses = orderListResponses;
    }
}
