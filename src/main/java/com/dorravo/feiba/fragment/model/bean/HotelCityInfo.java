/*
 * Holds the city names and codes, a street address and a coordinate pair for one location fix, all
 * set field by field and read back through getters. Unlike the sibling beans, it does not extend
 * BaseBean.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 定位得到的城市与地址，经 fastjson 交给 H5 的 userLocationCallBack。
 */
public class HotelCityInfo {
    private String address;
    private String addressDetail;
    private String cityName;
    private String shortName;
    private String cityCode;
    /**
     * Coordinates are primitive doubles, so a fix whose setters were never called reads as 0.0,
     * 0.0 rather than null. HotelData keeps its coordinates as strings instead, so moving values
     * between the two needs parsing or formatting.
     */
    private double latitude;
    private double longitude;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
