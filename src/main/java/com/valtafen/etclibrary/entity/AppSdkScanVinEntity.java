/*
 * Holds what a VIN scan returns and moves it through a Parcel. The only constructor reads from a
 * Parcel, so instances come from CREATOR and are then changed through the setters. writeToParcel
 * and that constructor share one order: firmwareVersion, the hasObu byte, obuNumber,
 * manufactureTime as a typed value, vin, then printId.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 扫描vin相关返回信息
 */

public class AppSdkScanVinEntity implements Parcelable {
    private String firmwareVersion;//固件版本号
    private boolean hasObu;//是否有obu
    private String obuNumber;//obu编号
    private Object manufactureTime;//生产日期
    private String vin;//vin码
    private String printId;

    protected AppSdkScanVinEntity(Parcel in) {
        firmwareVersion = in.readString();
        // hasObu travels as one byte, 1 for true and 0 for false; any nonzero byte reads back as
        // true.
        hasObu = in.readByte() != 0;
        obuNumber = in.readString();
        // readValue restores the type that writeValue tagged, using this class's loader to resolve
        // Parcelable or Serializable classes.
        manufactureTime = in.readValue(AppSdkScanVinEntity.class.getClassLoader());
        vin = in.readString();
        printId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firmwareVersion);
        dest.writeByte((byte) (hasObu ? 1 : 0));
        dest.writeString(obuNumber);
        // manufactureTime is an Object, so writeValue writes a type tag before it. writeValue only
        // marshals types Parcel supports, such as String, Long or a Parcelable, and throws a
        // RuntimeException for others.
        dest.writeValue(manufactureTime);
        dest.writeString(vin);
        dest.writeString(printId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel forwards through createEntity to the protected constructor; newArray
     * returns an all-null array of the given size.
     */
    public static final Creator<AppSdkScanVinEntity> CREATOR = new Creator<AppSdkScanVinEntity>() {
        @Override
        public AppSdkScanVinEntity createFromParcel(Parcel parcel) {
            return createEntity(parcel);
        }

        @Override
        public AppSdkScanVinEntity[] newArray(int i) {
            return createArray(i);
        }
        public AppSdkScanVinEntity createEntity(Parcel source) {
            return new AppSdkScanVinEntity(source);
        }

        public AppSdkScanVinEntity[] createArray(int size) {
            return new AppSdkScanVinEntity[size];
        }
    };

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setManufactureTime(Object manufactureTime) {
        this.manufactureTime = manufactureTime;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setHasObu(boolean hasObu) {
        this.hasObu = hasObu;
    }

    public void setObuNumber(String obuNumber) {
        this.obuNumber = obuNumber;
    }

    public boolean getHasObu() {
        return hasObu;
    }

    public Object getManufactureTime() {
        return manufactureTime;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getObuNumber() {
        return obuNumber;
    }

    public void setPrintId(String printId) {
        this.printId = printId;
    }

    public String getVin() {
        return vin;
    }

    public String getPrintId() {
        return printId;
    }
}
