/*
 * Holds one inspection station as parsed by Gson. Most JSON keys match the camelCase names, but
 * the short name comes from the upper-case key "STATION_NAME_JC". Apart from toString, the class
 * has no behaviour.
 */
package com.elnorex.SHMechanics.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Detect {

    @SerializedName("stationId")
    public int stationId;
    @SerializedName("stationName")
    public String stationName;
    /**
     * This is the only key here in upper-case snake form, so a response using "stationNameJc"
     * would leave the field null.
     */
    @SerializedName("STATION_NAME_JC")
    public String stationNameJc;
    @SerializedName("stationTel")
    public String stationTel;
    @SerializedName("stationFal")
    public String stationFal;
    @SerializedName("stationAddress")
    public String stationAddress;
    @SerializedName("stationArea")
    public String stationArea;
    @SerializedName("longitude")
    public String longitude;
    @SerializedName("latitude")
    public String latitude;
    /**
     * apart is an int, so a JSON value with a fraction or non-numeric text makes Gson fail to
     * parse the whole object.
     */
    @SerializedName("apart")
    public int apart;
    @SerializedName("frontPhoto")
    public String front_photo;
    /**
     * Begins empty through the implicit default constructor, so a response without an "images" key
     * still yields a non-null list.
     */
    @SerializedName("images")
    public List<Image> images = new ArrayList<>();

    @Override
    public String toString() {
        // Prints front_photo after images, which is a different order from the field declarations.
        return "Detect{" +
                "stationId=" + stationId +
                ", stationName='" + stationName + '\'' +
                ", stationNameJc='" + stationNameJc + '\'' +
                ", stationTel='" + stationTel + '\'' +
                ", stationFal='" + stationFal + '\'' +
                ", stationAddress='" + stationAddress + '\'' +
                ", stationArea='" + stationArea + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", apart=" + apart +
                ", images=" + images +
                ", front_photo='" + front_photo + '\'' +
                '}';
    }
}
