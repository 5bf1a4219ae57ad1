/*
 * Holds a user's ID card data: the card fields, front and back image references, and a second set
 * of fields prefixed with revise, plus credit, license and user ids. Every field has a getter and
 * a setter and is also public. The class keeps no link between a base field and its revise
 * counterpart, so setting one never changes the other. All fields are strings or ints, so default
 * Java serialization can handle an instance.
 */
package com.elnorex.SHMechanics.model.beanpo;

import java.io.Serializable;

public class IdCardDataPO implements Serializable {


    public String address;
    public String backImage;
    /**
     * birthDate, expiryDate and the revise date fields are strings that are neither parsed nor
     * checked, so their format is whatever the producer sends.
     */
    public String birthDate;
    /**
     * creditId and userId are ints that read as 0 until set.
     */
    public int creditId;
    public String expiryDate;
    public String frontImage;
    /**
     * The card number is kept as a string, so any leading zeros survive unchanged.
     */
    public String idCardNo;
    public String licenseNo;
    public String nation;
    public String ownerName;
    /**
     * Each revise field is independent storage: writing reviseAddress leaves address as it was,
     * and the reverse also holds.
     */
    public String reviseAddress;
    public String reviseBeginDate;
    public String reviseBirthday;
    public String reviseEndDate;
    public String reviseIdCardNo;
    public String reviseIssueOrg;
    public String reviseNation;
    public String reviseOwnerName;
    public String reviseSex;
    public String sex;
    public int userId;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBackImage() {
        return backImage;
    }

    public void setBackImage(String backImage) {
        this.backImage = backImage;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public int getCreditId() {
        return creditId;
    }

    public void setCreditId(int creditId) {
        this.creditId = creditId;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getFrontImage() {
        return frontImage;
    }

    public void setFrontImage(String frontImage) {
        this.frontImage = frontImage;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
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

    public String getReviseAddress() {
        return reviseAddress;
    }

    public void setReviseAddress(String reviseAddress) {
        this.reviseAddress = reviseAddress;
    }

    public String getReviseBeginDate() {
        return reviseBeginDate;
    }

    public void setReviseBeginDate(String reviseBeginDate) {
        this.reviseBeginDate = reviseBeginDate;
    }

    public String getReviseBirthday() {
        return reviseBirthday;
    }

    public void setReviseBirthday(String reviseBirthday) {
        this.reviseBirthday = reviseBirthday;
    }

    public String getReviseEndDate() {
        return reviseEndDate;
    }

    public void setReviseEndDate(String reviseEndDate) {
        this.reviseEndDate = reviseEndDate;
    }

    public String getReviseIdCardNo() {
        return reviseIdCardNo;
    }

    public void setReviseIdCardNo(String reviseIdCardNo) {
        this.reviseIdCardNo = reviseIdCardNo;
    }

    public String getReviseIssueOrg() {
        return reviseIssueOrg;
    }

    public void setReviseIssueOrg(String reviseIssueOrg) {
        this.reviseIssueOrg = reviseIssueOrg;
    }

    public String getReviseNation() {
        return reviseNation;
    }

    public void setReviseNation(String reviseNation) {
        this.reviseNation = reviseNation;
    }

    public String getReviseOwnerName() {
        return reviseOwnerName;
    }

    public void setReviseOwnerName(String reviseOwnerName) {
        this.reviseOwnerName = reviseOwnerName;
    }

    public String getReviseSex() {
        return reviseSex;
    }

    public void setReviseSex(String reviseSex) {
        this.reviseSex = reviseSex;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Prints all 21 fields. creditId appears inside quotes while userId does not, for example
     * creditId='5' next to userId=5, which matters to anything that parses this text.
     */
    @Override
    public String toString() {
        return "IdCardDataPO{" +
                "address='" + address + '\'' +
                ", backImage='" + backImage + '\'' +
                ", birthDate='" + birthDate + '\'' +
                ", creditId='" + creditId + '\'' +
                ", expiryDate='" + expiryDate + '\'' +
                ", frontImage='" + frontImage + '\'' +
                ", idCardNo='" + idCardNo + '\'' +
                ", licenseNo='" + licenseNo + '\'' +
                ", nation='" + nation + '\'' +
                ", ownerName='" + ownerName + '\'' +
                ", reviseAddress='" + reviseAddress + '\'' +
                ", reviseBeginDate='" + reviseBeginDate + '\'' +
                ", reviseBirthday='" + reviseBirthday + '\'' +
                ", reviseEndDate='" + reviseEndDate + '\'' +
                ", reviseIdCardNo='" + reviseIdCardNo + '\'' +
                ", reviseIssueOrg='" + reviseIssueOrg + '\'' +
                ", reviseNation='" + reviseNation + '\'' +
                ", reviseOwnerName='" + reviseOwnerName + '\'' +
                ", reviseSex='" + reviseSex + '\'' +
                ", sex='" + sex + '\'' +
                ", userId=" + userId +
                '}';
    }
}
