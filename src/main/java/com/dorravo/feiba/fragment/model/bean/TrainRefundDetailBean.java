/*
 * One item of a train ticket's refund or change details: a type, an explanation, a refund status
 * and a refund amount.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.math.BigDecimal;

/**
 * 火车票退改明细的一项
 */
public class TrainRefundDetailBean extends BaseBean {
    private String type;
    private String explain;
    private String refundStatus;
    /**
     * Only the amount is BigDecimal, which keeps it exact; type and status are Strings that
     * callers compare as text.
     */
    private BigDecimal refundMoney;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public BigDecimal getRefundMoney() {
        return refundMoney;
    }

    public void setRefundMoney(BigDecimal refundMoney) {
        this.refundMoney = refundMoney;
    }
}
