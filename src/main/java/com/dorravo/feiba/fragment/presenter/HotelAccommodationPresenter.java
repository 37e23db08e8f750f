/*
 * Prepares the hotel booking screen from values stored in SharedPreferences. initDataWay fills in
 * a default city when none is stored, reads the shared trip dates, moves a same-day check-out to
 * the next day, copies the dates into hotel-specific keys and shows the number of nights. DataInit
 * checks the stored hotel dates against today with DateUtils.wayData, replaces rejected ones with
 * today, and turns a stale "今天" label into a weekday label.
 */
package com.dorravo.feiba.fragment.presenter;

import android.text.TextUtils;

import com.dorravo.feiba.fragment.HotelAccommodationFragment;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.garnovan.app_sdk.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HotelAccommodationPresenter {
    /**
     * The fragment whose public fields and text views these methods fill in.
     */
    private HotelAccommodationFragment view;

    public HotelAccommodationPresenter(HotelAccommodationFragment view) {
        this.view = view;
    }


    public void initDataWay() {
        try {
            String hotelcitylist = SharedPreferencesUtils.getOrderData(view.mContext, "hotelcitylist");
            // With no stored city name, the name and its code 330100 are both stored and shown;
            // otherwise the code is read from its own key and may differ from the shown name.
            if (TextUtils.isEmpty(hotelcitylist)) {
                SharedPreferencesUtils.putOrderData(view.mContext, "hotelcitylist", "杭州");
                SharedPreferencesUtils.putOrderData(view.mContext, "hotelcitycode", "330100");
                view.hotelcitycode = "330100";
                view.tv_city.setText("杭州");
            } else {
                view.hotelcitycode = SharedPreferencesUtils.getOrderData(view.mContext, "hotelcitycode");
                view.tv_city.setText(hotelcitylist);
            }
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            // The dates come from the general "datastart"/"dataend" keys and are written to the
            // "hotel…" keys below. A missing end date makes equals throw, and the catch only logs
            // it, so nothing is shown.
            String dataStart = SharedPreferencesUtils.getOrderData(view.mContext, "datastart");
            String dataStartweek = SharedPreferencesUtils.getOrderData(view.mContext, "startweeks");
            String dataEnd = SharedPreferencesUtils.getOrderData(view.mContext, "dataend");
            String dataEndweek = SharedPreferencesUtils.getOrderData(view.mContext, "endweeks");
            // Equal dates would give zero nights, so the end moves to the following day and its
            // week label is recomputed, giving a one-night stay.
            if (dataEnd.equals(dataStart)) {
                dataEnd = TimeUtils.gonextDay(dataStart);
                dataEndweek = DateUtils.getWeekTwos(dataEnd);
            }
            String ss = dataStart;
            String ss4 = dataEnd;
            Date d1 = formatter.parse(ss);
            Date d2 = formatter.parse(ss4);
            long l1 = d1.getTime();
            long l2 = d2.getTime();
            SharedPreferencesUtils.putOrderData(view.mContext, "hoteldatastart", dataStart);
            SharedPreferencesUtils.putOrderData(view.mContext, "hotelstartweeks", dataStartweek);
            SharedPreferencesUtils.putOrderData(view.mContext, "hoteldataend", dataEnd);
            SharedPreferencesUtils.putOrderData(view.mContext, "hotelendweeks", dataEndweek);
            view.tv_hotel_go_week.setText(dataStartweek);
            view.tv_hotel_back_week.setText(dataEndweek);
            view.tv_hotel_go_date.setText(dataStart);
            view.tv_hotel_back_date.setText(dataEnd);
            // Whole days between the two parsed dates, with integer division truncating. Example:
            // dates three days apart give 259,200,000 ms divided by 86,400,000, so the label reads
            // "共3晚".
            view.intervalTime = (l2 - l1) / (1000 * 60 * 60 * 24);

            view.tv_hotel_time.setText("共" + view.intervalTime + "晚");

        } catch (Exception e) {
            FeibaLog.e(e.getMessage(), e);
        }

    }

    private void DataInit() {
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getOrderData(view.mContext, "hoteldatastart"))) {
            // If DateUtils.wayData rejects the stored start when given today's date, the start is
            // reset to today and labelled "今天".
            if (!DateUtils.wayData(TimeUtil.getNowDate(), SharedPreferencesUtils.getOrderData(view.mContext, "hoteldatastart")))
                {
                SharedPreferencesUtils.putOrderData(view.mContext, "hoteldatastart", TimeUtil.getNowDate());
                SharedPreferencesUtils.putOrderData(view.mContext, "hotelstartweeks", "今天");
            }
            // A "今天" label only fits today, so a stored start on another day gets "周" plus the
            // DateUtils.getWeek result instead.
            if (SharedPreferencesUtils.getOrderData(view.mContext, "hotelstartweeks").equals("今天")) {
                if (!TimeUtil.getNowDate().equals(SharedPreferencesUtils.getOrderData(view.mContext, "hoteldatastart"))) {
                    String week_start_day = DateUtils.getWeek(SharedPreferencesUtils.getOrderData(view.mContext, "hoteldatastart"));
                    SharedPreferencesUtils.putOrderData(view.mContext, "hotelstartweeks", "周" + week_start_day);
                }
            }
        }
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getOrderData(view.mContext, "hoteldataend"))) {
            // The end date gets the same checks as the start: reset to today if rejected, and
            // relabelled by weekday if "今天" no longer matches.
            if (!DateUtils.wayData(TimeUtil.getNowDate(), SharedPreferencesUtils.getOrderData(view.mContext, "hoteldataend"))) {
                SharedPreferencesUtils.putOrderData(view.mContext, "hoteldataend", TimeUtil.getNowDate());
                SharedPreferencesUtils.putOrderData(view.mContext, "hotelendweeks", "今天");
            }
            if (SharedPreferencesUtils.getOrderData(view.mContext, "hotelendweeks").equals("今天")) {
                if (!TimeUtil.getNowDate().equals(SharedPreferencesUtils.getOrderData(view.mContext, "hoteldataend"))) {
                    String week_end_day = DateUtils.getWeek(SharedPreferencesUtils.getOrderData(view.mContext, "hoteldataend"));
                    SharedPreferencesUtils.putOrderData(view.mContext, "hotelendweeks", "周" + week_end_day);
                }
            }
        }
    }
}
