/*
 * Records one error occurrence for reporting: which module and key step failed, the error type and
 * message, and context about the vehicle, the sign number, the device and its connection state,
 * plus a free-form extra field. All ten values are given at construction and can be replaced later
 * through the setters. Nothing is validated, derived or formatted here. btStatus is a String
 * rather than a boolean, so the caller decides how connection state is written.
 */
package com.valtafen.etclibrary.entity;

public class ErrorEvent {
    private String eventModule; //事件模块
    private String eventType; //异常类型
    private String keyError; //错误的关键步骤
    private String errorMsg; //异常信息
    private String vehicleNo; //车牌号
    private String signNo; //签约号
    private String obuNo; //设备号
    private String obuVersion; //设备版本
    private String btStatus; //是否已连接设备
    private String others; //其他信息

    /**
     * Takes the ten values positionally in field order. Since every parameter is a String,
     * swapping two arguments still compiles, so keep call sites in this order. No argument is
     * checked, so a null is stored as is.
     */
    public ErrorEvent(String eventModule, String eventType, String keyError, String errorMsg, String vehicleNo, String signNo, String obuNo, String obuVersion, String btStatus, String others) {
        this.eventModule = eventModule;
        this.eventType = eventType;
        this.keyError = keyError;
        this.errorMsg = errorMsg;
        this.vehicleNo = vehicleNo;
        this.signNo = signNo;
        this.obuNo = obuNo;
        this.obuVersion = obuVersion;
        this.btStatus = btStatus;
        this.others = others;
    }

    public String getEventModule() {
        return eventModule;
    }

    public void setEventModule(String eventModule) {
        this.eventModule = eventModule;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getKeyError() {
        return keyError;
    }

    public void setKeyError(String keyError) {
        this.keyError = keyError;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getSignNo() {
        return signNo;
    }

    public void setSignNo(String signNo) {
        this.signNo = signNo;
    }

    public String getObuNo() {
        return obuNo;
    }

    public void setObuNo(String obuNo) {
        this.obuNo = obuNo;
    }

    public String getObuVersion() {
        return obuVersion;
    }

    public void setObuVersion(String obuVersion) {
        this.obuVersion = obuVersion;
    }

    public String getBtStatus() {
        return btStatus;
    }

    public void setBtStatus(String btStatus) {
        this.btStatus = btStatus;
    }

    public String getOthers() {
        return others;
    }

    public void setOthers(String others) {
        this.others = others;
    }
}
