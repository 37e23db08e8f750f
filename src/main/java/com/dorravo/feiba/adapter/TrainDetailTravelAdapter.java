/*
 * Shows a single-choice list of travel records, with a circle image marking the chosen one. Each
 * row gives purpose, route, date span, day count and partner count. Tapping a row clears the
 * selected flag on every record and sets it on the tapped one. It then hands that record to the
 * TrainDetailTravelDialog given to the constructor and redraws the list. The selected flag on each
 * record is the shared state: onBind reads it to set the row's selected state and circle image.
 */
package com.dorravo.feiba.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.dialog.TrainDetailTravelDialog;
import com.dorravo.feiba.fragment.model.bean.TravelInfoRequest;
import com.dorravo.feiba.utils.TimeUtils;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

import java.util.List;

public class TrainDetailTravelAdapter extends BaseRecyclerAdapter<TravelInfoRequest> {
    public View getview;
    /**
     * Receives the tapped record through setInfoRequest; a null dialog makes every row tap fail
     * with a NullPointerException.
     */
    private TrainDetailTravelDialog travelDialog;

    public TrainDetailTravelAdapter(TrainDetailTravelDialog dialog) {
        this.travelDialog=dialog;
    }
    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getview= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_air_detail_travel, parent, false);
        return new MyHolder(getview);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int RealPosition, TravelInfoRequest data) {
        if (holder instanceof MyHolder) {
            final int finalRealPosition;

            final MyHolder holder1 = (MyHolder) holder;
            // Storing the position in the image tag and reading it back leaves finalRealPosition
            // equal to RealPosition, and the click listener captures that value.
            holder1.image_circular.setTag(RealPosition);
            finalRealPosition = Integer.parseInt(String.valueOf(holder1.image_circular.getTag()));
            TravelInfoRequest travelInfoRequest = mDatas.get(finalRealPosition);
            holder1.tv_travel_purpose.setText(travelInfoRequest.getTravelPurpose());
            holder1.tv_travel_city.setText(travelInfoRequest.getTravelDeparture() + " - " + travelInfoRequest.getTravelDestination());
            //同行人列表
            List segmentInfos = travelInfoRequest.getTravelPartners();
            String partners = "";
            // The partner text stays empty when the list is null or empty; with three partners it
            // reads 同行3人.
            if (segmentInfos != null && segmentInfos.size() > 0) {
                partners = "同行" + segmentInfos.size() + "人";
            }
            holder1.tv_travel_time_partners.setText(TimeUtils.mMonthDay(travelInfoRequest.getTravelStartTime()) + " - " +
                    TimeUtils.mMonthDay(travelInfoRequest.getTravelEndTime()) + "   " +
                    travelInfoRequest.getTravelDays() + "天" + "   " + partners);

            // The row's selected state is taken from the record rather than from earlier view
            // state, so a recycled row shows the right circle.
            holder1.itemView.setSelected(mDatas.get(finalRealPosition).isSelected());
            if (holder1.itemView.isSelected()) {
                holder1.image_circular.setBackgroundResource(R.mipmap.select_circular_51a6f0);
            } else {
                holder1.image_circular.setBackgroundResource(R.mipmap.select_circular_a0a4a8);
            }
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing every flag before setting the tapped one leaves exactly one record
                    // selected after any tap.
                    for (TravelInfoRequest travelInfo : mDatas) {
                        travelInfo.setSelected(false);
                    }
                    mDatas.get(finalRealPosition).setSelected(true);
                    travelDialog.setInfoRequest(mDatas.get(finalRealPosition));
                    // A full refresh is needed because the previously selected row, wherever it
                    // sits, must switch its circle back.
                    notifyDataSetChanged();

                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private ImageView image_circular;
        private TextView tv_travel_purpose;
        private TextView tv_travel_city;
        private TextView tv_travel_time_partners;

        public MyHolder(View view) {
            super(view);
            image_circular = (ImageView) view.findViewById(R.id.image_circular);
            tv_travel_purpose = (TextView) view.findViewById(R.id.tv_travel_purpose);
            tv_travel_city = (TextView) view.findViewById(R.id.tv_travel_city);
            tv_travel_time_partners = (TextView) view.findViewById(R.id.tv_travel_time_partners);
        }
    }
}
