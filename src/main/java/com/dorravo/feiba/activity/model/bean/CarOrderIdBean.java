/*
 * Wraps one order id String with a plain getter and setter, and the id stays null until set.
 */
package com.dorravo.feiba.activity.model.bean;

import com.dorravo.feiba.fragment.model.bean.BaseBean;

/**
 * 用车下单结果：订单号
 */
public class CarOrderIdBean extends BaseBean {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
