/*
 * Describes one toll trip: entry and exit stations and times, four int amounts and a per-province
 * breakdown list. The amounts are stored independently. Nothing here computes payFee from fee and
 * discountFee, or checks that the province tollFee strings add up to any of them, so a reader who
 * needs them to agree must compare them itself.
 */
package com.valtafen.etclibrary.entity;

import java.util.ArrayList;

public class TollRecord {
    /**
     * Int amounts read 0 when unset, so a missing amount cannot be told apart from a zero charge.
     */
    private int fee;
    private String enTime;
    /**
     * Kept by reference and returned as is; each ProvinceFee holds its fee as a string, not as an
     * int like these totals.
     */
    private ArrayList<ProvinceFee> traceDetails;
    private String enTollStationName;
    private int payFee;
    private int discountFee;
    private String exTime;
    private String exTollStationName;
    private int transFee;

    public String getEnTime() {
        return enTime;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public void setEnTime(String enTime) {
        this.enTime = enTime;
    }

    public void setTraceDetails(ArrayList<ProvinceFee> traceDetails) {
        this.traceDetails = traceDetails;
    }

    public String getEnTollStationName() {
        return enTollStationName;
    }

    public void setPayFee(int payFee) {
        this.payFee = payFee;
    }

    public void setEnTollStationName(String enTollStationName) {
        this.enTollStationName = enTollStationName;
    }

    public String getExTime() {
        return exTime;
    }

    public void setDiscountFee(int discountFee) {
        this.discountFee = discountFee;
    }

    public void setExTime(String exTime) {
        this.exTime = exTime;
    }

    public String getExTollStationName() {
        return exTollStationName;
    }

    public void setTransFee(int transFee) {
        this.transFee = transFee;
    }

    public void setExTollStationName(String exTollStationName) {
        this.exTollStationName = exTollStationName;
    }

    public int getFee() {
        return fee;
    }

    public int getPayFee() {
        return payFee;
    }

    public int getDiscountFee() {
        return discountFee;
    }

    public int getTransFee() {
        return transFee;
    }

    public ArrayList<ProvinceFee> getTraceDetails() {
        return traceDetails;
    }
}
