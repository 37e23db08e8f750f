// Stand-in for the AMap 3D map SDK (com.amap.api.maps): what a line is made from
// (AMap.addPolyline); points, width and colour are accepted, nothing is drawn.
package com.amap.api.maps.model;

public final class PolylineOptions {

    public PolylineOptions addAll(Iterable<LatLng> points) {
        return this;
    }

    public PolylineOptions width(float width) {
        return this;
    }

    public PolylineOptions color(int color) {
        return this;
    }
}
