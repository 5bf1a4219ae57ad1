/*
 * Pairs an access token with a vehicle id, both set once by the constructor. vehicleId is an
 * Integer rather than an int, so it can be null, and toString then prints null.
 */
package com.elnorex.SHMechanics.model.beanpo;

/**
 * Description: 我的车辆详情
 */

public class UserVehicleRequPO {
    public String accessToken;
    public Integer vehicleId;

    public UserVehicleRequPO(String accessToken, Integer vehicleId) {
        this.accessToken = accessToken;
        this.vehicleId = vehicleId;
    }

    @Override
    public String toString() {
        return "UserVehicleRequPO{" +
                "accessToken='" + accessToken + '\'' +
                ", vehicleId=" + vehicleId +
                '}';
    }
}
