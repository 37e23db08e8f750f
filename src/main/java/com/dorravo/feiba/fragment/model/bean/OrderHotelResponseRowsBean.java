/*
 * Holds one hotel order line for a list: order id, hotel and room names, stay dates, total price
 * and display status. All are strings, set and read through plain accessors with no validation.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 酒店订单列表的一行
 */
public class OrderHotelResponseRowsBean extends BaseBean {
    private String orderId;
    private String hotelName;
    private String roomName;
    /**
     * Arrival and departure dates are independent fields, and nothing checks that departure
     * follows arrival.
     */
    private String arrivalDate;
    private String departureDate;
    /**
     * The price is text, not a number. Summing it needs a parse first: new BigDecimal throws
     * NullPointerException on null and NumberFormatException on an empty string.
     */
    private String totalPrice;
    private String showStatus;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(String showStatus) {
        this.showStatus = showStatus;
    }
}
