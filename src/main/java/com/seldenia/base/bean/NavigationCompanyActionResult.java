/*
 * Names a company and its latitude and longitude as a navigation target, in a Serializable holder
 * whose accessors pass the public fields through unchanged.
 */
package com.seldenia.base.bean;

import java.io.Serializable;

/** A place a web page asks to navigate to. */
public class NavigationCompanyActionResult implements Serializable {
    public String companyName;
    /**
     * Both coordinates read 0.0 when unset.
     */
    public double latitude;
    public double longitude;

    public String getCompanyName() { return companyName; }
    public void setCompanyName(String companyName) { this.companyName = companyName; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
}
