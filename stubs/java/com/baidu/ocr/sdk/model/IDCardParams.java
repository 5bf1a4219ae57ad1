// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk, a recognition service, not served): the parameters of an ID-card recognition.
package com.baidu.ocr.sdk.model;

import java.io.File;

/**
 * Plain holder for an ID-card request's image file, side ("front" or "back"), direction flag and
 * image quality, all stored unchecked.
 */
public class IDCardParams {
    public static final String ID_CARD_SIDE_FRONT = "front";
    public static final String ID_CARD_SIDE_BACK = "back";

    private File imageFile;
    private String idCardSide;
    private boolean detectDirection;
    private int imageQuality;

    public File getImageFile() { return imageFile; }
    public void setImageFile(File imageFile) { this.imageFile = imageFile; }
    public String getIdCardSide() { return idCardSide; }
    public void setIdCardSide(String idCardSide) { this.idCardSide = idCardSide; }
    public boolean isDetectDirection() { return detectDirection; }
    public boolean getDetectDirection() { return detectDirection; }
    public void setDetectDirection(boolean detectDirection) { this.detectDirection = detectDirection; }
    public int getImageQuality() { return imageQuality; }
    public void setImageQuality(int imageQuality) { this.imageQuality = imageQuality; }
}
