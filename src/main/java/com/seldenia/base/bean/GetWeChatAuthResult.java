/*
 * Holds the sign-in answer as flat fields: session tokens, phone values, profile values, int type
 * flags and the bindCode and memberOpenId strings, each with a getter and setter. Nothing here
 * decides which of them are filled together, so a caller must test the strings for null and read
 * the int flags, which read 0 when unset.
 */
package com.seldenia.base.bean;

import java.io.Serializable;

/** The answer to a WeChat sign-in: the session, or a bindCode when no phone is bound yet. */
public class GetWeChatAuthResult implements Serializable {
    public String token;
    public String imToken;
    /**
     * phone and aesPhone are separate fields; nothing here derives one from the other.
     */
    public String phone;
    public String aesPhone;
    public String nickname;
    public String headImage;
    public int type;
    public int identityType;
    /**
     * Int flag, not boolean, so any integer is kept; unset it reads 0, the same as a stored 0.
     */
    public int isBindWechat;
    public String bindCode;
    public String memberOpenId;

    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getImToken() { return imToken; }
    public void setImToken(String imToken) { this.imToken = imToken; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getAesPhone() { return aesPhone; }
    public void setAesPhone(String aesPhone) { this.aesPhone = aesPhone; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getHeadImage() { return headImage; }
    public void setHeadImage(String headImage) { this.headImage = headImage; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getIdentityType() { return identityType; }
    public void setIdentityType(int identityType) { this.identityType = identityType; }
    public int getIsBindWechat() { return isBindWechat; }
    public void setIsBindWechat(int isBindWechat) { this.isBindWechat = isBindWechat; }
    public String getBindCode() { return bindCode; }
    public void setBindCode(String bindCode) { this.bindCode = bindCode; }
    public String getMemberOpenId() { return memberOpenId; }
    public void setMemberOpenId(String memberOpenId) { this.memberOpenId = memberOpenId; }
}
