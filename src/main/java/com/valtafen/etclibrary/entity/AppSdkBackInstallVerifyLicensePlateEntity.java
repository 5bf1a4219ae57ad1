/*
 * Holds a plate number together with a colour id and colour name, and moves them across Android
 * component boundaries as a Parcelable. The public constructor sets all three values. The Parcel
 * constructor and writeToParcel must keep the same order, the int first and then the two strings,
 * so that CREATOR can rebuild an equal copy.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AppSdkBackInstallVerifyLicensePlateEntity implements Parcelable {


    /**
     * This is the only public way to build one, and no no-arg constructor is declared, so every
     * instance starts with all three values supplied.
     */
    public AppSdkBackInstallVerifyLicensePlateEntity(int colorId,String colorName,String plateNo) {
        this.colorId = colorId;
        this.colorName = colorName;
        this.plateNo = plateNo;
    }

    private int colorId;
    private String colorName;
    private String plateNo;

    protected AppSdkBackInstallVerifyLicensePlateEntity(Parcel in) {
       // Reads back in write order: colorId with readInt, then colorName, then plateNo.
       colorId = in.readInt();
       colorName = in.readString();
       plateNo =in.readString();
    }

    /**
     * Android's Parcel machinery uses CREATOR to rebuild instances and arrays. It delegates to the
     * Parcel constructor.
     */
    public static final Creator<AppSdkBackInstallVerifyLicensePlateEntity> CREATOR = new Creator<AppSdkBackInstallVerifyLicensePlateEntity>() {
        @Override
        public AppSdkBackInstallVerifyLicensePlateEntity createFromParcel(Parcel in) {
            return new AppSdkBackInstallVerifyLicensePlateEntity(in);
        }

        @Override
        public AppSdkBackInstallVerifyLicensePlateEntity[] newArray(int size) {
            return new AppSdkBackInstallVerifyLicensePlateEntity[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(colorId);
        dest.writeString(colorName);
        dest.writeString(plateNo);
    }

    public int getColorId() {
        return colorId;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public String getColorName() {
        return colorName;
    }
}
