// Stand-in for the Baidu OCR SDK and its camera UI (com.baidu.ocr, a recognition service and camera device, not served): the camera's background worker.
package com.baidu.ocr.ui.camera;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CameraThreadPool {
    private static final ExecutorService POOL = Executors.newSingleThreadExecutor();

    public static void execute(Runnable runnable) {
        POOL.execute(runnable);
    }

    public static void cancelAutoFocusTimer() {
    }
}
