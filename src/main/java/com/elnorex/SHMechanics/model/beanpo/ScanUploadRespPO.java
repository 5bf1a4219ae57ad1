/*
 * Holds fifteen values read from a scanned document: personal fields such as owner name, birth
 * date, sex, nation, id card number and address, company fields such as corp name, legal person,
 * social credit code and license number, and four int ids. The single constructor requires all
 * fifteen, so a caller must pass every value even when a scan fills only some, with ints given
 * explicitly. toString follows field declaration order, even though the last five fields are
 * declared below it.
 */
package com.elnorex.SHMechanics.model.beanpo;

public class ScanUploadRespPO {
    public String address;
    public String birthDate;
    public String corpName;
    public int businessId;
    public int corpId;
    public int creditId;
    public String expiryDate;
    public String idCardNo;
    public String legalPerson;
    public String licenseNo;

    /**
     * Strings are wrapped in single quotes and ints are not, so an absent String prints as 'null'
     * while an id prints as whatever int was passed.
     */
    @Override
    public String toString() {
        return "ScanUploadRespPO{" +
                "address='" + address + '\'' +
                ", birthDate='" + birthDate + '\'' +
                ", corpName='" + corpName + '\'' +
                ", businessId=" + businessId +
                ", corpId=" + corpId +
                ", creditId=" + creditId +
                ", expiryDate='" + expiryDate + '\'' +
                ", idCardNo='" + idCardNo + '\'' +
                ", legalPerson='" + legalPerson + '\'' +
                ", licenseNo='" + licenseNo + '\'' +
                ", nation='" + nation + '\'' +
                ", ownerName='" + ownerName + '\'' +
                ", sex='" + sex + '\'' +
                ", socialCreditCode='" + socialCreditCode + '\'' +
                ", userId=" + userId +
                '}';
    }

    public String nation;
    public String ownerName;

    public String sex;
    public String socialCreditCode;
    public int userId;

    /**
     * Parameters follow field declaration order, and several neighbours share a type, such as the
     * three ints businessId, corpId and creditId and the runs of Strings, so swapped arguments
     * compile and land in the wrong fields.
     */
    public ScanUploadRespPO(String address, String birthDate, String corpName, int businessId, int corpId, int creditId, String expiryDate, String idCardNo, String legalPerson, String licenseNo, String nation, String ownerName, String sex, String socialCreditCode, int userId) {
        this.address = address;
        this.birthDate = birthDate;
        this.corpName = corpName;
        this.businessId = businessId;
        this.corpId = corpId;
        this.creditId = creditId;
        this.expiryDate = expiryDate;
        this.idCardNo = idCardNo;
        this.legalPerson = legalPerson;
        this.licenseNo = licenseNo;
        this.nation = nation;
        this.ownerName = ownerName;
        this.sex = sex;
        this.socialCreditCode = socialCreditCode;
        this.userId = userId;
    }
}
