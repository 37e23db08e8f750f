/*
 * Shows the transport legs of a business trip application, one row per TrafficToolsBean in mDatas.
 * onBind builds a label from the outbound or return flag and the month and day of the travel date,
 * picks an icon by tool type and shows the departure and destination cities, then
 * OnViewClickListener wires the cancel area. Tapping cancel removes the bean from mDatas,
 * refreshes the list and passes the bean to the TrafficOnClickListener set in the constructor or
 * by setOnClickListener, so the caller can update its own record of legs.
 */
package com.dorravo.feiba.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.TrafficToolsBean;
import com.dorravo.feiba.utils.FeibaLog;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

/**
 * 出差申请交通工具
 */

public class BusinessTripApplyTrafficToolsAdapter extends BaseRecyclerAdapter<TrafficToolsBean> {
    private View getView;
    /**
     * May be null; rows are then removed without notifying anyone.
     */
    private TrafficOnClickListener setOnClickListener;

    public BusinessTripApplyTrafficToolsAdapter(TrafficOnClickListener setOnClickListener) {
        this.setOnClickListener = setOnClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_business_trip_apply_traffic_tools, parent, false);
        return new MyHolder(getView);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder rvHolder, final int RealPosition, final TrafficToolsBean data) {
        if (rvHolder instanceof MyHolder) {
            try {
                final MyHolder holder = (MyHolder) rvHolder;
                holder.tv_date_type.setTag(RealPosition);
                int position = Integer.parseInt(String.valueOf(holder.tv_date_type.getTag()));
                final TrafficToolsBean trafficToolsBean = mDatas.get(position);
                StringBuffer sb = new StringBuffer();
                // Only "1" selects 去程; every other value, including an empty string, selects 回程.
                if (trafficToolsBean.getGoBackType().equals("1")) {
                    sb.append("去程  ");
                } else {
                    sb.append("回程  ");
                }
                // A date split into [y, m, d] appends "m月d日", so the label reads for example "去程
                // m月d日" with the year left out.
                String[] goDates = trafficToolsBean.getGoDate().split("-");
                holder.tv_date_type.setText(sb.append(goDates[1] + "月" + goDates[2] + "日"));
                // "1" shows the plane icon, "2" the train icon, and any other code falls back to
                // else_image.
                if (trafficToolsBean.getToolType().equals("1")) { // 飞机
                    holder.image_sign.setBackgroundResource(R.mipmap.order_air);
                } else if (trafficToolsBean.getToolType().equals("2")) { // 火车
                    holder.image_sign.setBackgroundResource(R.mipmap.order_train);
                } else {
                    holder.image_sign.setBackgroundResource(R.mipmap.else_image);
                }
                // Departure and destination city names joined by " - ".
                holder.tv_city.setText(trafficToolsBean.getGoCity() + " - " + trafficToolsBean.getDesCity());
                OnViewClickListener(holder, position, trafficToolsBean);
            } catch (Exception e) {
                FeibaLog.e(e.getMessage());
            }
        }
    }

    private void OnViewClickListener(final MyHolder holder, final int RealPosition, final TrafficToolsBean data) {
        holder.rl_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses the index captured at bind time; notifyDataSetChanged rebinds all rows so
                // remaining handlers get current indexes. Removing index 0 of two legs moves the
                // second leg to index 0 for its next bind.
                mDatas.remove(RealPosition);
                notifyItemRemoved(RealPosition);
                notifyItemRangeChanged(RealPosition, mDatas.size());
                notifyDataSetChanged();
                // Called after mDatas has already lost the bean.
                if (setOnClickListener != null) {
                    setOnClickListener.onToolDeleteClick(data);
                }
            }
        });

    }

    public void setOnClickListener(TrafficOnClickListener setOnClickListener) {
        this.setOnClickListener = setOnClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        // No header row is created.
        return null;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_date_type; // 日期类型
        private TextView tv_city; // 城市
        private ImageView image_sign; // 标记
        private RelativeLayout rl_cancel;

        public MyHolder(View itemView) {
            super(itemView);
            tv_date_type = (TextView) itemView.findViewById(R.id.tv_date_type);
            tv_city = (TextView) itemView.findViewById(R.id.tv_city);
            image_sign = (ImageView) itemView.findViewById(R.id.image_sign);
            rl_cancel = (RelativeLayout) itemView.findViewById(R.id.rl_cancel);
        }
    }

    /**
     * 交通工具接口方法
     */
    public interface TrafficOnClickListener {
        /**
         * Receives the bean removed by a cancel tap.
         */
        public void onToolDeleteClick(TrafficToolsBean trafficToolsBean);
    }
}
