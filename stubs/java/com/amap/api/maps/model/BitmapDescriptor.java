// Stand-in for the AMap 3D map SDK (com.amap.api.maps): a marker icon, either a bitmap or a
// drawable resource id (BitmapDescriptorFactory makes them). Nothing is drawn here; the map keeps
// the icon with its marker.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    /** The bitmap given to fromBitmap, null for a resource or default icon. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The resource given to fromResource, 0 otherwise. */
    public int getResourceId() {
        return resourceId;
    }
}
