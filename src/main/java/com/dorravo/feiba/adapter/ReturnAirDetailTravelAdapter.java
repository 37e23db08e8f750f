/*
 * Binds a list of travel records into rows for ReturnAirDetailTravelDialog and lets one record at
 * a time be marked selected. onCreate inflates each row. onBind fills in the purpose, route and
 * date text and draws the selection circle from the record's own selected flag. A tap on a row
 * moves that flag to the tapped record, hands the record to the dialog and redraws the list, so
 * the selection lives on the records in mDatas and survives rebinding.
 */
package com.dorravo.feiba.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.dialog.ReturnAirDetailTravelDialog;
import com.dorravo.feiba.fragment.model.bean.TravelInfoRequest;
import com.dorravo.feiba.utils.TimeUtils;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

import java.util.List;

public class ReturnAirDetailTravelAdapter extends BaseRecyclerAdapter<TravelInfoRequest> {

    /**
     * Holds the most recently inflated row view and is overwritten on every onCreate call.
     */
    public View getview;
    private ReturnAirDetailTravelDialog travelDialog;

    public ReturnAirDetailTravelAdapter(ReturnAirDetailTravelDialog travelDialog) {
        this.travelDialog = travelDialog;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup viewGroup, int viewType) {
        getview = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_air_detail_travel, viewGroup, false);
        return new ReturnAirDetailTravelAdapter.MyHolder(getview);
    }

    @Override
    public void onBind(final RecyclerView.ViewHolder viewHolder, final int position, final TravelInfoRequest travelInfoRequest) {
        if (viewHolder instanceof ReturnAirDetailTravelAdapter.MyHolder) {
            ReturnAirDetailTravelAdapter.MyHolder myHolder = (ReturnAirDetailTravelAdapter.MyHolder) viewHolder;
            myHolder.image_circular.setTag(position);
            // The tag round trip gives back the same value as position, and the row is read from
            // mDatas at that index rather than from the travelInfoRequest argument.
            final int finalRealPosition = Integer.parseInt(String.valueOf(myHolder.image_circular.getTag()));
            TravelInfoRequest data = mDatas.get(finalRealPosition);
            myHolder.tv_travel_purpose.setText(data.getTravelPurpose());
            myHolder.tv_travel_city.setText(data.getTravelDeparture() + " - " + data.getTravelDestination());
            List travelPartners = data.getTravelPartners();
            String partners = "";
            // The partner suffix appears only for a non-empty list; three partners give "同行3人",
            // and a null or empty list leaves it blank.
            if (travelPartners != null && travelPartners.size() > 0) {
                partners = "同行" + travelPartners.size() + "人";
            }
            // Shows the start and end as month-day, then the day count followed by 天, then the
            // partner suffix, separated by spaces.
            myHolder.tv_travel_time_partners.setText(TimeUtils.mMonthDay(data.getTravelStartTime()) + " - " + TimeUtils.mMonthDay(data.getTravelEndTime()) + "   " + data.getTravelDays() + "天   " + partners);
            myHolder.itemView.setSelected(data.isSelected());
            // Both branches set a background, so a recycled row never keeps the circle icon of a
            // record it showed before.
            if (myHolder.itemView.isSelected()) {
                myHolder.image_circular.setBackgroundResource(R.mipmap.select_circular_51a6f0);
            } else {
                myHolder.image_circular.setBackgroundResource(R.mipmap.select_circular_a0a4a8);
            }

            myHolder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Clearing every flag before setting the tapped one keeps at most one record
                    // selected, and notifyDataSetChanged then rebinds all rows so the old circle
                    // is redrawn as unselected.
                    for (TravelInfoRequest travelInfoRequest1 : mDatas) {
                        travelInfoRequest1.setSelected(false);
                    }
                    mDatas.get(finalRealPosition).setSelected(true);

                    travelDialog.setInfoRequest(mDatas.get(finalRealPosition));
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup viewGroup, int viewType) {
        return null;
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private ImageView image_circular;
        private TextView tv_travel_purpose;
        private TextView tv_travel_city;
        private TextView tv_travel_time_partners;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            image_circular = itemView.findViewById(R.id.image_circular);
            tv_travel_purpose = itemView.findViewById(R.id.tv_travel_purpose);
            tv_travel_city = itemView.findViewById(R.id.tv_travel_city);
            tv_travel_time_partners = itemView.findViewById(R.id.tv_travel_time_partners);
        }
    }

}
