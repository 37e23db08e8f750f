/*
 * A row of the traincitylist history table, filled by TrainCityListDaoImpl.select from the id,
 * name and citycode columns.
 */
package com.dorravo.feiba.utils.sqlite.bean;

/**
 * 常用（历史）城市：火车票、国际机票的城市选择记录
 */
public class TrainCityList {
    private int id;
    private String name;    // 城市名
    private String citycode;    // 城市code

    public TrainCityList() {
    }

    /**
     * Set from the autoincrement id when read, so a higher value means a later insert.
     */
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
