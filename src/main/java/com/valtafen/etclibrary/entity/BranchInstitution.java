/*
 * Pairs a branch with its parent institution by holding both numbers and both names as independent
 * strings. No setter checks that the branch number belongs to the institution number, so the
 * pairing is only as consistent as whoever fills the object.
 */
package com.valtafen.etclibrary.entity;

public class BranchInstitution {
    /**
     * Identifies the branch; institutionNo identifies its parent, and the two are set separately.
     */
    private String branchInstitutionNo;
    private String institutionName;
    private String branchInstitutionName;
    private String institutionNo;

    public String getBranchInstitutionNo() {
        return branchInstitutionNo;
    }

    public void setBranchInstitutionNo(String branchInstitutionNo) {
        this.branchInstitutionNo = branchInstitutionNo;
    }

    public String getInstitutionName() {
        return institutionName;
    }

    public void setInstitutionName(String institutionName) {
        this.institutionName = institutionName;
    }

    public String getBranchInstitutionName() {
        return branchInstitutionName;
    }

    public void setBranchInstitutionName(String branchInstitutionName) {
        this.branchInstitutionName = branchInstitutionName;
    }

    public String getInstitutionNo() {
        return institutionNo;
    }

    public void setInstitutionNo(String institutionNo) {
        this.institutionNo = institutionNo;
    }
}
