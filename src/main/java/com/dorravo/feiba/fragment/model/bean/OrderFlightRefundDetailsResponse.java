/*
 * Holds one flight refund detail as read from a response: status flags, the refunded amount, and
 * the flight's carrier, times and airports. Each field has a plain getter and setter pair, and no
 * method checks, converts or links fields. Whatever a setter receives, including null, is exactly
 * what the getter returns. Only refundMoney is numeric (BigDecimal), so amount arithmetic can use
 * it directly, while dates and times stay strings that the reader must parse.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.math.BigDecimal;

/**
 * 机票退票单详情
 */
public class OrderFlightRefundDetailsResponse extends BaseBean {
    /**
     * The status is kept as raw text, and no set of allowed values is enforced here.
     */
    private String refundStatus;
    /**
     * The is-prefixed fields are text flags, not booleans, so callers must compare them against
     * the string the source sends. A null means the value was never set.
     */
    private String isShowDetail;
    private String isPnrCancel;
    /**
     * BigDecimal keeps the amount exact, unlike a double. It is null when never set, so callers
     * should check it before doing arithmetic.
     */
    private BigDecimal refundMoney;
    private String seatClassName;
    /**
     * The count is stored as a String, so convert it with Long.parseLong before building a date.
     * That call throws NumberFormatException on null or non-numeric text.
     */
    private String flightDate;//毫秒
    private String airlineShortName;
    private String flightNumber;
    private String isShare;
    /**
     * The main* pair sits beside airlineShortName and flightNumber, but nothing here fills one
     * pair from the other; each is set on its own.
     */
    private String mainAirlineShortName;
    private String mainFlightNumber;
    private String departureAirportName;
    /**
     * Departure and destination times are plain text with no format enforced, unlike the typed
     * refundMoney.
     */
    private String departureTime;
    private String destinationAirportName;
    private String destinationTime;

    public String getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getIsShowDetail() {
        return isShowDetail;
    }

    public void setIsShowDetail(String isShowDetail) {
        this.isShowDetail = isShowDetail;
    }

    public String getIsPnrCancel() {
        return isPnrCancel;
    }

    public void setIsPnrCancel(String isPnrCancel) {
        this.isPnrCancel = isPnrCancel;
    }

    public BigDecimal getRefundMoney() {
        return refundMoney;
    }

    public void setRefundMoney(BigDecimal refundMoney) {
        this.refundMoney = refundMoney;
    }

    public String getSeatClassName() {
        return seatClassName;
    }

    public void setSeatClassName(String seatClassName) {
        this.seatClassName = seatClassName;
    }

    public String getFlightDate() {
        return flightDate;
    }

    public void setFlightDate(String flightDate) {
        this.flightDate = flightDate;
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

    public String getDepartureAirportName() {
        return departureAirportName;
    }

    public void setDepartureAirportName(String departureAirportName) {
        this.departureAirportName = departureAirportName;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public String getDestinationAirportName() {
        return destinationAirportName;
    }

    public void setDestinationAirportName(String destinationAirportName) {
        this.destinationAirportName = destinationAirportName;
    }

    public String getDestinationTime() {
        return destinationTime;
    }

    public void setDestinationTime(String destinationTime) {
        this.destinationTime = destinationTime;
    }
}
