/*
 * Wraps a list of reminder entries, each an id, a related dataId, an int type and three strings,
 * stored as given with no parsing of the time string.
 */
package com.seldenia.base.bean;

import java.io.Serializable;
import java.util.List;

/** Reminders to rate a finished service. */
public class EvaluateResult implements Serializable {
    public List<DataBean> data;

    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    public static class DataBean implements Serializable {
        public int id;
        /**
         * dataId is a second int beside id; the class does not relate the two.
         */
        public int dataId;
        public int type;
        public String mindBody;
        public String msg;
        /**
         * Kept as a String, so comparing or ordering entries by time needs parsing outside this
         * class.
         */
        public String serverTime;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public int getDataId() { return dataId; }
        public void setDataId(int dataId) { this.dataId = dataId; }
        public int getType() { return type; }
        public void setType(int type) { this.type = type; }
        public String getMindBody() { return mindBody; }
        public void setMindBody(String mindBody) { this.mindBody = mindBody; }
        public String getMsg() { return msg; }
        public void setMsg(String msg) { this.msg = msg; }
        public String getServerTime() { return serverTime; }
        public void setServerTime(String serverTime) { this.serverTime = serverTime; }
    }
}
