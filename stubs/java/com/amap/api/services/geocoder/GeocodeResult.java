// Stand-in for the AMap search SDK (com.amap.api.services): the answer of the stand-in
// GeocodeSearch to a GeocodeQuery (an empty list when the name is not found).
package com.amap.api.services.geocoder;

import java.util.List;

public class GeocodeResult {
    private final List<GeocodeAddress> addresses;

    GeocodeResult(List<GeocodeAddress> addresses) {
        this.addresses = addresses;
    }

    public List<GeocodeAddress> getGeocodeAddressList() {
        return addresses;
    }
}
