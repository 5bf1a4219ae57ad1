/*
 * Minimal station locator for a list response: Gson maps the JSON keys "lng" and "lat" into
 * longitude and latitude, while corpId is matched by its own name.
 */
package com.elnorex.SHMechanics.model.bean;

import com.google.gson.annotations.SerializedName;

public class CropListBean {

    public int corpId;
    @SerializedName("lng")
    public String longitude;
    @SerializedName("lat")
    public String latitude;

    @Override
    public String toString() {
        return "CropListBean{" +
                "corpId=" + corpId +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                '}';
    }
}
