/*
 * Holds one flight-status record, used across search results, followed flights, airport-pickup
 * flight selection and order details. Every value is a string, including the 1/2/3 status groups
 * and the "1" flags, so callers compare text, not numbers. The status group lives in flightStatus
 * while status is only display text, so logic should branch on flightStatus.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 航班动态（查询列表、关注列表、用车接机选择航班、订单详情中的航班动态）。
 * flightStatus 1=计划/正常 2=起飞/到达 3=延误/取消；status 为状态文字。
 */
public class FlightDynamicBean {

    /**
     * Key for follow and unfollow calls. isFocus holds the current state, and nothing here updates
     * it after such a call, so set it yourself on success.
     */
    private String dynamicId; //动态id（关注/取消关注）
    private String flightNumber; //航班号
    /**
     * The date and the HH:mm times are separate strings. A full departure moment is flightDate + "
     * " + planDepartureTime, parsed with the pattern yyyy-MM-dd HH:mm.
     */
    private String flightDate; //航班日期 yyyy-MM-dd
    private String airlineShortName; //航司简称
    /**
     * Only "1" marks a shared flight; null or any other text reads as not shared.
     */
    private String isShare; //1=共享航班
    private String departureCityName; //出发城市
    private String departureAirportName; //出发机场
    private String destinationCityName; //到达城市
    private String destinationAirportName; //到达机场
    /**
     * Zero-padded HH:mm sorts correctly as text, so "09:05" comes before "14:30". An arrival such
     * as "01:10" after a "22:40" departure implies the next day, which flightDate alone does not
     * show.
     */
    private String planDepartureTime; //计划起飞 HH:mm
    private String planDestinationTime; //计划到达 HH:mm
    private String flightStatus; //状态分类
    private String status; //状态文字
    private String isFocus; //1=已关注

    public String getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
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

    public String getIsShare() {
        return isShare;
    }

    public void setIsShare(String isShare) {
        this.isShare = isShare;
    }

    public String getDepartureCityName() {
        return departureCityName;
    }

    public void setDepartureCityName(String departureCityName) {
        this.departureCityName = departureCityName;
    }

    public String getDepartureAirportName() {
        return departureAirportName;
    }

    public void setDepartureAirportName(String departureAirportName) {
        this.departureAirportName = departureAirportName;
    }

    public String getDestinationCityName() {
        return destinationCityName;
    }

    public void setDestinationCityName(String destinationCityName) {
        this.destinationCityName = destinationCityName;
    }

    public String getDestinationAirportName() {
        return destinationAirportName;
    }

    public void setDestinationAirportName(String destinationAirportName) {
        this.destinationAirportName = destinationAirportName;
    }

    public String getPlanDepartureTime() {
        return planDepartureTime;
    }

    public void setPlanDepartureTime(String planDepartureTime) {
        this.planDepartureTime = planDepartureTime;
    }

    public String getPlanDestinationTime() {
        return planDestinationTime;
    }

    public void setPlanDestinationTime(String planDestinationTime) {
        this.planDestinationTime = planDestinationTime;
    }

    public String getFlightStatus() {
        return flightStatus;
    }

    public void setFlightStatus(String flightStatus) {
        this.flightStatus = flightStatus;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIsFocus() {
        return isFocus;
    }

    public void setIsFocus(String isFocus) {
        this.isFocus = isFocus;
    }
}
