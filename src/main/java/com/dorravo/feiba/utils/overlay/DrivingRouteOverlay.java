/*
 * Draws one driving route on an AMap: a single polyline through the start point, every step's
 * points and the end point, plus start and end markers with icons the caller supplies. The
 * constructor converts the endpoints to LatLng once. addToMap keeps what it adds in fields so that
 * removeFromMap can take it all off later, and zoomToSpan fits the camera to the same points. Call
 * removeFromMap before a second addToMap, because the marker fields hold only the latest markers.
 */
package com.dorravo.feiba.utils.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线图层：把一条驾车路线（DrivePath）画到地图上——起点、终点图标（由调用方给出图片资源）和路线折线；
 * 转向节点和途经点不画。
 * 用法：new 之后 removeFromMap() 清掉旧的，addToMap(起点图标, 终点图标) 画出，zoomToSpan() 缩放到整条路线。
 */
public class DrivingRouteOverlay {
    /** 路线颜色 */
    private static final int ROUTE_COLOR = Color.parseColor("#537EDC");
    /** 路线宽度（像素） */
    private static final float ROUTE_WIDTH = 18f;
    /** 缩放到整条路线时四周留的边距（像素） */
    private static final int SPAN_PADDING = 100;

    private final AMap mAMap;
    private final DrivePath drivePath;
    private final LatLng startPoint;
    private final LatLng endPoint;

    private Marker startMarker;
    private Marker endMarker;
    /**
     * Every polyline added is kept here so removeFromMap can remove it; addToMap adds one per
     * call.
     */
    private final List<Polyline> allPolyLines = new ArrayList<Polyline>();

    /**
     * @param context          上下文
     * @param amap             地图
     * @param path             驾车路线
     * @param start            起点
     * @param end              终点
     * @param throughPointList 途经点（不画）
     */
    public DrivingRouteOverlay(Context context, AMap amap, DrivePath path,
                               LatLonPoint start, LatLonPoint end, List<LatLonPoint> throughPointList) {
        this.mAMap = amap;
        this.drivePath = path;
        // The endpoints are converted here, so a null start or end throws at construction.
        this.startPoint = AMapUtil.convertToLatLng(start);
        this.endPoint = AMapUtil.convertToLatLng(end);
    }

    /**
     * 转向节点和途经点的图标不画（调用方都传 false）
     */
    public void setNodeIconVisibility(boolean visible) {
    }

    /**
     * 把路线画到地图上
     *
     * @param startIconRes 起点图标
     * @param endIconRes   终点图标
     */
    public void addToMap(int startIconRes, int endIconRes) {
        // Points run start, then each step's points in step order, then end, so the line joins the
        // markers even where the first and last step points differ from them.
        List<LatLng> line = new ArrayList<LatLng>();
        line.add(startPoint);
        for (DriveStep step : drivePath.getSteps()) {
            line.addAll(AMapUtil.convertArrList(step.getPolyline()));
        }
        line.add(endPoint);
        // One polyline for the whole route keeps the style uniform and makes removal a single
        // call.
        allPolyLines.add(mAMap.addPolyline(new PolylineOptions().addAll(line).width(ROUTE_WIDTH).color(ROUTE_COLOR)));

        // fromResource needs a valid drawable resource id.
        startMarker = mAMap.addMarker(new MarkerOptions().position(startPoint).title("起点")
                .icon(BitmapDescriptorFactory.fromResource(startIconRes)));
        endMarker = mAMap.addMarker(new MarkerOptions().position(endPoint).title("终点")
                .icon(BitmapDescriptorFactory.fromResource(endIconRes)));
    }

    /**
     * 去掉本图层画过的所有标记和折线
     */
    public void removeFromMap() {
        // The null checks let removeFromMap run before any addToMap or twice in a row.
        if (startMarker != null) {
            startMarker.remove();
            startMarker = null;
        }
        if (endMarker != null) {
            endMarker.remove();
            endMarker = null;
        }
        for (Polyline polyline : allPolyLines) {
            polyline.remove();
        }
        // Clearing drops the removed lines, so the next addToMap starts from an empty list.
        allPolyLines.clear();
    }

    /**
     * 移动镜头，让起点、终点和整条路线都在屏幕内
     */
    public void zoomToSpan() {
        // The bounds take both endpoints and every step point, the same set addToMap draws.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(startPoint);
        builder.include(endPoint);
        for (DriveStep step : drivePath.getSteps()) {
            for (LatLonPoint point : step.getPolyline()) {
                builder.include(AMapUtil.convertToLatLng(point));
            }
        }
        // SPAN_PADDING pixels are left on every side, and the camera animates there instead of
        // jumping.
        mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), SPAN_PADDING));
    }
}
