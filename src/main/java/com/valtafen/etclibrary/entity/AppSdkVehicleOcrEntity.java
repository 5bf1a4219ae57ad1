/*
 * Holds a small set of vehicle values and passes them between Android components as a Parcelable:
 * a colour code, an OBU id, a print id, brand fields, an install code and an edited flag. Callers
 * create it with the no-arg constructor and fill it through setters. writeToParcel and the Parcel
 * constructor share one fixed layout: an int, four Strings, a flag byte and a final String. Fields
 * declared after CREATOR have getters only and are not parcelled.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AppSdkVehicleOcrEntity implements Parcelable {
    //颜色代码
    private int colorId;
    // OBU的ID
    private String obuIdContent;
    private String printId;
    // 品牌代码
    private String brandId;
    private String  carBrand;
    //标记车辆是Ocr识别还是手动输入
    private boolean isEdited;
    private String installCode;

    public String getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    public void setInstallCode(String installCode) {
        this.installCode = installCode;
    }

    public void setEdited(boolean edited) {
        isEdited = edited;
    }

    public boolean isEdited() {
        return isEdited;
    }

    public String getInstallCode() {
        return installCode;
    }

    public void setObuIdContent(String obuIdContent) {
        this.obuIdContent = obuIdContent;
    }

    public int getColorId() {
        return colorId;
    }

    public void setPrintId(String printId) {
        this.printId = printId;
    }

    public String getObuIdContent() {
        return obuIdContent;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPrintId() {
        return printId;
    }

    public String getBrandId() {
        return brandId;
    }

    /**
     * Creates an empty record to be filled through setters. All Strings start null, colorId starts
     * at 0 and isEdited starts false.
     */
    public AppSdkVehicleOcrEntity(){}

    /**
     * Reads in the write order: colorId, obuIdContent, printId, brandId, carBrand, the edited
     * byte, then installCode. Moving one read without moving the matching write hands later values
     * to the wrong fields.
     */
    protected AppSdkVehicleOcrEntity(Parcel in) {
        colorId = in.readInt();
        obuIdContent = in.readString();
        printId = in.readString();
        brandId = in.readString();
        carBrand = in.readString();
        isEdited = in.readByte() != 0;
        installCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(colorId);
        dest.writeString(obuIdContent);
        dest.writeString(printId);
        dest.writeString(brandId);
        dest.writeString(carBrand);
        dest.writeByte((byte)(isEdited?1:0));
        dest.writeString(installCode);
    }

    public static final Creator<AppSdkVehicleOcrEntity> CREATOR = new Creator<AppSdkVehicleOcrEntity>() {
        @Override
        public AppSdkVehicleOcrEntity createFromParcel(Parcel in) {
            return new AppSdkVehicleOcrEntity(in);
        }

        @Override
        public AppSdkVehicleOcrEntity[] newArray(int size) {
            return new AppSdkVehicleOcrEntity[size];
        }
    };

    /**
     * From here on the fields have getters only and are skipped by both parcel methods. After a
     * parcel round trip these Strings are null and trailer is false.
     */
    private String plateNumber;
    private String plateColor;
    private String vehicleColor;
    private String vehicleClass;
    private String useType;
    private String vehicleId;
    private boolean trailer;
    private String electronicLicensePath;
    private String licensePhoto;
    private String frontImagePath;
    private String backImagePath;
    private String licenseStatus;
    private String vehicleCode;

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getPlateColor() {
        return plateColor;
    }

    public String getVehicleColor() {
        return vehicleColor;
    }

    public String getVehicleClass() {
        return vehicleClass;
    }

    public String getUseType() {
        return useType;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public boolean isTrailer() {
        return trailer;
    }

    public String getElectronicLicensePath() {
        return electronicLicensePath;
    }

    public String getLicensePhoto() {
        return licensePhoto;
    }

    public String getFrontImagePath() {
        return frontImagePath;
    }

    public String getBackImagePath() {
        return backImagePath;
    }

    public String getLicenseStatus() {
        return licenseStatus;
    }

    public String getVehicleCode() {
        return vehicleCode;
    }
}
