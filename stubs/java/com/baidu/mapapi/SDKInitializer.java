// Stand-in for the Baidu map SDK (com.baidu.mapapi, a map renderer, not served): SDK start-up.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static boolean agreePrivacy;
    private static boolean initialized;

    public static void setAgreePrivacy(Context context, boolean agree) {
        agreePrivacy = agree;
    }

    public static void initialize(Context context) {
        initialized = agreePrivacy;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
