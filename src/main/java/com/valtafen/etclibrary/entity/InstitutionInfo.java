/*
 * Describes an institution by its number, its name, a user id and a list of branches. Both the
 * institution and each branch act as a NameProvider whose label is simply its name, so a list of
 * either can be shown through the same getLabel call.
 */
package com.valtafen.etclibrary.entity;

import java.util.ArrayList;

import com.valtafen.etclibrary.listener.NameProvider;

public class InstitutionInfo implements NameProvider {
    private String institutionName; //机构名称
    /**
     * Stored by reference, so later changes to the caller's list show up here; null when never
     * set.
     */
    private ArrayList<BranchInfo> branchInstitutionVos; //分支机构
    private String etcUserId;
    private String institutionNo; //机构编号

    public String getInstitutionName() {
        return institutionName;
    }

    public void setInstitutionName(String institutionName) {
        this.institutionName = institutionName;
    }

    public void setBranchInstitutionVos(ArrayList<BranchInfo> branchInstitutionVos) {
        this.branchInstitutionVos = branchInstitutionVos;
    }

    public String getEtcUserId() {
        return etcUserId;
    }

    public void setEtcUserId(String etcUserId) {
        this.etcUserId = etcUserId;
    }

    public String getInstitutionNo() {
        return institutionNo;
    }

    public void setInstitutionNo(String institutionNo) {
        this.institutionNo = institutionNo;
    }

    public ArrayList<BranchInfo> getBranchInstitutionVos() {
        return branchInstitutionVos;
    }

    /**
     * Returns the name as is, so a null name gives a null label.
     */
    @Override
    public String getLabel() {
        return institutionName;
    }

    /**
     * Branch entry holding only a name, which also serves as its label.
     */
    public static class BranchInfo implements NameProvider {
        //对应的分支机构
        private String branchInstitutionName;

        public String getBranchInstitutionName() {
            return branchInstitutionName;
        }

        public void setBranchInstitutionName(String branchInstitutionName) {
            this.branchInstitutionName = branchInstitutionName;
        }

        @Override
        public String getLabel() {
            return branchInstitutionName;
        }
    }
}
