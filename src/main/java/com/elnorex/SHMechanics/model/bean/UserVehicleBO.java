/*
 * Describes one user's vehicle in twenty-four public fields and lets Android pass it between
 * components as a Parcelable. writeToParcel flattens the fields into a Parcel in a fixed order,
 * and CREATOR rebuilds an instance through the protected Parcel constructor, which must read the
 * same fields in that same order with the same types. The public no-argument constructor leaves
 * every field at its default of null, 0 or false, to be filled through the setters.
 */
package com.elnorex.SHMechanics.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserVehicleBO implements Parcelable{

    public String brand; //车辆品牌
    public String cartype; // 车系
    public String color; //车辆颜色
    public String dimension; // 车身尺寸
    public String engineno; // 发动机型号
    /**
     * iscompany and isDel are primitive booleans, so they default to false, can never be null, and
     * travel through the parcel as one byte each.
     */
    public boolean iscompany; //是否为企业车辆; 默认为false
    /**
     * licenseid, manufactureid, suspensionid and transmissionid are primitive ints that are 0
     * until set. Each holds an identifier rather than readable text, and no lookup of what it
     * stands for happens in this class.
     */
    public int licenseid; //车牌省标识: 使用数据字段标识
    public String manufacturedate; // 生产日期
    public int manufactureid; // 发动机标识： 使用数据字段标识
    public String manufactureplace; // 出厂地
    public String power; // 最大功率
    public String registerdate; // 注册日期
    /**
     * seats, power, torque, weight, wheelbase and dimension are strings rather than numbers, so no
     * unit or range is enforced and a caller must parse them before doing any arithmetic.
     */
    public String seats; // 乘客数量
    public int suspensionid; // 悬架类型 ： 使用数据字段标识
    public String torque; // 最大扭矩
    public int transmissionid; // 变速器 ：使用数据字段标识
    public int userid; // 用户标识
    public int vehicleId; // 车辆唯一标识
    public String vehicleplatenumber; // 车牌号
    public String vehicletype; // 车辆类型
    public String vin; // 车辆识别代号
    public String weight; // 车辆重量
    public String wheelbase;  // 轴距
    public boolean isDel;



    /**
     * Parcel stores no field names, only values in sequence, so each read must match writeToParcel
     * position by position. Swapping two string reads silently puts values in the wrong fields,
     * and reading an int where a string was written shifts every later value. A new field must be
     * added at the same position in both methods.
     */
    protected UserVehicleBO(Parcel in) {
        brand = in.readString();
        cartype = in.readString();
        color = in.readString();
        dimension = in.readString();
        engineno = in.readString();
        // Any nonzero byte reads back as true, which matches the 1 or 0 written for the boolean.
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
        // isDel is read last because writeToParcel writes it last.
        isDel = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(brand);
        dest.writeString(cartype);
        dest.writeString(color);
        dest.writeString(dimension);
        dest.writeString(engineno);
        dest.writeByte((byte) (iscompany ? 1 : 0));
        dest.writeInt(licenseid);
        dest.writeString(manufacturedate);
        dest.writeInt(manufactureid);
        dest.writeString(manufactureplace);
        dest.writeString(power);
        dest.writeString(registerdate);
        dest.writeString(seats);
        dest.writeInt(suspensionid);
        dest.writeString(torque);
        dest.writeInt(transmissionid);
        dest.writeInt(userid);
        dest.writeInt(vehicleId);
        dest.writeString(vehicleplatenumber);
        dest.writeString(vehicletype);
        dest.writeString(vin);
        dest.writeString(weight);
        dest.writeString(wheelbase);
        dest.writeByte((byte) (isDel ? 1 : 0));
    }

    /**
     * Android finds a Parcelable's CREATOR by reflection under exactly this public static name.
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of the
     * requested size whose slots are all null.
     */
    public static final Creator<UserVehicleBO> CREATOR = new Creator<UserVehicleBO>() {
        @Override
        public UserVehicleBO createFromParcel(Parcel in) {
            return new UserVehicleBO(in);
        }

        @Override
        public UserVehicleBO[] newArray(int size) {
            return new UserVehicleBO[size];
        }
    };

    public String getBrand() {
        return brand;
    }

    public String getCartype() {
        return cartype;
    }

    public String getColor() {
        return color;
    }

    public String getDimension() {
        return dimension;
    }

    public String getEngineno() {
        return engineno;
    }

    public boolean isIscompany() {
        return iscompany;
    }

    public int getLicenseid() {
        return licenseid;
    }

    public String getManufacturedate() {
        return manufacturedate;
    }

    public int getManufactureid() {
        return manufactureid;
    }

    public String getManufactureplace() {
        return manufactureplace;
    }

    public String getPower() {
        return power;
    }

    public String getRegisterdate() {
        return registerdate;
    }

    public String getSeats() {
        return seats;
    }

    public int getSuspensionid() {
        return suspensionid;
    }

    public String getTorque() {
        return torque;
    }

    public int getTransmissionid() {
        return transmissionid;
    }

    public int getUserid() {
        return userid;
    }

    public int getVehicleId() {
        return vehicleId;
    }

    public String getVehicleplatenumber() {
        return vehicleplatenumber;
    }

    public String getVehicletype() {
        return vehicletype;
    }

    public String getVin() {
        return vin;
    }

    public String getWeight() {
        return weight;
    }

    public String getWheelbase() {
        return wheelbase;
    }

    /**
     * The accessors for isDel are isDel() and setDel(boolean), so JavaBeans introspection names
     * the property del rather than isDel.
     */
    public boolean isDel() {
        return isDel;
    }

    /**
     * Returns the same shared CREATOR instance each time.
     */
    public static Creator<UserVehicleBO> getCREATOR() {
        return CREATOR;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCartype(String cartype) {
        this.cartype = cartype;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDimension(String dimension) {
        this.dimension = dimension;
    }

    public void setEngineno(String engineno) {
        this.engineno = engineno;
    }

    public void setIscompany(boolean iscompany) {
        this.iscompany = iscompany;
    }

    public void setLicenseid(int licenseid) {
        this.licenseid = licenseid;
    }

    public void setManufacturedate(String manufacturedate) {
        this.manufacturedate = manufacturedate;
    }

    public void setManufactureid(int manufactureid) {
        this.manufactureid = manufactureid;
    }

    public void setManufactureplace(String manufactureplace) {
        this.manufactureplace = manufactureplace;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public void setRegisterdate(String registerdate) {
        this.registerdate = registerdate;
    }

    public void setSeats(String seats) {
        this.seats = seats;
    }

    public void setSuspensionid(int suspensionid) {
        this.suspensionid = suspensionid;
    }

    public void setTorque(String torque) {
        this.torque = torque;
    }

    public void setTransmissionid(int transmissionid) {
        this.transmissionid = transmissionid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setVehicleplatenumber(String vehicleplatenumber) {
        this.vehicleplatenumber = vehicleplatenumber;
    }

    public void setVehicletype(String vehicletype) {
        this.vehicletype = vehicletype;
    }
    public void setVin(String vin) {
        this.vin = vin;
    }
    public void setWeight(String weight) {
        this.weight = weight;
    }
    public void setWheelbase(String wheelbase) {
        this.wheelbase = wheelbase;
    }
    public void setDel(boolean del) {
        isDel = del;
    }

    /**
     * Leaves strings null, ints 0 and booleans false.
     */
    public UserVehicleBO() {
    }

    /**
     * Prints all twenty-four fields in declaration order, with strings single-quoted and ints and
     * booleans bare.
     */
    @Override
    public String toString() {
        return "UserVehicleBO{" +
                "brand='" + brand + '\'' +
                ", cartype='" + cartype + '\'' +
                ", color='" + color + '\'' +
                ", dimension='" + dimension + '\'' +
                ", engineno='" + engineno + '\'' +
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
                ", isDel=" + isDel +
                '}';
    }
}
