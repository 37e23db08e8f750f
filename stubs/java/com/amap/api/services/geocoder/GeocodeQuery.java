// Stand-in for the AMap search SDK (com.amap.api.services): a geocoding request (place name and
// the city to search in; the stand-in GeocodeSearch finds cities by the name alone).
package com.amap.api.services.geocoder;

public class GeocodeQuery {
    final String locationName;

    /**
     * Ignores city, which the SDK searches within.
     */
    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
    }
}
