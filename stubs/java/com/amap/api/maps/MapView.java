// Stand-in for the AMap 3D map SDK (com.amap.api.maps): the map view. The real one renders tiles
// with native code that can't run here; this one is a plain FrameLayout holding a stand-in AMap
// (camera, markers, listeners; see AMap), showing info windows as child views and passing taps
// and long presses to the map. The lifecycle calls save and restore the camera and stop the
// my-location layer on destroy.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final AMap map;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new AMap(this);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        map.restoreState(savedInstanceState);
    }

    /**
     * Does nothing in this stub; the SDK's MapView resumes its map rendering in onResume and
     * pauses it in onPause.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
        map.saveState(outState);
    }

    public void onDestroy() {
        map.destroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return map.onTouchEvent(event);
    }
}
