/*
 * Formats millisecond timestamps sent as strings into display patterns, and reformats date strings
 * by splitting them. It also does small interval and day arithmetic. Every ms-based method goes
 * through formatMs, whose Long.parseLong throws NumberFormatException on null or non-numeric text.
 * Formatting uses the device's default time zone.
 */
package com.dorravo.feiba.utils;

import com.dorravo.feiba.pickerview.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具：服务端的时间多为毫秒时间戳字符串（ms），界面用的日期为 yyyy-MM-dd
 */
public class TimeUtils {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1, since Calendar numbers Sunday 1 through Saturday 7.
     */
    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private static String format(long ms, String pattern) {
        // A new formatter per call, because SimpleDateFormat keeps internal state and is not
        // thread-safe.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(ms));
    }

    private static String formatMs(String ms, String pattern) {
        return format(Long.parseLong(ms), pattern);
    }

    /**
     * 当前时间毫秒数
     */
    public static long getNowDates() {
        return System.currentTimeMillis();
    }

    /**
     * 今天零点的毫秒数
     */
    public static long getNowTime() {
        // Unlike getNowDates, this returns the start of today as computed by DateUtil.startOfDay.
        return DateUtil.startOfDay(System.currentTimeMillis());
    }

    /**
     * 毫秒 → yyyy-MM-dd（去掉时分秒）
     */
    public static String dateMsToDate(String ms) {
        return formatMs(ms, "yyyy-MM-dd");
    }

    /**
     * 毫秒 → yyyy-MM-dd
     */
    public static String subdate(String ms) {
        return formatMs(ms, "yyyy-MM-dd");
    }

    /**
     * 毫秒 → yyyy-MM-dd HH:mm:ss
     */
    public static String mills2data(String ms) {
        return formatMs(ms, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * yyyy-MM-dd → 当天零点毫秒数，格式不对时返回 0
     */
    public static long date2mills(String date) {
        // A null from DateUtils.getDate maps to 0.
        Date d = DateUtils.getDate(date);
        return d == null ? 0 : d.getTime();
    }

    /**
     * 毫秒 → yyyy-MM-dd HH:mm
     */
    public static String msTodate(String ms) {
        return formatMs(ms, "yyyy-MM-dd HH:mm");
    }

    /**
     * 毫秒 → MM月dd日 HH:mm
     */
    public static String msToday(String ms) {
        return formatMs(ms, "MM月dd日 HH:mm");
    }

    /**
     * 消息时间：毫秒 → yyyy-MM-dd HH:mm
     */
    public static String msTodateMessage(String ms) {
        return formatMs(ms, "yyyy-MM-dd HH:mm");
    }

    /**
     * 毫秒 → MM-dd
     */
    public static String msTodateNoYear(String ms) {
        return formatMs(ms, "MM-dd");
    }

    /**
     * 毫秒 → MM-dd
     */
    public static String msToNoYear(String ms) {
        return formatMs(ms, "MM-dd");
    }

    /**
     * 毫秒 → HH:mm
     */
    public static String msToTime(String ms) {
        return formatMs(ms, "HH:mm");
    }

    /**
     * 毫秒 → HH:mm
     */
    public static String subTime(String ms) {
        return formatMs(ms, "HH:mm");
    }

    /**
     * 毫秒 → HH:mm（起飞、抵达时间）
     */
    public static String gtmTime(String ms) {
        return formatMs(ms, "HH:mm");
    }

    /**
     * 毫秒 → MM月dd日
     */
    public static String mMonthDay(String ms) {
        return formatMs(ms, "MM月dd日");
    }

    /**
     * 毫秒 → yyyy-MM-dd HH:mm
     */
    public static String cut2DateDetail(String ms) {
        return formatMs(ms, "yyyy-MM-dd HH:mm");
    }

    /**
     * yyyy-MM-dd HH:mm(:ss) → MM月dd日
     */
    public static String cut2date(String dateTime) {
        // Keeps the text before the first space and splits it on '-'; e.g. month 03 and day 08
        // give 03月08日, with zero padding copied from the input.
        String[] date = dateTime.split(" ")[0].split("-");
        return date[1] + "月" + date[2] + "日";
    }

    /**
     * yyyy-MM-dd HH:mm(:ss) → HH:mm
     */
    public static String cut2time(String dateTime) {
        // Needs a space followed by at least five characters; e.g. time 14:30:00 gives 14:30, and
        // a string with no space throws ArrayIndexOutOfBoundsException.
        return dateTime.split(" ")[1].substring(0, 5);
    }

    /**
     * 航班日期 yyyy-MM-dd 和起飞时间 HHmm → MM月dd日 HH:mm
     */
    public static String getChangeAirTime(String flightDate, String departureTime) {
        String[] date = flightDate.split("-");
        // departureTime must be at least four digits with no colon, e.g. 0905 gives 09:05; month
        // and day come from the date's second and third fields.
        return date[1] + "月" + date[2] + "日 " + departureTime.substring(0, 2) + ":" + departureTime.substring(2, 4);
    }

    /**
     * 按 pattern 解析字符串
     */
    public static Date getDate(String date, String pattern) throws ParseException {
        // Throws ParseException when the text does not match the pattern.
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
    }

    /**
     * 按 pattern 格式化日期
     */
    public static String getDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 两个毫秒时间的间隔 → XhYm（如 2h15m），整小时为 Xh，不足一小时为 Ym
     */
    public static String getIntervalTime(String startMs, String endMs) {
        // Integer division drops partial minutes, e.g. 89,999 ms counts as 1 minute; an end before
        // the start gives a negative count.
        long minutes = (Long.parseLong(endMs) - Long.parseLong(startMs)) / 60000;
        return minToHour(String.valueOf(minutes));
    }

    /**
     * 两个毫秒时间的间隔 → XhYm
     */
    public static String getintervalTime(String startMs, String endMs) {
        return getIntervalTime(startMs, endMs);
    }

    /**
     * 分钟数 → XhYm：120 为 2h，45 为 45m，135 为 2h15m
     */
    public static String minToHour(String min) {
        long minutes = Long.parseLong(min);
        // Whole hours are tested first, so 0 minutes gives 0h, not 0m.
        if (minutes % 60 == 0) {
            return (minutes / 60) + "h";
        }
        if (minutes / 60 == 0) {
            return (minutes % 60) + "m";
        }
        // Negative input also reaches this point with negative parts, e.g. -90 gives -1h-30m.
        return (minutes / 60) + "h" + (minutes % 60) + "m";
    }

    /**
     * 秒数 → 分钟数（取整）
     */
    public static String scToMinutes(String seconds) {
        // Truncates, e.g. 119 seconds gives 1.
        return String.valueOf(Long.parseLong(seconds) / 60);
    }

    /**
     * yyyy-MM-dd → 后一天 yyyy-MM-dd
     */
    public static String gonextDay(String date) {
        return DateUtils.getCalcDateFormat(date, 1);
    }

    /**
     * yyyy-MM-dd → 三天后 yyyy-MM-dd
     */
    public static String tonextThreeDay(String date) {
        return DateUtils.getCalcDateFormat(date, 3);
    }

    /**
     * yyyy-MM-dd → MM月dd日
     */
    public static String stringToDate(String date) {
        // The input must have at least three '-' parts; e.g. month 12 and day 01 give 12月01日.
        String[] parts = date.split("-");
        return parts[1] + "月" + parts[2] + "日";
    }

    /**
     * 日期是星期几：周日..周六；date 为 null 时取今天
     */
    public static String getWeekOfDate(Date date) {
        // Starts at the current time, so a null date yields today's weekday.
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
