/*
 * Carries a list of appointment log entries, each a flat record of three strings, through public
 * fields and plain accessors that neither check nor convert any value.
 */
package com.seldenia.base.bean;

import java.io.Serializable;
import java.util.List;

/** Appointment messages of the technician side. */
public class AppointMessageResults implements Serializable {
    public List<DataBean> data;

    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    /**
     * A separate type from the other DataBean classes in this package; it has to stay
     * Serializable, because serializing the outer object also serializes every entry in its list.
     */
    public static class DataBean implements Serializable {
        public String createdTime;
        public String direction;
        public String logContent;

        public String getCreatedTime() { return createdTime; }
        public void setCreatedTime(String createdTime) { this.createdTime = createdTime; }
        public String getDirection() { return direction; }
        public void setDirection(String direction) { this.direction = direction; }
        public String getLogContent() { return logContent; }
        public void setLogContent(String logContent) { this.logContent = logContent; }
    }
}
