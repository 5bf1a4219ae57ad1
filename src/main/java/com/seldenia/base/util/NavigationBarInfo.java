/*
 * Reads the navigation bar's setting and height from the platform's own resources, looked up by
 * name. An id of 0 means the resource is absent, which gives false or 0.
 */
package com.seldenia.base.util;

import android.content.Context;

/** The system navigation bar at the bottom of the screen. */
public class NavigationBarInfo {

    public static boolean hasNavBar(Context context) {
        int id = context.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && context.getResources().getBoolean(id);
    }

    public static int getNavigationBarHeight(Context context) {
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
