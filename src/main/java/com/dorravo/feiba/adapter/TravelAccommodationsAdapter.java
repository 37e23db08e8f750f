/*
 * Shows the hotel stays of a trip approval as rows with the date range, nights and rooms, and
 * city, plus a booking button. Binding reads the owning activity's public fields: `type` decides
 * whether the button is visible, and `approvalData`'s status decides whether it is live. A live
 * row's booking area, when tapped, writes check-in and check-out dates, the city and reset hotel
 * filters into the order preferences. It then starts `BranchActivity` on the hotel list. All
 * preference writes finish before `startActivity` is called.
 */
package com.dorravo.feiba.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.BusinessTripApplyActivity;
import com.dorravo.feiba.fragment.model.bean.CorpTravelApprovalData;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;
import com.garnovan.app_sdk.util.TimeUtil;

public class TravelAccommodationsAdapter extends BaseRecyclerAdapter<CorpTravelApprovalData.TravelAccommodations> {

    /**
     * Holds only the most recently inflated row view; each `onCreate` overwrites it.
     */
    private View getView;
    /**
     * Owning activity: supplies `type` and `approvalData` to `onBind`, and serves as the Context
     * for resources, preferences and starting the next screen.
     */
    private BusinessTripApplyActivity applyActivity;

    public TravelAccommodationsAdapter(BusinessTripApplyActivity applyActivity){
        this.applyActivity = applyActivity;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Inflated with `attachToRoot` false, because RecyclerView attaches the row itself.
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_travel_accommodations, parent, false);
        return new MyHolder(getView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        // No header holder is built here, so this adapter never supplies a header row.
        return null;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, final CorpTravelApprovalData.TravelAccommodations getData) {
        if (viewHolder instanceof MyHolder) {
            try {
                MyHolder holder = (MyHolder) viewHolder;
                // The position goes through the view's tag and back, and the row's data is read
                // from `mDatas` at that index; the `getData` argument is not used.
                holder.tv_date_type.setTag(RealPosition);
                int position = Integer.parseInt(String.valueOf(holder.tv_date_type.getTag()));
                CorpTravelApprovalData.TravelAccommodations data = mDatas.get(position);
                holder.tv_date_type.setText(TimeUtils.mMonthDay(data.getStartTime()) + " - " + TimeUtils.mMonthDay(data.getEndTime()));
                // Builds text such as "2晚1间房" from days 2 and roomAmount 1.
                holder.tv_room_count.setText(""+data.getDays()+"晚"+data.getRoomAmount()+"间房");
                holder.tv_city.setText(data.getCityName());
                // If `approvalData` or its status is null, the exception lands in the catch below
                // and the row stays partly bound.
                if (applyActivity.type.equals("1")){//有跳转
                    String acceptStatus = applyActivity.approvalData.getApprovalStatus();
                    holder.tv_booking.setVisibility(View.VISIBLE);
                    // Only statuses "1" and "4" attach a click listener; other statuses just get
                    // the grey style.
                    if (acceptStatus.equals("1") || acceptStatus.equals("4")){
                        holder.tv_booking.setBackgroundResource(R.drawable.two_one_51a6f0_shape);
                        holder.tv_booking.setTextColor(applyActivity.getResources().getColor(R.color.approval_fly));
                        OnViewClickListener(holder, position, data);
                    }else {
                        holder.tv_booking.setBackgroundResource(R.drawable.two_one_a0a4a8_shape);
                        holder.tv_booking.setTextColor(applyActivity.getResources().getColor(R.color.train_order_reminder));
                    }
                }else {//没有跳转 置灰
                    holder.tv_booking.setBackgroundResource(R.drawable.two_one_a0a4a8_shape);
                    holder.tv_booking.setTextColor(applyActivity.getResources().getColor(R.color.train_order_reminder));
                    holder.tv_booking.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // Any failure while binding, such as a null field, is logged and swallowed so the
                // list keeps rendering.
                FeibaLog.e(e.getMessage());
            }
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_date_type;
        private TextView tv_room_count;
        private TextView tv_booking;
        private TextView tv_city;
        private RelativeLayout rl_booking;

        public MyHolder(View v) {
            super(v);
            tv_date_type =  (TextView) v.findViewById(R.id.tv_date_type);
            tv_room_count = (TextView) v.findViewById(R.id.tv_room_count);
            tv_booking = (TextView) v.findViewById(R.id.tv_booking);
            tv_city = (TextView) v.findViewById(R.id.tv_city);
            rl_booking = (RelativeLayout) v.findViewById(R.id.rl_booking);
        }
    }

    /**
     * 跳转到预定酒店
     */
    private void OnViewClickListener(MyHolder holder, final int position, final CorpTravelApprovalData.TravelAccommodations data) {
        // The listener goes on the surrounding `rl_booking` layout, not on the `tv_booking` text
        // itself.
        holder.rl_booking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //酒店
                Intent intent = new Intent(applyActivity, BranchActivity.class);
                //比对酒店日期
                long hotelStart = TimeUtils.date2mills(TimeUtils.subdate(data.getStartTime()));
                long hotelEnd = TimeUtils.date2mills(TimeUtils.subdate(data.getEndTime()));
                // Uses the day-trimmed end date plus one day (86400000 ms). For example, a stay
                // ending the 10th counts as past only once now passes the 10th's value plus 24
                // hours; check-in then becomes today and check-out tomorrow.
                if (TimeUtils.getNowDates() > hotelEnd+ 86400000L) {//离店日期已过，入住今天、离店明天
                    SharedPreferencesUtils.putOrderData(applyActivity, "hoteldatastart", TimeUtil.getNowDate());
                    SharedPreferencesUtils.putOrderData(applyActivity, "hoteldataend", TimeUtils.dateMsToDate(""+(TimeUtils.getNowTime()+86400000L)));
                }else if (TimeUtils.getNowDates() >= hotelStart) {//入住日期不晚于当前时间，入住日期为当前日期
                    SharedPreferencesUtils.putOrderData(applyActivity, "hoteldatastart", TimeUtil.getNowDate());
                    SharedPreferencesUtils.putOrderData(applyActivity, "hoteldataend", TimeUtils.dateMsToDate(data.getEndTime()));
                } else {
                    // The stay is still in the future, so its own start and end dates are used
                    // unchanged.
                    SharedPreferencesUtils.putOrderData(applyActivity, "hoteldatastart", TimeUtils.dateMsToDate(data.getStartTime()));
                    SharedPreferencesUtils.putOrderData(applyActivity, "hoteldataend", TimeUtils.dateMsToDate(data.getEndTime()));
                }
                //酒店城市
                SharedPreferencesUtils.putOrderData(applyActivity, "typeStyle", "0");
                SharedPreferencesUtils.putOrderData(applyActivity, "hotelcitylist", data.getCityName());
                SharedPreferencesUtils.putOrderData(applyActivity, "hotelcitycode",data.getCityCode());
                //清除所有筛选条件
                SharedPreferencesUtils.putOrderData(applyActivity, "starRateCode", "");
                SharedPreferencesUtils.putOrderData(applyActivity, "lowPrice", "");
                SharedPreferencesUtils.putOrderData(applyActivity, "highPrice", "");
                SharedPreferencesUtils.putOrderData(applyActivity, "kwHotelAddress", "");
                SharedPreferencesUtils.putOrderData(applyActivity, "selectType", "0");
                SharedPreferencesUtils.clear(applyActivity, "district");
                SharedPreferencesUtils.clear(applyActivity, "hotelType");
                SharedPreferencesUtils.clear(applyActivity, "hotelLocaltion");
                SharedPreferencesUtils.clear(applyActivity, "kwShow");
                // `branchType` tells `BranchActivity` which screen to open, here the hotel list.
                intent.putExtra("branchType", BranchActivity.HOTELLIST);
                applyActivity.startActivity(intent);
            }
        });
    }
}
