/*
 * Carries one page of account transaction records across a Parcel. rowNumber and startRecords are
 * kept as strings, and tradeDetail is a typed list rebuilt through AccDealDetailBean.CREATOR, with
 * reads and writes in the same order.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AppSdkQueryAccDealDetailEntity implements Parcelable {
    private String rowNumber;
    private String startRecords;
    private List<AccDealDetailBean> tradeDetail;

    /**
     * Its only constructor reads a Parcel. The order is rowNumber, startRecords, then the list,
     * and it must match writeToParcel. A null list that was written comes back as null, and an
     * empty one comes back empty.
     */
    protected AppSdkQueryAccDealDetailEntity(Parcel in) {
        rowNumber = in.readString();
        startRecords = in.readString();
        tradeDetail = in.createTypedArrayList(AccDealDetailBean.CREATOR);
    }

    public static final Creator<AppSdkQueryAccDealDetailEntity> CREATOR = new Creator<AppSdkQueryAccDealDetailEntity>() {
        @Override
        public AppSdkQueryAccDealDetailEntity createFromParcel(Parcel in) {
            return new AppSdkQueryAccDealDetailEntity(in);
        }

        @Override
        public AppSdkQueryAccDealDetailEntity[] newArray(int size) {
            return new AppSdkQueryAccDealDetailEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rowNumber);
        dest.writeString(startRecords);
        // writeTypedList writes a size prefix (-1 for null) and then each entry through that
        // entry's own writeToParcel.
        dest.writeTypedList(tradeDetail);
    }

    public String getRowNumber() {
        return rowNumber;
    }

    public void setRowNumber(String rowNumber) {
        this.rowNumber = rowNumber;
    }

    public void setTradeDetail(List<AccDealDetailBean> tradeDetail) {
        this.tradeDetail = tradeDetail;
    }

    public String getStartRecords() {
        return startRecords;
    }

    public void setStartRecords(String startRecords) {
        this.startRecords = startRecords;
    }

    public List<AccDealDetailBean> getTradeDetail() {
        return tradeDetail;
    }
}
