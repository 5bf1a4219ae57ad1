/*
 * Tree node for message categories. Gson fills the child list from the JSON key "children" with
 * the same type, so categories can nest to any depth. writeToParcel writes code, name, the child
 * list, fileid and isfile in that order. The Parcel constructor reads them back in the same order
 * and recurses through CREATOR for each child.
 */
package com.elnorex.SHMechanics.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MessageType implements Parcelable {

    public String code;
    public String name;
    @SerializedName("children")
    public List<MessageType> messageTypeInfoList = new ArrayList<>();
    public int fileid;
    public boolean isfile;

    protected MessageType(Parcel in) {
        code = in.readString();
        name = in.readString();
        // A null list written by writeTypedList comes back null here rather than empty, so the
        // non-null initial value is lost in that case.
        messageTypeInfoList = in.createTypedArrayList(CREATOR);
        fileid = in.readInt();
        // isfile travels as one byte, 1 for true and 0 for false; any non-zero byte reads back as
        // true.
        isfile = in.readByte() != 0;
    }

    /**
     * Leaves messageTypeInfoList as the empty initial list, fileid as 0 and isfile as false.
     */
    public MessageType(String code, String name) {
        super();
        this.code = code;
        this.name = name;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
        dest.writeTypedList(messageTypeInfoList);
        dest.writeInt(fileid);
        dest.writeByte((byte) (isfile ? 1 : 0));
    }

    public static final Creator<MessageType> CREATOR = new Creator<MessageType>() {
        @Override
        public MessageType createFromParcel(Parcel in) {
            return new MessageType(in);
        }

        @Override
        public MessageType[] newArray(int size) {
            return new MessageType[size];
        }
    };

    @Override
    public String toString() {
        return "MessageType{" +
                "code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", messageTypeInfoList=" + messageTypeInfoList +
                ", fileid=" + fileid +
                ", isfile=" + isfile +
                '}';
    }
}
