/*
 * Labels each hot-city cell with CityList.getName(); layout and data handling come from
 * CityGridAdapter.
 */
package com.dorravo.feiba.widget.citylist.adapter;

import android.content.Context;

import com.dorravo.feiba.utils.sqlite.bean.CityList;

import java.util.List;

/**
 * 热门城市网格: one cell per hot city, showing its name; the host handles clicks.
 */
public class HotCityGridAdapter extends CityGridAdapter<CityList> {

    public HotCityGridAdapter(Context context, List<CityList> cities) {
        super(context, cities);
    }

    @Override
    protected String getItemText(CityList item) {
        return item.getName();
    }
}
