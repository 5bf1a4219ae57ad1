/*
 * Holds one chosen payment account as five strings and moves it through a Parcel. writeToParcel
 * and the Parcel constructor, which CREATOR calls, use one order: accountType, cardType, name,
 * subName, id. They must keep it, since a Parcel has no field names. A public no-arg constructor
 * and setters build the bean by hand, and toString lists all five fields behind labels from
 * StringCrypt.decrypt.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 选择的银行卡详情
 */

public class AppSdkSelectedBankBean implements Parcelable {
    private String accountType;//账户类型：3-借记卡账户，4-信用卡账户 ,6亲情账户
    private String cardType;//借记卡对应的cardType，信用卡对应的cardType=bankCode
    private String name;//银行名或者本平台用户名
    private String subName;//银行卡类型或者安微 平台 卡号（后4位）,安微卡号为脱敏后的卡号
    private String id;//唯一标识，安微为carNum

    /**
     * Leaves all five fields null until the setters fill them.
     */
    public AppSdkSelectedBankBean() {
    }

    /**
     * Joins, for each field in declaration order, a decrypted label, the value and a single quote,
     * then a closing brace; a null field prints as the text null.
     */
    @Override
    public String toString() {
        return com.valtafen.etclibrary.StringCrypt.decrypt("") + accountType + '\'' +
                com.valtafen.etclibrary.StringCrypt.decrypt("") + cardType + '\'' +
                com.valtafen.etclibrary.StringCrypt.decrypt("") + name + '\'' +
                com.valtafen.etclibrary.StringCrypt.decrypt("") + subName + '\'' +
                com.valtafen.etclibrary.StringCrypt.decrypt("") + id + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accountType);
        dest.writeString(cardType);
        dest.writeString(name);
        dest.writeString(subName);
        dest.writeString(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in writeToParcel's order; a field written as null reads back as null.
     */
    protected AppSdkSelectedBankBean(Parcel in) {
        accountType = in.readString();
        cardType = in.readString();
        name = in.readString();
        subName = in.readString();
        id = in.readString();
    }

    /**
     * createFromParcel goes through createEntity to the protected constructor, and newArray
     * returns an all-null array of the requested size.
     */
    public static final Creator<AppSdkSelectedBankBean> CREATOR = new Creator<AppSdkSelectedBankBean>() {
        @Override
        public AppSdkSelectedBankBean createFromParcel(Parcel parcel) {
            return createEntity(parcel);
        }

        @Override
        public AppSdkSelectedBankBean[] newArray(int i) {
            return createArray(i);
        }
        public AppSdkSelectedBankBean createEntity(Parcel source) {
            return new AppSdkSelectedBankBean(source);
        }

        public AppSdkSelectedBankBean[] createArray(int size) {
            return new AppSdkSelectedBankBean[size];
        }
    };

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }
}
