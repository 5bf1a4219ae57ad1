/*
 * Wraps one page of rescue companies with its page index and total. Each DataBean is a list row
 * holding an id, name, phone, service text, grade, service flag and position. Like the detail
 * type, it is Serializable and its accessors do no checking.
 */
package com.seldenia.base.bean;

import java.io.Serializable;
import java.util.List;

/** One page of rescue companies. */
public class RescueCompanyResults implements Serializable {
    /**
     * Null until set; nothing here turns a missing list into an empty one.
     */
    public List<DataBean> data;
    public int pageIndex;
    /**
     * Taken as given; not checked against pageIndex or the size of data.
     */
    public int total;

    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }
    public int getPageIndex() { return pageIndex; }
    public void setPageIndex(int pageIndex) { this.pageIndex = pageIndex; }
    public int getTotal() { return total; }
    public void setTotal(int total) { this.total = total; }

    public static class DataBean implements Serializable {
        /**
         * Reads 0 when not set, so a 0 id cannot be told apart from an absent one by value.
         */
        public int id;
        public String name;
        public String tel;
        public String service;
        public int grade;
        public int isService;
        public double latitude;
        public double longitude;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getTel() { return tel; }
        public void setTel(String tel) { this.tel = tel; }
        public String getService() { return service; }
        public void setService(String service) { this.service = service; }
        public int getGrade() { return grade; }
        public void setGrade(int grade) { this.grade = grade; }
        public int getIsService() { return isService; }
        public void setIsService(int isService) { this.isService = isService; }
        public double getLatitude() { return latitude; }
        public void setLatitude(double latitude) { this.latitude = latitude; }
        public double getLongitude() { return longitude; }
        public void setLongitude(double longitude) { this.longitude = longitude; }
    }
}
