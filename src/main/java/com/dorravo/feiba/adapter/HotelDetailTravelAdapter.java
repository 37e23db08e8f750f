/*
 * Shows a list of trips (purpose, route, dates, length in days, companion count) and lets the user
 * pick one by tapping a row. The selected state lives on each TravelInfoRequest in mDatas, not in
 * the views, so every bind redraws the highlight from the data. A tap clears the flag on every
 * item, sets it on the tapped one, passes that item to the owning HotelDetailTravelDialog through
 * setInfoRequest, and rebinds the whole list. onCreate inflates a row and onBind fills it;
 * onCreateHead returns null, so no header holder is built here.
 */
package com.dorravo.feiba.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.dialog.HotelDetailTravelDialog;
import com.dorravo.feiba.fragment.model.bean.TravelInfoRequest;
import com.dorravo.feiba.utils.TimeUtils;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

import java.util.List;

public class HotelDetailTravelAdapter extends BaseRecyclerAdapter<TravelInfoRequest> {
    /**
     * Holds the most recently inflated row; each onCreate call overwrites it.
     */
    public View getview;
    private HotelDetailTravelDialog travelDialog;

    public HotelDetailTravelAdapter(HotelDetailTravelDialog travelDialog) {
        this.travelDialog = travelDialog;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getview = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_air_detail_travel, parent, false);
        return new MyHolder(getview);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder myViewHolder, int position, TravelInfoRequest travelInfoRequest) {
        if (myViewHolder instanceof MyHolder) {
            MyHolder holder = (MyHolder) myViewHolder;
            holder.image_circular.setTag(position);
            // The tag is set on the line above and read straight back, so finalRealPosition equals
            // position; it is final so the click listener below can capture it.
            final int finalRealPosition = Integer.parseInt(String.valueOf(holder.image_circular.getTag()));

            // The item is read from mDatas by index rather than taken from the travelInfoRequest
            // parameter.
            TravelInfoRequest travelInfo = mDatas.get(finalRealPosition);
            holder.tv_travel_purpose.setText(travelInfo.getTravelPurpose());
            holder.tv_travel_city.setText(travelInfo.getTravelDeparture() + " - " + travelInfo.getTravelDestination());

            List<?> partnerList = travelInfo.getTravelPartners();
            // The companion suffix stays empty when the partner list is null or empty; with three
            // partners it carries the number 3.
            String partnerNumber = "";
            if (partnerList != null && partnerList.size() > 0) {
                partnerNumber = "同行" + partnerList.size() + "人";
            }
            // Combines the formatted start and end dates, the day count and the companion suffix
            // into one line, separated by spaces.
            holder.tv_travel_time_partners.setText(
                    TimeUtils.mMonthDay(travelInfo.getTravelStartTime()) + " - "
                            + TimeUtils.mMonthDay(travelInfo.getTravelEndTime()) + "   "
                            + travelInfo.getTravelDays() + "天   "
                            + partnerNumber);

            // The row's selected state and circle icon are reset from the item's flag on every
            // bind, so a recycled row never keeps another trip's highlight.
            holder.itemView.setSelected(mDatas.get(finalRealPosition).isSelected());
            if (holder.itemView.isSelected()) {
                holder.image_circular.setBackgroundResource(R.mipmap.select_circular_51a6f0);
            } else {
                holder.image_circular.setBackgroundResource(R.mipmap.select_circular_a0a4a8);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // single selection: clear all, then mark the tapped item
                    for (TravelInfoRequest travel : mDatas) {
                        travel.setSelected(false);
                    }
                    mDatas.get(finalRealPosition).setSelected(true);
                    // notifyDataSetChanged after this rebinds every row, which is what switches
                    // the previously selected row's circle back to the unselected image.
                    travelDialog.setInfoRequest(mDatas.get(finalRealPosition));
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Caches the four child views of one row so onBind does not look them up again.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private ImageView image_circular;
        private TextView tv_travel_purpose;
        private TextView tv_travel_city;
        private TextView tv_travel_time_partners;

        public MyHolder(View view) {
            super(view);
            this.image_circular = view.findViewById(R.id.image_circular);
            this.tv_travel_purpose = view.findViewById(R.id.tv_travel_purpose);
            this.tv_travel_city = view.findViewById(R.id.tv_travel_city);
            this.tv_travel_time_partners = view.findViewById(R.id.tv_travel_time_partners);

        }
    }
}
