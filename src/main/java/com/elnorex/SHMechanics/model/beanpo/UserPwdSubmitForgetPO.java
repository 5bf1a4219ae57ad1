/*
 * Holds four Strings for a forgotten-password submit: system token, new password, randCode and
 * phone number. The only constructor sets all four, and toString prints them in that order.
 */
package com.elnorex.SHMechanics.model.beanpo;

/**
 * 忘记密码-提交
 */

public class UserPwdSubmitForgetPO {
    public String systemToken;
    public String newpassword;
    public String randCode;
    public String telphone;


    /**
     * All four parameters are Strings, so the compiler cannot catch them passed out of order; the
     * order is systemToken, newpassword, randCode, telphone.
     */
    public UserPwdSubmitForgetPO(String systemToken, String newpassword, String randCode, String telphone) {
        this.systemToken = systemToken;
        this.newpassword = newpassword;
        this.randCode = randCode;
        this.telphone = telphone;
    }

    @Override
    public String toString() {
        return "UserPwdSubmitForgetPO{" +
                "systemToken='" + systemToken + '\'' +
                ", newpassword='" + newpassword + '\'' +
                ", randCode='" + randCode + '\'' +
                ", telphone='" + telphone + '\'' +
                '}';
    }
}
