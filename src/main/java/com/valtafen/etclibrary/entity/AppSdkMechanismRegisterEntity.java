/*
 * Carries a pair of identity-type strings across Android components as a Parcelable. The protected
 * constructor reads identityTypeName and then identityTypeNo, writeToParcel writes them in that
 * same order, and CREATOR routes unmarshalling to that constructor.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AppSdkMechanismRegisterEntity implements Parcelable {
    private String identityTypeName;
    private String identityTypeNo;

    /**
     * The read order must stay in step with writeToParcel; swapping only one side exchanges the
     * two values on the receiver.
     */
    protected AppSdkMechanismRegisterEntity(Parcel in) {
        identityTypeName = in.readString();
        identityTypeNo = in.readString();
    }

    /**
     * Parcel rebuilds instances through this field, and createFromParcel delegates via readEntity
     * to the protected constructor.
     */
    public static final Creator<AppSdkMechanismRegisterEntity> CREATOR = new Creator<AppSdkMechanismRegisterEntity>() {
        public AppSdkMechanismRegisterEntity readEntity(Parcel in) {
            return new AppSdkMechanismRegisterEntity(in);
        }

        public AppSdkMechanismRegisterEntity[] newEntityArray(int size) {
            return new AppSdkMechanismRegisterEntity[size];
        }

        @Override
        public AppSdkMechanismRegisterEntity createFromParcel(Parcel source) {
            return readEntity(source);
        }

        @Override
        public AppSdkMechanismRegisterEntity[] newArray(int size) {
            return newEntityArray(size);
        }
    };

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

    @Override
    public int describeContents() {
        return 0;
    }
}
