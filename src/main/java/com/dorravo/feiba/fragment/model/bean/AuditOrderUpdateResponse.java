/*
 * Reports the outcome of resubmitting an approval order: a result flag, the id of the newly
 * created order, and a message on failure.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 审批单修改（重新提交）结果。
 */
public class AuditOrderUpdateResponse {

    /**
     * Only "1" means success, so any other value, including null, is not a success.
     */
    private String result; //1=成功
    private String orderId; //新审批单id
    private String message; //失败提示

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
