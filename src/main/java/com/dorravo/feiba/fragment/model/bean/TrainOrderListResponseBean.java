/*
 * One row of the train order list: order id and status, passenger, train, cities, departure time
 * and the amount actually paid. Every field except the payment is a String, so status checks
 * compare text.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.math.BigDecimal;

/**
 * 火车票订单列表的一行
 */
public class TrainOrderListResponseBean extends BaseBean {
    private String orderId;
    /**
     * The status stays a raw String, and no mapping to display text happens in this bean.
     */
    private String orderStatus;
    private String passengerName;
    private String trainNumber;
    private String fromCity;
    private String toCity;
    private String fromTime;
    /**
     * BigDecimal keeps the paid amount exact; for display, set a scale such as setScale(2) so 58
     * prints as 58.00. Compare with compareTo, since equals treats 58.0 and 58.00 as different.
     */
    private BigDecimal actualPay;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    public String getTrainNumber() {
        return trainNumber;
    }

    public void setTrainNumber(String trainNumber) {
        this.trainNumber = trainNumber;
    }

    public String getFromCity() {
        return fromCity;
    }

    public void setFromCity(String fromCity) {
        this.fromCity = fromCity;
    }

    public String getToCity() {
        return toCity;
    }

    public void setToCity(String toCity) {
        this.toCity = toCity;
    }

    public String getFromTime() {
        return fromTime;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public BigDecimal getActualPay() {
        return actualPay;
    }

    public void setActualPay(BigDecimal actualPay) {
        this.actualPay = actualPay;
    }
}
