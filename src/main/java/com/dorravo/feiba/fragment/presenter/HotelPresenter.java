/*
 * Manages the hotel search screen's check-in and check-out dates and reports banner clicks. The
 * dates are kept in shared preferences under the "hoteldatastart"/"hoteldataend" keys, and their
 * labels under "hotelstartweeks"/"hotelendweeks". initDataWay writes today and tomorrow into those
 * keys. It then runs DataInit, which rechecks the stored values against today through wayData and
 * rewrites the weekday labels. Last, it copies the dates into the fragment's text views and shows
 * the number of nights. bannerShow hands the click to HotelModel with a listener that only logs.
 */
package com.dorravo.feiba.fragment.presenter;

import android.text.TextUtils;

import com.dorravo.feiba.activity.model.bean.EventBannerShow;
import com.dorravo.feiba.fragment.HotelFragment;
import com.dorravo.feiba.fragment.model.HotelModel;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.garnovan.app_sdk.util.TimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class HotelPresenter {

    private HotelFragment view;
    private HotelModel model;

    public HotelPresenter(HotelFragment ticketHotelLayoutFragment) {
        this.view = ticketHotelLayoutFragment;
        model = new HotelModel(view);
    }

    /**
     * 请求后台上传广告位点击了的接口
     */
    public void bannerShow(String url,EventBannerShow mBannerLogo) {
        // The model sends the request; whatever comes back only reaches the logging listener built
        // below.
        model.bannerShow(url, bannerShowListener(),mBannerLogo);
    }

    /**
     *广告位
     */
    private CommonResponseLogoListener bannerShowListener() {
        // All three callbacks only log the payload, so a banner report never changes the screen.
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String object) {
                FeibaLog.e(object);
            }

            @Override
            public void onError(String object) {
                FeibaLog.e(object);
            }

            @Override
            public void onFailure(String object) {
                FeibaLog.e(object);
            }
        };
    }


    private String[] strTime = null;
    private String[] endTime = null;
    private String goTime;
    private String backTime;

    /**
     * Handles the start key and the end key the same way. A stored date that is not strictly after
     * today (wayData false), or that cannot be parsed, is reset to today with the label "今天". A
     * label still reading "今天" on a date that is not today becomes "周" plus that date's weekday.
     * Example: a stored start of yesterday is reset to today, while a stored start of tomorrow
     * labelled "今天" is relabelled with tomorrow's weekday.
     */
    private void DataInit() {
            if (!TextUtils.isEmpty(SharedPreferencesUtils.getOrderData(view.mContext, "hoteldatastart"))) {
                if (!wayData(TimeUtil.getNowDate(), SharedPreferencesUtils.getOrderData(view.mContext, "hoteldatastart"))) {
                    SharedPreferencesUtils.putOrderData(view.mContext, "hoteldatastart", TimeUtil.getNowDate());
                    SharedPreferencesUtils.putOrderData(view.mContext, "hotelstartweeks", "今天");
                }
                // This check reads the label again after the reset above, so a date that was just
                // reset to today keeps "今天".
                if (SharedPreferencesUtils.getOrderData(view.mContext, "hotelstartweeks").equals("今天")) {
                    if (!TimeUtil.getNowDate().equals(SharedPreferencesUtils.getOrderData(view.mContext, "hoteldatastart"))) {
                        String week = DateUtils.getWeek(SharedPreferencesUtils.getOrderData(view.mContext, "hoteldatastart"));
                        SharedPreferencesUtils.putOrderData(view.mContext, "hotelstartweeks", "周" + week);
                    }
                }
            }
            if (!TextUtils.isEmpty(SharedPreferencesUtils.getOrderData(view.mContext, "hoteldataend"))) {
                if (!wayData(TimeUtil.getNowDate(), SharedPreferencesUtils.getOrderData(view.mContext, "hoteldataend"))) {
                    SharedPreferencesUtils.putOrderData(view.mContext, "hoteldataend", TimeUtil.getNowDate());
                    SharedPreferencesUtils.putOrderData(view.mContext, "hotelendweeks", "今天");
                }
                if (SharedPreferencesUtils.getOrderData(view.mContext, "hotelendweeks").equals("今天")) {
                    if (!TimeUtil.getNowDate().equals(SharedPreferencesUtils.getOrderData(view.mContext, "hoteldataend"))) {
                        String week = DateUtils.getWeek(SharedPreferencesUtils.getOrderData(view.mContext, "hoteldataend"));
                        SharedPreferencesUtils.putOrderData(view.mContext, "hotelendweeks", "周" + week);
                    }
                }
            }
    }

    /**
     * Resets the stay to tonight only, then normalizes the stored values, then fills the views. An
     * exception at any step is logged and skips the view updates that follow it.
     */
    public void initDataWay() {
        try {
            //获取系统日期
            SharedPreferencesUtils.putOrderData(view.mContext, "hoteldatastart", TimeUtil.getNowDate());
            SharedPreferencesUtils.putOrderData(view.mContext, "hotelstartweeks", "今天");
            //明天时间
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Calendar cd = Calendar.getInstance();
            // cd now holds tomorrow and is reused below for the end date, its weekday and the
            // back-date text.
            cd.add(Calendar.DATE, 1);// 增加一天
            SharedPreferencesUtils.putOrderData(view.mContext, "hoteldataend", simpleDateFormat.format(cd.getTime()));
            String tomorrowWeek = DateUtils.getWeek(simpleDateFormat.format(cd.getTime()));
            SharedPreferencesUtils.putOrderData(view.mContext, "hotelendweeks", "周" + tomorrowWeek);
            // Must run after the writes above, because it reads and may rewrite the same keys.
            // Today's start compares equal to today, so it is written again as today.
            DataInit();
            //获取系统时间
            view.tv_hotel_go_week.setText("今天");
            view.tv_hotel_back_week.setText("周" + tomorrowWeek);
            view.tv_hotel_go_date.setText(TimeUtil.getNowDate());
            view.tv_hotel_back_date.setText(simpleDateFormat.format(cd.getTime()));
            //计算两个日期相差几天
            Date d1 = simpleDateFormat.parse(TimeUtil.getNowDate());
            Date d2 = simpleDateFormat.parse(SharedPreferencesUtils.getOrderData(view.mContext, "hoteldataend"));
            long diff = d1.getTime();
            long diff2 = d2.getTime();
            // 1000*60*60*24 = 86,400,000 still fits in an int. Integer division floors the result,
            // so today to tomorrow gives 86,400,000 / 86,400,000 = 1 and the text reads "共1晚".
            long days = (diff2 - diff) / (1000 * 60 * 60 * 24);
            view.tv_hotel_time.setText("共" + days + "晚");
        } catch (Exception e) {
            FeibaLog.e(e.getMessage(), e);
        }
    }

    /**
     * 比较两个日期的大小
     *
     * @return true代表startTime早于endTime
     * false代表startTime不早于endTime或解析失败
     */
    public boolean wayData(String startTime, String endTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        boolean b = false;
        Date date1 = null;
        Date date2 = null;
        try {
            date1 = format.parse(startTime);
            date2 = format.parse(endTime);
            int result = date1.compareTo(date2);
            if (result < 0) {
                b = true;
            } else if (result >= 0) {
                b = false;
            }
        } catch (ParseException e) {
            FeibaLog.e(e.getMessage(), e);
        }
        return b;
    }
}
