package com.seldenia.base.util;

import android.app.Activity;
import android.util.TypedValue;

/** The status bar colour every screen of the base activity starts with. */
public class ChangeStatusBarColor {

    /** Paints the status bar in the theme's colorPrimaryDark, when the theme gives one. */
    public static void initSystemBar(Activity activity) {
        TypedValue value = new TypedValue();
        if (activity.getTheme().resolveAttribute(android.R.attr.colorPrimaryDark, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            activity.getWindow().setStatusBarColor(value.data);
        }
    }
}
