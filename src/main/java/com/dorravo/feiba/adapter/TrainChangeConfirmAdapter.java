/*
 * Lists the passengers of a train ticket change, with each one's name and a price. It shows the
 * order price when type is 0 and the changed order price otherwise. Prices go through BigDecimal,
 * so trailing zeros are removed and no exponent is shown. onCreate inflates
 * item_train_refund_confirm, and no header holder is built.
 */
package com.dorravo.feiba.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.TrainOrderPassengerResponse;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

import java.math.BigDecimal;

/**
 * 火车改签确认页面
 */
public class TrainChangeConfirmAdapter extends BaseRecyclerAdapter<TrainOrderPassengerResponse> {
    /**
     * Latest inflated row view; each onCreate replaces it.
     */
    private View getView;
    private int type;// 0显示订单价格,其他显示改签订单价格

    public TrainChangeConfirmAdapter(int type) {
        this.type = type;
    }


    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_train_refund_confirm, parent, false);
        return new TrainChangeConfirmAdapter.MyHolder(getView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {

        return null;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int RealPosition, TrainOrderPassengerResponse data) {
        if (holder instanceof TrainChangeConfirmAdapter.MyHolder) {
            MyHolder viewholder = (MyHolder) holder;
            viewholder.tv_name.setTag(RealPosition);
            // Equals RealPosition; the entry is taken from mDatas at that index.
            int position = Integer.parseInt(String.valueOf(viewholder.tv_name.getTag()));
            TrainOrderPassengerResponse finalData = mDatas.get(position);
            viewholder.tv_name.setText(finalData.getName());
            if (type == 0) {
                // Example: a price of 120.50 becomes "¥120.5" and 100.00 becomes "¥100";
                // toPlainString keeps the stripped value from being shown as 1E+2.
                viewholder.tv_pay.setText("¥" + new BigDecimal(finalData.getOrderPrice()).stripTrailingZeros().toPlainString());
            } else {
                viewholder.tv_pay.setText("¥" + new BigDecimal(finalData.getChangeOrderPrice()).stripTrailingZeros().toPlainString());
            }

        }
    }

    /**
     * Holds the name and price views, found once per row view.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_name, tv_pay;

        public MyHolder(View view) {
            super(view);
            tv_pay = view.findViewById(R.id.tv_pay);
            tv_name = view.findViewById(R.id.tv_name);
        }
    }
}
