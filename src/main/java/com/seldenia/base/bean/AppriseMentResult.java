/*
 * Holds a message and its creation time as plain strings. Values are only stored and returned,
 * with no parsing or checking.
 */
package com.seldenia.base.bean;

public class AppriseMentResult {

    private String message;
    private String createdTime;

    public String getCreatedTime() {
        return createdTime;
    }

    public String getMessage() {
        return message;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
