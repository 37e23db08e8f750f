// Stand-in for the AMap 3D map SDK (com.amap.api.maps): a line on a stand-in AMap (made by
// AMap.addPolyline). Nothing is drawn, so removing it has nothing to act on.
package com.amap.api.maps.model;

public final class Polyline {

    public void remove() {
    }
}
