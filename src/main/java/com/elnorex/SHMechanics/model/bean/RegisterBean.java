/*
 * Carries a login account with a role given both as text in userole and as a number in userRoleId,
 * and nothing keeps the two in agreement. The getters and setters are plain.
 */
package com.elnorex.SHMechanics.model.bean;

public class RegisterBean {

    public String loginaccount;
    public String userole;
    /**
     * Primitive int, so it reads 0 until set.
     */
    public int userRoleId ;

    public String getLoginaccount() {
        return loginaccount;
    }

    public String getUserole() {
        return userole;
    }

    public int getUserRoleId() {
        return userRoleId;
    }

    public void setLoginaccount(String loginaccount) {
        this.loginaccount = loginaccount;
    }

    public void setUserole(String userole) {
        this.userole = userole;
    }

    public void setUserRoleId(int userRoleId) {
        this.userRoleId = userRoleId;
    }

    @Override
    public String toString() {
        // Both strings are quoted in the output; the id is not.
        return "RegisterBean{" +
                "loginaccount='" + loginaccount + '\'' +
                ", userole='" + userole + '\'' +
                ", userRoleId=" + userRoleId +
                '}';
    }
}
