/*
 * Models one page of trip records with the same shape as TraceRecordPage, except that every amount
 * is a String. rowNumber and startRecords are ints set directly. The list holds TraceDetailStr
 * rows and the summary is a TraceSummaryStr, each with plain accessors. Nothing here derives
 * totals from the rows or checks rowNumber against the list size.
 */
package com.valtafen.etclibrary.entity;

import java.util.List;

public class TraceRecordPageStr {
    /**
     * Set on its own; nothing here keeps it equal to the size of traceDetails.
     */
    private int rowNumber;//总条数
    private int startRecords;//当前页
    /**
     * The setter stores the given list reference without copying. It stays null until
     * setTraceDetails runs.
     */
    private List<TraceDetailStr> traceDetails;
    private TraceSummaryStr sumDetail;

    /**
     * The counts stay int, but both amounts are Strings kept exactly as supplied, with no parsing,
     * rounding or formatting here.
     */
    public static class TraceSummaryStr{
        private int developCount;//可开发票笔数
        private String developFee;//可开发票金额
        private int wayCount;//在途笔数
        private String wayFee;//在途金额

        public int getDevelopCount() {
            return developCount;
        }

        public void setDevelopCount(int developCount) {
            this.developCount = developCount;
        }

        public void setDevelopFee(String developFee) {
            this.developFee = developFee;
        }

        public String getDevelopFee() {
            return developFee;
        }

        public void setWayCount(int wayCount) {
            this.wayCount = wayCount;
        }

        public void setWayFee(String wayFee) {
            this.wayFee = wayFee;
        }

        public int getWayCount() {
            return wayCount;
        }

        public String getWayFee() {
            return wayFee;
        }
    }
    /**
     * Same fields as TraceDetail, except that fee is a String, so any numeric use needs parsing
     * first.
     */
    public static class TraceDetailStr {
        private String enTime;//入口时间
        private String enTollStationName;//入口门架
        private String exTime;//出口时间
        private String exTollStationName;//出口收费站
        /**
         * Text rather than int, so a value like "12.50" is kept whole where the int form in
         * TraceDetail could not hold it.
         */
        private String fee;//金额
        private String paymentTime;//支付时间
        private String serviceType;//业务类型

        public String getEnTime() {
            return enTime;
        }

        public void setEnTime(String enTime) {
            this.enTime = enTime;
        }

        public String getEnTollStationName() {
            return enTollStationName;
        }

        public void setEnTollStationName(String enTollStationName) {
            this.enTollStationName = enTollStationName;
        }

        public String getExTime() {
            return exTime;
        }

        public void setExTime(String exTime) {
            this.exTime = exTime;
        }

        public String getExTollStationName() {
            return exTollStationName;
        }

        public void setExTollStationName(String exTollStationName) {
            this.exTollStationName = exTollStationName;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getPaymentTime() {
            return paymentTime;
        }

        public void setPaymentTime(String paymentTime) {
            this.paymentTime = paymentTime;
        }

        public String getServiceType() {
            return serviceType;
        }

        public void setServiceType(String serviceType) {
            this.serviceType = serviceType;
        }
    }

    public int getRowNumber() {
        return rowNumber;
    }

    public void setRowNumber(int rowNumber) {
        this.rowNumber = rowNumber;
    }

    public void setSumDetail(TraceSummaryStr sumDetail) {
        this.sumDetail = sumDetail;
    }

    public void setTraceDetails(List<TraceDetailStr> traceDetails) {
        this.traceDetails = traceDetails;
    }

    public int getStartRecords() {
        return startRecords;
    }

    public void setStartRecords(int startRecords) {
        this.startRecords = startRecords;
    }

    public TraceSummaryStr getSumDetail() {
        return sumDetail;
    }

    public List<TraceDetailStr> getTraceDetails() {
        return traceDetails;
    }
}
