/*
 * Describes one car park as flat fields plus a nested holder for its picture links; values are
 * stored as given, and no method converts or validates them.
 */
package com.seldenia.base.bean;

import java.io.Serializable;
import java.util.List;

/** A car park with charging piles, as its detail screen shows it. */
public class CarParkChargeResultBean implements Serializable {
    public String address;
    public String businessHours;
    /**
     * Starts null, so reading getCarParkInfoDto().getUrl() throws NullPointerException unless a
     * holder has been set first.
     */
    public CarParkInfoDtoBean carParkInfoDto;
    /**
     * This flag and the two after it are ints, not booleans, and default to 0; the class attaches
     * no meaning to any value.
     */
    public int isCarParking;
    public int isCartParking;
    public int isChargePile;
    /**
     * Latitude and longitude default to 0.0, itself a valid coordinate, so an unset position
     * cannot be told apart from a real one by value alone.
     */
    public double latitude;
    public double longitude;
    public String parkingName;
    public String tel;

    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getBusinessHours() { return businessHours; }
    public void setBusinessHours(String businessHours) { this.businessHours = businessHours; }
    public CarParkInfoDtoBean getCarParkInfoDto() { return carParkInfoDto; }
    public void setCarParkInfoDto(CarParkInfoDtoBean carParkInfoDto) { this.carParkInfoDto = carParkInfoDto; }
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
    public String getParkingName() { return parkingName; }
    public void setParkingName(String parkingName) { this.parkingName = parkingName; }
    public String getTel() { return tel; }
    public void setTel(String tel) { this.tel = tel; }

    /**
     * Shares its name and shape with CarParkDetailResult.CarParkInfoDtoBean, yet the two are
     * separate types and an instance of one cannot be assigned to the other.
     */
    public static class CarParkInfoDtoBean implements Serializable {
        public List<String> url;

        public List<String> getUrl() { return url; }
        public void setUrl(List<String> url) { this.url = url; }
    }
}
