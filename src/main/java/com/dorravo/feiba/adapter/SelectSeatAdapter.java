/*
 * Single-choice list of AirLineList entries, in which the row whose index equals which is marked
 * as checked. The checked row gets the select_ischeck text colour and a visible icon; every other
 * row is reset to the city_select_text colour with the icon hidden. The name view's tag is reused:
 * it first carries the row index used to look up the data, then is set to "1" for the checked row
 * and "0" for the rest. Callers move the selection with setWhich and then refresh the list to
 * redraw it.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.utils.sqlite.bean.AirLineList;

public class SelectSeatAdapter extends SelectAdapter {
    /**
     * Index of the checked row; it starts at 0, so the first row is checked until setWhich is
     * called.
     */
    private int which;
    protected Context context;
    private final int color;
    private final int colorNarmal;

    public int getWhich() {
        return which;
    }

    public void setWhich(int which) {
        this.which = which;
    }

    public SelectSeatAdapter(Context context) {
        super(context);
        this.context = context;
        this.color = context.getResources().getColor(R.color.select_ischeck);
        this.colorNarmal = context.getResources().getColor(R.color.city_select_text);
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_right, parent, false);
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
            // Same value as RealPosition, read back from the tag.
            int position = Integer.parseInt(String.valueOf(viewholder.name.getTag()));
            AirLineList finalData = mDatas.get(position);
            // Default marker for unchecked rows; it is overwritten with "1" below for the checked
            // row.
            viewholder.name.setTag("0");
            // which == 0 already matches the else-if when position is 0, so both branches cover
            // the same case. Unchecked rows reset the color and icon.
            if (position == 0 && which == 0) {
                viewholder.name.setTextColor(color);
                viewholder.iv.setVisibility(View.VISIBLE);
                viewholder.name.setTag("1");
            } else if (which == position) {
                viewholder.name.setTextColor(color);
                viewholder.iv.setVisibility(View.VISIBLE);
                viewholder.name.setTag("1");
            } else {
                viewholder.name.setTextColor(colorNarmal);
                viewholder.iv.setVisibility(View.GONE);
            }
            viewholder.name.setText(finalData.getAirlineName());
        }
    }
}
