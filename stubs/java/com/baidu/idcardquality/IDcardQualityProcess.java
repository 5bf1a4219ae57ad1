// Stand-in for the Baidu OCR SDK and its camera UI (com.baidu.ocr, a recognition service and camera device, not served): the ID card quality model.
package com.baidu.idcardquality;

public final class IDcardQualityProcess {
    private static final IDcardQualityProcess INSTANCE = new IDcardQualityProcess();

    public static IDcardQualityProcess getInstance() {
        return INSTANCE;
    }

    public void releaseModel() {
    }
}
