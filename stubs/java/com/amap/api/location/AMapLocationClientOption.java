// Stand-in for the AMap location SDK (com.amap.api.location): options of the stand-in
// AMapLocationClient. Once-location and the interval decide how often the fixed position is
// delivered; the other options (mode, timeouts, GPS preference, filters) are accepted and have
// nothing to act on with a fixed position.
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        /**
         * Only this mode exists in this stub; the AMap SDK also has Battery_Saving and
         * Device_Sensors.
         */
        Hight_Accuracy
    }

    private boolean onceLocation;
    private long interval = 2000;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setHttpTimeOut(long timeout) {
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public AMapLocationClientOption setOnceLocationLatest(boolean latest) {
        return this;
    }

    /** Milliseconds between fixes when not once-location (2000 unless set). */
    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public AMapLocationClientOption setDeviceModeDistanceFilter(float metres) {
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        return this;
    }

    public AMapLocationClientOption setGpsFirst(boolean gpsFirst) {
        return this;
    }

    public AMapLocationClientOption setGpsFirstTimeout(long timeout) {
        return this;
    }

    boolean isOnceLocation() {
        return onceLocation;
    }

    long getInterval() {
        return interval;
    }
}
