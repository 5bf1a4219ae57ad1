/*
 * Holds the truck licence values to upload and moves them through a Parcel. Only plateNo,
 * wheelBase, tyresNum, totalMass, imgId and wheelNum are parcelled, written and read in that
 * order. The only constructor reads from a Parcel, so instances come from CREATOR. truckType,
 * truckLength, truckWidth, truckHeight and axleCount are not part of the parcel and are not
 * assigned here, so their getters return null on any instance rebuilt from one.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 上传货车证的信息
 */

public class AppSdkTruckInfoEntity implements Parcelable {
    private String  plateNo;       //:车牌信息
    private String  wheelBase;     //:轴距
    /**
     * Measurements and counts are kept as strings, so numeric use needs parsing. tyresNum and
     * wheelNum are separate fields with separate slots in the parcel.
     */
    private String  tyresNum;      //:轮胎数
    private String  totalMass;     //:总质量
    private String  imgId;      //:行驶证图片id
    private String  wheelNum;

    /**
     * Reads the six values in the order writeToParcel writes them; a value written as null reads
     * back as null.
     */
    protected AppSdkTruckInfoEntity(Parcel in) {
        plateNo = in.readString();
        wheelBase = in.readString();
        tyresNum = in.readString();
        totalMass = in.readString();
        imgId = in.readString();
        wheelNum = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(plateNo);
        dest.writeString(wheelBase);
        dest.writeString(tyresNum);
        dest.writeString(totalMass);
        dest.writeString(imgId);
        dest.writeString(wheelNum);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel runs the protected constructor through createEntity; newArray returns an
     * all-null array of the given size.
     */
    public static final Creator<AppSdkTruckInfoEntity> CREATOR = new Creator<AppSdkTruckInfoEntity>() {
        @Override
        public AppSdkTruckInfoEntity createFromParcel(Parcel parcel) {
            return createEntity(parcel);
        }

        @Override
        public AppSdkTruckInfoEntity[] newArray(int i) {
            return createArray(i);
        }
        public AppSdkTruckInfoEntity createEntity(Parcel source) {
            return new AppSdkTruckInfoEntity(source);
        }

        public AppSdkTruckInfoEntity[] createArray(int size) {
            return new AppSdkTruckInfoEntity[size];
        }
    };

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public String getWheelBase() {
        return wheelBase;
    }

    public void setWheelBase(String wheelBase) {
        this.wheelBase = wheelBase;
    }

    public String getTyresNum() {
        return tyresNum;
    }

    public void setTyresNum(String tyresNum) {
        this.tyresNum = tyresNum;
    }

    public String getTotalMass() {
        return totalMass;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public String getImgId() {
        return imgId;
    }

    public void setTotalMass(String totalMass) {
        this.totalMass = totalMass;
    }

    public String getWheelNum() {
        return wheelNum;
    }

    public void setWheelNum(String wheelNum) {
        this.wheelNum = wheelNum;
    }

    private String truckType;
    private String truckLength;
    private String truckWidth;
    private String truckHeight;
    private String axleCount;

    public String getTruckType() {
        return truckType;
    }

    public String getTruckLength() {
        return truckLength;
    }

    public String getTruckWidth() {
        return truckWidth;
    }

    public String getTruckHeight() {
        return truckHeight;
    }

    public String getAxleCount() {
        return axleCount;
    }
}
