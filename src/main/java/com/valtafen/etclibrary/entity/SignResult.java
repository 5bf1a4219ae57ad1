/*
 * Holds a sign URL and a message, both with setters, plus a sign-info string that this class
 * exposes read-only.
 */
package com.valtafen.etclibrary.entity;

public class SignResult {
    private String signUrl;
    private String message;
    public String getSignUrl() {
        return signUrl;
    }

    public void setSignUrl(String signUrl) {
        this.signUrl = signUrl;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    private String signInfo;

    public String getSignInfo() {
        return signInfo;
    }
}
