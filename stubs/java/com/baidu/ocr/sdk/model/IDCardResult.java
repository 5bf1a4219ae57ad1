// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk, a recognition service, not served): the fields read from an ID card.
package com.baidu.ocr.sdk.model;

public class IDCardResult {
    private Word name;
    private Word idNumber;

    public Word getName() { return name; }
    public void setName(Word name) { this.name = name; }
    public Word getIdNumber() { return idNumber; }
    public void setIdNumber(Word idNumber) { this.idNumber = idNumber; }
}
