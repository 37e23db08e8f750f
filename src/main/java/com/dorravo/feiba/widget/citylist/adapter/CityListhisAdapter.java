/*
 * Labels each grid cell with CityList.getName(); the cell layout and the list handed to setData
 * come from CityGridAdapter.
 */
package com.dorravo.feiba.widget.citylist.adapter;

import android.content.Context;

import com.dorravo.feiba.utils.sqlite.bean.CityList;

import java.util.List;

/**
 * 历史城市网格 (flight and hotel pickers): one cell per recently chosen city, showing its name; the host handles clicks.
 */
public class CityListhisAdapter extends CityGridAdapter<CityList> {

    public CityListhisAdapter(Context context, List<CityList> cities) {
        super(context, cities);
    }

    @Override
    protected String getItemText(CityList item) {
        return item.getName();
    }
}
