/*
 * Builds one row per travel leg of a travel approval on the home screen, and turns button taps
 * into the start of a flight or train search. onBind labels each leg as outbound or return and
 * shows its date and route. It shows the procurement button only for flight legs when the user's
 * isGovernmentCorp value is "1". Each tap picks a start date, writes the search parameters through
 * the order-data preferences helper, and only then starts BranchActivity with a branchType extra.
 * A train tap for an account whose trainIsOpen value is "0" shows a notice dialog instead.
 */
package com.dorravo.feiba.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.fragment.HomeFragment;
import com.dorravo.feiba.fragment.model.bean.CorpTravelApprovalData;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;
import com.garnovan.app_sdk.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ApprovalTripAdapter extends BaseRecyclerAdapter<CorpTravelApprovalData.TravelVehicles>{

    /**
     * Holds the row view from the latest onCreate call; each new row replaces it.
     */
    public View getView;
    /**
     * The dialog built by the most recent showDialog call.
     */
    public NotCancelDialog notCancelDialog;


    /**
     * Supplies the context for inflating rows, reading and writing preferences, and starting
     * activities.
     */
    private HomeFragment fragment;

    public ApprovalTripAdapter(HomeFragment fragment) {

        this.fragment = fragment;
    }





    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getView = LayoutInflater.from(fragment.mContext).inflate(R.layout.item_approval_trip, parent, false);

        return new MyHolder(getView);
    }



    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, CorpTravelApprovalData.TravelVehicles infoBean) {
         if (holder instanceof MyHolder){
             try{
            final MyHolder myHolder = (MyHolder) holder;
            // The position round-trips through the booking button's tag, so poistion equals
            // position. Both listeners below capture finalData, the record at that index.
            myHolder.btn_booking.setTag(position);
            int poistion = Integer.parseInt(String.valueOf(myHolder.btn_booking.getTag()));

            final CorpTravelApprovalData.TravelVehicles finalData = mDatas.get(poistion);

                 // Voyage "1" is outbound and any other non-empty value is return. An empty or
                 // null voyage also counts as outbound.
                 if (!TextUtils.isEmpty(finalData.getVoyage())){
                     if (finalData.getVoyage().equals("1")){
                         myHolder.tv_type_city.setText("去程");
                     }else{
                         myHolder.tv_type_city.setText("返程");
                     }
                 }else{
                     myHolder.tv_type_city.setText("去程");
                 }


                // Shows the month and day of departure, and the route as "departure -
                // destination".
                myHolder.tv_date_day.setText(TimeUtils.mMonthDay(finalData.getDepartureTime()));
                myHolder.tv_city_date.setText(finalData.getDepartureName() + " - " + finalData.getDestinationName());

                // Read once per bind and used only for the procurement button decision below.
                String isGovernmentCorp = SharedPreferencesUtils.getUserLogoData(fragment.mContext,"isGovernmentCorp");
            // Vehicle type "1" is a flight. The procurement button appears only when the leg is a
            // flight and isGovernmentCorp is exactly "1". Otherwise it is set to GONE, so it takes
            // no space in the row.
            if (finalData.getVehicleType() .equals("1")){//机票

                if (!TextUtils.isEmpty(isGovernmentCorp) && isGovernmentCorp.equals("1")) {
                    myHolder.btn_zhengcai.setText("政采\n预订");
                    myHolder.btn_zhengcai.setVisibility(View.VISIBLE);
                }else{
                    myHolder.btn_zhengcai.setVisibility(View.GONE);
                }
            }else{//非机票  隐藏政采按钮
                myHolder.btn_zhengcai.setVisibility(View.GONE);
            }

                 // The "\n" splits the button label across two lines.
                 myHolder.btn_booking.setText("公务\n出行");
                 myHolder.btn_booking.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         Intent intent = new Intent(fragment.mContext, BranchActivity.class);
                         SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                         Date d = null;
                         String weekOfDate=null;
                         // data is the departure time passed through subdate and then date2mills.
                         // If the current time is at or past it, the search starts from today's
                         // date; otherwise it starts from the departure date. For example, a leg
                         // whose departure date has already passed searches from today, so the
                         // search date is never earlier than today.
                         long data = TimeUtils.date2mills(TimeUtils.subdate(finalData.getDepartureTime()));

                        if (finalData.getVehicleType().equals("1")) {
                            // A flight tap from this button marks the search as non-procurement
                            // ("government" "0"). It also resets typeStyle, wayMark and airMark to
                            // "0" before the dates and cities are stored.
                            intent.putExtra("branchType", BranchActivity.AIRLIST);

                            SharedPreferencesUtils.putOrderData(fragment.mContext, "government", "0");//否 政采
                            SharedPreferencesUtils.putOrderData(fragment.mContext, "typeStyle", "0");
                            SharedPreferencesUtils.putOrderData(fragment.mContext, "wayMark", "0");
                            SharedPreferencesUtils.putOrderData(fragment.mContext, "airMark", "0");

                            try {
                                if (TimeUtils.getNowDates() >= data){//当前时间大于出发时间
                                    SharedPreferencesUtils.putOrderData(fragment.mContext, "airStarttime", TimeUtil.getNowDate());
                                    // The chosen date string is parsed as yyyy-MM-dd only to
                                    // obtain a Date for the weekday. If parsing throws, the
                                    // exception is logged and d stays null.
                                    d = simpleDateFormat.parse(TimeUtil.getNowDate());
                                }else{
                                    SharedPreferencesUtils.putOrderData(fragment.mContext, "airStarttime", TimeUtils.subdate(finalData.getDepartureTime()));
                                    d = simpleDateFormat.parse(TimeUtils.subdate(finalData.getDepartureTime()));
                                }


                            } catch (Exception e) {
                                FeibaLog.e(e.getMessage());
                            }

                            // The weekday, the city names and the city codes are stored under the
                            // flight search keys.
                            weekOfDate = TimeUtils.getWeekOfDate(d);
                            SharedPreferencesUtils.putOrderData(fragment.mContext, "airStarttimeweek", weekOfDate);
                            SharedPreferencesUtils.putOrderData(fragment.mContext, "airStartcityOne", finalData.getDepartureName());
                            SharedPreferencesUtils.putOrderData(fragment.mContext, "airStartcityTwo", finalData.getDestinationName());

                            SharedPreferencesUtils.putOrderData(fragment.mContext, "airStartcityOnecode", finalData.getFromCityCode());
                            SharedPreferencesUtils.putOrderData(fragment.mContext, "airStartcityTwocode", finalData.getToCityCode());


                        } else if (finalData.getVehicleType().equals("2")) {//火车

                            // Per-account train flag from user data; only the value "0" blocks the
                            // train search.
                            String is = SharedPreferencesUtils.getUserLogoData(fragment.mContext, "trainIsOpen");

                            if (is.equals("0")) {
                                // The train feature is off for this account: the dialog is shown
                                // and the booking screen is not opened.
                                showDialog("代理人尚未开通火车功能");
                                return;
                            } else {
                                try {
                                    if (TimeUtils.getNowDates() >= data){
                                        // Train searches use their own keys (trainDate,
                                        // startweeks, trainCityStart/End and their codes) instead
                                        // of the flight keys.
                                        SharedPreferencesUtils.putOrderData(fragment.mContext, "trainDate", TimeUtil.getNowDate());
                                        d = simpleDateFormat.parse(TimeUtil.getNowDate());
                                    }else{
                                        SharedPreferencesUtils.putOrderData(fragment.mContext, "trainDate", TimeUtils.subdate(finalData.getDepartureTime()));
                                        d = simpleDateFormat.parse(TimeUtils.subdate(finalData.getDepartureTime()));
                                    }


                                } catch (Exception e) {
                                    FeibaLog.e(e.getMessage());
                                }

                                weekOfDate = TimeUtils.getWeekOfDate(d);

                                SharedPreferencesUtils.putOrderData(fragment.mContext, "typeStyle", "0");//单程
                                SharedPreferencesUtils.putOrderData(fragment.mContext, "startweeks", weekOfDate);//选择出行周
                                SharedPreferencesUtils.putOrderData(fragment.mContext, "trainCityStart", finalData.getDepartureName());//起始站
                                SharedPreferencesUtils.putOrderData(fragment.mContext, "trainCityEnd", finalData.getDestinationName());//到站

                                SharedPreferencesUtils.putOrderData(fragment.mContext, "trainCityStartCode", finalData.getFromCityCode());//起始站
                                SharedPreferencesUtils.putOrderData(fragment.mContext, "trainCityEndCode", finalData.getToCityCode());//到站

                                }
                            // Reached only when the train feature is on, because the "0" branch
                            // returns before this point.
                            intent.putExtra("branchType", BranchActivity.TRAINLIST);
                        }
                         // Also reached for vehicle types other than "1" and "2". In that case
                         // nothing is written and the intent carries no branchType extra.
                         fragment.mContext.startActivity(intent);

                     }
                 });

                 // Runs the same date choice as the flight path above, but writes "government"
                 // "1". Here the date conversion sits inside the try, so a failure in it is logged
                 // rather than thrown out of onClick.
                 myHolder.btn_zhengcai.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         Intent intent = new Intent(fragment.mContext, BranchActivity.class);

                         SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                         Date d = null;
                         String weekOfDate=null;
                         try {
                             long data = TimeUtils.date2mills(TimeUtils.subdate(finalData.getDepartureTime()));

                             if (TimeUtils.getNowDates() >= data){//当前时间大于出发时间
                                 SharedPreferencesUtils.putOrderData(fragment.mContext, "airStarttime", TimeUtil.getNowDate());
                                 d = simpleDateFormat.parse(TimeUtil.getNowDate());
                             }else{
                                 SharedPreferencesUtils.putOrderData(fragment.mContext, "airStarttime", TimeUtils.subdate(finalData.getDepartureTime()));
                                 d = simpleDateFormat.parse(TimeUtils.subdate(finalData.getDepartureTime()));
                             }


                         } catch (Exception e) {
                             FeibaLog.e(e.getMessage());
                         }

                         weekOfDate = TimeUtils.getWeekOfDate(d);

                         intent.putExtra("branchType", BranchActivity.AIRLIST);
                         SharedPreferencesUtils.putOrderData(fragment.mContext, "government", "1");
                         SharedPreferencesUtils.putOrderData(fragment.mContext, "typeStyle", "0");
                         SharedPreferencesUtils.putOrderData(fragment.mContext, "wayMark", "0");
                         SharedPreferencesUtils.putOrderData(fragment.mContext, "airMark", "0");
                         SharedPreferencesUtils.putOrderData(fragment.mContext, "airStarttimeweek", weekOfDate);
                         SharedPreferencesUtils.putOrderData(fragment.mContext, "airStartcityOne", finalData.getDepartureName());
                         SharedPreferencesUtils.putOrderData(fragment.mContext, "airStartcityTwo", finalData.getDestinationName());

                         SharedPreferencesUtils.putOrderData(fragment.mContext, "airStartcityOnecode", finalData.getFromCityCode());
                         SharedPreferencesUtils.putOrderData(fragment.mContext, "airStartcityTwocode", finalData.getToCityCode());

                         fragment.mContext.startActivity(intent);
                     }
                 });
             }catch (Exception e){
                 // Binding errors are logged and not rethrown, so later rows still bind.
                 FeibaLog.e(e.getMessage());

             }

        }


    }


    /**
     * Builds a new dialog on each call, titled "friendly reminder", with message s and a single
     * "OK" button. Its result callback does nothing. Touching outside does not close it.
     */
    public void showDialog(String s) {
        notCancelDialog = new NotCancelDialog(fragment.mContext, "温馨提示", s, null,
                new NotCancelDialog.AlertDialogUser() {
                    @Override
                    public void onResult(boolean confirm, Bundle bundle) {

                    }
                }, true, "确定");
        notCancelDialog.setCanceledOnTouchOutside(false);
        notCancelDialog.show();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int type) {
        // Returns null, so no header row view is supplied by this adapter.
        return null;
    }



    /**
     * Looks up the row's three text views and two buttons once so onBind can reuse them.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        private TextView tv_type_city;
        private TextView tv_date_day;
        private TextView tv_city_date;
        private Button btn_booking;
        private Button btn_zhengcai;

        public MyHolder(View view) {
            super(view);


            tv_type_city=(TextView)view.findViewById(R.id.tv_type_city);
            tv_date_day=(TextView)view.findViewById(R.id.tv_date_day);
            tv_city_date=(TextView)view.findViewById(R.id.tv_city_date);
            btn_booking=(Button)view.findViewById(R.id.btn_booking);
            btn_zhengcai=(Button)view.findViewById(R.id.btn_zhengcai);
        }
    }
}
