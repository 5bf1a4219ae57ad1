/*
 * Describes one vehicle with nine string values and moves it between components as a Parcelable.
 * writeToParcel and the Parcel constructor must walk the same order: vehicleColor, plateNo,
 * vehicleEtcId, issuePlat, vehicleClass, vehicleId, url, vehicleType, obuStatus. Because every
 * field is a string, a shift in that order would still read without error but would swap values
 * between fields. vehicleImageUrl sits outside the parcel format, and getPlateNumber is a second
 * name for plateNo.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AppSdkCurrentUserAllVehicles implements Parcelable {

    private String vehicleColor;
    private String plateNo;
    private String vehicleEtcId;
    private String issuePlat;
    private String vehicleClass;
    private String vehicleId;
    private String url;
    private String vehicleType;
    private String obuStatus;

    /**
     * No public constructor is declared, so non-subclass code in other packages gets instances
     * through CREATOR.
     */
    protected AppSdkCurrentUserAllVehicles(Parcel in) {
        vehicleColor = in.readString();
        plateNo = in.readString();
        vehicleEtcId = in.readString();
        issuePlat = in.readString();
        vehicleClass = in.readString();
        vehicleId = in.readString();
        url = in.readString();
        // vehicleType and obuStatus fill the last two slots. Any field added on one side must go
        // into the same slot on the other side.
        vehicleType=in.readString();
        obuStatus=in.readString();
    }

    public static final Creator<AppSdkCurrentUserAllVehicles> CREATOR = new Creator<AppSdkCurrentUserAllVehicles>() {
        @Override
        public AppSdkCurrentUserAllVehicles createFromParcel(Parcel in) {
            return new AppSdkCurrentUserAllVehicles(in);
        }

        @Override
        public AppSdkCurrentUserAllVehicles[] newArray(int size) {
            return new AppSdkCurrentUserAllVehicles[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vehicleColor);
        dest.writeString(plateNo);
        dest.writeString(vehicleEtcId);
        dest.writeString(issuePlat);
        dest.writeString(vehicleClass);
        dest.writeString(vehicleId);
        dest.writeString(url);
        dest.writeString(vehicleType);
        dest.writeString(obuStatus);
    }

    public String getVehicleColor() {
        return vehicleColor;
    }

    public void setVehicleColor(String vehicleColor) {
        this.vehicleColor = vehicleColor;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public String getVehicleEtcId() {
        return vehicleEtcId;
    }

    public void setVehicleEtcId(String vehicleEtcId) {
        this.vehicleEtcId = vehicleEtcId;
    }

    public String getIssuePlat() {
        return issuePlat;
    }

    public void setIssuePlat(String issuePlat) {
        this.issuePlat = issuePlat;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getVehicleClass() {
        return vehicleClass;
    }

    public void setVehicleClass(String vehicleClass) {
        this.vehicleClass = vehicleClass;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getObuStatus() {
        return obuStatus;
    }

    public void setObuStatus(String obuStatus) {
        this.obuStatus = obuStatus;
    }

    /**
     * Neither parcel method reads or writes this field, and it has no setter here. A parceled copy
     * therefore returns null from getVehicleImageUrl.
     */
    private String vehicleImageUrl;

    /**
     * Returns the same plateNo as getPlateNo, so setPlateNo changes what both report.
     */
    public String getPlateNumber() {
        return plateNo;
    }

    public String getVehicleImageUrl() {
        return vehicleImageUrl;
    }
}
