/*
 * A RecyclerView adapter for a flight's stop-over detail, with one read-only row per
 * FlightDynamicStopDatasResponse. onCreate inflates the detail row layout with the presenter
 * view's context and wraps it in MyHolder. onBind reads the entry for the position from mDatas and
 * writes each field into its view. Any field that is null or empty shows a placeholder instead, so
 * a recycled row never keeps a value from another stop. Weather text also selects an icon from a
 * fixed set of condition names. Rows have no click handlers, and the adapter changes no shared
 * state.
 */
package com.dorravo.feiba.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.FlightDynamicStopDatasResponse;
import com.dorravo.feiba.fragment.presenter.FlightDynamicQueryDetailPresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

public class FlightDynamicStopDatasAdapter extends BaseRecyclerAdapter<FlightDynamicStopDatasResponse> {

    /**
     * Only presenter.view.mContext is used here, to inflate rows, so the presenter and its view
     * must be set before the first onCreate.
     */
    public FlightDynamicQueryDetailPresenter presenter;
    /**
     * Holds the most recently inflated row; every onCreate call replaces it.
     */
    public View getView;


    public FlightDynamicStopDatasAdapter(FlightDynamicQueryDetailPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     *
     * 设置头部
     */
    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // With attachToRoot false, the row keeps layout params from parent while the RecyclerView
        // attaches it.
        getView = LayoutInflater.from(presenter.view.mContext).inflate(R.layout.item_flight_dynamic_query_detail, parent, false);
        return new MyHolder(getView);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, FlightDynamicStopDatasResponse flightDynamicBean) {

        // Any exception while binding is logged, and the views not yet reached keep what a
        // previous bind left in them.
        try{
            if (holder instanceof MyHolder) {
                MyHolder myHolder = (MyHolder) holder;
                // The tag round trip leaves currentPosition equal to position; the row data is
                // read from mDatas rather than the method argument.
                myHolder.tv_airline_name.setTag(position);

                int currentPosition = Integer.parseInt(String.valueOf(myHolder.tv_airline_name.getTag()));

                final FlightDynamicStopDatasResponse finalData = mDatas.get(currentPosition);
                //经停机场
                if (!TextUtils.isEmpty(finalData.getStopAirportName())){
                    myHolder.tv_airline_name.setText(finalData.getStopAirportName());
                }else{
                    myHolder.tv_airline_name.setText("--");
                }
                //降落时间小字
                if (!TextUtils.isEmpty(finalData.getDestinationTimeTitle())){
                    myHolder.tv_from_date.setText(finalData.getDestinationTimeTitle());
                }else{
                    myHolder.tv_from_date.setText("--");
                }
                //降落时间大字
                if (!TextUtils.isEmpty(finalData.getRealDestinationTime())){
                    myHolder.tv_from_time.setText(finalData.getRealDestinationTime());
                }else{
                    myHolder.tv_from_time.setText("--:--");
                }
                //计划时间
                if (!TextUtils.isEmpty(finalData.getPlanDepartureTime())){
                    // The label is always shown; for example "08:30" becomes "计划起飞时间: 08:30", and
                    // a missing value gives "计划起飞时间: --".
                    myHolder.tv_plan_time.setText("计划起飞时间: "+finalData.getPlanDepartureTime());
                }else{
                    myHolder.tv_plan_time.setText("计划起飞时间: --");
                }
                //起飞时间小字
                if (!TextUtils.isEmpty(finalData.getDepartureTimeTitle())){
                    myHolder.tv_arrive_date.setText(finalData.getDepartureTimeTitle());
                }else{
                    myHolder.tv_arrive_date.setText("--");
                }
                //起飞时间大字
                if (!TextUtils.isEmpty(finalData.getRealDepartureTime())){
                    myHolder.tv_arrive_time.setText(finalData.getRealDepartureTime());
                }else{
                    myHolder.tv_arrive_time.setText("--:--");
                }
                //天气
                if (!TextUtils.isEmpty(finalData.getWeather())){
                    myHolder.tv_from_weather.setText(finalData.getWeather());
                }else{
                    myHolder.tv_from_weather.setText("--");
                }
                //展示天气图标
                if (!TextUtils.isEmpty(finalData.getWeather())){
                    myHolder.image_from_weather.setVisibility(View.VISIBLE);
                    // Matching is exact string equality against 14 condition names, so any extra
                    // text or a different wording falls through to the hidden case.
                    if (finalData.getWeather().equals("大雪")){
                        myHolder.image_from_weather.setImageResource(R.mipmap.daxue);
                    }else if (finalData.getWeather().equals("大雨")){
                        myHolder.image_from_weather.setImageResource(R.mipmap.dayu);
                    }else if (finalData.getWeather().equals("多云")){
                        myHolder.image_from_weather.setImageResource(R.mipmap.duoyun);
                    }else if (finalData.getWeather().equals("雷阵雨")){
                        myHolder.image_from_weather.setImageResource(R.mipmap.leizhenyu);
                    }else if (finalData.getWeather().equals("晴天")){
                        myHolder.image_from_weather.setImageResource(R.mipmap.qingtian);
                    }else if (finalData.getWeather().equals("轻雾")){
                        myHolder.image_from_weather.setImageResource(R.mipmap.qingwu);
                    }else if (finalData.getWeather().equals("雾天")){
                        myHolder.image_from_weather.setImageResource(R.mipmap.wutian);
                    }else if (finalData.getWeather().equals("小雪")){
                        myHolder.image_from_weather.setImageResource(R.mipmap.xiaoxue);
                    }else if (finalData.getWeather().equals("小雨")){
                        myHolder.image_from_weather.setImageResource(R.mipmap.xiaoyu);
                    }else if (finalData.getWeather().equals("阴天")){
                        myHolder.image_from_weather.setImageResource(R.mipmap.yintian);
                    }else if (finalData.getWeather().equals("霾")){
                        myHolder.image_from_weather.setImageResource(R.mipmap.youmai);
                    }else if (finalData.getWeather().equals("阵雨")){
                        myHolder.image_from_weather.setImageResource(R.mipmap.zhenyu);
                    }else if (finalData.getWeather().equals("中雪")){
                        myHolder.image_from_weather.setImageResource(R.mipmap.zhongxue);
                    }else if (finalData.getWeather().equals("中雨")){
                        myHolder.image_from_weather.setImageResource(R.mipmap.zhongyu);
                    }else{
                        // INVISIBLE rather than GONE keeps the icon's space, so the weather text
                        // and temperature do not shift between rows with and without an icon.
                        myHolder.image_from_weather.setVisibility(View.INVISIBLE);
                    }
                }else{
                    myHolder.image_from_weather.setVisibility(View.INVISIBLE);
                }
                //温度
                if (!TextUtils.isEmpty(finalData.getTemperature())){
                    myHolder.tv_from_temperature.setText(finalData.getTemperature());
                }else{
                    myHolder.tv_from_temperature.setText("--");
                }
                //PM2.5
                if (!TextUtils.isEmpty(finalData.getPm())){
                    // For example a value of "35" shows as "PM2.5: 35"; the prefix stays when the
                    // value is missing.
                    myHolder.tv_from_pm_index.setText("PM2.5: "+finalData.getPm());
                }else{
                    myHolder.tv_from_pm_index.setText("PM2.5: --");
                }
                //值机柜台
                if (!TextUtils.isEmpty(finalData.getCheckInCounter())){
                    myHolder.tv_from_checkin_counter.setText(finalData.getCheckInCounter());
                }else{
                    myHolder.tv_from_checkin_counter.setText("--");
                }
                //登机口
                if (!TextUtils.isEmpty(finalData.getBoardingGate())){
                    myHolder.tv_from_boarding_gate.setText(finalData.getBoardingGate());
                }else{
                    myHolder.tv_from_boarding_gate.setText("--");
                }
                //行李转盘
                if (!TextUtils.isEmpty(finalData.getArrivalPort())){
                    myHolder.tv_arrival_port.setText(finalData.getArrivalPort());
                }else{
                    myHolder.tv_arrival_port.setText("--");
                }
                //行李
                if (!TextUtils.isEmpty(finalData.getLuggage())){
                    myHolder.tv_luggage.setText(finalData.getLuggage());
                }else{
                    myHolder.tv_luggage.setText("--");
                }

            }
        }catch (Exception e){
            FeibaLog.e(e.getMessage());
        }
    }
    /**
     * Looks up every child view once per inflated row; onBind then writes to these fields for each
     * position the holder is reused for.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        public TextView tv_airline_name;//经停机场
        public TextView tv_from_date;//降落时间标题
        public TextView tv_from_time;//降落时间
        public TextView tv_arrive_date;//起飞时间标题
        public TextView tv_arrive_time;//起飞时间
        public TextView tv_luggage;
        public TextView tv_from_checkin_counter;//值机柜台
        public TextView tv_arrival_port;//行李转盘
        public TextView tv_from_boarding_gate;//登机口
        public TextView tv_from_weather;//天气
        public TextView tv_from_temperature;//气温
        public TextView tv_from_pm_index;//pm指数
        public TextView tv_plan_time;//计划起飞时间
        public ImageView image_stopover;
        public ImageView image_from_weather;
        public MyHolder(View view) {
            super(view);
            tv_airline_name = (TextView) view.findViewById(R.id.tv_airline_name);
            tv_from_date = (TextView) view.findViewById(R.id.tv_from_date);
            tv_from_time = (TextView) view.findViewById(R.id.tv_from_time);
            tv_arrive_date = (TextView) view.findViewById(R.id.tv_arrive_date);
            tv_arrive_time = (TextView) view.findViewById(R.id.tv_arrive_time);
            tv_luggage = (TextView) view.findViewById(R.id.tv_luggage);
            tv_from_checkin_counter = (TextView) view.findViewById(R.id.tv_from_checkin_counter);
            tv_arrival_port = (TextView) view.findViewById(R.id.tv_arrival_port);
            tv_from_boarding_gate = (TextView) view.findViewById(R.id.tv_from_boarding_gate);
            tv_from_weather = (TextView) view.findViewById(R.id.tv_from_weather);
            tv_from_temperature = (TextView) view.findViewById(R.id.tv_from_temperature);
            tv_from_pm_index = (TextView) view.findViewById(R.id.tv_from_pm_index);
            tv_plan_time = (TextView) view.findViewById(R.id.tv_plan_time);
            image_stopover = (ImageView) view.findViewById(R.id.image_stopover);
            image_from_weather = (ImageView) view.findViewById(R.id.image_from_weather);
        }
    }

}
