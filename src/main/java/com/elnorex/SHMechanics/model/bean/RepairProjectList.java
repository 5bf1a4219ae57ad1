/*
 * Holds a list of RepairProjectPO entries that is given to its only constructor.
 */
package com.elnorex.SHMechanics.model.bean;

import com.elnorex.SHMechanics.model.beanpo.RepairProjectPO;

import java.util.ArrayList;
import java.util.List;

public class RepairProjectList {
    public List<RepairProjectPO> repairProjectPOS = new ArrayList<>();
    /**
     * This argument replaces the initializer's empty list, so null leaves the field null, and the
     * caller's list is shared rather than copied.
     */
    public RepairProjectList(List<RepairProjectPO> repairProjectPOS) {
        this.repairProjectPOS = repairProjectPOS;
    }

    public List<RepairProjectPO> getRepairProjectPOS() {
        return repairProjectPOS;
    }

    public void setRepairProjectPOS(List<RepairProjectPO> repairProjectPOS) {
        this.repairProjectPOS = repairProjectPOS;
    }

    @Override
    public String toString() {
        // Output takes the form RepairProjectList{repairProjectPOS=[...]}, with each entry from
        // its own toString, or null if the list is null.
        return "RepairProjectList{" +
                "repairProjectPOS=" + repairProjectPOS +
                '}';
    }
}
