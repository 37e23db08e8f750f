/*
 * Binds flight-dynamic beans into rows of item_flight_dynamic_list, taking the context, colours
 * and actions from the presenter's view. onBind fills each row from mDatas. Empty times and an
 * empty status show "--", the flight-status code picks the state badge, and the focus flag picks
 * the follow label. A tap on the follow area asks the presenter to follow the flight and marks the
 * bean. A tap on the row hands the bean to the hosting BranchActivity and then broadcasts a move
 * to the detail screen. Errors during binding are caught and logged, so one bad row does not break
 * the list.
 */
package com.dorravo.feiba.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.model.bean.FlightDynamicBean;
import com.dorravo.feiba.fragment.presenter.FlightdDynamicListPresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.widget.NoDoubleClickListener;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

public class FlightdDynamicListAdapter extends BaseRecyclerAdapter<FlightDynamicBean> {
    /**
     * Supplies the Context for inflation and resources, and receives follow requests and
     * navigation broadcasts; its view and that view's mContext must be set before rows are created
     * or bound.
     */
    public FlightdDynamicListPresenter presenter;
    /**
     * Holds the row most recently inflated by onCreate; each new row replaces it.
     */
    private View getView;

    public FlightdDynamicListAdapter(FlightdDynamicListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        // No header holder is supplied, so every row comes from onCreate.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Inflates against parent without attaching, so RecyclerView adds the row itself while the
        // row keeps layout params suited to parent.
        getView = LayoutInflater.from(presenter.view.mContext).inflate(R.layout.item_flight_dynamic_list, parent, false);
        return new MyHolder(getView);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder vh, int position, FlightDynamicBean data) {
        try {
            if (vh instanceof MyHolder) {
                final MyHolder holder = (MyHolder) vh;
                // The position is stored on tv_state and read back as the index into mDatas; the
                // round trip returns the same number, so the row shows mDatas.get(position) rather
                // than the data argument.
                holder.tv_state.setTag(position);
                int positionTag = Integer.parseInt(String.valueOf(holder.tv_state.getTag()));

                final FlightDynamicBean finalData = mDatas.get(positionTag);
                holder.tv_fly_num.setText(finalData.getFlightNumber());

                holder.tv_airline_name.setText(finalData.getAirlineShortName());
                // The share icon appears only when isShare is exactly "1"; null or any other value
                // hides it.
                if (finalData.getIsShare() != null && finalData.getIsShare().equals("1")) {
                    holder.image_isshare.setVisibility(View.VISIBLE);
                } else {
                    holder.image_isshare.setVisibility(View.GONE);
                }
                holder.tv_airport_name.setText(finalData.getDepartureAirportName());
                holder.tv_arrive_airline.setText(finalData.getDestinationAirportName());
                if (!TextUtils.isEmpty(finalData.getPlanDepartureTime())) {
                    holder.tv_from_time.setText(finalData.getPlanDepartureTime());
                } else {
                    holder.tv_from_time.setText("--");
                }

                if (!TextUtils.isEmpty(finalData.getPlanDestinationTime())) {
                    holder.tv_arrive_time.setText(finalData.getPlanDestinationTime());
                } else {
                    holder.tv_arrive_time.setText("--");
                }
                //是否关注
                if (!TextUtils.isEmpty(finalData.getIsFocus())) {
                    // Only "1" shows the followed icon and grey label; any other non-empty value
                    // shows the add icon with the green "关注" label, and an empty flag runs neither
                    // branch, so the holder keeps its previous icon and label.
                    if (finalData.getIsFocus().equals("1")) {
                        holder.image_cancel.setImageResource(R.mipmap.flight_status_follow);
                        holder.tv_focus_cancle.setText("已关注");
                        holder.tv_focus_cancle.setTextColor(presenter.view.mContext.getResources().getColor(R.color.addshipdist_lines));
                    } else {
                        holder.image_cancel.setImageResource(R.mipmap.flight_status_add);
                        holder.tv_focus_cancle.setText("关注");
                        holder.tv_focus_cancle.setTextColor(presenter.view.mContext.getResources().getColor(R.color.approval_green));
                    }
                }
                if (!TextUtils.isEmpty(finalData.getFlightStatus())) {
                    // The status code picks badge and text colour: "1" grey, "2" blue, "3" red;
                    // any other value, and an empty one below, falls back to the same blue look as
                    // "2".
                    if (finalData.getFlightStatus().equals("1")) {
                        holder.rl_airline_state.setBackgroundResource(R.mipmap.flightstatus_gray_status);
                        holder.tv_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.addshipdist_lines));
                    } else if (finalData.getFlightStatus().equals("2")) {
                        holder.rl_airline_state.setBackgroundResource(R.mipmap.flight_status_status);
                        holder.tv_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.kw_hotel_address_blue));
                    } else if (finalData.getFlightStatus().equals("3")) {
                        holder.rl_airline_state.setBackgroundResource(R.mipmap.flight_status_redstatus);
                        holder.tv_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_time_table));
                    } else {
                        holder.rl_airline_state.setBackgroundResource(R.mipmap.flight_status_status);
                        holder.tv_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.kw_hotel_address_blue));
                    }
                } else {
                    holder.rl_airline_state.setBackgroundResource(R.mipmap.flight_status_status);
                    holder.tv_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.kw_hotel_address_blue));
                }
                // The date line is hidden on every bind.
                holder.tv_flight_date.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(finalData.getStatus())) {
                    // Break the status text into two lines after its second character
                    if (finalData.getStatus().length() > 2 && !finalData.getStatus().contains("\n")) {
                        // With status "ABCD" the target is "B" and replaceFirst gives "AB\nCD";
                        // the result is written back into the bean, so later binds find the "\n"
                        // and skip the split instead of adding a second break.
                        String targete = finalData.getStatus().substring(1, 2);
                        finalData.setStatus(finalData.getStatus().replaceFirst(targete, targete + "\n"));
                    }
                    holder.tv_state.setText(finalData.getStatus());
                } else {
                    holder.tv_state.setText("--");
                }
                //点击关注事件
                holder.rl_focus.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // The click acts only while the label reads "关注", so taps on a followed
                        // row do nothing; after the request the flag becomes "1", and the label
                        // changes only when the row is bound again.
                        if (holder.tv_focus_cancle.getText().equals("关注")) {
                            presenter.getFocus(finalData.getDynamicId());
                            finalData.setIsFocus("1");
                        }
                    }
                });
                //点击item
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((BranchActivity) presenter.view.mContext).setFlightDynamicBean(finalData);
                        // The bean is stored on BranchActivity before the broadcast, so it is
                        // already set when FLIGHTDYNAMICDETAIL goes out; the cast requires the
                        // presenter's mContext to be a BranchActivity.
                        presenter.view.sendGoBroadcast(BranchActivity.FLIGHTDYNAMICDETAIL);
                    }
                });

            }
        } catch (Exception e) {
            // Any exception while binding, such as an index outside mDatas, is only logged by its
            // message, and the row keeps whatever had been filled before the failure.
            FeibaLog.e(e.getMessage());
        }
    }

    /**
     * Looks each child view up once per inflated row, so later binds reuse the same references.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        public TextView tv_fly_num;
        public TextView tv_airline_name;
        public TextView tv_airport_name;
        public TextView tv_arrive_airline;
        public TextView tv_from_time;
        public TextView tv_arrive_time;
        public ImageView image_isshare;
        public TextView tv_state;
        public RelativeLayout rl_airline_state;
        public RelativeLayout rl_focus;
        public ImageView image_cancel;
        public TextView tv_focus_cancle;


        public TextView tv_flight_date;

        public MyHolder(View itemView) {
            super(itemView);
            tv_fly_num = itemView.findViewById(R.id.tv_fly_num);
            tv_airline_name = itemView.findViewById(R.id.tv_airline_name);
            tv_airport_name = itemView.findViewById(R.id.tv_airport_name);
            tv_arrive_airline = itemView.findViewById(R.id.tv_arrive_airline);
            tv_from_time = itemView.findViewById(R.id.tv_from_time);
            tv_arrive_time = itemView.findViewById(R.id.tv_arrive_time);
            image_isshare = itemView.findViewById(R.id.image_isshare);
            tv_state = itemView.findViewById(R.id.tv_state);
            rl_airline_state = itemView.findViewById(R.id.rl_airline_state);
            rl_focus = itemView.findViewById(R.id.rl_focus);
            image_cancel = itemView.findViewById(R.id.image_cancel);
            tv_focus_cancle = itemView.findViewById(R.id.tv_focus_cancle);
            tv_flight_date = itemView.findViewById(R.id.tv_flight_date);
        }
    }
}
