/*
 * Wraps a list of car entries, each with its ids, binding and status ints, plate, brand, model and
 * identifiers, mileage, first plate date and a valuable flag. getData returns the stored list, not
 * a copy, and it is null until set.
 */
package com.seldenia.base.bean;

import java.io.Serializable;
import java.util.List;

/** The user's cars. */
public class GetCarListResult implements Serializable {
    public List<DataBean> data;

    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    public static class DataBean implements Serializable {
        /**
         * id is an int, but GetCarInfoParam and DelectCarParam take a String id, so it has to be
         * converted before either is built from an entry.
         */
        public int id;
        public int bindType;
        public int status;
        /**
         * isDefault is an int; the class does not keep only one entry in a list marked as the
         * default.
         */
        public int isDefault;
        public String licensePlateNumber;
        /**
         * brandId and carModelId are Strings while id is an int, so the ids of one entry are not
         * all of one type.
         */
        public String brandId;
        public String brandName;
        public String logoUrl;
        public String carType;
        public String vin;
        public String engineNum;
        /**
         * An int holding whole numbers only, 0 when not set.
         */
        public int mileage;
        public String onLicensePlateDate;
        public String carModelId;
        /**
         * A boolean that starts false; the class itself uses it for nothing.
         */
        public boolean valuable;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public int getBindType() { return bindType; }
        public void setBindType(int bindType) { this.bindType = bindType; }
        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
        public int getIsDefault() { return isDefault; }
        public void setIsDefault(int isDefault) { this.isDefault = isDefault; }
        public String getLicensePlateNumber() { return licensePlateNumber; }
        public void setLicensePlateNumber(String licensePlateNumber) { this.licensePlateNumber = licensePlateNumber; }
        public String getBrandId() { return brandId; }
        public void setBrandId(String brandId) { this.brandId = brandId; }
        public String getBrandName() { return brandName; }
        public void setBrandName(String brandName) { this.brandName = brandName; }
        public String getLogoUrl() { return logoUrl; }
        public void setLogoUrl(String logoUrl) { this.logoUrl = logoUrl; }
        public String getCarType() { return carType; }
        public void setCarType(String carType) { this.carType = carType; }
        public String getVin() { return vin; }
        public void setVin(String vin) { this.vin = vin; }
        public String getEngineNum() { return engineNum; }
        public void setEngineNum(String engineNum) { this.engineNum = engineNum; }
        public int getMileage() { return mileage; }
        public void setMileage(int mileage) { this.mileage = mileage; }
        public String getOnLicensePlateDate() { return onLicensePlateDate; }
        public void setOnLicensePlateDate(String onLicensePlateDate) { this.onLicensePlateDate = onLicensePlateDate; }
        public String getCarModelId() { return carModelId; }
        public void setCarModelId(String carModelId) { this.carModelId = carModelId; }
        public boolean isValuable() { return valuable; }
        public void setValuable(boolean valuable) { this.valuable = valuable; }
    }
}
