/*
 * Wraps a single link string; the snake_case field name link_url is the JSON key Gson matches, and
 * the accessors keep that name.
 */
package com.elnorex.SHMechanics.model.bean;

public class LinkUrl {

    public String link_url;

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public String getLink_url() {
        return link_url;
    }

    @Override
    public String toString() {
        return "LinkUrl{" +
                "link_url='" + link_url + '\'' +
                '}';
    }
}
