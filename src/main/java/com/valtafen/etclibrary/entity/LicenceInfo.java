/*
 * Holds a licence string with an end-date number, plus number, certificate and serial values that
 * this class exposes only through getters.
 */
package com.valtafen.etclibrary.entity;

public class LicenceInfo {
    private String licence;
    /**
     * Primitive long, so an unset end date reads as 0; this class does not fix its unit.
     */
    private long endDate;

    public String getLicence() {
        return licence;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setLicence(String licence) {
        this.licence = licence;
    }

    public long getEndDate() {
        return endDate;
    }

    private String licenceNo;
    private String certificate;
    private String serialNumber;

    public String getLicenceNo() {
        return licenceNo;
    }

    public String getCertificate() {
        return certificate;
    }

    public String getSerialNumber() {
        return serialNumber;
    }
}
