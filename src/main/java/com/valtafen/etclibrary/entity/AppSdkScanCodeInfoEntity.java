/*
 * Holds the string values a scan result carries to the page it opens, and moves them through a
 * Parcel. Seventeen fields, pageType to cardState, go out in writeToParcel and come back in the
 * Parcel constructor, which CREATOR calls, in the same fixed order, so both lists must change
 * together. toString lists those same seventeen fields, each behind a label from
 * StringCrypt.decrypt. The getters and setters store and return values as given, with no checks,
 * so any field may be null.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 二维码扫描操作，跳转到指定页面所携带参数实体
 */

public class AppSdkScanCodeInfoEntity implements Parcelable {
    private String   pageType;//页面类型
    private String   functionType;//功能类型
    private String   phoneNum;//手机号码
    /**
     * enPhoneNum and enVehicleNumber are stored apart from phoneNum and vehicleNumber. Nothing
     * here derives one from the other, so setting one field of a pair leaves its partner
     * unchanged.
     */
    private String   enPhoneNum;//手机号码(de加密后)
    private String   userProperty;//用户属性存在useProperty=1、3，不存在为null
    private String   bzdCode;//补装点编码
    private String   vehicleNumber;//车牌号
    private String   enVehicleNumber;//车辆编号(de加密后)
    private String   vehicleColor;//车牌颜色
    private String   obuNo;//设备编号
    /**
     * The flags and states below are strings, so tests must compare text such as "0" with equals.
     * A field never set, or parcelled as null, matches no code.
     */
    private String   resetFlag;//0-不是复位的车辆
    private String   resetActiveFlag;//0-未激活，1-已激活
    private String   obuState;//OBU状态：0初始化，1禁用，2黑名单，3离线、4在库、5激活且装车
    private String   toActivateType;// 跳转到激活类型
    private String   empowerFlag;// 授权状态
    /**
     * Separate from obuState above despite the similar name; each has its own getter, setter and
     * slot in the parcel.
     */
    private String   obuStates;// OBU状态
    private String   cardState;// 卡片状态

    /**
     * Leaves every field null; callers fill the entity through the setters before parcelling it.
     */
    public AppSdkScanCodeInfoEntity() {
    }

    /**
     * Appends, for each of the seventeen parcelled fields in declaration order, a label from
     * StringCrypt.decrypt, the value and a single quote, then a closing brace. A null field
     * appears as the text null, and decrypt runs seventeen times per call.
     */
    @Override
    public String toString() {
        return com.valtafen.etclibrary.StringCrypt.decrypt("") + pageType + '\'' +
                com.valtafen.etclibrary.StringCrypt.decrypt("") + functionType + '\'' +
                com.valtafen.etclibrary.StringCrypt.decrypt("") + phoneNum + '\'' +
                com.valtafen.etclibrary.StringCrypt.decrypt("") + enPhoneNum + '\'' +
                com.valtafen.etclibrary.StringCrypt.decrypt("") + userProperty + '\'' +
                com.valtafen.etclibrary.StringCrypt.decrypt("") + bzdCode + '\'' +
                com.valtafen.etclibrary.StringCrypt.decrypt("") + vehicleNumber + '\'' +
                com.valtafen.etclibrary.StringCrypt.decrypt("") + enVehicleNumber + '\'' +
                com.valtafen.etclibrary.StringCrypt.decrypt("") + vehicleColor + '\'' +
                com.valtafen.etclibrary.StringCrypt.decrypt("") + obuNo + '\'' +
                com.valtafen.etclibrary.StringCrypt.decrypt("") + resetFlag + '\'' +
                com.valtafen.etclibrary.StringCrypt.decrypt("") + resetActiveFlag + '\'' +
                com.valtafen.etclibrary.StringCrypt.decrypt("") + obuState + '\'' +
                com.valtafen.etclibrary.StringCrypt.decrypt("") + toActivateType + '\'' +
                com.valtafen.etclibrary.StringCrypt.decrypt("") + empowerFlag + '\'' +
                com.valtafen.etclibrary.StringCrypt.decrypt("") + obuStates + '\'' +
                com.valtafen.etclibrary.StringCrypt.decrypt("") + cardState + '\'' +
                '}';
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, because a Parcel carries no
     * field names. If the reads of functionType and phoneNum were swapped, each would silently
     * receive the other's value with no error.
     */
    protected AppSdkScanCodeInfoEntity(Parcel in) {
        pageType = in.readString();
        functionType = in.readString();
        phoneNum = in.readString();
        enPhoneNum = in.readString();
        userProperty = in.readString();
        bzdCode = in.readString();
        vehicleNumber = in.readString();
        enVehicleNumber = in.readString();
        vehicleColor = in.readString();
        obuNo = in.readString();
        resetFlag = in.readString();
        resetActiveFlag = in.readString();
        obuState = in.readString();
        toActivateType = in.readString();
        empowerFlag = in.readString();
        obuStates = in.readString();
        cardState = in.readString();
    }
    /**
     * Writes the seventeen strings in declaration order. writeString accepts null and readString
     * returns it as null, so unset fields survive the round trip. flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pageType);
        dest.writeString(functionType);
        dest.writeString(phoneNum);
        dest.writeString(enPhoneNum);
        dest.writeString(userProperty);
        dest.writeString(bzdCode);
        dest.writeString(vehicleNumber);
        dest.writeString(enVehicleNumber);
        dest.writeString(vehicleColor);
        dest.writeString(obuNo);
        dest.writeString(resetFlag);
        dest.writeString(resetActiveFlag);
        dest.writeString(obuState);
        dest.writeString(toActivateType);
        dest.writeString(empowerFlag);
        dest.writeString(obuStates);
        dest.writeString(cardState);
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds entities for the framework. createFromParcel forwards to createEntity, which calls
     * the protected Parcel constructor. newArray forwards to createArray, which returns an array
     * of the given size holding only nulls.
     */
    public static final Creator<AppSdkScanCodeInfoEntity> CREATOR = new Creator<AppSdkScanCodeInfoEntity>() {
        @Override
        public AppSdkScanCodeInfoEntity createFromParcel(Parcel parcel) {
            return createEntity(parcel);
        }

        @Override
        public AppSdkScanCodeInfoEntity[] newArray(int i) {
            return createArray(i);
        }
        // createEntity and createArray are declared only on this anonymous class, so code holding
        // CREATOR as a Creator cannot call them; only the two overrides reach them.
        public AppSdkScanCodeInfoEntity createEntity(Parcel source) {
            return new AppSdkScanCodeInfoEntity(source);
        }

        public AppSdkScanCodeInfoEntity[] createArray(int size) {
            return new AppSdkScanCodeInfoEntity[size];
        }
    };

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getUserProperty() {
        return userProperty;
    }

    public void setUserProperty(String userProperty) {
        this.userProperty = userProperty;
    }

    public String getBzdCode() {
        return bzdCode;
    }

    public void setBzdCode(String bzdCode) {
        this.bzdCode = bzdCode;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public String getVehicleColor() {
        return vehicleColor;
    }

    public void setVehicleColor(String vehicleColor) {
        this.vehicleColor = vehicleColor;
    }

    public String getObuNo() {
        return obuNo;
    }

    public void setObuNo(String obuNo) {
        this.obuNo = obuNo;
    }

    public String getResetFlag() {
        return resetFlag;
    }

    public void setResetFlag(String resetFlag) {
        this.resetFlag = resetFlag;
    }

    public String getResetActiveFlag() {
        return resetActiveFlag;
    }

    public void setResetActiveFlag(String resetActiveFlag) {
        this.resetActiveFlag = resetActiveFlag;
    }

    public String getObuState() {
        return obuState;
    }

    public void setObuState(String obuState) {
        this.obuState = obuState;
    }

    public String getEnPhoneNum() {
        return enPhoneNum;
    }

    public void setEnPhoneNum(String enPhoneNum) {
        this.enPhoneNum = enPhoneNum;
    }

    public String getEnVehicleNumber() {
        return enVehicleNumber;
    }

    public void setEnVehicleNumber(String enVehicleNumber) {
        this.enVehicleNumber = enVehicleNumber;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public String getFunctionType() {
        return functionType;
    }

    public void setFunctionType(String functionType) {
        this.functionType = functionType;
    }

    public String getToActivateType() {
        return toActivateType;
    }

    public void setToActivateType(String toActivateType) {
        this.toActivateType = toActivateType;
    }

    public String getEmpowerFlag() {
        return empowerFlag;
    }

    public void setEmpowerFlag(String empowerFlag) {
        this.empowerFlag = empowerFlag;
    }

    public String getObuStates() {
        return obuStates;
    }

    public void setObuStates(String obuStates) {
        this.obuStates = obuStates;
    }

    public String getCardState() {
        return cardState;
    }

    public void setCardState(String cardState) {
        this.cardState = cardState;
    }

    /**
     * These four are not written by writeToParcel, read by the Parcel constructor or shown by
     * toString, so a copy rebuilt from a parcel holds null in each.
     */
    private String type;
    private String installCode;
    private String recordId;
    private String status;

    public String getType() {
        return type;
    }

    public String getInstallCode() {
        return installCode;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
