/*
 * Wraps a single system token as a request object. The constructor is the only place this class
 * sets the public field.
 */
package com.elnorex.SHMechanics.model.beanpo;

public class MaintainQueryParameterListRequPO {
    public String systemToken;

    public MaintainQueryParameterListRequPO(String systemToken) {
        this.systemToken = systemToken;
    }

    @Override
    public String toString() {
        return "MaintainQueryParameterListRequPO{" +
                "systemToken='" + systemToken + '\'' +
                '}';
    }
}
