// Stand-in for the AMap search SDK (com.amap.api.services): a reverse-geocoding request (point,
// radius in metres, coordinate type) for the stand-in GeocodeSearch.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    final LatLonPoint point;

    /**
     * The radius and coordinate type are dropped.
     */
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }
}
