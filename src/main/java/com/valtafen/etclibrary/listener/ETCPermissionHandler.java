package com.valtafen.etclibrary.listener;

import android.app.Activity;

/** Lets the host app ask for runtime permissions on the SDK's behalf. */
public interface ETCPermissionHandler {
    void onRequestPermission(String[] permissions, String rationale, Activity activity, PermissionResult result);

    interface PermissionResult {
        void onResult(boolean granted);
    }
}
