/*
 * Reads the active network's capabilities: online means the network has the internet capability,
 * and Wi-Fi means its transport is Wi-Fi. isWifi uses the app context from AppUtil. A missing
 * connectivity service gives false.
 */
package com.seldenia.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/** Whether the device is online, and how. */
public class WifiUtil {

    public static boolean isNetworkAvailable(Context context) {
        NetworkCapabilities caps = capabilities(context);
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /** Whether the app's connection is Wi-Fi. */
    public static boolean isWifi() {
        NetworkCapabilities caps = capabilities(AppUtil.getContext());
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    private static NetworkCapabilities capabilities(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetwork needs API 23 or later.
        return cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
    }
}
