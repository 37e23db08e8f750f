/*
 * Submits a refund for selected passengers of one train order. The passenger id list is stored as
 * passed, with no copying, deduplication or null check.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

/**
 * 火车票退票参数
 */
public class TrainOrderRefundRequest extends BaseBean {
    private String orderId;
    private List<String> orderPassengerId;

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
}
