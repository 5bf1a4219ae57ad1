/*
 * Holds a user's role, certificate and institution details, including the institution's branch
 * list, plus name, licence and id numbers that have getters only. Every value is stored and
 * returned unchanged. Nothing checks that certificateTypeName matches certificateType, or that the
 * institution number and name belong together.
 */
package com.valtafen.etclibrary.entity;

import java.util.List;

public class UserProfile {
    private String roleType; //身份标识
    private String institutionName; //机构名称
    /**
     * Declared as List<?>, so elements come back as Object and must be cast. Callers cannot add
     * typed elements through this reference, and the list is shared rather than copied.
     */
    private List<?> branchInstitutionVos;
    private String roleId;
    private String certificateNo;
    private String etcUserId;
    private String institutionNo; //机构编号
    private String certificateType; //证件类型
    private String certificateTypeName; //证件类型名称
    public String getRoleId() {
        return roleId;
    }

    public void setBranchInstitutionVos(List<?> branchInstitutionVos) {
        this.branchInstitutionVos = branchInstitutionVos;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getInstitutionName() {
        return institutionName;
    }

    public void setInstitutionName(String institutionName) {
        this.institutionName = institutionName;
    }

    public String getEtcUserId() {
        return etcUserId;
    }

    public void setEtcUserId(String etcUserId) {
        this.etcUserId = etcUserId;
    }

    public String getRoleType() {
        return roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public String getCertificateNo() {
        return certificateNo;
    }

    public void setCertificateNo(String certificateNo) {
        this.certificateNo = certificateNo;
    }

    public String getInstitutionNo() {
        return institutionNo;
    }

    public void setInstitutionNo(String institutionNo) {
        this.institutionNo = institutionNo;
    }

    public String getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    public String getCertificateTypeName() {
        return certificateTypeName;
    }

    public void setCertificateTypeName(String certificateTypeName) {
        this.certificateTypeName = certificateTypeName;
    }

    public List<?> getBranchInstitutionVos() {
        return branchInstitutionVos;
    }

    /**
     * These three fields have no setter in this class, so its own methods never change them from
     * null.
     */
    private String name;
    private String licenseNo;
    private String idNo;

    public String getName() {
        return name;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public String getIdNo() {
        return idNo;
    }
}
