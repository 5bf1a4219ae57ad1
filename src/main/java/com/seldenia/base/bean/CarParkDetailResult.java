/*
 * Describes one car park in full: identity and contact strings, two place counts, three int flags,
 * a position, a holder for picture links and a list of rate entries. Every getter returns the
 * stored reference itself, so a caller who changes a returned list changes this object.
 */
package com.seldenia.base.bean;

import java.io.Serializable;
import java.util.List;

/** A car park with its places, hours and charging rates. */
public class CarParkDetailResult implements Serializable {
    public String parkingName;
    public String address;
    public String tel;
    public String businessHours;
    /**
     * berth and totalBerth are independent ints; the class does not check that berth stays at or
     * below totalBerth.
     */
    public int berth;
    public int totalBerth;
    /**
     * As in CarParkChargeResultBean, these flags are ints defaulting to 0 and carry no meaning
     * inside this class.
     */
    public int isCarParking;
    public int isCartParking;
    public int isChargePile;
    public double latitude;
    public double longitude;
    /**
     * Null by default; check it before calling getUrl on it, or the call throws
     * NullPointerException.
     */
    public CarParkInfoDtoBean carParkInfoDto;
    public List<CarChargeDtoListBean> carChargeDtoList;

    public String getParkingName() { return parkingName; }
    public void setParkingName(String parkingName) { this.parkingName = parkingName; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getTel() { return tel; }
    public void setTel(String tel) { this.tel = tel; }
    public String getBusinessHours() { return businessHours; }
    public void setBusinessHours(String businessHours) { this.businessHours = businessHours; }
    public int getBerth() { return berth; }
    public void setBerth(int berth) { this.berth = berth; }
    public int getTotalBerth() { return totalBerth; }
    public void setTotalBerth(int totalBerth) { this.totalBerth = totalBerth; }
    public int getIsCarParking() { return isCarParking; }
    public void setIsCarParking(int isCarParking) { this.isCarParking = isCarParking; }
    public int getIsCartParking() { return isCartParking; }
    public void setIsCartParking(int isCartParking) { this.isCartParking = isCartParking; }
    public int getIsChargePile() { return isChargePile; }
    public void setIsChargePile(int isChargePile) { this.isChargePile = isChargePile; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public CarParkInfoDtoBean getCarParkInfoDto() { return carParkInfoDto; }
    public void setCarParkInfoDto(CarParkInfoDtoBean carParkInfoDto) { this.carParkInfoDto = carParkInfoDto; }
    public List<CarChargeDtoListBean> getCarChargeDtoList() { return carChargeDtoList; }
    public void setCarChargeDtoList(List<CarChargeDtoListBean> carChargeDtoList) { this.carChargeDtoList = carChargeDtoList; }

    /**
     * Same field as the nested holder in CarParkChargeResultBean but a different type, so a value
     * cannot pass between the two without copying its url list.
     */
    public static class CarParkInfoDtoBean implements Serializable {
        public List<String> url;

        public List<String> getUrl() { return url; }
        public void setUrl(List<String> url) { this.url = url; }
    }

    /**
     * Holds only a text rate description; no price is parsed from it here.
     */
    public static class CarChargeDtoListBean implements Serializable {
        public String rateDesc;

        public String getRateDesc() { return rateDesc; }
        public void setRateDesc(String rateDesc) { this.rateDesc = rateDesc; }
    }
}
