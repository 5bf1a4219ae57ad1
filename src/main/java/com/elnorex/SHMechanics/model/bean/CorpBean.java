/*
 * Holds one repair-station record. Gson fills the public fields from the JSON keys named in each
 * @SerializedName, several of which differ from the Java field names. The record can also be
 * passed between Android components as a Parcelable. writeToParcel flattens the scalar fields,
 * then writes an image count and one path per image. The Parcel constructor, reached through
 * CREATOR, rebuilds the object from that stream. Only imagePath survives the parcel trip for each
 * Image, so any field later added to Image is dropped unless both sides are extended.
 */
package com.elnorex.SHMechanics.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 维修站的实体类
 */

public class CorpBean implements Parcelable {

    /**
     * corpId is the only leading int, so it is the first value in the parcel stream.
     */
    @SerializedName("corpId")
    public int corpId;
    @SerializedName("corpNum")
    public String corp_num;
    @SerializedName("corpName")
    public String corp_name;
    @SerializedName("businessNum")
    public String business_num;
    @SerializedName("corpArea")
    public String corp_area;
    @SerializedName("corpAdd")
    public String corp_add;
    @SerializedName("linkZip")
    public String link_zip;
    @SerializedName("businessType")
    public String business_type;
    @SerializedName("companybusinessscope")
    public String companybusinessscope;
    @SerializedName("linkMan")
    public String link_man;
    @SerializedName("linkTel")
    public String link_tel;
    @SerializedName("legalName")
    public String legal_name;
    @SerializedName("legalTel")
    public String legal_tel;
    @SerializedName("emails")
    public String emails;
    /**
     * Gson fills this field from the JSON key "brand", not from the field name, so renaming the
     * field does not change which key it reads.
     */
    @SerializedName("brand")
    public String magor_brands;
    @SerializedName("is4s")
    public String is4s;
    @SerializedName("longitude")
    public String longitude;
    @SerializedName("latitude")
    public String latitude;
    @SerializedName("starLevel")
    public String star_level;
    @SerializedName("score")
    public String score;
    @SerializedName("profile")
    public String profile;
    @SerializedName("frontPhoto")
    public String front_photo;
    @SerializedName("corpType")
    public String corp_type;
    /**
     * The key "creditLevel" lands in credit_year and "distance" lands in apart; the annotation
     * decides the mapping.
     */
    @SerializedName("creditLevel")
    public String credit_year;
    /**
     * Distance arrives as a String here, whereas Detect keeps its apart value as an int.
     */
    @SerializedName("distance")
    public String apart;
    /**
     * commentNumber is written as an int between apart and score, so its slot in the stream sits
     * among the strings.
     */
    @SerializedName("commentNumber")
    public int commentNumber;

    /**
     * Starts as an empty list so the parcel constructor can append to it directly; writeToParcel
     * still guards against the list being null.
     */
    @SerializedName("images")
    public List<Image> images = new ArrayList<>();   //图片
    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field must be done in both places, or every later value shifts. score and the images'
     * paths are written last, after commentNumber.
     */
    protected CorpBean(Parcel in) {
        corpId = in.readInt();
        corp_num = in.readString();
        corp_name = in.readString();
        business_num = in.readString();
        corp_area = in.readString();
        corp_add = in.readString();
        link_zip = in.readString();
        business_type = in.readString();
        companybusinessscope = in.readString();
        link_man = in.readString();
        link_tel = in.readString();
        legal_name = in.readString();
        legal_tel = in.readString();
        emails = in.readString();
        magor_brands = in.readString();
        is4s = in.readString();
        longitude = in.readString();
        latitude = in.readString();
        star_level = in.readString();
        profile = in.readString();
        front_photo = in.readString();
        corp_type = in.readString();
        credit_year = in.readString();
        apart = in.readString();
        commentNumber = in.readInt();
        score = in.readString();
        // The count is read first and the loop counts it down; 0 or a negative count skips the
        // loop and leaves images empty. For example, a count of 2 creates two Image objects and
        // reads one string for each.
        for (int i = in.readInt(); i > 0; i--) {
            // Each rebuilt Image gets only its path, and nothing else from the original Image
            // objects is restored.
            Image image = new Image();
            image.imagePath = in.readString();
            images.add(image);
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(corpId);
        dest.writeString(corp_num);
        dest.writeString(corp_name);
        dest.writeString(business_num);
        dest.writeString(corp_area);
        dest.writeString(corp_add);
        dest.writeString(link_zip);
        dest.writeString(business_type);
        dest.writeString(companybusinessscope);
        dest.writeString(link_man);
        dest.writeString(link_tel);
        dest.writeString(legal_name);
        dest.writeString(legal_tel);
        dest.writeString(emails);
        dest.writeString(magor_brands);
        dest.writeString(is4s);
        dest.writeString(longitude);
        dest.writeString(latitude);
        dest.writeString(star_level);
        dest.writeString(profile);
        dest.writeString(front_photo);
        dest.writeString(corp_type);
        dest.writeString(credit_year);
        dest.writeString(apart);
        dest.writeInt(commentNumber);
        dest.writeString(score);
        // A null list is written as count 0, so the receiving side gets an empty list rather than
        // null.
        dest.writeInt(images == null ? 0 : images.size());
        // The null test sits inside the loop condition so that size() is never called on a null
        // list.
        for (int i = 0; images != null && i < images.size(); i++) {
            dest.writeString(images.get(i).imagePath);
        }
    }

    /**
     * Android looks up this static field to rebuild CorpBean from a Parcel; it delegates to the
     * protected constructor.
     */
    public static final Creator<CorpBean> CREATOR = new Creator<CorpBean>() {
        @Override
        public CorpBean createFromParcel(Parcel in) {
            return new CorpBean(in);
        }

        @Override
        public CorpBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the Parcel code fills in.
            return new CorpBean[size];
        }
    };

    @Override
    public String toString() {
        // Prints every field, and the images list prints through Image.toString.
        return "CorpBean{" +
                "corpId=" + corpId +
                ", corp_num='" + corp_num + '\'' +
                ", corp_name='" + corp_name + '\'' +
                ", business_num='" + business_num + '\'' +
                ", corp_area='" + corp_area + '\'' +
                ", corp_add='" + corp_add + '\'' +
                ", link_zip='" + link_zip + '\'' +
                ", business_type='" + business_type + '\'' +
                ", companybusinessscope='" + companybusinessscope + '\'' +
                ", link_man='" + link_man + '\'' +
                ", link_tel='" + link_tel + '\'' +
                ", legal_name='" + legal_name + '\'' +
                ", legal_tel='" + legal_tel + '\'' +
                ", emails='" + emails + '\'' +
                ", magor_brands='" + magor_brands + '\'' +
                ", is4s='" + is4s + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", star_level='" + star_level + '\'' +
                ", score='" + score + '\'' +
                ", profile='" + profile + '\'' +
                ", front_photo='" + front_photo + '\'' +
                ", corp_type='" + corp_type + '\'' +
                ", credit_year='" + credit_year + '\'' +
                ", apart='" + apart + '\'' +
                ", commentNumber=" + commentNumber +
                ", images=" + images +
                '}';
    }
}
