// Stand-in for Umeng's analytics agent (an ad/statistics service, not served by the registry):
// the app's page and event reports go nowhere.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {
    public enum PageMode { AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL }

    public static void setPageCollectionMode(PageMode mode) { }

    public static void onResume(Context context) { }

    public static void onPause(Context context) { }

    public static void onEvent(Context context, String eventId, Map<String, String> params) { }
}
