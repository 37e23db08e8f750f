// Stand-in for the AMap search SDK (com.amap.api.services): POI search answered from the stand-in
// POI table (services/core/PoiTable) instead of AMap's server. A query filters by keyword (in the
// name, address or type), by type codes ("|"-separated prefixes such as "1502|1505") and by city;
// a search bound keeps POIs within its radius and sorts them by distance. The result reaches the
// listener later on the main looper, as the SDK's asynchronous call does.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.PoiTable;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String queryString;
        private final String category;
        private final String city;
        private int pageSize = 20;

        public Query(String query, String ctgr, String city) {
            this.queryString = query;
            this.category = ctgr;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public String getCategory() {
            return category;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    private PoiResult search() {
        String keyword = query.queryString == null ? "" : query.queryString.trim();
        List<PoiItem> found = new ArrayList<>();
        for (PoiItem p : PoiTable.all()) {
            if (!keyword.isEmpty() && !p.getTitle().contains(keyword) && !p.getSnippet().contains(keyword)
                    && !p.getTypeDes().contains(keyword)) continue;
            if (!PoiTable.matchesTypes(p, query.category)) continue;
            if (!PoiTable.inCity(p, query.city)) continue;
            found.add(p);
        }
        if (bound != null) {
            LatLonPoint c = bound.center;
            PoiTable.byDistance(found, c.getLatitude(), c.getLongitude());
            List<PoiItem> inside = new ArrayList<>();
            for (PoiItem p : found) {
                if (p.getDistance() <= bound.radius) inside.add(p);
            }
            found = inside;
        }
        return new PoiResult(new ArrayList<>(found.subList(0, Math.min(found.size(), query.pageSize))), query);
    }

    /** Searches and hands the result to the listener on the main looper. */
    public void searchPOIAsyn() {
        // The search runs on the caller's thread, and the posted code always reports success,
        // unlike the SDK's server search.
        final PoiResult result = search();
        final OnPoiSearchListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (l != null) l.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
