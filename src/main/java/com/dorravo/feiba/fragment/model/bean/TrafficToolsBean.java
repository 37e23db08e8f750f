/*
 * Holds one travel leg as strings: the mode of travel, a one-way or round-trip marker, departure
 * and arrival cities by name and by code, the departure date and a weekday label. Each field has a
 * plain getter and setter. None derives one value from another, so names and codes, and the date
 * and weekday, must be set together by the caller.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 出行方式
 */

public class TrafficToolsBean extends BaseBean {
    /**
     * 出行方式
     */
    private String toolType;
    /**
     * 往返
     */
    private String goBackType;
    /**
     * 出发城市
     */
    private String goCity;
    /**
     * 到达城市
     */
    private String desCity;
    /**
     * 出发时间
     */
    private String goDate;

    /**
     * 星期
     */
    private String weeks;
    /**
     * 出发城市三字码
     */
    private String fromCityCode;
    /**
     * 到达城市三字码
     */
    private String toCityCode;
    public String getToolType() {
        return toolType;
    }

    public void setToolType(String toolType) {
        this.toolType = toolType;
    }

    public String getGoBackType() {
        return goBackType;
    }

    public void setGoBackType(String goBackType) {
        this.goBackType = goBackType;
    }

    /**
     * Setting goCity does not update fromCityCode, and the reverse is also true.
     */
    public String getGoCity() {
        return goCity;
    }

    public void setGoCity(String goCity) {
        this.goCity = goCity;
    }

    public String getDesCity() {
        return desCity;
    }

    public void setDesCity(String desCity) {
        this.desCity = desCity;
    }

    /**
     * The weekday in weeks is not computed from goDate. Changing the date leaves the old weekday
     * in place unless weeks is set too.
     */
    public String getGoDate() {
        return goDate;
    }

    public void setGoDate(String goDate) {
        this.goDate = goDate;
    }

    /**
     * The codes are stored without any length or case check.
     */
    public String getFromCityCode() {
        return fromCityCode;
    }

    public void setFromCityCode(String fromCityCode) {
        this.fromCityCode = fromCityCode;
    }

    public String getToCityCode() {
        return toCityCode;
    }

    public void setToCityCode(String toCityCode) {
        this.toCityCode = toCityCode;
    }

    public String getWeeks() {
        return weeks;
    }

    public void setWeeks(String weeks) {
        this.weeks = weeks;
    }
}
