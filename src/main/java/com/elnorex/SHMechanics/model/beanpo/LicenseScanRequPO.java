/*
 * Holds the same four request values as LicenseSacnRequPO: access token, accuracy setting,
 * direction flag and image string. Unlike that class, it is not Serializable and it adds a
 * toString.
 */
package com.elnorex.SHMechanics.model.beanpo;

public class LicenseScanRequPO {
    public String accessToken;
    public String accuracy;
    public boolean detect_direction;
    public String image;

    public LicenseScanRequPO(String accessToken, String accuracy, boolean detect_direction, String image) {
        this.accessToken = accessToken;
        this.accuracy = accuracy;
        this.detect_direction = detect_direction;
        this.image = image;
    }

    /**
     * Prints the image string whole, so a large encoded image makes this output equally large.
     */
    @Override
    public String toString() {
        return "LicenseScanRequPO{" +
                "accessToken='" + accessToken + '\'' +
                ", accuracy='" + accuracy + '\'' +
                ", detect_direction=" + detect_direction +
                ", image='" + image + '\'' +
                '}';
    }
}
