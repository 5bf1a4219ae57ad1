/*
 * Holds five strings for a bank entry (background URL, icon, id, name and URL) and passes them
 * between components as a Parcelable. All five are strings, so the Parcel constructor and
 * writeToParcel differ only in order. That order must stay identical on both sides: backGroundUrl,
 * icon, id, name, url.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AppSdkBankBean implements Parcelable {

    private String backGroundUrl;
    private String icon;
    private String id;
    private String name;
    private String url;

    /**
     * No public constructor is declared, so non-subclass code in other packages obtains instances
     * through CREATOR.
     */
    protected AppSdkBankBean(Parcel in) {
        backGroundUrl = in.readString();
        icon = in.readString();
        id = in.readString();
        name = in.readString();
        url = in.readString();
    }

    public static final Creator<AppSdkBankBean> CREATOR = new Creator<AppSdkBankBean>() {
        @Override
        public AppSdkBankBean createFromParcel(Parcel in) {
            return new AppSdkBankBean(in);
        }

        @Override
        public AppSdkBankBean[] newArray(int size) {
            return new AppSdkBankBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each writeString slot is read back by one readString in the constructor. A null field is
        // written as a null string and read back as null.
        dest.writeString(backGroundUrl);
        dest.writeString(icon);
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(url);
    }

    public String getBackGroundUrl() {
        return backGroundUrl;
    }

    public void setBackGroundUrl(String backGroundUrl) {
        this.backGroundUrl = backGroundUrl;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
