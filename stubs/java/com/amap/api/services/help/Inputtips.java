// Stand-in for the AMap search SDK (com.amap.api.services): input tips answered from the stand-in
// POI table (services/core/PoiTable) instead of AMap's server. POIs whose name starts with the
// typed text come first, then those whose name contains it, from every city (the app's queries
// name none).
// The tips reach the listener later on the main looper, as the SDK does.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.PoiTable;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    /**
     * The tips are built on the caller's thread. Only the call to the listener is posted, and its
     * code always reports success.
     */
    public void requestInputtipsAsyn() {
        String text = query.keyword == null ? "" : query.keyword.trim();
        final List<Tip> tips = new ArrayList<>();
        if (!text.isEmpty()) {
            List<Tip> contains = new ArrayList<>();
            for (PoiItem p : PoiTable.all()) {
                Tip tip = new Tip(p.getTitle(), p.getSnippet());
                if (p.getTitle().startsWith(text)) tips.add(tip);
                else if (p.getTitle().contains(text)) contains.add(tip);
            }
            tips.addAll(contains);
        }
        final InputtipsListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (l != null) l.onGetInputtips(tips, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
