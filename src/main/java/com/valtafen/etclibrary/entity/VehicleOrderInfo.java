/*
 * Holds one vehicle order's fields: plate, colour, dates, payment channel, several status strings
 * and two booleans. Every status and date is a plain String, so no format or allowed set of values
 * is enforced here.
 */
package com.valtafen.etclibrary.entity;

public class VehicleOrderInfo {

    private boolean devicePreIssue;
    /**
     * The three fusion status strings are independent of orderStatus, signStatus and activeStatus
     * further down; setting one group does not change the other.
     */
    private String orderFusionStatus;
    private String vehicleNumber;
    /**
     * vehicleColor and vehicleColorName are stored separately, so nothing keeps the name in step
     * with the colour value.
     */
    private String vehicleColor;
    private String vehicleColorName;
    /**
     * createDate and orderTime are both plain text; no parsing or time zone is applied.
     */
    private String createDate;
    /**
     * payChannelId and payChannelName are kept separately, like the colour pair, with no lookup
     * between them.
     */
    private String payChannelId;
    private String payChannelName;
    private String signFusionStatus;
    private String deviceFusionStatus;
    private String id;

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }

    public void setDevicePreIssue(boolean devicePreIssue) {
        this.devicePreIssue = devicePreIssue;
    }
    public boolean isDevicePreIssue() {
        return devicePreIssue;
    }

    public String getOrderFusionStatus() {
        return orderFusionStatus;
    }
    public void setOrderFusionStatus(String orderFusionStatus) {
        this.orderFusionStatus = orderFusionStatus;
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

    public String getVehicleColorName() {
        return vehicleColorName;
    }
    public void setVehicleColorName(String vehicleColorName) {
        this.vehicleColorName = vehicleColorName;
    }

    public String getCreateDate() {
        return createDate;
    }
    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getPayChannelId() {
        return payChannelId;
    }
    public void setPayChannelId(String payChannelId) {
        this.payChannelId = payChannelId;
    }

    public String getPayChannelName() {
        return payChannelName;
    }
    public void setPayChannelName(String payChannelName) {
        this.payChannelName = payChannelName;
    }

    public String getSignFusionStatus() {
        return signFusionStatus;
    }
    public void setSignFusionStatus(String signFusionStatus) {
        this.signFusionStatus = signFusionStatus;
    }

    public String getDeviceFusionStatus() {
        return deviceFusionStatus;
    }
    public void setDeviceFusionStatus(String deviceFusionStatus) {
        this.deviceFusionStatus = deviceFusionStatus;
    }


    private String orderStatus;
    private String orderTime;
    private String signStatus;
    private String bankName;
    private String activeStatus;
    private boolean cancelDisabled;
    private String orderId;

    /**
     * Alias for getVehicleNumber: both read vehicleNumber, so setVehicleNumber("X") makes
     * getPlateNumber() return "X" as well.
     */
    public String getPlateNumber() {
        return vehicleNumber;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getSignStatus() {
        return signStatus;
    }

    public String getBankName() {
        return bankName;
    }

    public String getActiveStatus() {
        return activeStatus;
    }

    public boolean isCancelDisabled() {
        return cancelDisabled;
    }

    public String getOrderId() {
        return orderId;
    }
}
