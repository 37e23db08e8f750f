// Stand-in for the AMap 3D map SDK (com.amap.api.maps): a marker icon (BitmapDescriptorFactory
// makes them). Nothing is drawn here, so it holds nothing.
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
