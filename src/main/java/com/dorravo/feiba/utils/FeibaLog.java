/*
 * Thin wrappers around android.util.Log that output nothing unless BuildConfig.LOG_DEBUG is set,
 * plus a file logger that appends timestamped lines. Messages pass through String.valueOf, so a
 * null msg is logged as the text null.
 */
package com.dorravo.feiba.utils;

import android.util.Log;

import com.dorravo.feiba.BuildConfig;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 应用日志：BuildConfig.LOG_DEBUG 为 true 时输出
 */
public class FeibaLog {

    /**
     * Default tag for the one-argument and throwable overloads; the two-string overload takes its
     * own tag.
     */
    private static final String TAG = "feiba";

    public static void e(String msg) {
        if (BuildConfig.LOG_DEBUG) {
            Log.e(TAG, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (BuildConfig.LOG_DEBUG) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg, Throwable tr) {
        if (BuildConfig.LOG_DEBUG) {
            Log.e(TAG, String.valueOf(msg), tr);
        }
    }

    /**
     * 追加一行带时间的日志到临时目录下的 feiba_log.txt
     */
    public static void FileLog(String msg) {
        // In non-debug builds nothing reaches either logcat or the file.
        if (!BuildConfig.LOG_DEBUG) {
            return;
        }
        Log.i(TAG, String.valueOf(msg));
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        FileWriter writer = null;
        try {
            // The true argument opens the file in append mode, so each call adds one line and the
            // file keeps growing across calls.
            writer = new FileWriter(new File(System.getProperty("java.io.tmpdir"), "feiba_log.txt"), true);
            writer.write(time + " " + msg + "\n");
        } catch (Exception e) {
            // Write failures are only reported to logcat; the caller never sees an exception.
            Log.e(TAG, "FileLog: " + e.getMessage());
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
