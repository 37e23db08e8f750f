/*
 * Holds one hotel entry of a search list: ids, name and address, cover image, lowest price, review
 * figures, distance, coordinates, a recommend flag and a sold-out flag, all set and read through
 * plain accessors.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 酒店列表中的一家酒店
 */
public class HotelData extends BaseBean {
    /**
     * hotelId, hotelCode and channelId are the same three keys that HotelDetailsRequest takes, so
     * a list entry can fill a details request directly.
     */
    private String hotelId;
    private String hotelCode;
    private String channelId;
    private String hotelName;
    private String address;
    private String coverImageUrl;
    /**
     * minPrice, reviewCount and reviewScore are strings. Sorting or comparing them as text gives
     * the wrong order for numbers; for example, "100" sorts before "99".
     */
    private String minPrice;
    private String reviewCount;
    private String reviewScore;
    private String distanceInfo;
    /**
     * Latitude and longitude are strings here, unlike the doubles in HotelCityInfo, so they must
     * be parsed before any distance math. distanceInfo is a separate string.
     */
    private String latitude;
    private String longitude;
    private String recommendType;//1 推荐
    /**
     * This is a primitive boolean, so an entry whose flag was never set reads as false, meaning
     * not sold out.
     */
    private boolean sellOut;//满房

    public String getHotelId() {
        return hotelId;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public String getHotelCode() {
        return hotelCode;
    }

    public void setHotelCode(String hotelCode) {
        this.hotelCode = hotelCode;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getReviewCount() {
        return reviewCount;
    }

    public void setReviewCount(String reviewCount) {
        this.reviewCount = reviewCount;
    }

    public String getReviewScore() {
        return reviewScore;
    }

    public void setReviewScore(String reviewScore) {
        this.reviewScore = reviewScore;
    }

    public String getDistanceInfo() {
        return distanceInfo;
    }

    public void setDistanceInfo(String distanceInfo) {
        this.distanceInfo = distanceInfo;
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

    public String getRecommendType() {
        return recommendType;
    }

    public void setRecommendType(String recommendType) {
        this.recommendType = recommendType;
    }

    public boolean isSellOut() {
        return sellOut;
    }

    public void setSellOut(boolean sellOut) {
        this.sellOut = sellOut;
    }
}
