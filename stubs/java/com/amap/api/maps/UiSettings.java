// Stand-in for the AMap 3D map SDK (com.amap.api.maps): the map's gesture and control switches.
// The stand-in map draws no controls and takes no rotate or tilt gestures, so the switches are
// accepted and change nothing.
package com.amap.api.maps;

public class UiSettings {

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setTiltGesturesEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
