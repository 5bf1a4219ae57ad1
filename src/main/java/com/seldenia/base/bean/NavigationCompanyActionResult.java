package com.seldenia.base.bean;

import java.io.Serializable;

/** A place a web page asks to navigate to. */
public class NavigationCompanyActionResult implements Serializable {
    public String companyName;
    public String latitude;
    public String longitude;

    public String getCompanyName() { return companyName; }
    public void setCompanyName(String companyName) { this.companyName = companyName; }
    public String getLatitude() { return latitude; }
    public void setLatitude(String latitude) { this.latitude = latitude; }
    public String getLongitude() { return longitude; }
    public void setLongitude(String longitude) { this.longitude = longitude; }
}
