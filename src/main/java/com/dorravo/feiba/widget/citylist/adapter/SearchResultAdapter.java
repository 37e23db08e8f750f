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
 * 城市搜索结果: the items whose name or pinyin matches the typed text, one row each showing the text getItemText gives.
 */
public abstract class SearchResultAdapter<T> extends BaseAdapter {
    private Context mContext;
    private List<T> mCities;

    protected SearchResultAdapter(Context context, List<T> cities) {
        mContext = context;
        mCities = cities;
    }

    /**
     * The text shown in the row of the given item.
     */
    protected abstract String getItemText(T item);

    /**
     * Shows a new search result.
     */
    public void changeData(List<T> cities) {
        mCities = cities;
        notifyDataSetChanged();
    }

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
        ResultViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_result_listview, parent, false);
            holder = new ResultViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_item_result_listview_name);
            convertView.setTag(holder);
        } else {
            holder = (ResultViewHolder) convertView.getTag();
        }
        holder.name.setText(getItemText(mCities.get(position)));
        return convertView;
    }

    public static class ResultViewHolder {
        TextView name;
    }
}
