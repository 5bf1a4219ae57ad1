package com.elnorex.SHMechanics.util;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class TimeUtil {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static long getTime() {
        return System.currentTimeMillis();
    }

    /**
     * Hex HMAC-SHA1 of data under key, for the portal's signed requests.
     */
    public static String hamcsha1(String data, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            byte[] bytes = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * How long ago millis was: 刚刚, N分钟前, N小时前, N天前, or the date after 30 days.
     */
    public static String getSpaceTime(long millis) {
        long space = getTime() - millis;
        if (space < MINUTE) return "刚刚";
        if (space < HOUR) return space / MINUTE + "分钟前";
        if (space < DAY) return space / HOUR + "小时前";
        if (space < 30 * DAY) return space / DAY + "天前";
        return format("yyyy-MM-dd", millis);
    }

    public static String getDateFromMillisecond(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    public static String getDateTimeFromMillisecond(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
