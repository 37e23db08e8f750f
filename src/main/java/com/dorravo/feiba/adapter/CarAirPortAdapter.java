package com.dorravo.feiba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.dorravo.feiba.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 接送机选机场：列出城市里搜到的机场（POI），每行显示机场名和地址。
 */
public class CarAirPortAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private List<PoiItem> poiItemList = new ArrayList<>();

    public CarAirPortAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(List<PoiItem> poiItemList) {
        this.poiItemList = poiItemList;
    }

    @Override
    public int getCount() {
        return poiItemList == null ? 0 : poiItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return poiItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_car_air_port, parent, false);
            holder = new ViewHolder();
            holder.tv_air_port_name = (TextView) convertView.findViewById(R.id.tv_air_port_name);
            holder.tv_air_port_address = (TextView) convertView.findViewById(R.id.tv_air_port_address);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PoiItem item = poiItemList.get(position);
        holder.tv_air_port_name.setText(item.getTitle());
        holder.tv_air_port_address.setText(item.getSnippet());
        return convertView;
    }

    private static class ViewHolder {
        TextView tv_air_port_name;
        TextView tv_air_port_address;
    }
}
