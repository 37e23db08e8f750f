/*
 * Shows one numbered row per OrderFlightTransferBean in a RecyclerView, each with a serial number
 * and the departure and destination city names joined by " - ". onCreate inflates
 * item_order_list_import into a MyHolder, and onBind fills that holder from mDatas, the list held
 * by BaseRecyclerAdapter, rather than from its data argument.
 */
package com.dorravo.feiba.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.OrderFlightTransferBean;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

public class OrderListImputAdapter extends BaseRecyclerAdapter<OrderFlightTransferBean> {

    /**
     * Holds the view from the most recent onCreate and is replaced on each inflation.
     */
    public View getView;

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_list_import, parent, false);
        return new MyHolder(getView);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, final int RealPosition, final OrderFlightTransferBean data) {//绑定数据
        if (holder instanceof MyHolder) {
            ((MyHolder) holder).tv_serial_num.setTag(RealPosition);
            // The position is stored as the serial view's tag and parsed straight back, so relPos
            // always equals RealPosition.
            final int relPos = Integer.parseInt(String.valueOf(((MyHolder) holder).tv_serial_num.getTag()));
            // The bean comes from mDatas at relPos, and the serial shown is relPos + 1, so
            // position 0 reads "1" and position 4 reads "5".
            final OrderFlightTransferBean flightTransferBean = mDatas.get(relPos);
            ((MyHolder) holder).tv_serial_num.setText(relPos + 1 + "");
            ((MyHolder) holder).tv_city.setText(flightTransferBean.getDepartureCityName() + " - " + flightTransferBean.getDestinationCityName());
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        // No header holder is built here; this returns null.
        return null;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_serial_num;
        TextView tv_city;

        public MyHolder(View itemView) {
            super(itemView);
            tv_serial_num = itemView.findViewById(R.id.tv_serial_num);
            tv_city = itemView.findViewById(R.id.tv_city);
        }
    }
}
