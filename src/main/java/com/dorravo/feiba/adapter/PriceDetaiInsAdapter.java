/*
 * Renders one row per insurance entry of an order's price details: name, unit price, and how many
 * entries in the fragment's order response share that insurance ID. The count is recomputed on
 * every bind by scanning fragment.beanResponse, so that response must be loaded before the list
 * binds.
 */
package com.dorravo.feiba.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.PriceDetailFragment;
import com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

import java.math.BigDecimal;
import java.util.List;

public class PriceDetaiInsAdapter extends BaseRecyclerAdapter<OrderDetailBeanResponse.Insurances> {

    /**
     * Holds the order response used for the per-ID count.
     */
    private PriceDetailFragment fragment;

    public PriceDetaiInsAdapter(PriceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_price_detail, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int RealPosition, OrderDetailBeanResponse.Insurances data) {
        if (holder instanceof MyHolder) {
            MyHolder myholder = (MyHolder) holder;
            myholder.insu_name.setText(data.getInsuranceName());
            // Null or zero prices print as 0; others drop trailing zeros in plain notation, e.g.
            // 25.50 shows 25.5 and 100.00 shows 100 rather than 1E+2.
            if (data.getUnitPrice() == null || data.getUnitPrice().compareTo(BigDecimal.ZERO) == 0) {
                myholder.insu_price.setText("0");
            } else {
                myholder.insu_price.setText(data.getUnitPrice().stripTrailingZeros().toPlainString());
            }
            int value = 0;
            List<OrderDetailBeanResponse.Insurances> insurances = fragment.beanResponse.getInsurances();
            // Counts entries by insurance ID, e.g. three entries with the same ID give x3份; each
            // scanned entry's ID must be non-null, since equals is called on it.
            for (int i = 0; i < insurances.size(); i++) {
                if (insurances.get(i).getInsuranceId().equals(data.getInsuranceId())){
                    value ++;
                }
            }
            myholder.insu_count.setText("x" + value + "份");
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private TextView insu_name;
        private TextView insu_price;
        private TextView insu_count;


        public MyHolder(View itemView) {
            super(itemView);
            insu_name = (TextView) itemView.findViewById(R.id.orderwrite_details_accent);
            insu_price = (TextView) itemView.findViewById(R.id.orderwrite_details_prizecounts);
            insu_count = (TextView) itemView.findViewById(R.id.orderwrite_details_acccount);
        }
    }

}
