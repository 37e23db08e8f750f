/*
 * Renders the detail rows of a refunded or changed train ticket. An entry of type "1" shows a
 * change block filled from the fragment's trainOrderPassengerResponse (new train number, stations,
 * departure time, carriage, seat and seat type), together with the entry's explanation and refund
 * amount. Any other type shows a refund block with the explanation and either an amount or "--".
 * The adapter reads the fragment's public fields while binding, so refundDetailBeanList and
 * trainOrderPassengerResponse must be set on the fragment before rows are bound.
 */
package com.dorravo.feiba.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.TrainRefundEndordeDetailFragment;
import com.dorravo.feiba.fragment.model.bean.TrainRefundDetailBean;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

public class TrainRefundDetailAdapter extends BaseRecyclerAdapter<TrainRefundDetailBean> {
    private View getView;
    /**
     * Source of the shared state read during binding: the detail list size and the passenger's
     * change-ticket fields.
     */
    private TrainRefundEndordeDetailFragment fragment;

    public TrainRefundDetailAdapter(TrainRefundEndordeDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_train_refund_detail, parent,false);
        MyHolder myholder = new MyHolder(getView);
        return myholder;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, final int RealPosition, TrainRefundDetailBean data) {
        if (viewHolder instanceof MyHolder) {
            final MyHolder holder = (MyHolder) viewHolder;
            holder.tv_refund_explain.setTag(RealPosition);
            // Tag round trip on the explanation view; pos always equals RealPosition.
            final int pos = Integer.parseInt(String.valueOf(holder.tv_refund_explain.getTag()));
            final TrainRefundDetailBean finalData = mDatas.get(pos);

            // The divider depends on the fragment's list, not on this row, so every row gets the
            // same visibility: shown when there are two or more entries, hidden for one or none.
            if(fragment.refundDetailBeanList.size() > 1){
                holder.view_line.setVisibility(View.VISIBLE);
            }else{
                holder.view_line.setVisibility(View.GONE);
            }

            // Both branches set the visibility of both blocks, because a recycled holder may still
            // show the other block from an earlier row.
            if(finalData.getType().equals("1")){ //改签
                holder.ll__ticket_refund.setVisibility(View.GONE);
                holder.ll_ticket_changes.setVisibility(View.VISIBLE);
                holder.tv_ticket_code.setText(fragment.trainOrderPassengerResponse.getChangeTrainNumber());
                holder.tv_city.setText(fragment.trainOrderPassengerResponse.getChangeFromStation()+" - "+
                        fragment.trainOrderPassengerResponse.getChangeToStation());
                holder.tv_ticket_time.setText(fragment.trainOrderPassengerResponse.getChangeFromTime());
                // Carriage, seat number and seat type are joined with single spaces into one line.
                holder.tv_ticket_seat.setText(fragment.trainOrderPassengerResponse.getChangeCarriageNumber()+" " +
                        fragment.trainOrderPassengerResponse.getChangeSeatNumber()+" "+
                        fragment.trainOrderPassengerResponse.getChangeSeatType());
                holder.tv_train_desc.setText(finalData.getExplain());
                // A change row's amount goes in tv_explain, while a refund row uses
                // tv_refund_money; for example 35.00 prints "退还金额¥35".
                holder.tv_explain.setText("退还金额¥"+finalData.getRefundMoney().stripTrailingZeros().toPlainString());
            }else{
                holder.ll__ticket_refund.setVisibility(View.VISIBLE);
                holder.ll_ticket_changes.setVisibility(View.GONE);
                holder.tv_refund_explain.setText(finalData.getExplain());
                // Only a refund status of exactly "0" hides the amount as "--"; an empty, null or
                // other status shows the amount.
                if(!TextUtils.isEmpty(finalData.getRefundStatus()) && "0".equals(finalData.getRefundStatus())){
                    holder.tv_refund_money.setText("退还金额¥--");
                }else{
                    holder.tv_refund_money.setText("退还金额¥"+finalData.getRefundMoney().stripTrailingZeros().toPlainString());
                }
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        /**
         * These two views belong to the refund block shown for entries whose type is not "1".
         */
        private TextView tv_refund_explain;
        private TextView tv_refund_money;

        private LinearLayout ll_ticket_changes;  //改签票的显示
        /**
         * Views inside the change block, filled from the fragment's passenger response.
         */
        private TextView tv_ticket_code,tv_city,tv_ticket_time,tv_ticket_seat,tv_train_desc;
        private LinearLayout ll__ticket_refund;  //车票的款额信息
        private TextView tv_explain;

        private View view_line;

        public MyHolder(View view) {
            super(view);

            ll__ticket_refund = (LinearLayout) view.findViewById(R.id.ll__ticket_refund);
            ll_ticket_changes = (LinearLayout) view.findViewById(R.id.ll_ticket_changes);
            view_line = view.findViewById(R.id.view_line);
            tv_refund_explain = (TextView) view.findViewById(R.id.tv_refund_explain);
            tv_refund_money = (TextView) view.findViewById(R.id.tv_refund_money);
            tv_ticket_code = (TextView) view.findViewById(R.id.tv_ticket_code);
            tv_city = (TextView) view.findViewById(R.id.tv_city);
            tv_ticket_time = (TextView) view.findViewById(R.id.tv_ticket_time);
            tv_ticket_seat = (TextView) view.findViewById(R.id.tv_ticket_seat);
            tv_train_desc = (TextView) view.findViewById(R.id.tv_train_desc);
            tv_explain = (TextView) view.findViewById(R.id.tv_explain);
        }
    }
}
