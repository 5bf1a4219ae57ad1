/*
 * Carries one transaction-detail record between Android components as a Parcelable. All eleven
 * string fields and the long fee are written to and read back from the Parcel in a single fixed
 * order.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 交易详情的所有数据的实体类
 */
public class AccDealDetailBean implements Parcelable {
    private String projectName;
    private String tradeIcon;
    private String tradeName;
    private String tradeTime;
    private long fee;
    private String tradeType;
    private String travelDataOrderId;
    private String bankAcctDate;
    private String serviceType;
    private String txStatus;
    private String txStatusColor;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field in one method without the other shifts every later value into the wrong field.
     */
    protected AccDealDetailBean(Parcel in) {
        projectName = in.readString();
        tradeIcon = in.readString();
        tradeName = in.readString();
        tradeTime = in.readString();
        // The fee is a primitive long, read with readLong to match writeLong. It defaults to 0
        // when never set, never null.
        fee = in.readLong();
        tradeType = in.readString();
        travelDataOrderId = in.readString();
        bankAcctDate = in.readString();
        serviceType = in.readString();
        txStatus = in.readString();
        txStatusColor = in.readString();
        // dealNo is declared at the bottom of the class, but it is still read last here and
        // written last in writeToParcel, so the two orders agree.
        dealNo = in.readString();
    }

    public static final Creator<AccDealDetailBean> CREATOR = new Creator<AccDealDetailBean>() {
        @Override
        public AccDealDetailBean createFromParcel(Parcel in) {
            return new AccDealDetailBean(in);
        }

        @Override
        public AccDealDetailBean[] newArray(int size) {
            return new AccDealDetailBean[size];
        }
    };

    /**
     * Parcel.writeString accepts null and readString returns it as null, so unset string fields
     * survive the round trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(projectName);
        dest.writeString(tradeIcon);
        dest.writeString(tradeName);
        dest.writeString(tradeTime);
        dest.writeLong(fee);
        dest.writeString(tradeType);
        dest.writeString(travelDataOrderId);
        dest.writeString(bankAcctDate);
        dest.writeString(serviceType);
        dest.writeString(txStatus);
        dest.writeString(txStatusColor);
        dest.writeString(dealNo);
    }

    public String getProjectName() {
        return projectName;
    }

    public void setFee(long fee) {
        this.fee = fee;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getTradeIcon() {
        return tradeIcon;
    }

    public void setTradeIcon(String tradeIcon) {
        this.tradeIcon = tradeIcon;
    }

    public String getTradeName() {
        return tradeName;
    }

    public void setTradeName(String tradeName) {
        this.tradeName = tradeName;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getFee() {
        return fee;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTravelDataOrderId(String travelDataOrderId) {
        this.travelDataOrderId = travelDataOrderId;
    }

    public String getTravelDataOrderId() {
        return travelDataOrderId;
    }

    public void setBankAcctDate(String bankAcctDate) {
        this.bankAcctDate = bankAcctDate;
    }

    public String getBankAcctDate() {
        return bankAcctDate;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setTxStatus(String txStatus) {
        this.txStatus = txStatus;
    }

    public String getTxStatus() {
        return txStatus;
    }

    public void setTxStatusColor(String txStatusColor) {
        this.txStatusColor = txStatusColor;
    }

    public String getTxStatusColor() {
        return txStatusColor;
    }

    /**
     * There is no setter, so in the shown code this field gets a value only from a Parcel.
     */
    private String dealNo;

    public String getDealNo() {
        return dealNo;
    }
}
