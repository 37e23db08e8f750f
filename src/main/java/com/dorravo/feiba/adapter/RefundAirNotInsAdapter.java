/*
 * Binds a list of InsuranceRefundInfoDetails items to rows inflated from item_refund_air_ins, one
 * row per insurance product, showing its name, its unit price as a negative amount and its count.
 * The base adapter calls onCreate to build a MyHolder and then onBind to fill it for each
 * position.
 */
package com.dorravo.feiba.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.RefundAirFragment;
import com.dorravo.feiba.fragment.model.bean.InsuranceRefundInfoDetails;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

/**
 * @description 退票 已购买的保险信息
 */
public class RefundAirNotInsAdapter  extends BaseRecyclerAdapter<InsuranceRefundInfoDetails>{

    private RefundAirFragment fragment;
    public View getView;

    public RefundAirNotInsAdapter(RefundAirFragment refundAir) {
        this.fragment = refundAir;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // getView is overwritten on every inflation, so it refers only to the most recently
        // created row.
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_refund_air_ins, parent, false);
        return new MyHolder(getView);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int position, final InsuranceRefundInfoDetails myFight) {
        if (viewHolder instanceof MyHolder) {
            final MyHolder myHolder = (MyHolder) viewHolder;
            // The position is stored as a tag and read straight back, so finalPosition equals
            // position and the row's data comes from mDatas rather than the myFight argument.
            myHolder.tv_ins_name.setTag(position);
            int finalPosition = Integer.parseInt(String.valueOf(myHolder.tv_ins_name.getTag()));
            final InsuranceRefundInfoDetails finalData = mDatas.get(finalPosition);
            myHolder.tv_ins_name.setText(finalData.getInsName());
            // Trailing zeros are stripped before printing, so a unit price of 30.50 shows as
            // -¥30.5 and 20.00 as -¥20.
            myHolder.tv_ins_prize.setText("-¥" + finalData.getUnitPrice().stripTrailingZeros().toPlainString());
            myHolder.tv_ins_count.setText("x" + finalData.getInsNum() + "份");

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_ins_name, tv_ins_prize, tv_ins_count;

        public MyHolder(View itemView) {
            super(itemView);
            tv_ins_name = (TextView) itemView.findViewById(R.id.tv_ins_name);
            tv_ins_prize = (TextView) itemView.findViewById(R.id.tv_ins_prize);
            tv_ins_count = (TextView) itemView.findViewById(R.id.tv_ins_count);

        }
    }
}
