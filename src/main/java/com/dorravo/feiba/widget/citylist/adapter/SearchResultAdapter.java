/*
 * Binds items into the single-text result row through TextRowAdapter, one label per item from
 * getItemText. Unlike the grid adapters, it can replace its items later through changeData.
 */
package com.dorravo.feiba.widget.citylist.adapter;

import android.content.Context;

import com.dorravo.feiba.R;
import com.dorravo.feiba.adapter.TextRowAdapter;

import java.util.List;

/**
 * 城市搜索结果: the items whose name or pinyin matches the typed text, one row each showing the text getItemText gives.
 */
public abstract class SearchResultAdapter<T> extends TextRowAdapter<T> {

    protected SearchResultAdapter(Context context, List<T> cities) {
        super(context, R.layout.item_search_result_listview, R.id.tv_item_result_listview_name);
        setData(cities);
    }

    /**
     * The text shown in the row of the given item.
     */
    protected abstract String getItemText(T item);

    /**
     * Shows a new search result.
     */
    public void changeData(List<T> cities) {
        setData(cities);
        // Notifies after replacing the data so an attached list redraws with the new results.
        notifyDataSetChanged();
    }

    @Override
    protected CharSequence[] getTexts(T item) {
        return new CharSequence[]{getItemText(item)};
    }
}
