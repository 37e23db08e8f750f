/*
 * Labels each cell with TrainCityList.getName(); layout and the constructor's list are handled by
 * CityGridAdapter.
 */
package com.dorravo.feiba.widget.citylist.adapter;

import android.content.Context;

import com.dorravo.feiba.utils.sqlite.bean.TrainCityList;

import java.util.List;

/**
 * 火车站历史网格: one cell per recently chosen station, showing its name.
 */
public class TrainCityHostoryAdapter extends CityGridAdapter<TrainCityList> {

    public TrainCityHostoryAdapter(Context context, List<TrainCityList> cities) {
        super(context, cities);
    }

    @Override
    protected String getItemText(TrainCityList item) {
        return item.getName();
    }
}
