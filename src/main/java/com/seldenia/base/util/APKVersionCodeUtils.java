/*
 * Reads the app's own package info to report its version code and name, returning 0 or an empty
 * string when the lookup fails.
 */
package com.seldenia.base.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** The installed app's version code and name. */
public class APKVersionCodeUtils {

    public static int getVersionCode(Context context) {
        PackageInfo info = info(context);
        // The cast keeps only the low 32 bits of the long code, which is versionCode without
        // versionCodeMajor.
        return info == null ? 0 : (int) info.getLongVersionCode();
    }

    public static String getVerName(Context context) {
        PackageInfo info = info(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo info(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }
}
