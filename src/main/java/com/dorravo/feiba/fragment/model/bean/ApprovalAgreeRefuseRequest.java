/*
 * Adds an order id, an operation type and an optional user id to the common BaseBean parameters
 * for an approve-or-reject call.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 审批同意/驳回（POST /corp/auditing/order/operator）。
 */
public class ApprovalAgreeRefuseRequest extends BaseBean {

    private String orderId; //审批单id
    /**
     * The operation is a free string; nothing here limits its values.
     */
    private String type; //操作类型
    private String userId; //审批人id，空表示当前登录人

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
