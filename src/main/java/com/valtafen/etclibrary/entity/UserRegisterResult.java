/*
 * Reports the outcome of a registration: a success code, the user id, whether the user is new and
 * the phone number, plus old and new phone values and a result type that have getters only.
 */
package com.valtafen.etclibrary.entity;

public class UserRegisterResult {
    /**
     * An int, not a boolean; it reads 0 until set.
     */
    private int success;
    private String etcUserId;
    private boolean newUser;
    private String phoneNum; //电话号码

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public void setEtcUserId(String etcUserId) {
        this.etcUserId = etcUserId;
    }

    public boolean getNewUser() {
        return newUser;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getEtcUserId() {
        return etcUserId;
    }

    private String oldPhone;
    private String newPhone;
    private int resultType;

    /**
     * Returns the same field as getNewUser, so either name gives the same value.
     */
    public boolean isNewUser() {
        return newUser;
    }

    public String getOldPhone() {
        return oldPhone;
    }

    public String getNewPhone() {
        return newPhone;
    }

    public int getResultType() {
        return resultType;
    }
}
