/*
 * Holds one low-price alert between two cities, each given by name and code, with a flight time
 * and the lowest price. All values are text, so minPrice must be parsed before prices are
 * compared, since a string compare would put "1000" before "900".
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 机票低价提醒
 * */

public class FlightTicketLowPriceResponse extends BaseBean{
    private String departureCityName;//出发城市名称
    private String departureCityCode;//出发城市三字码
    private String destinationCityName;//抵达城市名称
    private String destinationCityCode;//抵达城市三字码
    /**
     * Kept as free text; no date or duration parsing happens here.
     */
    private String flyingTime;//飞行时间
    private String minPrice;//最低价格

    public String getDepartureCityName() {
        return departureCityName;
    }

    public void setDepartureCityName(String departureCityName) {
        this.departureCityName = departureCityName;
    }

    public String getDepartureCityCode() {
        return departureCityCode;
    }

    public void setDepartureCityCode(String departureCityCode) {
        this.departureCityCode = departureCityCode;
    }

    public String getDestinationCityName() {
        return destinationCityName;
    }

    public void setDestinationCityName(String destinationCityName) {
        this.destinationCityName = destinationCityName;
    }

    public String getDestinationCityCode() {
        return destinationCityCode;
    }

    public void setDestinationCityCode(String destinationCityCode) {
        this.destinationCityCode = destinationCityCode;
    }

    public String getFlyingTime() {
        return flyingTime;
    }

    public void setFlyingTime(String flyingTime) {
        this.flyingTime = flyingTime;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }
}
