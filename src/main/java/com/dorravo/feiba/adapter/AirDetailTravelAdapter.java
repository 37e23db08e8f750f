/*
 * Lists travel requests as rows showing purpose, route, date range, day count and number of
 * companions, and lets the user select exactly one. Each TravelInfoRequest keeps its own selected
 * flag, which binding reads to pick the circle image. A click clears the flag on every entry, sets
 * it on the tapped one, passes that entry to the AirDetailTravelDialog given to the constructor,
 * and redraws the whole list.
 */
package com.dorravo.feiba.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.dialog.AirDetailTravelDialog;
import com.dorravo.feiba.fragment.model.bean.TravelInfoRequest;
import com.dorravo.feiba.utils.TimeUtils;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

import java.util.List;

public class AirDetailTravelAdapter extends BaseRecyclerAdapter<TravelInfoRequest> {
    public View getview;

    private AirDetailTravelDialog travelDialog;

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_air_detail_travel, parent, false);
        return new MyHolder(getview);
    }


    public AirDetailTravelAdapter(AirDetailTravelDialog travelDialog) {
        this.travelDialog = travelDialog;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holderRecycle, int RealPosition, TravelInfoRequest data) {
        if (holderRecycle instanceof MyHolder) {
            final MyHolder holder = (MyHolder) holderRecycle;
            holder.image_circular.setTag(RealPosition);
            // The tag round trip gives back RealPosition. Keeping it final lets the click handler
            // use the position from this bind.
            final int finalRealPosition = Integer.parseInt(String.valueOf(holder.image_circular.getTag()));
            TravelInfoRequest info=mDatas.get(finalRealPosition);
            holder.tv_travel_purpose.setText(info.getTravelPurpose());
            holder.tv_travel_city.setText(info.getTravelDeparture()+" - "+info.getTravelDestination());
            List<?> partners = info.getTravelPartners();
            // The companion text stays empty when the list is null or empty, and two companions
            // give "同行2人".
            String partnersStr="";
            if(partners!=null && partners.size()>0){
                partnersStr="同行"+partners.size()+"人";
            }
            // Both dates go through TimeUtils.mMonthDay and are joined as "start - end", followed
            // by three spaces, the day count with "天", three more spaces, and the companion text.
            holder.tv_travel_time_partners.setText(TimeUtils.mMonthDay(info.getTravelStartTime())+" - "+
                    TimeUtils.mMonthDay(info.getTravelEndTime())+"   "+info.getTravelDays()+"天   "+partnersStr);
            // The row's selected state is read from the model on every bind, so recycled views
            // show the current choice rather than a stale one.
            holder.itemView.setSelected(mDatas.get(finalRealPosition).isSelected());
            if (holder.itemView.isSelected()) {
                holder.image_circular.setBackgroundResource(R.mipmap.select_circular_51a6f0);
            } else {
                holder.image_circular.setBackgroundResource(R.mipmap.select_circular_a0a4a8);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing every flag before setting one keeps at most one entry selected.
                    for (final TravelInfoRequest result:mDatas) {
                        result.setSelected(false);
                    }
                    mDatas.get(finalRealPosition).setSelected(true);
                    travelDialog.setInfoRequest(mDatas.get(finalRealPosition));
                    // Every row is rebound, so the previously selected row also switches back to
                    // the unselected circle.
                    notifyDataSetChanged();
                }
            });
        }
    }


    class MyHeadHolder extends RecyclerView.ViewHolder {

        public MyHeadHolder(View itemView) {
            super(itemView);
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private ImageView image_circular;
        private TextView tv_travel_purpose;
        private TextView tv_travel_city;
        private TextView tv_travel_time_partners;
        public MyHolder(View itemView) {
            super(itemView);
            image_circular= (ImageView) itemView.findViewById(R.id.image_circular);
            tv_travel_purpose= (TextView) itemView.findViewById(R.id.tv_travel_purpose);
            tv_travel_city = (TextView) itemView.findViewById(R.id.tv_travel_city);
            tv_travel_time_partners = (TextView) itemView.findViewById(R.id.tv_travel_time_partners);
        }
    }
}
