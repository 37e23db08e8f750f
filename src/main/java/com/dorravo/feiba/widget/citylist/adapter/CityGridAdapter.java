/*
 * Fixes the hot-city cell layout and its text view for TextRowAdapter, and wraps the single label
 * from getItemText into the one-element text array that getTexts returns; subclasses only choose
 * which field of their item becomes that label.
 */
package com.dorravo.feiba.widget.citylist.adapter;

import android.content.Context;

import com.dorravo.feiba.R;
import com.dorravo.feiba.adapter.TextRowAdapter;

import java.util.List;

/**
 * 城市网格 (hot and history cities of the pickers): one cell per city, showing the text getItemText gives; the host handles clicks.
 */
public abstract class CityGridAdapter<T> extends TextRowAdapter<T> {

    protected CityGridAdapter(Context context, List<T> cities) {
        super(context, R.layout.item_hot_city_gridview, R.id.tv_hot_city_name);
        setData(cities);
    }

    /**
     * The text shown in the cell of the given city.
     */
    protected abstract String getItemText(T item);

    @Override
    protected CharSequence[] getTexts(T item) {
        return new CharSequence[]{getItemText(item)};
    }
}
