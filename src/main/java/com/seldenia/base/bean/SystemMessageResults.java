/*
 * Carries a list of system messages, each with an id, read flag, title, body text and publish
 * time, in Serializable holders whose accessors pass values through.
 */
package com.seldenia.base.bean;

import java.io.Serializable;
import java.util.List;

/** System messages. */
public class SystemMessageResults implements Serializable {
    public List<DataBean> data;

    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    public static class DataBean implements Serializable {
        /**
         * Boxed Integer, so id and isRead can be null; unboxing a null into an int throws
         * NullPointerException.
         */
        public Integer id;
        public Integer isRead;
        public String title;
        public String msg;
        /**
         * A primitive long, 0 when never set.
         */
        public long publishTime;

        public Integer getId() { return id; }
        public void setId(Integer id) { this.id = id; }
        public Integer getIsRead() { return isRead; }
        public void setIsRead(Integer isRead) { this.isRead = isRead; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getMsg() { return msg; }
        public void setMsg(String msg) { this.msg = msg; }
        public long getPublishTime() { return publishTime; }
        public void setPublishTime(long publishTime) { this.publishTime = publishTime; }
    }
}
