/*
 * Wraps a list of picture entries, each holding one link string; getData hands back the stored
 * list itself and returns null until it is set.
 */
package com.seldenia.base.bean;

import java.io.Serializable;
import java.util.List;

/** Pictures of a place. */
public class GetAroundImgResult implements Serializable {
    public List<DataBean> data;

    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    public static class DataBean implements Serializable {
        public String url;

        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
    }
}
