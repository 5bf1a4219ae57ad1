/*
 * Holds one login phone number change: an access token, a new phone number, randCode, an int user
 * id and the login password, all set once by the constructor. The existing field notes describe
 * each key.
 */
package com.elnorex.SHMechanics.model.beanpo;

/**
 * Description: 更换登录手机号
 */

public class UserTelPhoneRequPo {
    /**
     * accessToken (string): 系统token ,
     * newTelphone (string): 新电话号码 ,
     * randCode (string): 验证码 ,
     * userId (integer): 用户唯一标识 ,
     * userPass (string): 登录密码
     */
    public String accessToken;
    public String newTelphone;
    public String randCode;
    public int userId;
    public String userPass;

    /**
     * There are four Strings and one int, and userId sits fourth, between randCode and userPass,
     * so the Strings around it cannot be silently swapped across it.
     */
    public UserTelPhoneRequPo(String accessToken, String newTelphone, String randCode, int userId, String userPass) {
        this.accessToken = accessToken;
        this.newTelphone = newTelphone;
        this.randCode = randCode;
        this.userId = userId;
        this.userPass = userPass;
    }

    /**
     * userId prints bare, and the four Strings print in single quotes.
     */
    @Override
    public String toString() {
        return "UserTelPhoneRequPo{" +
                "accessToken='" + accessToken + '\'' +
                ", newTelphone='" + newTelphone + '\'' +
                ", randCode='" + randCode + '\'' +
                ", userId=" + userId +
                ", userPass='" + userPass + '\'' +
                '}';
    }
}
