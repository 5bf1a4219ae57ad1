/*
 * Groups a token with three int ids, for business, id card and license, in public fields set by a
 * single constructor; toString prints them in declaration order.
 */
package com.elnorex.SHMechanics.model.beanpo;

public class ScanVehicleBindRequPO {
    public String accessToken;
    public int businessId;
    public int idCardId;
    public int licenseId;

    @Override
    public String toString() {
        return "ScanVehicleBindRequPO{" +
                "accessToken='" + accessToken + '\'' +
                ", businessId=" + businessId +
                ", idCardId=" + idCardId +
                ", licenseId=" + licenseId +
                '}';
    }

    /**
     * The three ids are adjacent ints, so the compiler cannot catch them out of order; they must
     * be passed as businessId, idCardId, licenseId.
     */
    public ScanVehicleBindRequPO(String accessToken, int businessId, int idCardId, int licenseId) {
        this.accessToken = accessToken;
        this.businessId = businessId;
        this.idCardId = idCardId;
        this.licenseId = licenseId;
    }
}
