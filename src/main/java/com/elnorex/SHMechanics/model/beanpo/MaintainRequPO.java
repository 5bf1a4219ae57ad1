/*
 * Pairs an integer corp id with a system token as one request value. toString prints the id
 * unquoted and the token quoted.
 */
package com.elnorex.SHMechanics.model.beanpo;

public class MaintainRequPO {
    public int corpId;
    public String systemToken;

    public MaintainRequPO(int corpId, String systemToken) {
        this.corpId = corpId;
        this.systemToken = systemToken;
    }

    @Override
    public String toString() {
        return "MaintainRequPO{" +
                "corpId=" + corpId +
                ", systemToken='" + systemToken + '\'' + '}';
    }
}
