/*
 * Lists the cities of a business trip application, one row per String in the base adapter's
 * mDatas, each row showing the city and a cancel icon. onCreate inflates a row layout and wraps it
 * in MyHolder, and onBind writes the city text and calls OnViewClickListener to attach a delete
 * handler for that index. Tapping cancel first removes the city from mDatas and refreshes the
 * list, then passes the removed city to the listener from the constructor or setOnClickListener,
 * so the caller can drop it from its own data too.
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
 * 出差申请城市adapter
 */

public class BusinessTripApplyCityAdapter extends BaseRecyclerAdapter<String> {
    private View getview;
    /**
     * Told about each removed city; when null, rows are still deleted but no one is notified.
     */
    private setOnClickListener setOnClickListener;

    public BusinessTripApplyCityAdapter(setOnClickListener setOnClickListener) {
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

                // RealPosition was captured at bind time; the full refresh below rebinds the
                // remaining rows so each click handler gets its new index. Deleting index 1 of
                // three cities moves the third city to index 1, and its next bind captures 1.
                mDatas.remove(RealPosition);
                notifyItemRemoved(RealPosition);
                notifyItemRangeChanged(RealPosition, mDatas.size());
                notifyDataSetChanged();
                // Runs only after the city is already gone from mDatas.
                if (setOnClickListener != null) {
                    setOnClickListener.onDeleteClick(data);
                }
            }
        });

    }

    public void setOnClickListener(BusinessTripApplyCityAdapter.setOnClickListener setOnClickListener) {
        this.setOnClickListener = setOnClickListener;
    }

    public interface setOnClickListener {
        void onDeleteClick(String date);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        // This adapter supplies no header view.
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
