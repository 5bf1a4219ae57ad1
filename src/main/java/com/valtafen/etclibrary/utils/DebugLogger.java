package com.valtafen.etclibrary.utils;

import com.blankj.utilcode.util.LogUtils;

/** Debug log of the Bluetooth steps. */
public final class DebugLogger {
    private DebugLogger() {
    }

    public static void log(String tag, String message) {
        LogUtils.dTag(tag, message);
    }
}
