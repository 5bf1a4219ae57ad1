package com.elnorex.SHMechanics.model.beanpo;

/**
 * Asks for one record by repairbasicinfoId along with the access token. The id is not
 * range-checked.
 */
public class CarfileDetailRequPO {
    public String accessToken;
    public int repairbasicinfoId;

    public CarfileDetailRequPO(String accessToken, int repairbasicinfoId) {
        this.accessToken = accessToken;
        this.repairbasicinfoId = repairbasicinfoId;
    }

    @Override
    public String toString() {
        return "CarfileDetailRequPO{" +
                "accessToken='" + accessToken + '\'' +
                ", repairbasicinfoId=" + repairbasicinfoId +
                '}';
    }
}
