/*
 * Carries the device id, phone and password for a login; the constructor stores all three
 * unchecked.
 */
package com.elnorex.SHMechanics.model.beanpo;

/**
 * Password login.
 */
public class useraccountPO {
    public String deviceId;
    public String telphone;
    public String password;

    public useraccountPO(String deviceId, String telphone, String password) {
        this.deviceId = deviceId;
        this.telphone = telphone;
        this.password = password;
    }
}
