/*
 * Shows one insurance entry per row: the holder's name, the insurance name, the new start and end
 * dates and the fee for each copy. Every row is filled from mDatas at the bound position.
 */
package com.dorravo.feiba.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.ChangeInsuranceInfosBean;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

import java.math.BigDecimal;

public class ChangeAirOrderWriteInsAdapter extends BaseRecyclerAdapter<ChangeInsuranceInfosBean> {

    public View getView;

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_change_air_order_write_ins, parent, false);
        return new MyHolder(getView);
    }

    @Override
    public void onBind(final RecyclerView.ViewHolder holder, final int position, final ChangeInsuranceInfosBean data) {
        if (holder instanceof MyHolder) {
            final MyHolder holder1 = (MyHolder) holder;
            holder1.tv_name.setTag(position);
            // The position is stored as a tag and read back before the item is looked up in
            // mDatas.
            int postion = Integer.parseInt(String.valueOf(holder1.tv_name.getTag()));
            final ChangeInsuranceInfosBean finalData = mDatas.get(postion);
            holder1.tv_name.setText(finalData.getName());
            holder1.tv_ins_name.setText(finalData.getInsuranceName());
            // The new start and end dates are joined with " - ".
            holder1.tv_ins_date.setText(finalData.getNewStartDate() + " - " + finalData.getNewEndDate());
            // stripTrailingZeros can give an exponent form, and toPlainString writes it as plain
            // digits. For example, a fee of 30.00 becomes 3E+1, then "30", so the text reads
            // ¥30/份.
            holder1.tv_price.setText("¥" + new BigDecimal(finalData.getInsuranceFee()).stripTrailingZeros().toPlainString() + "/份");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int headtype) {
        return null;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_name, tv_ins_name, tv_ins_date, tv_price;

        public MyHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_ins_name = (TextView) itemView.findViewById(R.id.tv_ins_name);
            tv_ins_date = (TextView) itemView.findViewById(R.id.tv_ins_date);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
        }
    }
}
