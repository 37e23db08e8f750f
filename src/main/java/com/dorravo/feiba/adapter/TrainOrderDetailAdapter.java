/*
 * Shows a ticket price breakdown, one row per map entry whose key is "label-price" and whose value
 * is a passenger count. Each row renders the price without trailing zeros and the label followed
 * by the count.
 */
package com.dorravo.feiba.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

import java.math.BigDecimal;
import java.util.Map;

/**
 * 车票明细
 */
public class TrainOrderDetailAdapter extends BaseRecyclerAdapter<Map.Entry<String, Integer>> {

    /**
     * Holds the most recently inflated row view; each onCreate call overwrites it.
     */
    public View getView;

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_train_detail, parent, false);
        MyHolder myHolder = new MyHolder(getView);
        return myHolder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, Map.Entry<String, Integer> itemData) {
        if (holder instanceof MyHolder) {
            MyHolder myHolder = (MyHolder) holder;
            Map.Entry<String, Integer> stringIntegerEntry = mDatas.get(position);
            // The price must be the second '-' part, so a label that itself contains '-' shifts
            // split[1] onto part of the label.
            String[] split = stringIntegerEntry.getKey().split("-");
            // stripTrailingZeros alone turns "100" into 1E+2; toPlainString keeps it as "100", and
            // "55.50" becomes "55.5". E.g. key "成人-120.00" with value 2 shows "¥120" and "成人 x2人".
            myHolder.tv_train_money.setText("¥" + new BigDecimal(split[1]).stripTrailingZeros().toPlainString());
            myHolder.tv_person_number.setText(split[0] + " x" + stringIntegerEntry.getValue() + "人");
        }
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        TextView tv_train_money, tv_person_number;

        public MyHolder(View view) {
            super(view);
            tv_train_money = view.findViewById(R.id.tv_details_train_money);
            tv_person_number = view.findViewById(R.id.tv_details_person_number);
        }
    }
}
