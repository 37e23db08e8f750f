/*
 * Holds one order that can be imported into an expense claim. Flight, train, hotel and car orders
 * share this single flat class, so only the fields that apply to that order's businessType are
 * expected to be set. All fields are Strings and null when unset.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 可导入报销的订单
 */
public class ImportOrderListResponse extends BaseBean {
    private String orderId;
    /**
     * businessType is a String here but an int in ImportOrderListRequest. Compare after converting
     * one side, for example Integer.parseInt("2") == 2.
     */
    private String businessType;
    /**
     * airlineShortName and flightNumber apply to flight rows. departure, destination and
     * departureTime are shared between flight and train rows.
     */
    private String airlineShortName;
    private String flightNumber;
    private String departure;
    private String destination;
    private String departureTime;
    /**
     * trainNumber is the train-specific counterpart of flightNumber. Flight and train rows each
     * fill only their own number.
     */
    private String trainNumber;
    /**
     * hotelName and roomName, with fromDate and toDate, describe a hotel stay. Nothing here checks
     * that toDate is after fromDate.
     */
    private String hotelName;
    private String roomName;
    private String fromDate;
    private String toDate;
    /**
     * carChannel is the only car-specific field.
     */
    private String carChannel;
    /**
     * totalMoney is a String. Parse it before summing; for example, "120.50" and "79.50" give
     * 200.00 as BigDecimal.
     */
    private String totalMoney;
    /**
     * isIllegal, isChange and isRefund are flag strings, not booleans. Compare them with equals
     * and treat null as unset.
     */
    private String isIllegal;
    private String isChange;
    private String isRefund;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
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

    public String getDeparture() {
        return departure;
    }

    public void setDeparture(String departure) {
        this.departure = departure;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public String getTrainNumber() {
        return trainNumber;
    }

    public void setTrainNumber(String trainNumber) {
        this.trainNumber = trainNumber;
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

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getCarChannel() {
        return carChannel;
    }

    public void setCarChannel(String carChannel) {
        this.carChannel = carChannel;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getIsIllegal() {
        return isIllegal;
    }

    public void setIsIllegal(String isIllegal) {
        this.isIllegal = isIllegal;
    }

    public String getIsChange() {
        return isChange;
    }

    public void setIsChange(String isChange) {
        this.isChange = isChange;
    }

    public String getIsRefund() {
        return isRefund;
    }

    public void setIsRefund(String isRefund) {
        this.isRefund = isRefund;
    }
}
