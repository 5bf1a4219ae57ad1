/*
 * Holds one agent user's identity card number, phone, name, user number and sort letters as
 * mutable strings. Each getter returns what its setter last stored, nothing is validated, and any
 * field never set reads as null.
 */
package com.valtafen.etclibrary.entity;

public class AppSdkAgentUserEntity {
    private String idcard;
    private String phone;
    private String userName;
    private String userNo;
    /**
     * Free-form string; nothing here derives it from userName, so whoever fills the object must
     * set it.
     */
    private String sortLetters;

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
