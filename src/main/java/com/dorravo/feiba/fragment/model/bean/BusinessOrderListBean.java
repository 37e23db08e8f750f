/*
 * Pairs an order id with its business type for an order already imported into an expense claim.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 报销导入订单时已导入的订单（单号+业务类型）。
 */
public class BusinessOrderListBean {

    /**
     * A primitive long, so it reads 0 rather than null when never set.
     */
    private long orderId; //订单id
    private String businessType; //业务类型

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }
}
