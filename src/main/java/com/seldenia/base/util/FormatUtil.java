package com.seldenia.base.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Formats of values shown in lists. */
public class FormatUtil {

    /** A time in milliseconds in the given pattern, e.g. "yyyy.MM.dd". */
    public static String formatTimestamp(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
