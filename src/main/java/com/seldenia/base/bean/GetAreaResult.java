/*
 * Unlike most result classes in this package, it carries code and message beside data. Each area
 * entry holds its name, numeric codes, a position and a nested list of sub-areas, whose entries
 * repeat the code fields but have no position. Every level is Serializable, so the whole tree
 * serializes as one object graph.
 */
package com.seldenia.base.bean;

import java.io.Serializable;
import java.util.List;

/** The business areas (cities) the app serves, each with its districts. */
public class GetAreaResult implements Serializable {
    /**
     * code defaults to 0 and message to null when not set; the class does not interpret either.
     */
    public int code;
    public String message;
    public List<DataBean> data;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    public static class DataBean implements Serializable {
        public int id;
        public String areaName;
        /**
         * Stored as an int, so an area code with a leading zero or a letter cannot be held here as
         * written.
         */
        public int areaCode;
        public int parentCode;
        public double latitude;
        public double longitude;
        /**
         * Null until set; walking the areas and then each busArea needs a null check at both
         * levels.
         */
        public List<BusAreaBean> busArea;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getAreaName() { return areaName; }
        public void setAreaName(String areaName) { this.areaName = areaName; }
        public int getAreaCode() { return areaCode; }
        public void setAreaCode(int areaCode) { this.areaCode = areaCode; }
        public int getParentCode() { return parentCode; }
        public void setParentCode(int parentCode) { this.parentCode = parentCode; }
        public double getLatitude() { return latitude; }
        public void setLatitude(double latitude) { this.latitude = latitude; }
        public double getLongitude() { return longitude; }
        public void setLongitude(double longitude) { this.longitude = longitude; }
        public List<BusAreaBean> getBusArea() { return busArea; }
        public void setBusArea(List<BusAreaBean> busArea) { this.busArea = busArea; }

        /**
         * Carries no latitude or longitude, so any position shown for a sub-area has to come from
         * outside this class.
         */
        public static class BusAreaBean implements Serializable {
            public int id;
            public String areaName;
            public int areaCode;
            public int parentCode;

            public int getId() { return id; }
            public void setId(int id) { this.id = id; }
            public String getAreaName() { return areaName; }
            public void setAreaName(String areaName) { this.areaName = areaName; }
            public int getAreaCode() { return areaCode; }
            public void setAreaCode(int areaCode) { this.areaCode = areaCode; }
            public int getParentCode() { return parentCode; }
            public void setParentCode(int parentCode) { this.parentCode = parentCode; }
        }
    }
}
