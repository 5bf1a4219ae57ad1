/*
 * Holds a vehicle record tied to an institution and branch, and passes it between Android
 * components as a Parcelable. It carries plate number, plate image URL and colors, model, a step
 * string, vehicle and OBU ids and status, and a payment channel name. It also has own and
 * requestCore strings and an untyped updateTime. writeToParcel and the Parcel constructor, reached
 * through CREATOR, move sixteen strings in one fixed order. updateTime and the nine fields
 * declared at the bottom are not parceled, and two getters return existing fields under other
 * names.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AppSdkMechaniseBranchVehicleEntity implements Parcelable {

    private String plateNo;
    private String plateUrl;
    private String institutionNo;
    private String plateColor;
    private String branchInstitutionNo;
    /**
     * Typed as Object and skipped by writeToParcel, so it is null on any instance rebuilt from a
     * Parcel, whatever setUpdateTime stored on the sender.
     */
    private Object updateTime;
    private String institutionName;
    private String branchInstitutionName;
    /**
     * Parceled eighth; a separate field from plateColor, which getVehicleColor returns instead.
     */
    private String plateColorType;
    private String model;
    private String step;
    private String vehicleId;
    private String obuNumber;
    private String obuStatus;
    private String payChName;
    private String own;
    private String requestCore;


    /**
     * Reads in write order, which follows the declarations except that updateTime is skipped and
     * requestCore comes before own; swapping those two reads alone would put each value in the
     * other field.
     */
    protected AppSdkMechaniseBranchVehicleEntity(Parcel in) {
        plateNo = in.readString();
        plateUrl = in.readString();
        institutionNo = in.readString();
        plateColor = in.readString();
        branchInstitutionNo = in.readString();
        institutionName = in.readString();
        branchInstitutionName = in.readString();
        plateColorType = in.readString();
        model = in.readString();
        step = in.readString();
        vehicleId = in.readString();
        obuNumber = in.readString();
        obuStatus = in.readString();
        payChName = in.readString();
        // Fifteenth string, matching writeToParcel, even though own is declared earlier.
        requestCore = in.readString();
        own = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so a record with unset fields still parcels and reads back
        // with those fields null.
        dest.writeString(plateNo);
        dest.writeString(plateUrl);
        dest.writeString(institutionNo);
        dest.writeString(plateColor);
        dest.writeString(branchInstitutionNo);
        dest.writeString(institutionName);
        dest.writeString(branchInstitutionName);
        dest.writeString(plateColorType);
        dest.writeString(model);
        dest.writeString(step);
        dest.writeString(vehicleId);
        dest.writeString(obuNumber);
        dest.writeString(obuStatus);
        dest.writeString(payChName);
        dest.writeString(requestCore);
        dest.writeString(own);
    }

    @Override
    public int describeContents() {
        // Zero, as only strings are written.
        return 0;
    }

    /**
     * Android uses this to rebuild instances from a Parcel and to create arrays of them.
     */
    public static final Creator<AppSdkMechaniseBranchVehicleEntity> CREATOR = new Creator<AppSdkMechaniseBranchVehicleEntity>() {
        @Override
        public AppSdkMechaniseBranchVehicleEntity createFromParcel(Parcel in) {
            return new AppSdkMechaniseBranchVehicleEntity(in);
        }

        @Override
        public AppSdkMechaniseBranchVehicleEntity[] newArray(int size) {
            return new AppSdkMechaniseBranchVehicleEntity[size];
        }
    };

    /**
     * own and requestCore have both setters and getters and are parceled as the last two strings.
     */
    public String getOwn() {
        return own;
    }

    /**
     * Accepts any object; the value is not parceled, so it stays with this instance only.
     */
    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public void setOwn(String own) {
        this.own = own;
    }

    public String getRequestCore() {
        return requestCore;
    }

    public void setRequestCore(String requestCore) {
        this.requestCore = requestCore;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public String getPlateUrl() {
        return plateUrl;
    }

    public void setPlateUrl(String plateUrl) {
        this.plateUrl = plateUrl;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setInstitutionNo(String institutionNo) {
        this.institutionNo = institutionNo;
    }

    public String getInstitutionNo() {
        return institutionNo;
    }

    public void setPlateColor(String plateColor) {
        this.plateColor = plateColor;
    }

    public String getPlateColor() {
        return plateColor;
    }

    public void setBranchInstitutionNo(String branchInstitutionNo) {
        this.branchInstitutionNo = branchInstitutionNo;
    }

    public String getBranchInstitutionNo() {
        return branchInstitutionNo;
    }

    public void setInstitutionName(String institutionName) {
        this.institutionName = institutionName;
    }

    public String getInstitutionName() {
        return institutionName;
    }

    public void setBranchInstitutionName(String branchInstitutionName) {
        this.branchInstitutionName = branchInstitutionName;
    }

    public String getBranchInstitutionName() {
        return branchInstitutionName;
    }

    public void setPlateColorType(String plateColorType) {
        this.plateColorType = plateColorType;
    }

    public String getPlateColorType() {
        return plateColorType;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getModel() {
        return model;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getStep() {
        return step;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setObuNumber(String obuNumber) {
        this.obuNumber = obuNumber;
    }

    public String getObuNumber() {
        return obuNumber;
    }

    public void setObuStatus(String obuStatus) {
        this.obuStatus = obuStatus;
    }

    public String getObuStatus() {
        return obuStatus;
    }

    public void setPayChName(String payChName) {
        this.payChName = payChName;
    }

    public String getPayChName() {
        return payChName;
    }

    /**
     * The nine fields from bankName to certNo have getters only and are not parceled, so every
     * instance built by the Parcel constructor has them null.
     */
    private String bankName;
    private String vehicleType;
    private String imageUrl;
    private String vehicleImageUrl;
    private String vehicleStatus;
    private String etcStatus;
    private String organizationNo;
    private String certType;
    private String certNo;

    public String getBankName() {
        return bankName;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    /**
     * Alias of getPlateNo: returns plateNo, not a separate field.
     */
    public String getPlateNumber() {
        return plateNo;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVehicleImageUrl() {
        return vehicleImageUrl;
    }

    public String getVehicleStatus() {
        return vehicleStatus;
    }

    public String getEtcStatus() {
        return etcStatus;
    }

    /**
     * Returns plateColor, the same value as getPlateColor, not plateColorType.
     */
    public String getVehicleColor() {
        return plateColor;
    }

    public String getOrganizationNo() {
        return organizationNo;
    }

    public String getCertType() {
        return certType;
    }

    public String getCertNo() {
        return certNo;
    }
}
