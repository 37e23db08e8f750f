/*
 * Each airport POI fills two TextViews through TextRowAdapter: the POI title and its snippet,
 * passed through as they are.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;

import com.amap.api.services.core.PoiItem;
import com.dorravo.feiba.R;

/**
 * 接送机选机场：列出城市里搜到的机场（POI），每行显示机场名和地址。
 */
public class CarAirPortAdapter extends TextRowAdapter<PoiItem> {

    public CarAirPortAdapter(Context context) {
        super(context, R.layout.item_car_air_port, R.id.tv_air_port_name, R.id.tv_air_port_address);
    }

    @Override
    protected CharSequence[] getTexts(PoiItem item) {
        return new CharSequence[]{item.getTitle(), item.getSnippet()};
    }
}
