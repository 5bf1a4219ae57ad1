package com.seldenia.base.bean;

import java.io.Serializable;

/** A picked map position, posted to the shop search. */
public class AddressInfo implements Serializable {
    public double latitude;
    public double longitude;

    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
}
