/*
 * Holds the assigned driver's details and vehicle details as eight String fields, each with a
 * plain getter and setter and no logic.
 */
package com.dorravo.feiba.activity.model.bean;

import com.dorravo.feiba.fragment.model.bean.BaseBean;

/**
 * 接单司机信息
 */
public class CarDriverResponse extends BaseBean {
    /**
     * Every field is a String, including the ones that look numeric, and each stays null when
     * unset, so display code must handle null.
     */
    private String driverName;
    private String driverPhone;
    private String driverAvatar;
    /**
     * driverLevel and driverOrderCount are Strings, so any arithmetic or comparison needs parsing
     * first, and a non-numeric value would fail to parse.
     */
    private String driverLevel;
    private String driverOrderCount;
    /**
     * carCard, carColor and carType are the same three vehicle fields that CarIsExistResponse
     * carries alongside its driver fields.
     */
    private String carCard;
    private String carColor;
    private String carType;

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public String getDriverAvatar() {
        return driverAvatar;
    }

    public void setDriverAvatar(String driverAvatar) {
        this.driverAvatar = driverAvatar;
    }

    public String getDriverLevel() {
        return driverLevel;
    }

    public void setDriverLevel(String driverLevel) {
        this.driverLevel = driverLevel;
    }

    public String getDriverOrderCount() {
        return driverOrderCount;
    }

    public void setDriverOrderCount(String driverOrderCount) {
        this.driverOrderCount = driverOrderCount;
    }

    public String getCarCard() {
        return carCard;
    }

    public void setCarCard(String carCard) {
        this.carCard = carCard;
    }

    public String getCarColor() {
        return carColor;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }
}
