/*
 * Holds an identity type name and number, passed between components as a Parcelable. Callers can
 * build one empty, with both values, or from a parcel that writeToParcel filled with the name and
 * then the number. Five further string fields have getters only and are not parceled.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AppSdkIdentityTypesEntity implements Parcelable {

    /**
     * Leaves both values null until the setters run.
     */
    public AppSdkIdentityTypesEntity() {
    }

    public AppSdkIdentityTypesEntity(String identityTypeName, String identityTypeNo) {
        this.identityTypeName = identityTypeName;
        this.identityTypeNo = identityTypeNo;
    }

    private String identityTypeName;
    private String identityTypeNo;

    protected AppSdkIdentityTypesEntity(Parcel in) {
        // The name is read first and the number second, mirroring writeToParcel. Swapping either
        // side would exchange the two values without any error.
        identityTypeName = in.readString();
        identityTypeNo = in.readString();
    }

    public static final Creator<AppSdkIdentityTypesEntity> CREATOR = new Creator<AppSdkIdentityTypesEntity>() {
        @Override
        public AppSdkIdentityTypesEntity createFromParcel(Parcel in) {
            return new AppSdkIdentityTypesEntity(in);
        }

        @Override
        public AppSdkIdentityTypesEntity[] newArray(int size) {
            return new AppSdkIdentityTypesEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identityTypeName);
        dest.writeString(identityTypeNo);
    }

    public String getIdentityTypeName() {
        return identityTypeName;
    }

    public void setIdentityTypeName(String identityTypeName) {
        this.identityTypeName = identityTypeName;
    }

    public String getIdentityTypeNo() {
        return identityTypeNo;
    }

    public void setIdentityTypeNo(String identityTypeNo) {
        this.identityTypeNo = identityTypeNo;
    }

    /**
     * None of these five is set by any constructor or setter here, and none is carried by the
     * parcel. So getTypeName and getName do not reflect identityTypeName.
     */
    private String identityType;
    private String typeCode;
    private String typeName;
    private String name;
    private String code;

    public String getIdentityType() {
        return identityType;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
