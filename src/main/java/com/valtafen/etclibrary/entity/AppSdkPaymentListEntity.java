/*
 * Describes one payment method entry, including bank names, icon links, card number and type,
 * channel, issuing platform and a bound flag, and passes it between Android components as a
 * Parcelable. The parcel constructor reads the thirteen carried fields in exactly the order
 * writeToParcel writes them, with the boolean bind sent as a single byte. Three URL fields
 * declared last are not parceled and have no setters, so they read null after a round trip.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *
 *
 * @description 获取用户支付方式列表
 */
public class AppSdkPaymentListEntity implements Parcelable {

    private String bankSmallBackGroundIcon;
    private String busid;
    private String bankBackGroundIcon;
    private String bankCornerMarkUrl;
    /**
     * Sent as one byte, 1 for true and 0 for false.
     */
    private boolean bind;
    private String createTime;
    private String bankName;
    private String remark;
    private String bankIcon;
    private String cardNumber;
    private String channelId;
    private String cardType;
    private String issuePlat;

    /**
     * Order must match writeToParcel field for field; a mismatch would shift strings into the
     * wrong fields and read the bind byte from the wrong place.
     */
    protected AppSdkPaymentListEntity(Parcel in) {
        bankSmallBackGroundIcon = in.readString();
        busid = in.readString();
        bankBackGroundIcon = in.readString();
        bankCornerMarkUrl = in.readString();
        // Any nonzero byte reads as true; writeToParcel only ever writes 0 or 1.
        bind = in.readByte() != 0;
        createTime = in.readString();
        bankName = in.readString();
        remark = in.readString();
        bankIcon = in.readString();
        cardNumber = in.readString();
        channelId = in.readString();
        cardType = in.readString();
        issuePlat = in.readString();
    }

    /**
     * The framework uses this to rebuild instances and arrays from a parcel; Parcelable requires
     * this exact public static field.
     */
    public static final Creator<AppSdkPaymentListEntity> CREATOR = new Creator<AppSdkPaymentListEntity>() {
        @Override
        public AppSdkPaymentListEntity createFromParcel(Parcel in) {
            return new AppSdkPaymentListEntity(in);
        }

        @Override
        public AppSdkPaymentListEntity[] newArray(int size) {
            return new AppSdkPaymentListEntity[size];
        }
    };

    public String getBankSmallBackGroundIcon() {
        return bankSmallBackGroundIcon;
    }

    public void setBankSmallBackGroundIcon(String bankSmallBackGroundIcon) {
        this.bankSmallBackGroundIcon = bankSmallBackGroundIcon;
    }

    public void setBind(boolean bind) {
        this.bind = bind;
    }

    public String getBusid() {
        return busid;
    }

    public void setBusid(String busid) {
        this.busid = busid;
    }

    public String getBankBackGroundIcon() {
        return bankBackGroundIcon;
    }

    public void setBankBackGroundIcon(String bankBackGroundIcon) {
        this.bankBackGroundIcon = bankBackGroundIcon;
    }

    public String getBankCornerMarkUrl() {
        return bankCornerMarkUrl;
    }

    public void setBankCornerMarkUrl(String bankCornerMarkUrl) {
        this.bankCornerMarkUrl = bankCornerMarkUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Thirteen values in declaration order, with bind as a byte between bankCornerMarkUrl and
        // createTime.
        dest.writeString(bankSmallBackGroundIcon);
        dest.writeString(busid);
        dest.writeString(bankBackGroundIcon);
        dest.writeString(bankCornerMarkUrl);
        dest.writeByte((byte) (bind ? 1 : 0));
        dest.writeString(createTime);
        dest.writeString(bankName);
        dest.writeString(remark);
        dest.writeString(bankIcon);
        dest.writeString(cardNumber);
        dest.writeString(channelId);
        dest.writeString(cardType);
        dest.writeString(issuePlat);
    }

    @Override
    public int describeContents() {
        // Zero means the flattened form holds no file descriptors.
        return 0;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public boolean isBind() {
        return bind;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setBankIcon(String bankIcon) {
        this.bankIcon = bankIcon;
    }

    public String getBankIcon() {
        return bankIcon;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setIssuePlat(String issuePlat) {
        this.issuePlat = issuePlat;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getIssuePlat() {
        return issuePlat;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getCardType() {
        return cardType;
    }

    /**
     * These are separate from bankBackGroundIcon, bankIcon and bankCornerMarkUrl. They are not
     * parceled and nothing in this class assigns them, so an instance built from a parcel returns
     * null for all three.
     */
    private String backgroundUrl;
    private String bankIconUrl;
    private String cornerIconUrl;

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public String getBankIconUrl() {
        return bankIconUrl;
    }

    public String getCornerIconUrl() {
        return cornerIconUrl;
    }
}
