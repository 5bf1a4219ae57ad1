/*
 * Pairs an int code with a name and passes them between components as a Parcelable, the int first
 * and then the string. getId and getColorId both return code. The colorCode and colorName strings
 * have getters only and are not parceled.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AppSdkCarsColorEntity implements Parcelable {

    private int code;
    private String name;

    protected AppSdkCarsColorEntity(Parcel in) {
        code = in.readInt();
        name = in.readString();
    }

    public static final Creator<AppSdkCarsColorEntity> CREATOR = new Creator<AppSdkCarsColorEntity>() {
        @Override
        public AppSdkCarsColorEntity createFromParcel(Parcel in) {
            return new AppSdkCarsColorEntity(in);
        }

        @Override
        public AppSdkCarsColorEntity[] newArray(int size) {
            return new AppSdkCarsColorEntity[size];
        }
    };


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(name);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * These are separate from code and name. setCode and setName do not change them, and
     * getColorName does not fall back to name.
     */
    private String colorCode;
    private String colorName;

    public String getColorCode() {
        return colorCode;
    }

    public String getColorName() {
        return colorName;
    }

    /**
     * getId and getColorId are second names for code, so all three report the same number; for
     * example, after setCode(3) each returns 3.
     */
    public int getId() {
        return code;
    }

    public int getColorId() {
        return code;
    }
}
