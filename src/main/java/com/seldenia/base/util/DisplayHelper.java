/*
 * Converts dp to pixels, rounded by adding 0.5: 10 dp at density 1.5 is 15.
 */
package com.seldenia.base.util;

import android.content.Context;

/** Density conversions. */
public class DisplayHelper {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
