/*
 * Fills refund confirmation rows, each showing a passenger name and an amount in yuan. The type
 * given to the constructor picks the amount for every row: type 0 shows the refund price, and any
 * other value shows the unit price.
 */
package com.dorravo.feiba.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.TrainOrderRefundInfoResponse;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

import java.math.BigDecimal;

public class TrainRefundConfirmAdapter extends BaseRecyclerAdapter<TrainOrderRefundInfoResponse.RefundListInfo> {
    private View getView;

    /**
     * Fixed at construction; 0 selects the refund price, anything else the unit price.
     */
    private int type;

    public TrainRefundConfirmAdapter(int type){
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_train_refund_confirm, parent,false);
        MyHolder myholder = new MyHolder(getView);
        return myholder;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, final int RealPosition, TrainOrderRefundInfoResponse.RefundListInfo data) {
        if (viewHolder instanceof MyHolder) {
            final MyHolder holder = (MyHolder) viewHolder;
            holder.tv_name.setTag(RealPosition);
            // The position goes into the name view's tag and is read straight back, so pos always
            // equals RealPosition.
            final int pos = Integer.parseInt(String.valueOf(holder.tv_name.getTag()));
            final TrainOrderRefundInfoResponse.RefundListInfo finalData = mDatas.get(pos);
            holder.tv_name.setText(finalData.getName());
            if(type == 0){
                // compareTo ignores scale, so "0", "0.0" and "0.00" all count as zero and print
                // "¥0".
                if(new BigDecimal(finalData.getRefundPrice()).compareTo(BigDecimal.ZERO) == 0){
                    holder.tv_pay.setText("¥0");
                }else{
                    // Trailing zeros are stripped and toPlainString avoids exponent form, so
                    // "12.50" prints "¥12.5" and "100" prints "¥100" rather than "¥1E+2".
                    holder.tv_pay.setText("¥"+new BigDecimal(finalData.getRefundPrice()).stripTrailingZeros().toPlainString());
                }
            } else{
                holder.tv_pay.setText("¥"+new BigDecimal(finalData.getUnitPrice()).stripTrailingZeros().toPlainString());
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        // Returns null; this adapter builds no header holder.
        return null;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_pay;
        private TextView tv_name;

        public MyHolder(View view) {
            super(view);
            tv_pay = (TextView) view.findViewById(R.id.tv_pay);
            tv_name = (TextView) view.findViewById(R.id.tv_name);

        }
    }
}
