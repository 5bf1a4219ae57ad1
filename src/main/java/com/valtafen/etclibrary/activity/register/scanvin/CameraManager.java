package com.valtafen.etclibrary.activity.register.scanvin;

import android.content.Context;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.valtafen.etclibrary.utils.ZxingConfig;

import java.io.IOException;

/**
 * The scanner's camera. The camera is a device this program does not drive: opening it reports
 * that none can be had, and the screen shows its camera error.
 */
public final class CameraManager {
    private final Context context;
    private final ZxingConfig config;
    private boolean open;

    public CameraManager(Context context, ZxingConfig config) {
        this.context = context;
        this.config = config;
    }

    public synchronized boolean isOpen() {
        return open;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        throw new IOException("no camera");
    }

    public synchronized void closeDriver() {
        open = false;
    }

    public synchronized void toggleTorch(Handler handler) {
    }
}
