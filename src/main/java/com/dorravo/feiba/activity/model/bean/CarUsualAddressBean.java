/*
 * Holds a type, city, address, detail and two coordinates, each with a plain getter and setter and
 * no logic.
 */
package com.dorravo.feiba.activity.model.bean;

import com.dorravo.feiba.fragment.model.bean.BaseBean;

/**
 * 用车常用地址：查询参数，也是结果的一项
 */
public class CarUsualAddressBean extends BaseBean {
    /**
     * type is a free String with no allowed values defined here, and it stays null until set.
     */
    private String type;
    private String cityName;
    private String address;
    private String addressDetail;
    /**
     * Coordinates are primitive doubles, so an unset point reads as 0.0, 0.0. Unlike
     * CarAddAddressConfigRequest, this bean has cityName and address instead of the owner ids and
     * addressName.
     */
    private double addressLatitude;
    private double addressLongitude;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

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

    public double getAddressLatitude() {
        return addressLatitude;
    }

    public void setAddressLatitude(double addressLatitude) {
        this.addressLatitude = addressLatitude;
    }

    public double getAddressLongitude() {
        return addressLongitude;
    }

    public void setAddressLongitude(double addressLongitude) {
        this.addressLongitude = addressLongitude;
    }
}
