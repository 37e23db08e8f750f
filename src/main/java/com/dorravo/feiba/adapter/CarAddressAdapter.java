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
 * 用车选地址：列出 POI 搜索结果，每行显示地点名和所在区县+详细地址。
 */
public class CarAddressAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private List<PoiItem> poiItemList = new ArrayList<>();

    public CarAddressAdapter(Context context) {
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
            convertView = inflater.inflate(R.layout.item_car_address, parent, false);
            holder = new ViewHolder();
            holder.tv_address_name = (TextView) convertView.findViewById(R.id.tv_address_name);
            holder.tv_address_detail = (TextView) convertView.findViewById(R.id.tv_address_detail);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PoiItem item = poiItemList.get(position);
        holder.tv_address_name.setText(item.getTitle());
        holder.tv_address_detail.setText(notNull(item.getAdName()) + notNull(item.getSnippet()));
        return convertView;
    }

    private static String notNull(String s) {
        return s == null ? "" : s;
    }

    private static class ViewHolder {
        TextView tv_address_name;
        TextView tv_address_detail;
    }
}
