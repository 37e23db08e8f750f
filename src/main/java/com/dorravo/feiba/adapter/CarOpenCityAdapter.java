/*
 * Each CarCity becomes a single row of text, its city name, through TextRowAdapter with one
 * TextView id.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.model.bean.CarCity;

/**
 * 已开通用车服务的城市列表，每行一个城市名；点击位置与 setData 传入的列表一一对应。
 */
public class CarOpenCityAdapter extends TextRowAdapter<CarCity> {

    public CarOpenCityAdapter(Context context) {
        super(context, R.layout.item_car_open_city, R.id.tv_city_name);
    }

    @Override
    protected CharSequence[] getTexts(CarCity item) {
        return new CharSequence[]{item.getCityName()};
    }
}
