/*
 * One flight city with its three-letter code, name and pinyin, used for both the server list and
 * the local city table.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 机票城市（服务端城市列表，也存于本地 sqlite 城市表）。
 */
public class CityListBeanString {

    private String cityCode; //城市三字码
    private String cityName; //城市名
    private String cityPinyin; //城市拼音

    /**
     * Leaves every field null, for code that fills the object through setters.
     */
    public CityListBeanString() {
    }

    /**
     * The argument order is code, name, pinyin; swapping two of the strings still compiles but
     * stores them in the wrong fields.
     */
    public CityListBeanString(String cityCode, String cityName, String cityPinyin) {
        this.cityCode = cityCode;
        this.cityName = cityName;
        this.cityPinyin = cityPinyin;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityPinyin() {
        return cityPinyin;
    }

    public void setCityPinyin(String cityPinyin) {
        this.cityPinyin = cityPinyin;
    }
}
