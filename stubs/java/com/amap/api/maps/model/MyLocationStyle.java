// Stand-in for the AMap 3D map SDK (com.amap.api.maps): how the map's my-location layer behaves.
// The stand-in AMap reads the type (once or continuous, whether the camera follows) and the
// interval when the style is set; the look (icon, colours, dot shown) is accepted, nothing is drawn.
package com.amap.api.maps.model;

public final class MyLocationStyle {
    /** Locate once, camera stays. */
    public static final int LOCATION_TYPE_SHOW = 0;
    /** Continuous, camera follows, dot turns with the device. */
    public static final int LOCATION_TYPE_LOCATION_ROTATE = 4;
    /** Continuous, camera stays, dot turns with the device. */
    public static final int LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER = 5;

    private int myLocationType = LOCATION_TYPE_LOCATION_ROTATE;
    private long interval = 1000;

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }

    /** Milliseconds between fixes of the continuous types. */
    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        return this;
    }

    public MyLocationStyle showMyLocation(boolean show) {
        return this;
    }

    public int getMyLocationType() {
        return myLocationType;
    }

    public long getInterval() {
        return interval;
    }
}
