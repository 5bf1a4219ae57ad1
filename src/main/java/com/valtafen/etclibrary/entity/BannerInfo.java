/*
 * Describes one banner entry: an image address, the address to open from it, a sort key and a
 * remark, each a mutable string returned as stored.
 */
package com.valtafen.etclibrary.entity;

public class BannerInfo {
    private String imageUrl; //图片地址
    private String jumpUrl; //跳转地址
    /**
     * Kept as a String, so sorting on it compares text: "10" orders before "9" unless the caller
     * parses it to a number first.
     */
    private String sortIndex; //排序
    private String remark; //备注

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(String sortIndex) {
        this.sortIndex = sortIndex;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
