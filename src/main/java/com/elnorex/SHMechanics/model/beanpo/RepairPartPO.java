/*
 * Describes one part by its code, name and quantity as strings. With no constructor, all three
 * start null until assigned.
 */
package com.elnorex.SHMechanics.model.beanpo;

public class RepairPartPO {
    public String partscode;
    public String partsname;
    public String partsquantity;

    @Override
    public String toString() {
        return "RepairPartPO{" +
                "partscode='" + partscode + '\'' +
                ", partsname='" + partsname + '\'' +
                ", partsquantity='" + partsquantity + '\'' +
                '}';
    }
}
