/*
 * Holds one province's share of a charge: a record id, a province id and name, and the toll fee as
 * a string, so summing fees means parsing each tollFee first.
 */
package com.valtafen.etclibrary.entity;

public class ProvinceFee {
    private String id;
    private String provinceId;
    private String provinceName;
    /**
     * A null or non-numeric value is stored without complaint.
     */
    private String tollFee;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getTollFee() {
        return tollFee;
    }

    public void setTollFee(String tollFee) {
        this.tollFee = tollFee;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }
}
