/*
 * Shows business-area location names in rows of item_hotel_geo and turns a tap into a stored hotel
 * address filter. Each tap writes the chosen name, or an empty string for "不限", to the order-data
 * preference "kwHotelAddress". It then broadcasts the HOTEL screen through the presenter's view.
 */
package com.dorravo.feiba.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.model.bean.HotelGEOBean;
import com.dorravo.feiba.fragment.model.bean.HotelListRequestBean;
import com.dorravo.feiba.fragment.presenter.KwHotelAddPresenter;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

public class HotelAraeAdapter extends BaseRecyclerAdapter<HotelGEOBean.BusinessData>{

    /**
     * Its view is the target of the HOTEL broadcast sent after each tap.
     */
    public KwHotelAddPresenter presenter;
    public View getView;
    public HotelListRequestBean requestBean=new HotelListRequestBean();
    public RecyclerView mRecyclerView;

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView text;
        public MyHolder(View itemView) {
            super(itemView);
            text=itemView.findViewById(R.id.tv_geo);
        }
    }

    public HotelAraeAdapter(KwHotelAddPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hotel_geo, parent, false);
        return new MyHolder(getView);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder vh, int position, HotelGEOBean.BusinessData data) {
        // The cast is unchecked; it holds because onCreate returns only MyHolder and onCreateHead
        // returns null.
        final MyHolder holder= (MyHolder) vh;
        // Reads the item from mDatas by position rather than using the data argument.
        final HotelGEOBean.BusinessData finalData = mDatas.get(position);
        holder.text.setText(finalData.getLocationName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String cityName=finalData.getLocationName();
                // "不限" (no limit) clears the stored address
                if(cityName.equals("不限")){
                    SharedPreferencesUtils.putOrderData(v.getContext(), "kwHotelAddress", "");
                }else {
                    SharedPreferencesUtils.putOrderData(v.getContext(), "kwHotelAddress", cityName);
                }
               // The preference is written first, so it already holds the new address when HOTEL
               // is broadcast.
               presenter.view.sendGoBroadcast(BranchActivity.HOTEL);
            }
        });
    }
}
