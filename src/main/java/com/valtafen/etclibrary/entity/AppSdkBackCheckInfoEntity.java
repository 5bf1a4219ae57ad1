/*
 * Carries four values (an activate type, an upgrade flag, a reset type and an OBU number) between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must use the same
 * field order, with the boolean sent as one byte, and CREATOR rebuilds instances from that stream.
 * The no-arg constructor and setters let callers fill an instance before it is sent.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.valtafen.etclibrary.StringCrypt;

public class AppSdkBackCheckInfoEntity implements Parcelable {


    private String toActivateType;
    private boolean isNeedUpgrade;
    /**
     * Initialised through StringCrypt.decrypt rather than left null. The Parcel constructor
     * overwrites it with whatever was written.
     */
    private String needResetType = StringCrypt.decrypt("");
    private String obuNo;


    @Override
    public String toString() {
             // Builds a debug string by joining pieces from StringCrypt.decrypt with each field. A
             // single quote follows each of the three strings, and a brace closes the result.
             return StringCrypt.decrypt("") + toActivateType + '\'' +
                StringCrypt.decrypt("") + isNeedUpgrade +
                StringCrypt.decrypt("") + needResetType +'\''+
                StringCrypt.decrypt("")+obuNo + '\'' +
                '}';
    }

    public AppSdkBackCheckInfoEntity() {
    }

    protected AppSdkBackCheckInfoEntity(Parcel in) {
        toActivateType = in.readString();
        // The boolean travels as one byte, and any nonzero byte reads as true. This matches the 1
        // or 0 that writeToParcel writes.
        isNeedUpgrade = in.readByte() != 0;
        needResetType = in.readString();
        obuNo = in.readString();

    }

    public static final Creator<AppSdkBackCheckInfoEntity> CREATOR = new Creator<AppSdkBackCheckInfoEntity>() {
        @Override
        public AppSdkBackCheckInfoEntity createFromParcel(Parcel source) {
            return new AppSdkBackCheckInfoEntity(source);
        }

        @Override
        public AppSdkBackCheckInfoEntity[] newArray(int size) {
            return new AppSdkBackCheckInfoEntity[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is toActivateType, the flag byte, needResetType, then obuNo. Any change
        // here needs the same change in the Parcel constructor, or values land in the wrong
        // fields.
        dest.writeString(toActivateType);
        dest.writeByte((byte) (isNeedUpgrade ? 1 : 0));
        dest.writeString(needResetType);
        dest.writeString(obuNo);
    }

    public String getToActivateType() {
        return toActivateType;
    }

    public void setToActivateType(String toActivateType) {
        this.toActivateType = toActivateType;
    }

    public void setNeedUpgrade(boolean needUpgrade) {
        isNeedUpgrade = needUpgrade;
    }

    public void setObuNo(String obuNo) {
        this.obuNo = obuNo;
    }

    public boolean getNeedUpgrade() {
        return isNeedUpgrade;
    }

    public String getObuNo() {
        return obuNo;
    }

    public void setNeedResetType(String needResetType) {
        this.needResetType = needResetType;
    }


    public String getNeedResetType() {
        return needResetType;
    }
}
