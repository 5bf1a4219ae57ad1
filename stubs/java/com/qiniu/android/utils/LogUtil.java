// Stand-in for the Qiniu SDK's LogUtil (the served SDK, 7.5.2, has none): info lines to the
// platform log under the tag "Qiniu" or the one given.
package com.qiniu.android.utils;

import android.util.Log;

public class LogUtil {
    public static void i(String msg) {
        Log.i("Qiniu", msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
