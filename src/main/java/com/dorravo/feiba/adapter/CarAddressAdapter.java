/*
 * Fills each row of R.layout.item_car_address from a PoiItem through TextRowAdapter. The first
 * text is the POI title. The second is the area name followed directly by the snippet.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;

import com.amap.api.services.core.PoiItem;
import com.dorravo.feiba.R;

/**
 * 用车选地址：列出 POI 搜索结果，每行显示地点名和所在区县+详细地址。
 */
public class CarAddressAdapter extends TextRowAdapter<PoiItem> {

    public CarAddressAdapter(Context context) {
        super(context, R.layout.item_car_address, R.id.tv_address_name, R.id.tv_address_detail);
    }

    @Override
    protected CharSequence[] getTexts(PoiItem item) {
        // The two parts are joined with no separator. A missing part adds nothing, so an area
        // alone shows just the area name.
        return new CharSequence[]{item.getTitle(), notNull(item.getAdName()) + notNull(item.getSnippet())};
    }

    /**
     * Turns null into an empty string so string concatenation never prints the word null.
     */
    private static String notNull(String s) {
        return s == null ? "" : s;
    }
}
