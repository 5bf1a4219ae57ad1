package com.seldenia.base.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permissions the plain way: true when all are granted already, otherwise the system asks
 * and the activity's onRequestPermissionsResult gets the answer under requestCode.
 */
public class LKPermissionUtil {
    private static final LKPermissionUtil INSTANCE = new LKPermissionUtil();

    public static LKPermissionUtil getInstance() {
        return INSTANCE;
    }

    public boolean requestPermission(Activity activity, String[] permissions, int requestCode) {
        boolean granted = true;
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) granted = false;
        }
        if (!granted) ActivityCompat.requestPermissions(activity, permissions, requestCode);
        return granted;
    }
}
