package com.seldenia.base.bean;

/** The launch advertisement: its picture and the time window it shows in. */
public class QueryAdvertisementResult {
    private String imgUrl;
    private String fromDate;
    private String toDate;

    public String getImgUrl() { return imgUrl; }
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
    public String getFromDate() { return fromDate; }
    public void setFromDate(String fromDate) { this.fromDate = fromDate; }
    public String getToDate() { return toDate; }
    public void setToDate(String toDate) { this.toDate = toDate; }
}
