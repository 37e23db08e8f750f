/*
 * Binds fare entries into rows that show the seat class, a struck-through market price next to the
 * price from getGpPrice, and a remaining-ticket label when fewer than nine are left. Each row's
 * position is stored as a tag on the order view and read back inside the click handlers to find
 * the entry in mDatas. Tapping the airdetail_backs view opens an AirDetailsDialog for that entry.
 * Tapping the order view stores the entry on the BranchActivity behind the presenter's view
 * context, writes order flags through SharedPreferencesUtils, and broadcasts RETURNAIRLIST or
 * ORDERWRITE depending on the stored "wayMark". The presenter passed to the constructor supplies
 * both the context and the broadcast sender, so its view must be set before any row is clicked.
 */
package com.dorravo.feiba.adapter;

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
import com.dorravo.feiba.fragment.presenter.AirDetailPagerPresenter;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

public class AirDetailGovernMentAdapter extends BaseRecyclerAdapter<AirDetailsPagerResponse> {
    public View getview;
    public AirDetailPagerPresenter presenter;

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_government_airdetail, parent, false);
        return new MyHolder(getview);
    }

    public AirDetailGovernMentAdapter(AirDetailPagerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holderView, int RealPosition, AirDetailsPagerResponse data) {
        if (holderView instanceof MyHolder) {
            final MyHolder holder = (MyHolder) holderView;
            // The position is written to the tag and read straight back, so position equals
            // RealPosition. The entry is then fetched from mDatas instead of using the data
            // parameter.
            holder.airdetail_orders.setTag(RealPosition);
            int position = Integer.parseInt(String.valueOf(holder.airdetail_orders.getTag()));
            final AirDetailsPagerResponse airDetailsPagerResponse = mDatas.get(position);

            holder.airdetail_listseat.setText(airDetailsPagerResponse.getMainClassName() + airDetailsPagerResponse.getSeatClassCode());
            holder.tv_market_money.setText(airDetailsPagerResponse.getPrice());
            // setFlags replaces the whole paint flag set with strike-through alone, which draws
            // the market price crossed out.
            holder.tv_market_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            holder.tv_government_money.setText(airDetailsPagerResponse.getGpPrice());

            // Quantity is an integer string, so "5" shows "剩余5张" and 9 or more hides the label. A
            // non-numeric quantity throws NumberFormatException during binding.
            if (Integer.parseInt(airDetailsPagerResponse.getQuantity()) < 9) {
                holder.airdetail_listcounts.setVisibility(View.VISIBLE);
                holder.airdetail_listcounts.setText("剩余" + airDetailsPagerResponse.getQuantity() + "张");
            } else {
                holder.airdetail_listcounts.setVisibility(View.GONE);
            }
            // The tag is set again as a String. The handlers read it with String.valueOf and
            // parseInt, so an Integer tag and a String tag parse the same way.
            holder.airdetail_orders.setTag(String.valueOf(position));

            holder.airdetail_backs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is taken from the tag at click time rather than captured, so a
                    // recycled holder uses the position from its latest bind.
                    String position = String.valueOf(holder.airdetail_orders.getTag());
                    AirDetailsPagerResponse AirDetailsPagerResponse = mDatas.get(Integer.parseInt(position));
                    AirDetailsDialog alertDialog = new AirDetailsDialog(presenter.view.mContext, new AirDetailsDialog.AlertDialogUser() {
                        @Override
                        public void onResult(Integer value) {
                        }
                    }, true, AirDetailsPagerResponse, 0);
                    alertDialog.show();
                }
            });

            holder.airdetail_orders.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String position = String.valueOf(holder.airdetail_orders.getTag());
                    AirDetailsPagerResponse AirDetailsPagerResponse = mDatas.get(Integer.parseInt(position));
                    ((BranchActivity) presenter.view.mContext).setAirDetailsPagerResponse(AirDetailsPagerResponse);


                    // This path always marks channelInfoIdOne as "0" before routing.
                    SharedPreferencesUtils.putOrderData(presenter.view.mContext, "channelInfoIdOne", "0");
                    // A wayMark of "1" sets airMark to "3" and returns to the air list, and any
                    // other value goes on to order writing. If getOrderData returned null, the
                    // equals call would throw.
                    if (SharedPreferencesUtils.getOrderData(presenter.view.mContext, "wayMark").equals("1")) {
                        SharedPreferencesUtils.putOrderData(presenter.view.mContext, "airMark", "3");
                        presenter.view.sendGoBroadcast(BranchActivity.RETURNAIRLIST);
                    } else {
                        presenter.view.sendGoBroadcast(BranchActivity.ORDERWRITE);
                    }
                }
            });
        }
    }


    class MyHeadHolder extends RecyclerView.ViewHolder {

        public MyHeadHolder(View itemView) {
            super(itemView);
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_market_money;
        private TextView tv_government_money;
        private TextView airdetail_listseat;

        private TextView airdetail_backs;
        private TextView airdetail_listcounts;
        private TextView airdetail_orders;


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
