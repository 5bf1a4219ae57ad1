/*
 * Describes one vehicle held for a user. It keeps int ids linking it to other records (vehicle,
 * user, bound user, id card, business license, travel license, manufacturer, suspension,
 * transmission), descriptive specs stored as Strings, int status codes, boolean flags and a list
 * of bound users. With no explicit constructor, every field starts at its Java default except
 * binds, which starts as an empty ArrayList. Callers fill it through the public fields or the
 * matching getters and setters, which share the same storage. It is Serializable, and its list
 * holds UserBindDataPO objects, which are Serializable too, so the entries can be serialized along
 * with it.
 */
package com.elnorex.SHMechanics.model.beanpo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserVehiclePO implements Serializable {
    /**
     * bindNum is a separate int from binds, and nothing here keeps it equal to binds.size(), so
     * the two can disagree.
     */
    public int bindNum;
    /**
     * binds starts as an empty, mutable ArrayList, so a new object returns an empty list instead
     * of null until setBinds replaces it.
     */
    public List<UserBindDataPO> binds = new ArrayList<>();
    public int binduserid;
    public String brand;
    public int businessLicenseId;
    public String cartype;
    public String color;
    /**
     * del and isself are primitive booleans, so a new object reports false for both until they are
     * set.
     */
    public boolean del;
    /**
     * dimension, like power, seats, torque, weight and wheelbase, is a String, so any number in it
     * is stored as text and never checked or converted.
     */
    public String dimension;
    public String engineno;
    public int idCardId;
    public boolean isself;
    public int licenseid;
    /**
     * manufacturedate and registerdate are plain Strings, and no date format is enforced here.
     */
    public String manufacturedate;
    public int manufactureid;
    public String manufactureplace;
    /**
     * ownertype, relation and status are raw ints with no range check, and a new object holds 0 in
     * each.
     */
    public int ownertype;
    public String power;
    public String registerdate;
    public int relation;
    public String seats;
    public int status;
    public int suspensionid;
    public String torque;
    public int transmissionid;
    public int userid;
    public int vehicleId;
    public int vehicleTravelLicenseId;
    public String vehicleplatenumber;
    public String vehicletype;
    public String vin;
    public String weight;
    public String wheelbase;

    /**
     * Returns the stored count, not binds.size(); for example, after two entries are added to
     * binds while bindNum stays 0, this still returns 0.
     */
    public int getBindNum() {
        return bindNum;
    }

    /**
     * Like every setter here, this stores the value with no validation, so negative counts and ids
     * are accepted.
     */
    public void setBindNum(int bindNum) {
        this.bindNum = bindNum;
    }

    /**
     * Returns the live list, not a copy, so adding to or removing from the result changes this
     * object's binds.
     */
    public List<UserBindDataPO> getBinds() {
        return binds;
    }

    /**
     * Stores the given reference as is, so later changes to the caller's list show up here, and
     * passing null makes getBinds return null.
     */
    public void setBinds(List<UserBindDataPO> binds) {
        this.binds = binds;
    }

    public int getBinduserid() {
        return binduserid;
    }

    public void setBinduserid(int binduserid) {
        this.binduserid = binduserid;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public int getBusinessLicenseId() {
        return businessLicenseId;
    }

    public void setBusinessLicenseId(int businessLicenseId) {
        this.businessLicenseId = businessLicenseId;
    }

    public String getCartype() {
        return cartype;
    }

    public void setCartype(String cartype) {
        this.cartype = cartype;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * The boolean getters use the is prefix: isDel for del and, below, isIsself for isself.
     */
    public boolean isDel() {
        return del;
    }

    public void setDel(boolean del) {
        this.del = del;
    }

    public String getDimension() {
        return dimension;
    }

    public void setDimension(String dimension) {
        this.dimension = dimension;
    }

    public String getEngineno() {
        return engineno;
    }

    public void setEngineno(String engineno) {
        this.engineno = engineno;
    }

    public int getIdCardId() {
        return idCardId;
    }

    public void setIdCardId(int idCardId) {
        this.idCardId = idCardId;
    }

    /**
     * Named isIsself because the field is isself; it returns the same value as reading the public
     * field.
     */
    public boolean isIsself() {
        return isself;
    }

    public void setIsself(boolean isself) {
        this.isself = isself;
    }

    public int getLicenseid() {
        return licenseid;
    }

    public void setLicenseid(int licenseid) {
        this.licenseid = licenseid;
    }

    public String getManufacturedate() {
        return manufacturedate;
    }

    public void setManufacturedate(String manufacturedate) {
        this.manufacturedate = manufacturedate;
    }

    public int getManufactureid() {
        return manufactureid;
    }

    public void setManufactureid(int manufactureid) {
        this.manufactureid = manufactureid;
    }

    public String getManufactureplace() {
        return manufactureplace;
    }

    public void setManufactureplace(String manufactureplace) {
        this.manufactureplace = manufactureplace;
    }

    public int getOwnertype() {
        return ownertype;
    }

    public void setOwnertype(int ownertype) {
        this.ownertype = ownertype;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getRegisterdate() {
        return registerdate;
    }

    public void setRegisterdate(String registerdate) {
        this.registerdate = registerdate;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public String getSeats() {
        return seats;
    }

    public void setSeats(String seats) {
        this.seats = seats;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSuspensionid() {
        return suspensionid;
    }

    public void setSuspensionid(int suspensionid) {
        this.suspensionid = suspensionid;
    }

    public String getTorque() {
        return torque;
    }

    public void setTorque(String torque) {
        this.torque = torque;
    }

    public int getTransmissionid() {
        return transmissionid;
    }

    public void setTransmissionid(int transmissionid) {
        this.transmissionid = transmissionid;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    public int getVehicleTravelLicenseId() {
        return vehicleTravelLicenseId;
    }

    public void setVehicleTravelLicenseId(int vehicleTravelLicenseId) {
        this.vehicleTravelLicenseId = vehicleTravelLicenseId;
    }

    public String getVehicleplatenumber() {
        return vehicleplatenumber;
    }

    public void setVehicleplatenumber(String vehicleplatenumber) {
        this.vehicleplatenumber = vehicleplatenumber;
    }

    public String getVehicletype() {
        return vehicletype;
    }

    public void setVehicletype(String vehicletype) {
        this.vehicletype = vehicletype;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getWheelbase() {
        return wheelbase;
    }

    public void setWheelbase(String wheelbase) {
        this.wheelbase = wheelbase;
    }

    /**
     * binds is printed through List.toString, which calls each UserBindDataPO.toString, so every
     * entry shows binduserid and mobile but not its selection flag. Strings print in single
     * quotes, while ints and booleans print bare.
     */
    @Override
    public String toString() {
        return "UserVehiclePO{" +
                "bindNum=" + bindNum +
                ", binds=" + binds +
                ", binduserid=" + binduserid +
                ", brand='" + brand + '\'' +
                ", businessLicenseId=" + businessLicenseId +
                ", cartype='" + cartype + '\'' +
                ", color='" + color + '\'' +
                ", del=" + del +
                ", dimension='" + dimension + '\'' +
                ", engineno='" + engineno + '\'' +
                ", idCardId=" + idCardId +
                ", isself=" + isself +
                ", licenseid=" + licenseid +
                ", manufacturedate='" + manufacturedate + '\'' +
                ", manufactureid=" + manufactureid +
                ", manufactureplace='" + manufactureplace + '\'' +
                ", ownertype=" + ownertype +
                ", power='" + power + '\'' +
                ", registerdate='" + registerdate + '\'' +
                ", relation=" + relation +
                ", seats='" + seats + '\'' +
                ", status=" + status +
                ", suspensionid=" + suspensionid +
                ", torque='" + torque + '\'' +
                ", transmissionid=" + transmissionid +
                ", userid=" + userid +
                ", vehicleId=" + vehicleId +
                ", vehicleTravelLicenseId=" + vehicleTravelLicenseId +
                ", vehicleplatenumber='" + vehicleplatenumber + '\'' +
                ", vehicletype='" + vehicletype + '\'' +
                ", vin='" + vin + '\'' +
                ", weight='" + weight + '\'' +
                ", wheelbase='" + wheelbase + '\'' +
                '}';
    }
}
