/*
 * Pairs a refund or change reason's display text with a separate code string. Each field has a
 * plain getter and setter.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 申请退票原因
 */

public class SearchOrderRefundReasonList extends BaseBean {
    /**
     * 申请退票或改签原因
     */
    private String refundReason;

    /**
     * The code is stored apart from the reason text. Nothing in this class keeps the two matched.
     */
    private String refundReasonCode;

    public String getRefundReasonCode() {
        return refundReasonCode;
    }

    public void setRefundReasonCode(String refundReasonCode) {
        this.refundReasonCode = refundReasonCode;
    }

    public String getRefundReason() {
        return refundReason;
    }


    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }
}
