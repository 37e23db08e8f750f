/*
 * Lists destination cities as rows backed by the String list mDatas, each with the city name and a
 * cancel icon, using the same row layout as the departure city list. onCreate builds a MyHolder
 * per inflated row, and onBind sets the text and hooks up a delete handler through
 * OnViewClickListener. A tap on cancel deletes that entry from mDatas, redraws the list and then
 * reports the deleted city through onDesDeleteClick to whichever listener was last set, letting
 * the screen keep its own destination list in step.
 */
package com.dorravo.feiba.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.utils.FeibaLog;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

/**
 * 目的地
 */

public class BusinessTripApplyCityDesAdapter extends BaseRecyclerAdapter<String> {
    private View getview;
    /**
     * Receives each deleted destination; null is allowed and only skips the callback.
     */
    private setOnClickListener setOnClickListener;

    public BusinessTripApplyCityDesAdapter(setOnClickListener setOnClickListener) {
        this.setOnClickListener = setOnClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {

        getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_business_trip_city, parent, false);

        return new MyHolder(getview);


    }

    @Override
    public void onBind(RecyclerView.ViewHolder rvHolder, final int RealPosition, final String data) {
        if (rvHolder instanceof MyHolder) {
            try {
                final MyHolder holder = (MyHolder) rvHolder;
                holder.name.setTag(RealPosition);
                int position = Integer.parseInt(String.valueOf(holder.name.getTag()));
                final String city = mDatas.get(position);
                holder.name.setText(city);
                OnViewClickListener(holder, position, city);
            } catch (Exception e) {
                FeibaLog.e(e.getMessage());
            }
        }
    }

    private void OnViewClickListener(final MyHolder holder, final int RealPosition, final String data) {
        holder.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Removal uses the index fixed when the row was bound; notifyDataSetChanged then
                // rebinds all rows, so later taps use current indexes. With cities A, B, C,
                // tapping B removes index 1 and C is rebound at index 1.
                mDatas.remove(RealPosition);
                notifyItemRemoved(RealPosition);
                notifyItemRangeChanged(RealPosition, mDatas.size());
                notifyDataSetChanged();
                // The callback sees the list after removal.
                if (setOnClickListener != null) {
                    setOnClickListener.onDesDeleteClick(data);
                }
            }
        });

    }

    public void setOnClickListener(BusinessTripApplyCityDesAdapter.setOnClickListener setOnClickListener) {
        this.setOnClickListener = setOnClickListener;
    }

    public interface setOnClickListener {
        void onDesDeleteClick(String city);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        // No header row is created here.
        return null;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public ImageView cancel;

        public MyHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            cancel = (ImageView) itemView.findViewById(R.id.cancel);
        }
    }
}
