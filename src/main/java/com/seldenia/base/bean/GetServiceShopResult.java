/*
 * Holds a list of shop entries with names, contact, address, distance and coordinates, plus a
 * separate total count, all as plain accessors with no logic.
 */
package com.seldenia.base.bean;

import java.io.Serializable;
import java.util.List;

/** Service shops near a driving school. */
public class GetServiceShopResult implements Serializable {
    public List<DataBean> data;
    /**
     * Kept apart from data, so total and data.size() can differ, for example total 25 while data
     * holds 10 entries; nothing here keeps them equal.
     */
    public int total;

    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }
    public int getTotal() { return total; }
    public void setTotal(int total) { this.total = total; }

    public static class DataBean implements Serializable {
        public String shopName;
        public String shopPhotoUrl;
        public String shopTel;
        public String address;
        /**
         * An int here, while school entries keep distance as a double, so a cast from one to the
         * other drops the fraction, for example 2.7 becomes 2.
         */
        public int distance;
        /**
         * Unset coordinates read 0.0, a valid point, so zero can't mark a missing location.
         */
        public double latitude;
        public double longitude;

        public String getShopName() { return shopName; }
        public void setShopName(String shopName) { this.shopName = shopName; }
        public String getShopPhotoUrl() { return shopPhotoUrl; }
        public void setShopPhotoUrl(String shopPhotoUrl) { this.shopPhotoUrl = shopPhotoUrl; }
        public String getShopTel() { return shopTel; }
        public void setShopTel(String shopTel) { this.shopTel = shopTel; }
        public String getAddress() { return address; }
        public void setAddress(String address) { this.address = address; }
        public int getDistance() { return distance; }
        public void setDistance(int distance) { this.distance = distance; }
        public double getLatitude() { return latitude; }
        public void setLatitude(double latitude) { this.latitude = latitude; }
        public double getLongitude() { return longitude; }
        public void setLongitude(double longitude) { this.longitude = longitude; }
    }
}
