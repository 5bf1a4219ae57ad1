/*
 * Validates an 18-character identity number in three steps: its shape, a birth date that exists
 * and isn't in the future, and a check character. The check multiplies each of the first 17 digits
 * by the matching entry in WEIGHTS, sums the products and looks up sum mod 11 in CHECK.
 */
package com.seldenia.base.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Checks of mainland resident identity card numbers. */
public class IdCardUtil {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /** An 18-character number with a real birth date and the right check character. */
    public static boolean personIdValidation(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) return false;
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        // Non-lenient parsing rejects a date such as 20230230 instead of rolling it over.
        format.setLenient(false);
        try {
            Date birth = format.parse(id.substring(6, 14));
            if (birth.after(new Date())) return false;
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * WEIGHTS[i];
        return Character.toUpperCase(id.charAt(17)) == CHECK[sum % 11];
    }
}
