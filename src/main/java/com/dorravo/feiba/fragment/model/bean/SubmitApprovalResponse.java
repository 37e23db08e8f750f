/*
 * Holds the reply to submitting an order or sending it for approval: a result, a message, the
 * order id and an audit time, all as unparsed Strings.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 提交订单/送审的结果
 */
public class SubmitApprovalResponse extends BaseBean {
    /**
     * Callers decide success by comparing this string, and null means the value was absent.
     */
    private String result;
    private String message;
    private String orderId;
    private String auditTime;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }
}
