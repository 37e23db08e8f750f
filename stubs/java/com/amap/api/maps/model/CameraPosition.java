// Stand-in for the AMap 3D map SDK (com.amap.api.maps): where the map's camera looks (centre and
// zoom level; the stand-in map takes no tilt or rotate gestures).
package com.amap.api.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
