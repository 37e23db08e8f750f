/*
 * List adapter that shows one row per country or region entry. Each row is labelled with its
 * Chinese name, followed by its English name in parentheses. Rows are recycled through a
 * ViewHolder stored in the view tag. A tap on the name passes only the Chinese name to
 * OnCityClickListener.
 */
package com.dorravo.feiba.widget.citylist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.CountryAreaResponse;

import java.util.List;

/**
 * 国家/地区ListView 适配器<br/>
 */
public class CountryAdapter extends BaseAdapter{
    private LayoutInflater inflater;
    private Context mContext;
    private List<CountryAreaResponse> mCities;
    private OnCityClickListener onCityClickListener;
    /**
     * The list is kept by reference, so changes the caller makes appear after
     * notifyDataSetChanged. A null list yields zero rows.
     */
    public CountryAdapter(Context context, List<CountryAreaResponse> cities, OnCityClickListener onCityClickListener) {
        mContext = context;
        mCities = cities;
        inflater = LayoutInflater.from(context);
        this.onCityClickListener = onCityClickListener;
    }
    @Override
    public int getCount() {
        return mCities == null ? 0 : mCities.size();
    }

    @Override
    public CountryAreaResponse getItem(int position) {
        return mCities == null ? null : mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
                CityViewHolder holder = null;
                // A recycled view already carries its holder in its tag, so only new views are
                // inflated and searched.
                if (convertView == null) {
                    view = inflater.inflate(R.layout.item_country_area, parent, false);
                    holder = new CityViewHolder();
                    holder.name = (TextView) view.findViewById(R.id.tv_item_country_name);
                    view.setTag(holder);
                } else {
                    view = convertView;
                    holder = (CityViewHolder) view.getTag();
                }

                final String city = mCities.get(position).getNameCn();
                // For a nameCn of A and a nameEn of B, the label reads A(B).
                holder.name.setText(city+"("+mCities.get(position).getNameEn()+")");
                // Set on every bind so the captured name matches the current row, not the row the
                // recycled view showed before.
                holder.name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onCityClickListener != null) {
                            onCityClickListener.onCityClick(city);
                        }
                    }
                });
                view.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        return view;
    }
    /**
     * 点击国家/地区项的响应
     */
    public interface OnCityClickListener {//这里设计了点击事件之后的接口回调
        void onCityClick(String name);
    }

    /**
     * 设置点击监听
     *
     * @param onCityClickListener
     */
    public void setOnCityClickListener(OnCityClickListener onCityClickListener) {
        // Handlers read this field at click time, so the new listener also applies to rows already
        // on screen.
        this.onCityClickListener = onCityClickListener;
    }

    /**
     * 加载城市的ViewHolder
     *
     */
    public static class CityViewHolder {
        TextView name;
    }
}
