/*
 * Holds a list response whose data field carries one DataBean per entry, each a set of five plain
 * strings with matching accessors. Fields are public, so callers can read them directly or through
 * the getters, and both reach the same value. The outer and nested types implement Serializable,
 * so the whole graph can be serialized when the list instance can.
 */
package com.seldenia.base.bean;

import java.io.Serializable;
import java.util.List;

/** Experts who answer car questions. */
public class GetDrResultList implements Serializable {
    public List<DataBean> data;

    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    public static class DataBean implements Serializable {
        public String name;
        public String photo;
        public String companyName;
        public String professor;
        public String goodAt;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getPhoto() { return photo; }
        public void setPhoto(String photo) { this.photo = photo; }
        public String getCompanyName() { return companyName; }
        public void setCompanyName(String companyName) { this.companyName = companyName; }
        public String getProfessor() { return professor; }
        public void setProfessor(String professor) { this.professor = professor; }
        public String getGoodAt() { return goodAt; }
        public void setGoodAt(String goodAt) { this.goodAt = goodAt; }
    }
}
