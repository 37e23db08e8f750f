// Stand-in for the AMap search SDK (com.amap.api.services): street and house number of the
// address the stand-in GeocodeSearch found for a point.
package com.amap.api.services.geocoder;

public class StreetNumber {
    private final String street;
    private final String number;

    StreetNumber(String street, String number) {
        this.street = street;
        this.number = number;
    }

    public String getStreet() {
        return street;
    }

    public String getNumber() {
        return number;
    }
}
