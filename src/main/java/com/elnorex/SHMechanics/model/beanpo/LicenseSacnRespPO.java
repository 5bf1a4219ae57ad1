/*
 * Holds ten values describing a vehicle license record and makes them Parcelable, so they can be
 * passed between Android components in an Intent or Bundle. writeToParcel and the Parcel
 * constructor form a pair: CREATOR calls the constructor to rebuild an object from the data
 * writeToParcel wrote. Both must therefore keep the same field order and types.
 */
package com.elnorex.SHMechanics.model.beanpo;

import android.os.Parcel;
import android.os.Parcelable;

public class LicenseSacnRespPO implements Parcelable {

    /**
     * 行驶证所有者
     */
    public String ownerName;
    /**
     * 住址
     */
    public String address;
    /**
     * 品牌型号
     */
    public String brandModel;
    /**
     * 发动机号码
     */
    public String engineNo;
    /**
     * ID
     */
    public int id;
    /**
     * 注册日期
     */
    public String issueDate;
    /**
     * 使用性质
     */
    public String useNature;
    /**
     * 号牌号码
     */
    public String vehiclePlateNumber;
    /**
     * 车辆识别代号
     */
    public String vin;
    /**
     * 车辆类型
     */
    public String vehicleType;

    /**
     * Parameters follow the parcel order, with address first and vin last, not the order the
     * fields are declared in. Passing ownerName first would store it in address.
     */
    public LicenseSacnRespPO(String address, String brandModel, String engineNo, int id, String issueDate, String ownerName, String useNature, String vehiclePlateNumber, String vehicleType, String vin) {
        this.address = address;
        this.brandModel = brandModel;
        this.engineNo = engineNo;
        this.id = id;
        this.issueDate = issueDate;
        this.ownerName = ownerName;
        this.useNature = useNature;
        this.vehiclePlateNumber = vehiclePlateNumber;
        this.vehicleType = vehicleType;
        this.vin = vin;
    }

    /**
     * Prints the fields in the parcel order, not in declaration order.
     */
    @Override
    public String toString() {
        return "LicenseSacnRespPO{" +
                "address='" + address + '\'' +
                ", brandModel='" + brandModel + '\'' +
                ", engineNo='" + engineNo + '\'' +
                ", id=" + id +
                ", issueDate='" + issueDate + '\'' +
                ", ownerName='" + ownerName + '\'' +
                ", useNature='" + useNature + '\'' +
                ", vehiclePlateNumber='" + vehiclePlateNumber + '\'' +
                ", vehicleType='" + vehicleType + '\'' +
                ", vin='" + vin + '\'' +
                '}';
    }

    /**
     * Reads values back in exactly the order writeToParcel wrote them: nine strings, with one int
     * in fourth place. Parcel data carries no field names, so reordering, adding or dropping a
     * read here without the matching write shifts every later value into the wrong field.
     */
    protected LicenseSacnRespPO(Parcel in) {
        address = in.readString();
        brandModel = in.readString();
        engineNo = in.readString();
        id = in.readInt();
        issueDate = in.readString();
        ownerName = in.readString();
        useNature = in.readString();
        vehiclePlateNumber = in.readString();
        vehicleType = in.readString();
        vin = in.readString();
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not used. Null strings are accepted by Parcel.writeString and read
     * back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(brandModel);
        dest.writeString(engineNo);
        dest.writeInt(id);
        dest.writeString(issueDate);
        dest.writeString(ownerName);
        dest.writeString(useNature);
        dest.writeString(vehiclePlateNumber);
        dest.writeString(vehicleType);
        dest.writeString(vin);
    }

    /**
     * Required by the Parcelable contract, which finds it by this exact public static final name.
     * createFromParcel delegates to the protected constructor, and newArray returns an array of
     * nulls of the requested size.
     */
    public static final Creator<LicenseSacnRespPO> CREATOR = new Creator<LicenseSacnRespPO>() {
        @Override
        public LicenseSacnRespPO createFromParcel(Parcel in) {
            return new LicenseSacnRespPO(in);
        }

        @Override
        public LicenseSacnRespPO[] newArray(int size) {
            return new LicenseSacnRespPO[size];
        }
    };
}
