/*
 * Holds one page of records in the same paging shape as GetCarRecordResult, but its DataBean types
 * most fields as Object and its two item lists as List<?>. Getters and setters pass values through
 * unchanged, so the getter returns exactly the object the setter received, whatever its type.
 * Readers must test the runtime type before casting. Nothing links the paging counters to the size
 * of data.
 */
package com.seldenia.base.bean;

import java.util.List;

public class GetRecordResult {

    /**
     * The paging counters are ints, so unset counters read as 0.
     */
    private int pageCount;
    private int pageIndex;
    private int pageSize;
    private int total;
    /**
     * data is null until setData is called, and the setter stores the caller's list reference
     * rather than a copy.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Only id and maintainShopId (int) and licensePlateNumber and vin (String) have fixed types
     * here; everything else is Object. For example, sendRepairMileage may come back as a Double,
     * an Integer or null, and casting an Integer to Double throws ClassCastException.
     */
    public static class DataBean {
        private Object companyId;
        private Object faultDesc;
        private int id;
        private Object isAppraise;
        private Object isFeedback;
        private String licensePlateNumber;
        private int maintainShopId;
        private Object maintainShopName;
        private Object oldId;
        private Object sendRepairDate;
        private Object sendRepairMileage;
        private Object settleDate;
        private Object settleOrderCode;
        private String vin;
        /**
         * List<?> accepts lists of any element type. Elements read from it are typed Object, and
         * the compiler rejects adding anything but null through this type.
         */
        private List<?> partItem;
        private List<?> recordItem;

        public Object getCompanyId() {
            return companyId;
        }

        public Object getFaultDesc() {
            return faultDesc;
        }

        public int getId() {
            return id;
        }

        public Object getIsAppraise() {
            return isAppraise;
        }

        public Object getIsFeedback() {
            return isFeedback;
        }

        public String getLicensePlateNumber() {
            return licensePlateNumber;
        }

        public int getMaintainShopId() {
            return maintainShopId;
        }

        public Object getMaintainShopName() {
            return maintainShopName;
        }

        public Object getOldId() {
            return oldId;
        }

        /**
         * Returns the stored wildcard list unchanged, so its elements must be type-checked before
         * they are cast.
         */
        public List<?> getPartItem() {
            return partItem;
        }

        public List<?> getRecordItem() {
            return recordItem;
        }

        public Object getSendRepairDate() {
            return sendRepairDate;
        }

        public Object getSendRepairMileage() {
            return sendRepairMileage;
        }

        public Object getSettleDate() {
            return settleDate;
        }

        public Object getSettleOrderCode() {
            return settleOrderCode;
        }

        public String getVin() {
            return vin;
        }

        public void setCompanyId(Object companyId) {
            this.companyId = companyId;
        }

        public void setFaultDesc(Object faultDesc) {
            this.faultDesc = faultDesc;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsAppraise(Object isAppraise) {
            this.isAppraise = isAppraise;
        }

        public void setIsFeedback(Object isFeedback) {
            this.isFeedback = isFeedback;
        }

        public void setLicensePlateNumber(String licensePlateNumber) {
            this.licensePlateNumber = licensePlateNumber;
        }

        public void setMaintainShopId(int maintainShopId) {
            this.maintainShopId = maintainShopId;
        }

        public void setMaintainShopName(Object maintainShopName) {
            this.maintainShopName = maintainShopName;
        }

        public void setOldId(Object oldId) {
            this.oldId = oldId;
        }

        /**
         * Accepts a list of any element type, for example a List<String>, and keeps that reference
         * as it is.
         */
        public void setPartItem(List<?> partItem) {
            this.partItem = partItem;
        }

        public void setRecordItem(List<?> recordItem) {
            this.recordItem = recordItem;
        }

        public void setSendRepairDate(Object sendRepairDate) {
            this.sendRepairDate = sendRepairDate;
        }

        public void setSendRepairMileage(Object sendRepairMileage) {
            this.sendRepairMileage = sendRepairMileage;
        }

        public void setSettleDate(Object settleDate) {
            this.settleDate = settleDate;
        }

        public void setSettleOrderCode(Object settleOrderCode) {
            this.settleOrderCode = settleOrderCode;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }
    }
}
