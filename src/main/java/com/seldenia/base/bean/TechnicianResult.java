/*
 * Identifies a technician by user id, nickname, shop name and head image link, in a Serializable
 * holder whose accessors pass the public fields through.
 */
package com.seldenia.base.bean;

import java.io.Serializable;

/** A technician as the chat list shows them. */
public class TechnicianResult implements Serializable {
    /**
     * A String, unlike the int ids of the company beans, so it holds whatever text it is given.
     */
    public String userId;
    public String nickName;
    public String shopName;
    public String headImageUrl;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getShopName() { return shopName; }
    public void setShopName(String shopName) { this.shopName = shopName; }
    public String getHeadImageUrl() { return headImageUrl; }
    public void setHeadImageUrl(String headImageUrl) { this.headImageUrl = headImageUrl; }
}
