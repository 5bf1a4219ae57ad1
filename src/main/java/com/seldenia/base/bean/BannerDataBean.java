/*
 * Holds one banner entry in three public fields, filled either through the setters one by one or
 * all at once by the three-argument constructor.
 */
package com.seldenia.base.bean;

import java.io.Serializable;

/** One banner page: a picture (viewType 1) or a video (viewType 2) at imageUrl. */
public class BannerDataBean implements Serializable {
    public String imageUrl;
    public String description;
    public int viewType;

    /**
     * Leaves imageUrl and description null and viewType 0, which is neither of the two kinds the
     * class documents.
     */
    public BannerDataBean() {
    }

    public BannerDataBean(String imageUrl, String description, int viewType) {
        this.imageUrl = imageUrl;
        this.description = description;
        this.viewType = viewType;
    }

    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public int getViewType() { return viewType; }
    public void setViewType(int viewType) { this.viewType = viewType; }
}
