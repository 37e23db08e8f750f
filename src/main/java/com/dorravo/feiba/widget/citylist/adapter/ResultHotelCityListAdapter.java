/*
 * Labels each result row with HotelCityInfoBeanString.getShortName(); the row layout and data
 * replacement through changeData come from SearchResultAdapter.
 */
package com.dorravo.feiba.widget.citylist.adapter;

import android.content.Context;

import com.dorravo.feiba.fragment.model.bean.HotelCityInfoBeanString;

import java.util.List;

/**
 * 酒店城市搜索结果: the matching hotel cities, shown by short name as in HotelCityListAdapter.
 */
public class ResultHotelCityListAdapter extends SearchResultAdapter<HotelCityInfoBeanString> {

    public ResultHotelCityListAdapter(Context context, List<HotelCityInfoBeanString> cities) {
        super(context, cities);
    }

    @Override
    protected String getItemText(HotelCityInfoBeanString item) {
        return item.getShortName();
    }
}
