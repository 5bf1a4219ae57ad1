/*
 * Holds one entry of a bound-vehicle list read from JSON whose keys are upper case with
 * underscores. Gson's @SerializedName on each field gives the exact key to match, so the Java
 * names can differ from the keys. vehicleId is the only primitive field, and the other seventeen
 * are strings that stay null when their key is absent. Gson writes the fields directly by
 * reflection, not through the setters below.
 */
package com.elnorex.SHMechanics.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 车辆管理->绑定的车辆管理 列表信息
 */
public class Vehicle {
    /**
     * As a primitive int, vehicleId stays 0 when VEHICLE_ID is missing or null in the JSON, so a
     * missing id cannot be told apart from a real id of 0.
     */
    @SerializedName("VEHICLE_ID")
    public int vehicleId;
    /**
     * userId is a String while vehicleId is an int. Gson still reads a JSON number here as text,
     * so a USER_ID of 42 arrives as "42".
     */
    @SerializedName("USER_ID")
    public String userId;
    @SerializedName("PLATE_NUM")
    public String plateNum;
    @SerializedName("PLATE_COLOR")
    public String plateColor;
    /**
     * PLATE_COLOR and PLATE_COLOR_ are two different keys. The plain key fills plateColor and the
     * key with the trailing underscore fills plateColorName, so changing either annotation must
     * keep the two apart.
     */
    @SerializedName("PLATE_COLOR_")
    public String plateColorName;
    @SerializedName("VEHICLE_BRAND")
    public String vehicleBrand;
    @SerializedName("VEHICLE_TYPE")
    public String vehicleType;
    @SerializedName("VEHICLE_CAPACITY")
    public String vehicleCapacity;
    /**
     * productionYear, buyTime, createTime and bindDate are raw strings and no date or year format
     * is parsed here.
     */
    @SerializedName("PRODUCTION_YEAR")
    public String productionYear;
    @SerializedName("BUY_TIME")
    public String buyTime;
    @SerializedName("VIN")
    public String vin;
    @SerializedName("ENGINE_NO")
    public String engineNo;
    @SerializedName("OWNER_NAME")
    public String ownerName;
    @SerializedName("OWNER_PHONE")
    public String ownerPhone;
    /**
     * Gson matches the key exactly as written in the annotation, so editing its spelling stops
     * this field from being filled unless the JSON key changes the same way.
     */
    @SerializedName("VHEICLE_PHOTO")
    public String vheiclePhoto;
    @SerializedName("CREATE_TIME")
    public String createTime;
    /**
     * isSelect is text rather than a boolean, so callers compare its string value; no allowed
     * values are checked here.
     */
    @SerializedName("IS_SELECT")
    public String isSelect;
    @SerializedName("BIND_DATE")
    public String bindDate;

    public void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    public void setPlateColor(String plateColor) {
        this.plateColor = plateColor;
    }

    public void setPlateColorName(String plateColorName) {
        this.plateColorName = plateColorName;
    }

    public void setVehicleBrand(String vehicleBrand) {
        this.vehicleBrand = vehicleBrand;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public void setVehicleCapacity(String vehicleCapacity) {
        this.vehicleCapacity = vehicleCapacity;
    }

    public void setProductionYear(String productionYear) {
        this.productionYear = productionYear;
    }

    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setOwnerPhone(String ownerPhone) {
        this.ownerPhone = ownerPhone;
    }

    public void setVheiclePhoto(String vheiclePhoto) {
        this.vheiclePhoto = vheiclePhoto;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }

    public void setBindDate(String bindDate) {
        this.bindDate = bindDate;
    }

    public int getVehicleId() {
        return vehicleId;
    }

    public String getUserId() {
        return userId;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public String getPlateColor() {
        return plateColor;
    }

    public String getPlateColorName() {
        return plateColorName;
    }

    public String getVehicleBrand() {
        return vehicleBrand;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public String getVehicleCapacity() {
        return vehicleCapacity;
    }

    public String getProductionYear() {
        return productionYear;
    }

    public String getBuyTime() {
        return buyTime;
    }

    public String getVin() {
        return vin;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public String getVheiclePhoto() {
        return vheiclePhoto;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public String getBindDate() {
        return bindDate;
    }

    /**
     * Prints every string single-quoted and vehicleId bare, including the owner's name and phone,
     * so an empty entry shows vehicleId=0 and plateNum='null'.
     */
    @Override
    public String toString() {
        return "Vehicle{" +
                "vehicleId=" + vehicleId +
                ", userId='" + userId + '\'' +
                ", plateNum='" + plateNum + '\'' +
                ", plateColor='" + plateColor + '\'' +
                ", plateColorName='" + plateColorName + '\'' +
                ", vehicleBrand='" + vehicleBrand + '\'' +
                ", vehicleType='" + vehicleType + '\'' +
                ", vehicleCapacity='" + vehicleCapacity + '\'' +
                ", productionYear='" + productionYear + '\'' +
                ", buyTime='" + buyTime + '\'' +
                ", vin='" + vin + '\'' +
                ", engineNo='" + engineNo + '\'' +
                ", ownerName='" + ownerName + '\'' +
                ", ownerPhone='" + ownerPhone + '\'' +
                ", vheiclePhoto='" + vheiclePhoto + '\'' +
                ", createTime='" + createTime + '\'' +
                ", isSelect='" + isSelect + '\'' +
                ", bindDate='" + bindDate + '\'' +
                '}';
    }
}
