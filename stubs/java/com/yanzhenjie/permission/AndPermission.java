// Stand-in for AndPermission (not served by the registry): a permission counts as always denied
// when it isn't granted and the screen may no longer ask for it; the setting page is the system's
// application details screen.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

public class AndPermission {
    private final Context context;

    private AndPermission(Context context) { this.context = context; }

    public static boolean hasAlwaysDeniedPermission(Context context, String... permissions) {
        if (!(context instanceof Activity)) return false;
        Activity activity = (Activity) context;
        for (String p : permissions) {
            if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED
                    && !activity.shouldShowRequestPermissionRationale(p)) return true;
        }
        return false;
    }

    public static AndPermission with(Context context) { return new AndPermission(context); }

    public AndPermission runtime() { return this; }

    public AndPermission setting() { return this; }

    public void start() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
