/*
 * Carries one promotion record as plain fields with getters, setters and a toString; nothing here
 * parses, validates or compares values. fromDate and toDate stay as strings in the sample's
 * "yyyy-MM-dd HH:mm:ss" shape, so any date comparison must parse them first. The class does not
 * implement Serializable.
 */
package com.seldenia.base.bean;

public class PromotionResult {
    /**
     * id : 14
     * promotionCode : xc
     * promotionName : 洗车大放送
     * isEnable : 0
     * fromDate : 2022-10-16 14:00:00
     * toDate : 2022-10-18 14:00:00
     * promotionChannel : 0
     * scopeType : 0
     * remark : 洗车大放送
     * currentSysTime : null
     */

    private int id;
    private String promotionCode;
    private String promotionName;
    private String url;
    private String lottieUrl;
    /**
     * isEnable, promotionChannel and scopeType are primitive ints, so an absent value reads 0, the
     * same as the sample's explicit 0.
     */
    private int isEnable;
    /**
     * Kept as text with no parsing here, so a malformed date is stored and returned unchanged.
     */
    private String fromDate;
    private String toDate;
    private int promotionChannel;
    private int scopeType;
    private String remark;
    /**
     * Typed Object and null in the sample, so callers must check its runtime type before casting.
     */
    private Object currentSysTime;

    @Override
    public String toString() {
        // Prints every field except lottieUrl, so log lines built from this method never show it.
        return "PromotionResult{" +
                "id=" + id +
                ", promotionCode='" + promotionCode + '\'' +
                ", promotionName='" + promotionName + '\'' +
                ", url='" + url + '\'' +
                ", isEnable=" + isEnable +
                ", fromDate='" + fromDate + '\'' +
                ", toDate='" + toDate + '\'' +
                ", promotionChannel=" + promotionChannel +
                ", scopeType=" + scopeType +
                ", remark='" + remark + '\'' +
                ", currentSysTime=" + currentSysTime +
                '}';
    }

    public Object getCurrentSysTime() {
        return currentSysTime;
    }

    public String getFromDate() {
        return fromDate;
    }

    public int getId() {
        return id;
    }

    public int getIsEnable() {
        return isEnable;
    }

    public String getLottieUrl() {
        return lottieUrl;
    }

    public int getPromotionChannel() {
        return promotionChannel;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public String getRemark() {
        return remark;
    }

    public int getScopeType() {
        return scopeType;
    }

    public String getToDate() {
        return toDate;
    }

    public String getUrl() {
        return url;
    }

    public void setCurrentSysTime(Object currentSysTime) {
        this.currentSysTime = currentSysTime;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsEnable(int isEnable) {
        this.isEnable = isEnable;
    }

    public void setLottieUrl(String lottieUrl) {
        this.lottieUrl = lottieUrl;
    }

    public void setPromotionChannel(int promotionChannel) {
        this.promotionChannel = promotionChannel;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setScopeType(int scopeType) {
        this.scopeType = scopeType;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
