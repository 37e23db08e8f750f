/*
 * Binds schedule entries to rows of a RecyclerView. Each row shows either a car-hire card or a
 * route card for a flight, hotel or train, chosen by the entry's route type. onCreate inflates one
 * layout whose holder carries both cards. onBind switches which card is visible, fills it from the
 * entry and attaches two click listeners. Tapping the route card opens BranchActivity through the
 * foreground BaseActivity: a detail page for the route type when the logged-in user made the
 * booking, otherwise a shared trip detail page. Tapping the car card opens CarFourthActivity or a
 * DIOpenSDK page, depending on the channel name.
 */
package com.dorravo.feiba.adapter;

import android.content.Intent;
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
import com.dorravo.feiba.activity.CarFourthActivity;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.fragment.HomeFragment;
import com.dorravo.feiba.fragment.model.bean.CarOrderDidiData;
import com.dorravo.feiba.fragment.model.bean.LoginUserString;
import com.dorravo.feiba.fragment.model.bean.ScheduleBeanString;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;
import com.sdu.didi.openapi.DIOpenSDK;

import java.util.HashMap;
import java.util.List;

/**
 * 行程单adapter
 */

public class TripOrderAdapter extends BaseRecyclerAdapter<ScheduleBeanString.SheduleResponse> {

    public List<LoginUserString.EnterpriseImage> imageList;
    /**
     * Holds the hours and minutes of the last cost time that contained a colon. onBind reads it
     * only under the same colon check that refreshed it, so the parts shown always belong to the
     * entry being bound.
     */
    private String[] costTime = null;
    public HomeFragment fragment;
    public int postions;
    public View getview;
    public LoginUserString response;

    /**
     * The fragment's mContext is used for the preference lookup in onBind and for starting
     * activities from the click handlers.
     */
    public TripOrderAdapter(HomeFragment context){
        this.fragment = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getview= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trip_order, parent, false);
        MyHolder holder = new MyHolder(getview);
        return holder;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, final int pos, ScheduleBeanString.SheduleResponse o) {
        if (holder instanceof MyHolder) {
            MyHolder vHolder = (MyHolder) holder;
            vHolder.tv_title.setTag(pos);
            //标记当前单程行程的下标.
            int flag = Integer.parseInt(String.valueOf(vHolder.tv_title.getTag()));
            // The tag round-trip makes flag equal to pos, so the entry is read from the inherited
            // mDatas list at that position rather than taken from the parameter o.
            final ScheduleBeanString.SheduleResponse finalData = mDatas.get(flag);
            String routeType = finalData.getRouteType();
            // Recycled holders keep the visibility their previous entry left. The default state is
            // restored here before the type branches change it: route card shown, car card hidden,
            // date hidden, arrival label shown.
            vHolder.view_rc.setVisibility(View.VISIBLE);
            vHolder.rl_car_content.setVisibility(View.GONE);
            // The date parts stay null unless a departure date is present. After splitting on '-',
            // index 1 is read as the month and index 2 as the day.
            String[] dateStr = new String[3];
            if(!TextUtils.isEmpty(finalData.getDepartureDate())){
                dateStr = finalData.getDepartureDate().split("-");
            }
            // A cost time such as 2:35 splits into [2, 35], which the flight and train branches
            // render as 2h35m. A value without a colon is shown as it is.
            if(!TextUtils.isEmpty(finalData.getCostTime()) && finalData.getCostTime().contains(":") ){
                 costTime = finalData.getCostTime().split(":");
            }
            vHolder.tv_date.setVisibility(View.GONE);
            vHolder.tv_fly_end.setVisibility(View.VISIBLE);
            // Route type 2 swaps to the car card, while types 1, 3 and 4 fill the route card. Any
            // other type keeps the defaults set above, and its text fields keep whatever the
            // holder showed before.
            if(routeType.equals("2")){//专车信息.
                vHolder.view_rc.setVisibility(View.GONE);
                vHolder.rl_car_content.setVisibility(View.VISIBLE);
                final CarOrderDidiData carOrderDidiData = finalData.getCarOrderDidiData();
                vHolder.tv_channel_name.setText(carOrderDidiData.getChannelName());
                // The channel name picks the icon and the status text. Local status codes "1" to
                // "5" map to texts, and any other code clears the text.
                if("曹操专车".equals(carOrderDidiData.getChannelName())){
                    vHolder.image_car_channel.setBackgroundResource(R.mipmap.caocao_small);
                    String localorderstatus = carOrderDidiData.getLocalOrderStatus();
                    if(localorderstatus.equals("1")){
                        vHolder.tv_car_state.setText("行程中");
                    }else if(localorderstatus.equals("2")){
                        vHolder.tv_car_state.setText("已完成");
                    }else if(localorderstatus.equals("3")){
                        vHolder.tv_car_state.setText("待支付");
                    }else if(localorderstatus.equals("4")){
                        vHolder.tv_car_state.setText("已取消");
                    }else if(localorderstatus.equals("5")){
                        vHolder.tv_car_state.setText("取消中");
                    }else{
                        vHolder.tv_car_state.setText("");
                    }
                }else{
                    vHolder.image_car_channel.setBackgroundResource(R.mipmap.didi_small);
                    vHolder.tv_car_state.setText("已完成");
                }
                // Produces "<request time>  <from address>", with " - <to address>" appended only
                // when a destination address is present.
                StringBuffer sbu = new StringBuffer();
                sbu.append(TimeUtils.msToTime(carOrderDidiData.getRequestTime()));
                sbu.append("  ");
                sbu.append(carOrderDidiData.getFromAddress());
                if(!TextUtils.isEmpty(carOrderDidiData.getToAddress())){
                    sbu.append(" - ");
                    sbu.append(carOrderDidiData.getToAddress());
                }
                vHolder.tv_car_time_address.setText(sbu.toString()+"");

            }else if(routeType.equals("1")){//机票.
                vHolder.image_type.setBackgroundResource(R.mipmap.trip_airticket_arrow);
                vHolder.tv_title.setText(finalData.getFromCity()+"-"+finalData.getToCity());
                vHolder.tv_content.setText(finalData.getAirlineShortName()+finalData.getVehicleNumber());
                if(!TextUtils.isEmpty(finalData.getDepartureDate())){
                    vHolder.tv_date.setVisibility(View.VISIBLE);
                    // Shows the month and day parts followed by the weekday that DateUtils.getWeek
                    // derives from the full departure date.
                    vHolder.tv_date.setText(dateStr[1]+"月"+dateStr[2]+"号"+" 周"+DateUtils.getWeek(finalData.getDepartureDate()));
                }
                vHolder.tv_fly_add.setText(finalData.getDepartureAirportName()+finalData.getDepartureTerminal());
                if(!TextUtils.isEmpty(finalData.getCostTime()) && finalData.getCostTime().contains(":")){
                    vHolder.tv_train_cost_time.setText(costTime[0]+"h"+costTime[1]+"m");
                }else{
                    vHolder.tv_train_cost_time.setText(finalData.getCostTime());
                }
                vHolder.tv_fly_end.setText(finalData.getDestinationAirportName()+finalData.getDestinationTerminal());
                vHolder.tv_from_time.setText(finalData.getDepartureTime());
                vHolder.tv_end_time.setText(finalData.getDestinationTime());

            }else if(routeType.equals("3")){//酒店
                // Hotel rows reuse the departure and arrival labels as check-in and check-out
                // captions. The formatted check-in and check-out dates go into the two time
                // fields.
                vHolder.tv_fly_add.setText("入住时间");
                vHolder.tv_fly_end.setText("离店时间");
                vHolder.image_type.setBackgroundResource(R.mipmap.trip_hotel);
                vHolder.tv_title.setText(finalData.getAddress());
                vHolder.tv_content.setText("");
                String[] dateStrEnd = finalData.getDestinationDate().split("-");
                vHolder.tv_from_time.setText(dateStr[1]+"月"+dateStr[2]+"号"+" 周"+DateUtils.getWeek(finalData.getDepartureDate()));
                vHolder.tv_end_time.setText(dateStrEnd[1]+"月"+dateStrEnd[2]+"号"+" 周"+DateUtils.getWeek(finalData.getDestinationDate()));
                vHolder.tv_train_cost_time.setBackgroundResource(R.drawable.ten_shape_line);
                // Here the cost time is a count of nights, so a value of 2 is shown as 2晚.
                vHolder.tv_train_cost_time.setText(finalData.getCostTime()+"晚");
            }else if(routeType.equals("4")){//高铁
                vHolder.image_type.setBackgroundResource(R.mipmap.trip_trainticket_arrow);
                // Train titles prefer the station names held in the airport-name fields. They fall
                // back to the cities when the departure name is empty.
                if(!TextUtils.isEmpty(finalData.getDepartureAirportName())){
                    vHolder.tv_title.setText(finalData.getDepartureAirportName()+"-"+finalData.getDestinationAirportName());
                }else{
                    vHolder.tv_title.setText(finalData.getFromCity()+"-"+finalData.getToCity());
                }
                vHolder.tv_content.setText(finalData.getVehicleNumber());
                if(!TextUtils.isEmpty(finalData.getDepartureDate())){
                    vHolder.tv_date.setVisibility(View.VISIBLE);
                    vHolder.tv_date.setText(dateStr[1]+"月"+dateStr[2]+"号"+" 周"+DateUtils.getWeek(finalData.getDepartureDate()));
                }
                if(!TextUtils.isEmpty(finalData.getCostTime()) && finalData.getCostTime().contains(":")){
                    vHolder.tv_train_cost_time.setText(costTime[0]+"h"+costTime[1]+"m");
                }else{
                    vHolder.tv_train_cost_time.setText(finalData.getCostTime());
                }
                vHolder.tv_fly_add.setText(finalData.getVehicleNumber());
                // For trains, tv_fly_add carries the train number and the arrival label is hidden.
                // The reset at the top of the next bind shows it again.
                vHolder.tv_fly_end.setVisibility(View.GONE);
                vHolder.tv_from_time.setText(finalData.getDepartureTime());
                vHolder.tv_end_time.setText(finalData.getDestinationTime());
            }
            final int finalType;
            // finalType is 0 only when the booking user id is non-empty and equals the userId
            // stored in preferences. It is 1 otherwise, which sends the tap to the shared trip
            // detail page.
            String bookUserId = finalData.getBookUserId();
            if(!TextUtils.isEmpty(bookUserId) && bookUserId.equals(SharedPreferencesUtils.getUserLogoData(fragment.mContext,"userId"))){
                finalType = 0;
            }else{
                finalType = 1;
            }
            vHolder.view_rc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Any exception from the preference write or the activity launch is logged
                    // with its message, and the tap then does nothing further.
                    try{
                        //进详情之前标记一下schedulekeysdata
                        SharedPreferencesUtils.putOrderData(fragment.mContext,"schedulekeysdata","1");
                        // Own bookings open the detail page for their route type (1 flight, 2 car,
                        // 3 hotel, 4 train). An own booking of any other type opens nothing.
                        if (finalType == 0) {
                            if (finalData.getRouteType().equals("1")) {//机票.
                                BaseActivity.getForegroundActivity().openActivitySchedule(BranchActivity.class,"branchType",BranchActivity.MeORDERDET,BaseActivity.ANIM_WX,finalData);
                            }else if(finalData.getRouteType().equals("2")){//专车.
                                BaseActivity.getForegroundActivity().openActivitySchedule(BranchActivity.class, "branchType", BranchActivity.CARORDERDETAIL,BaseActivity.ANIM_WX, finalData);
                            }else if(finalData.getRouteType().equals("3")){//酒店.
                                BaseActivity.getForegroundActivity().openActivitySchedule(BranchActivity.class, "branchType", BranchActivity.HOTELORDERDETALIS,BaseActivity.ANIM_WX, finalData);
                            }else if(finalData.getRouteType().equals("4")){//火车.
                                BaseActivity.getForegroundActivity().openActivitySchedule(BranchActivity.class, "branchType", BranchActivity.TRAINORDERDETAIL,BaseActivity.ANIM_WX, finalData);
                            }
                        }else{
                            BaseActivity.getForegroundActivity().openActivitySchedule(BranchActivity.class, "branchType", BranchActivity.TRIPDETAIL,BaseActivity.ANIM_WX, finalData);
                        }
                    }catch(Exception e){
                        FeibaLog.e(e.getMessage());
                    }
                }
            });
            vHolder.rl_car_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The order data is read again from the entry when the card is tapped. A
                    // matching channel name starts CarFourthActivity with the order as the extra
                    // "carOrderDidiData". Every other channel opens the DIOpenSDK page with an
                    // empty parameter map.
                    CarOrderDidiData carOrderDidiData1 = finalData.getCarOrderDidiData();
                    if("曹操专车".equals(carOrderDidiData1.getChannelName())){
                        Intent intent = new Intent(fragment.mContext,CarFourthActivity.class);
                        intent.putExtra("carOrderDidiData", carOrderDidiData1);
                        fragment.mContext.startActivity(intent);
                    }else{
                        DIOpenSDK.showDDPage(fragment.mContext,new HashMap<>());
                    }
                }
            });
        }
    }

    /**
     * Holds both cards of item_trip_order. The route card has a type icon, title, date, cost time,
     * endpoint labels and times. The car card has a channel icon, channel name, time-and-address
     * line and status.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        private RelativeLayout view_rc;
        private ImageView image_type;
        private TextView tv_title,tv_content,tv_date,tv_train_cost_time,tv_fly_add,tv_fly_end,tv_from_time,tv_end_time;
        private RelativeLayout rl_car_content;
        private ImageView image_car_channel;
        private TextView tv_channel_name,tv_car_time_address,tv_car_state;

        public MyHolder(View itemView) {
            super(itemView);
            view_rc = itemView.findViewById(R.id.view_rc);
            image_type = itemView.findViewById(R.id.image_type);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_train_cost_time = itemView.findViewById(R.id.tv_train_cost_time);
            tv_fly_add = itemView.findViewById(R.id.tv_fly_add);
            tv_fly_end = itemView.findViewById(R.id.tv_fly_end);
            tv_from_time = itemView.findViewById(R.id.tv_from_time);
            tv_end_time = itemView.findViewById(R.id.tv_end_time);
            rl_car_content = itemView.findViewById(R.id.rl_car_content);
            image_car_channel = itemView.findViewById(R.id.image_car_channel);
            tv_channel_name = itemView.findViewById(R.id.tv_channel_name);
            tv_car_time_address = itemView.findViewById(R.id.tv_car_time_address);
            tv_car_state = itemView.findViewById(R.id.tv_car_state);
        }
    }

    /**
     * No header holder is created; this always returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }
}
