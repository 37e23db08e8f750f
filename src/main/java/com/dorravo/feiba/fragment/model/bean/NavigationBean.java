/*
 * Holds a destination name with latitude and longitude kept as strings. Unlike the response
 * classes, it does not extend BaseBean.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * H5 唤起导航时传来的目的地
 */
public class NavigationBean {
    private String locationName;
    /**
     * Latitude and longitude are text, so they need Double.parseDouble before use, and that call
     * throws on null or malformed values.
     */
    private String latitude;
    private String longitude;

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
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
}
