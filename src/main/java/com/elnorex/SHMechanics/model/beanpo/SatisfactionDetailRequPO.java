/*
 * Pairs an integer id with a system token as one request value. Both public fields are set only by
 * the constructor.
 */
package com.elnorex.SHMechanics.model.beanpo;

public class SatisfactionDetailRequPO {
    public int id;
    public String systemToken;

    public SatisfactionDetailRequPO(int id, String systemToken) {
        this.id = id;
        this.systemToken = systemToken;
    }

    @Override
    public String toString() {
        return "SatisfactionDetailRequPO{" +
                "id=" + id +
                ", systemToken='" + systemToken + '\'' +
                '}';
    }
}
