/*
 * Holds one page of nearby car parks, each with free and total place counts, a type given both as
 * a number and as text, and its own list of rate entries. The page number and total arrive
 * alongside the data and are stored unchanged.
 */
package com.seldenia.base.bean;

import java.io.Serializable;
import java.util.List;

/** One page of car parks near a point. */
public class CarParkResults implements Serializable {
    public List<DataBean> data;
    public int pageIndex;
    /**
     * total is a separate int; nothing here derives it from data, so a page of 10 entries can
     * carry a total of 37.
     */
    public int total;

    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }
    public int getPageIndex() { return pageIndex; }
    public void setPageIndex(int pageIndex) { this.pageIndex = pageIndex; }
    public int getTotal() { return total; }
    public void setTotal(int total) { this.total = total; }

    public static class DataBean implements Serializable {
        public int id;
        public String name;
        public String address;
        /**
         * type and typeText are set independently; changing one does not update the other.
         */
        public int type;
        public String typeText;
        /**
         * allRateDesc sits beside carChargeDtoList, and the class keeps no link between this
         * summary and the individual rateDesc entries.
         */
        public String allRateDesc;
        /**
         * As in CarParkDetailResult, freeBerth is not checked against totalBerth; both default to
         * 0.
         */
        public int freeBerth;
        public int totalBerth;
        public double distance;
        public double latitude;
        public double longitude;
        public List<CarChargeDtoListBean> carChargeDtoList;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getAddress() { return address; }
        public void setAddress(String address) { this.address = address; }
        public int getType() { return type; }
        public void setType(int type) { this.type = type; }
        public String getTypeText() { return typeText; }
        public void setTypeText(String typeText) { this.typeText = typeText; }
        public String getAllRateDesc() { return allRateDesc; }
        public void setAllRateDesc(String allRateDesc) { this.allRateDesc = allRateDesc; }
        public int getFreeBerth() { return freeBerth; }
        public void setFreeBerth(int freeBerth) { this.freeBerth = freeBerth; }
        public int getTotalBerth() { return totalBerth; }
        public void setTotalBerth(int totalBerth) { this.totalBerth = totalBerth; }
        public double getDistance() { return distance; }
        public void setDistance(double distance) { this.distance = distance; }
        public double getLatitude() { return latitude; }
        public void setLatitude(double latitude) { this.latitude = latitude; }
        public double getLongitude() { return longitude; }
        public void setLongitude(double longitude) { this.longitude = longitude; }
        public List<CarChargeDtoListBean> getCarChargeDtoList() { return carChargeDtoList; }
        public void setCarChargeDtoList(List<CarChargeDtoListBean> carChargeDtoList) { this.carChargeDtoList = carChargeDtoList; }

        /**
         * Another separate rate type, so a list of it cannot be assigned to a List of the rate
         * types in CarParkChargeResults or CarParkDetailResult.
         */
        public static class CarChargeDtoListBean implements Serializable {
            public String rateDesc;

            public String getRateDesc() { return rateDesc; }
            public void setRateDesc(String rateDesc) { this.rateDesc = rateDesc; }
        }
    }
}
