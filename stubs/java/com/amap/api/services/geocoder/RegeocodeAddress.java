// Stand-in for the AMap search SDK (com.amap.api.services): the address the stand-in
// GeocodeSearch gives a point, taken from the nearest POI of the POI table.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String province;
    private final String city;
    private final String district;
    private final StreetNumber streetNumber;

    RegeocodeAddress(String province, String city, String district, StreetNumber streetNumber) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.streetNumber = streetNumber;
    }

    /** Province (left out when it is the city itself), city, district, street and number. */
    public String getFormatAddress() {
        // The text is joined here from the parts, while the SDK returns the formatted address its
        // server sends.
        String p = province.equals(city) ? "" : province;
        return p + city + district + streetNumber.getStreet() + streetNumber.getNumber();
    }

    public String getDistrict() {
        return district;
    }

    public StreetNumber getStreetNumber() {
        return streetNumber;
    }
}
