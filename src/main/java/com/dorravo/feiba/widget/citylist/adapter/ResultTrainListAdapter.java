/*
 * Labels each result row with TrainCityListBean.getCityName(); layout and changeData come from
 * SearchResultAdapter.
 */
package com.dorravo.feiba.widget.citylist.adapter;

import android.content.Context;

import com.dorravo.feiba.fragment.model.bean.TrainCityListBean;

import java.util.List;

/**
 * 火车站/国际城市搜索结果: the matching cities or stations, one name a row.
 */
public class ResultTrainListAdapter extends SearchResultAdapter<TrainCityListBean> {

    public ResultTrainListAdapter(Context context, List<TrainCityListBean> cities) {
        super(context, cities);
    }

    @Override
    protected String getItemText(TrainCityListBean item) {
        return item.getCityName();
    }
}
