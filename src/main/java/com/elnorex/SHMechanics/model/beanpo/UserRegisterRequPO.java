/*
 * Holds seven String fields for a registration: account, captcha, client type, login method,
 * system token, password and phone. The constructor sets all seven at once; afterwards each can be
 * read or replaced one at a time through getters and setters that share storage with the public
 * fields. The class is Serializable, and toString prints each field in quotes in declaration
 * order.
 */
package com.elnorex.SHMechanics.model.beanpo;

import java.io.Serializable;

public class UserRegisterRequPO implements Serializable {

    public String account;
    public String captcha;
    public String clientType;
    public String loginMethod;
    public String systemToken;
    public String userpassword;
    public String usertel;

    /**
     * All seven parameters are Strings in field declaration order, so a reordered call compiles
     * and puts values in the wrong fields.
     */
    public UserRegisterRequPO(String account, String captcha, String clientType, String loginMethod, String systemToken, String userpassword, String usertel) {
        this.account = account;
        this.captcha = captcha;
        this.clientType = clientType;
        this.loginMethod = loginMethod;
        this.systemToken = systemToken;
        this.userpassword = userpassword;
        this.usertel = usertel;
    }

    /**
     * Each getter returns the field as stored, with no default, so a null given to the constructor
     * comes back as null.
     */
    public String getAccount() {
        return account;
    }

    public String getCaptcha() {
        return captcha;
    }

    public String getClientType() {
        return clientType;
    }

    public String getLoginMethod() {
        return loginMethod;
    }

    public String getSystemToken() {
        return systemToken;
    }

    public String getUserpassword() {
        return userpassword;
    }

    public String getUsertel() {
        return usertel;
    }

    /**
     * Each setter assigns directly with no check, so null or empty values are accepted and replace
     * the earlier value.
     */
    public void setAccount(String account) {
        this.account = account;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setLoginMethod(String loginMethod) {
        this.loginMethod = loginMethod;
    }

    public void setSystemToken(String systemToken) {
        this.systemToken = systemToken;
    }

    public void setUserpassword(String userpassword) {
        this.userpassword = userpassword;
    }

    public void setUsertel(String usertel) {
        this.usertel = usertel;
    }

    @Override
    public String toString() {
        return "UserRegisterRequPO{" +
                "account='" + account + '\'' +
                ", captcha='" + captcha + '\'' +
                ", clientType='" + clientType + '\'' +
                ", loginMethod='" + loginMethod + '\'' +
                ", systemToken='" + systemToken + '\'' +
                ", userpassword='" + userpassword + '\'' +
                ", usertel='" + usertel + '\'' +
                '}';
    }
}
