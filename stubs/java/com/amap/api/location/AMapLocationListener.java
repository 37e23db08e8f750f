// Stand-in for the AMap location SDK (com.amap.api.location): receives the fixes of the stand-in
// AMapLocationClient.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
