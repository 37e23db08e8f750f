/*
 * Binds insurance entries from an order detail into rows that show a name, a unit price and a copy
 * count. For each bound row, it scans the whole insurance list held by the fragment given to the
 * constructor and counts the entries with the same insurance id. An id that appears twice in that
 * list therefore shows "x2份". The fragment's orderDetailBeanResponse must already be loaded before
 * any row binds.
 */
package com.dorravo.feiba.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.MeOrderDetFrament;
import com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

import java.math.BigDecimal;
import java.util.List;

public class OrderDetailButtomAdapter extends BaseRecyclerAdapter<OrderDetailBeanResponse.Insurances> {
    private String passengerNumber;
    /**
     * Fragment whose orderDetailBeanResponse is read on every bind. Only its insurance list is
     * used, as the pool for counting copies.
     */
    private MeOrderDetFrament frament;

    public OrderDetailButtomAdapter(MeOrderDetFrament frament) {
        this.frament = frament;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup group, int viewType) {
        View view = LayoutInflater.from(group.getContext()).inflate(R.layout.item_orderwrite_detailsur, group, false);
        return new MyHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup group, int viewType) {
        // No header holder is built here; null is returned.
        return null;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, OrderDetailBeanResponse.Insurances insurances) {
        if (holder instanceof MyHolder) {
            MyHolder myHolder = (MyHolder) holder;
            //插入订单，保险部分
            myHolder.insu_name.setText(insurances.getInsuranceName());
            String deatil_detail_acc;
            // Null and zero prices both show "¥0". Any other price has its trailing zeros stripped
            // and is printed in plain notation, so 12.50 shows "¥12.5" and 1E+2 shows "¥100".
            if (insurances.getUnitPrice() == null) {
                deatil_detail_acc = "¥0";
            } else if (insurances.getUnitPrice().compareTo(BigDecimal.ZERO) != 0) {
                deatil_detail_acc = "¥" + insurances.getUnitPrice().stripTrailingZeros().toPlainString();
            } else {
                deatil_detail_acc = "¥0";
            }

            myHolder.insu_price.setText(deatil_detail_acc);
            // Counts how often this row's insurance id occurs in the fragment's full list. equals
            // is called on each list entry's id, so an entry with a null id throws.
            List<OrderDetailBeanResponse.Insurances> insurances1 = frament.orderDetailBeanResponse.getInsurances();
            int falg = 0;
            for (int i = 0; i < insurances1.size(); i++) {
                if (insurances1.get(i).getInsuranceId().equals(insurances.getInsuranceId())) {
                    falg++;
                }
            }
            // Three matching entries give "x3份"; the count includes the row's own entry whenever
            // that entry is in the list.
            myHolder.insu_count.setText("x" + falg + "份");

        }

    }

    public void setPassengerNumber(String passengerNumber) {
        this.passengerNumber = passengerNumber;
    }

    /**
     * Caches the name, price and count views of one row so they are looked up only once per
     * inflation.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private TextView insu_name;
        private TextView insu_price;
        private TextView insu_count;

        public MyHolder(View inflate) {
            super(inflate);
            insu_name = inflate.findViewById(R.id.orderwrite_details_accent);
            insu_price = inflate.findViewById(R.id.orderwrite_details_prizecounts);
            insu_count = inflate.findViewById(R.id.orderwrite_details_acccount);
        }
    }
}
