// Stand-in for the AMap 3D map SDK (com.amap.api.maps): a circle on a stand-in AMap (made by
// AMap.addCircle). Nothing is drawn, so changing or removing it has nothing to act on.
package com.amap.api.maps.model;

public final class Circle {

    public void setRadius(double radius) {
    }

    public void remove() {
    }
}
