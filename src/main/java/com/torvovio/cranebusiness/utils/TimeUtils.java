/*
 * Formats epoch milliseconds as text in the device's default time zone, building a fresh
 * SimpleDateFormat on each call so no formatter is shared between threads.
 */
package com.torvovio.cranebusiness.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * Date and time, e.g. "2026-12-16 09:30:00".
     */
    public static String getLongTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    /**
     * Date only, e.g. "2026-12-16".
     */
    public static String getShortTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }
}
