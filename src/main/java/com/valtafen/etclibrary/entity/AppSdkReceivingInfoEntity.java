/*
 * Holds a delivery address split into province, city and district code/name pairs, plus a street
 * address, contact name, contact phone and a code, and passes it across a Parcel. The public
 * constructor fills the address and contact fields for a new record. The Parcel constructor and
 * writeToParcel carry those same nine values and also code, all in one fixed order, so a record
 * built here and parcelled comes back with code as whatever setCode last stored.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AppSdkReceivingInfoEntity implements Parcelable {

    /**
     * Takes the nine address and contact strings in the same order as the fields. code is not a
     * parameter and stays null until setCode is called.
     */
    public AppSdkReceivingInfoEntity(String provinceCode, String provinceName, String cityCode, String cityName, String districtCode, String districtName, String address, String contactName, String contactTel) {
        this.provinceCode = provinceCode;
        this.provinceName = provinceName;
        this.cityCode = cityCode;
        this.cityName = cityName;
        this.districtCode = districtCode;
        this.districtName = districtName;
        this.address = address;
        this.contactName = contactName;
        this.contactTel = contactTel;
    }

    private String provinceCode;
    private String provinceName;
    private String cityCode;
    private String cityName;
    private String districtCode;
    private String districtName;
    private String address;
    private String contactName;
    private String contactTel;
    /**
     * The tenth parcelled value; it is read and written last.
     */
    private String code;

    /**
     * Reads the ten strings in declaration order, province first and code last. This order must
     * match writeToParcel exactly.
     */
    protected AppSdkReceivingInfoEntity(Parcel in) {
        provinceCode = in.readString();
        provinceName = in.readString();
        cityCode = in.readString();
        cityName = in.readString();
        districtCode = in.readString();
        districtName = in.readString();
        address = in.readString();
        contactName = in.readString();
        contactTel = in.readString();
        code = in.readString();
    }

    public static final Creator<AppSdkReceivingInfoEntity> CREATOR = new Creator<AppSdkReceivingInfoEntity>() {
        @Override
        public AppSdkReceivingInfoEntity createFromParcel(Parcel in) {
            return new AppSdkReceivingInfoEntity(in);
        }

        @Override
        public AppSdkReceivingInfoEntity[] newArray(int size) {
            return new AppSdkReceivingInfoEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the same ten strings in the same order as the Parcel constructor. A field added here
     * must also be read at the same position there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(provinceCode);
        dest.writeString(provinceName);
        dest.writeString(cityCode);
        dest.writeString(cityName);
        dest.writeString(districtCode);
        dest.writeString(districtName);
        dest.writeString(address);
        dest.writeString(contactName);
        dest.writeString(contactTel);
        dest.writeString(code);
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactTel() {
        return contactTel;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    private String receiverName;
    private String receiverPhone;
    private String detailAddress;

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public String getDetailAddress() {
        return detailAddress;
    }
}
