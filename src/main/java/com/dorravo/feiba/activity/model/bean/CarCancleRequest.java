/*
 * Carries the three inputs for cancelling a ride order: the order id, a code and a free-text
 * reason, each a String with a plain getter and setter.
 */
package com.dorravo.feiba.activity.model.bean;

import com.dorravo.feiba.fragment.model.bean.BaseBean;

/**
 * 取消用车订单参数
 */
public class CarCancleRequest extends BaseBean {
    private String orderId;
    /**
     * Neither cancelCode nor cancelReason is checked here, and both stay null until set.
     */
    private String cancelCode;
    private String cancelReason;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCancelCode() {
        return cancelCode;
    }

    public void setCancelCode(String cancelCode) {
        this.cancelCode = cancelCode;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }
}
