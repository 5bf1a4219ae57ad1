/*
 * Bundles an access token, a vehicle plate number and a VIN for a binding request. The constructor
 * sets all three, and toString prints them in declaration order.
 */
package com.elnorex.SHMechanics.model.beanpo;

public class CarBindRequPO {

    public String accessToken;
    public String vehicleplatenumber;//车牌号
    public String vin;

    public CarBindRequPO(String accessToken, String vehicleplatenumber, String vin) {
        this.accessToken = accessToken;
        this.vehicleplatenumber = vehicleplatenumber;
        this.vin = vin;
    }

    @Override
    public String toString() {
        return "CarBindRequPO{" +
                "accessToken='" + accessToken + '\'' +
                ", vehicleplatenumber='" + vehicleplatenumber + '\'' +
                ", vin='" + vin + '\'' +
                '}';
    }
}
