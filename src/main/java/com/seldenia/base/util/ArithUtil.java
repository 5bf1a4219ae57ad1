package com.seldenia.base.util;

import java.math.BigDecimal;

/** Exact decimal arithmetic on doubles (no binary rounding error such as 0.1 + 0.2). */
public class ArithUtil {

    public static double add(double v1, double v2) {
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
    }
}
