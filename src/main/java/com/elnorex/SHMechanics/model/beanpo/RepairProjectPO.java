/*
 * Pairs a repair item with its working hours, both strings that start null because no constructor
 * sets them.
 */
package com.elnorex.SHMechanics.model.beanpo;

public class RepairProjectPO {
    public String repairproject;
    public String workinghours;

    @Override
    public String toString() {
        return "RepairProjectPO{" +
                "repairproject='" + repairproject + '\'' +
                ", workinghours='" + workinghours + '\'' +
                '}';
    }
}
