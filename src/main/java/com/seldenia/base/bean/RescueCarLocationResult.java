/*
 * Holds a car's position as two strings, mlat and mlng, which a caller must parse before using
 * them as numbers.
 */
package com.seldenia.base.bean;

import java.io.Serializable;

/** Where the rescue car is. */
public class RescueCarLocationResult implements Serializable {
    public String mlat;
    public String mlng;

    public String getMlat() { return mlat; }
    public void setMlat(String mlat) { this.mlat = mlat; }
    public String getMlng() { return mlng; }
    public void setMlng(String mlng) { this.mlng = mlng; }
}
