/*
 * Calendar-day arithmetic for the time picker, using the device's default time zone and locale
 * through Calendar.getInstance.
 */
package com.dorravo.feiba.pickerview;

import java.util.Calendar;

/**
 * 时间选择器用的日期计算。
 */
public class DateUtil {

    /**
     * 按自然日算 millis 比 base 晚几天：同一天为 0，第二天为 1，前一天为 -1。
     */
    public static int getDayOffset(long millis, long base) {
        // Both values are first snapped to midnight, so the time of day is ignored. Rounding
        // absorbs 23- or 25-hour days at daylight-saving changes. For example, 23:00 on one day
        // against 01:00 on the next gives 1.
        return (int) Math.round((startOfDay(millis) - startOfDay(base)) / (24 * 60 * 60 * 1000d));
    }

    /**
     * 当天 0 点的时间戳
     */
    public static long startOfDay(long millis) {
        // Clears hour, minute, second and millisecond on a default-zone calendar, which leaves
        // local midnight of the same day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
