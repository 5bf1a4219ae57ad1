/*
 * Holds a numeric code and a list of DataBean entries, each of which carries only a mutable select
 * flag.
 */
package com.seldenia.base.bean;

import java.io.Serializable;
import java.util.List;

/** The kinds of car question. */
public class GetQuestionListTypeResult implements Serializable {
    public int code;
    public List<DataBean> data;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    public static class DataBean implements Serializable {
        /**
         * Starts false unless set; setSelect lets a caller mark an entry after the list is built.
         */
        public boolean select;

        public boolean isSelect() { return select; }
        public void setSelect(boolean select) { this.select = select; }
    }
}
