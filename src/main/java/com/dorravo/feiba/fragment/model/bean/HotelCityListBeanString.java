/*
 * Groups hotel cities under one initials value, forming one section of a city index. Unlike the
 * other beans, it does not extend BaseBean.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

/**
 * 酒店城市列表结构体
 */

public class HotelCityListBeanString {
    private String initials;
    private List<HotelCityInfoBeanString> districtData;

    /**
     * Leaves both fields null until they are set.
     */
    public HotelCityListBeanString(){}
    /**
     * Stores the list reference exactly as given, with no copy and no null check.
     */
    public HotelCityListBeanString(String initials, List<HotelCityInfoBeanString> districtData) {
        this.districtData = districtData;
        this.initials = initials;
    }

    public String getInitials() {
        return initials;
    }

    public void setInitials(String initials) {
        this.initials = initials;
    }

    public List<HotelCityInfoBeanString> getDistrictData() {
        return districtData;
    }

    public void setDistrictData(List<HotelCityInfoBeanString> districtData) {
        this.districtData = districtData;
    }
}
