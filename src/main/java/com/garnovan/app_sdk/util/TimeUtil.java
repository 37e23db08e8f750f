/*
 * Formats the current moment as date-only or date-time text, and turns date-time text back into
 * epoch milliseconds. Every method builds its own formatter and uses the JVM's default time zone.
 */
package com.garnovan.app_sdk.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 当前时间的各种格式
 */
public class TimeUtil {

    /**
     * 当前日期 yyyy-MM-dd
     */
    public static String getNowDate() {
        // A new SimpleDateFormat is built on each call, because that class keeps parsing state and
        // is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getNowDatehhss() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm
     */
    public static String getNowDateMd() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss（分页查询的时间点）
     */
    public static String getCurrentTime() {
        return getNowDatehhss();
    }

    /**
     * yyyy-MM-dd HH:mm:ss 格式的时间转为毫秒时间戳字符串
     */
    public static String dataString(String time) throws ParseException {
        // Text that doesn't match the pattern throws ParseException. Because the default zone
        // applies, the same text gives millisecond values that differ by the zone offset on
        // machines set to different zones.
        Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        return String.valueOf(date.getTime());
    }
}
