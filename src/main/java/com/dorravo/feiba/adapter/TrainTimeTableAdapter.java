/*
 * Shows a train's stops in order, with the first stop marked "始发站" and no arrival time, and the
 * last stop marked "终点站" and no departure time. Each bind also sets the row's text color to
 * highlight stations that match any of three sources: the option JSON stored under "trainResponse"
 * (written when a ticket option is tapped), the view's mDetailsresponse, and the view's
 * trainDetail. All of the data comes from presenter.view, and on every bind mDataList is pointed
 * at its tableResponseList.
 */
package com.dorravo.feiba.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.TrainListResponse;
import com.dorravo.feiba.fragment.model.bean.TrainTimeTableResponse;
import com.dorravo.feiba.fragment.presenter.TrainTimeTablePresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * @类名字 TrainTimeTableAdapter
 * @描述 列车时刻详情适配器
 */
public class TrainTimeTableAdapter extends BaseRecyclerAdapter<TrainTimeTableResponse> {
    private View getView;
    private TrainTimeTablePresenter presenter;
    /**
     * Replaced on every bind by presenter.view.tableResponseList, so the starting empty list is
     * never used for the first/last checks.
     */
    public List<TrainTimeTableResponse> mDataList = new ArrayList<>();
    public TrainTimeTableAdapter(TrainTimeTablePresenter presenter) {
        this.presenter =presenter;
    }


    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_train_time_table, parent, false);
        return new MyHolder(getView);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holders, int position, TrainTimeTableResponse response) {
        if (holders instanceof MyHolder) {
            MyHolder holder = (MyHolder) holders;
            TrainTimeTableResponse timeTableResponse = mDatas.get(position);
            // The first/last checks below compare by reference, so mDatas must hold the same
            // objects as tableResponseList; equal copies would not be recognized as the first or
            // last stop.
            mDataList = presenter.view.tableResponseList;
                // The first stop has no arrival time and its interval column shows "始发站".
                if (timeTableResponse == mDataList.get(0)) {
                    holder.tv_train_arrtime.setText("---");
                    holder.tv_train_interval.setText("始发站");
                } else {
                    holder.tv_train_arrtime.setText(timeTableResponse.getArrtime());
                    holder.tv_train_interval.setText(timeTableResponse.getInterval() + "分钟");
                }
                // Runs after the first-stop check, so for a one-stop list both times show "---"
                // and the interval text ends as "终点站".
                if (timeTableResponse == mDataList.get(mDataList.size() - 1)) {
                    holder.tv_train_starttime.setText("---");
                    holder.tv_train_interval.setText("终点站");
                } else {
                    holder.tv_train_starttime.setText(timeTableResponse.getStarttime());
                }
            holder.tv_stationno.setText(timeTableResponse.getStationno());
            holder.tv_train_name.setText(timeTableResponse.getName());
            // The three highlight checks run in order, and each one that has non-null data
            // overrides the colors set before it. For example, a station that matches the stored
            // option but not a non-null mDetailsresponse ends up train_list_black. Any exception,
            // such as bad JSON, is only logged, and the row keeps the texts set above.
            try {
                Gson mGson = new Gson();
                // The stored JSON is parsed again on every bind, and the result is kept in the
                // public response field.
                String response2 = SharedPreferencesUtils.getOrderData(presenter.view.mContext, "trainResponse");
                Type type2 = new TypeToken<TrainListResponse>() {}.getType();
                this.response = mGson.fromJson(response2, type2);
                if (this.response != null) {
                    if (holder.tv_train_name.getText().equals(this.response.getFromStation()) || holder.tv_train_name.getText().equals(this.response.getArriveStation())) {
                        holder.tv_train_name.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_time_table));
                        holder.tv_train_starttime.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_time_table));
                        holder.tv_train_arrtime.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_time_table));
                        holder.tv_train_interval.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_time_table));
                    } else {
                        holder.tv_train_name.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_list_black));
                        holder.tv_train_starttime.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_list_black));
                        holder.tv_train_arrtime.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_list_black));
                        holder.tv_train_interval.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_list_black));
                    }
                }
                if (presenter.view.mDetailsresponse!=null){
                    if (holder.tv_train_name.getText().equals(presenter.view.mDetailsresponse.getFromStation()) || holder.tv_train_name.getText().equals(presenter.view.mDetailsresponse.getToStation()) ){
                        holder.tv_train_name.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_time_table));
                        holder.tv_train_starttime.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_time_table));
                        holder.tv_train_arrtime.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_time_table));
                        holder.tv_train_interval.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_time_table));
                    }else {
                        holder.tv_train_name.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_list_black));
                        holder.tv_train_starttime.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_list_black));
                        holder.tv_train_arrtime.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_list_black));
                        holder.tv_train_interval.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_list_black));
                    }
                }
                // Unlike the other two sources, trainDetail is matched by city names rather than
                // station names.
                if (presenter.view.trainDetail != null) {
                    if (holder.tv_train_name.getText().equals(presenter.view.trainDetail.getFromCity()) || holder.tv_train_name.getText().equals(presenter.view.trainDetail.getToCity())) {
                        holder.tv_train_name.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_time_table));
                        holder.tv_train_starttime.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_time_table));
                        holder.tv_train_arrtime.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_time_table));
                        holder.tv_train_interval.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_time_table));
                    } else {
                        holder.tv_train_name.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_list_black));
                        holder.tv_train_starttime.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_list_black));
                        holder.tv_train_arrtime.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_list_black));
                        holder.tv_train_interval.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_list_black));
                    }
                }
            } catch (Exception e){
                FeibaLog.e(e.getMessage());
            }

        }
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        // 站序 名称 到达  开车时间 停车时间
        private TextView tv_stationno;
        private TextView tv_train_name;
        private TextView tv_train_arrtime;
        private TextView tv_train_starttime;
        private TextView tv_train_interval;
        public MyHolder(View itemView) {
            super(itemView);
            tv_stationno = itemView.findViewById(R.id.tv_stationno);
            tv_train_name = itemView.findViewById(R.id.tv_train_name);
            tv_train_arrtime = itemView.findViewById(R.id.tv_train_arrtime);
            tv_train_starttime = itemView.findViewById(R.id.tv_train_starttime);
            tv_train_interval = itemView.findViewById(R.id.tv_train_interval);

        }
    }
    /**
     * The option parsed by the latest onBind; null when nothing was stored or parsing failed
     * before assignment.
     */
    public TrainListResponse response;

}
