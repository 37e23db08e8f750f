/*
 * Holds one latitude and longitude pair for the driver's position, with a plain getter and setter
 * for each.
 */
package com.dorravo.feiba.activity.model.bean;

import com.dorravo.feiba.fragment.model.bean.BaseBean;

/**
 * 司机当前位置
 */
public class CarDriverLocationResponse extends BaseBean {
    /**
     * Primitive doubles default to 0.0, so an absent coordinate reads as zero.
     */
    private double latitude;
    private double longitude;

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
