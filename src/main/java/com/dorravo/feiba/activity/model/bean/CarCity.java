/*
 * Bean for a city record: a name, a code, and five strings named newEngergy, taxi, comfortable,
 * luxurious and commercial.
 */
package com.dorravo.feiba.activity.model.bean;

import com.dorravo.feiba.fragment.model.bean.BaseBean;

public class CarCity extends BaseBean {

    private String cityName;
    private String cityCode;
    /**
     * All five of these fields are plain strings, stored without parsing or checks. The accessor
     * names keep the newEngergy spelling, so any caller must use that same spelling.
     */
    private String newEngergy;
    private String taxi;
    private String comfortable;
    private String luxurious;
    private String commercial;


    public String getCityName() {
        return cityName;
    }
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
    public String getCityCode() {
        return cityCode;
    }
    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
    public String getNewEngergy() {
        return newEngergy;
    }
    public void setNewEngergy(String newEngergy) {
        this.newEngergy = newEngergy;
    }
    public String getTaxi() {
        return taxi;
    }
    public void setTaxi(String taxi) {
        this.taxi = taxi;
    }
    public String getComfortable() {
        return comfortable;
    }
    public void setComfortable(String comfortable) {
        this.comfortable = comfortable;
    }
    public String getLuxurious() {
        return luxurious;
    }
    public void setLuxurious(String luxurious) {
        this.luxurious = luxurious;
    }
    public String getCommercial() {
        return commercial;
    }
    public void setCommercial(String commercial) {
        this.commercial = commercial;
    }
}
