package com.tuya.smart.camera.widget;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Day and time helpers of the playback ruler (local time).
 */
public class CalendarUtils {

    public static long getTodayStart(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static String getHourMinute(long millis) {
        return new SimpleDateFormat("HH:mm", Locale.US).format(new Date(millis));
    }

    public static String getHour(long millis) {
        return new SimpleDateFormat("HH", Locale.US).format(new Date(millis));
    }

    /**
     * Whether the second lies in the piece from start to end (seconds).
     */
    public static boolean isCurrentTimeArea(long second, int start, int end) {
        return second >= start && second <= end;
    }
}
