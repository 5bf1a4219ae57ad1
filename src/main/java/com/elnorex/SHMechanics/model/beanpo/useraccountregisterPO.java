package com.elnorex.SHMechanics.model.beanpo;

/**
 * Registration of a phone with its SMS code and password.
 */
public class useraccountregisterPO {
    public String systemToken;
    public String randCode;
    public String password;
    public String telphone;

    public useraccountregisterPO(String systemToken, String randCode, String password, String telphone) {
        this.systemToken = systemToken;
        this.randCode = randCode;
        this.password = password;
        this.telphone = telphone;
    }
}
