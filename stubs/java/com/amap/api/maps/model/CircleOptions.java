// Stand-in for the AMap 3D map SDK (com.amap.api.maps): what a circle is made from
// (AMap.addCircle); centre, radius, colours and stroke are accepted, nothing is drawn.
package com.amap.api.maps.model;

public final class CircleOptions {

    public CircleOptions center(LatLng center) {
        return this;
    }

    /** Radius in metres. */
    public CircleOptions radius(double radius) {
        return this;
    }

    public CircleOptions strokeColor(int color) {
        return this;
    }

    public CircleOptions fillColor(int color) {
        return this;
    }

    public CircleOptions strokeWidth(float width) {
        return this;
    }
}
