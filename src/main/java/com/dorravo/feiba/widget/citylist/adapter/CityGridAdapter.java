package com.dorravo.feiba.widget.citylist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorravo.feiba.R;

import java.util.List;

/**
 * 城市网格 (hot and history cities of the pickers): one cell per city, showing the text getItemText gives; the host handles clicks.
 */
public abstract class CityGridAdapter<T> extends BaseAdapter {
    private Context mContext;
    private List<T> mCities;

    protected CityGridAdapter(Context context, List<T> cities) {
        mContext = context;
        mCities = cities;
    }

    /**
     * The text shown in the cell of the given city.
     */
    protected abstract String getItemText(T item);

    @Override
    public int getCount() {
        return mCities == null ? 0 : mCities.size();
    }

    @Override
    public T getItem(int position) {
        return mCities == null ? null : mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_hot_city_gridview, parent, false);
            holder = new CityViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_hot_city_name);
            convertView.setTag(holder);
        } else {
            holder = (CityViewHolder) convertView.getTag();
        }
        holder.name.setText(getItemText(mCities.get(position)));
        return convertView;
    }

    public static class CityViewHolder {
        TextView name;
    }
}
