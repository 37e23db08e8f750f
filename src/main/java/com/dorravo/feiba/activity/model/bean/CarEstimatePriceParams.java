/*
 * Collects the inputs for a ride price estimate: passenger phone, car type, city, departure time,
 * order type, and start and end coordinates. Each has a plain getter and setter.
 */
package com.dorravo.feiba.activity.model.bean;

import com.dorravo.feiba.fragment.model.bean.BaseBean;

/**
 * 用车预估价参数
 */
public class CarEstimatePriceParams extends BaseBean {
    /**
     * Fields and accessors keep snake_case names, so code that maps this bean by property name
     * sees exactly those names, including the spelling of passanger_phone. Renaming any of them
     * changes that mapping.
     */
    private String passanger_phone;
    private String car_type;
    private String city_code;
    /**
     * departure_time is a String in whatever format the caller passes, and nothing here parses or
     * checks it.
     */
    private String departure_time;
    private String order_type;
    /**
     * The four coordinates are primitive doubles defaulting to 0.0, so a missing destination
     * cannot be told apart from a point at zero latitude and zero longitude.
     */
    private double from_latitude;
    private double from_longitude;
    private double to_latitude;
    private double to_longitude;

    public String getPassanger_phone() {
        return passanger_phone;
    }

    public void setPassanger_phone(String passanger_phone) {
        this.passanger_phone = passanger_phone;
    }

    public String getCar_type() {
        return car_type;
    }

    public void setCar_type(String car_type) {
        this.car_type = car_type;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public String getDeparture_time() {
        return departure_time;
    }

    public void setDeparture_time(String departure_time) {
        this.departure_time = departure_time;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public double getFrom_latitude() {
        return from_latitude;
    }

    public void setFrom_latitude(double from_latitude) {
        this.from_latitude = from_latitude;
    }

    public double getFrom_longitude() {
        return from_longitude;
    }

    public void setFrom_longitude(double from_longitude) {
        this.from_longitude = from_longitude;
    }

    public double getTo_latitude() {
        return to_latitude;
    }

    public void setTo_latitude(double to_latitude) {
        this.to_latitude = to_latitude;
    }

    public double getTo_longitude() {
        return to_longitude;
    }

    public void setTo_longitude(double to_longitude) {
        this.to_longitude = to_longitude;
    }
}
