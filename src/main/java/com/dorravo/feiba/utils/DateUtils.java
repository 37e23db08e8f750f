/*
 * Helpers over yyyy-MM-dd strings and two date-time formats, all built on one parse helper that
 * logs the error and returns null on bad input. Each public method turns that null into its own
 * fallback: today, false, 0 or null. Parsing uses the default time zone with Locale.CHINA.
 */
package com.dorravo.feiba.utils;

import com.dorravo.feiba.pickerview.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具：日期字符串为 yyyy-MM-dd
 */
public class DateUtils {

    /**
     * Indexed by Calendar.DAY_OF_WEEK - 1, so Sunday (1) maps to index 0.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private static Date parse(String date, String pattern) {
        try {
            // SimpleDateFormat is lenient by default, so an out-of-range field such as month 13
            // rolls over into the next year instead of failing.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
        } catch (ParseException e) {
            FeibaLog.e(e.getMessage());
            return null;
        }
    }

    /**
     * 星期几（一..日，不带“周”）。参数为 yyyy-MM-dd 日期，或毫秒时间戳字符串
     */
    public static String getWeek(String date) {
        Calendar calendar = Calendar.getInstance();
        // Nine or more digits are read as epoch milliseconds; anything else is parsed as a date. A
        // failed parse leaves the calendar on today, and a null argument throws
        // NullPointerException from matches.
        if (date.matches("\\d{9,}")) {
            calendar.setTimeInMillis(Long.parseLong(date));
        } else {
            Date d = parse(date, "yyyy-MM-dd");
            if (d != null) {
                calendar.setTime(d);
            }
        }
        return WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 星期几（周一..周日）
     */
    public static String getWeekTwos(String date) {
        return "周" + getWeek(date);
    }

    /**
     * 两个日期是否有序：start 不晚于 end 时为 true
     */
    public static boolean wayData(String start, String end) {
        Date s = parse(start, "yyyy-MM-dd");
        Date e = parse(end, "yyyy-MM-dd");
        // An unparsable input gives false, the same answer as an out-of-order pair.
        if (s == null || e == null) {
            return false;
        }
        // Equal dates count as ordered.
        return s.compareTo(e) <= 0;
    }

    /**
     * 日期加 days 天，yyyy-MM-dd
     */
    public static String getCalcDateFormat(String date, int days) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        // If the date does not parse, the count starts from the current moment.
        Date d = parse(date, "yyyy-MM-dd");
        if (d != null) {
            calendar.setTime(d);
        }
        // Calendar.add carries across month and year ends, and a negative days value moves
        // backwards.
        calendar.add(Calendar.DATE, days);
        return sdf.format(calendar.getTime());
    }

    /**
     * yyyy-MM-dd → Date（格式不对时为 null）
     */
    public static Date getDate(String date) {
        return parse(date, "yyyy-MM-dd");
    }

    /**
     * 两个日期相差的天数（end - start）
     */
    public static int getGapCount(Date startDate, Date endDate) {
        // Counts calendar days rather than 24-hour blocks: a start at 23:00 and an end at 01:00
        // the next day give 1. Null dates throw NullPointerException.
        return DateUtil.getDayOffset(endDate.getTime(), startDate.getTime());
    }

    /**
     * yyyy-MM-dd HH:mm → 毫秒（格式不对时为 0）
     */
    public static long getTime(String dateTime) {
        Date d = parse(dateTime, "yyyy-MM-dd HH:mm");
        // The failure value 0 cannot be told apart from a genuine epoch-zero time.
        return d == null ? 0 : d.getTime();
    }

    /**
     * yyyy-MM-dd HH:mm:ss → 毫秒（格式不对时为 0）
     */
    public static long getlongTime(String dateTime) {
        Date d = parse(dateTime, "yyyy-MM-dd HH:mm:ss");
        return d == null ? 0 : d.getTime();
    }
}
