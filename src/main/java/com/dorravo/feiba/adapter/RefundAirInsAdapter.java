/*
 * Lists the insurance items of a refund, one row per detail entry with its name, unit price and
 * quantity. Rows are built in onCreate and filled in onBind from mDatas; no header holder is
 * built.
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

public class RefundAirInsAdapter extends BaseRecyclerAdapter<InsuranceRefundInfoDetails> {

    private RefundAirFragment fragment;
    /**
     * Last inflated row view, replaced on each onCreate.
     */
    public View getView;

    public RefundAirInsAdapter(RefundAirFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_refund_air_ins, parent, false);
        return new MyHolder(getView);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, InsuranceRefundInfoDetails insDetails) {
        if (holder instanceof MyHolder) {
            MyHolder myholder = (MyHolder) holder;
            // The tag round-trip returns position unchanged, so data is the mDatas entry at the
            // bound index rather than the insDetails argument.
            myholder.tv_ins_name.setTag(position);
            int finalRealPosition = Integer.parseInt(String.valueOf(myholder.tv_ins_name.getTag()));
            InsuranceRefundInfoDetails data = mDatas.get(finalRealPosition);
            myholder.tv_ins_name.setText(data.getInsName());
            // Unit price must be non-null; it shows without trailing zeros in plain notation, e.g.
            // 12.00 becomes ¥12 and 8.50 becomes ¥8.5.
            myholder.tv_ins_prize.setText(" ¥" + data.getUnitPrice().stripTrailingZeros().toPlainString());
            // Quantity comes straight from insNum, e.g. 2 gives x2份.
            myholder.tv_ins_count.setText("x" + data.getInsNum() + "份");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }


    class MyHolder extends RecyclerView.ViewHolder {

        private TextView tv_ins_name;
        private TextView tv_ins_prize;
        private TextView tv_ins_count;


        public MyHolder(View itemView) {
            super(itemView);
            tv_ins_name = (TextView) itemView.findViewById(R.id.tv_ins_name);
            tv_ins_prize = (TextView) itemView.findViewById(R.id.tv_ins_prize);
            tv_ins_count = (TextView) itemView.findViewById(R.id.tv_ins_count);
        }
    }


}
