// Stand-in for the JPush SDK (cn.jpush.android.api), not served: push sign-in is a service that is
// not rebuilt; this keeps the alias the app sets so the program runs without it.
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
}
