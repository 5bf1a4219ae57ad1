/*
 * Holds an access token, an integer bind user id and a vehicle number as one Serializable value.
 * It has public fields plus matching plain getters and setters.
 */
package com.elnorex.SHMechanics.model.beanpo;

import java.io.Serializable;

public class RelieveRequPO implements Serializable {

    public String accessToken;
    public int binduserid;
    public String vehicleNumber;

    /**
     * Makes no checks. The accessors read and write the same public fields, so either route sees
     * the same value, null included.
     */
    public RelieveRequPO(String accessToken, int binduserid, String vehicleNumber) {
        this.accessToken = accessToken;
        this.binduserid = binduserid;
        this.vehicleNumber = vehicleNumber;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public int getBinduserid() {
        return binduserid;
    }

    public void setBinduserid(int binduserid) {
        this.binduserid = binduserid;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }
}
