/*
 * Plain mutable record of one saved shipping address that mirrors the columns of the addship
 * table: an id, plus recipient, phone, region text, street detail, and province and city names
 * with their ids, all kept as strings.
 */
package com.dorravo.feiba.utils.sqlite.bean;

/**
 * 常用寄送地址
 */
public class AddShip {
    /**
     * Autoincrement key of the addship row; it stays 0 on an object built with the no-argument
     * constructor until it is set.
     */
    private int id;
    private String name;    // 收件人
    private String phone;    // 电话
    /**
     * Region display text, kept apart from the province and city fields and their ids.
     */
    private String dist;    // 所在地区
    private String details;    // 详细地址
    private String positionProvince;    // 省
    /**
     * Ids are strings here, as in the table's TEXT columns, so no numeric conversion takes place.
     */
    private String provinceId;    // 省id
    private String positionCity;    // 市
    private String cityId;    // 市id

    public AddShip() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDist() {
        return dist;
    }

    public void setDist(String dist) {
        this.dist = dist;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getPositionProvince() {
        return positionProvince;
    }

    public void setPositionProvince(String positionProvince) {
        this.positionProvince = positionProvince;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getPositionCity() {
        return positionCity;
    }

    public void setPositionCity(String positionCity) {
        this.positionCity = positionCity;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
