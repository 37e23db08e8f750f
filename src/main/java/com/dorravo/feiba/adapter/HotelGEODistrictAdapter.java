package com.dorravo.feiba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.HotelGEOBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店列表“位置区域”弹窗里的行政区列表，每行一个区名（第一行是“不限”）。
 */
public class HotelGEODistrictAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private List<HotelGEOBean.DistrictData> districtList = new ArrayList<>();

    public HotelGEODistrictAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(List<HotelGEOBean.DistrictData> districtList) {
        this.districtList = districtList;
    }

    @Override
    public int getCount() {
        return districtList == null ? 0 : districtList.size();
    }

    @Override
    public Object getItem(int position) {
        return districtList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_hotel_geo, parent, false);
            holder = new ViewHolder();
            holder.tv_geo = (TextView) convertView.findViewById(R.id.tv_geo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_geo.setText(districtList.get(position).getLocationName());
        return convertView;
    }

    private static class ViewHolder {
        TextView tv_geo;
    }
}
