/*
 * Starts activities from any context, and checks or opens the system location settings. jump adds
 * FLAG_ACTIVITY_NEW_TASK when the context is not an Activity. The other start, login and prepare
 * methods delegate to these few, and the prepare methods only write a debug line.
 */
package com.valtafen.etclibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.blankj.utilcode.util.LogUtils;

/** Opens the SDK's screens and the system location settings that the Bluetooth steps need. */
public final class ActivityJumper {
    private static final ActivityJumper INSTANCE = new ActivityJumper();

    private ActivityJumper() {
    }

    public static ActivityJumper getInstance() {
        return INSTANCE;
    }

    public void jump(Intent intent, Context context) {
        // On Android, starting an activity from a non-activity context without this flag throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void startActivity(Intent intent, Context context) {
        jump(intent, context);
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // True when either GPS or network location is on; a missing LocationManager counts as off.
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public static boolean isLoggedIn(Context context) {
        // Gives the same answer as isLocationEnabled.
        return isLocationEnabled(context);
    }

    public static void openLocationSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    public static void toLogin(Activity activity) {
        // Opens the location settings screen, as openLocationSettings does.
        openLocationSettings(activity);
    }

    /** Notes that the location settings are about to open. */
    public static void prepare() {
        LogUtils.d("location off: opening settings");
    }

    public static void prepareLocation() {
        prepare();
    }

    public static void prepareLocationRequest() {
        prepare();
    }

    public static void prepareLocationSettings() {
        prepare();
    }
}
