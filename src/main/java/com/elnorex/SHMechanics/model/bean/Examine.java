/*
 * Carries a question entry with its id, title, creation time and content. Gson fills quesId from
 * the JSON key "id" and createTime from "createtime", while content matches its own name. As a
 * Parcelable, the fields travel as the int id first and then three strings.
 */
package com.elnorex.SHMechanics.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Examine implements Parcelable {

    @SerializedName("id")
    public int quesId;
    @SerializedName("title")
    public String title;
    @SerializedName("createtime")
    public String createTime;
    public String content;


    /**
     * Must read in exactly the order writeToParcel writes; swapping title and createTime on one
     * side would silently exchange their values.
     */
    protected Examine(Parcel in) {
        quesId = in.readInt();
        title = in.readString();
        createTime = in.readString();
        content = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(quesId);
        dest.writeString(title);
        dest.writeString(createTime);
        dest.writeString(content);
    }

    public static final Creator<Examine> CREATOR = new Creator<Examine>() {
        @Override
        public Examine createFromParcel(Parcel in) {
            return new Examine(in);
        }

        @Override
        public Examine[] newArray(int size) {
            return new Examine[size];
        }
    };

    @Override
    public String toString() {
        return "Examine{" +
                "quesId=" + quesId +
                ", title='" + title + '\'' +
                ", createTime='" + createTime + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
