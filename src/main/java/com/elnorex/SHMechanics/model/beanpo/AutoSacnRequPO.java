/*
 * Carries an access token, a business id and two record ids. Two constructors fill it.
 */
package com.elnorex.SHMechanics.model.beanpo;

import java.io.Serializable;

public class AutoSacnRequPO implements Serializable {


    public String accessToken;
    public int businessId;
    public int idCardId;
    public int licenseId;

    public AutoSacnRequPO(String accessToken, int businessId, int idCardId, int licenseId) {
        this.accessToken = accessToken;
        this.businessId = businessId;
        this.idCardId = idCardId;
        this.licenseId = licenseId;
    }


    /**
     * This constructor has no idCardId parameter, so the assignment below leaves idCardId at its
     * default of 0.
     */
    public AutoSacnRequPO(String accessToken, int businessId, int licenseId) {
        this.accessToken = accessToken;
        this.businessId = businessId;
        this.idCardId = idCardId;
        this.licenseId = licenseId;
    }

}
