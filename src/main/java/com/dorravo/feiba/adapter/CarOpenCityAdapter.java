package com.dorravo.feiba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.model.bean.CarCity;

import java.util.ArrayList;
import java.util.List;

/**
 * 已开通用车服务的城市列表，每行一个城市名；点击位置与 setData 传入的列表一一对应。
 */
public class CarOpenCityAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private List<CarCity> cityList = new ArrayList<>();

    public CarOpenCityAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(List<CarCity> cityList) {
        this.cityList = cityList;
    }

    @Override
    public int getCount() {
        return cityList == null ? 0 : cityList.size();
    }

    @Override
    public Object getItem(int position) {
        return cityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_car_open_city, parent, false);
            holder = new ViewHolder();
            holder.tv_city_name = (TextView) convertView.findViewById(R.id.tv_city_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_city_name.setText(cityList.get(position).getCityName());
        return convertView;
    }

    private static class ViewHolder {
        TextView tv_city_name;
    }
}
