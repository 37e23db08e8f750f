/*
 * One entry in the citylist history table layout: an autoincrement id, a display name and a city
 * code.
 */
package com.dorravo.feiba.utils.sqlite.bean;

/**
 * 常用（历史）城市：国内机票、酒店的城市选择记录
 */
public class CityList {
    private int id;
    private String name;    // 城市名
    private String citycode;    // 城市code

    public CityList() {
    }

    /**
     * Builds a row for insertion; id stays 0, as in traincitylist, where the INSERT statement does
     * not write the id.
     */
    public CityList(String name, String citycode) {
        this.name = name;
        this.citycode = citycode;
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

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }
}
