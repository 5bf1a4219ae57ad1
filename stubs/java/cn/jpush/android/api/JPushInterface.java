// Stand-in for the JPush SDK (cn.jpush.android.api), not served: push sign-in is a service that is
// not rebuilt; this keeps the alias the app sets so the program runs without it. With no push service
// the device gets no registration id (empty, as the SDK gives before it registers).
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static String alias;

    public static void setAlias(Context context, int sequence, String value) {
        alias = value;
    }

    public static String getAlias() {
        return alias;
    }

    public static String getRegistrationID(Context context) {
        return "";
    }
}
