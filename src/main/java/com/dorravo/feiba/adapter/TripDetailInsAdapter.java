/*
 * Renders the insurance rows of a trip detail, each showing the product name and its unit price.
 * The last-row check reads the list size from the hosting TripDetailFragment's responseDetail, so
 * that field must be set before any row is bound. Only the first row shows the section caption,
 * and the last row hides its divider.
 */
package com.dorravo.feiba.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.TripDetailFragment;
import com.dorravo.feiba.fragment.model.bean.ScheduleBeanString;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

public class TripDetailInsAdapter extends
        BaseRecyclerAdapter<ScheduleBeanString.SheduleResponse.Insurances> {


    /**
     * Holds the most recently inflated row; each onCreate call overwrites it.
     */
    private View getView;
    private TripDetailFragment fragment;

    public TripDetailInsAdapter(TripDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_trip_detail_ins, parent, false);
        return new MyHolder(getView);
    }

    @Override
    public void onBind(final RecyclerView.ViewHolder holder, final int position,
                       ScheduleBeanString.SheduleResponse.Insurances item) {
        if (holder instanceof MyHolder) {
            MyHolder myHolder = (MyHolder) holder;
            myHolder.name.setTag(position);
            // The tag round trip yields the position itself, and the item is read from mDatas by
            // that index.
            int i = Integer.parseInt(myHolder.name.getTag().toString());
            ScheduleBeanString.SheduleResponse.Insurances pass = mDatas.get(i);
            // The caption shows only on row 0, so the rows read as one labelled group. Both
            // branches set visibility, so a recycled row is always corrected.
            if (i != 0) {
                myHolder.meorderdet_coacttxt.setVisibility(View.INVISIBLE);
            } else {
                myHolder.meorderdet_coacttxt.setVisibility(View.VISIBLE);
            }
            // The last index comes from getOrderInsDatas() on the fragment, not from mDatas. For
            // example, with 3 insurances row 2 hides its divider view.
            if (i == fragment.responseDetail.getOrderInsDatas().size() - 1) {
                myHolder.view.setVisibility(View.GONE);
            }
            myHolder.name.setText(pass.getInsuranceName());
            // The price is prefixed with the yen sign U+00A5, and the unit price is appended
            // exactly as returned.
            myHolder.tv_money.setText("\u00a5"+pass.getUnitPrice());
        }
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        private TextView name, meorderdet_coacttxt;
        private TextView tv_money;
        private View view;

        public MyHolder(View itemView) {
            super(itemView);
            meorderdet_coacttxt = (TextView) itemView
                    .findViewById(R.id.meorderdet_coacttxt);
            name = (TextView) itemView
                    .findViewById(R.id.meorderdet_coact_name);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            view = itemView.findViewById(R.id.view);
        }
    }
}
