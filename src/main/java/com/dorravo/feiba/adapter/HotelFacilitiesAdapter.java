package com.dorravo.feiba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorravo.feiba.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店设施网格（基础设施、休闲娱乐、酒店服务），每格一个设施名。
 */
public class HotelFacilitiesAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private List<String> facilitiesList = new ArrayList<>();

    public HotelFacilitiesAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(List<String> facilitiesList) {
        this.facilitiesList = facilitiesList;
    }

    @Override
    public int getCount() {
        return facilitiesList == null ? 0 : facilitiesList.size();
    }

    @Override
    public Object getItem(int position) {
        return facilitiesList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_hotel_facilities, parent, false);
            holder = new ViewHolder();
            holder.tv_facilities_name = (TextView) convertView.findViewById(R.id.tv_facilities_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_facilities_name.setText(facilitiesList.get(position).trim());
        return convertView;
    }

    private static class ViewHolder {
        TextView tv_facilities_name;
    }
}
