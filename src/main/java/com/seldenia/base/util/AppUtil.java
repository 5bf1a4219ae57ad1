package com.seldenia.base.util;

import android.app.Application;
import android.content.Context;

/** Holds the application context for code that has none at hand; the host sets it at start. */
public class AppUtil {
    private static Context context;

    public static void init(Application application) {
        context = application.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
