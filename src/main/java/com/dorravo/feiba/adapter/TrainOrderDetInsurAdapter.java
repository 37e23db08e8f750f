/*
 * Lists train insurance products in a RecyclerView; each row shows the product name and a price
 * line of whole unit price times passenger count. Tapping a row opens an OrderWriteResultDialog on
 * the fragment's mContext showing the product description. setPassengerNumber must be called
 * before rows bind, because every price line reads it.
 */
package com.dorravo.feiba.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.dialog.OrderWriteResultDialog;
import com.dorravo.feiba.fragment.TrainOrderDetailFragment;
import com.dorravo.feiba.fragment.model.bean.TrainInsurance;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

public class TrainOrderDetInsurAdapter extends BaseRecyclerAdapter<TrainInsurance> {

    /**
     * Concatenated into each price line as given; while unset, string concatenation renders it as
     * "null".
     */
    private String passengerNumber;
    public TrainOrderDetailFragment fragment;

    public TrainOrderDetInsurAdapter(TrainOrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_meorderdet_insur, viewGroup, false);
        MyHolder myHolder = new MyHolder(inflate);
        return myHolder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup viewGroup, int viewType) {
        return null;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, final int position, TrainInsurance o) {
        if (holder instanceof MyHolder) {
            MyHolder myHolder = (MyHolder) holder;
            // Setting the tag and parsing it back yields the position again, so the item shown
            // comes from mDatas at position rather than from the o argument.
            myHolder.type.setTag(Integer.valueOf(position));
            int index = Integer.parseInt(String.valueOf(myHolder.type.getTag()));
            final TrainInsurance trainInsurance = mDatas.get(index);
            myHolder.type.setTextSize(14);
            myHolder.prize.setTextSize(14);
            myHolder.type.setText(trainInsurance.getInsuranceName());
            // E.g. unit price "25.9" with passenger number "3" shows "¥25x3份".
            myHolder.prize.setText("¥" + getRealPrice(trainInsurance.getUnitPrice()) + "x" + passengerNumber + "份");

            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The result callback is empty, so neither dialog button triggers any further
                    // action from this adapter.
                    new OrderWriteResultDialog(fragment.mContext, "提示",
                            trainInsurance.getInsuranceDesc(), null,
                            new OrderWriteResultDialog.AlertDialogUser() {
                                @Override
                                public void onResult(boolean confirm, Bundle bundle) {
                                }
                            }, true, "取消", "确定").show();
                }
            });
        }

    }

    public String getRealPrice(String trainRealPrice) {
        // parseDouble throws NumberFormatException on a non-numeric price. The int cast drops the
        // fraction toward zero, so "25.9" becomes "25" and "-1.5" becomes "-1".
        double d = Double.parseDouble(trainRealPrice);
        return String.valueOf((int) d);
    }

    public void setPassengerNumber(String passengerNumber) {
        this.passengerNumber = passengerNumber;
    }


    class MyHolder extends RecyclerView.ViewHolder {
        private TextView type;
        private TextView prize;

        public MyHolder(View view) {
            super(view);
            type = view.findViewById(R.id.meorderdet_insurtxtlfet);
            prize = view.findViewById(R.id.meorderdet_insurprize);
        }
    }
}
