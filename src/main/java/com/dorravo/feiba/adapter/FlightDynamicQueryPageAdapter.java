/*
 * A RecyclerView adapter that lists the flights the user follows, one row per FlightDynamicBean,
 * and lets each row be unfollowed or opened. onCreate inflates a row and wraps it in MyHolder.
 * onBind fills the row from mDatas and attaches two click handlers. The adapter shares state with
 * the presenter's view: its context, flightDynamicBeenList, rececler_flight, adapter and
 * nocontent_tops. Unfollowing removes the bean from that shared list, pushes the list back into
 * this adapter and re-attaches the adapter. Opening a row hands the bean to the hosting
 * BranchActivity and sends a broadcast.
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
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.model.bean.FlightDynamicBean;
import com.dorravo.feiba.fragment.presenter.FlightDynamicQueryPagePresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.TimeUtils;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

public class FlightDynamicQueryPageAdapter extends BaseRecyclerAdapter<FlightDynamicBean> {

    /**
     * onCreate and onBind dereference presenter.view, so the presenter and its view must be set
     * before the RecyclerView creates any row.
     */
    public FlightDynamicQueryPagePresenter presenter;
    /**
     * Holds the most recently inflated row; each onCreate call overwrites it.
     */
    private View getView;

    public FlightDynamicQueryPageAdapter(FlightDynamicQueryPagePresenter presenter){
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
        // With attachToRoot false, the row takes its layout params from parent while the
        // RecyclerView does the attaching itself.
        getView = LayoutInflater.from(presenter.view.mContext).inflate(R.layout.item_flight_dynamic_list, parent, false);
        return new MyHolder(getView);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, FlightDynamicBean flightDynamicBean) {

        // If binding throws, for example on a null flight status or status text, the message is
        // logged and the rest of that row keeps whatever a previous bind left in it.
        try{
            if (holder instanceof MyHolder) {
                MyHolder myHolder = (MyHolder) holder;
                // The position goes onto tv_state's tag and is read straight back, so
                // currentPosition equals position; the bean comes from mDatas, not from the
                // flightDynamicBean argument.
                myHolder.tv_state.setTag(position);

                int currentPosition = Integer.parseInt(String.valueOf(myHolder.tv_state.getTag()));

                final FlightDynamicBean finalData = mDatas.get(currentPosition);
                //航班号
                myHolder.tv_fly_num.setText(finalData.getFlightNumber());
                //航空公司
                myHolder.tv_airline_name.setText(finalData.getAirlineShortName());
                // Only the exact string "1" shows the share icon; null or any other value hides it
                // with GONE.
                if (finalData.getIsShare() != null && finalData.getIsShare().equals("1")){
                    myHolder.image_isshare.setVisibility(View.VISIBLE);
                }else{
                    myHolder.image_isshare.setVisibility(View.GONE);
                }
                //起飞机场名称
                myHolder.tv_airport_name.setText(finalData.getDepartureAirportName());
                //到达机场
                myHolder.tv_arrive_airline.setText(finalData.getDestinationAirportName());
                //起飞时间
                myHolder.tv_from_time.setText(finalData.getPlanDepartureTime());
                //到达时间
                myHolder.tv_arrive_time.setText(finalData.getPlanDestinationTime());
                // The empty-state hint is toggled on every bind from the host view's list size,
                // not from this adapter's mDatas.
                if (presenter.view.flightDynamicBeenList.size() != 0){
                    presenter.view.nocontent_tops.setVisibility(View.GONE);
                }else{
                    presenter.view.nocontent_tops.setVisibility(View.VISIBLE);
                }
                //关注取消按钮
                myHolder.image_cancel.setImageResource(R.mipmap.flight_status_x);
                myHolder.tv_focus_cancle.setText("取消关注");
                myHolder.tv_focus_cancle.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_reminder));
                //判断飞机状态显示背景颜色
                if (finalData.getFlightStatus().equals("1")){
                    myHolder.rl_airline_state.setBackgroundResource(R.mipmap.flightstatus_gray_status);
                    myHolder.tv_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.addshipdist_lines));
                }else if (finalData.getFlightStatus().equals("2")){
                    myHolder.rl_airline_state.setBackgroundResource(R.mipmap.flight_status_status);
                    myHolder.tv_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.kw_hotel_address_blue));
                }else if (finalData.getFlightStatus().equals("3")){
                    myHolder.rl_airline_state.setBackgroundResource(R.mipmap.flight_status_redstatus);
                    myHolder.tv_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_time_table));
                }else{
                    myHolder.rl_airline_state.setBackgroundResource(R.mipmap.flight_status_status);
                    myHolder.tv_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.kw_hotel_address_blue));
                }
                //分割字符串
                if (finalData.getStatus().length() > 2 && !finalData.getStatus().contains("\n")){
                    String s = finalData.getStatus().substring(1, 2);
                    finalData.setStatus(finalData.getStatus().replaceFirst(s,s+"\n"));
                }
                myHolder.tv_state.setText(finalData.getStatus());
                //出发日期
                myHolder.tv_flight_date.setText(TimeUtils.stringToDate(finalData.getFlightDate()));
                //取消关注的点击事件
                myHolder.rl_focus.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        //删除点击之后的条目
                        presenter.view.flightDynamicBeenList.remove(finalData);
                        //执行取消关注接口
                        presenter.getCancle(finalData.getDynamicId());
                        //显示关注列表
                        presenter.view.rececler_flight.setVisibility(View.VISIBLE);
                        //更改列表
                        setDatas(presenter.view.flightDynamicBeenList);
                        // Setting the adapter again makes the RecyclerView drop its current
                        // holders and bind every row afresh from the updated list.
                        presenter.view.rececler_flight.setAdapter(presenter.view.adapter);
                        // When the last followed flight is removed, the list is hidden and the
                        // empty-state hint is shown in its place.
                        if (presenter.view.flightDynamicBeenList.size() == 0){
                            presenter.view.rececler_flight.setVisibility(View.GONE);
                            presenter.view.nocontent_tops.setVisibility(View.VISIBLE);
                        }
                    }
                });
                //跳转航班动态详情
                myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((BranchActivity) presenter.view.mContext).setFlightDynamicBean(finalData);
                        presenter.view.sendGoBroadcast(BranchActivity.FLIGHTDYNAMICDETAIL);
                    }
                });
            }
        }catch (Exception e){
            FeibaLog.e(e.getMessage());
        }
    }
    /**
     * Caches each row's child views once per inflation so that onBind does not search the view
     * tree again.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        public TextView tv_fly_num;
        public TextView tv_airline_name;
        public TextView tv_flight_date;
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
        public MyHolder(View view) {
            super(view);
            tv_fly_num = (TextView) view.findViewById(R.id.tv_fly_num);
            tv_airline_name = (TextView) view.findViewById(R.id.tv_airline_name);
            tv_airport_name = (TextView) view.findViewById(R.id.tv_airport_name);
            tv_arrive_airline = (TextView) view.findViewById(R.id.tv_arrive_airline);
            tv_from_time = (TextView) view.findViewById(R.id.tv_from_time);
            tv_arrive_time = (TextView) view.findViewById(R.id.tv_arrive_time);
            image_isshare = (ImageView) view.findViewById(R.id.image_isshare);
            tv_state = (TextView) view.findViewById(R.id.tv_state);
            rl_airline_state = (RelativeLayout) view.findViewById(R.id.rl_airline_state);
            rl_focus = (RelativeLayout) view.findViewById(R.id.rl_focus);
            image_cancel = (ImageView) view.findViewById(R.id.image_cancel);
            tv_focus_cancle = (TextView) view.findViewById(R.id.tv_focus_cancle);
            tv_flight_date = (TextView) view.findViewById(R.id.tv_flight_date);
        }
    }

}
