/*
 * Describes the new flight segment on the page where the fare difference for a rebooking is paid.
 * It holds carrier, flight and cabin names, departure and arrival times and airports, flight
 * duration, stop and codeshare flags, the operating carrier for shared flights, and the
 * per-passenger rebooking charges. All scalar values are strings copied as given, and the
 * passenger list is stored and returned by reference, so changes made through the getter show up
 * in this object.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

/**
 * 改签补差价页的改签后航段（EndorsedSupplementResponse.changeFlightDetail）。
 */
public class ChangeFlightDetail {

    private String redisFlightId; //航班缓存id（查经停）
    private String airlineShortName; //航司简称
    private String flightNumber; //航班号
    private String planeType; //机型
    private String seatClassName; //舱位
    private String departureTime; //起飞时间
    private String departureAirportName; //出发机场
    private String destinationTime; //到达时间
    private String destinationAirportName; //到达机场
    /**
     * Duration given as text; nothing here computes it from departureTime and destinationTime, so
     * the three values are only as consistent as their source.
     */
    private String flyTime; //飞行时长
    /**
     * A flag held as text, "0" for no stop and "1" for a stop; compare with equals, since == on
     * strings compares references.
     */
    private String isStop; //0=无经停 1=经停
    /**
     * Only "1" marks a codeshare, and in that case mainAirlineShortName and mainFlightNumber name
     * the operating carrier and flight, while airlineShortName and flightNumber name the flight as
     * sold.
     */
    private String isShare; //1=共享航班
    private String mainAirlineShortName; //实际承运航司
    private String mainFlightNumber; //实际承运航班号
    /**
     * Null when the list was never set, so check it before iterating.
     */
    private List<FlightChangePassengerList> flightChangePassengerList; //乘机人改签费用

    public String getRedisFlightId() {
        return redisFlightId;
    }

    public void setRedisFlightId(String redisFlightId) {
        this.redisFlightId = redisFlightId;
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

    public String getPlaneType() {
        return planeType;
    }

    public void setPlaneType(String planeType) {
        this.planeType = planeType;
    }

    public String getSeatClassName() {
        return seatClassName;
    }

    public void setSeatClassName(String seatClassName) {
        this.seatClassName = seatClassName;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public String getDepartureAirportName() {
        return departureAirportName;
    }

    public void setDepartureAirportName(String departureAirportName) {
        this.departureAirportName = departureAirportName;
    }

    public String getDestinationTime() {
        return destinationTime;
    }

    public void setDestinationTime(String destinationTime) {
        this.destinationTime = destinationTime;
    }

    public String getDestinationAirportName() {
        return destinationAirportName;
    }

    public void setDestinationAirportName(String destinationAirportName) {
        this.destinationAirportName = destinationAirportName;
    }

    public String getFlyTime() {
        return flyTime;
    }

    public void setFlyTime(String flyTime) {
        this.flyTime = flyTime;
    }

    public String getIsStop() {
        return isStop;
    }

    public void setIsStop(String isStop) {
        this.isStop = isStop;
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

    public List<FlightChangePassengerList> getFlightChangePassengerList() {
        return flightChangePassengerList;
    }

    public void setFlightChangePassengerList(List<FlightChangePassengerList> flightChangePassengerList) {
        this.flightChangePassengerList = flightChangePassengerList;
    }
}
