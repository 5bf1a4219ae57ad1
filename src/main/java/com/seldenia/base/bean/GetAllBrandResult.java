/*
 * Holds brand entries of id, name and pinyin; the list keeps the order it was given, since the
 * class itself never sorts by pinyin.
 */
package com.seldenia.base.bean;

import java.io.Serializable;
import java.util.List;

/** All car brands, with the pinyin they are sorted by. */
public class GetAllBrandResult implements Serializable {
    public List<DataBean> data;

    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    public static class DataBean implements Serializable {
        public int id;
        public String name;
        /**
         * Null until set, so code that sorts or groups by it has to handle a missing value.
         */
        public String pinyin;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getPinyin() { return pinyin; }
        public void setPinyin(String pinyin) { this.pinyin = pinyin; }
    }
}
