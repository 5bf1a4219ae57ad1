/*
 * Holds one repair record's basic details as strings: company name, cost list code, fault
 * description, repair and settle dates, mileage, plate and VIN. There is no constructor, so every
 * field starts null until assigned.
 */
package com.elnorex.SHMechanics.model.beanpo;

public class RepairBasicinfoPO {
    public String companyname;
    public String costlistcode;
    public String faultdescription;
    public String repairdate;
    /**
     * Mileage is stored as a String, so any numeric use needs parsing.
     */
    public String repairmileage;
    public String settledate;
    public String vehicleplatenumber;
    public String vin;

    @Override
    public String toString() {
        return "RepairBasicinfoPO{" +
                "companyname='" + companyname + '\'' +
                ", costlistcode='" + costlistcode + '\'' +
                ", faultdescription='" + faultdescription + '\'' +
                ", repairdate='" + repairdate + '\'' +
                ", repairmileage='" + repairmileage + '\'' +
                ", settledate='" + settledate + '\'' +
                ", vehicleplatenumber='" + vehicleplatenumber + '\'' +
                ", vin='" + vin + '\'' +
                '}';
    }
}
