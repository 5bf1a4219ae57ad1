/*
 * Holds one vehicle model entry as five Strings, brandName, btNamePattern, useVinCheck, id and
 * carBrand, and passes it between Android components as a Parcelable. Both parcel methods use the
 * same order, with carBrand last. The only constructor takes a Parcel, and the setters change
 * values afterwards.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AppSdkVehicleTypeEntity implements Parcelable {


    private String brandName;//车型名称
    private String btNamePattern;//车型名称尾数
    /**
     * Kept as text rather than a boolean; no code here parses it into a flag or checks its value.
     */
    private String useVinCheck;//是否使用车辆识别码
    private String id;

    private String carBrand;

    /**
     * Reads the five Strings in the order writeToParcel writes them. Reordering either list
     * without the other would swap values between fields, for example id landing in useVinCheck.
     */
    protected AppSdkVehicleTypeEntity(Parcel in) {
        brandName = in.readString();
        btNamePattern = in.readString();
        useVinCheck = in.readString();
        id = in.readString();
        carBrand =in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(brandName);
        dest.writeString(btNamePattern);
        dest.writeString(useVinCheck);
        dest.writeString(id);
        dest.writeString(carBrand);
    }

    public static final Creator<AppSdkVehicleTypeEntity> CREATOR = new Creator<AppSdkVehicleTypeEntity>() {
        @Override
        public AppSdkVehicleTypeEntity createFromParcel(Parcel in) {
            return new AppSdkVehicleTypeEntity(in);
        }

        @Override
        public AppSdkVehicleTypeEntity[] newArray(int size) {
            return new AppSdkVehicleTypeEntity[size];
        }
    };

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBtNamePattern() {
        return btNamePattern;
    }

    public void setBtNamePattern(String btNamePattern) {
        this.btNamePattern = btNamePattern;
    }

    public String getUseVinCheck() {
        return useVinCheck;
    }

    public void setUseVinCheck(String useVinCheck) {
        this.useVinCheck = useVinCheck;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns 0 since only Strings are parcelled and none is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }
}
