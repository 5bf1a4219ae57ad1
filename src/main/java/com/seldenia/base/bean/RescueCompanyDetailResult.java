/*
 * Describes one rescue company: its name, phone, address, service text, business hours, grade,
 * service flag and map position. It is a Serializable holder whose accessors only pass field
 * values through.
 */
package com.seldenia.base.bean;

import java.io.Serializable;

/** A rescue company with its hours and place. */
public class RescueCompanyDetailResult implements Serializable {
    public String name;
    public String tel;
    public String address;
    public String service;
    /**
     * Opening and closing times are plain strings; nothing here parses them or checks their order,
     * so any pair is stored as given.
     */
    public String businessTimeFrom;
    public String businessTimeTo;
    public int grade;
    /**
     * An int flag rather than a boolean; this class gives no meaning to its values.
     */
    public int isService;
    /**
     * Both coordinates read 0.0 when never set.
     */
    public double latitude;
    public double longitude;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getTel() { return tel; }
    public void setTel(String tel) { this.tel = tel; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getService() { return service; }
    public void setService(String service) { this.service = service; }
    public String getBusinessTimeFrom() { return businessTimeFrom; }
    public void setBusinessTimeFrom(String businessTimeFrom) { this.businessTimeFrom = businessTimeFrom; }
    public String getBusinessTimeTo() { return businessTimeTo; }
    public void setBusinessTimeTo(String businessTimeTo) { this.businessTimeTo = businessTimeTo; }
    public int getGrade() { return grade; }
    public void setGrade(int grade) { this.grade = grade; }
    public int getIsService() { return isService; }
    public void setIsService(int isService) { this.isService = isService; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
}
