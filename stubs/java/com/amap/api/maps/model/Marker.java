// Stand-in for the AMap 3D map SDK (com.amap.api.maps): a marker on a stand-in AMap. It keeps its
// options and an attached object; showInfoWindow asks the map to put the info window (from the
// map's InfoWindowAdapter) into the map view.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public final class Marker {
    private final AMap map;
    private final MarkerOptions options;
    private Object object;

    /** Made by AMap.addMarker / addMarkers. */
    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void showInfoWindow() {
        map.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        map.hideInfoWindow(this);
    }

    /** Takes the marker (and its info window) off the map. */
    public void remove() {
        map.removeMarker(this);
    }
}
