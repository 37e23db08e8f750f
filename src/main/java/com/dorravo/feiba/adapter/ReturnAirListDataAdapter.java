/*
 * Binds a strip of selectable dates and highlights the one whose full date string equals
 * getnowdata, or the last tapped position. Binding the matching date reports it through
 * onPostClick. A tap is allowed only when the view's isNetFinish flag is 1; it records the new
 * date and position, rebinds every item and reports the date through onViewClick. The listener can
 * be given in the constructor or replaced later.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.DataLists;
import com.dorravo.feiba.fragment.presenter.ReturnAirListPresenter;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

public class ReturnAirListDataAdapter extends BaseRecyclerAdapter<DataLists> {
    View getview;
    int checkPostion = 0;
    private ReturnAirListPresenter presenter;
    /**
     * A value of -1 means no date has been tapped yet.
     */
    private int clickPosition = -1;
    private Context context;
    /**
     * Holds the full date string of the highlighted day; it is compared with each item's
     * getDataall on bind and replaced on every accepted tap.
     */
    private String getnowdata;
    private ReturnAirListDataAdapter.OnClickListener OnClickListener;

    // 定义一个接口
    public interface OnClickListener {
        public void onPostClick(int position, String dataAll);

        void onViewClick(String dataAll);
    }

    public ReturnAirListDataAdapter(ReturnAirListPresenter presenter, Context context, String getnowdata, ReturnAirListDataAdapter.OnClickListener getdata) {
        this.presenter = presenter;
        this.context = context;
        this.getnowdata = getnowdata;
        this.OnClickListener = getdata;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup viewGroup, int viewType) {
        getview = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_airlist_data, viewGroup, false);
        return new ReturnAirListDataAdapter.MyHolder(getview);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int position, DataLists model) {
        if (viewHolder instanceof ReturnAirListDataAdapter.MyHolder) {
            final ReturnAirListDataAdapter.MyHolder myHolder = (ReturnAirListDataAdapter.MyHolder) viewHolder;
            myHolder.airlist_eats.setTag(position);
            final int RealPosition = Integer.parseInt(String.valueOf(myHolder.airlist_eats.getTag()));
            DataLists data = mDatas.get(RealPosition);
            myHolder.airlist_eats.setText(data.getDatasday());//几号
            myHolder.airdata_week.setText(data.getDatasweek());
            // onPostClick fires on every bind of the matching item, not just once, so it runs
            // again after each rebind; other items get the plain line colour.
            if (data.getDataall().equals(getnowdata)) {
                myHolder.airdata_week_lines.setBackgroundResource(R.drawable.circle_data);
                if (OnClickListener != null) {
                    OnClickListener.onPostClick(RealPosition, data.getDataall());
                }
            } else {
                myHolder.airdata_week_lines.setBackgroundColor(context.getResources().getColor(R.color.airlist_footlines));
            }

            // After a tap the tapped item also matches getnowdata, so this check and the date
            // check above agree on which item gets the circle.
            if (clickPosition != -1 && RealPosition == clickPosition) {
                myHolder.airdata_week_lines.setBackgroundResource(R.drawable.circle_data);
            }
            setOnclick(myHolder.itemView, RealPosition, data);
        }
    }


    private void setOnclick(View itemView, final int RealPosition, final DataLists model) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are accepted only when isNetFinish is 1; setting it to 0 makes later taps
                // return early for as long as it stays 0.
                if (presenter.view.isNetFinish == 1) {
                    presenter.view.isNetFinish = 0;
                } else {
                    return;
                }


                getnowdata = model.getDataall();
                clickPosition = RealPosition;
                // Rebinding the whole range clears the old circle and draws the new one from
                // getnowdata and clickPosition.
                notifyItemRangeChanged(0, mDatas.size());

                if (OnClickListener != null) {
                    OnClickListener.onViewClick(model.getDataall());
                }
            }
        });
    }

    /**
     * Replaces the listener passed to the constructor; passing null turns off both callbacks.
     */
    public void OnClickListener(ReturnAirListDataAdapter.OnClickListener getdata) {
        this.OnClickListener = getdata;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup viewGroup, int viewType) {
        return null;
    }

    class MyHeadHolder extends RecyclerView.ViewHolder {

        public MyHeadHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private TextView airlist_eats, airdata_week;
        private LinearLayout airdata_week_lines;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            airlist_eats = itemView.findViewById(R.id.airdata_name);
            airdata_week = itemView.findViewById(R.id.airdata_week);
            airdata_week_lines = itemView.findViewById(R.id.airdata_week_lines);
        }
    }
}
