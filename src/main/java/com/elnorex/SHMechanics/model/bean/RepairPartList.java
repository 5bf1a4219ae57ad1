/*
 * Holds a list of RepairPartPO entries that is given to its only constructor.
 */
package com.elnorex.SHMechanics.model.bean;

import com.elnorex.SHMechanics.model.beanpo.RepairPartPO;

import java.util.ArrayList;
import java.util.List;

/**
 * 维修零件
 */

public class RepairPartList {

    public List<RepairPartPO> repairPartPOS = new ArrayList<>();
    /**
     * The argument overwrites the empty list from the field initializer, so a null argument leaves
     * repairPartPOS null. The caller's list is stored without copying, so later edits show here.
     */
    public RepairPartList(List<RepairPartPO> repairPartPOS) {
        this.repairPartPOS = repairPartPOS;
    }

    public List<RepairPartPO> getRepairPartPOS() {
        return repairPartPOS;
    }

    public void setRepairPartPOS(List<RepairPartPO> repairPartPOS) {
        this.repairPartPOS = repairPartPOS;
    }

    @Override
    public String toString() {
        return "RepairPartList{" +
                "repairPartPOS=" + repairPartPOS +
                '}';
    }
}
