/*
 * Describes an advertisement: its title, image link, content link and the start and end of its
 * display window, in a Serializable holder with pass-through accessors.
 */
package com.seldenia.base.bean;

import java.io.Serializable;

/** The launch advertisement: its picture, link and the time window it shows in. */
public class QueryAdvertisementResult implements Serializable {
    public String title;
    public String imgUrl;
    public String contentUrl;
    /**
     * Both window bounds are kept as strings; nothing here parses them or checks that fromDate
     * comes before toDate.
     */
    public String fromDate;
    public String toDate;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getImgUrl() { return imgUrl; }
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
    public String getContentUrl() { return contentUrl; }
    public void setContentUrl(String contentUrl) { this.contentUrl = contentUrl; }
    public String getFromDate() { return fromDate; }
    public void setFromDate(String fromDate) { this.fromDate = fromDate; }
    public String getToDate() { return toDate; }
    public void setToDate(String toDate) { this.toDate = toDate; }
}
