/*
 * Describes one person record with id card number, phone, user id, user name and a sortLetters
 * string, and passes it between Android components as a Parcelable. Instances are built either
 * with the public no-argument constructor and setters, or through CREATOR, whose Parcel
 * constructor reads back what writeToParcel wrote.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AppSdkInstitutionEntity implements Parcelable {

    private String idcard;
    private String phone;
    private String userId;
    private String userName;
    private String sortLetters;

    public AppSdkInstitutionEntity() {
    }

    /**
     * Reads the five strings in declaration order, the same order writeToParcel writes them; a
     * read added or dropped on one side would shift every later value into the wrong field.
     */
    protected AppSdkInstitutionEntity(Parcel in) {
        idcard = in.readString();
        phone = in.readString();
        userId = in.readString();
        userName = in.readString();
        sortLetters = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idcard);
        dest.writeString(phone);
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(sortLetters);
    }

    public static final Creator<AppSdkInstitutionEntity> CREATOR = new Creator<AppSdkInstitutionEntity>() {
        @Override
        public AppSdkInstitutionEntity createFromParcel(Parcel in) {
            return new AppSdkInstitutionEntity(in);
        }

        @Override
        public AppSdkInstitutionEntity[] newArray(int size) {
            return new AppSdkInstitutionEntity[size];
        }
    };

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Not parceled and without setters here, so an instance rebuilt through CREATOR or made with
     * the no-argument constructor has all three null.
     */
    private String name;
    private String code;
    private String firstLetter;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getFirstLetter() {
        return firstLetter;
    }
}
