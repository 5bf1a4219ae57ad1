/*
 * Carries an uploaded picture between Android components as a Parcelable. writeToParcel writes id
 * and then picPath, and the Parcel constructor reads them back in that order; changing either
 * order alone would mix the fields up.
 */
package com.elnorex.SHMechanics.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An uploaded picture: its id and the path the portal stores it under.
 */
public class Photo implements Parcelable {
    public int id;
    public String picPath;

    public Photo(int id, String picPath) {
        this.id = id;
        this.picPath = picPath;
    }

    protected Photo(Parcel in) {
        id = in.readInt();
        picPath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(picPath);
    }

    @Override
    public int describeContents() {
        // This is 0 because only an int and a string are written, with no file descriptors.
        return 0;
    }

    /**
     * Android reads Photo objects back from a Parcel through this CREATOR.
     */
    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
}
