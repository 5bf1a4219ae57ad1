/*
 * Describes one repair record: the company name, an order code, the fault text, mileage and dates,
 * a verification flag, the record key, the plate number and the VIN. Every value is a public field
 * with plain accessors and no validation. The mileage and both dates are kept as text, so this
 * class does no numeric or date arithmetic.
 */
package com.elnorex.SHMechanics.model.bean;

/**
 * 维修内容
 */

public class RepairContent {
    //进厂的公司名
    public String companyname;
    //维修项目单号
    public String costlistcode;
    //故障描述
    public String faultdescription;
    //是否核实
    public boolean isminister;
    //维修主键 iD
    public int repairbasicinfoId;
    // 维修时间
    public String repairdate;
    //维修 公里数
    public String  repairmileage;
    //维修项目结算日期
    public String settledate;
    //车牌号码
    public String vehicleplatenumber;
    //车架号
    public String vin;
    public String getCompanyname() {
        return companyname;
    }

    public String getCostlistcode() {
        return costlistcode;
    }

    public String getFaultdescription() {
        return faultdescription;
    }

    /**
     * Named isIsminister because the JavaBeans convention gives a boolean property the is prefix.
     * A primitive boolean defaults to false, so an unset record reads as not verified.
     */
    public boolean isIsminister() {
        return isminister;
    }

    /**
     * Primitive int key, which reads 0 when unset.
     */
    public int getRepairbasicinfoId() {
        return repairbasicinfoId;
    }

    public String getRepairdate() {
        return repairdate;
    }

    /**
     * Returned as stored text, so a caller that needs a number must parse it, and that parse can
     * fail on non-numeric input.
     */
    public String getRepairmileage() {
        return repairmileage;
    }

    public String getSettledate() {
        return settledate;
    }

    public String getVehicleplatenumber() {
        return vehicleplatenumber;
    }

    public String getVin() {
        return vin;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public void setCostlistcode(String costlistcode) {
        this.costlistcode = costlistcode;
    }

    public void setFaultdescription(String faultdescription) {
        this.faultdescription = faultdescription;
    }

    public void setIsminister(boolean isminister) {
        this.isminister = isminister;
    }

    public void setRepairbasicinfoId(int repairbasicinfoId) {
        this.repairbasicinfoId = repairbasicinfoId;
    }

    public void setRepairdate(String repairdate) {
        this.repairdate = repairdate;
    }

    public void setRepairmileage(String repairmileage) {
        this.repairmileage = repairmileage;
    }

    public void setSettledate(String settledate) {
        this.settledate = settledate;
    }

    public void setVehicleplatenumber(String vehicleplatenumber) {
        this.vehicleplatenumber = vehicleplatenumber;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    @Override
    public String toString() {
        // Prints all ten fields in declaration order. isminister and repairbasicinfoId appear
        // without quotes, and the mileage string is quoted like the other text.
        return "RepairContent{" +
                "companyname='" + companyname + '\'' +
                ", costlistcode='" + costlistcode + '\'' +
                ", faultdescription='" + faultdescription + '\'' +
                ", isminister=" + isminister +
                ", repairbasicinfoId=" + repairbasicinfoId +
                ", repairdate='" + repairdate + '\'' +
                ", repairmileage='" + repairmileage + '\'' +
                ", settledate='" + settledate + '\'' +
                ", vehicleplatenumber='" + vehicleplatenumber + '\'' +
                ", vin='" + vin + '\'' +
                '}';
    }
}
