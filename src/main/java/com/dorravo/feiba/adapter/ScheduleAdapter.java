/*
 * Binds the home screen's schedule list, one row per entry held in the list given to setData. Each
 * row is drawn either as a travel-approval card (route type "7") or as a booked trip (flight "1",
 * car "2", hotel "3", train "4"). getView inflates or reuses a row through ViewHolder and resets
 * the shared visibility defaults. It then fills the row and attaches click listeners. Approval
 * cards split the approved vehicles into flight and train lists and wire three booking buttons. A
 * button either writes search parameters through SharedPreferencesUtils and starts BranchActivity,
 * or opens ApprovalTripDialog when there is more than one choice. Trip rows open detail screens
 * through the foreground BaseActivity, and rely on the fragment's mContext, presenter and
 * tripType.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.BusinessTripApplyActivity;
import com.dorravo.feiba.activity.CarFourthActivity;
import com.dorravo.feiba.activity.CarThirdActivity;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.dialog.ApprovalTripDialog;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.fragment.HomeFragment;
import com.dorravo.feiba.fragment.model.bean.CarOrderDidiData;
import com.dorravo.feiba.fragment.model.bean.CorpTravelApprovalData;
import com.dorravo.feiba.fragment.model.bean.LoginUserString;
import com.dorravo.feiba.fragment.model.bean.ScheduleBeanString;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.garnovan.app_sdk.util.TimeUtil;
import com.sdu.didi.openapi.DIOpenSDK;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * List adapter whose rows share one layout; what each row shows is switched by visibility, so
 * every bind must set, not just add, the state of any view a previous row may have changed.
 */
public class ScheduleAdapter extends BaseAdapter {
    /**
     * Must be set through setData before the list asks for a count, because getCount dereferences
     * it with no null check.
     */
    public List<ScheduleBeanString.SheduleResponse> data;
    public View getview;
    public Context context;
    public int postions;
    public NotCancelDialog notCancelDialog;
    public LoginUserString response;
    public List<LoginUserString.EnterpriseImage> imageList;
    private LayoutInflater li;
    /**
     * Hours and minutes split from a colon-separated cost time, e.g. "2:30" becomes ["2","30"] and
     * is shown as "2h30m". It is shared by all rows: only a value containing ":" reassigns it, and
     * the flight and train branches read it in the same getView call.
     */
    private String[] costTime=null;
    private HomeFragment fragment;
    /**
     * The fragment is kept for its mContext, presenter and tripType, which binding and every click
     * listener read later.
     */
    public ScheduleAdapter(Context mContext,HomeFragment fragment) {
        li = LayoutInflater.from(mContext);
        this.context=mContext;
        this.fragment = fragment;
    }

    /**
     * Stores the list reference without calling notifyDataSetChanged, so the rows change only when
     * the caller triggers a refresh.
     */
    public void setData(List<ScheduleBeanString.SheduleResponse> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        // Throws if setData has not been called, since data starts out null.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order and are not tied to a
        // particular entry.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;

        if (convertView == null) {
            vh = new ViewHolder();

            // The null parent means layout attributes on the root of item_schedule_recycler are
            // not applied against the list.
            convertView = li.inflate(R.layout.item_schedule_recycler, null);
            //正常行程
            vh.ll_trip_content = (LinearLayout) convertView.findViewById(R.id.ll_trip_content);
            //审批行程
            vh.tv_the_recent_trip = (TextView) convertView.findViewById(R.id.tv_the_recent_trip);
            vh.tv_tianhou = (TextView) convertView.findViewById(R.id.tv_tianhou);
            vh.ll_the_recent_trip = (LinearLayout) convertView.findViewById(R.id.ll_the_recent_trip);
            vh.ll_approval_order = (LinearLayout) convertView.findViewById(R.id.ll_approval_order);
            vh.recycler_order = (RecyclerView) convertView.findViewById(R.id.recycler_order);
            vh.ll_get_more = (LinearLayout) convertView.findViewById(R.id.ll_get_more);
            vh.tv_more = (TextView) convertView.findViewById(R.id.tv_more);
            vh.image_more = (ImageView) convertView.findViewById(R.id.image_more);
            vh.rl_approval_content = (RelativeLayout) convertView.findViewById(R.id.rl_approval_content);

            vh.rl_city = (RelativeLayout) convertView.findViewById(R.id.rl_city);
            vh.view_rc = (RelativeLayout) convertView.findViewById(R.id.view_rc);
            vh.rl_car_content = (RelativeLayout) convertView.findViewById(R.id.rl_car_content);
            vh.view_bottom = convertView.findViewById(R.id.view_bottom);
            vh.rl_head_time = (RelativeLayout) convertView.findViewById(R.id.rl_head_time);
            vh.tv_head_date = (TextView) convertView.findViewById(R.id.tv_head_date);
            vh.tv_head_week = (TextView) convertView.findViewById(R.id.tv_head_week);
            vh.image_sign = (ImageView) convertView.findViewById(R.id.image_sign);
            vh.image_type = (ImageView) convertView.findViewById(R.id.image_type);
            vh.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            vh.rl_order_detail = (RelativeLayout) convertView.findViewById(R.id.rl_order_detail);
            vh.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            vh.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            vh.tv_train_cost_time = (TextView) convertView.findViewById(R.id.tv_train_cost_time);
            vh.tv_fly_add = (TextView) convertView.findViewById(R.id.tv_fly_add);
            vh.tv_fly_end = (TextView) convertView.findViewById(R.id.tv_fly_end);
            vh.tv_from_time = (TextView) convertView.findViewById(R.id.tv_from_time);
            vh.tv_end_time = (TextView) convertView.findViewById(R.id.tv_end_time);
            vh.rl_air = (RelativeLayout) convertView.findViewById(R.id.rl_air);
            vh.rl_hotel = (RelativeLayout) convertView.findViewById(R.id.rl_hotel);
            vh.rl_foot = (RelativeLayout) convertView.findViewById(R.id.rl_foot);
            vh.tv_hotel_from_time = (TextView) convertView.findViewById(R.id.tv_hotel_from_time);
            vh.tv_hotel_cost_time = (TextView) convertView.findViewById(R.id.tv_hotel_cost_time);
            vh.tv_hotel_end_time = (TextView) convertView.findViewById(R.id.tv_hotel_end_time);
            vh.tv_room_type = (TextView) convertView.findViewById(R.id.tv_room_type);
            vh.tv_foot_one = (TextView) convertView.findViewById(R.id.tv_foot_one);
            vh.tv_meal_type = (TextView) convertView.findViewById(R.id.tv_meal_type);
            vh.tv_travel_purpose = (TextView) convertView.findViewById(R.id.tv_travel_purpose);
            vh.tv_approval_status = (TextView) convertView.findViewById(R.id.tv_approval_status);
            vh.tv_approval_city = (TextView) convertView.findViewById(R.id.tv_approval_city);
            vh.tv_approval_date = (TextView) convertView.findViewById(R.id.tv_approval_date);

            vh.tv_order_fly = (TextView) convertView.findViewById(R.id.tv_order_fly);
            vh.tv_order_train = (TextView) convertView.findViewById(R.id.tv_order_train);
            vh.tv_order_hotel = (TextView) convertView.findViewById(R.id.tv_order_hotel);
            //用车
            vh.image_car_channel = (ImageView) convertView.findViewById(R.id.image_car_channel);
            vh.tv_channel_name = (TextView) convertView.findViewById(R.id.tv_channel_name);
            vh.tv_car_time_address = (TextView) convertView.findViewById(R.id.tv_car_time_address);
            vh.tv_car_state = (TextView) convertView.findViewById(R.id.tv_car_state);
            //酒店
            vh.tv_ruzhu = (TextView) convertView.findViewById(R.id.tv_ruzhu);

            // The holder is stored on the view so that a recycled row reaches the else branch and
            // skips all the findViewById lookups.
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final ViewHolder finalVh1 = vh;
        // The bottom spacer shows only under the final row. Both branches are needed because a
        // recycled view keeps whichever visibility it had before.
        if (position == data.size() - 1) {
            finalVh1.view_bottom.setVisibility(View.VISIBLE);
        } else {
            finalVh1.view_bottom.setVisibility(View.GONE);
        }
        //默认显示行程
        finalVh1.ll_trip_content.setVisibility(View.VISIBLE);
        // Defaults for a trip row; the approval and hotel branches below override them, and
        // resetting here undoes what a recycled approval or hotel row left behind.
        finalVh1.rl_air.setVisibility(View.VISIBLE);
        finalVh1.rl_approval_content.setVisibility(View.GONE);
        finalVh1.rl_hotel.setVisibility(View.GONE);
        // getRouteType must not return null, because equals is called on it directly here and
        // inside the click listener.
        final String routeType = data.get(position).getRouteType();

        //1.飞机 2.汽车 3.酒店 4.火车
        if (routeType.equals("7")) {
            //判断为审批行程单
            finalVh1.ll_trip_content.setVisibility(View.GONE);
            // ll_trip_content is forced visible above for every row, so this branch hides it again
            // to show only the approval card.
            finalVh1.rl_approval_content.setVisibility(View.VISIBLE);
            //最近一次行程时间以及距今多少天
            if (!TextUtils.isEmpty(data.get(position).getTheRecentTrip())) {
                // The value is the day count until the most recent trip. "0" shows the today label
                // with the suffix hidden. Any other value, such as "3", is shown as-is with the
                // suffix visible. An empty value hides the whole line.
                finalVh1.ll_the_recent_trip.setVisibility(View.VISIBLE);
                //当天出行
                if (data.get(position).getTheRecentTrip().equals("0")) {
                    finalVh1.tv_tianhou.setVisibility(View.GONE);
                    finalVh1.tv_the_recent_trip.setText("今天");
                } else {
                    finalVh1.tv_the_recent_trip.setText(data.get(position).getTheRecentTrip());
                    finalVh1.tv_tianhou.setVisibility(View.VISIBLE);
                }
            } else {
                finalVh1.ll_the_recent_trip.setVisibility(View.GONE);
            }
            //审批行程详细
            final CorpTravelApprovalData corpTravelApprovalData = data.get(position).getCorpTravelApprovalData();
            // The approval text and all three booking buttons are configured only when the
            // approval data is present.
            if (corpTravelApprovalData != null) {
                //备注出行事由
                finalVh1.tv_travel_purpose.setText(corpTravelApprovalData.getTravelPurpose());
                //出行地点
                finalVh1.tv_approval_city.setText(corpTravelApprovalData.getTravelDeparture() + " → " + corpTravelApprovalData.getTravelDestination());
                //出行日期
                finalVh1.tv_approval_date.setText(TimeUtils.mMonthDay(corpTravelApprovalData.getTravelStartTime()) + " - " + TimeUtils.mMonthDay(corpTravelApprovalData.getTravelEndTime()) + "  " + corpTravelApprovalData.getTravelDays() + "天");
                //航班 -> vehicleType  交通工具类型1：飞机 2：火车
                //获取交通工具列表    获取酒店列表
                final List<CorpTravelApprovalData.TravelVehicles> travelVehicles = corpTravelApprovalData.getTravelVehicles();
                // Raw list; its elements are cast to TravelAccommodations inside the hotel click
                // listener.
                final List travelAccommodationsList = corpTravelApprovalData.getTravelAccommodations();
                final List flyList = new ArrayList();
                final List trainList = new ArrayList();
                // Only vehicle type "1" goes to flyList and "2" to trainList; other types are
                // dropped. For example, types "1","2","1" give two flights and one train.
                // getVehicleType must not be null. Both lists are new on each bind and are
                // captured by the listeners below.
                if (travelVehicles != null && travelVehicles.size() > 0) {
                    for (int i = 0; i < travelVehicles.size(); i++) {
                        if (travelVehicles.get(i).getVehicleType().equals("1")) {
                            flyList.add(travelVehicles.get(i));
                        } else if (travelVehicles.get(i).getVehicleType().equals("2")) {
                            trainList.add(travelVehicles.get(i));
                        }
                    }
                }
                // The hotel button gets the blue background and a click listener only when stays
                // exist. In the else branch the listener is cleared, so a recycled view does not
                // keep the listener from the row it was bound to before.
                if (travelAccommodationsList != null && travelAccommodationsList.size() > 0) {
                    finalVh1.tv_order_hotel.setBackgroundResource(R.drawable.blue_two_shape);
                    finalVh1.tv_order_hotel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The booking screens read typeStyle from order data; it is set to "0"
                            // before either path.
                            SharedPreferencesUtils.putOrderData(fragment.mContext,"typeStyle","0");
                            // Exactly one stay goes straight to the hotel list with its city and
                            // dates. Two or more open ApprovalTripDialog so the user can pick one.
                            if (travelAccommodationsList.size() == 1) {
                                Intent intent = new Intent(fragment.mContext, BranchActivity.class);
                                //入住已过期则默认今天入住、明天离店
                                long h_p_mils = TimeUtils.date2mills(TimeUtils.subdate(((CorpTravelApprovalData.TravelAccommodations) travelAccommodationsList.get(0)).getStartTime()));
                                long h_d_mils = TimeUtils.date2mills(TimeUtils.subdate(((CorpTravelApprovalData.TravelAccommodations) travelAccommodationsList.get(0)).getEndTime())) + 1440 * 60 * 1000L;
                                // Three cases are compared against TimeUtils.getNowDates. Past the
                                // extended end, the stay becomes today to tomorrow. On or after
                                // the start, it runs from today to the approved end. Before the
                                // start, the approved dates are kept. Example: approved start S
                                // and end S+2, viewed on S+1, gives today through S+2.
                                if (TimeUtils.getNowDates() > h_d_mils) {
                                    SharedPreferencesUtils.putOrderData(fragment.mContext,"hoteldatastart", TimeUtil.getNowDate());
                                    SharedPreferencesUtils.putOrderData(fragment.mContext, "hoteldataend", TimeUtils.dateMsToDate("" + (TimeUtils.getNowTime() + 1440 * 60 * 1000L)));
                                } else if (TimeUtils.getNowDates() >= h_p_mils) {
                                    SharedPreferencesUtils.putOrderData(fragment.mContext,"hoteldatastart", TimeUtil.getNowDate());
                                    SharedPreferencesUtils.putOrderData(fragment.mContext, "hoteldataend", TimeUtils.dateMsToDate(((CorpTravelApprovalData.TravelAccommodations) travelAccommodationsList.get(0)).getEndTime()));
                                } else {
                                    SharedPreferencesUtils.putOrderData(fragment.mContext,"hoteldatastart", TimeUtils.dateMsToDate(((CorpTravelApprovalData.TravelAccommodations) travelAccommodationsList.get(0)).getStartTime()));
                                    SharedPreferencesUtils.putOrderData(fragment.mContext, "hoteldataend", TimeUtils.dateMsToDate(((CorpTravelApprovalData.TravelAccommodations) travelAccommodationsList.get(0)).getEndTime()));
                                }
                                SharedPreferencesUtils.putOrderData(fragment.mContext, "typeStyle", "0");
                                SharedPreferencesUtils.putOrderData(fragment.mContext, "hotelcitylist", ((CorpTravelApprovalData.TravelAccommodations) travelAccommodationsList.get(0)).getCityName());
                                SharedPreferencesUtils.putOrderData(fragment.mContext, "hotelcitycode", ((CorpTravelApprovalData.TravelAccommodations) travelAccommodationsList.get(0)).getCityCode());
                                // Empties or removes price, star, keyword, district, hotel type
                                // and location keys, so values an earlier search stored under
                                // these keys are not carried into this search.
                                SharedPreferencesUtils.putOrderData(fragment.mContext, "starRateCode", "");
                                SharedPreferencesUtils.putOrderData(fragment.mContext, "lowPrice", "");
                                SharedPreferencesUtils.putOrderData(fragment.mContext, "highPrice", "");
                                SharedPreferencesUtils.putOrderData(fragment.mContext, "kwHotelAddress", "");
                                SharedPreferencesUtils.putOrderData(fragment.mContext, "selectType", "0");
                                SharedPreferencesUtils.clear(fragment.mContext, "district");
                                SharedPreferencesUtils.clear(fragment.mContext, "hotelType");
                                SharedPreferencesUtils.clear(fragment.mContext, "hotelLocaltion");
                                SharedPreferencesUtils.clear(fragment.mContext, "kwShow");
                                // branchType picks which screen BranchActivity shows; HOTELLIST
                                // here, AIRLIST and TRAINLIST in the other buttons.
                                intent.putExtra("branchType", BranchActivity.HOTELLIST);
                                fragment.mContext.startActivity(intent);
                            } else {
                                ApprovalTripDialog dialog = new ApprovalTripDialog(fragment.mContext,fragment);
                                dialog.setHotelList(travelAccommodationsList);
                                dialog.show();
                            }
                        }
                    });
                } else {
                    finalVh1.tv_order_hotel.setBackgroundResource(R.drawable.two_d9d9d9_shape);
                    finalVh1.tv_order_hotel.setOnClickListener(null);
                }
                //机票
                final String isGovernmentCorp = SharedPreferencesUtils.getUserLogoData(fragment.mContext, "isGovernmentCorp");
                if (flyList.size() > 0) {
                    finalVh1.tv_order_fly.setBackgroundResource(R.drawable.blue_two_shape);
                    finalVh1.tv_order_fly.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The direct path needs both exactly one flight and isGovernmentCorp
                            // equal to "0". Otherwise, even a single flight goes through the
                            // dialog.
                            if ((flyList.size() == 1 && isGovernmentCorp.equals("0"))) {
                                Intent intent = new Intent(fragment.mContext, BranchActivity.class);
                                // Stays null if parsing throws. The exception is only logged, and
                                // execution still goes on to getWeekOfDate.
                                Date airStarttime = null;
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                long lt = TimeUtils.date2mills(TimeUtils.subdate(((CorpTravelApprovalData.TravelVehicles) flyList.get(0)).getDepartureTime()));
                                // Sets the flight-search flags to "0" before the dates and cities
                                // are written and the activity starts.
                                intent.putExtra("branchType", BranchActivity.AIRLIST);
                                SharedPreferencesUtils.putOrderData(fragment.mContext, "government", "0");
                                SharedPreferencesUtils.putOrderData(fragment.mContext, "typeStyle", "0");
                                SharedPreferencesUtils.putOrderData(fragment.mContext, "wayMark", "0");
                                SharedPreferencesUtils.putOrderData(fragment.mContext, "airMark", "0");
                                try {
                                    // A departure day already reached or passed is replaced by
                                    // today. Either date is stored as the start date and parsed
                                    // with yyyy-MM-dd, so that getWeekOfDate can derive its
                                    // weekday.
                                    if (TimeUtils.getNowDates() >= lt) {
                                        SharedPreferencesUtils.putOrderData(fragment.mContext, "airStarttime", TimeUtil.getNowDate());
                                        airStarttime = simpleDateFormat.parse(TimeUtil.getNowDate());
                                    } else {
                                        SharedPreferencesUtils.putOrderData(fragment.mContext, "airStarttime", TimeUtils.subdate(((CorpTravelApprovalData.TravelVehicles) flyList.get(0)).getDepartureTime()));
                                        airStarttime = simpleDateFormat.parse(TimeUtils.subdate(((CorpTravelApprovalData.TravelVehicles) flyList.get(0)).getDepartureTime()));
                                    }
                                } catch (Exception e) {
                                    FeibaLog.e(e.getMessage());
                                }
                                String weekOfDate = TimeUtils.getWeekOfDate(airStarttime);
                                SharedPreferencesUtils.putOrderData(fragment.mContext, "airStarttimeweek", weekOfDate);
                                // Departure and arrival names and city codes always come from the
                                // first and only flight.
                                SharedPreferencesUtils.putOrderData(fragment.mContext, "airStartcityOne", ((CorpTravelApprovalData.TravelVehicles) flyList.get(0)).getDepartureName());
                                SharedPreferencesUtils.putOrderData(fragment.mContext, "airStartcityTwo", ((CorpTravelApprovalData.TravelVehicles) flyList.get(0)).getDestinationName());
                                SharedPreferencesUtils.putOrderData(fragment.mContext, "airStartcityOnecode", ((CorpTravelApprovalData.TravelVehicles) flyList.get(0)).getFromCityCode());
                                SharedPreferencesUtils.putOrderData(fragment.mContext, "airStartcityTwocode", ((CorpTravelApprovalData.TravelVehicles) flyList.get(0)).getToCityCode());
                                fragment.mContext.startActivity(intent);
                            } else {
                                SharedPreferencesUtils.putOrderData(fragment.mContext,"typeStyle","0");
                                ApprovalTripDialog dialog = new ApprovalTripDialog(fragment.mContext,fragment);
                                dialog.setFlyList(flyList);
                                dialog.show();
                            }
                        }
                    });
                } else {
                    finalVh1.tv_order_fly.setBackgroundResource(R.drawable.two_d9d9d9_shape);
                    finalVh1.tv_order_fly.setOnClickListener(null);
                }
                // The train button is enabled when there are trains, or when there are only
                // flights, because flights can be turned into train choices below.
                if (trainList.size() > 0 || flyList.size() > 0) {
                    finalVh1.tv_order_train.setBackgroundResource(R.drawable.blue_two_shape);
                    finalVh1.tv_order_train.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // When trainIsOpen is "0", only a notice dialog is shown and nothing
                            // is written for booking. The stored value must not be null.
                            if (SharedPreferencesUtils.getUserLogoData(fragment.mContext, "trainIsOpen").equals("0")) {
                                showDialog("代理人尚未开通火车功能");
                            } else {
                                SharedPreferencesUtils.putOrderData(fragment.mContext,"typeStyle","0");
                                if (trainList.size()>0) {
                                    // Same date rule as the single-flight path: a passed departure
                                    // becomes today, and the date and its weekday are stored
                                    // before TRAINLIST starts.
                                    if (trainList.size() == 1 ) {
                                        long a = TimeUtils.date2mills(TimeUtils.subdate(((CorpTravelApprovalData.TravelVehicles) trainList.get(0)).getDepartureTime()));
                                        Intent intent = new Intent(fragment.mContext, BranchActivity.class);
                                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                        Date simpleDateFormats=null;
                                        try {
                                            if (TimeUtils.getNowDates() >= a) {
                                                SharedPreferencesUtils.putOrderData(fragment.mContext, "trainDate", TimeUtil.getNowDate());
                                                simpleDateFormats = simpleDateFormat.parse(TimeUtil.getNowDate());
                                            } else {
                                                SharedPreferencesUtils.putOrderData(fragment.mContext, "trainDate", TimeUtils.subdate(((CorpTravelApprovalData.TravelVehicles) trainList.get(0)).getDepartureTime()));
                                                simpleDateFormats = simpleDateFormat.parse(TimeUtils.subdate(((CorpTravelApprovalData.TravelVehicles) trainList.get(0)).getDepartureTime()));
                                            }
                                        } catch (Exception e) {
                                            FeibaLog.e(e.getMessage());
                                        }
                                        String weekOfDate = TimeUtils.getWeekOfDate(simpleDateFormats);
                                        SharedPreferencesUtils.putOrderData(fragment.mContext, "startweeks", weekOfDate);
                                        SharedPreferencesUtils.putOrderData(fragment.mContext, "trainCityStart", ((CorpTravelApprovalData.TravelVehicles) trainList.get(0)).getDepartureName());
                                        SharedPreferencesUtils.putOrderData(fragment.mContext, "trainCityEnd", ((CorpTravelApprovalData.TravelVehicles) trainList.get(0)).getDestinationName());
                                        SharedPreferencesUtils.putOrderData(fragment.mContext, "trainCityStartCode", ((CorpTravelApprovalData.TravelVehicles) trainList.get(0)).getFromCityCode());
                                        SharedPreferencesUtils.putOrderData(fragment.mContext, "trainCityEndCode", ((CorpTravelApprovalData.TravelVehicles) trainList.get(0)).getToCityCode());
                                        intent.putExtra("branchType", BranchActivity.TRAINLIST);
                                        fragment.mContext.startActivity(intent);
                                    } else {
                                        ApprovalTripDialog dialog = new ApprovalTripDialog(fragment.mContext,fragment);
                                        dialog.setTrainList(trainList);
                                        dialog.show();
                                    }
                                } else {
                                    //没有火车行程时按航班行程生成火车选项
                                    for (int i = 0; i < flyList.size(); i++) {
                                        CorpTravelApprovalData.TravelVehicles vehicles=new CorpTravelApprovalData.TravelVehicles();
                                        vehicles.setDepartureName(((CorpTravelApprovalData.TravelVehicles)flyList.get(i)).getDepartureName());
                                        vehicles.setDepartureTime(((CorpTravelApprovalData.TravelVehicles)flyList.get(i)).getDepartureTime());
                                        vehicles.setDestinationName(((CorpTravelApprovalData.TravelVehicles)flyList.get(i)).getDestinationName());
                                        vehicles.setFromCityCode(((CorpTravelApprovalData.TravelVehicles)flyList.get(i)).getFromCityCode());
                                        vehicles.setToCityCode(((CorpTravelApprovalData.TravelVehicles)flyList.get(i)).getToCityCode());
                                        vehicles.setVehicleType("2");
                                        vehicles.setVoyage(((CorpTravelApprovalData.TravelVehicles)flyList.get(i)).getVoyage());
                                        trainList.add(vehicles);
                                    }
                                    ApprovalTripDialog dialog = new ApprovalTripDialog(fragment.mContext,fragment);
                                    dialog.setTrainList(trainList);
                                    dialog.show();
                                }
                            }
                        }
                    });
                } else {
                    finalVh1.tv_order_train.setBackgroundResource(R.drawable.two_d9d9d9_shape);
                    finalVh1.tv_order_train.setOnClickListener(null);
                }
            }
            //订单列表
            final List<ScheduleBeanString.SheduleResponse> corpUserRoutesDatas = data.get(position).getCorpUserRoutesDatas();
            if (corpUserRoutesDatas != null && corpUserRoutesDatas.size() > 0) {
                finalVh1.ll_approval_order.setVisibility(View.VISIBLE);
                TripOrderAdapter tripOrderAdapter = new TripOrderAdapter(fragment);
                tripOrderAdapter.setDatas(corpUserRoutesDatas);
                finalVh1.recycler_order.setAdapter(tripOrderAdapter);
                fragment.presenter.initRecyclerView(finalVh1.recycler_order);
                finalVh1.recycler_order.setVisibility(View.VISIBLE);
                finalVh1.tv_more.setText("点击收起");
                finalVh1.image_more.setBackgroundResource(R.mipmap.hoteldetailsarrowup);
            } else {
                // With no orders the whole section is hidden, so its toggle is never reached.
                finalVh1.ll_approval_order.setVisibility(View.GONE);
            }
            // Tapping the card opens BusinessTripApplyActivity with the row's whole response as
            // the extra.
            finalVh1.rl_approval_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(fragment.mContext, BusinessTripApplyActivity.class);
                    // data.get(position) is read at click time, so it returns whatever the list
                    // holds at that position when the card is tapped.
                    intent.putExtra("corpTravelApprovalData", data.get(position));
                    fragment.mContext.startActivity(intent);
                }
            });
            // The toggle keeps this holder, so the listener always acts on the views of the row it
            // was attached to.
            final ViewHolder finalVh3 = finalVh1;
            finalVh1.ll_get_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label text is the state. The "view trip" text means collapsed, so the
                    // click expands the list. Any other text counts as expanded, so the click
                    // collapses it.
                    if (finalVh3.tv_more.getText().toString().equals("点击查看行程")) {
                        //查看行程
                        finalVh3.recycler_order.setVisibility(View.VISIBLE);
                        finalVh3.tv_more.setText("点击收起");
                        finalVh3.image_more.setBackgroundResource(R.mipmap.hoteldetailsarrowup);
                    } else {
                        //收起
                        finalVh3.recycler_order.setVisibility(View.GONE);
                        finalVh3.tv_more.setText("点击查看行程");
                        finalVh3.image_more.setBackgroundResource(R.mipmap.hoteldetailsarrow);
                    }
                }
            });


        } else {
            // Resets the trip block as shown and the car block as hidden; the car branch below
            // swaps them.
            finalVh1.view_rc.setVisibility(View.VISIBLE);
            finalVh1.rl_car_content.setVisibility(View.GONE);
            // The date header shows only when isShow is "1"; getIsShow must not be null.
            if (data.get(position).getIsShow().equals("1")) {
                finalVh1.rl_head_time.setVisibility(View.VISIBLE);
            } else {
                finalVh1.rl_head_time.setVisibility(View.GONE);
            }
            // An empty departure date leaves this three-slot array of nulls, and the header text
            // unchanged. Otherwise split on "-" gives year, month and day, and slots 1 and 2
            // become the month and day label.
            String[] month_day = new String[3];
            if (!TextUtils.isEmpty(data.get(position).getDepartureDate())) {
                month_day = data.get(position).getDepartureDate().split("-");
                finalVh1.tv_head_date.setText(month_day[1] + "月" + month_day[2] + "日");
            }

            //计算日期
            int gapCount = DateUtils.getGapCount(DateUtils.getDate(TimeUtil.getNowDate()), DateUtils.getDate(data.get(position).getDepartureDate()));
            String str_date = "";
            if (gapCount == 0) {
                str_date = "今天出行";
            } else if (gapCount > 0) {
                str_date = gapCount + "天后出行";
            }
            // The weekday from DateUtils.getWeek is prefixed with "周"; the travel label follows
            // after two spaces.
            finalVh1.tv_head_week.setText("周" + DateUtils.getWeek(data.get(position).getDepartureDate()) + "  " + str_date);
            // Only a colon-separated cost time updates the shared costTime; other values leave it
            // as it was.
            if (!TextUtils.isEmpty(data.get(position).getCostTime()) && data.get(position).getCostTime().contains(":")) {
                costTime = data.get(position).getCostTime().split(":");
            }
            // Car rows hide the regular trip block and use their own block. getCarOrderDidiData
            // must not be null for this route type.
            if (routeType.equals("2")) {
                finalVh1.view_rc.setVisibility(View.GONE);
                finalVh1.rl_car_content.setVisibility(View.VISIBLE);
                final CarOrderDidiData carOrderDidiData = data.get(position).getCarOrderDidiData();
                finalVh1.tv_channel_name.setText(carOrderDidiData.getChannelName());
                // The status text applies only to the Caocao channel: "1" in progress, "2"
                // completed, "3" awaiting payment, "4" cancelled, "5" cancelling. Any other code
                // clears the text. Every other channel always shows "in progress".
                if ("曹操专车".equals(carOrderDidiData.getChannelName())) {
                    finalVh1.image_car_channel.setBackgroundResource(R.mipmap.caocao_small);
                    String localOrderStatus = carOrderDidiData.getLocalOrderStatus();
                    if (localOrderStatus.equals("1")) {
                        finalVh1.tv_car_state.setText("行程中");
                    } else if (localOrderStatus.equals("2")) {
                        finalVh1.tv_car_state.setText("已完成");
                    } else if (localOrderStatus.equals("3")) {
                        finalVh1.tv_car_state.setText("待支付");
                    } else if (localOrderStatus.equals("4")) {
                        finalVh1.tv_car_state.setText("已取消");
                    } else if (localOrderStatus.equals("5")) {
                        finalVh1.tv_car_state.setText("取消中");
                    } else {
                        finalVh1.tv_car_state.setText("");
                    }
                } else {
                    finalVh1.image_car_channel.setBackgroundResource(R.mipmap.didi_small);
                    finalVh1.tv_car_state.setText("行程中");
                }
                // Text is the formatted request time, two spaces and the pickup address. " - " and
                // the destination are added only when a destination is present.
                StringBuffer sb = new StringBuffer();
                sb.append(TimeUtils.msToTime(carOrderDidiData.getRequestTime()));
                sb.append("  ");
                sb.append(carOrderDidiData.getFromAddress());
                if (!TextUtils.isEmpty(carOrderDidiData.getToAddress())) {
                    sb.append(" - ");
                    sb.append(carOrderDidiData.getToAddress());
                }
                finalVh1.tv_car_time_address.setText(sb.toString());

            } else if (routeType.equals("1")) {
                //1.飞机
                finalVh1.image_type.setBackgroundResource(R.mipmap.trip_airticket_arrow);
                //城市-城市
                finalVh1.tv_title.setText(data.get(position).getFromCity() + "-" + data.get(position).getToCity());
                //航空公司及航班号
                finalVh1.tv_content.setText(data.get(position).getAirlineShortName() + data.get(position).getVehicleNumber());
                //出发日期
                finalVh1.tv_date.setText(data.get(position).getDepartureDate());
                //机场航站楼
                if (!TextUtils.isEmpty(data.get(position).getDepartureTerminal())) {
                    // The terminal is appended directly to the airport name when present;
                    // otherwise the airport name alone is shown.
                    finalVh1.tv_fly_add.setText(data.get(position).getDepartureAirportName() + data.get(position).getDepartureTerminal());
                } else {
                    finalVh1.tv_fly_add.setText(data.get(position).getDepartureAirportName());
                }
                //花费时间
                if (!TextUtils.isEmpty(data.get(position).getCostTime())) {
                    // "2:30" is shown from costTime as "2h30m", and a value without a colon is
                    // shown unchanged. An empty value leaves whatever text the view already had.
                    if (data.get(position).getCostTime().contains(":")) {
                        finalVh1.tv_train_cost_time.setText(costTime[0] + "h" + costTime[1] + "m");
                    } else {
                        finalVh1.tv_train_cost_time.setText(data.get(position).getCostTime());
                    }
                }
                //到达航站楼
                finalVh1.tv_fly_end.setVisibility(View.VISIBLE);
                // The arrival line is made visible just above, because the train branch hides it
                // on rows this view may have shown before.
                if (!TextUtils.isEmpty(data.get(position).getDestinationTerminal())) {
                    finalVh1.tv_fly_end.setText(data.get(position).getDestinationAirportName() + data.get(position).getDestinationTerminal());
                } else {
                    finalVh1.tv_fly_end.setText(data.get(position).getDestinationAirportName());
                }
                //起飞时间
                finalVh1.tv_from_time.setText(data.get(position).getDepartureTime());
                //落地时间
                finalVh1.tv_end_time.setText(data.get(position).getDestinationTime());
                //舱位
                finalVh1.tv_foot_one.setText(data.get(position).getSeatName());
                //餐饮类型
                String type = "不含餐";
                // Meal type "1" shows the meal-included label; any other value keeps the no-meal
                // default. getMealType must not be null.
                if (data.get(position).getMealType().equals("1")) {
                    type = "含餐";
                }
                finalVh1.tv_meal_type.setText(type);
            } else if (routeType.equals("3")) {
                //3.酒店
                finalVh1.rl_hotel.setVisibility(View.VISIBLE);
                // Hotel rows swap the flight and train block for the hotel block.
                finalVh1.rl_air.setVisibility(View.GONE);
                //酒店名称
                finalVh1.tv_title.setText(data.get(position).getAddress());
                // Check-in uses month_day, split from the departure date in the header step.
                // Check-out splits the destination date the same way, reading month and day from
                // slots 1 and 2.
                String[] month_day1=data.get(position).getDestinationDate().split("-");
                //入住时间
                finalVh1.tv_hotel_from_time.setText(month_day[1]+"月"+month_day[2]+"日"+" 周"+DateUtils.getWeek(data.get(position).getDepartureDate()));
                //离店时间
                finalVh1.tv_hotel_end_time.setText(month_day1[1]+"月"+month_day1[2]+"日"+" 周"+DateUtils.getWeek(data.get(position).getDestinationDate()));
                //住几晚
                finalVh1.tv_hotel_cost_time.setText(data.get(position).getCostTime() + "晚");
                //房型
                finalVh1.tv_room_type.setText(data.get(position).getVehicleType() + " " + data.get(position).getVehicleNumber());
            } else if (routeType.equals("4")) {
                //4.火车
                finalVh1.image_type.setBackgroundResource(R.mipmap.trip_trainticket_arrow);
                //车站-车站
                finalVh1.tv_title.setText(data.get(position).getDepartureAirportName() + "-" + data.get(position).getDestinationAirportName());
                //车次
                finalVh1.tv_content.setText(data.get(position).getVehicleNumber());
                //出发日期
                finalVh1.tv_date.setText(data.get(position).getDepartureDate());
                //花费时间
                if (!TextUtils.isEmpty(data.get(position).getCostTime()) && data.get(position).getCostTime().contains(":")) {
                    // Same rule as flights: a colon value uses costTime, e.g. "5:10" gives
                    // "5h10m". Any other value, including an empty one, is shown raw.
                    finalVh1.tv_train_cost_time.setText(costTime[0] + "h" + costTime[1] + "m");
                } else {
                    finalVh1.tv_train_cost_time.setText(data.get(position).getCostTime());
                }
                //车次
                finalVh1.tv_fly_add.setText(data.get(position).getVehicleNumber());
                //隐藏到达航站楼
                finalVh1.tv_fly_end.setVisibility(View.GONE);
                //发车时间
                finalVh1.tv_from_time.setText(data.get(position).getDepartureTime());
                //到达时间
                finalVh1.tv_end_time.setText(data.get(position).getDestinationTime());
                //座位类型
                finalVh1.tv_foot_one.setText(data.get(position).getSeatName());
                //座位号
                String type_handle = data.get(position).getSeatNumber();
                // For trains, the meal-type view carries the seat number instead.
                finalVh1.tv_meal_type.setText(type_handle);
            }

            // When the fragment's tripType is "2", the type icon gets a plain shape first. Each
            // known route type then replaces it with its gray icon.
            if (fragment.tripType.equals("2")){
                finalVh1.image_type.setBackgroundResource(R.drawable.five_top_aoa4a8_shape);
                if (routeType.equals("1")){
                    finalVh1.image_type.setBackgroundResource(R.mipmap.stroke_air_gray);
                }else if (routeType.equals("2")){
                    finalVh1.image_type.setBackgroundResource(R.mipmap.stroke_car_gray);
                }else if (routeType.equals("3")){
                    finalVh1.image_type.setBackgroundResource(R.mipmap.stroke_hotel_gray);
                }else if (routeType.equals("4")){
                    finalVh1.image_type.setBackgroundResource(R.mipmap.stroke_train_gray);
                }
            }

            // 0 means the stored userId booked this entry. An empty or different booker gives 1,
            // which routes the click to the shared trip detail instead of the order detail.
            final  int type;
            if (!TextUtils.isEmpty(data.get(position).getBookUserId())) {
                if (data.get(position).getBookUserId().equals(SharedPreferencesUtils.getUserLogoData(fragment.mContext, "userId"))) {
                    type = 0;
                } else type = 1;
            } else type = 1;
            // The item is captured at bind time, unlike the car listener below, which reads the
            // list again on click.
            final ScheduleBeanString.SheduleResponse finalData = data.get(position);
            finalVh1.view_rc.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    try {
                        // schedulekeysdata is set to "1" before either detail screen opens.
                        SharedPreferencesUtils.putOrderData(fragment.mContext,"schedulekeysdata","1");
                        //0.自己的订单 1.别人的订单
                        if (type == 0) {
                            // Own orders open the detail screen matching the route type; a route
                            // type outside 1-4 opens nothing. Any exception is only logged.
                            if (finalData.getRouteType().equals("1")) {
                                //机票
                                BaseActivity.getForegroundActivity().openActivitySchedule(BranchActivity.class, "branchType", BranchActivity.MeORDERDET,BaseActivity.ANIM_WX, finalData);
                            } else if (finalData.getRouteType().equals("2")) {
                                //汽车
                                BaseActivity.getForegroundActivity().openActivitySchedule(BranchActivity.class, "branchType", BranchActivity.CARORDERDETAIL,BaseActivity.ANIM_WX, finalData);
                            } else if (finalData.getRouteType().equals("3")) {
                                //酒店
                                BaseActivity.getForegroundActivity().openActivitySchedule(BranchActivity.class, "branchType", BranchActivity.HOTELORDERDETALIS,BaseActivity.ANIM_WX, finalData);
                            } else if (finalData.getRouteType().equals("4")) {
                                //火车
                                BaseActivity.getForegroundActivity().openActivitySchedule(BranchActivity.class, "branchType", BranchActivity.TRAINORDERDETAIL,BaseActivity.ANIM_WX, finalData);
                            } }else {
                            // Entries booked by someone else all open TRIPDETAIL, whatever their
                            // route type.
                            BaseActivity.getForegroundActivity().openActivitySchedule(BranchActivity.class, "branchType", BranchActivity.TRIPDETAIL,BaseActivity.ANIM_WX, finalData);
                        }
                    }catch (Exception E){
                        FeibaLog.e(E.getMessage());
                    }
                }
            });
            // Attached on every trip row, but the car block is visible only on car rows, so in
            // practice only those can be tapped.
            finalVh1.rl_car_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fetched again on click; getLocalOrderStatus must not be null for the channel
                    // checked here.
                    CarOrderDidiData carOrderDidiData1 = data.get(position).getCarOrderDidiData();
                    if ("曹操专车".equals(carOrderDidiData1.getChannelName())) {
                        //曹操历史订单判断行程节点 1：行程中   2：已完成   3：待支付   4：已取消   5：取消中
                        if (carOrderDidiData1.getLocalOrderStatus().equals("1")){
                            // Status "1" opens CarThirdActivity; every other status opens
                            // CarFourthActivity with the same order extra.
                            Intent intent = new Intent(fragment.mContext, CarThirdActivity.class);
                            intent.putExtra("carOrderDidiData", carOrderDidiData1);
                            fragment.mContext.startActivity(intent);
                        }else {
                            Intent intent=new Intent(fragment.mContext, CarFourthActivity.class);
                            intent.putExtra("carOrderDidiData",carOrderDidiData1);
                            fragment.mContext.startActivity(intent);
                        }
                    } else {
                        //跳去滴滴订单
                        HashMap<String, String> params =  new HashMap<String, String>();
                        // Other channels open the DIOpenSDK page with an empty parameter map, so
                        // no order is passed to it.
                        DIOpenSDK.showDDPage(fragment.mContext, params);
                    }

                }
            });


        }
        return convertView;
    }

    /**
     * Holds the views found once per inflated row; getView reads them back from the tag on reuse.
     */
    private class ViewHolder {
        //正常行程
        private RelativeLayout view_rc;
        private RelativeLayout rl_car_content;
        private RelativeLayout rl_head_time;
        private TextView tv_head_date;
        private TextView tv_head_week;
        private ImageView image_sign;
        private ImageView image_type;
        private RelativeLayout rl_city;
        private TextView tv_title;
        private TextView tv_content;
        private TextView tv_date;
        private RelativeLayout rl_order_detail;
        private View view_bottom;
        private TextView tv_train_cost_time;
        private TextView tv_fly_add;
        private TextView tv_fly_end;
        private TextView tv_from_time;
        private TextView tv_end_time;
        private RelativeLayout rl_hotel;
        private RelativeLayout rl_foot;
        private RelativeLayout rl_air;
        private TextView tv_hotel_from_time;
        private TextView tv_hotel_cost_time;
        private TextView tv_hotel_end_time;
        private TextView tv_room_type;
        private TextView tv_foot_one;
        private TextView tv_meal_type;
        //审批行程单
        private LinearLayout ll_trip_content;
        private LinearLayout ll_the_recent_trip;
        private TextView tv_the_recent_trip;
        private TextView tv_tianhou;
        private LinearLayout ll_approval_order;
        private RecyclerView recycler_order;
        private LinearLayout ll_get_more;
        private TextView tv_more;
        private ImageView image_more;
        private RelativeLayout rl_approval_content;
        //备注出行事由
        private TextView tv_travel_purpose;
        private TextView tv_approval_status;
        private TextView tv_approval_city;
        private TextView tv_approval_date;
        private TextView tv_order_fly;
        private TextView tv_order_train;
        private TextView tv_order_hotel;
        //用车
        private ImageView image_car_channel;
        private TextView tv_channel_name;
        private TextView tv_car_time_address;
        private TextView tv_car_state;
        //酒店
        private TextView tv_ruzhu;
    }

    /**
     * Shows a notice with the given text and a single confirm button whose callback does nothing;
     * the dialog is also stored in notCancelDialog.
     */
    public void showDialog(String hit) {
        notCancelDialog = new NotCancelDialog(fragment.mContext, "温馨提示", hit,null, new NotCancelDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean confirm, Bundle bundle) {
            }
        },true,"确定");
        // Touching outside does not close it, so the user has to press the button.
        notCancelDialog.setCanceledOnTouchOutside(false);
        notCancelDialog.show();
    }

}
