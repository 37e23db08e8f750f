/*
 * Single-choice list of AirLineList entries, inflated from item_select_com, that shows the icon on
 * the row at index which and hides it on all others. Unlike the seat list, it sets no text colour.
 * It uses the tag the same way: the name view's tag carries the row index, then "1" for the
 * checked row and "0" otherwise. setWhich changes the selection without redrawing, so callers
 * refresh the list afterwards.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.utils.sqlite.bean.AirLineList;

public class SelectTimeAdapter extends SelectAdapter {
    /**
     * Starts with the first row checked.
     */
    private int which = 0;
    private final int color;
    public Context context;

    public int getWhich() {
        return which;
    }

    public void setWhich(int which) {
        this.which = which;
    }

    public SelectTimeAdapter(Context context) {
        super(context);
        this.context = context;
        // The checked colour is loaded here, but onBind does not apply it.
        this.color = context.getResources().getColor(R.color.select_ischeck);

    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_com, parent, false);
        MyHolder holder = new MyHolder(itemView);
        return holder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int RealPosition, AirLineList data) {
        if (holder instanceof MyHolder) {
            MyHolder viewholder = (MyHolder) holder;
            viewholder.name.setTag(RealPosition);
            // Equals RealPosition; the tag is only a round trip.
            int position = Integer.parseInt(String.valueOf(viewholder.name.getTag()));
            AirLineList finalData = mDatas.get(position);
            viewholder.name.setTag("0");
            // Holders here are recyclable, so the icon is set on every bind to clear any check
            // mark a reused holder still carries.
            if (position == 0 && which == 0) {
                viewholder.iv.setVisibility(View.VISIBLE);
                viewholder.name.setTag("1");
            } else if (which == position) {
                viewholder.iv.setVisibility(View.VISIBLE);
                viewholder.name.setTag("1");
            } else {
                viewholder.iv.setVisibility(View.GONE);
            }
            viewholder.name.setText(finalData.getAirlineName());
        }
    }
}
