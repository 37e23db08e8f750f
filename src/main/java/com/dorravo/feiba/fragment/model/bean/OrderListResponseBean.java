/*
 * Holds one row of an order list as plain string properties, each read and written only through
 * its getter and setter pair, with no validation, conversion or derived values. Every field,
 * including times, the amount and the flag-like isShare and isGovernmentOrder, is typed String, so
 * callers compare and parse the text themselves. Instances share no state and need no call order;
 * any field never set stays null.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 机票订单列表的一行
 */
public class OrderListResponseBean extends BaseBean {
    private String orderId;
    private String orderStatus;
    /**
     * The amount is kept as text, so any arithmetic or formatting needs an explicit parse by the
     * caller, who must handle null and non-numeric values.
     */
    private String orderPay;
    /**
     * createTime and departureTime are unparsed strings in whatever format the source supplied;
     * sorting or comparing them needs parsing first.
     */
    private String createTime;
    private String departureCityName;
    private String destinationCityName;
    private String departureTime;
    private String airlineShortName;
    private String flightNumber;
    /**
     * isShare and isGovernmentOrder are String, not boolean: an unset value is null rather than
     * false, so callers must test the text and handle null.
     */
    private String isShare;
    /**
     * mainAirlineShortName and mainFlightNumber are separate from airlineShortName and
     * flightNumber; nothing here links the pairs or fills one from the other.
     */
    private String mainAirlineShortName;
    private String mainFlightNumber;
    private String isGovernmentOrder;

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

    public String getOrderPay() {
        return orderPay;
    }

    public void setOrderPay(String orderPay) {
        this.orderPay = orderPay;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDepartureCityName() {
        return departureCityName;
    }

    public void setDepartureCityName(String departureCityName) {
        this.departureCityName = departureCityName;
    }

    public String getDestinationCityName() {
        return destinationCityName;
    }

    public void setDestinationCityName(String destinationCityName) {
        this.destinationCityName = destinationCityName;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public String getAirlineShortName() {
        return airlineShortName;
    }

    public void setAirlineShortName(String airlineShortName) {
        this.airlineShortName = airlineShortName;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public String getIsShare() {
        return isShare;
    }

    public void setIsShare(String isShare) {
        this.isShare = isShare;
    }

    public String getMainAirlineShortName() {
        return mainAirlineShortName;
    }

    public void setMainAirlineShortName(String mainAirlineShortName) {
        this.mainAirlineShortName = mainAirlineShortName;
    }

    public String getMainFlightNumber() {
        return mainFlightNumber;
    }

    public void setMainFlightNumber(String mainFlightNumber) {
        this.mainFlightNumber = mainFlightNumber;
    }

    public String getIsGovernmentOrder() {
        return isGovernmentOrder;
    }

    public void setIsGovernmentOrder(String isGovernmentOrder) {
        this.isGovernmentOrder = isGovernmentOrder;
    }
}
