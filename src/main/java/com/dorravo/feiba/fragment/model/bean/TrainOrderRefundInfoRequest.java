/*
 * Asks for refund fees on one order for a chosen set of passengers. The id list is stored by
 * reference, not copied, and nothing here rejects duplicates or null.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

/**
 * 火车票退票费用查询参数
 */
public class TrainOrderRefundInfoRequest extends BaseBean {
    private String orderId;
    private List<String> passengerIds;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public List<String> getPassengerIds() {
        return passengerIds;
    }

    public void setPassengerIds(List<String> passengerIds) {
        this.passengerIds = passengerIds;
    }
}
