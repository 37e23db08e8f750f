/*
 * Shows hotel stays of a business trip application, one row per HotelAccommodationBean in mDatas,
 * with the stay dates, nights and rooms, the city and a cancel control. onBind turns the bean's
 * dash-separated check-in and check-out dates into month-and-day text and wires the cancel area
 * through OnViewClickListener. Tapping cancel removes the bean from mDatas, refreshes the list and
 * hands the removed bean to the HotelAccommOnClickListener set in the constructor or
 * setOnClickListener, so the caller can update its own record of stays.
 */
package com.dorravo.feiba.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.HotelAccommodationBean;
import com.dorravo.feiba.utils.FeibaLog;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

/**
 * 酒店住宿条件
 */

public class BusinessTripApplyHotelAccommAdapter extends BaseRecyclerAdapter<HotelAccommodationBean> {
    private View getView;
    /**
     * May be null; deletions then happen without a callback.
     */
    private HotelAccommOnClickListener setOnClickListener;

    public BusinessTripApplyHotelAccommAdapter(HotelAccommOnClickListener setOnClickListener) {
        this.setOnClickListener = setOnClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bussiness_trip_hotel_accom, parent, false);
        return new MyHolder(getView);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder rvHolder, final int RealPosition, final HotelAccommodationBean data) {
        if (rvHolder instanceof MyHolder) {
            try {
                final MyHolder holder = (MyHolder) rvHolder;
                holder.tv_date_type.setTag(RealPosition);
                int position = Integer.parseInt(String.valueOf(holder.tv_date_type.getTag()));
                final HotelAccommodationBean hotelAccommodationBean = mDatas.get(position);
                // Only the second and third parts of each date are shown: parts [y, m, d] for
                // check-in and [y2, m2, d2] for check-out become "m月d日 - m2月d2日", with the year
                // dropped.
                String[] goDates = hotelAccommodationBean.getHotelGoDate().split("-");
                String[] backDates = hotelAccommodationBean.getHotelBackDate().split("-");
                holder.tv_date_type.setText(goDates[1] + "月" + goDates[2] + "日" + " - " + backDates[1] + "月" + backDates[2] + "日");
                // Interval time, then 晚, then the room count, joined with no separator.
                holder.tv_room_count.setText(hotelAccommodationBean.getIntervalTime() + "晚" + hotelAccommodationBean.getRoomCount());
                holder.tv_city.setText(hotelAccommodationBean.getCityName());
                OnViewClickListener(holder, position, hotelAccommodationBean);
            } catch (Exception e) {
                FeibaLog.e(e.getMessage());
            }
        }
    }

    private void OnViewClickListener(final MyHolder holder, final int RealPosition, final HotelAccommodationBean data) {
        holder.rl_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index was fixed when the row was bound; the full refresh that follows
                // rebinds every row, so each cancel handler picks up its current index before the
                // next tap.
                mDatas.remove(RealPosition);
                notifyItemRemoved(RealPosition);
                notifyItemRangeChanged(RealPosition, mDatas.size());
                notifyDataSetChanged();
                // Runs only after mDatas no longer holds the bean.
                if (setOnClickListener != null) {
                    setOnClickListener.onHotelDeleteClick(data);
                }
            }
        });

    }

    public void setOnClickListener(HotelAccommOnClickListener setOnClickListener) {
        this.setOnClickListener = setOnClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        // No header view is provided.
        return null;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_date_type; // 日期类型
        private TextView tv_room_count; // 房间数量
        private TextView tv_city; // 城市
        private RelativeLayout rl_cancel;

        public MyHolder(View itemView) {
            super(itemView);
            tv_date_type = (TextView) itemView.findViewById(R.id.tv_date_type);
            tv_room_count = (TextView) itemView.findViewById(R.id.tv_room_count);
            tv_city = (TextView) itemView.findViewById(R.id.tv_city);
            rl_cancel = (RelativeLayout) itemView.findViewById(R.id.rl_cancel);
        }
    }

    /**
     * 删除酒店住宿的回调方法
     */
    public interface HotelAccommOnClickListener {
        /**
         * Called once per cancel tap with the bean just removed from the list.
         */
        void onHotelDeleteClick(HotelAccommodationBean hotelAccommodationBean);
    }
}
