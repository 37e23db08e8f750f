/*
 * Holds the stay parameters passed when judging an accommodation type: check-in and check-out
 * dates, an interval, a room count and a city. Every value is a string, including counts and
 * dates, so nothing here checks that check-out follows check-in or that intervalTime matches the
 * gap between the two dates.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 住宿条件（住宿类型判断穿参使用）
 */

public class HotelAccommodationBean extends BaseBean{
    private String hotelGoDate; //入住时间
    private String hotelBackDate; //离店时间
    private String intervalTime; //间隔时间
    /**
     * Text count; parse it before using it in any arithmetic.
     */
    private String roomCount; //房间数
    private String cityName; //城市名
    private String cityCode; //城市三字码

    public String getHotelGoDate() {
        return hotelGoDate;
    }

    public void setHotelGoDate(String hotelGoDate) {
        this.hotelGoDate = hotelGoDate;
    }

    public String getHotelBackDate() {
        return hotelBackDate;
    }

    public void setHotelBackDate(String hotelBackDate) {
        this.hotelBackDate = hotelBackDate;
    }

    public String getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(String intervalTime) {
        this.intervalTime = intervalTime;
    }

    public String getRoomCount() {
        return roomCount;
    }

    public void setRoomCount(String roomCount) {
        this.roomCount = roomCount;
    }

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
}
