/*
 * Holds the full detail of one hotel: identity and contact, location, descriptive texts, amenity
 * groups, a list of image urls and the list of rooms. Each room in turn carries its rate plans, so
 * the data nests as HotelDetailsBean, then HotelDetailsRoomsBean, then
 * HotelDetailsRoomsRatePlansBean, then NightlyRatesRespone. Many field names along that tree match
 * those of HodelOrderPostBean and its HotelInfo. All fields are plain strings or lists, stored and
 * returned by reference with no checks.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

/**
 * 酒店详情：基本信息、设施与房型列表
 */
public class HotelDetailsBean extends BaseBean {
    private String hotelName;
    /**
     * cityCode matches by name the code field of HotelCityInfoBeanString and HotelCityInfo.
     */
    private String cityCode;
    private String address;
    private String phone;
    /**
     * Coordinates are strings, as in HotelData, and need parsing before use as numbers.
     */
    private String latitude;
    private String longitude;
    private String description;
    /**
     * Establishment and renovation dates are plain strings, with no format fixed by this class.
     */
    private String establishmentDate;
    private String renovationDate;
    /**
     * roomTotalAmount is text as well; it is not derived from the rooms list, so it can differ
     * from that list's size.
     */
    private String roomTotalAmount;
    private String bookingInfo;
    private String departureNotice;
    /**
     * facilities and the three amenity fields are each a single string, not a list; any splitting
     * into items is up to the reader.
     */
    private String facilities;
    private String generalAmenities;
    private String recreationAmenities;
    private String serviceAmenities;
    /**
     * Hotel images are bare url strings, while room images use HotelDetailsRoomsBean.ImageUrl,
     * which adds a size type.
     */
    private List<String> imageUrl;
    private List<HotelDetailsRoomsBean> rooms;

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEstablishmentDate() {
        return establishmentDate;
    }

    public void setEstablishmentDate(String establishmentDate) {
        this.establishmentDate = establishmentDate;
    }

    public String getRenovationDate() {
        return renovationDate;
    }

    public void setRenovationDate(String renovationDate) {
        this.renovationDate = renovationDate;
    }

    public String getRoomTotalAmount() {
        return roomTotalAmount;
    }

    public void setRoomTotalAmount(String roomTotalAmount) {
        this.roomTotalAmount = roomTotalAmount;
    }

    public String getBookingInfo() {
        return bookingInfo;
    }

    public void setBookingInfo(String bookingInfo) {
        this.bookingInfo = bookingInfo;
    }

    public String getDepartureNotice() {
        return departureNotice;
    }

    public void setDepartureNotice(String departureNotice) {
        this.departureNotice = departureNotice;
    }

    public String getFacilities() {
        return facilities;
    }

    public void setFacilities(String facilities) {
        this.facilities = facilities;
    }

    public String getGeneralAmenities() {
        return generalAmenities;
    }

    public void setGeneralAmenities(String generalAmenities) {
        this.generalAmenities = generalAmenities;
    }

    public String getRecreationAmenities() {
        return recreationAmenities;
    }

    public void setRecreationAmenities(String recreationAmenities) {
        this.recreationAmenities = recreationAmenities;
    }

    public String getServiceAmenities() {
        return serviceAmenities;
    }

    public void setServiceAmenities(String serviceAmenities) {
        this.serviceAmenities = serviceAmenities;
    }

    public List<String> getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(List<String> imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller alter this bean;
     * returns null when rooms were never set.
     */
    public List<HotelDetailsRoomsBean> getRooms() {
        return rooms;
    }

    public void setRooms(List<HotelDetailsRoomsBean> rooms) {
        this.rooms = rooms;
    }
}
