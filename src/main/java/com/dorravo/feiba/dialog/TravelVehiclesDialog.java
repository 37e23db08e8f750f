/*
 * Offers two booking buttons for one travel leg of a business trip application. Both record a
 * "government" flag (0 for btn_booking, 1 for btn_zhengcai), store the leg's date, cities and city
 * codes in shared preferences under air* keys, and open BranchActivity on its AIRLIST page. The
 * leg must be supplied through setTravelVehicles before either button is pressed, because order
 * reads it unconditionally.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.BusinessTripApplyActivity;
import com.dorravo.feiba.fragment.model.bean.CorpTravelApprovalData;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.garnovan.app_sdk.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TravelVehiclesDialog extends Dialog {
    private CorpTravelApprovalData.TravelVehicles travelVehicles;
    /**
     * Used as the Context for the preferences and as the activity that launches the next screen.
     */
    private  BusinessTripApplyActivity applyActivity;

    public TravelVehiclesDialog(Context context, BusinessTripApplyActivity applyActivity) {
        super(context, R.style.updateWindowStyle);
        this.setCanceledOnTouchOutside(true);
        this.applyActivity=applyActivity;

    }

    public CorpTravelApprovalData.TravelVehicles getTravelVehicles() {
        return travelVehicles;
    }

    public void setTravelVehicles(CorpTravelApprovalData.TravelVehicles travelVehicles) {
        this.travelVehicles = travelVehicles;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_travel_vehicles);
        Window window = getWindow();
        Button btn_booking = (Button) window.findViewById(R.id.btn_booking);
        Button btn_zhengcai = (Button) window.findViewById(R.id.btn_zhengcai);
        btn_booking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            order(0);
            }
        });
        btn_zhengcai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order(1);
            }
        });
    }
    /**
     * i is 0 for btn_booking and 1 for btn_zhengcai; any value other than 0 is stored as "1".
     */
    private void order(int i) {
        Intent intent = new Intent(applyActivity, BranchActivity.class);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        intent.putExtra("branchType", BranchActivity.AIRLIST);
        if(i==0){
            SharedPreferencesUtils.putOrderData(applyActivity,"government","0");
        }else{
            SharedPreferencesUtils.putOrderData(applyActivity,"government","1");
        }
        // wayMark and airMark are both reset to "0" on every booking, whichever button was
        // pressed.
        SharedPreferencesUtils.putOrderData(applyActivity,"wayMark","0");
        SharedPreferencesUtils.putOrderData(applyActivity,"airMark","0");
        // Start of the departure day, taken from the date part of getDepartureTime and used to
        // decide which date to search.
        long longstar = TimeUtils.date2mills(TimeUtils.subdate(travelVehicles.getDepartureTime()));
        Date date = null;
        try {
            long now = TimeUtils.getNowDates();
            // If that day has already begun, today's date is used instead, so a past departure
            // never produces a search date earlier than today.
            if(now>=longstar){
                SharedPreferencesUtils.putOrderData(applyActivity,"airStarttime",TimeUtil.getNowDate());
                // The same date string is parsed with yyyy-MM-dd to get a Date for the weekday
                // label.
                date = sdf.parse(TimeUtil.getNowDate());
            }else{
                SharedPreferencesUtils.putOrderData(applyActivity,"airStarttime", TimeUtils.dateMsToDate(travelVehicles.getDepartureTime()));
                date = sdf.parse(TimeUtils.subdate(travelVehicles.getDepartureTime()));
            }
        } catch (Exception e1) {
            FeibaLog.e(e1.getMessage());
            date = null;
        }
        String week = TimeUtils.getWeekOfDate(date);
        SharedPreferencesUtils.putOrderData(applyActivity,"airStarttimeweek", week);
        // Departure and destination names and city codes are stored next to the date and weekday
        // before the activity starts.
        SharedPreferencesUtils.putOrderData(applyActivity,"airStartcityOne",travelVehicles.getDepartureName());
        SharedPreferencesUtils.putOrderData(applyActivity,"airStartcityTwo",travelVehicles.getDestinationName());
        SharedPreferencesUtils.putOrderData(applyActivity,"airStartcityOnecode",travelVehicles.getFromCityCode());
        SharedPreferencesUtils.putOrderData(applyActivity,"airStartcityTwocode",travelVehicles.getToCityCode());
        // The activity is launched from applyActivity; this method does not dismiss the dialog.
        applyActivity.startActivity(intent);
    }
}
