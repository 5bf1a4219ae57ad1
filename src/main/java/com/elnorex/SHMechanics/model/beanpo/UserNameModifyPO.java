/*
 * Pairs an access token with a new nickname, both set once by the only constructor; toString
 * prints both in quotes.
 */
package com.elnorex.SHMechanics.model.beanpo;

/**
 * Description :修改用户昵称
 */

public class UserNameModifyPO {

    public String accessToken;
    public String nickName;

    public UserNameModifyPO(String accessToken, String nickName) {
        this.accessToken = accessToken;
        this.nickName = nickName;
    }

    @Override
    public String toString() {
        return "UserNameModifyPO{" +
                "accessToken='" + accessToken + '\'' +
                ", nickName='" + nickName + '\'' +
                '}';
    }
}
