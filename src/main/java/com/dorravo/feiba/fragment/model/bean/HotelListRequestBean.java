/*
 * Collects the filters for one hotel list query: city, stay dates, keyword and location, district,
 * star, price range, brand, service, sort order, guest count and paging. Every field is a String,
 * numeric ones included, and stays null until set. An unused filter is therefore null rather than
 * zero or empty. No field is checked or defaulted here; the caller fills in what it needs and
 * passes the whole object on.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 酒店列表查询条件
 */
public class HotelListRequestBean extends BaseBean {
    /**
     * HotelTip has fields with the same names, cityCode and localtion, so values from a chosen tip
     * can be copied straight into this request.
     */
    private String cityCode;
    /**
     * The arrival and departure dates are held as plain text with no format enforced here. Nothing
     * checks that departure comes after arrival.
     */
    private String arrivalDate;
    private String departureDate;
    private String keyWord;
    /**
     * localtion and district are separate filters. Setting one does not clear the other.
     */
    private String localtion;
    private String district;
    private String type;
    private String mergeFlag;
    /**
     * starRateCode, brandCode and serviceCode are single strings. HotelServiceBean supplies
     * serviceCode values under the same field name.
     */
    private String starRateCode;
    /**
     * The price bounds are strings. To check that lowPrice does not exceed highPrice, parse both
     * first; for example, "200" and "500" parse to 200 and 500, which passes. Comparing the raw
     * strings would wrongly put "500" before "60".
     */
    private String lowPrice;
    private String highPrice;
    private String brandCode;
    private String serviceCode;
    private String sortType;
    private String personNumber;
    /**
     * page and rows are strings here, while ImportOrderListRequest keeps its paging as ints.
     * Convert with String.valueOf when moving a page number between the two.
     */
    private String page;
    private String rows;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getLocaltion() {
        return localtion;
    }

    public void setLocaltion(String localtion) {
        this.localtion = localtion;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMergeFlag() {
        return mergeFlag;
    }

    public void setMergeFlag(String mergeFlag) {
        this.mergeFlag = mergeFlag;
    }

    public String getStarRateCode() {
        return starRateCode;
    }

    public void setStarRateCode(String starRateCode) {
        this.starRateCode = starRateCode;
    }

    public String getLowPrice() {
        return lowPrice;
    }

    public void setLowPrice(String lowPrice) {
        this.lowPrice = lowPrice;
    }

    public String getHighPrice() {
        return highPrice;
    }

    public void setHighPrice(String highPrice) {
        this.highPrice = highPrice;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getPersonNumber() {
        return personNumber;
    }

    public void setPersonNumber(String personNumber) {
        this.personNumber = personNumber;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getRows() {
        return rows;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }
}
