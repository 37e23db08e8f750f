/*
 * Labels each result row with CityListBeanString.getCityName(); layout and changeData come from
 * SearchResultAdapter.
 */
package com.dorravo.feiba.widget.citylist.adapter;

import android.content.Context;

import com.dorravo.feiba.fragment.model.bean.CityListBeanString;

import java.util.List;

/**
 * 机票城市搜索结果: the cities whose name or pinyin matches the typed text, one name a row.
 */
public class ResultListAdapter extends SearchResultAdapter<CityListBeanString> {

    public ResultListAdapter(Context context, List<CityListBeanString> cities) {
        super(context, cities);
    }

    @Override
    protected String getItemText(CityListBeanString item) {
        return item.getCityName();
    }
}
