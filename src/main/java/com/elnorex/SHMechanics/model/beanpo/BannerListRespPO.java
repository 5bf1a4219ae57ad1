package com.elnorex.SHMechanics.model.beanpo;

/**
 * One banner: its picture and the page it opens.
 */
public class BannerListRespPO {
    private String image_url;
    private String link_url;
    private String title;

    public String getImage_url() { return image_url; }
    public String getLink_url() { return link_url; }
    public String getTitle() { return title; }
}
