/*
 * Bundles a refund request: an orderFlightId, an orderId, a list of passenger ids and a refundFee
 * as text. All four are set by the only constructor and are also open as public fields beside the
 * getters and setters. The class adds Serializable on top of BaseBean.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.io.Serializable;
import java.util.List;

public class OrderRefundPostBean extends BaseBean implements Serializable{
    public String orderFlightId;
    public String orderId;
    /**
     * Keeps the list reference passed in, so later changes to the caller's list show here too.
     */
    public List<String> orderPassengerId;
    /**
     * The fee is a String, so an amount must be formatted to text before it is passed in.
     */
    public String refundFee;

    /**
     * No no-argument constructor is declared, so every instance must supply all four values up
     * front.
     */
    public OrderRefundPostBean(String orderFlightId, String orderId, List<String> orderPassengerId, String refundFee) {
        this.orderFlightId = orderFlightId;
        this.orderId = orderId;
        this.orderPassengerId = orderPassengerId;
        this.refundFee = refundFee;
    }

    public String getOrderFlightId() {
        return orderFlightId;
    }

    public void setOrderFlightId(String orderFlightId) {
        this.orderFlightId = orderFlightId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public List<String> getOrderPassengerId() {
        return orderPassengerId;
    }

    public void setOrderPassengerId(List<String> orderPassengerId) {
        this.orderPassengerId = orderPassengerId;
    }

    public String getRefundFee() {
        return refundFee;
    }

    public void setRefundFee(String refundFee) {
        this.refundFee = refundFee;
    }
}
