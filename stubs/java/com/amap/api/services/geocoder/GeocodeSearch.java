// Stand-in for the AMap search SDK (com.amap.api.services): geocoding answered from the stand-in
// POI table (services/core/PoiTable) instead of AMap's server. Reverse geocoding (RegeocodeQuery)
// describes a point by the nearest POI of the table in the point's city: its province, city,
// district, street and number (the radius does not limit it); in a city without POIs here, by the
// city alone. Geocoding (GeocodeQuery) finds a city of the table by name (its centre; the app asks
// for cities only). Results reach the listener later on the main looper, as the SDK does.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.PoiTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Lookups are always answered from the local table, so a query never fails the way the SDK's
 * server calls can, and the search itself runs on the caller's thread before the answer is posted.
 */
public class GeocodeSearch {
    /** Coordinates in AMap's own frame. */
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** Describes the query's point by the nearest POI of the table. */
    private RegeocodeAddress getFromLocation(RegeocodeQuery query) {
        LatLonPoint p = query.point;
        PoiItem near = PoiTable.nearestInCity(p.getLatitude(), p.getLongitude());
        if (near == null) {
            PoiTable.City city = PoiTable.nearestCity(p.getLatitude(), p.getLongitude());
            return new RegeocodeAddress(city.province, city.name, "", new StreetNumber("", ""));
        }
        String[] street = PoiTable.streetOf(near);
        return new RegeocodeAddress(near.getProvinceName(), near.getCityName(), near.getAdName(),
                new StreetNumber(street[0], street[1]));
    }

    /** Finds the query's name as a city of the table (its centre); none when unknown. */
    private List<GeocodeAddress> getFromLocationName(GeocodeQuery query) {
        List<GeocodeAddress> list = new ArrayList<>();
        PoiTable.City c = PoiTable.findCity(query.locationName);
        if (c != null) list.add(new GeocodeAddress(new LatLonPoint(c.latitude, c.longitude)));
        return list;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final RegeocodeResult result = new RegeocodeResult(getFromLocation(query));
        final OnGeocodeSearchListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The code is always the success code, whereas the SDK reports server or network
                // failures through rCode.
                if (l != null) l.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        final GeocodeResult result = new GeocodeResult(getFromLocationName(query));
        final OnGeocodeSearchListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (l != null) l.onGeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
