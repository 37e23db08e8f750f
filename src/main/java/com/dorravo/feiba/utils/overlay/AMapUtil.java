/*
 * Converts AMap coordinates between the map model's LatLng and the search service's LatLonPoint,
 * copying latitude and longitude unchanged; the list form keeps point order so a route polyline
 * draws in sequence.
 */
package com.dorravo.feiba.utils.overlay;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 高德地图坐标转换：地图用的 LatLng 与搜索服务用的 LatLonPoint 互转。
 */
public class AMapUtil {

    /**
     * 把地图坐标 LatLng 转换为搜索服务的 LatLonPoint
     */
    public static LatLonPoint convertToLatLonPoint(LatLng latLng) {
        return new LatLonPoint(latLng.latitude, latLng.longitude);
    }

    /**
     * 把搜索服务的 LatLonPoint 转换为地图坐标 LatLng
     */
    public static LatLng convertToLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    /**
     * 把一串 LatLonPoint 转换为 LatLng 列表（画线用）
     */
    public static ArrayList<LatLng> convertArrList(List<LatLonPoint> shapes) {
        // An empty input gives an empty list; a null list throws in the loop.
        ArrayList<LatLng> lineShapes = new ArrayList<LatLng>();
        for (LatLonPoint point : shapes) {
            lineShapes.add(convertToLatLng(point));
        }
        return lineShapes;
    }
}
