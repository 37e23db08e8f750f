/*
 * Lists the flight legs of an imported order, one row per OrderFlightTransferBean. Each row shows
 * a 1-based sequence number, the departure date with the departure and destination cities, and a
 * departure–arrival time range formatted through TimeUtils. Tapping a row's detail area opens a
 * FlightDetailDialog built on the fragment's context, with type 2 and that leg's data. The view of
 * the most recently inflated row stays reachable through the public getView field.
 */
package com.dorravo.feiba.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.dialog.FlightDetailDialog;
import com.dorravo.feiba.fragment.MeOrderDetFrament;
import com.dorravo.feiba.fragment.model.bean.OrderFlightTransferBean;
import com.dorravo.feiba.utils.TimeUtils;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

public class OrderDetailImportAdapter extends BaseRecyclerAdapter<OrderFlightTransferBean> {
    /**
     * Overwritten by every onCreate call, so it holds only the last inflated row view, not the
     * view of any particular position.
     */
    public View getView;
    private MeOrderDetFrament frament;

    public OrderDetailImportAdapter(MeOrderDetFrament frament) {
        this.frament = frament;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup group, int viewType) {
        getView = LayoutInflater.from(group.getContext()).inflate(R.layout.item_import_order_head, group, false);
        return new MyHolder(getView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup group, int viewType) {
        return null;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder baseHolder, int position, OrderFlightTransferBean s) {
        if (baseHolder instanceof MyHolder) {
            MyHolder holder = (MyHolder) baseHolder;
            // The position is stored as the tag and read straight back, so postition always equals
            // position. The leg is taken from mDatas at that index, not from the s argument.
            holder.tv_yuanhangban.setTag(position);
            int postition = Integer.parseInt(String.valueOf(holder.tv_yuanhangban.getTag()));
            final OrderFlightTransferBean finalData = mDatas.get(postition);
            // Concatenation runs left to right, so the arithmetic happens first: position 0 gives
            // 0 + 1 = 1, then the text "1". The first leg is numbered 1.
            holder.tv_yuanhangban.setText(postition + 1 + "");
            //设置详情
            holder.tv_yuan_time_city.setText(TimeUtils.mMonthDay(finalData.getDepartureTime()) + " " + finalData.getDepartureCityName() + " → " + finalData.getDestinationCityName());
            holder.tv_yuan_time.setText(TimeUtils.gtmTime(finalData.getDepartureTime()) + " - " + TimeUtils.gtmTime(finalData.getDestinationTime()));
            // finalData is final so the anonymous listener captures the leg bound at this moment.
            // A later click opens the dialog for that leg.
            holder.ll_yuan_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog needs a context from the fragment. mContext must be set on the
                    // fragment before a click arrives.
                    FlightDetailDialog flightDetailDialog = new FlightDetailDialog(frament.mContext);
                    flightDetailDialog.setType(2);
                    flightDetailDialog.setTransferBean(finalData);
                    flightDetailDialog.show();
                }
            });
        }
    }

    /**
     * Holder for the sequence number, route, time range and the clickable detail area of one leg.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_yuanhangban;
        private TextView tv_yuan_time_city;
        private TextView tv_yuan_time;
        private LinearLayout ll_yuan_detail;

        public MyHolder(View inflate) {
            super(inflate);
            tv_yuanhangban = inflate.findViewById(R.id.tv_yuanhangban);
            tv_yuan_time_city = inflate.findViewById(R.id.tv_yuan_time_city);
            tv_yuan_time = inflate.findViewById(R.id.tv_yuan_time);
            ll_yuan_detail = inflate.findViewById(R.id.ll_yuan_detail);
        }
    }
}
