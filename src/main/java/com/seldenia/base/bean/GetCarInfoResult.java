/*
 * Holds one car's full record as flat fields: the binding details with the holder's name or
 * company, identity numbers and three picture links, then the car's plate, brand, type,
 * identifiers, dates, mileage and default mark. Each getter and setter only reads or writes its
 * field, so no value is checked, trimmed or formatted here.
 */
package com.seldenia.base.bean;

import java.io.Serializable;

/** A car file: the car, its owner and their licence pictures. */
public class GetCarInfoResult implements Serializable {
    /**
     * An int, while GetCarInfoParam and DelectCarParam take the id as a String, so passing this id
     * to them needs a conversion such as String.valueOf(id).
     */
    public int id;
    /**
     * bindType is an int defaulting to 0; the class does not tie whether name or companyName is
     * filled to its value.
     */
    public int bindType;
    public String name;
    public String companyName;
    public String identityCard;
    public String unifiedSocialCreditCode;
    /**
     * These three fields store picture links as given; nothing here checks that they are
     * well-formed.
     */
    public String identityCardUrl;
    public String businessLicenseUrl;
    public String drivingLicenseUrl;
    public String licensePlateNumber;
    public String brandName;
    public String logoUrl;
    /**
     * carType and vehicleTypeText are separate strings, and setting one leaves the other as it
     * was.
     */
    public String carType;
    public String vehicleTypeText;
    public String vin;
    public String engineNum;
    /**
     * Both dates are kept as Strings, so sorting or comparing them needs parsing elsewhere.
     */
    public String certificateDate;
    public String onLicensePlateDate;
    /**
     * An int, so it holds whole numbers only and reads 0 when not set.
     */
    public int mileage;
    /**
     * isDefault is an int rather than a boolean; the class gives no meaning to its values.
     */
    public int isDefault;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getBindType() { return bindType; }
    public void setBindType(int bindType) { this.bindType = bindType; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCompanyName() { return companyName; }
    public void setCompanyName(String companyName) { this.companyName = companyName; }
    public String getIdentityCard() { return identityCard; }
    public void setIdentityCard(String identityCard) { this.identityCard = identityCard; }
    public String getUnifiedSocialCreditCode() { return unifiedSocialCreditCode; }
    public void setUnifiedSocialCreditCode(String unifiedSocialCreditCode) { this.unifiedSocialCreditCode = unifiedSocialCreditCode; }
    public String getIdentityCardUrl() { return identityCardUrl; }
    public void setIdentityCardUrl(String identityCardUrl) { this.identityCardUrl = identityCardUrl; }
    public String getBusinessLicenseUrl() { return businessLicenseUrl; }
    public void setBusinessLicenseUrl(String businessLicenseUrl) { this.businessLicenseUrl = businessLicenseUrl; }
    public String getDrivingLicenseUrl() { return drivingLicenseUrl; }
    public void setDrivingLicenseUrl(String drivingLicenseUrl) { this.drivingLicenseUrl = drivingLicenseUrl; }
    public String getLicensePlateNumber() { return licensePlateNumber; }
    public void setLicensePlateNumber(String licensePlateNumber) { this.licensePlateNumber = licensePlateNumber; }
    public String getBrandName() { return brandName; }
    public void setBrandName(String brandName) { this.brandName = brandName; }
    public String getLogoUrl() { return logoUrl; }
    public void setLogoUrl(String logoUrl) { this.logoUrl = logoUrl; }
    public String getCarType() { return carType; }
    public void setCarType(String carType) { this.carType = carType; }
    public String getVehicleTypeText() { return vehicleTypeText; }
    public void setVehicleTypeText(String vehicleTypeText) { this.vehicleTypeText = vehicleTypeText; }
    public String getVin() { return vin; }
    public void setVin(String vin) { this.vin = vin; }
    public String getEngineNum() { return engineNum; }
    public void setEngineNum(String engineNum) { this.engineNum = engineNum; }
    public String getCertificateDate() { return certificateDate; }
    public void setCertificateDate(String certificateDate) { this.certificateDate = certificateDate; }
    public String getOnLicensePlateDate() { return onLicensePlateDate; }
    public void setOnLicensePlateDate(String onLicensePlateDate) { this.onLicensePlateDate = onLicensePlateDate; }
    public int getMileage() { return mileage; }
    public void setMileage(int mileage) { this.mileage = mileage; }
    public int getIsDefault() { return isDefault; }
    public void setIsDefault(int isDefault) { this.isDefault = isDefault; }
}
