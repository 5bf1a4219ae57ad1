/*
 * Holds a product list number and an integer issue flag; isIssue defaults to 0 and accepts any
 * int, since nothing here limits it.
 */
package com.valtafen.etclibrary.entity;

public class ProductListInfo {
    private int isIssue;
    private String proListNo;

    public String getProListNo() {
        return proListNo;
    }

    public void setIsIssue(int isIssue) {
        this.isIssue = isIssue;
    }

    public void setProListNo(String proListNo) {
        this.proListNo = proListNo;
    }

    public int getIsIssue() {
        return isIssue;
    }
}
