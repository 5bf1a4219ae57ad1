/*
 * Holds an encryption output as three strings: the encrypted data, its length and a MAC, each
 * stored and returned unchanged.
 */
package com.valtafen.etclibrary.entity;

public class EncryptResult {
    private String MAC;
    private String Len;
    private String EncData;

    public String getMAC() {
        return MAC;
    }

    public void setMAC(String MAC) {
        this.MAC = MAC;
    }

    public String getLen() {
        return Len;
    }

    /**
     * Assigns without this because the parameter len differs from the field Len only in case.
     */
    public void setLen(String len) {
        Len = len;
    }

    public String getEncData() {
        return EncData;
    }

    public void setEncData(String encData) {
        EncData = encData;
    }
}
