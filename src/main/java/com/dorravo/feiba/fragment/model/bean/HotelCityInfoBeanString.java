/*
 * Holds one hotel city row: a code, name, pinyin and short name, all strings.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 酒店城市（服务器城市表与本地 allhotelcitylistout 表的一行）
 */
public class HotelCityInfoBeanString extends BaseBean {
    private String cityCode;
    private String cityName;
    private String cityPinyin;
    private String shortName;

    /**
     * Arguments go to the fields in the order code, name, pinyin, short name. All four are
     * strings, so swapping two of them still compiles and goes unnoticed.
     */
    public HotelCityInfoBeanString(String cityCode, String cityName, String cityPinyin, String shortName) {
        this.cityCode = cityCode;
        this.cityName = cityName;
        this.cityPinyin = cityPinyin;
        this.shortName = shortName;
    }

    /**
     * Declaring the four-argument constructor removes Java's implicit default one, so this empty
     * constructor keeps new HotelCityInfoBeanString() available.
     */
    public HotelCityInfoBeanString() {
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

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }
}
