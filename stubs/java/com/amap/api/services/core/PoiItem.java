// Stand-in for the AMap search SDK (com.amap.api.services): one point of interest as the search
// stand-ins return it from the POI table (PoiTable).
package com.amap.api.services.core;

public class PoiItem {
    final String poiId;
    private final LatLonPoint latLonPoint;
    private final String title;
    private final String snippet;
    String typeCode;
    String typeDes;
    String provinceName;
    String cityName;
    String adName;
    int distance = -1;

    /**
     * Package-private here; the SDK's PoiItem has a public constructor taking these four values.
     */
    PoiItem(String poiId, LatLonPoint latLonPoint, String title, String snippet) {
        this.poiId = poiId;
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
    }

    PoiItem copy() {
        PoiItem p = new PoiItem(poiId, new LatLonPoint(latLonPoint.getLatitude(), latLonPoint.getLongitude()), title, snippet);
        p.typeCode = typeCode;
        p.typeDes = typeDes;
        p.provinceName = provinceName;
        p.cityName = cityName;
        p.adName = adName;
        p.distance = distance;
        return p;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    /** The street address. */
    public String getSnippet() {
        return snippet;
    }

    public String getTypeDes() {
        return typeDes;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    /** The district (区). */
    public String getAdName() {
        return adName;
    }

    /** Metres from the centre of a bounded search, -1 otherwise. */
    public int getDistance() {
        return distance;
    }

    /** The title, as the screens show a POI. */
    @Override
    public String toString() {
        return title;
    }
}
