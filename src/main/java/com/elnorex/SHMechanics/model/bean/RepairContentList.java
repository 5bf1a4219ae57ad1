/*
 * Wraps a list of RepairContent records that is supplied at construction.
 */
package com.elnorex.SHMechanics.model.bean;

import java.util.ArrayList;
import java.util.List;

public class RepairContentList {

    public List<RepairContent> repairContents = new ArrayList<>();
    /**
     * The field initializer runs first and this argument then replaces that empty list, so passing
     * null leaves the field null. The list is kept by reference, and there is no no-argument
     * constructor.
     */
    public RepairContentList(List<RepairContent> repairContents) {
        this.repairContents = repairContents;
    }

    public List<RepairContent> getRepairContents() {
        return repairContents;
    }

    public void setRepairContents(List<RepairContent> repairContents) {
        this.repairContents = repairContents;
    }

    @Override
    public String toString() {
        return "RepairContentList{" +
                "repairContents=" + repairContents +
                '}';
    }
}
