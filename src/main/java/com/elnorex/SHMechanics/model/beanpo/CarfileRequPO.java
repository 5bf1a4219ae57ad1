package com.elnorex.SHMechanics.model.beanpo;

/**
 * Paged query with pageSize and pageNo, plus plate number and vin. Nothing is checked, so zero or
 * negative paging values pass through unchanged.
 */
public class CarfileRequPO {
    public String accessToken;
    public int pageSize;
    public int pageNo;

    public String vehicleplatenumber;
    public String vin;

    public CarfileRequPO(String accessToken, int pageSize, int pageNo, String vehicleplatenumber, String vin) {
        this.accessToken = accessToken;
        this.pageSize = pageSize;
        this.pageNo = pageNo;
        this.vehicleplatenumber = vehicleplatenumber;
        this.vin = vin;
    }

    @Override
    public String toString() {
        return "CarfileRequPO{" +
                "accessToken='" + accessToken + '\'' +
                ", pageSize=" + pageSize +
                ", pageNo=" + pageNo +
                ", vehicleplatenumber='" + vehicleplatenumber + '\'' +
                ", vin='" + vin + '\'' +
                '}';
    }
}
