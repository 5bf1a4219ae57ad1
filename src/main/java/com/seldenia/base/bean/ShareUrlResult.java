/*
 * Gathers what a share needs: title, description, target link, thumbnail link and raw thumbnail
 * bytes, in a Serializable holder with pass-through accessors.
 */
package com.seldenia.base.bean;

import java.io.Serializable;

/** What a page shares: title, text, link and thumbnail. */
public class ShareUrlResult implements Serializable {
    public String title;
    public String description;
    public String shareUrl;
    public String thumbUrl;
    public byte[] thumbData;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getShareUrl() { return shareUrl; }
    public void setShareUrl(String shareUrl) { this.shareUrl = shareUrl; }
    public String getThumbUrl() { return thumbUrl; }
    public void setThumbUrl(String thumbUrl) { this.thumbUrl = thumbUrl; }
    /**
     * Returns the stored array itself, not a copy, so writing into the returned array changes this
     * object's thumbnail.
     */
    public byte[] getThumbData() { return thumbData; }
    public void setThumbData(byte[] thumbData) { this.thumbData = thumbData; }
}
