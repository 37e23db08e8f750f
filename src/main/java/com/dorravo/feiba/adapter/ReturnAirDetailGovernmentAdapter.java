/*
 * Binds government-fare rows of a return flight into a RecyclerView. Each row shows the cabin
 * class name, the market price struck through, the government price, and a seat count when fewer
 * than nine remain. The detail button opens an AirDetailsDialog for that fare. The order button
 * stores the fare on the BranchActivity and broadcasts a move straight to order writing with
 * channel info id "0", with no approval or price check. The row's position is kept in the order
 * button's tag so the click handlers can look the fare up in mDatas when tapped.
 */
package com.dorravo.feiba.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.AirDetailsDialog;
import com.dorravo.feiba.fragment.model.bean.AirDetailsPagerResponse;
import com.dorravo.feiba.fragment.presenter.ReturnnAirDetailPresenter;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

/**
 * 返回航班详情
 */
@SuppressWarnings("deprecation")
public class ReturnAirDetailGovernmentAdapter extends BaseRecyclerAdapter<AirDetailsPagerResponse> {

   public  View  getview;
   public ReturnnAirDetailPresenter presenter;
   public ReturnAirDetailGovernmentAdapter(ReturnnAirDetailPresenter presenter) {
       this.presenter=presenter;
    }
    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int headType) {
        // No header rows are created, so this always returns null.
        return null;
    }
    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_government_airdetail, parent, false);
        return new MyHolder(getview);
    }
    @Override
    public void onBind(RecyclerView.ViewHolder holder, int RealPosition, final AirDetailsPagerResponse response) {
        if (holder instanceof MyHolder) {
            final MyHolder myHolder = (MyHolder) holder;
            myHolder.airdetail_orders.setTag(RealPosition);
            // Writing RealPosition to the tag and parsing it straight back leaves position equal
            // to RealPosition. Data comes from mDatas, not from the response argument.
            final int position = Integer.parseInt(String.valueOf(myHolder.airdetail_orders.getTag()));
            final AirDetailsPagerResponse data = mDatas.get(position);
            myHolder.airdetail_listseat.setText(data.getMainClassName());
            myHolder.tv_market_money.setText(data.getPrice());
            // setFlags replaces the paint's whole flag set with only the strike-through flag.
            myHolder.tv_market_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            myHolder.tv_government_money.setText(data.getGpPrice());

                // Quantity must parse as an int. Values below 9 are shown, so "0" displays "剩余0张";
                // 9 or more hides the count.
                if (Integer.parseInt(data.getQuantity()) < 9) {
                    myHolder.airdetail_listcounts.setVisibility(View.VISIBLE);
                    myHolder.airdetail_listcounts.setText("剩余" + data.getQuantity() + "张");
                } else {
                    myHolder.airdetail_listcounts.setVisibility(View.GONE);
                }
            myHolder.airdetail_orders.setTag(String.valueOf(position));
            myHolder.airdetail_backs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read from the tag at click time, so the dialog gets the fare
                    // the row currently shows. The dialog's result callback does nothing.
                    String position = String.valueOf(myHolder.airdetail_orders.getTag());
                    AirDetailsPagerResponse detailpres = mDatas.get(Integer.parseInt(position));
                    AirDetailsDialog airDetailsDialog = new AirDetailsDialog(presenter.view.mContext, new AirDetailsDialog.AlertDialogUser() {
                        @Override
                        public void onResult(Integer tag) {

                        }
                    }, true, detailpres, 0);
                    airDetailsDialog.show();
                }
            });

            myHolder.airdetail_orders.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores this fare on the BranchActivity, sets channel info id "0" both in the
                    // Intent and in the "channelInfoIdTwo" preference, and then broadcasts
                    // ORDERWRITE.
                    String position = String.valueOf(myHolder.airdetail_orders.getTag());
                    AirDetailsPagerResponse detailpres = mDatas.get(Integer.parseInt(position));
                    ((BranchActivity) presenter.view.mContext).setAirDetailReturnResponse(detailpres);
                    Intent intent = new Intent();
                    intent.putExtra("channelInfoId", "0");
                    ((BranchActivity) presenter.view.mContext ).setmIntent(intent);
                    SharedPreferencesUtils.putOrderData(presenter.view.mContext, "channelInfoIdTwo", "0");
                    presenter.view.sendGoBroadcast(BranchActivity.ORDERWRITE);
                }
            });
        }
    }

    /**
     * 返回航班值的holder
     */
    class MyHeadHolder extends RecyclerView.ViewHolder {
        public MyHeadHolder(View itemView) {
            super(itemView);
        }
    }
    class MyHolder extends RecyclerView.ViewHolder {
        private TextView airdetail_backs;
        private TextView airdetail_listcounts;
        private TextView airdetail_orders;
        private TextView airdetail_listseat;
        private TextView tv_market_money,tv_government_money;
        public MyHolder(View itemView) {
            super(itemView);
            tv_market_money = (TextView) itemView.findViewById(R.id.tv_market_money);
            tv_government_money = (TextView) itemView.findViewById(R.id.tv_government_money);
            airdetail_listseat = (TextView) itemView.findViewById(R.id.airdetail_listseat);
            airdetail_backs = (TextView) itemView.findViewById(R.id.airdetail_backs);
            airdetail_listcounts = (TextView) itemView.findViewById(R.id.airdetail_listcounts);
            airdetail_orders = (TextView) itemView.findViewById(R.id.airdetail_orders);
        }
    }
}
