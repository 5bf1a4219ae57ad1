// Stand-in for the Baidu OCR SDK and its camera UI (com.baidu.ocr, a recognition service and camera device, not served): the on-device quality model; it is not here, so its start reports a failure.
package com.baidu.ocr.ui.camera;

import android.content.Context;

public final class CameraNativeHelper {
    public interface CameraNativeInitCallback {
        void onError(int errorCode, Throwable e);
    }

    public static final int NATIVE_INIT_FAIL = 13;

    public static void init(Context context, String token, CameraNativeInitCallback callback) {
        callback.onError(NATIVE_INIT_FAIL, new IllegalStateException("quality model unavailable"));
    }

    public static void release() {
    }
}
