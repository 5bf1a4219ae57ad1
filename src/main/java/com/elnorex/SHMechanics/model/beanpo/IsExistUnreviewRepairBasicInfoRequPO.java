/*
 * Pairs an access token with a numeric company id as one request value. Both public fields are set
 * only by the constructor.
 */
package com.elnorex.SHMechanics.model.beanpo;

public class IsExistUnreviewRepairBasicInfoRequPO {
    public String accessToken;
    public int companyId;

    public IsExistUnreviewRepairBasicInfoRequPO(String accessToken, int companyId) {
        this.accessToken = accessToken;
        this.companyId = companyId;
    }

    @Override
    public String toString() {
        return "IsExistUnreviewRepairBasicInfoRequPO{" +
                "accessToken='" + accessToken + '\'' +
                ", companyId=" + companyId +
                '}';
    }
}
