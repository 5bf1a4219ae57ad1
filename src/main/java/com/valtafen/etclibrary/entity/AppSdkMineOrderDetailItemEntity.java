/*
 * Holds one entry of an order's status history and is parcelled inside the order detail's
 * statusTimeList. Its Parcel constructor and writeToParcel cover seven strings in one fixed order,
 * and the enclosing writeTypedList and createTypedArrayList pair relies on each entry consuming
 * exactly what it wrote. Fields declared after the accessor block are not in that sequence, so an
 * entry rebuilt from a Parcel has them null.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AppSdkMineOrderDetailItemEntity implements Parcelable {

    /**
     * AppSdkMineOrderDetailEntity passes this CREATOR to createTypedArrayList to rebuild each
     * history entry of its list.
     */
    public static final Creator<AppSdkMineOrderDetailItemEntity> CREATOR = new Creator<AppSdkMineOrderDetailItemEntity>() {
        @Override
        public AppSdkMineOrderDetailItemEntity createFromParcel(Parcel in) {
            return new AppSdkMineOrderDetailItemEntity(in);
        }

        @Override
        public AppSdkMineOrderDetailItemEntity[] newArray(int size) {
            return new AppSdkMineOrderDetailItemEntity[size];
        }
    };
    /**
     * 更新时间
     */
    private String updateTime;
    /**
     * 订单状态
     */
    private String fusionStatus;
    /**
     * 订单状态名称
     */
    private String statusName;

    /**
     * 投递名称
     */
    private String deliveryName;
    /**
     * 投递编码
     */
    private String deliveryCode;
    /**
     * 投递单号
     */
    private String deliveryNo;


    private String censorInfo;

    /**
     * The seven reads mirror writeToParcel one for one; entries sit back to back in the enclosing
     * list, so a read out of step here misreads this entry and every entry after it.
     */
    protected AppSdkMineOrderDetailItemEntity(Parcel in) {
        updateTime = in.readString();
        fusionStatus = in.readString();
        statusName = in.readString();
        deliveryName = in.readString();
        deliveryCode = in.readString();
        deliveryNo = in.readString();
        censorInfo = in.readString();
    }

    /**
     * A new field must be appended here and in the constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(updateTime);
        dest.writeString(fusionStatus);
        dest.writeString(statusName);
        dest.writeString(deliveryName);
        dest.writeString(deliveryCode);
        dest.writeString(deliveryNo);
        dest.writeString(censorInfo);
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getFusionStatus() {
        return fusionStatus;
    }

    public void setFusionStatus(String fusionStatus) {
        this.fusionStatus = fusionStatus;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getDeliveryName() {
        return deliveryName;
    }

    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDeliveryCode() {
        return deliveryCode;
    }

    public void setDeliveryCode(String deliveryCode) {
        this.deliveryCode = deliveryCode;
    }

    public String getDeliveryNo() {
        return deliveryNo;
    }

    public void setDeliveryNo(String deliveryNo) {
        this.deliveryNo = deliveryNo;
    }

    public String getCensorInfo() {
        return censorInfo;
    }

    public void setCensorInfo(String censorInfo) {
        this.censorInfo = censorInfo;
    }

    /**
     * processDateTime through receivingNumber have getters only in this class and are outside the
     * Parcel sequence, so they are null on any entry rebuilt from a Parcel.
     */
    private String processDateTime;
    private String statusCode;
    private String reason;
    private String receivingCompany;
    private String receivingNumber;

    public String getProcessDateTime() {
        return processDateTime;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getReason() {
        return reason;
    }

    public String getReceivingCompany() {
        return receivingCompany;
    }

    public String getReceivingNumber() {
        return receivingNumber;
    }

    /**
     * These four have setters only in this class and are likewise not parcelled; values set on
     * them do not survive a trip through a Parcel.
     */
    private String logisticsCompany;
    private String logisticsNumber;
    private String shipTime;
    private String orderNo;

    public void setLogisticsCompany(String logisticsCompany) {
        this.logisticsCompany = logisticsCompany;
    }

    public void setLogisticsNumber(String logisticsNumber) {
        this.logisticsNumber = logisticsNumber;
    }

    public void setShipTime(String shipTime) {
        this.shipTime = shipTime;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
