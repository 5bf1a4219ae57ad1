/*
 * Bundles an access token with car type, plate number and VIN strings as one request value. All
 * four public fields are set by the constructor.
 */
package com.elnorex.SHMechanics.model.beanpo;

public class OwnerVehicelListRequPO  {
    public String accessToken;
    public String cartype;
    public String vehicleplatenumber;
    public String vin;

    public OwnerVehicelListRequPO(String accessToken, String cartype, String vehicleplatenumber, String vin) {
        this.accessToken = accessToken;
        this.cartype = cartype;
        this.vehicleplatenumber = vehicleplatenumber;
        this.vin = vin;
    }

    /**
     * Quotes each string, so a null field prints as 'null' inside quotes.
     */
    @Override
    public String toString() {
        return "OwnerVehicelListRequPO{" +
                "accessToken='" + accessToken + '\'' +
                ", cartype='" + cartype + '\'' +
                ", vehicleplatenumber='" + vehicleplatenumber + '\'' +
                ", vin='" + vin + '\'' +
                '}';
    }
}
