/*
 * Holds one page of records together with its paging counters. An outer object carries pageCount,
 * pageIndex, pageSize and total plus a list of DataBean entries, and each DataBean owns two lists
 * of nested PartItemBean and RecordItemBean rows. Every field at every level is reached through a
 * getter and setter pair that stores or returns it as given, with no checks and no copying.
 * Nothing ties the counters to the list, so total and data.size() can differ and the caller
 * decides how they relate. Instances are filled field by field through the setters, and no call
 * order is required.
 */
package com.seldenia.base.bean;

import java.util.List;

public class GetCarRecordResult {


    /**
     * The paging counters are primitive ints, so a counter that was never set reads back as 0
     * rather than null, and a caller cannot tell a missing count from a real zero.
     */
    private int pageCount;
    private int pageIndex;
    private int pageSize;
    private int total;
    /**
     * data stays null until setData is called, and getData then returns null rather than an empty
     * list, so callers need a null check before iterating.
     */
    private List<DataBean> data;

    /**
     * Returns the same list reference that was stored, so adding or removing entries through the
     * result changes this object's content.
     */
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

    /**
     * Stores the caller's list itself, not a copy; later changes the caller makes to that list
     * show through getData.
     */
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
     * One record in the page. Its id fields are Strings, while the nested rows use int ids, so any
     * comparison between DataBean.id and a row's maintainRecordId needs a conversion between
     * String and int.
     */
    public static class DataBean {

        private String aerCompanyId;
        /**
         * appraise is a boxed Integer, unlike the int flags below, so it can stay null; assigning
         * getAppraise() to an int while it is null throws NullPointerException through
         * auto-unboxing.
         */
        private Integer appraise;
        private String companyId;
        private String faultDesc;
        /**
         * grade is a float and reads 0.0f when never set; a value such as 4.5 keeps its fraction.
         */
        private float grade;
        private String id;
        /**
         * isAppraise and isFeedback are plain ints that default to 0; no particular value is given
         * a meaning by the code here.
         */
        private int isAppraise;
        private int isFeedback;
        private String licensePlateNumber;
        private String maintainShopId;
        private String maintainShopName;
        private String maintainVoucherUrl;
        private String oldId;
        private String orderCode;
        private String sendRepairDate;
        /**
         * sendRepairMileage is a double that defaults to 0.0, while the date fields around it are
         * raw Strings with no parsing or format check.
         */
        private double sendRepairMileage;
        private String settleDate;
        private String settleOrderCode;
        private String vin;
        /**
         * partItem and recordItem default to null just like the outer data list, so each needs its
         * own null check.
         */
        private List<PartItemBean> partItem;
        private List<RecordItemBean> recordItem;

        public String getAerCompanyId() {
            return aerCompanyId;
        }

        public Integer getAppraise() {
            return appraise;
        }

        public String getCompanyId() {
            return companyId;
        }

        public String getFaultDesc() {
            return faultDesc;
        }

        public float getGrade() {
            return grade;
        }

        public String getId() {
            return id;
        }

        public int getIsAppraise() {
            return isAppraise;
        }

        public int getIsFeedback() {
            return isFeedback;
        }

        public String getLicensePlateNumber() {
            return licensePlateNumber;
        }

        public String getMaintainShopId() {
            return maintainShopId;
        }

        public String getMaintainShopName() {
            return maintainShopName;
        }

        /**
         * Returns the String field under a declared type of Object, so a caller that wants a
         * String must cast; because the matching setter only accepts a String, that cast succeeds
         * for any value set through it, and the result is null when nothing was set.
         */
        public Object getMaintainVoucherUrl() {
            return maintainVoucherUrl;
        }

        public String getOldId() {
            return oldId;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public List<PartItemBean> getPartItem() {
            return partItem;
        }

        public List<RecordItemBean> getRecordItem() {
            return recordItem;
        }

        public String getSendRepairDate() {
            return sendRepairDate;
        }

        public double getSendRepairMileage() {
            return sendRepairMileage;
        }

        public String getSettleDate() {
            return settleDate;
        }

        public String getSettleOrderCode() {
            return settleOrderCode;
        }

        public String getVin() {
            return vin;
        }

        public void setAerCompanyId(String aerCompanyId) {
            this.aerCompanyId = aerCompanyId;
        }

        public void setAppraise(Integer appraise) {
            this.appraise = appraise;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public void setFaultDesc(String faultDesc) {
            this.faultDesc = faultDesc;
        }

        public void setGrade(float grade) {
            this.grade = grade;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsAppraise(int isAppraise) {
            this.isAppraise = isAppraise;
        }

        public void setIsFeedback(int isFeedback) {
            this.isFeedback = isFeedback;
        }

        public void setLicensePlateNumber(String licensePlateNumber) {
            this.licensePlateNumber = licensePlateNumber;
        }

        public void setMaintainShopId(String maintainShopId) {
            this.maintainShopId = maintainShopId;
        }

        public void setMaintainShopName(String maintainShopName) {
            this.maintainShopName = maintainShopName;
        }

        /**
         * Accepts a String even though the getter declares Object, so the stored value is always a
         * String or null.
         */
        public void setMaintainVoucherUrl(String maintainVoucherUrl) {
            this.maintainVoucherUrl = maintainVoucherUrl;
        }

        public void setOldId(String oldId) {
            this.oldId = oldId;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public void setPartItem(List<PartItemBean> partItem) {
            this.partItem = partItem;
        }

        public void setRecordItem(List<RecordItemBean> recordItem) {
            this.recordItem = recordItem;
        }

        public void setSendRepairDate(String sendRepairDate) {
            this.sendRepairDate = sendRepairDate;
        }

        public void setSendRepairMileage(double sendRepairMileage) {
            this.sendRepairMileage = sendRepairMileage;
        }

        public void setSettleDate(String settleDate) {
            this.settleDate = settleDate;
        }

        public void setSettleOrderCode(String settleOrderCode) {
            this.settleOrderCode = settleOrderCode;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        /**
         * One part row of a record. partQty is a double, so a quantity such as 1.5 is kept exactly
         * as given. The three int ids default to 0 when unset, and the two Strings default to
         * null.
         */
        public static class PartItemBean {

            private int id;
            private int maintainRecordId;
            private int oldPartId;
            private String partCode;
            private String partName;
            private double partQty;

            public int getId() {
                return id;
            }

            public int getMaintainRecordId() {
                return maintainRecordId;
            }

            public int getOldPartId() {
                return oldPartId;
            }

            public String getPartCode() {
                return partCode;
            }

            public String getPartName() {
                return partName;
            }

            public double getPartQty() {
                return partQty;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setMaintainRecordId(int maintainRecordId) {
                this.maintainRecordId = maintainRecordId;
            }

            public void setOldPartId(int oldPartId) {
                this.oldPartId = oldPartId;
            }

            public void setPartCode(String partCode) {
                this.partCode = partCode;
            }

            public void setPartName(String partName) {
                this.partName = partName;
            }

            public void setPartQty(double partQty) {
                this.partQty = partQty;
            }
        }

        /**
         * One work row of a record. workingHours is a double, so a value such as 2.5 stays 2.5.
         * name is the only reference field and defaults to null; the int ids default to 0.
         */
        public static class RecordItemBean {

            private int id;
            private int maintainRecordId;
            private String name;
            private int oldItemId;
            private double workingHours;

            public int getId() {
                return id;
            }

            public int getMaintainRecordId() {
                return maintainRecordId;
            }

            public String getName() {
                return name;
            }

            public int getOldItemId() {
                return oldItemId;
            }

            public double getWorkingHours() {
                return workingHours;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setMaintainRecordId(int maintainRecordId) {
                this.maintainRecordId = maintainRecordId;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOldItemId(int oldItemId) {
                this.oldItemId = oldItemId;
            }

            public void setWorkingHours(double workingHours) {
                this.workingHours = workingHours;
            }
        }
    }
}
