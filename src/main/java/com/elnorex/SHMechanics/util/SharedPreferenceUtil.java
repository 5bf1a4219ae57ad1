package com.elnorex.SHMechanics.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.elnorex.SHMechanics.app.App;

/**
 * The app's stored settings: the portal's system token, the device id used as push alias, and
 * the main tab shown last.
 */
public class SharedPreferenceUtil {
    private static final String SHARED_PREFERENCE_NAME = "shmechanics_sp";
    private static final String SYS_TOKEN = "sys_token";
    private static final String LOGO = "logo";
    private static final String CURRENT_ITEM = "current_item";

    private static SharedPreferences sp() {
        return App.getInstance().getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static String getSysToken() {
        return sp().getString(SYS_TOKEN, "");
    }

    public static void putSysToken(String token) {
        sp().edit().putString(SYS_TOKEN, token).apply();
    }

    public static String getLogo() {
        return sp().getString(LOGO, "");
    }

    public static void putLogo(String logo) {
        sp().edit().putString(LOGO, logo).apply();
    }

    public static int getCurrentItem() {
        return sp().getInt(CURRENT_ITEM, 101);
    }

    public static void setCurrentItem(int item) {
        sp().edit().putInt(CURRENT_ITEM, item).apply();
    }
}
