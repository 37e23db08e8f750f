/*
 * Shows the insurance items in the order payment detail panel. Each row gets the item's name, its
 * unit price after a ¥ sign with trailing zeros stripped, and a copy count taken from the size of
 * the fragment's getInfoList, with 1 as the lowest count. Rows are read from the base adapter's
 * mDatas. The fragment is only read here.
 */
package com.dorravo.feiba.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.TrainOrderWriteFragment;
import com.dorravo.feiba.fragment.model.bean.InsurLists;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

import java.math.BigDecimal;

/**
 * @Description 订单支付左侧详情 - 保险
 */
public class TrainOrderWriteDetailSurAdapter extends BaseRecyclerAdapter<InsurLists> {

    /**
     * Holds the view from the most recent onCreate call; each newly inflated row replaces it.
     */
    private View itemView;
    private TrainOrderWriteFragment fragment;

    public TrainOrderWriteDetailSurAdapter(TrainOrderWriteFragment fragment) {
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreate(@NonNull ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_train_order_insur, parent, false);
        return new MyHolder(itemView);
    }

    @Override
    public void onBind(@NonNull RecyclerView.ViewHolder viewHolder, int realPosition, InsurLists data) {
        if (viewHolder instanceof TrainOrderWriteDetailSurAdapter.MyHolder) {
            TrainOrderWriteDetailSurAdapter.MyHolder holder = (TrainOrderWriteDetailSurAdapter.MyHolder) viewHolder;
            holder.orderwrite_details_accent.setTag(realPosition);
            // The tag round trip gives back realPosition unchanged, so the row is read from mDatas
            // at the bound position.
            int position = Integer.parseInt(String.valueOf(holder.orderwrite_details_accent.getTag()));
            InsurLists insurLists = mDatas.get(position);
            holder.orderwrite_details_accent.setText(insurLists.getInsuranceName());
            // The unit price keeps its fraction, so "30.5" shows as ¥30.5. A null or non-numeric
            // price throws here.
            BigDecimal prizeLhs = new BigDecimal(insurLists.getUnitPrice());
            holder.orderwrite_details_prizecounts.setText("\u00A5" + prizeLhs.stripTrailingZeros().toPlainString());
            //显示乘机人数
            if(fragment.getInfoList.size()==0){
                holder.orderwrite_details_acccount.setText("x1份");
            }else {
                holder.orderwrite_details_acccount.setText("x" + fragment.getInfoList.size() + "份");
            }
        }
    }
    /**
     * No header holder is built; this adapter returns null for the header type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }


    /**
     * Looks up the name, price and count text views of item_train_order_insur once per holder.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private TextView orderwrite_details_accent;
        private TextView orderwrite_details_prizecounts;
        private TextView orderwrite_details_acccount;

        public MyHolder(View view) {
            super(view);
            orderwrite_details_accent = view.findViewById(R.id.orderwrite_details_accent);
            orderwrite_details_prizecounts = view.findViewById(R.id.orderwrite_details_prizecounts);
            orderwrite_details_acccount = view.findViewById(R.id.orderwrite_details_acccount);
        }
    }
}
