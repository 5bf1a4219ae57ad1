/*
 * Runs on the main looper, so a decode result posted from any thread reaches the screen on the UI
 * thread.
 */
package com.valtafen.etclibrary.activity.register.scanvin;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.Result;

/** Hands a decoded code to the scanner screen. */
public final class CaptureHandler extends Handler {
    static final int DECODED = 1;
    private final AppSdkQRCodeActivity activity;
    private final CameraManager cameraManager;

    public CaptureHandler(AppSdkQRCodeActivity activity, CameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only DECODED messages carrying a zxing Result are handled; any other message is dropped.
        if (msg.what == DECODED && msg.obj instanceof Result) {
            activity.handleDecodeResult((Result) msg.obj);
        }
    }

    public void quitSynchronously() {
        // Removes pending messages first so no result arrives after stopping, then closes the
        // camera.
        removeCallbacksAndMessages(null);
        cameraManager.closeDriver();
    }
}
