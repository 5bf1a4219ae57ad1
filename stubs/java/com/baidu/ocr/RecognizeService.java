// Stand-in for the Baidu OCR SDK and its camera UI (com.baidu.ocr, a recognition service and camera device, not served): recognition requests. There is no recognition service here, so every request answers an
// error result (no "words_result"), which the callers treat as a failed scan.
package com.baidu.ocr;

import android.content.Context;

public final class RecognizeService {
    public interface ServiceListener {
        void onResult(String result);
    }

    private static void fail(ServiceListener listener) {
        listener.onResult("{\"error_code\":282000,\"error_msg\":\"recognition service unavailable\"}");
    }

    public static void recIDCard(Context context, String filePath, ServiceListener listener) { fail(listener); }
    public static void recVehicleLicense(Context context, String filePath, ServiceListener listener) { fail(listener); }
    public static void recDrivingLicense(Context context, String filePath, ServiceListener listener) { fail(listener); }
    public static void recAccurateBasic(Context context, String filePath, ServiceListener listener) { fail(listener); }
    public static void recBusinessLicense(Context context, String filePath, ServiceListener listener) { fail(listener); }
    public static void recAccurate(Context context, String filePath, ServiceListener listener) { fail(listener); }
}
