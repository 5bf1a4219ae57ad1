package com.seldenia.base.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Time stamps (milliseconds) to and from text. */
public class DateUtil {

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String formatNow(String pattern) {
        return format(System.currentTimeMillis(), pattern);
    }

    /** A stamp in milliseconds as "yyyy-MM-dd HH:mm:ss". */
    public static String stampToTimeMills(String stamp) {
        return stampToTimeMills(stamp, "yyyy-MM-dd HH:mm:ss");
    }

    public static String stampToTimeMills(String stamp, String pattern) {
        return format(Long.parseLong(stamp.trim()), pattern);
    }

    /** A stamp in milliseconds as "yyyy-MM-dd". */
    public static String stampToTime(String stamp) {
        return stampToTimeMills(stamp, "yyyy-MM-dd");
    }

    /** "yyyy-MM-dd HH:mm:ss" (or "yyyy-MM-dd") to milliseconds; 0 for text that is neither. */
    public static long getTimeMillis(String time) {
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
            } catch (ParseException | NullPointerException ignored) {
            }
        }
        return 0;
    }

    /** Whether the stamp (milliseconds) falls on today. */
    public static boolean handleDate(long millis) throws ParseException {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }
}
