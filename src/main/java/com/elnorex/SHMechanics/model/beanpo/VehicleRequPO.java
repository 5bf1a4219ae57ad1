/*
 * Holds an access token, a plate number filter and paging values, all set by one constructor and
 * printed in declaration order.
 */
package com.elnorex.SHMechanics.model.beanpo;

/**
 * Description: 车辆分页查询
 */

public class VehicleRequPO {

    public String accessToken;
    public String vehicleplatenumber;
    public int pageSize;
    public int pageNo;

    /**
     * The constructor takes limit before page and stores them as pageSize and pageNo; for example,
     * new VehicleRequPO(t, plate, 10, 2) gives pageSize 10 and pageNo 2. Swapping the two ints
     * compiles.
     */
    public VehicleRequPO(String accessToken, String vehicleplatenumber, int limit, int page) {
        this.accessToken = accessToken;
        this.vehicleplatenumber = vehicleplatenumber;
        this.pageSize = limit;
        this.pageNo = page;
    }

    @Override
    public String toString() {
        return "VehicleRequPO{" +
                "accessToken='" + accessToken + '\'' +
                ", vehicleplatenumber='" + vehicleplatenumber + '\'' +
                ", pageSize=" + pageSize +
                ", pageNo=" + pageNo +
                '}';
    }
}
