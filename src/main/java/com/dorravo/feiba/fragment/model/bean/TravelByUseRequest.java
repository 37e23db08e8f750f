/*
 * Collects the query fields for looking up usable travel applications. Every field is a String
 * that stays null until its setter is called, and the class does no validation or conversion.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 查询可用出差申请的参数
 */
public class TravelByUseRequest extends BaseBean {
    private String userId;
    private String corpId;
    private String businessType;
    private String flightType;
    /**
     * A single cityCode, independent of departureName and destinationName; nothing ties the code
     * to either name.
     */
    private String cityCode;
    /**
     * days is a String, not a number, and is not derived from departureTime and returnTime, so the
     * caller must keep the three consistent.
     */
    private String days;
    private String departureName;
    private String destinationName;
    /**
     * departureTime and returnTime are plain strings with no format enforced here, so any date
     * format the caller sets is passed on unchanged.
     */
    private String departureTime;
    private String returnTime;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCorpId() {
        return corpId;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getFlightType() {
        return flightType;
    }

    public void setFlightType(String flightType) {
        this.flightType = flightType;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getDepartureName() {
        return departureName;
    }

    public void setDepartureName(String departureName) {
        this.departureName = departureName;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }
}
