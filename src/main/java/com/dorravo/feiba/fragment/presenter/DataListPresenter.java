/*
 * Backs the departure, return and rebooking date screen with two static helpers that
 * DataListOrderSearchPresenter also calls: a yyyy-MM-dd comparison and a list of MONTH_COUNT month
 * entries starting today.
 */
package com.dorravo.feiba.fragment.presenter;

import com.dorravo.feiba.fragment.DataListFrament;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日期选择（出发/返回/改签日期）presenter
 */
public class DataListPresenter {
    /** 日历显示的月数（含当月） */
    private static final int MONTH_COUNT = 6;

    private DataListFrament view;

    public DataListPresenter(DataListFrament dataListFrament) {
        this.view = dataListFrament;
    }

    /**
     * 比较时间的大小
     *
     * @return stime1 早于 stime2 时为 true；任一日期无法解析时为 false
     */
    public boolean getwayData(String stime1, String stime2) {
        return isBefore(stime1, stime2);
    }

    /**
     * A fresh SimpleDateFormat is made on every call, so no formatter state is shared between
     * calls. Equal dates compare to 0 and give false, and a string that fails to parse is caught
     * and also gives false.
     */
    static boolean isBefore(String stime1, String stime2) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        boolean before = false;
        try {
            before = df.parse(stime1).compareTo(df.parse(stime2)) < 0;
        } catch (ParseException e) {
        }
        return before;
    }

    /**
     * 从当月起每月一项（yyyy-MM-dd，当月为今天），供日历列表按月显示
     */
    public List<String> getDateList() {
        return monthList(view.simpleDateFormat);
    }

    static List<String> monthList(SimpleDateFormat format) {
        List<String> list = new ArrayList<>();
        // The same Calendar is moved forward each time, so once Calendar.add clamps the day (a
        // start on the 31st becomes the 30th in a 30-day month), every later entry keeps that
        // smaller day.
        Calendar c = Calendar.getInstance();
        for (int i = 0; i < MONTH_COUNT; i++) {
            list.add(format.format(c.getTime()));
            c.add(Calendar.MONTH, 1);
        }
        return list;
    }
}
