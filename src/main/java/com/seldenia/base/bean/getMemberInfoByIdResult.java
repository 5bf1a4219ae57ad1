/*
 * Holds one member's data in public fields with no methods, so every field is read and written
 * directly, and the Object-typed fields can carry any value, including null.
 */
package com.seldenia.base.bean;

public class getMemberInfoByIdResult {
    public Object appleEmail;
    public Object appleEmailVerified;
    public Object appleUid;
    public Object bindCode;
    public Object companyId;
    public Object companyName;
    public Object companyType;
    public Object creditCode;
    public Object driverSchoolId;
    public String headImageUrl;
    /**
     * id, isBindApple, isBindWechat, status and type are primitive ints, so they read 0 when never
     * assigned.
     */
    public int id;
    public Object imToken;
    public int isBindApple;
    public Object isBindMember;
    public int isBindWechat;
    public String jiguangRegistrationId;
    public Object maintainShopId;
    public Object memberId;
    public String name;
    public String nickname;
    public String password;
    public String phone;
    public Object shqxLoginUrl;
    public Object source;
    public int status;
    public Object systemType;
    public Object thirdMemberType;
    public int type;
    public Object userId;
    public Object wechatOpenid;
    public Object wechatUnionid;
}
