package com.dorravo.feiba.widget.citylist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.CityListBeanString;

import java.util.List;

/**
 * 机票城市搜索结果: the cities whose name or pinyin matches the typed text, one name a row.
 */
public class ResultListAdapter extends BaseAdapter {
    private Context mContext;
    private List<CityListBeanString> mCities;

    public ResultListAdapter(Context context, List<CityListBeanString> cities) {
        mContext = context;
        mCities = cities;
    }

    /**
     * Shows a new search result.
     */
    public void changeData(List<CityListBeanString> cities) {
        mCities = cities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mCities == null ? 0 : mCities.size();
    }

    @Override
    public CityListBeanString getItem(int position) {
        return mCities == null ? null : mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ResultViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_result_listview, parent, false);
            holder = new ResultViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_item_result_listview_name);
            convertView.setTag(holder);
        } else {
            holder = (ResultViewHolder) convertView.getTag();
        }
        CityListBeanString item = mCities.get(position);
        holder.name.setText(item.getCityName());
        return convertView;
    }

    public static class ResultViewHolder {
        TextView name;
    }
}
