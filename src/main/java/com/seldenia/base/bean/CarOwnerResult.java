/*
 * Keeps four strings about one car owner, each reachable both as a public field and through its
 * getter and setter, with no check on either path.
 */
package com.seldenia.base.bean;

import java.io.Serializable;

/** A car owner as the chat list shows them. */
public class CarOwnerResult implements Serializable {
    /**
     * All four fields start null, so a caller showing this owner has to handle a missing nickname,
     * picture or plate itself.
     */
    public String userId;
    public String nickname;
    public String headImageUrl;
    public String licensePlateNumber;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getHeadImageUrl() { return headImageUrl; }
    public void setHeadImageUrl(String headImageUrl) { this.headImageUrl = headImageUrl; }
    public String getLicensePlateNumber() { return licensePlateNumber; }
    public void setLicensePlateNumber(String licensePlateNumber) { this.licensePlateNumber = licensePlateNumber; }
}
