/*
 * Holds one role entry (branch institution number, institution number, role id and role type) as
 * four strings and passes it between components as a Parcelable. The Parcel constructor reads the
 * fields in the order writeToParcel writes them. Because all four are strings, a mismatch there
 * would silently swap values rather than fail.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AppSdkEnterpriseRoleListEntity implements Parcelable {

    private String branchInstitutionNo;
    private String institutionNo;
    private String roleId;
    private String roleType;

    /**
     * No public constructor is declared, so non-subclass code in other packages gets instances
     * from CREATOR. The setters can change any field afterwards.
     */
    protected AppSdkEnterpriseRoleListEntity(Parcel in) {
        branchInstitutionNo = in.readString();
        institutionNo = in.readString();
        roleId = in.readString();
        roleType = in.readString();
    }

    public static final Creator<AppSdkEnterpriseRoleListEntity> CREATOR = new Creator<AppSdkEnterpriseRoleListEntity>() {
        @Override
        public AppSdkEnterpriseRoleListEntity createFromParcel(Parcel in) {
            return new AppSdkEnterpriseRoleListEntity(in);
        }

        @Override
        public AppSdkEnterpriseRoleListEntity[] newArray(int size) {
            return new AppSdkEnterpriseRoleListEntity[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order (branchInstitutionNo, institutionNo, roleId, roleType) is the layout that the
        // constructor depends on.
        dest.writeString(branchInstitutionNo);
        dest.writeString(institutionNo);
        dest.writeString(roleId);
        dest.writeString(roleType);
    }

    public String getBranchInstitutionNo() {
        return branchInstitutionNo;
    }

    public void setBranchInstitutionNo(String branchInstitutionNo) {
        this.branchInstitutionNo = branchInstitutionNo;
    }

    public String getInstitutionNo() {
        return institutionNo;
    }

    public void setInstitutionNo(String institutionNo) {
        this.institutionNo = institutionNo;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleType() {
        return roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
