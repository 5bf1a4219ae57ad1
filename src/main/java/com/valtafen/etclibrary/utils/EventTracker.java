package com.valtafen.etclibrary.utils;

import com.blankj.utilcode.util.LogUtils;

/** Notes the user's steps through the SDK's screens in the log. */
public final class EventTracker {
    private EventTracker() {
    }

    public static void track(String event) {
        track(true, event);
    }

    public static void track(boolean enabled, String event) {
        if (enabled) {
            LogUtils.d(event);
        }
    }

    public static void trackEvent(String event) {
        track(event);
    }

    public static void trackAction(String event) {
        track(event);
    }
}
