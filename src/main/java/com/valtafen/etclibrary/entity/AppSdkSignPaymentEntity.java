/*
 * Holds one row of the payment method list (icon, bank name, signed flag, card number, channel id
 * and remark) and moves it through a Parcel. Rows are built by hand through the public no-arg
 * constructor and setters, or rebuilt by CREATOR through the protected Parcel constructor.
 * writeToParcel and that constructor share one order, with bind as a byte between bankName and
 * cardNumber.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 选择支付方式的界面用到的实体
 * （1）title=name
 * （2）remark包括以下三种内容：
 * 1.银联代缴、微信代缴、支付宝代缴的标题+手续费
 * 2.招商、华夏信用卡的标题
 * 3.安微银联标题+卡号（后4位）
 */

public class AppSdkSignPaymentEntity implements Parcelable {
    private String bankIcon;//银行图标
    private String bankName;//银行名+括号里的国企200元封顶(可能有,也可能没有，仅招行有)
    private boolean bind;// 是否签约
    private String cardNumber;
    private String channelId;
    private String remark;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bankIcon);
        dest.writeString(bankName);
        // bind goes out as one byte, 1 for true and 0 for false; the constructor treats any
        // nonzero byte as true.
        dest.writeByte(bind ? (byte) 1 : (byte) 0);
        dest.writeString(cardNumber);
        dest.writeString(channelId);
        dest.writeString(remark);
    }

    /**
     * createFromParcel calls createEntity, which runs the protected Parcel constructor; newArray
     * returns an all-null array of the given size.
     */
    public static final Creator<AppSdkSignPaymentEntity> CREATOR = new Creator<AppSdkSignPaymentEntity>() {
        @Override
        public AppSdkSignPaymentEntity createFromParcel(Parcel parcel) {
            return createEntity(parcel);
        }

        @Override
        public AppSdkSignPaymentEntity[] newArray(int i) {
            return createArray(i);
        }
        public AppSdkSignPaymentEntity createEntity(Parcel source) {
            return new AppSdkSignPaymentEntity(source);
        }

        public AppSdkSignPaymentEntity[] createArray(int size) {
            return new AppSdkSignPaymentEntity[size];
        }
    };

    /**
     * Leaves the strings null and bind false until the setters run.
     */
    public AppSdkSignPaymentEntity() {
    }

    /**
     * Must read in writeToParcel's order; moving the bind byte would make every later string read
     * from the wrong position.
     */
    protected AppSdkSignPaymentEntity(Parcel in) {
        bankIcon = in.readString();
        bankName = in.readString();
        bind = in.readByte() != 0;
        cardNumber = in.readString();
        channelId = in.readString();
        remark = in.readString();
    }

    public String getBankIcon() {
        return bankIcon;
    }

    public void setBankIcon(String bankIcon) {
        this.bankIcon = bankIcon;
    }

    public void setBind(boolean bind) {
        this.bind = bind;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public boolean getBind() {
        return bind;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public int describeContents() {
        return 0;
    }



    public String getChannelId() {
        return channelId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }
}
