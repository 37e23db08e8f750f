// Stand-in for the AMap location SDK (com.amap.api.location): the device here has no positioning,
// so the client reports one fixed position. By default it is a point in Beijing's CBD (国贸); tests
// move it with setFixedLocation(lat, lon) (address fields from the nearest POI of the stand-in POI
// table in that city, or the city alone) or set a whole fix with setFixedLocation(AMapLocation).
// startLocation delivers the fix to the listener on the main looper, once for a once-location
// option, otherwise every interval until stopLocation. The map stand-in (AMap) uses the same fix
// for its my-location layer.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.PoiTable;

public class AMapLocationClient {
    public static final double DEFAULT_LATITUDE = 39.9090;
    public static final double DEFAULT_LONGITUDE = 116.4588;

    private static AMapLocation fixed = locate(DEFAULT_LATITUDE, DEFAULT_LONGITUDE);

    /** Puts the device at a point; the address comes from the nearest POI of the table. */
    public static void setFixedLocation(double latitude, double longitude) {
        fixed = locate(latitude, longitude);
    }

    /** Makes every later fix this one (null: back to the default point). */
    public static void setFixedLocation(AMapLocation location) {
        fixed = location != null ? location : locate(DEFAULT_LATITUDE, DEFAULT_LONGITUDE);
    }

    /** A copy of the current fix, stamped now. */
    public static AMapLocation getFixedLocation() {
        AMapLocation l = fixed.copy();
        l.setTime(System.currentTimeMillis());
        return l;
    }

    private static AMapLocation locate(double latitude, double longitude) {
        AMapLocation l = new AMapLocation("lbs");
        l.setLatitude(latitude);
        l.setLongitude(longitude);
        l.setAccuracy(30);
        PoiItem near = PoiTable.nearestInCity(latitude, longitude);
        if (near == null) {
            PoiTable.City city = PoiTable.nearestCity(latitude, longitude);
            l.province = city.province;
            l.city = city.name;
            l.cityCode = city.cityCode;
            l.address = city.province.equals(city.name) ? city.name : city.province + city.name;
            return l;
        }
        String[] street = PoiTable.streetOf(near);
        l.province = near.getProvinceName();
        l.city = near.getCityName();
        l.cityCode = PoiTable.findCity(near.getCityName()).cityCode;
        l.district = near.getAdName();
        l.street = street[0];
        l.streetNum = street[1];
        l.poiName = near.getTitle();
        String province = near.getProvinceName().equals(near.getCityName()) ? "" : near.getProvinceName();
        l.address = province + near.getCityName() + near.getAdName() + street[0] + street[1];
        return l;
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            if (option.isOnceLocation()) started = false;
            else handler.postDelayed(this, option.getInterval());
            if (listener != null) listener.onLocationChanged(getFixedLocation());
        }
    };

    /**
     * The context is ignored here; the AMap SDK uses it to reach the device's location services.
     */
    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (started) return;
        started = true;
        handler.post(deliver);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
