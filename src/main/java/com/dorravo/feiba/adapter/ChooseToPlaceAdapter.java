package com.dorravo.feiba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.ChooseToPlaceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择目的地：输入提示的结果，每行显示地点名和地址。
 */
public class ChooseToPlaceAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private List<ChooseToPlaceBean> placeList = new ArrayList<>();

    public ChooseToPlaceAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(List<ChooseToPlaceBean> placeList) {
        this.placeList = placeList;
    }

    @Override
    public int getCount() {
        return placeList == null ? 0 : placeList.size();
    }

    @Override
    public Object getItem(int position) {
        return placeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_choose_to_place, parent, false);
            holder = new ViewHolder();
            holder.tv_place_name = (TextView) convertView.findViewById(R.id.tv_place_name);
            holder.tv_place_address = (TextView) convertView.findViewById(R.id.tv_place_address);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ChooseToPlaceBean bean = placeList.get(position);
        holder.tv_place_name.setText(bean.getName());
        holder.tv_place_address.setText(bean.getAddress());
        return convertView;
    }

    private static class ViewHolder {
        TextView tv_place_name;
        TextView tv_place_address;
    }
}
