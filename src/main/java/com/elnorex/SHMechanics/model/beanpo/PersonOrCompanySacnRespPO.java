/*
 * Holds a record that mixes personal and company details as one Serializable value: names,
 * identity and license numbers, dates, issuing body, address and several ids. Each field is public
 * and also has a plain getter and setter with no checks. Reading a field directly or through its
 * accessor therefore gives the same value.
 */
package com.elnorex.SHMechanics.model.beanpo;

import java.io.Serializable;

public class PersonOrCompanySacnRespPO implements Serializable {

    /**
     * Personal fields (birthDate, sex, nation, idCardNo) sit beside company fields (corpName,
     * legalPerson, socialCreditCode, licenseNo). On any instance, unfilled strings stay null and
     * unfilled ints stay 0.
     */
    public String address;
    /**
     * Two naming styles sit side by side: beigin_date, end_date and issue_org use underscores,
     * while birthDate and expiryDate use camel case. Each accessor keeps its field's exact
     * spelling, as in getBeigin_date.
     */
    public String beigin_date;
    public String birthDate;
    /**
     * businessId, corpId and creditId are ints, so they default to 0 rather than null when unset.
     */
    public int businessId;
    public int corpId;
    public String corpName;
    public int creditId;
    public String end_date;
    public String expiryDate;
    public String idCardNo;
    public String issue_org;
    public String legalPerson;
    public String licenseNo;
    public String nation;
    public String ownerName;
    public String sex;
    public String socialCreditCode;
    /**
     * userId is a String, unlike the int ids above, so it can be null.
     */
    public String userId;

    /**
     * These accessors are plain reads and writes with no validation. They accept null or any
     * string.
     */
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBeigin_date() {
        return beigin_date;
    }

    public void setBeigin_date(String beigin_date) {
        this.beigin_date = beigin_date;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public int getBusinessId() {
        return businessId;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public int getCorpId() {
        return corpId;
    }

    public void setCorpId(int corpId) {
        this.corpId = corpId;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public int getCreditId() {
        return creditId;
    }

    public void setCreditId(int creditId) {
        this.creditId = creditId;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getIssue_org() {
        return issue_org;
    }

    public void setIssue_org(String issue_org) {
        this.issue_org = issue_org;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSocialCreditCode() {
        return socialCreditCode;
    }

    public void setSocialCreditCode(String socialCreditCode) {
        this.socialCreditCode = socialCreditCode;
    }

    /**
     * Returns the text form of the id. Callers that need a number must parse it and handle null or
     * non-numeric text.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Lists all 18 fields in declaration order.
     */
    @Override
    public String toString() {
        return "PersonOrCompanySacnRespPO{" +
                "address='" + address + '\'' +
                ", beigin_date='" + beigin_date + '\'' +
                ", birthDate='" + birthDate + '\'' +
                ", businessId='" + businessId + '\'' +
                ", corpId=" + corpId +
                ", corpName='" + corpName + '\'' +
                ", creditId=" + creditId +
                ", end_date='" + end_date + '\'' +
                ", expiryDate='" + expiryDate + '\'' +
                ", idCardNo='" + idCardNo + '\'' +
                ", issue_org='" + issue_org + '\'' +
                ", legalPerson='" + legalPerson + '\'' +
                ", licenseNo='" + licenseNo + '\'' +
                ", nation='" + nation + '\'' +
                ", ownerName='" + ownerName + '\'' +
                ", sex='" + sex + '\'' +
                ", socialCreditCode='" + socialCreditCode + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
