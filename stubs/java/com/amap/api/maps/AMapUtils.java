// Stand-in for the AMap 3D map SDK (com.amap.api.maps): map arithmetic (distance between two
// coordinates, by the POI table's great-circle rule).
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiTable;

public class AMapUtils {

    /** Great-circle distance in metres. */
    public static float calculateLineDistance(LatLng a, LatLng b) {
        return (float) PoiTable.distance(a.latitude, a.longitude, b.latitude, b.longitude);
    }
}
