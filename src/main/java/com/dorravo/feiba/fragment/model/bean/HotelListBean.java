/*
 * Holds one page of hotel search results: the rows in hotelData plus countPage.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

/**
 * 酒店列表分页结果
 */
public class HotelListBean extends BaseBean {
    /**
     * countPage is a String, so comparing it with a page number means parsing it first.
     * Integer.parseInt throws on a null or non-numeric value.
     */
    private String countPage;
    private List<HotelData> hotelData;

    public String getCountPage() {
        return countPage;
    }

    public void setCountPage(String countPage) {
        this.countPage = countPage;
    }

    public List<HotelData> getHotelData() {
        return hotelData;
    }

    public void setHotelData(List<HotelData> hotelData) {
        this.hotelData = hotelData;
    }
}
