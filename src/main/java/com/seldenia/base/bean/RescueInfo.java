/*
 * Holds one rescue record as private fields with a public getter and setter for each field, and no
 * logic beyond storing and returning values. Times, phones and the plate are kept as raw strings,
 * coordinates as doubles, and identifiers and flags as ints, so nothing is parsed, checked or
 * converted on the way in or out.
 */
package com.seldenia.base.bean;

public class RescueInfo {

    /**
     * Time fields are plain strings stored as given, with no format enforced, so comparing or
     * ordering them depends on whatever text the caller supplied.
     */
    private String bindTime;
    private String canGetMessageTime;
    private String closeRescueBindTime;
    private String customerPhone;
    private String deviceNumber;
    private String dispatchTel;
    private String driverPhone;
    /**
     * Primitive ints here and below start at 0 until a setter runs, so a 0 from a getter cannot be
     * told apart from a value that was never set.
     */
    private int interfaceType;
    /**
     * Typed as Object, so the getters hand back whatever was stored, including null, and callers
     * must check the runtime type before using it as a number or flag.
     */
    private Object isAppraise;
    private Object isAppraiseRemind;
    private int isRead;
    /**
     * Latitude and longitude are separate doubles that default to 0.0, and the class neither
     * checks their range nor sets them as a pair, so each setter must be called on its own.
     */
    private double latitude;
    private String licensePlateNumber;
    private double longitude;
    private String name;
    private int rescueCarId;
    private int rescueCompanyId;
    private int status;

    public String getBindTime() {
        return bindTime;
    }

    public String getCanGetMessageTime() {
        return canGetMessageTime;
    }

    public String getCloseRescueBindTime() {
        return closeRescueBindTime;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public String getDeviceNumber() {
        return deviceNumber;
    }

    public String getDispatchTel() {
        return dispatchTel;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public int getInterfaceType() {
        return interfaceType;
    }

    public Object getIsAppraise() {
        return isAppraise;
    }

    public Object getIsAppraiseRemind() {
        return isAppraiseRemind;
    }

    public int getIsRead() {
        return isRead;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getLicensePlateNumber() {
        return licensePlateNumber;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public int getRescueCarId() {
        return rescueCarId;
    }

    public int getRescueCompanyId() {
        return rescueCompanyId;
    }

    public int getStatus() {
        return status;
    }

    public void setBindTime(String bindTime) {
        this.bindTime = bindTime;
    }

    public void setCanGetMessageTime(String canGetMessageTime) {
        this.canGetMessageTime = canGetMessageTime;
    }

    public void setCloseRescueBindTime(String closeRescueBindTime) {
        this.closeRescueBindTime = closeRescueBindTime;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public void setDispatchTel(String dispatchTel) {
        this.dispatchTel = dispatchTel;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public void setInterfaceType(int interfaceType) {
        this.interfaceType = interfaceType;
    }

    public void setIsAppraise(Object isAppraise) {
        this.isAppraise = isAppraise;
    }

    public void setIsAppraiseRemind(Object isAppraiseRemind) {
        this.isAppraiseRemind = isAppraiseRemind;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLicensePlateNumber(String licensePlateNumber) {
        this.licensePlateNumber = licensePlateNumber;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRescueCarId(int rescueCarId) {
        this.rescueCarId = rescueCarId;
    }

    public void setRescueCompanyId(int rescueCompanyId) {
        this.rescueCompanyId = rescueCompanyId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
