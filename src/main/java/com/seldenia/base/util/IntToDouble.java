/*
 * Formats an integer counted in tenths as a one-decimal string with a dot separator, e.g. 123
 * gives "12.3" and -5 gives "-0.5".
 */
package com.seldenia.base.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class IntToDouble {

    public static String getDouble(int value){
        DecimalFormat df = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));//格式化小数
        double num = value/10.0;
        return df.format(num);
    }

}
