/*
 * Collects a city code, a point and a radius for a nearby-driver query, keeping the fields'
 * snake_case names in the accessors.
 */
package com.dorravo.feiba.activity.model.bean;

import com.dorravo.feiba.fragment.model.bean.BaseBean;

/**
 * 查询附近司机参数
 */
public class CarQueryNearByDriverParams extends BaseBean {
    private String city_code;
    /**
     * The point is two primitive doubles that read 0.0 when unset. radius is a String with no
     * numeric check here, so the caller must put valid text in it.
     */
    private double order_latitude;
    private double order_longitude;
    private String radius;

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public double getOrder_latitude() {
        return order_latitude;
    }

    public void setOrder_latitude(double order_latitude) {
        this.order_latitude = order_latitude;
    }

    public double getOrder_longitude() {
        return order_longitude;
    }

    public void setOrder_longitude(double order_longitude) {
        this.order_longitude = order_longitude;
    }

    public String getRadius() {
        return radius;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }
}
