/*
 * Wraps the utilcode PermissionUtils request so the caller gets one answer: onSuccess when all
 * permissions are granted and onFailed otherwise, each passed the caller's context.
 */
package com.seldenia.base.util;

import android.content.Context;

import com.blankj.utilcode.util.PermissionUtils;

/** Asks for runtime permissions and tells the listener whether all of them were granted. */
public class PermissionUtil {

    public interface PermissionListener {
        void onSuccess(Context context);

        void onFailed(Context context);
    }

    public static void applicationPermissions(final Context context, final PermissionListener listener, String... permissions) {
        // When the permissions are already granted, the request is skipped and onSuccess runs at
        // once, synchronously.
        if (PermissionUtils.isGranted(permissions)) {
            listener.onSuccess(context);
            return;
        }
        // The answer to the system dialog arrives later through this callback.
        PermissionUtils.permission(permissions).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                listener.onSuccess(context);
            }

            @Override
            public void onDenied() {
                listener.onFailed(context);
            }
        }).request();
    }
}
