/*
 * Groups one repair record: a basic-info object plus two lists, one of repair projects and one of
 * parts. Getters and setters read or replace each part.
 */
package com.elnorex.SHMechanics.model.beanpo;

import java.util.ArrayList;
import java.util.List;

public class CarfileDataPO {

    public RepairBasicinfoPO repairBasicinfo;
    /**
     * Both lists start empty rather than null, so a new instance can be iterated or appended to at
     * once. A setter can still replace either list with null.
     */
    public List<RepairProjectPO> repairprojectlist = new ArrayList<>();
    public List<RepairPartPO> vehiclepartslist = new ArrayList<>();

    public RepairBasicinfoPO getRepairBasicinfo() {
        return repairBasicinfo;
    }

    public List<RepairProjectPO> getRepairprojectlist() {
        return repairprojectlist;
    }

    public List<RepairPartPO> getVehiclepartslist() {
        return vehiclepartslist;
    }

    public void setRepairBasicinfo(RepairBasicinfoPO repairBasicinfo) {
        this.repairBasicinfo = repairBasicinfo;
    }

    public void setRepairprojectlist(List<RepairProjectPO> repairprojectlist) {
        this.repairprojectlist = repairprojectlist;
    }

    public void setVehiclepartslist(List<RepairPartPO> vehiclepartslist) {
        this.vehiclepartslist = vehiclepartslist;
    }

    /**
     * The printed content depends on the toString of RepairBasicinfoPO and of each list element.
     */
    @Override
    public String toString() {
        return "CarfileDataPO{" +
                "repairBasicinfo=" + repairBasicinfo +
                ", repairprojectlist=" + repairprojectlist +
                ", vehiclepartslist=" + vehiclepartslist +
                '}';
    }
}
