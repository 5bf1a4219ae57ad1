/*
 * Pairs an access token with an avatar path for a request. The constructor sets both, and toString
 * prints them.
 */
package com.elnorex.SHMechanics.model.beanpo;

public class AvatarRequPO {
    public String accessToken;
    public String avatarpath;

    public AvatarRequPO(String accessToken, String avatarpath) {
        this.accessToken = accessToken;
        this.avatarpath = avatarpath;
    }

    @Override
    public String toString() {
        return "AvatarRequPO{" +
                "accessToken='" + accessToken + '\'' +
                ", avatarpath='" + avatarpath + '\'' +
                '}';
    }
}
