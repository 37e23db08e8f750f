/*
 * Carries the data of one flight change order: order id and number, passenger ids, flight and
 * ticket ids, flight date, departure time, change type and fee, and old and new prices. Fields are
 * public and also have getters and setters, so code may read or write them either way. The class
 * is Serializable, and its single constructor requires all twelve values.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.io.Serializable;
import java.util.List;

public class ChangeOrderBeanString extends BaseBean implements Serializable {
    public String orderId;//订单id
    public String orderNumber;//订单号
    public List<String> orderPassengerId;//退票乘机人id
    public String flightId;//航班酒店id
    public String orderFlightId;//机票订单id
    public String ticketId;//订单至少有一名乘机人  对应乘机人的 ticketid 取第一个即可
    public String filghtDate;

    /**
     * Getters and setters simply mirror the public fields, so writing a field directly and calling
     * its setter have the same effect.
     */
    public String getOrderFlightId() {
        return orderFlightId;
    }

    public void setOrderFlightId(String orderFlightId) {
        this.orderFlightId = orderFlightId;
    }

    public String getFlightId() {
        return flightId;
    }

    public void setFlightId(String flightId) {
        this.flightId = flightId;
    }

    public String getFilghtDate() {
        return filghtDate;
    }

    public void setFilghtDate(String filghtDate) {
        this.filghtDate = filghtDate;
    }

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    /**
     * Parameters arrive in alphabetical order of name, not in field order. Eleven of them are
     * strings, so swapping two, such as oldPrice and newPrice, still compiles and stores the wrong
     * values. The orderPassengerId list is stored as passed, not copied.
     */
    public ChangeOrderBeanString(String changeFee, String changeType, String departureTime, String filghtDate, String flightId, String newPrice, String oldPrice, String orderFlightId, String orderId, String orderNumber, List<String> orderPassengerId, String ticketId) {
        this.changeFee = changeFee;
        this.changeType = changeType;
        this.departureTime = departureTime;
        this.filghtDate = filghtDate;
        this.flightId = flightId;
        this.newPrice = newPrice;
        this.oldPrice = oldPrice;
        this.orderFlightId = orderFlightId;
        this.orderId = orderId;
        this.orderNumber = orderNumber;
        this.orderPassengerId = orderPassengerId;
        this.ticketId = ticketId;
    }

    /**
     * 改签参数id
     */
    public String changeType;
    //    新票价
    public String newPrice;
    //    原票价
    public String oldPrice;
    //    改签费
    public String changeFee;
    //    乘机时间
    public String departureTime;

    public String getChangeFee() {
        return changeFee;
    }

    public void setChangeFee(String changeFee) {
        this.changeFee = changeFee;
    }

    public String getChangeType() {
        return changeType;
    }

    public void setChangeType(String changeType) {
        this.changeType = changeType;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    /**
     * Prices are strings, so the difference between newPrice and oldPrice, for example 900 minus
     * 800, must be computed by parsing them.
     */
    public String getNewPrice() {
        return newPrice;
    }

    public void setNewPrice(String newPrice) {
        this.newPrice = newPrice;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    /**
     * Returns the stored list itself, so adding an id through the result changes this order's
     * passenger list.
     */
    public List<String> getOrderPassengerId() {
        return orderPassengerId;
    }

    public void setOrderPassengerId(List<String> orderPassengerId) {
        this.orderPassengerId = orderPassengerId;
    }
}
