/*
 * Shows one row per insurance product on the order-writing screen with its name, its unit price
 * cut to a whole number, and the number of copies to be bought. The copy count comes from state on
 * presenter.view: the size of getInfoList, insSelectType, and the wayMark value read through
 * SharedPreferencesUtils with the view's mContext. onCreate inflates item_orderwrite_detailsur
 * into a MyHolder, and onBind fills all three text views. Every bind reads presenter.view, so the
 * view must be set before the list is shown.
 */
package com.dorravo.feiba.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.InsurLists;
import com.dorravo.feiba.fragment.presenter.OrderWritePresenter;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

public class OrderWriteDetailSurAdapter extends BaseRecyclerAdapter<InsurLists>{

    /**
     * Source of the view state (getInfoList, insSelectType, mContext) that each bind reads to work
     * out the copy count.
     */
    private OrderWritePresenter presenter;

    public OrderWriteDetailSurAdapter(
            OrderWritePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View   view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_orderwrite_detailsur, parent, false);
        return  new MyHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, final int RealPosition, final InsurLists data) {
        if (holder instanceof MyHolder) {
            ((MyHolder) holder).orderwrite_details_accent.setTag(RealPosition);
            // The position is stored as a tag and parsed back, so relPos equals RealPosition and
            // the item is taken from mDatas at that index.
            final int relPos = Integer.parseInt(String.valueOf(((MyHolder) holder).orderwrite_details_accent.getTag()));
            // The int cast below drops the fraction of the parsed unit price, so "199.9" shows as
            // "¥199".
            final InsurLists insurLists = mDatas.get(relPos);
            ((MyHolder) holder).orderwrite_details_accent.setText(insurLists.getInsuranceName());
            /**
             * 显示没种保险类型的人数
             */
            int price = (int) Double.parseDouble(insurLists.getUnitPrice());
            ((MyHolder) holder).orderwrite_details_prizecounts.setText("¥"+price);
            // An empty getInfoList still counts as one copy, shown as "x1份", or as "x2份" when
            // wayMark is "1" and insSelectType is "3".
            if (presenter.view.getInfoList.size()==0){
                if (SharedPreferencesUtils.getOrderData(presenter.view.mContext, "wayMark").equals("1")){
                    if (presenter.view.insSelectType.equals("3")){
                        ((MyHolder) holder).orderwrite_details_acccount.setText("x2份");
                    }else {
                        ((MyHolder) holder).orderwrite_details_acccount.setText("x1份");
                    }
                }else {
                    ((MyHolder) holder).orderwrite_details_acccount.setText("x1份");
                }
            }else {
                // Otherwise the count is getInfoList.size(), doubled under the same wayMark "1"
                // and insSelectType "3" condition, so three entries show "x6份" there and "x3份"
                // elsewhere.
                if (SharedPreferencesUtils.getOrderData(presenter.view.mContext, "wayMark").equals("1")){
                    if (presenter.view.insSelectType.equals("3")){
                        int a = presenter.view.getInfoList.size() * 2;
                        ((MyHolder) holder).orderwrite_details_acccount.setText("x" + a + "份");
                    }else {
                        ((MyHolder) holder).orderwrite_details_acccount.setText("x"+presenter.view.getInfoList.size()+"份");
                    }
                }else {
                    ((MyHolder) holder).orderwrite_details_acccount.setText("x"+presenter.view.getInfoList.size()+"份");
                }
            }

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        // Returns null, so this adapter creates no header holder.
        return null;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView orderwrite_details_accent, orderwrite_details_prizecounts,orderwrite_details_acccount;
        public MyHolder(View itemView) {
            super(itemView);
            orderwrite_details_accent = itemView.findViewById(R.id.orderwrite_details_accent);
            orderwrite_details_prizecounts = itemView.findViewById(R.id.orderwrite_details_prizecounts);
            orderwrite_details_acccount = itemView.findViewById(R.id.orderwrite_details_acccount);
        }
    }

    class MyHeadHolder extends RecyclerView.ViewHolder {
        public MyHeadHolder(View itemView) {
            super(itemView);
        }
    }
}
