/*
 * Carries one vehicle's institution and plate data between Android components as a Parcelable. Its
 * six strings are written and read in one fixed order.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AppSdkAgentDriverVehicleEntity implements Parcelable {
    private String branchInstitutionName;
    private String institutionName;
    private String plateColor;
    private String plateColorType;
    private String plateNo;
    private String vehicleId;

    /**
     * Reads the six strings in the order writeToParcel writes them, and both methods must change
     * together.
     */
    protected AppSdkAgentDriverVehicleEntity(Parcel in) {
        branchInstitutionName = in.readString();
        institutionName = in.readString();
        plateColor = in.readString();
        plateColorType = in.readString();
        plateNo = in.readString();
        vehicleId = in.readString();
    }

    public static final Creator<AppSdkAgentDriverVehicleEntity> CREATOR = new Creator<AppSdkAgentDriverVehicleEntity>() {
        @Override
        public AppSdkAgentDriverVehicleEntity createFromParcel(Parcel in) {
            return new AppSdkAgentDriverVehicleEntity(in);
        }

        @Override
        public AppSdkAgentDriverVehicleEntity[] newArray(int size) {
            return new AppSdkAgentDriverVehicleEntity[size];
        }
    };

    /**
     * Null strings are written and read back as null by Parcel, so unset fields stay null after
     * the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(branchInstitutionName);
        dest.writeString(institutionName);
        dest.writeString(plateColor);
        dest.writeString(plateColorType);
        dest.writeString(plateNo);
        dest.writeString(vehicleId);
    }

    public String getBranchInstitutionName() {
        return branchInstitutionName;
    }

    public void setBranchInstitutionName(String branchInstitutionName) {
        this.branchInstitutionName = branchInstitutionName;
    }

    public String getInstitutionName() {
        return institutionName;
    }

    public void setInstitutionName(String institutionName) {
        this.institutionName = institutionName;
    }

    public String getPlateColor() {
        return plateColor;
    }

    public void setPlateColor(String plateColor) {
        this.plateColor = plateColor;
    }

    public String getPlateColorType() {
        return plateColorType;
    }

    public void setPlateColorType(String plateColorType) {
        this.plateColorType = plateColorType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    /**
     * Returns the same plateNo field as getPlateNo, so the two getters always agree.
     */
    public String getPlateNumber() {
        return plateNo;
    }
}
