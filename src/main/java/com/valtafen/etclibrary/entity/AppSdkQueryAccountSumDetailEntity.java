/*
 * Carries a summary of account activity across a Parcel: three count-and-fee pairs (way, develop
 * and sum) plus the list of detail records behind them. The six ints are written and read in one
 * fixed order followed by the list, and nothing here computes sumCount or sumFee from the other
 * values; they hold whatever was parcelled or set.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AppSdkQueryAccountSumDetailEntity implements Parcelable {
    private int wayCount;
    private int wayFee;
    private int developCount;
    private int developFee;
    private int sumCount;
    private int sumFee;
    private List<AccDealDetailBean> tradeDetail;

    /**
     * Its only constructor reads a Parcel. The ints come in the order wayCount, wayFee,
     * developCount, developFee, sumCount, sumFee, and then the list. Changing this order without
     * also changing writeToParcel would shift every value into the wrong field.
     */
    protected AppSdkQueryAccountSumDetailEntity(Parcel in) {
        wayCount = in.readInt();
        wayFee = in.readInt();
        developCount = in.readInt();
        developFee = in.readInt();
        sumCount = in.readInt();
        sumFee = in.readInt();
        tradeDetail = in.createTypedArrayList(AccDealDetailBean.CREATOR);
    }

    public static final Creator<AppSdkQueryAccountSumDetailEntity> CREATOR = new Creator<AppSdkQueryAccountSumDetailEntity>() {
        @Override
        public AppSdkQueryAccountSumDetailEntity createFromParcel(Parcel in) {
            return new AppSdkQueryAccountSumDetailEntity(in);
        }

        @Override
        public AppSdkQueryAccountSumDetailEntity[] newArray(int size) {
            return new AppSdkQueryAccountSumDetailEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the six ints in the same order the constructor reads them, and then the typed list
     * with its size prefix.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(wayCount);
        dest.writeInt(wayFee);
        dest.writeInt(developCount);
        dest.writeInt(developFee);
        dest.writeInt(sumCount);
        dest.writeInt(sumFee);
        dest.writeTypedList(tradeDetail);
    }

    public int getWayCount() {
        return wayCount;
    }

    public void setWayCount(int wayCount) {
        this.wayCount = wayCount;
    }

    public void setTradeDetail(List<AccDealDetailBean> tradeDetail) {
        this.tradeDetail = tradeDetail;
    }

    public int getWayFee() {
        return wayFee;
    }

    public void setWayFee(int wayFee) {
        this.wayFee = wayFee;
    }

    public int getDevelopCount() {
        return developCount;
    }

    public void setDevelopCount(int developCount) {
        this.developCount = developCount;
    }

    public int getDevelopFee() {
        return developFee;
    }

    public void setDevelopFee(int developFee) {
        this.developFee = developFee;
    }

    public int getSumCount() {
        return sumCount;
    }

    public void setSumCount(int sumCount) {
        this.sumCount = sumCount;
    }

    public int getSumFee() {
        return sumFee;
    }

    public void setSumFee(int sumFee) {
        this.sumFee = sumFee;
    }

    public List<AccDealDetailBean> getTradeDetail() {
        return tradeDetail;
    }


    /**
     * Returns the same list reference as getTradeDetail, so a change made through one accessor
     * shows through the other.
     */
    public List<AccDealDetailBean> getDealDetails() {
        return tradeDetail;
    }
}
