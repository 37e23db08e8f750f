/*
 * Shows the transport legs of a trip approval as rows: an outbound or return label with the
 * departure day, an icon for plane, train or other, and the route. Booking is offered only for
 * vehicle types "1" and "2", and only while the activity's `type` is "1" and the approval status
 * is "1" or "4". A tap on a plane leg shows `TravelVehiclesDialog` for government-procurement
 * users. Otherwise it writes air search keys into the order preferences and opens `BranchActivity`
 * on the flight list. A tap on a train leg shows a notice through `showDialog` when trains are not
 * enabled; otherwise it writes train search keys and opens the train list.
 */
package com.dorravo.feiba.adapter;

import android.content.Intent;
import android.os.Bundle;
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
import com.dorravo.feiba.activity.BusinessTripApplyActivity;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.dialog.TravelVehiclesDialog;
import com.dorravo.feiba.fragment.model.bean.CorpTravelApprovalData;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;
import com.garnovan.app_sdk.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TravelVehiclesAdapter extends BaseRecyclerAdapter<CorpTravelApprovalData.TravelVehicles> {

    private View getView;
    private BusinessTripApplyActivity applyActivity;
    /**
     * Holds the last dialog created by `showDialog`, replaced on each call.
     */
    public NotCancelDialog notCancelDialog;

    public TravelVehiclesAdapter(BusinessTripApplyActivity applyActivity){
        this.applyActivity = applyActivity;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_travel_vehicles, parent, false);
        return new MyHolder(getView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, final CorpTravelApprovalData.TravelVehicles getData) {
        if (viewHolder instanceof MyHolder) {
            try {
                MyHolder holder = (MyHolder) viewHolder;
                holder.tv_date_type.setTag(RealPosition);
                int position = Integer.parseInt(String.valueOf(holder.tv_date_type.getTag()));
                // As in the hotel adapter, data comes from `mDatas` at the tagged position, not
                // from `getData`.
                CorpTravelApprovalData.TravelVehicles data = mDatas.get(position);
                StringBuffer type_date = new StringBuffer();
                // Voyage "1" is labelled outbound; any other value, including an empty one, is
                // labelled return.
                if (data.getVoyage().equals("1")){
                    type_date.append("去程  ");
                }else {
                    type_date.append("回程  ");
                }
                // `append` returns the same buffer, so the label and the month-day are passed to
                // `setText` together as one CharSequence.
                holder.tv_date_type.setText(type_date.append(TimeUtils.mMonthDay(data.getDepartureTime())));

                // Reset to visible before the type check because holders are reused; a row earlier
                // bound to an "other" leg would otherwise stay hidden.
                holder.rl_booking.setVisibility(View.VISIBLE);
                if (data.getVehicleType().equals("1")){//飞机
                    holder.image_sign.setBackgroundResource(R.mipmap.order_air);
                }else if (data.getVehicleType().equals("2")){//火车
                    holder.image_sign.setBackgroundResource(R.mipmap.order_train);
                }else {//其他交通工具
                    holder.image_sign.setBackgroundResource(R.mipmap.else_image);
                    // Legs that are neither plane nor train lose the booking area entirely, so
                    // they cannot be tapped.
                    holder.rl_booking.setVisibility(View.GONE);
                }
                holder.tv_city.setText(data.getDepartureName() + " - " + data.getDestinationName());
                // This repeats the hotel adapter's gating; it is evaluated even for hidden "other"
                // rows.
                if (applyActivity.type.equals("1")){//有跳转
                    String acceptStatus = applyActivity.approvalData.getApprovalStatus();
                    holder.tv_booking.setVisibility(View.VISIBLE);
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
                FeibaLog.e(e.getMessage());
            }
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_date_type;
        private TextView tv_city;
        private TextView tv_booking;
        private ImageView image_sign;
        private RelativeLayout rl_booking;

        public MyHolder(View v) {
            super(v);
            tv_date_type =  (TextView) v.findViewById(R.id.tv_date_type);
            tv_city = (TextView) v.findViewById(R.id.tv_city);
            tv_booking = (TextView) v.findViewById(R.id.tv_booking);
            image_sign = (ImageView) v.findViewById(R.id.image_sign);
            rl_booking = (RelativeLayout) v.findViewById(R.id.rl_booking);
        }
    }

    /**
     * 跳转到预定机票或火车票
     */
    private void OnViewClickListener(MyHolder holder, final int position, final CorpTravelApprovalData.TravelVehicles data) {
        holder.rl_booking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DateUtils.wayData(TimeUtil.getNowDate(), TimeUtils.dateMsToDate(data.getDepartureTime()));
                String beginSubDate = TimeUtils.subdate(data.getDepartureTime());
                // The departure day in milliseconds is computed once and compared against now in
                // both the air and train branches.
                long time = TimeUtils.date2mills(beginSubDate);//出发日期的毫秒数
                // Written before the mode check, so it is stored even when a dialog is shown
                // instead of a list.
                SharedPreferencesUtils.putOrderData(applyActivity, "typeStyle", "0");
                if (data.getVehicleType().equals("1")) {//飞机
                    String isGovernmentCorp = SharedPreferencesUtils.getUserLogoData(applyActivity, "isGovernmentCorp");
                    // The empty check lets a missing preference fall through to the normal flight
                    // search.
                    if (!TextUtils.isEmpty(isGovernmentCorp) && isGovernmentCorp.equals("1")) {
                        // Government-procurement users book through the dialog, which receives the
                        // leg; none of the air search keys below are written for them.
                        TravelVehiclesDialog dialog = new TravelVehiclesDialog(applyActivity, applyActivity);
                        dialog.setTravelVehicles(data);
                        dialog.show();
                    } else {
                        Intent intent = new Intent(applyActivity, BranchActivity.class);
                        // The "yyyy-MM-dd" pattern has to match the strings from `getNowDate` and
                        // `subdate`, or parsing throws and the catch below runs.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date subDate;
                        intent.putExtra("branchType", BranchActivity.AIRLIST);//机票
                        SharedPreferencesUtils.putOrderData(applyActivity, "government", "0");//否 政采
                        SharedPreferencesUtils.putOrderData(applyActivity, "wayMark", "0");
                        SharedPreferencesUtils.putOrderData(applyActivity, "airMark", "0");
                        try {
                            //比对日期
                            if (TimeUtils.getNowDates() >= time) {//出发日期不晚于当前时间，日期为当前日期
                                SharedPreferencesUtils.putOrderData(applyActivity, "airStarttime", TimeUtil.getNowDate());
                                subDate = sdf.parse(TimeUtil.getNowDate());
                            } else {
                                SharedPreferencesUtils.putOrderData(applyActivity, "airStarttime", TimeUtils.dateMsToDate(data.getDepartureTime()));
                                subDate = sdf.parse(TimeUtils.subdate(data.getDepartureTime()));
                            }
                        } catch (Exception e) {
                            FeibaLog.e(e.getMessage());
                            // A parse failure leaves `subDate` null, and that null is still passed
                            // to `getWeekOfDate` for the weekday key.
                            subDate = null;
                        }
                        String airStarttimeweek = TimeUtils.getWeekOfDate(subDate);
                        SharedPreferencesUtils.putOrderData(applyActivity, "airStarttimeweek", airStarttimeweek);
                        // The city names and codes stored below come straight from the leg, in
                        // from-then-to order.
                        SharedPreferencesUtils.putOrderData(applyActivity, "airStartcityOne", data.getDepartureName());//出发地
                        SharedPreferencesUtils.putOrderData(applyActivity, "airStartcityTwo", data.getDestinationName());//目的地
                        SharedPreferencesUtils.putOrderData(applyActivity, "airStartcityOnecode", data.getFromCityCode());//出发地code
                        SharedPreferencesUtils.putOrderData(applyActivity, "airStartcityTwocode", data.getToCityCode());//目的地code
                        applyActivity.startActivity(intent);
                    }
                }else if (data.getVehicleType().equals("2")){//火车
                    String isOpen = SharedPreferencesUtils.getUserLogoData(applyActivity, "trainIsOpen");
                    // "0" means the train feature is not enabled, so only the notice is shown and
                    // no train keys are written.
                    if (isOpen.equals("0")){//未开通该功能
                        showDialog("代理人尚未开通火车功能");
                    }else {
                        Intent intent = new Intent(applyActivity, BranchActivity.class);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date subDate;
                        try {
                            if (TimeUtils.getNowDates() >= time) {//出发日期不晚于当前时间，日期为当前日期
                                SharedPreferencesUtils.putOrderData(applyActivity, "trainDate", TimeUtil.getNowDate());
                                subDate = sdf.parse(TimeUtil.getNowDate());
                            } else {
                                // Unlike the air branch, which stores `dateMsToDate` output, the
                                // train date key stores the `subdate` form of the departure time.
                                SharedPreferencesUtils.putOrderData(applyActivity, "trainDate", TimeUtils.subdate(data.getDepartureTime()));
                                subDate = sdf.parse(TimeUtils.subdate(data.getDepartureTime()));
                            }
                        } catch (Exception e) {
                            FeibaLog.e(e.getMessage());
                            subDate = null;
                        }
                        String startweeks = TimeUtils.getWeekOfDate(subDate);
                        SharedPreferencesUtils.putOrderData(applyActivity, "startweeks", startweeks);
                        //获取到出发地、目的地
                        SharedPreferencesUtils.putOrderData(applyActivity, "trainCityStart", data.getDepartureName());//出发地
                        SharedPreferencesUtils.putOrderData(applyActivity, "trainCityEnd", data.getDestinationName());//目的地
                        SharedPreferencesUtils.putOrderData(applyActivity, "trainCityStartCode", data.getFromCityCode());//发
                        SharedPreferencesUtils.putOrderData(applyActivity, "trainCityEndCode", data.getToCityCode());//到
                        // Tells `BranchActivity` to open the train ticket list.
                        intent.putExtra("branchType", BranchActivity.TRAINLIST);//火车票
                        applyActivity.startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Shows a one-button notice with a fixed title; its result callback does nothing, so the
     * dialog only informs.
     */
    public void showDialog(String message) {
        notCancelDialog = new NotCancelDialog(applyActivity, "温馨提示", message, null, new NotCancelDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean isCancel, Bundle data) {
            }
        }, true, "确定");
        // A touch outside the dialog does not dismiss it; the user must press the button.
        notCancelDialog.setCanceledOnTouchOutside(false);
        notCancelDialog.show();
    }
}
