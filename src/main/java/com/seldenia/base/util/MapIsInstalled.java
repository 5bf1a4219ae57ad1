package com.seldenia.base.util;

import android.content.Context;
import android.content.pm.PackageManager;

/** Whether an app (a map app, by its package) is installed. */
public class MapIsInstalled {

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
