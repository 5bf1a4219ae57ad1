package com.elnorex.SHMechanics.model.beanpo;

/**
 * A driving licence read by the portal's scan: its record id and the vehicle's data.
 */
public class LicenseDataPO {
    private int id;
    private String ownerName;
    private String engineNo;
    private String vehiclePlateNumber;
    private String vin;

    public int getId() { return id; }
    public String getOwnerName() { return ownerName; }
    public String getEngineNo() { return engineNo; }
    public String getVehiclePlateNumber() { return vehiclePlateNumber; }
    public String getVin() { return vin; }

    @Override
    public String toString() {
        return "LicenseDataPO{id=" + id + ", ownerName='" + ownerName + "', engineNo='" + engineNo
                + "', vehiclePlateNumber='" + vehiclePlateNumber + "', vin='" + vin + "'}";
    }
}
