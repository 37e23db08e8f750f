/*
 * Describes one flight change: the new flight's airline, flight number, times, airports, seat
 * class, date, plane type and flying time, plus the fee parts and the total for the change. Every
 * field is held as given and returned unchanged by its getter, with no checks and no derived
 * values. The isShare and isStop flags are strings rather than booleans, and all money fields are
 * BigDecimal.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.math.BigDecimal;

public class OrderFlightChangeDetailsResponse extends BaseBean{
    private String airlineShortName; //航空公司 是
    private String flightNumber; //航空公司号 是
    private String departureTime; //起飞时间 是
    private String destinationTime; //到达时间 是
    private String departureAirportName; //起飞机场 是
    private String destinationAirportName; //到达机场 是
    private String seatClassName;  //舱位等级 是
    /**
     * Held as the text "true" or "false", so a test must compare strings, for example
     * "true".equals(getIsShare()); null or any other text matches neither value.
     */
    private String isShare; //是否共享 是true 否false
    private String isStop; //是否经停 是true 否false
    /**
     * flightDate, planeType and flyTime are plain strings with no format enforced here, so any
     * parsing of them happens in the caller.
     */
    private String flightDate;
    private String planeType;
    private String flyTime; //飞行时长
    /**
     * changeFee, serviceFee and totalMoney start as null. Nothing in this class checks that
     * totalMoney equals changeFee plus serviceFee, so the total is whatever value was set.
     */
    private BigDecimal changeFee; //票差 是
    private BigDecimal serviceFee; //服务费差 是
    private BigDecimal totalMoney; //金额合计 是
    /**
     * These two shared-airline fields are set independently of isShare; nothing here clears them
     * when isShare is "false" or fills them when it is "true".
     */
    private String mainFlightNumber; //共享航空公司航班号 不是
    private String mainAirlineShortName; //共享航空公司 不是
    /**
     * Stored as an opaque string; nothing here parses it or ties it to flightNumber.
     */
    private String redisFlightId;
    /**
     * changeStatus and isShowDetail are strings, and this class enforces no fixed set of values
     * for either.
     */
    private String changeStatus;
    private String isShowDetail;
    /**
     * insuranceFee, changeTicketFee and upgradeFee are further BigDecimal parts that are also null
     * until set; like the other fees, they are not summed into totalMoney here.
     */
    private BigDecimal insuranceFee;
    private BigDecimal changeTicketFee;
    private BigDecimal upgradeFee;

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

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public String getDestinationTime() {
        return destinationTime;
    }

    public void setDestinationTime(String destinationTime) {
        this.destinationTime = destinationTime;
    }

    public String getDepartureAirportName() {
        return departureAirportName;
    }

    public void setDepartureAirportName(String departureAirportName) {
        this.departureAirportName = departureAirportName;
    }

    public String getDestinationAirportName() {
        return destinationAirportName;
    }

    public void setDestinationAirportName(String destinationAirportName) {
        this.destinationAirportName = destinationAirportName;
    }

    public String getSeatClassName() {
        return seatClassName;
    }

    public void setSeatClassName(String seatClassName) {
        this.seatClassName = seatClassName;
    }

    /**
     * Returns the raw string, not a parsed boolean, so callers do their own comparison.
     */
    public String getIsShare() {
        return isShare;
    }

    public void setIsShare(String isShare) {
        this.isShare = isShare;
    }

    public String getIsStop() {
        return isStop;
    }

    public void setIsStop(String isStop) {
        this.isStop = isStop;
    }

    public String getFlightDate() {
        return flightDate;
    }

    public void setFlightDate(String flightDate) {
        this.flightDate = flightDate;
    }

    public String getPlaneType() {
        return planeType;
    }

    public void setPlaneType(String planeType) {
        this.planeType = planeType;
    }

    public String getFlyTime() {
        return flyTime;
    }

    public void setFlyTime(String flyTime) {
        this.flyTime = flyTime;
    }

    /**
     * Returns null when the change fee was never set, so a caller adding fees must treat null as
     * missing rather than zero.
     */
    public BigDecimal getChangeFee() {
        return changeFee;
    }

    public void setChangeFee(BigDecimal changeFee) {
        this.changeFee = changeFee;
    }

    public BigDecimal getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(BigDecimal serviceFee) {
        this.serviceFee = serviceFee;
    }

    public BigDecimal getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(BigDecimal totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getMainFlightNumber() {
        return mainFlightNumber;
    }

    public void setMainFlightNumber(String mainFlightNumber) {
        this.mainFlightNumber = mainFlightNumber;
    }

    public String getMainAirlineShortName() {
        return mainAirlineShortName;
    }

    public void setMainAirlineShortName(String mainAirlineShortName) {
        this.mainAirlineShortName = mainAirlineShortName;
    }

    public String getRedisFlightId() {
        return redisFlightId;
    }

    public void setRedisFlightId(String redisFlightId) {
        this.redisFlightId = redisFlightId;
    }

    public String getChangeStatus() {
        return changeStatus;
    }

    public void setChangeStatus(String changeStatus) {
        this.changeStatus = changeStatus;
    }

    public String getIsShowDetail() {
        return isShowDetail;
    }

    public void setIsShowDetail(String isShowDetail) {
        this.isShowDetail = isShowDetail;
    }

    public BigDecimal getInsuranceFee() {
        return insuranceFee;
    }

    public void setInsuranceFee(BigDecimal insuranceFee) {
        this.insuranceFee = insuranceFee;
    }

    public BigDecimal getChangeTicketFee() {
        return changeTicketFee;
    }

    public void setChangeTicketFee(BigDecimal changeTicketFee) {
        this.changeTicketFee = changeTicketFee;
    }

    public BigDecimal getUpgradeFee() {
        return upgradeFee;
    }

    public void setUpgradeFee(BigDecimal upgradeFee) {
        this.upgradeFee = upgradeFee;
    }
}
