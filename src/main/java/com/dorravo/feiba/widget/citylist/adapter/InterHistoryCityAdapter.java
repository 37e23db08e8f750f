/*
 * Labels each cell with TrainCityList.getName(); the layout and the list passed to the constructor
 * are handled by CityGridAdapter.
 */
package com.dorravo.feiba.widget.citylist.adapter;

import android.content.Context;

import com.dorravo.feiba.utils.sqlite.bean.TrainCityList;

import java.util.List;

/**
 * 国际城市历史网格: one cell per recently chosen international city, showing its name.
 */
public class InterHistoryCityAdapter extends CityGridAdapter<TrainCityList> {

    public InterHistoryCityAdapter(Context context, List<TrainCityList> cities) {
        super(context, cities);
    }

    @Override
    protected String getItemText(TrainCityList item) {
        return item.getName();
    }
}
