/*
 * Carries one bank's display record: its name, several URLs, a sort index, a remark, audit fields
 * and paging and search values, all in mutable fields with plain accessors. Nothing is computed or
 * checked, and each getter hands back what the matching setter stored. Several fields are typed
 * Object, so callers must check or cast them before use.
 */
package com.valtafen.etclibrary.entity;

public class BankInfo {
    /**
     * Declared as Object rather than a number, so the value keeps whatever type it arrived as;
     * readers must check its runtime type before doing arithmetic with it.
     */
    private Object pageSize;
    private String delFlag;
    private String bankBackgroundUrl;
    private String remark;
    /**
     * Primitive int, so an unset index reads as 0 and cannot be told apart from an explicit 0.
     */
    private int sortIndex;
    private String createTime;
    /**
     * Object, unlike createTime, which is a String, so code reading both must handle them
     * differently.
     */
    private Object updateTime;
    /**
     * Defaults to false when never set.
     */
    private boolean newRecord;
    private Object pageNum;
    private String beginTime;
    private String searchValue;
    private String endTime;
    private String bankName;
    private String bankSmallBackgroundUrl;
    private String updateBy;
    private String url;
    private String id;
    /**
     * Holds an instance of the nested class, which declares no members, so the reference being
     * null or not is the only information it carries.
     */
    private BankQueryParams params;
    private String createBy;
    private String bankUrl;

    public String getBankBackgroundUrl() {
        return bankBackgroundUrl;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public void setParams(BankQueryParams params) {
        this.params = params;
    }

    public void setPageNum(Object pageNum) {
        this.pageNum = pageNum;
    }

    public void setBankBackgroundUrl(String bankBackgroundUrl) {
        this.bankBackgroundUrl = bankBackgroundUrl;
    }

    public void setNewRecord(boolean newRecord) {
        this.newRecord = newRecord;
    }

    public String getBankName() {
        return bankName;
    }

    public void setPageSize(Object pageSize) {
        this.pageSize = pageSize;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankSmallBackgroundUrl() {
        return bankSmallBackgroundUrl;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public void setBankSmallBackgroundUrl(String bankSmallBackgroundUrl) {
        this.bankSmallBackgroundUrl = bankSmallBackgroundUrl;
    }

    public String getBankUrl() {
        return bankUrl;
    }

    public void setBankUrl(String bankUrl) {
        this.bankUrl = bankUrl;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Named with get rather than is, so tools that look for an is-prefixed boolean getter will not
     * find it.
     */
    public boolean getNewRecord() {
        return newRecord;
    }

    public Object getPageNum() {
        return pageNum;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public Object getPageSize() {
        return pageSize;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public BankQueryParams getParams() {
        return params;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRemark() {
        return remark;
    }

    public String getSearchValue() {
        return searchValue;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Static nested class, so it can be created without a BankInfo instance.
     */
    public static class BankQueryParams {
    }
}
