// Stand-in for the Baidu location SDK's BDLocation (a device location service, not served by the
// registry): a plain value holder with the fields the app reads and stores as JSON.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkException = 63;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private double latitude = Double.MIN_VALUE;
    private double longitude = Double.MIN_VALUE;
    private int locType;
    private float direction;
    private float radius;
    private String addrStr;
    private String city;
    private String adCode;
    private Address address = new Address();

    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public int getLocType() { return locType; }
    public void setLocType(int locType) { this.locType = locType; }
    public float getDirection() { return direction; }
    public void setDirection(float direction) { this.direction = direction; }
    public float getRadius() { return radius; }
    public void setRadius(float radius) { this.radius = radius; }
    public String getAddrStr() { return addrStr; }
    public void setAddrStr(String addrStr) { this.addrStr = addrStr; }
    public String getCity() { return city != null ? city : address == null ? null : address.city; }
    public void setCity(String city) { this.city = city; }
    public String getAdCode() { return adCode != null ? adCode : address == null ? null : address.adcode; }
    public void setAdCode(String adCode) { this.adCode = adCode; }
    public Address getAddress() { return address; }
    public void setAddress(Address address) { this.address = address; }
}
