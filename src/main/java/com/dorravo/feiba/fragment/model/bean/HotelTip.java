/*
 * Holds one hotel search suggestion. type says which kind of suggestion it is, and the other
 * fields carry the data that kind needs: a city's code and name, a hotelId, or a localtion. All
 * are Strings and null until set, so a caller reading the fields for one kind should expect the
 * others to be null.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 酒店搜索提示：城市、酒店或位置
 */
public class HotelTip extends BaseBean {
    /**
     * type is a plain String with no fixed set of values in this class. Compare it with equals,
     * not ==.
     */
    private String type;
    private String name;
    private String cityCode;
    private String cityName;
    /**
     * hotelId and localtion have counterparts in HotelListRequestBean only for localtion; that
     * class has no hotelId field.
     */
    private String hotelId;
    private String localtion;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getHotelId() {
        return hotelId;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public String getLocaltion() {
        return localtion;
    }

    public void setLocaltion(String localtion) {
        this.localtion = localtion;
    }
}
