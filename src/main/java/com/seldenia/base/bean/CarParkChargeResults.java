/*
 * Holds one page of search results: the entries in data plus pageIndex and total, with each entry
 * carrying its own list of rate descriptions. All three levels are Serializable, so a whole page
 * serializes together.
 */
package com.seldenia.base.bean;

import java.io.Serializable;
import java.util.List;

/** One page of charging car parks near a point. */
public class CarParkChargeResults implements Serializable {
    /**
     * getData returns this same list, not a copy, so changing it changes this object; it is null
     * until set.
     */
    public List<DataBean> data;
    public int pageIndex;
    /**
     * total is kept apart from data.size(); the class never computes one from the other or a page
     * count from them.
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
        public String typeText;
        public int batteryBerth;
        public double distance;
        public double latitude;
        public double longitude;
        /**
         * Null until set, so a caller listing each car park's rates has to check both this list
         * and each entry's rateDesc.
         */
        public List<CarChargeDtoListBean> carChargeDtoList;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getAddress() { return address; }
        public void setAddress(String address) { this.address = address; }
        public String getTypeText() { return typeText; }
        public void setTypeText(String typeText) { this.typeText = typeText; }
        public int getBatteryBerth() { return batteryBerth; }
        public void setBatteryBerth(int batteryBerth) { this.batteryBerth = batteryBerth; }
        public double getDistance() { return distance; }
        public void setDistance(double distance) { this.distance = distance; }
        public double getLatitude() { return latitude; }
        public void setLatitude(double latitude) { this.latitude = latitude; }
        public double getLongitude() { return longitude; }
        public void setLongitude(double longitude) { this.longitude = longitude; }
        public List<CarChargeDtoListBean> getCarChargeDtoList() { return carChargeDtoList; }
        public void setCarChargeDtoList(List<CarChargeDtoListBean> carChargeDtoList) { this.carChargeDtoList = carChargeDtoList; }

        /**
         * A type of its own, distinct from the CarChargeDtoListBean classes nested in
         * CarParkDetailResult and CarParkResults, even though all three hold only rateDesc.
         */
        public static class CarChargeDtoListBean implements Serializable {
            public String rateDesc;

            public String getRateDesc() { return rateDesc; }
            public void setRateDesc(String rateDesc) { this.rateDesc = rateDesc; }
        }
    }
}
