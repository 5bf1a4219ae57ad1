/*
 * Wraps one page of UserVehicleBO results with seven paging values next to the list of vehicles.
 * All seven are held as strings. The class only stores and returns them through getters and
 * setters and prints them in toString, and it never checks them against the list's actual length.
 */
package com.elnorex.SHMechanics.model.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆管理
 */
public class UserVehicleMode {

    /**
     * Every paging value is a String, so a caller needing a number or a flag must parse it.
     * Integer.parseInt(totalPages) throws NumberFormatException on null or non-numeric text, and
     * Boolean.parseBoolean(lastPage) returns false for null.
     */
    public String firstPage;
    public String lastPage;
    public String number;
    public String numberOfElements;
    public String size;
    public String totalElements;
    public String totalPages;
    /**
     * content starts as an empty ArrayList, so getContent on a fresh object returns an empty list
     * rather than null. setContent stores the given list as is, null included.
     */
    public List<UserVehicleBO> content = new ArrayList<>();


    public String getFirstPage() {
        return firstPage;
    }

    public String getLastPage() {
        return lastPage;
    }

    public String getNumber() {
        return number;
    }

    public String getNumberOfElements() {
        return numberOfElements;
    }

    public String getSize() {
        return size;
    }

    public String getTotalElements() {
        return totalElements;
    }

    public String getTotalPages() {
        return totalPages;
    }

    public List<UserVehicleBO> getContent() {
        return content;
    }

    public void setFirstPage(String firstPage) {
        this.firstPage = firstPage;
    }

    public void setLastPage(String lastPage) {
        this.lastPage = lastPage;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setNumberOfElements(String numberOfElements) {
        this.numberOfElements = numberOfElements;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTotalElements(String totalElements) {
        this.totalElements = totalElements;
    }

    public void setTotalPages(String totalPages) {
        this.totalPages = totalPages;
    }

    public void setContent(List<UserVehicleBO> content) {
        this.content = content;
    }

    /**
     * content prints through the list's own toString, which calls UserVehicleBO.toString for each
     * element.
     */
    @Override
    public String toString() {
        return "UserVehicleMode{" +
                "firstPage='" + firstPage + '\'' +
                ", lastPage='" + lastPage + '\'' +
                ", number='" + number + '\'' +
                ", numberOfElements='" + numberOfElements + '\'' +
                ", size='" + size + '\'' +
                ", totalElements='" + totalElements + '\'' +
                ", totalPages='" + totalPages + '\'' +
                ", content=" + content +
                '}';
    }
}
