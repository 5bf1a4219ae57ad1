// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk, a recognition service, not served): one recognised field; its text is its words.
package com.baidu.ocr.sdk.model;

public class Word {
    private final String words;

    public Word(String words) {
        this.words = words;
    }

    public String getWords() {
        return words;
    }

    @Override
    public String toString() {
        return words;
    }
}
