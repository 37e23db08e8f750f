// Stand-in for the AMap 3D map SDK (com.amap.api.maps): makes camera changes (new zoom, new
// centre, or centre and zoom that fit a box into the map view).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    static final float MIN_ZOOM = 3;
    static final float MAX_ZOOM = 19;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition c, int width, int height) {
                return new CameraPosition(c.target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom)));
            }
        };
    }

    public static CameraUpdate changeLatLng(final LatLng target) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition c, int width, int height) {
                return new CameraPosition(target, c.zoom);
            }
        };
    }

    /**
     * Centres the box and takes the largest zoom at which it fits inside the view less the
     * padding (pixels). Before the view has a size, or for a single point, the zoom stays.
     */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition c, int width, int height) {
                double west = Projection.worldX(bounds.southwest.longitude), east = Projection.worldX(bounds.northeast.longitude);
                double north = Projection.worldY(bounds.northeast.latitude), south = Projection.worldY(bounds.southwest.latitude);
                double cx = (west + east) / 2, cy = (north + south) / 2;
                LatLng target = new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * cy)))), cx * 360 - 180);
                float zoom = c.zoom;
                double w = width - 2.0 * padding, h = height - 2.0 * padding;
                if (w > 0 && h > 0 && (east > west || south > north)) {
                    double zx = east > west ? Math.log(w / (256 * (east - west))) / Math.log(2) : MAX_ZOOM;
                    double zy = south > north ? Math.log(h / (256 * (south - north))) / Math.log(2) : MAX_ZOOM;
                    zoom = (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, Math.min(zx, zy)));
                }
                return new CameraPosition(target, zoom);
            }
        };
    }
}
