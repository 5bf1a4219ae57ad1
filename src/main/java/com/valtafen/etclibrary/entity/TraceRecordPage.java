/*
 * Models one page of trip records: a total row count, a start position, a list of per-trip details
 * and a summary of counts and amounts. Every amount here is an int, while TraceRecordPageStr has
 * the same shape with its amounts as Strings. All types are plain holders. Nothing computes the
 * summary or rowNumber from the detail list, so they agree only if whoever fills them keeps them
 * so.
 */
package com.valtafen.etclibrary.entity;

import java.util.List;

public class TraceRecordPage {
    /**
     * Set on its own; nothing keeps it equal to the size of traceDetails.
     */
    private int rowNumber;//总条数
    /**
     * An int set directly, with no check against rowNumber or the list size.
     */
    private int startRecords;//当前页
    /**
     * The setter stores the list reference it is given, without copying. It stays null until
     * setTraceDetails runs.
     */
    private List<TraceDetail> traceDetails;
    private TraceSummary sumDetail;

    /**
     * Two int counts and two int amounts. Nothing converts the amounts to text or ties them to the
     * detail rows.
     */
    public static class TraceSummary{
        private int developCount;//可开发票笔数
        private int developFee;//可开发票金额
        private int wayCount;//在途笔数
        private int wayFee;//在途金额

        public int getDevelopFee() {
            return developFee;
        }

        public void setDevelopFee(int developFee) {
            this.developFee = developFee;
        }

        public int getWayCount() {
            return wayCount;
        }

        public void setWayCount(int wayCount) {
            this.wayCount = wayCount;
        }

        public int getWayFee() {
            return wayFee;
        }

        public void setWayFee(int wayFee) {
            this.wayFee = wayFee;
        }

        public int getDevelopCount() {
            return developCount;
        }

        public void setDevelopCount(int developCount) {
            this.developCount = developCount;
        }
    }
    /**
     * One trip row: entry and exit times and station names plus paymentTime and serviceType are
     * Strings kept as given, and fee is the only number.
     */
    public static class TraceDetail {
        private String enTime;//入口时间
        private String enTollStationName;//入口门架
        private String exTime;//出口时间
        private String exTollStationName;//出口收费站
        /**
         * An int, so it holds whole numbers only; TraceDetailStr keeps the same value as text.
         */
        private int fee;//金额
        private String paymentTime;//支付时间
        private String serviceType;//业务类型

        public int getFee() {
            return fee;
        }

        public void setFee(int fee) {
            this.fee = fee;
        }

        public void setPaymentTime(String paymentTime) {
            this.paymentTime = paymentTime;
        }

        public String getPaymentTime() {
            return paymentTime;
        }

        public void setServiceType(String serviceType) {
            this.serviceType = serviceType;
        }

        public String getServiceType() {
            return serviceType;
        }

        public void setEnTime(String enTime) {
            this.enTime = enTime;
        }

        public String getEnTime() {
            return enTime;
        }

        public void setEnTollStationName(String enTollStationName) {
            this.enTollStationName = enTollStationName;
        }

        public String getEnTollStationName() {
            return enTollStationName;
        }

        public void setExTime(String exTime) {
            this.exTime = exTime;
        }

        public String getExTime() {
            return exTime;
        }

        public void setExTollStationName(String exTollStationName) {
            this.exTollStationName = exTollStationName;
        }

        public String getExTollStationName() {
            return exTollStationName;
        }
    }

    public int getRowNumber() {
        return rowNumber;
    }

    public void setRowNumber(int rowNumber) {
        this.rowNumber = rowNumber;
    }

    public void setSumDetail(TraceSummary sumDetail) {
        this.sumDetail = sumDetail;
    }

    public void setTraceDetails(List<TraceDetail> traceDetails) {
        this.traceDetails = traceDetails;
    }

    public int getStartRecords() {
        return startRecords;
    }

    public void setStartRecords(int startRecords) {
        this.startRecords = startRecords;
    }

    public TraceSummary getSumDetail() {
        return sumDetail;
    }

    public List<TraceDetail> getTraceDetails() {
        return traceDetails;
    }
}
