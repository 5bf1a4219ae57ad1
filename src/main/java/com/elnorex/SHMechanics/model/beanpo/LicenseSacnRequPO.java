/*
 * Carries an image string with an access token, an accuracy setting and a direction-detection
 * flag. It implements Serializable so Java serialization can write it.
 */
package com.elnorex.SHMechanics.model.beanpo;

import java.io.Serializable;

public class LicenseSacnRequPO implements Serializable{

    public String  accessToken;
    public String accuracy;
    public boolean detect_direction;
    public String image;


    public LicenseSacnRequPO(String accessToken, String accuracy, boolean detect_direction, String image) {
        this.accessToken = accessToken;
        this.accuracy = accuracy;
        this.detect_direction = detect_direction;
        this.image = image;
    }
}
