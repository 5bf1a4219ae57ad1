/*
 * Holds one vehicle repair-completion record: identifying numbers, dates, the people involved,
 * repair descriptions and warranty limits. Every field is a String except incomingInspectionId (a
 * long), repairInvoice (an Object) and the isShow flag. The class only stores values, and nothing
 * parses dates or numeric text. Callers read and write everything through the getter and setter
 * pairs.
 */
package com.seldenia.base.bean;

public class CompleteResult {

    /**
     * Identifiers such as chassis, contract and engine numbers are kept verbatim as text, with no
     * format check.
     */
    private String chassisNum;
    /**
     * All dates in this record are plain strings, so ordering or comparing them depends on how the
     * caller formats them.
     */
    private String completeDate;
    private String contractNum;
    private String deliveryDate;
    /**
     * Numeric-looking values are stored as text, so a caller needing arithmetic must parse them
     * first. For example, a warrantyKm of "5000" has to be converted before it can be compared
     * with a parsed distance.
     */
    private String distance;
    private String engineNum;
    private String entrustRepair;
    private String entrustUserName;
    private String incomingDate;
    /**
     * A primitive long starts at 0 when unset, so 0 cannot mark a missing id apart from a real
     * one.
     */
    private long incomingInspectionId;
    private String inspector;
    private String licensePlate;
    private String repairDate;
    /**
     * Typed as Object, so its content depends on what was assigned, and callers must check its
     * type before use.
     */
    private Object repairInvoice;
    private String repairRecords;
    private String undertakeRepair;
    private String vehicleType;
    private String warrantyDay;
    private String warrantyKm;

    //    是否展示
    private boolean isShow;

    public String getChassisNum() {
        return chassisNum;
    }

    public String getCompleteDate() {
        return completeDate;
    }

    public String getContractNum() {
        return contractNum;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public String getDistance() {
        return distance;
    }

    public String getEngineNum() {
        return engineNum;
    }

    public String getEntrustRepair() {
        return entrustRepair;
    }

    public String getEntrustUserName() {
        return entrustUserName;
    }

    public String getIncomingDate() {
        return incomingDate;
    }

    public long getIncomingInspectionId() {
        return incomingInspectionId;
    }

    public String getInspector() {
        return inspector;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public String getRepairDate() {
        return repairDate;
    }

    public Object getRepairInvoice() {
        return repairInvoice;
    }

    public String getRepairRecords() {
        return repairRecords;
    }

    public String getUndertakeRepair() {
        return undertakeRepair;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public String getWarrantyDay() {
        return warrantyDay;
    }

    public String getWarrantyKm() {
        return warrantyKm;
    }

    /**
     * The flag starts false. Its accessors are named isShow and setShow, so bean-style tools treat
     * it as a property named show rather than isShow.
     */
    public boolean isShow() {
        return isShow;
    }

    public void setChassisNum(String chassisNum) {
        this.chassisNum = chassisNum;
    }

    public void setCompleteDate(String completeDate) {
        this.completeDate = completeDate;
    }

    public void setContractNum(String contractNum) {
        this.contractNum = contractNum;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setEngineNum(String engineNum) {
        this.engineNum = engineNum;
    }

    public void setEntrustRepair(String entrustRepair) {
        this.entrustRepair = entrustRepair;
    }

    public void setEntrustUserName(String entrustUserName) {
        this.entrustUserName = entrustUserName;
    }

    public void setIncomingDate(String incomingDate) {
        this.incomingDate = incomingDate;
    }

    public void setIncomingInspectionId(long incomingInspectionId) {
        this.incomingInspectionId = incomingInspectionId;
    }

    public void setInspector(String inspector) {
        this.inspector = inspector;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public void setRepairDate(String repairDate) {
        this.repairDate = repairDate;
    }

    public void setRepairInvoice(Object repairInvoice) {
        this.repairInvoice = repairInvoice;
    }

    public void setRepairRecords(String repairRecords) {
        this.repairRecords = repairRecords;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setUndertakeRepair(String undertakeRepair) {
        this.undertakeRepair = undertakeRepair;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public void setWarrantyDay(String warrantyDay) {
        this.warrantyDay = warrantyDay;
    }

    public void setWarrantyKm(String warrantyKm) {
        this.warrantyKm = warrantyKm;
    }
}
