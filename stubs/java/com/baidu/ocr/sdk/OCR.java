// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk, a recognition service, not served): the client. There is no recognition service here: getting a token and every
// recognition answer an error, which the callers treat as a failed scan.
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

public class OCR {
    private static OCR instance;

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) instance = new OCR();
        return instance;
    }

    private static OCRError unavailable() {
        return new OCRError(282000, "recognition service unavailable");
    }

    /** The licence for the on-device quality model: none without the service. */
    public String getLicense() {
        return "";
    }

    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context, String ak, String sk) {
        listener.onError(unavailable());
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        listener.onError(unavailable());
    }

    public void release() {
    }
}
