/*
 * Describes an available app release and passes it between Android components as a Parcelable: a
 * version code, a version name, a force value, a download URL and a content text, all as Strings.
 * Both parcel methods handle the five fields in one fixed order, with content last.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AppSdkVersion implements Parcelable {
    /**
     * Kept as a String, so comparing it with another version needs parsing first. Compared as
     * text, "10" sorts before "9".
     */
    private String versionCode;//最新版本号
    private String versionName;//最新版本名称
    /**
     * Text, not a boolean; nothing here interprets which values mean a forced update.
     */
    private String force;//是否强制更新
    private String appUrl;//apk下载地址
    private String content;

    /**
     * Leaves every field null until the setters run.
     */
    public AppSdkVersion() {
    }

    /**
     * Reads versionCode, versionName, force, appUrl and content in the order writeToParcel writes
     * them.
     */
    protected AppSdkVersion(Parcel in) {
        versionCode = in.readString();
        versionName = in.readString();
        force = in.readString();
        appUrl = in.readString();
        content = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(versionCode);
        dest.writeString(versionName);
        dest.writeString(force);
        dest.writeString(appUrl);
        dest.writeString(content);
    }

    public static final Creator<AppSdkVersion> CREATOR = new Creator<AppSdkVersion>() {
        @Override
        public AppSdkVersion createFromParcel(Parcel in) {
            return new AppSdkVersion(in);
        }

        @Override
        public AppSdkVersion[] newArray(int size) {
            return new AppSdkVersion[size];
        }
    };

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getForce() {
        return force;
    }

    public void setForce(String force) {
        this.force = force;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
