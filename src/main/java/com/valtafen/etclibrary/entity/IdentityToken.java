/*
 * Pairs an identity status string with a token string; neither is checked or derived, and both
 * read null until set.
 */
package com.valtafen.etclibrary.entity;

public class IdentityToken {
    private String identityStatus; //身份状态
    private String token;
    public String getIdentityStatus() {
        return identityStatus;
    }

    public void setIdentityStatus(String identityStatus) {
        this.identityStatus = identityStatus;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
