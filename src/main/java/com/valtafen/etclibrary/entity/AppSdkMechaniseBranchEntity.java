/*
 * Holds a branch institution record and passes it between Android components as a Parcelable. The
 * record holds the agent's name, number and phone, the branch name and number, an install code, a
 * default flag, a sync flag and a status, all as strings. writeToParcel and the Parcel
 * constructor, reached through CREATOR, move those nine strings in declaration order. The only
 * constructor takes a Parcel, so other instances come from code in this package or a subclass and
 * are adjusted with setters.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AppSdkMechaniseBranchEntity implements Parcelable {

    private String agentName;
    private String agentNo;
    private String agentPhoneNum;
    private String branchInstitutionName;
    private String branchInstitutionNo;
    private String installCode;
    private String defaultFlag; // 是否是默认网点
    private String isSync;
    private String status;

    /**
     * Reads the nine strings in the order writeToParcel writes them; a read added or dropped on
     * one side only would shift every later value into the next field.
     */
    protected AppSdkMechaniseBranchEntity(Parcel in) {
        agentName = in.readString();
        agentNo = in.readString();
        agentPhoneNum = in.readString();
        branchInstitutionName = in.readString();
        branchInstitutionNo = in.readString();
        installCode = in.readString();
        defaultFlag = in.readString();
        isSync = in.readString();
        status = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so branches with unset fields still parcel and come back with
        // those fields null.
        dest.writeString(agentName);
        dest.writeString(agentNo);
        dest.writeString(agentPhoneNum);
        dest.writeString(branchInstitutionName);
        dest.writeString(branchInstitutionNo);
        dest.writeString(installCode);
        dest.writeString(defaultFlag);
        dest.writeString(isSync);
        dest.writeString(status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AppSdkMechaniseBranchEntity> CREATOR = new Creator<AppSdkMechaniseBranchEntity>() {
        @Override
        public AppSdkMechaniseBranchEntity createFromParcel(Parcel in) {
            return new AppSdkMechaniseBranchEntity(in);
        }

        @Override
        public AppSdkMechaniseBranchEntity[] newArray(int size) {
            return new AppSdkMechaniseBranchEntity[size];
        }
    };

    /**
     * Returns the raw string as parceled; this class does not interpret it.
     */
    public String getDefaultFlag() {
        return defaultFlag;
    }

    public void setDefaultFlag(String defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getAgentNo() {
        return agentNo;
    }

    public void setAgentNo(String agentNo) {
        this.agentNo = agentNo;
    }

    public String getAgentPhoneNum() {
        return agentPhoneNum;
    }

    public void setAgentPhoneNum(String agentPhoneNum) {
        this.agentPhoneNum = agentPhoneNum;
    }

    public String getBranchInstitutionName() {
        return branchInstitutionName;
    }

    public void setBranchInstitutionName(String branchInstitutionName) {
        this.branchInstitutionName = branchInstitutionName;
    }

    public String getBranchInstitutionNo() {
        return branchInstitutionNo;
    }

    public void setBranchInstitutionNo(String branchInstitutionNo) {
        this.branchInstitutionNo = branchInstitutionNo;
    }

    public String getInstallCode() {
        return installCode;
    }

    public void setInstallCode(String installCode) {
        this.installCode = installCode;
    }

    public String getIsSync() {
        return isSync;
    }

    public void setIsSync(String isSync) {
        this.isSync = isSync;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * None of these five is parceled, so they are null on an instance rebuilt through CREATOR.
     */
    private String branchName;
    private String detail;
    private String id;
    private String phone;
    private String authorizationStatus;

    /**
     * Reads branchName, a field separate from branchInstitutionName.
     */
    public String getBranchName() {
        return branchName;
    }

    /**
     * detail has a setter but no getter here.
     */
    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getId() {
        return id;
    }

    /**
     * phone is distinct from agentPhoneNum and, unlike it, does not survive a Parcel round trip.
     */
    public String getPhone() {
        return phone;
    }

    public String getAuthorizationStatus() {
        return authorizationStatus;
    }
}
