/*
 * Carries the result of an OBU registration request across a Parcel as four strings: apply time,
 * audit id, audit state and audit type. The Parcel constructor and writeToParcel handle them in
 * the same order, so a parcelled record comes back unchanged. There is no public constructor, so
 * instances come from a Parcel or from code that can reach the protected one.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AppSdkRegisterOBUEntity implements Parcelable {
    private String applyTime;
    private String auditId;
    private String auditState;
    private String auditType;

    /**
     * Reads applyTime, auditId, auditState and then auditType. Any reordering here must also be
     * made in writeToParcel.
     */
    protected AppSdkRegisterOBUEntity(Parcel in) {
        applyTime = in.readString();
        auditId = in.readString();
        auditState = in.readString();
        auditType = in.readString();
    }

    public static final Creator<AppSdkRegisterOBUEntity> CREATOR = new Creator<AppSdkRegisterOBUEntity>() {
        @Override
        public AppSdkRegisterOBUEntity createFromParcel(Parcel in) {
            return new AppSdkRegisterOBUEntity(in);
        }

        @Override
        public AppSdkRegisterOBUEntity[] newArray(int size) {
            return new AppSdkRegisterOBUEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the four strings in the constructor's read order; a null string is written as null
     * and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(applyTime);
        dest.writeString(auditId);
        dest.writeString(auditState);
        dest.writeString(auditType);
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getAuditId() {
        return auditId;
    }

    public void setAuditId(String auditId) {
        this.auditId = auditId;
    }

    public String getAuditState() {
        return auditState;
    }

    public void setAuditState(String auditState) {
        this.auditState = auditState;
    }

    public String getAuditType() {
        return auditType;
    }

    public void setAuditType(String auditType) {
        this.auditType = auditType;
    }
}
