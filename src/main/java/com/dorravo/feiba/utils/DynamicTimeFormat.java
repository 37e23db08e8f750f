/*
 * Subclasses SimpleDateFormat so it can be passed wherever a DateFormat is expected. The pattern
 * handed to super is never used by format, which builds a fresh formatter for each call.
 */
package com.dorravo.feiba.utils;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 下拉刷新头部的“更新于”时间：今天显示 HH:mm，今年显示 MM-dd HH:mm，更早显示 yyyy-MM-dd，
 * 结果套入构造时给出的格式（如 "更新于 %s"）
 */
public class DynamicTimeFormat extends SimpleDateFormat {

    /**
     * A String.format template with one %s slot that receives the chosen time text.
     */
    private final String mFormat;

    public DynamicTimeFormat(String format) {
        super("yyyy-MM-dd HH:mm", Locale.CHINA);
        this.mFormat = format;
    }

    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
        Calendar now = Calendar.getInstance();
        Calendar other = Calendar.getInstance();
        other.setTime(date);
        String pattern;
        // The year is compared first because DAY_OF_YEAR alone would match the same day in another
        // year; e.g. a date exactly one year ago shows yyyy-MM-dd, not HH:mm.
        if (now.get(Calendar.YEAR) != other.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd";
        } else if (now.get(Calendar.DAY_OF_YEAR) != other.get(Calendar.DAY_OF_YEAR)) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "HH:mm";
        }
        String time = new SimpleDateFormat(pattern, Locale.CHINA).format(date);
        toAppendTo.append(String.format(mFormat, time));
        return toAppendTo;
    }

    @Override
    public Date parse(String text, ParsePosition pos) {
        return DateFormat.getDateInstance().parse(text, pos);
    }
}
