/*
 * Holds an agent account record and passes it between Android components as a Parcelable. The
 * record has status, contact, authorization, audit and begin/end time strings, an int sortIndex, a
 * boolean newRecord and an AgentParams object. writeToParcel writes twenty-two strings, one int
 * and one byte in a fixed order that differs from the field declarations. The Parcel constructor,
 * reached through CREATOR, reads them back in exactly that order. The only constructor takes a
 * Parcel, so instances come from CREATOR or from code in this package or a subclass, and setters
 * adjust them afterwards.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AppSdkMechaniseAgentEntity implements Parcelable {


    private String ime;
    private String passWord;
    private String userStatus;
    private String phoneNum;
    private String remark;
    private String delFlag;
    private String updateBy;
    private String beginTime;
    private String id;
    private String authNo;
    private String userSource;
    private String etcPhoneNum;
    private String updateTime;
    private String userName;
    private String agreeFlag;
    private String createBy;
    private String createTime;
    private String identityStatus;
    private String endTime;
    private String userType;
    private String searchValue;
    /**
     * Carried in the Parcel as one byte, 1 for true and 0 for false.
     */
    private boolean newRecord;
    /**
     * Not written to the Parcel; it is null on any instance built by the Parcel constructor until
     * setParams is called.
     */
    private AgentParams params;
    /**
     * The only int in the parcel, written fourth between userStatus and phoneNum rather than at
     * its declared position.
     */
    private int sortIndex;
    private String roleType;

    /**
     * The read order must match writeToParcel value for value, not the field declarations:
     * sortIndex comes fourth and roleType eighth. Suppose readInt for sortIndex were moved after
     * phoneNum while the writer kept it before. Then readString would start on the int's bytes and
     * every later field would be misaligned.
     */
    protected AppSdkMechaniseAgentEntity(Parcel in) {
        ime = in.readString();
        passWord = in.readString();
        userStatus = in.readString();
        sortIndex = in.readInt();
        phoneNum = in.readString();
        remark = in.readString();
        delFlag = in.readString();
        // roleType is declared after sortIndex at the end of the fields but read eighth, after
        // delFlag, matching its write position.
        roleType = in.readString();
        updateBy = in.readString();
        beginTime = in.readString();
        id = in.readString();
        authNo = in.readString();
        userSource = in.readString();
        etcPhoneNum = in.readString();
        updateTime = in.readString();
        userName = in.readString();
        agreeFlag = in.readString();
        createBy = in.readString();
        createTime = in.readString();
        identityStatus = in.readString();
        endTime = in.readString();
        userType = in.readString();
        searchValue = in.readString();
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        newRecord = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ime);
        dest.writeString(passWord);
        dest.writeString(userStatus);
        // Written with writeInt, so the reader must use readInt at the same position.
        dest.writeInt(sortIndex);
        dest.writeString(phoneNum);
        dest.writeString(remark);
        dest.writeString(delFlag);
        dest.writeString(roleType);
        dest.writeString(updateBy);
        dest.writeString(beginTime);
        dest.writeString(id);
        dest.writeString(authNo);
        dest.writeString(userSource);
        dest.writeString(etcPhoneNum);
        dest.writeString(updateTime);
        dest.writeString(userName);
        dest.writeString(agreeFlag);
        dest.writeString(createBy);
        dest.writeString(createTime);
        dest.writeString(identityStatus);
        dest.writeString(endTime);
        dest.writeString(userType);
        dest.writeString(searchValue);
        dest.writeByte((byte) (newRecord ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Zero: the parcel carries only strings, an int and a byte.
        return 0;
    }

    /**
     * Android's lookup point for rebuilding this entity from a Parcel; it delegates to the
     * protected constructor.
     */
    public static final Creator<AppSdkMechaniseAgentEntity> CREATOR = new Creator<AppSdkMechaniseAgentEntity>() {
        @Override
        public AppSdkMechaniseAgentEntity createFromParcel(Parcel in) {
            return new AppSdkMechaniseAgentEntity(in);
        }

        @Override
        public AppSdkMechaniseAgentEntity[] newArray(int size) {
            return new AppSdkMechaniseAgentEntity[size];
        }
    };

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public void setParams(AgentParams params) {
        this.params = params;
    }

    /**
     * Declares no members and does not implement Parcelable, and writeToParcel skips params.
     */
    public static class AgentParams {
    }

    public String getIme() {
        return ime;
    }

    public void setIme(String ime) {
        this.ime = ime;
    }

    public void setNewRecord(boolean newRecord) {
        this.newRecord = newRecord;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public String getRoleType() {
        return roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setAuthNo(String authNo) {
        this.authNo = authNo;
    }

    public String getAuthNo() {
        return authNo;
    }

    public void setUserSource(String userSource) {
        this.userSource = userSource;
    }

    public String getUserSource() {
        return userSource;
    }

    public void setEtcPhoneNum(String etcPhoneNum) {
        this.etcPhoneNum = etcPhoneNum;
    }

    public String getEtcPhoneNum() {
        return etcPhoneNum;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Returns null for any instance rebuilt from a Parcel unless setParams was called afterwards.
     */
    public AgentParams getParams() {
        return params;
    }

    public void setAgreeFlag(String agreeFlag) {
        this.agreeFlag = agreeFlag;
    }

    public String getUserName() {
        return userName;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getAgreeFlag() {
        return agreeFlag;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setIdentityStatus(String identityStatus) {
        this.identityStatus = identityStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getIdentityStatus() {
        return identityStatus;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public String getUserType() {
        return userType;
    }

    public String getSearchValue() {
        return searchValue;
    }

    public boolean isNewRecord() {
        return newRecord;
    }


    /**
     * prefix and name have getters only and are not written to the Parcel, so every instance built
     * by the Parcel constructor has them null.
     */
    private String prefix;
    private String name;

    public String getPrefix() {
        return prefix;
    }

    public String getName() {
        return name;
    }
}
