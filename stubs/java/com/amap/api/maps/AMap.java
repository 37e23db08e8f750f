// Stand-in for the AMap 3D map SDK (com.amap.api.maps): the map controller of a stand-in MapView /
// TextureMapView. The real map is a native renderer; this one draws no tiles and keeps what the
// code sets: camera (centre and zoom, through CameraUpdateFactory), markers, the my-location style
// and the listeners; circles and lines are not kept, as nothing is drawn. Camera changes are
// reported to the camera listener that was set at the time of the change, later on the main
// looper. The my-location layer takes its fix from the location stand-in
// (AMapLocationClient.getFixedLocation), delivers it to the OnMyLocationChangeListener with the
// "City" extra AMap adds, moves the camera unless the type keeps it (show, no-centre), and repeats
// every style interval unless the type locates once (show). A marker's info window is the
// InfoWindowAdapter's view added into the map view; taps and long presses on the map view reach
// the marker, info-window, map-click and long-click listeners.
package com.amap.api.maps;

import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    /** Pixels around a marker's point that count as a tap on it. */
    private static final int TOUCH_SLOP = 48;

    private final ViewGroup view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final GestureDetector gestures;
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10);

    private int myLocationType = MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE;
    private long myLocationInterval = 1000;
    private boolean myLocationEnabled;

    private OnMyLocationChangeListener myLocationChangeListener;
    private OnCameraChangeListener cameraChangeListener;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnMapClickListener mapClickListener;
    private OnMapLongClickListener mapLongClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private Marker infoWindowMarker;
    private View infoWindowView;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!myLocationEnabled) return;
            AMapLocation fix = AMapLocationClient.getFixedLocation();
            Bundle extras = new Bundle();
            extras.putString("City", fix.getCity());
            fix.setExtras(extras);
            if (myLocationType != MyLocationStyle.LOCATION_TYPE_SHOW
                    && myLocationType != MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER) {
                moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(fix.getLatitude(), fix.getLongitude())));
            }
            if (myLocationType != MyLocationStyle.LOCATION_TYPE_SHOW) {
                handler.postDelayed(this, myLocationInterval);
            }
            if (myLocationChangeListener != null) myLocationChangeListener.onMyLocationChange(fix);
        }
    };

    AMap(ViewGroup view) {
        this.view = view;
        gestures = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                tap(new Point((int) e.getX(), (int) e.getY()));
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (mapLongClickListener != null) {
                    mapLongClickListener.onMapLongClick(getProjection().fromScreenLocation(new Point((int) e.getX(), (int) e.getY())));
                }
            }
        });
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight());
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.apply(camera, view.getWidth(), view.getHeight());
        final CameraPosition now = camera;
        final OnCameraChangeListener l = cameraChangeListener;
        if (l != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    l.onCameraChange(now);
                    l.onCameraChangeFinish(now);
                }
            });
        }
    }

    /** Same as moveCamera: there is no animation to run. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.cameraChangeListener = listener;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationType = style.getMyLocationType();
        this.myLocationInterval = style.getInterval();
    }

    /** Turning it on locates (later, on the main looper); turning it off stops locating. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) return;
        myLocationEnabled = enabled;
        handler.removeCallbacks(locate);
        if (enabled) handler.post(locate);
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        this.myLocationChangeListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    /** Adds the markers; with moveToCenter the camera is fitted around them. */
    public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> added = new ArrayList<>();
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        for (MarkerOptions o : options) {
            added.add(addMarker(o));
            bounds.include(o.getPosition());
        }
        if (moveToCenter && !options.isEmpty()) moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 0));
        return added;
    }

    public Circle addCircle(CircleOptions options) {
        return new Circle();
    }

    public Polyline addPolyline(PolylineOptions options) {
        return new Polyline();
    }

    /** Removes the markers and the info window; the my-location layer stays. */
    public void clear() {
        hideInfoWindow(infoWindowMarker);
        markers.clear();
    }

    public void removeMarker(Marker marker) {
        hideInfoWindow(marker);
        markers.remove(marker);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        this.infoWindowClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        this.mapLongClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    /**
     * Puts the marker's info window into the map view at the top centre: the adapter's window, or
     * else the marker's title. Tapping it reaches the info-window listener.
     */
    public void showInfoWindow(final Marker marker) {
        hideInfoWindow(infoWindowMarker);
        // Only getInfoWindow is asked here, and getInfoContents is never called; the AMap SDK
        // falls back to getInfoContents when getInfoWindow gives null.
        View window = infoWindowAdapter != null ? infoWindowAdapter.getInfoWindow(marker) : null;
        if (window == null) {
            if (marker.getTitle() == null) return;
            TextView title = new TextView(view.getContext());
            title.setText(marker.getTitle());
            window = title;
        }
        window.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (infoWindowClickListener != null) infoWindowClickListener.onInfoWindowClick(marker);
            }
        });
        // The window goes to the top centre wherever the marker is; the AMap SDK draws it above
        // its marker.
        view.addView(window, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        infoWindowMarker = marker;
        infoWindowView = window;
    }

    public void hideInfoWindow(Marker marker) {
        if (marker == null || marker != infoWindowMarker) return;
        view.removeView(infoWindowView);
        infoWindowMarker = null;
        infoWindowView = null;
    }

    /** A tap on a marker (the last added wins) goes to the marker listener, else to the map listener. */
    private void tap(Point point) {
        Projection projection = getProjection();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker m = markers.get(i);
            Point p = projection.toScreenLocation(m.getPosition());
            if (Math.abs(p.x - point.x) <= TOUCH_SLOP && Math.abs(p.y - point.y) <= TOUCH_SLOP) {
                if (markerClickListener == null || !markerClickListener.onMarkerClick(m)) showInfoWindow(m);
                return;
            }
        }
        if (mapClickListener != null) mapClickListener.onMapClick(projection.fromScreenLocation(point));
    }

    boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event);
    }

    void saveState(Bundle outState) {
        outState.putDouble("amap.latitude", camera.target.latitude);
        outState.putDouble("amap.longitude", camera.target.longitude);
        outState.putFloat("amap.zoom", camera.zoom);
    }

    void restoreState(Bundle state) {
        if (state == null || !state.containsKey("amap.zoom")) return;
        camera = new CameraPosition(new LatLng(state.getDouble("amap.latitude"), state.getDouble("amap.longitude")),
                state.getFloat("amap.zoom"));
    }

    void destroy() {
        myLocationEnabled = false;
        handler.removeCallbacks(locate);
        clear();
    }
}
