// Stand-in for the donkingliang banner library's size helper (com.donkingliang.banner, not served):
// density-independent pixels to pixels on the given context's display.
package com.donkingliang.banner;

import android.content.Context;

public final class DensityUtils {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
