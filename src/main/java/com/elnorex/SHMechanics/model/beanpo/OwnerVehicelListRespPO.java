/*
 * Holds one vehicle record of 24 values and makes it Parcelable: 16 strings, 6 int ids and 2
 * boolean flags. The Parcel constructor and writeToParcel mirror each other field for field, and
 * CREATOR links them so Android can rebuild an instance or an array from a Parcel. Because the
 * class declares only the Parcel constructor, Java supplies no no-argument one. Code shown here
 * creates instances only through CREATOR.
 */
package com.elnorex.SHMechanics.model.beanpo;

import android.os.Parcel;
import android.os.Parcelable;

public class OwnerVehicelListRespPO implements Parcelable {

    public String brand;
    public String cartype;
    public String color;
    public String dimension;
    public String engineno;
    /**
     * Both flags travel through the parcel as one byte each, 1 for true and 0 for false.
     */
    public boolean isDel;
    public boolean iscompany;
    public int licenseid;
    public String manufacturedate;
    public int manufactureid;
    public String manufactureplace;
    public String power;
    public String registerdate;
    public String seats;
    public int suspensionid;
    public String torque;
    public int transmissionid;
    public int userid;
    public int vehicleId;
    public String vehicleplatenumber;
    public String vehicletype;
    public String vin;
    public String weight;
    public String wheelbase;

    /**
     * Reads the fields in declaration order, which is also the write order. Parcel data has no
     * field names, so one missing or reordered read shifts every later value. For example, reading
     * an int where a string was written corrupts everything after it.
     */
    protected OwnerVehicelListRespPO(Parcel in) {
        brand = in.readString();
        cartype = in.readString();
        color = in.readString();
        dimension = in.readString();
        engineno = in.readString();
        // Treats any nonzero byte as true. writeToParcel writes only 0 or 1, so a true value
        // written as 1 reads back as true.
        isDel = in.readByte() != 0;
        iscompany = in.readByte() != 0;
        licenseid = in.readInt();
        manufacturedate = in.readString();
        manufactureid = in.readInt();
        manufactureplace = in.readString();
        power = in.readString();
        registerdate = in.readString();
        seats = in.readString();
        suspensionid = in.readInt();
        torque = in.readString();
        transmissionid = in.readInt();
        userid = in.readInt();
        vehicleId = in.readInt();
        vehicleplatenumber = in.readString();
        vehicletype = in.readString();
        vin = in.readString();
        weight = in.readString();
        wheelbase = in.readString();
    }

    /**
     * Parcelable contract hook that Android looks up by this exact name. createFromParcel calls
     * the protected constructor, and newArray returns a null-filled array of the requested size.
     */
    public static final Creator<OwnerVehicelListRespPO> CREATOR = new Creator<OwnerVehicelListRespPO>() {
        @Override
        public OwnerVehicelListRespPO createFromParcel(Parcel in) {
            return new OwnerVehicelListRespPO(in);
        }

        @Override
        public OwnerVehicelListRespPO[] newArray(int size) {
            return new OwnerVehicelListRespPO[size];
        }
    };

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument i is ignored. Every value is written unconditionally, nulls included,
     * because Parcel.writeString accepts null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(brand);
        parcel.writeString(cartype);
        parcel.writeString(color);
        parcel.writeString(dimension);
        parcel.writeString(engineno);
        // Encodes each flag as a byte, true as 1 and false as 0, which matches the readByte() != 0
        // test in the Parcel constructor.
        parcel.writeByte((byte) (isDel ? 1 : 0));
        parcel.writeByte((byte) (iscompany ? 1 : 0));
        parcel.writeInt(licenseid);
        parcel.writeString(manufacturedate);
        parcel.writeInt(manufactureid);
        parcel.writeString(manufactureplace);
        parcel.writeString(power);
        parcel.writeString(registerdate);
        parcel.writeString(seats);
        parcel.writeInt(suspensionid);
        parcel.writeString(torque);
        parcel.writeInt(transmissionid);
        parcel.writeInt(userid);
        parcel.writeInt(vehicleId);
        parcel.writeString(vehicleplatenumber);
        parcel.writeString(vehicletype);
        parcel.writeString(vin);
        parcel.writeString(weight);
        parcel.writeString(wheelbase);
    }

    /**
     * Prints all 24 fields in declaration order, with ints and booleans unquoted.
     */
    @Override
    public String toString() {
        return "OwnerVehicelListRespPO{" +
                "brand='" + brand + '\'' +
                ", cartype='" + cartype + '\'' +
                ", color='" + color + '\'' +
                ", dimension='" + dimension + '\'' +
                ", engineno='" + engineno + '\'' +
                ", isDel=" + isDel +
                ", iscompany=" + iscompany +
                ", licenseid=" + licenseid +
                ", manufacturedate='" + manufacturedate + '\'' +
                ", manufactureid=" + manufactureid +
                ", manufactureplace='" + manufactureplace + '\'' +
                ", power='" + power + '\'' +
                ", registerdate='" + registerdate + '\'' +
                ", seats='" + seats + '\'' +
                ", suspensionid=" + suspensionid +
                ", torque='" + torque + '\'' +
                ", transmissionid=" + transmissionid +
                ", userid=" + userid +
                ", vehicleId=" + vehicleId +
                ", vehicleplatenumber='" + vehicleplatenumber + '\'' +
                ", vehicletype='" + vehicletype + '\'' +
                ", vin='" + vin + '\'' +
                ", weight='" + weight + '\'' +
                ", wheelbase='" + wheelbase + '\'' +
                '}';
    }
}
