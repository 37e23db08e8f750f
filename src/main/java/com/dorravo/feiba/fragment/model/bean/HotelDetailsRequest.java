/*
 * Holds the conditions for a hotel details or room price query: the hotel and its channel, the
 * stay dates, a guest count, a merge flag and a version, all as strings.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 酒店详情 / 房价查询条件
 */
public class HotelDetailsRequest extends BaseBean {
    /**
     * These are the same three keys as in HotelData, so a list entry can supply them unchanged.
     */
    private String hotelId;
    private String hotelCode;
    private String channelId;
    /**
     * The dates use the same names as arrivalDate and departureDate in HodelOrderPostBean. No
     * format or ordering is checked, so a departure date before the arrival date is stored as
     * given.
     */
    private String arrivalDate;
    private String departureDate;
    private String mergeFlag;
    private String personNumber;
    private String version;

    public String getHotelId() {
        return hotelId;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public String getHotelCode() {
        return hotelCode;
    }

    public void setHotelCode(String hotelCode) {
        this.hotelCode = hotelCode;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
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

    public String getMergeFlag() {
        return mergeFlag;
    }

    public void setMergeFlag(String mergeFlag) {
        this.mergeFlag = mergeFlag;
    }

    public String getPersonNumber() {
        return personNumber;
    }

    public void setPersonNumber(String personNumber) {
        this.personNumber = personNumber;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
