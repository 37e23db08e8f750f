/*
 * Binds stopover (transfer city) entries to list rows, each showing the stop city name, the start
 * time and the end time from a StopoverInfo. onCreate inflates item_stop_city into a Holder, and
 * onBind copies the three strings into its text views without any formatting.
 */
package com.dorravo.feiba.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.StopoverInfo;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

/**
 * 中转城市
 */
public class CityStopAdapter extends BaseRecyclerAdapter<StopoverInfo> {
    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stop_city, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int RealPosition, StopoverInfo stopoverInfo) {
        // The unchecked cast relies on onCreate producing only Holder instances for this adapter.
        Holder h = (Holder) holder;
        h.city.setText(stopoverInfo.getStopCityName());
        h.startTime.setText(stopoverInfo.getStopStartTime());
        h.endTime.setText(stopoverInfo.getStopEndTime());
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        // No header holder is created here; this method returns null.
        return null;
    }

    class Holder extends RecyclerView.ViewHolder{
        TextView city;
        TextView startTime;
        TextView endTime;

        public Holder(View itemView) {
            super(itemView);
            city = (TextView) itemView.findViewById(R.id.stop_city_name);
            startTime = (TextView) itemView.findViewById(R.id.stop_start_time);
            endTime = (TextView) itemView.findViewById(R.id.stop_end_time);
        }
    }

}
