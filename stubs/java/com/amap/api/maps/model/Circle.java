// Stand-in for the AMap 3D map SDK (com.amap.api.maps): a circle on a stand-in AMap (centre and
// radius in metres kept; nothing is drawn).
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public final class Circle {
    private final AMap map;
    private final CircleOptions options;

    /** Made by AMap.addCircle. */
    public Circle(AMap map, CircleOptions options) {
        this.map = map;
        this.options = options;
    }

    public LatLng getCenter() {
        return options.center;
    }

    public double getRadius() {
        return options.radius;
    }

    public void setRadius(double radius) {
        options.radius = radius;
    }

    public void remove() {
        map.removeCircle(this);
    }
}
