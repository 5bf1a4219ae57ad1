/*
 * Holds an account's name and type together with a list of bank entries, and is Parcelable only
 * for the two account strings. writeToParcel and the Parcel constructor handle accountName and
 * then accountType, in that order. BankItem does not implement Parcelable, and getBanksVos returns
 * null on any instance rebuilt from a Parcel until setBanksVos is called. BankItem is a holder of
 * strings plus an int channel type, filled and read only through its setters and getters.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The only declared constructor reads from a Parcel, so code creating instances with new must
 * supply one; otherwise instances come through CREATOR.
 */
public class AppSdkNewBankListEntity implements Parcelable {


    public static final Creator<AppSdkNewBankListEntity> CREATOR = new Creator<AppSdkNewBankListEntity>() {
        @Override
        public AppSdkNewBankListEntity createFromParcel(Parcel in) {
            return new AppSdkNewBankListEntity(in);
        }

        @Override
        public AppSdkNewBankListEntity[] newArray(int size) {
            return new AppSdkNewBankListEntity[size];
        }
    };
    /**
     * 账户名称
     */
    private String accountName;

    private String accountType;

    public void setBanksVos(ArrayList<BankItem> banksVos) {
        this.banksVos = banksVos;
    }

    /**
     * 银行列表（不写入Parcel）
     */
    private ArrayList<BankItem> banksVos;

    /**
     * Reads the same two strings in the same order writeToParcel writes them; any field added to
     * the Parcel must be appended on both sides at the same position.
     */
    protected AppSdkNewBankListEntity(Parcel in) {
        accountName = in.readString();
        accountType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accountName);
        dest.writeString(accountType);
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public ArrayList<BankItem> getBanksVos() {
        return banksVos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Does not implement Parcelable, and writeTypedList needs Parcelable elements, so banksVos can
     * only join the Parcel once this class implements it with its own CREATOR.
     */
    public static class BankItem {

        /**
         * Nothing in this class keeps this in step with the enclosing entity's accountType; the
         * two are set and read independently.
         */
        private String accountType;
        private String backGroundUrl;
        private String bankCornerMarkUrl;
        private String discountImg;
        private String discountImgUrl;
        private String discountMessage;
        private String icon;
        private String id;
        private String name;
        /**
         * A primitive int, so it reads 0 when never set, whereas the string fields read null.
         */
        private int channelType;
        private String url;
        private String bankTypeImg;
        private String cardType;

        public String getBackGroundUrl() {
            return backGroundUrl;
        }

        public void setChannelType(int channelType) {
            this.channelType = channelType;
        }

        public void setBackGroundUrl(String backGroundUrl) {
            this.backGroundUrl = backGroundUrl;
        }

        public String getBankCornerMarkUrl() {
            return bankCornerMarkUrl;
        }

        public void setBankCornerMarkUrl(String bankCornerMarkUrl) {
            this.bankCornerMarkUrl = bankCornerMarkUrl;
        }

        public String getDiscountImg() {
            return discountImg;
        }

        public void setDiscountImg(String discountImg) {
            this.discountImg = discountImg;
        }

        public String getAccountType() {
            return accountType;
        }

        public void setAccountType(String accountType) {
            this.accountType = accountType;
        }

        public String getCardType() {
            return cardType;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getChannelType() {
            return channelType;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setDiscountImgUrl(String discountImgUrl) {
            this.discountImgUrl = discountImgUrl;
        }

        public String getDiscountImgUrl() {
            return discountImgUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public void setDiscountMessage(String discountMessage) {
            this.discountMessage = discountMessage;
        }

        public String getDiscountMessage() {
            return discountMessage;
        }

        public void setBankTypeImg(String bankTypeImg) {
            this.bankTypeImg = bankTypeImg;
        }


        public String getBankTypeImg() {
            return bankTypeImg;
        }


    }
}
