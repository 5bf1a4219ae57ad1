/*
 * Holds one order's detail for display and carries it between Android components as a Parcelable.
 * The Parcel constructor and writeToParcel walk the same twenty fields in the same order and with
 * matching types, because a Parcel stores values by position, not by name, and each read must
 * consume exactly what the matching write produced. The status history is a list of
 * AppSdkMineOrderDetailItemEntity rebuilt through that class's own CREATOR, and the receiving info
 * is a nested Parcelable. Fields declared after the getter block near the end of the class are
 * outside that sequence and have no setters here, so an instance rebuilt from a Parcel has them
 * all null.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 订单详情数据实体类
 */
public class AppSdkMineOrderDetailEntity implements Parcelable {

    /**
     * Both methods only delegate, so all field decoding lives in the protected constructor; the
     * framework reaches this object when it unparcels, for example through readParcelable.
     */
    public static final Creator<AppSdkMineOrderDetailEntity> CREATOR = new Creator<AppSdkMineOrderDetailEntity>() {
        @Override
        public AppSdkMineOrderDetailEntity createFromParcel(Parcel in) {
            return new AppSdkMineOrderDetailEntity(in);
        }

        @Override
        public AppSdkMineOrderDetailEntity[] newArray(int size) {
            return new AppSdkMineOrderDetailEntity[size];
        }
    };


    private String orderFusionStatus;

    private String viAcctOwnerName;

    /**
     * 订单创建时间
     */
    private String createDate;

    /**
     * 车牌号
     */
    private String vehicleNumber;

    /**
     * 车牌颜色
     */
    private String vehicleColor;

    /**
     * Declared beside the other vehicle fields but read and written last in the Parcel; its place
     * in that sequence, not its place here, is what must stay fixed.
     */
    private String vehicleClassType;
    /**
     * 车牌颜色名称
     */
    private String vehicleColorName;

    private String payChannelId;

    /**
     * 缴费方式
     */
    private String payChannelName;

    /**
     * 银行卡签约状态
     */
    private String signFusionStatus;

    /**
     * 设备状态
     */
    private String deviceFusionStatus;


    /**
     * May be null: writeTypedList records a null list as a length of -1 and createTypedArrayList
     * turns that back into null, so callers of getStatusTimeList must check before iterating.
     */
    private ArrayList<AppSdkMineOrderDetailItemEntity> statusTimeList;

    private String orderId;

    private boolean devicePreIssue;

    private String censorInfo;

    private String deliveryMode;
    private String deliveryName;
    private String deliveryCode;
    private String deliveryNo;

    public void setDeliveryInfo(AppSdkReceivingInfoEntity deliveryInfo) {
        this.deliveryInfo = deliveryInfo;
    }

    private AppSdkReceivingInfoEntity deliveryInfo;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setStatusTimeList(ArrayList<AppSdkMineOrderDetailItemEntity> statusTimeList) {
        this.statusTimeList = statusTimeList;
    }

    public void setDevicePreIssue(boolean devicePreIssue) {
        this.devicePreIssue = devicePreIssue;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; if the orderId read were
     * dropped, orderFusionStatus would receive the order id and every later string would shift by
     * one slot, with no exception to flag it.
     */
    protected AppSdkMineOrderDetailEntity(Parcel in) {
        orderId = in.readString();
        orderFusionStatus = in.readString();
        viAcctOwnerName = in.readString();
        createDate = in.readString();
        vehicleNumber = in.readString();
        vehicleColor = in.readString();
        vehicleColorName = in.readString();
        payChannelId = in.readString();
        payChannelName = in.readString();
        signFusionStatus = in.readString();
        deviceFusionStatus = in.readString();
        // writeToParcel stores this flag as the byte 1 or 0; any non-zero byte is taken as true.
        devicePreIssue = in.readByte() != 0;
        censorInfo = in.readString();
        deliveryMode = in.readString();
        deliveryName = in.readString();
        deliveryCode = in.readString();
        deliveryNo = in.readString();
        // readParcelable first reads the class name that writeParcelable stored and resolves its
        // CREATOR through this class loader; a null deliveryInfo is written as a null name and
        // comes back as null.
        deliveryInfo = in.readParcelable(AppSdkReceivingInfoEntity.class.getClassLoader());
        // writeTypedList stores no class names, so every element is rebuilt with this CREATOR and
        // must be exactly AppSdkMineOrderDetailItemEntity for the stream to line up.
        statusTimeList = in.createTypedArrayList(AppSdkMineOrderDetailItemEntity.CREATOR);
        // Last read, matching the final write in writeToParcel; new parcelled fields must be
        // appended after it on both sides.
        vehicleClassType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeString(orderFusionStatus);
        dest.writeString(viAcctOwnerName);
        dest.writeString(createDate);
        dest.writeString(vehicleNumber);
        dest.writeString(vehicleColor);
        dest.writeString(vehicleColorName);
        dest.writeString(payChannelId);
        dest.writeString(payChannelName);
        dest.writeString(signFusionStatus);
        dest.writeString(deviceFusionStatus);
        dest.writeByte((byte) (devicePreIssue ? 1 : 0));
        dest.writeString(censorInfo);
        dest.writeString(deliveryMode);
        dest.writeString(deliveryName);
        dest.writeString(deliveryCode);
        dest.writeString(deliveryNo);
        dest.writeParcelable(deliveryInfo, flags);
        // Each element is written by its own writeToParcel, so changing the item entity's Parcel
        // layout changes the layout of this stream too.
        dest.writeTypedList(statusTimeList);
        dest.writeString(vehicleClassType);
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderFusionStatus() {
        return orderFusionStatus;
    }

    public void setOrderFusionStatus(String orderFusionStatus) {
        this.orderFusionStatus = orderFusionStatus;
    }

    public String getViAcctOwnerName() {
        return viAcctOwnerName;
    }

    public void setViAcctOwnerName(String viAcctOwnerName) {
        this.viAcctOwnerName = viAcctOwnerName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * Returning 0 tells the framework that the flattened form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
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

    public void setCensorInfo(String censorInfo) {
        this.censorInfo = censorInfo;
    }

    public boolean isDevicePreIssue() {
        return devicePreIssue;
    }

    public String getCensorInfo() {
        return censorInfo;
    }

    public void setVehicleClassType(String vehicleClassType) {
        this.vehicleClassType = vehicleClassType;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public String getDeliveryMode() {
        return deliveryMode;
    }

    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    public String getDeliveryName() {
        return deliveryName;
    }

    public void setDeliveryCode(String deliveryCode) {
        this.deliveryCode = deliveryCode;
    }

    public String getDeliveryCode() {
        return deliveryCode;
    }

    public void setDeliveryNo(String deliveryNo) {
        this.deliveryNo = deliveryNo;
    }

    public String getDeliveryNo() {
        return deliveryNo;
    }

    public AppSdkReceivingInfoEntity getDeliveryInfo() {
        return deliveryInfo;
    }

    public ArrayList<AppSdkMineOrderDetailItemEntity> getStatusTimeList() {
        return statusTimeList;
    }

    public String getVehicleClassType() {
        return vehicleClassType;
    }

    /**
     * From here on, the fields are not part of writeToParcel or the Parcel constructor and have no
     * setters in this class; a copy made through a Parcel has every one of them null.
     */
    private String applyStatus;
    private String applyName;
    private String applyTime;
    private String signStatus;
    private String bankName;
    private String bindStatus;
    /**
     * A separate field from deliveryInfo: getReceivingInfo and getDeliveryInfo can return
     * different objects, and only deliveryInfo is parcelled.
     */
    private AppSdkReceivingInfoEntity receivingInfo;
    private String receiveType;
    /**
     * A separate list from statusTimeList: getItemList and getStatusTimeList read different
     * fields, and only statusTimeList travels through the Parcel.
     */
    private java.util.ArrayList<AppSdkMineOrderDetailItemEntity> itemList;
    private String logisticsCompany;
    private String logisticsNumber;
    private String shipTime;
    private String orderNo;
    private String selectedBank;

    public String getApplyStatus() {
        return applyStatus;
    }

    public String getApplyName() {
        return applyName;
    }

    public String getApplyTime() {
        return applyTime;
    }

    /**
     * Returns vehicleNumber, so it always matches getVehicleNumber; there is no separate plate
     * field.
     */
    public String getPlateNumber() {
        return vehicleNumber;
    }

    /**
     * Returns vehicleColor, the same value as getVehicleColor.
     */
    public String getPlateColor() {
        return vehicleColor;
    }

    public String getSignStatus() {
        return signStatus;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBindStatus() {
        return bindStatus;
    }

    public AppSdkReceivingInfoEntity getReceivingInfo() {
        return receivingInfo;
    }

    public String getReceiveType() {
        return receiveType;
    }

    public java.util.ArrayList<AppSdkMineOrderDetailItemEntity> getItemList() {
        return itemList;
    }

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    public String getLogisticsNumber() {
        return logisticsNumber;
    }

    public String getShipTime() {
        return shipTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getSelectedBank() {
        return selectedBank;
    }
}
