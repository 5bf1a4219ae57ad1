/*
 * Holds decrypted data and its length, both as strings; the length is stored separately and never
 * computed from decData.
 */
package com.valtafen.etclibrary.entity;

public class DecryptResult {
    private String decData;
    private String declen;
    public String getDeclen() {
        return declen;
    }

    public void setDeclen(String declen) {
        this.declen = declen;
    }

    public String getDecData() {
        return decData;
    }

    public void setDecData(String decData) {
        this.decData = decData;
    }
}
