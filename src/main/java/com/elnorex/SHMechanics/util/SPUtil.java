package com.elnorex.SHMechanics.util;

import java.math.BigDecimal;

public class SPUtil {

    /**
     * The number in value rounded half-up to scale decimals; text that is no number comes back as is.
     */
    public static String FormatString(String value, int scale) {
        try {
            return new BigDecimal(value.trim()).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return value;
        }
    }
}
