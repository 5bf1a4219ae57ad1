/*
 * Pairs a station name with a system token as one request value. toString quotes both strings.
 */
package com.elnorex.SHMechanics.model.beanpo;

public class RangeDetectRequPO {
    public String stationName;
    public String systemToken;

    public RangeDetectRequPO(String stationName, String systemToken) {
        this.stationName = stationName;
        this.systemToken = systemToken;
    }

    @Override
    public String toString() {
        return "RangeDetectRequPO{" +
                "stationName='" + stationName + '\'' +
                ", systemToken='" + systemToken + '\'' +
                '}';
    }
}
