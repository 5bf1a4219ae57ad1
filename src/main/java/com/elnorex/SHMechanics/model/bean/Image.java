/*
 * Holds one picture link: Gson fills imagePath from the JSON key "url", and this is the only field
 * CorpBean carries through a parcel.
 */
package com.elnorex.SHMechanics.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 类的用途:图片
 */

public class Image {

    @SerializedName("url")
    public String imagePath;

    @Override
    public String toString() {
        return "Image{" +
                "imagePath='" + imagePath + '\'' +
                '}';
    }
}
