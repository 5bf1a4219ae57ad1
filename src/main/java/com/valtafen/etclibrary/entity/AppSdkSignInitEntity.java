/*
 * Holds the reply to a signing setup request, four strings, and moves it through a Parcel. The
 * only constructor reads from a Parcel, so instances come from CREATOR, and the setters then
 * change fields with no checks. writeToParcel and that constructor must keep the same order:
 * signOrderNo, signUrl, message, offlineFlag.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 签约初始化返回信息
 */

public class AppSdkSignInitEntity implements Parcelable {
    private String signOrderNo;//签约订单号
    private String signUrl;//签约短链接
    private String message;//提示消息
    /**
     * Stored as text, so callers test it with equals against "1" or "0"; null matches neither.
     */
    private String offlineFlag;//线下签约标志， 1支持，0不支持

    /**
     * The reading order matches writeToParcel; swapping two reads would swap the values with no
     * error.
     */
    protected AppSdkSignInitEntity(Parcel in) {
        signOrderNo = in.readString();
        signUrl = in.readString();
        message = in.readString();
        offlineFlag = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(signOrderNo);
        dest.writeString(signUrl);
        dest.writeString(message);
        dest.writeString(offlineFlag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Builds instances through createEntity and the protected constructor; newArray gives an
     * all-null array.
     */
    public static final Creator<AppSdkSignInitEntity> CREATOR = new Creator<AppSdkSignInitEntity>() {
        @Override
        public AppSdkSignInitEntity createFromParcel(Parcel parcel) {
            return createEntity(parcel);
        }

        @Override
        public AppSdkSignInitEntity[] newArray(int i) {
            return createArray(i);
        }
        public AppSdkSignInitEntity createEntity(Parcel source) {
            return new AppSdkSignInitEntity(source);
        }

        public AppSdkSignInitEntity[] createArray(int size) {
            return new AppSdkSignInitEntity[size];
        }
    };

    public String getSignOrderNo() {
        return signOrderNo;
    }

    public void setSignOrderNo(String signOrderNo) {
        this.signOrderNo = signOrderNo;
    }

    public String getSignUrl() {
        return signUrl;
    }

    public void setSignUrl(String signUrl) {
        this.signUrl = signUrl;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getOfflineFlag() {
        return offlineFlag;
    }

    public void setOfflineFlag(String offlineFlag) {
        this.offlineFlag = offlineFlag;
    }
}
