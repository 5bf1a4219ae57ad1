// Stand-in for the XPopup library (com.lxj.xpopup, not served): its drawable helper.
package com.lxj.xpopup.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class XPopupUtils {
    /** A rectangle of one colour with rounded corners. */
    public static Drawable createDrawable(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
