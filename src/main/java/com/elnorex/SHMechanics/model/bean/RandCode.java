/*
 * Pairs a usertel string with a captcha string. There is no toString override, so printing it
 * shows only the default class name and hash.
 */
package com.elnorex.SHMechanics.model.bean;

public class RandCode {
    public String usertel;
    public String captcha;
    public String getUsertel() {
        return usertel;
    }
    public String getCaptcha() {
        return captcha;
    }
    public void setUsertel(String usertel) {
        this.usertel = usertel;
    }
    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

}
