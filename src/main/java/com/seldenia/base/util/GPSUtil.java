package com.seldenia.base.util;

import android.content.Context;
import android.location.LocationManager;

/** The device's location switch and conversions between map coordinate systems. */
public class GPSUtil {
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /** Whether GPS or network location is switched on. */
    public static boolean isLocServiceEnable(Context context) {
        if (context == null) return false;
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /** A Baidu (BD-09) point as {lat, lng} in GCJ-02, the system the other map apps use. */
    public static double[] bd09_To_Gcj02(double lat, double lng) {
        double x = lng - 0.0065, y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }
}
