// Stand-in for the AMap 3D map SDK (com.amap.api.maps): the texture-backed map view. Here it is the
// same stand-in view as MapView (a FrameLayout holding a stand-in AMap); see MapView.
package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;

public class TextureMapView extends MapView {

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
