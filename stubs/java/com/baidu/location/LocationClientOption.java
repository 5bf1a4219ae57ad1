// Stand-in for the Baidu location SDK (com.baidu.location, a location device, not served): how locations are asked for.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors, Fuzzy_Locating }

    /**
     * Of these settings the client reads only needAddress; GPS use, mode, coordinate type,
     * direction and scan span change nothing here, while the SDK acts on each.
     */
    private boolean openGps;
    private String coorType = "gcj02";
    private boolean needAddress;
    private boolean needDeviceDirect;
    private boolean locationNotify;
    private LocationMode locationMode = LocationMode.Hight_Accuracy;
    private int scanSpan;

    public boolean isOpenGps() { return openGps; }
    public void setOpenGps(boolean openGps) { this.openGps = openGps; }
    public String getCoorType() { return coorType; }
    public void setCoorType(String coorType) { this.coorType = coorType; }
    public boolean isNeedAddress() { return needAddress; }
    public void setNeedAddress(boolean needAddress) { this.needAddress = needAddress; }
    public void setIsNeedAddress(boolean needAddress) { this.needAddress = needAddress; }
    public boolean isNeedDeviceDirect() { return needDeviceDirect; }
    public void setNeedDeviceDirect(boolean needDeviceDirect) { this.needDeviceDirect = needDeviceDirect; }
    public boolean isLocationNotify() { return locationNotify; }
    public void setLocationNotify(boolean locationNotify) { this.locationNotify = locationNotify; }
    public LocationMode getLocationMode() { return locationMode; }
    public void setLocationMode(LocationMode mode) { this.locationMode = mode; }
    /** Nearby POIs are never looked up by the stand-in, so the wish is not kept. */
    public void setIsNeedLocationPoiList(boolean need) { }
    public int getScanSpan() { return scanSpan; }
    public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }
}
