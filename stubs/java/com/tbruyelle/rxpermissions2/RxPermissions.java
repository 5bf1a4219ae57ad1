// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), not served: emits each permission's
// current state as the platform reports it; it asks the system for those not yet granted.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Permission> requestEach(String... permissions) {
        List<Permission> result = new ArrayList<>();
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            boolean granted = isGranted(p);
            if (!granted) missing.add(p);
            result.add(new Permission(p, granted, !granted && activity.shouldShowRequestPermissionRationale(p)));
        }
        if (!missing.isEmpty()) activity.requestPermissions(missing.toArray(new String[0]), 42);
        return Observable.fromIterable(result);
    }
}
